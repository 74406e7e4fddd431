/*
 * Holds one flag, false by default, for showing the invite-friend entry.
 */
package com.evtedor.app.contract.setting

import androidx.annotation.Keep

@Keep
class EnableInviteBean {
    var enableShowInviteFriend: Boolean = false
}
