package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

/**
 * Reply of /v3/api/tos/sts: temporary object-storage credentials for uploading the editor's
 * images; they are cached until expiredTime.
 */
@Keep
public class TosStsResponse extends ResponseBaseData {

    /**
     * The credential fields are public. secretAccessKey and sessionToken have no getters and are
     * read through the fields directly.
     */
    public Credentials credentials;

    @Keep
    public static class Credentials {

        public String accessKeyId;

        public String secretAccessKey;

        public String sessionToken;

        /**
         * Expiry as the server writes it, e.g. 2026-12-14T02:00:00+08:00.
         */
        public String expiredTime;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        /**
         * A string carrying a UTC offset, not a timestamp. It must be parsed with its offset kept
         * before it can be compared with the clock.
         */
        public String getExpiredTime() {
            return expiredTime;
        }
    }
}
