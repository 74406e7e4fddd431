/*
 * Supplies the config entry under key invite_friend_config, whose value is a new EnableInviteBean
 * with both invite flags on. EnableInviteBean compares and hashes by its two flags, so two beans
 * can be checked for a change in either one.
 */
package com.evtedor.app.contract.setting;

import androidx.annotation.Keep;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

import java.util.Objects;

public class InviteConfigDesc implements ConfigDesc {

    /**
     * Builds a new bean on each call, so changing one returned bean leaves later results with both
     * flags true.
     */
    @Override
    public Object getValue() {
        return new EnableInviteBean();
    }

    @Keep
    public static class EnableInviteBean {
        /**首页分享入口*/
        public boolean enableShowInviteFriend = true;
        public boolean enableInviteFriendV2 = true;

        @Override
        public boolean equals(Object o) {
            if(this == o) {return true;}
            if(o == null || getClass() != o.getClass()) {return false;}
            EnableInviteBean bean = (EnableInviteBean) o;
            // The ternary yields false when either flag differs and true otherwise; for example
            // {true, false} against {true, true} is unequal.
            return enableShowInviteFriend != bean.enableShowInviteFriend || enableInviteFriendV2 != bean.enableInviteFriendV2 ? false : true;
        }

        @Override
        public int hashCode() {
            // Hashes the same two flags equals compares, so equal beans get equal hashes.
            return Objects.hash(enableShowInviteFriend, enableInviteFriendV2);
        }
    }

    @Override
    public String getKey() {
        return "invite_friend_config";
    }
}
