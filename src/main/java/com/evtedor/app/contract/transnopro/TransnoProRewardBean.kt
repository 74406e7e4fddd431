/*
 * Mutable holder of two donor counts, defaulting to 2 and 3.
 */
package com.evtedor.app.contract.transnopro

import androidx.annotation.Keep

/**
 * 转无惨, 支援打赏统一取值center处
 */
@Keep
class TransnoProRewardBean {
    var feedDonor = 2
    var inviteDonor = 3
}
