/*
 * Callback that receives a channel call's cost together with the size of the data sent.
 */
package com.evtedor.rn.common_business

interface RNChannelMonitor {
    fun channelCost(cost: Long, sendDataSize: Long)
}
