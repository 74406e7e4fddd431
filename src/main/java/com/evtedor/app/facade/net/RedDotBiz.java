/*
 * Pairs a business key with optional content; the static strings are the known keys, and the
 * two-argument constructor adds content while the one-argument constructor leaves it null.
 */
package com.evtedor.app.facade.net;

import androidx.annotation.Keep;

@Keep
public class RedDotBiz {

    public static String BIZ_CLOZE_DELETION_PAYWALL = "clozeDeletionPaywall";

    public static String BIZ_USER_TAG = "tagUser0250214";

    public static String BIZ_EXPIRE_REMINDER = "expirationReminder";

    public static String BIZ_RENEW_REMINDER = "renewalReminder";

    private String biz;

    private String content;

    public RedDotBiz(String biz) {
        this.biz = biz;
    }

    public RedDotBiz(String biz, String content) {
        this.biz = biz;
        this.content = content;
    }
}
