/*
 * Declares how pages open, by number or by URL, and where the H5 and share hosts come from. The
 * defaults add no logic of their own: they forward to jumpH5Page or getH5Host, and only setPageUrl
 * builds a URL first.
 */
package com.evtedor.app.contract;

/**
 * 打开网页的服务
 */
public interface H5PageJumpService {

    /**
     * 打开编号为 type 的网页（见 H5Config）
     */
    void jumpH5Page(int type);

    void jumpH5Page(String url);

    /**
     * @param isOutBrower 是否用系统浏览器打开
     */
    void jumpH5Page(String url, boolean isOutBrower);

    String getH5Host();

    String getShareHost();

    default void openH5Page(int type) {
        jumpH5Page(type);
    }

    default void openUrl(String url) {
        jumpH5Page(url);
    }

    /**
     * 以 "/" 开头的路径接在当前 H5 host 之后
     */
    default void setPageUrl(String url) {
        // A null url skips the prefix and reaches jumpH5Page(String) as null. For host "H" and url
        // "/a" the page opened is "H/a". No slash is added or removed, so a host ending in "/"
        // gives "H//a".
        jumpH5Page(url != null && url.startsWith("/") ? getH5Host() + url : url);
    }

    default String getCurrentUrl() {
        return getH5Host();
    }

    default String getHost() {
        return getH5Host();
    }
}
