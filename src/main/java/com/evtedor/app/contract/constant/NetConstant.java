/*
 * Groups host and domain strings for the API server, cookies, web pages and cloud settings. The
 * production Server and Web hosts include the https scheme, while the production domain values are
 * bare host names.
 */
package com.evtedor.app.contract.constant;

public interface NetConstant {

    interface Server {

        // 国内研测环境
        String CN_STAGING_HOST = "https://";
        String CN_STAGING_DOMAIN = "";

        // 国内正式环境
        String CN_HOST = "https://api2.evtedor.com";
        String CN_DOMAIN = "api2.evtedor.com";
    }

    interface Cookie {
        String CN_DOMAIN = "evtedor.com";
        String CN_STAGING_DOMAIN = "";
    }

    interface Web {
        // 国内研测环境
        String CN_STAGING_HOST = "";

        // 国内正式环境
        String CN_HOST = "https://evtedor.com";
    }

    interface CloudSetting {
        String CN_HOST = "";
    }
}
