/*
 * Mutable response bean for an update check. It holds a numeric code, a message and a nested Data
 * object, and Data in turn holds a nested MarketUpdate. Data is a non-static inner class of the
 * response, and MarketUpdate is a non-static inner class of Data. Code that builds them directly
 * therefore needs an enclosing instance, for example response.new Data(). Fields use snake_case
 * names while their accessors use camelCase. A serializer that maps by field name sees the
 * snake_case keys, so renaming a field changes the mapping.
 */
package com.evtedor.common_app_lib.serviceimpl.update.entity;

import androidx.annotation.Keep;

@Keep
public class CheckUpdateResponse {

    /**
     * Defaults to 0 when never set, and no particular value is interpreted in this class.
     */
    private int code;
    /**
     * Null until set, so callers must check it before reading any nested field.
     */
    private Data data;
    private String message;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Keep
    public class Data {

        private String already_download_tips;
        private String download_url;
        /**
         * Like the other int fields, this defaults to 0 when absent, so a missing value and an
         * explicit 0 cannot be told apart.
         */
        private int force_update;
        private int inhouse;
        private int latency;
        /**
         * Null when absent. It is set independently of market_update_enable, and nothing here
         * keeps the two consistent.
         */
        private MarketUpdate market_update;
        private int market_update_enable;
        private String md5;
        private int official;
        private int pre_download;
        /**
         * Stored as received, with no bound or unit conversion applied.
         */
        private int pre_download_max_wait_seconds;
        /**
         * The real and tip versions each have a code and a name in separate fields. No link is
         * kept between them, so one field of a pair may be set without the other.
         */
        private int real_version_code;
        private String real_version_name;
        private int tip_version_code;
        private String tip_version_name;
        private String title;
        private String verbose_name;
        private String whats_new;

        /**
         * Getter and setter names are camelCase forms of the snake_case fields. For example,
         * already_download_tips is reached through getAlreadyDownloadTips.
         */
        public String getAlreadyDownloadTips() {
            return already_download_tips;
        }

        public String getDownloadUrl() {
            return download_url;
        }

        public int getForceUpdate() {
            return force_update;
        }

        public int getInhouse() {
            return inhouse;
        }

        public int getLatency() {
            return latency;
        }

        public MarketUpdate getMarketUpdate() {
            return market_update;
        }

        public int getMarketUpdateEnable() {
            return market_update_enable;
        }

        public String getMd5() {
            return md5;
        }

        public int getOfficial() {
            return official;
        }

        public int getPreDownload() {
            return pre_download;
        }

        public int getPreDownloadMaxWaitSeconds() {
            return pre_download_max_wait_seconds;
        }

        public int getRealVersionCode() {
            return real_version_code;
        }

        public String getRealVersionName() {
            return real_version_name;
        }

        public int getTipVersionCode() {
            return tip_version_code;
        }

        public String getTipVersionName() {
            return tip_version_name;
        }

        public String getTitle() {
            return title;
        }

        public String getVerboseName() {
            return verbose_name;
        }

        public String getWhatsNew() {
            return whats_new;
        }

        public void setAlreadyDownloadTips(String already_download_tips) {
            this.already_download_tips = already_download_tips;
        }

        public void setDownloadUrl(String download_url) {
            this.download_url = download_url;
        }

        public void setForceUpdate(int force_update) {
            this.force_update = force_update;
        }

        public void setInhouse(int inhouse) {
            this.inhouse = inhouse;
        }

        public void setLatency(int latency) {
            this.latency = latency;
        }

        public void setMarketUpdate(MarketUpdate market_update) {
            this.market_update = market_update;
        }

        public void setMarketUpdateEnable(int market_update_enable) {
            this.market_update_enable = market_update_enable;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOfficial(int official) {
            this.official = official;
        }

        public void setPreDownload(int pre_download) {
            this.pre_download = pre_download;
        }

        public void setPreDownloadMaxWaitSeconds(int pre_download_max_wait_seconds) {
            this.pre_download_max_wait_seconds = pre_download_max_wait_seconds;
        }

        public void setRealVersionCode(int real_version_code) {
            this.real_version_code = real_version_code;
        }

        public void setRealVersionName(String real_version_name) {
            this.real_version_name = real_version_name;
        }

        public void setTipVersionCode(int tip_version_code) {
            this.tip_version_code = tip_version_code;
        }

        public void setTipVersionName(String tip_version_name) {
            this.tip_version_name = tip_version_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVerboseName(String verbose_name) {
            this.verbose_name = verbose_name;
        }

        public void setWhatsNew(String whats_new) {
            this.whats_new = whats_new;
        }

        /**
         * Inner class of Data, so creating one needs an existing Data instance, as in data.new
         * MarketUpdate().
         */
        @Keep
        public class MarketUpdate {

            private String market_update_intent_tips;
            private String market_update_intent_url;
            private String market_update_package;

            public String getMarketUpdateIntentTips() {
                return market_update_intent_tips;
            }

            public String getMarketUpdateIntentUrl() {
                return market_update_intent_url;
            }

            public String getMarketUpdatePackage() {
                return market_update_package;
            }

            public void setMarketUpdateIntentTips(String market_update_intent_tips) {
                this.market_update_intent_tips = market_update_intent_tips;
            }

            public void setMarketUpdateIntentUrl(String market_update_intent_url) {
                this.market_update_intent_url = market_update_intent_url;
            }

            public void setMarketUpdatePackage(String market_update_package) {
                this.market_update_package = market_update_package;
            }
        }
    }
}
