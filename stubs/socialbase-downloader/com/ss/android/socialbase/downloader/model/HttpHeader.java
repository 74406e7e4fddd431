// Stand-in for the maker's socialbase downloader SDK (not served by any registry): only what the tree calls; a plain HTTP download on a worker thread.
package com.ss.android.socialbase.downloader.model;

public class HttpHeader {
    private final String mName;
    private final String mValue;

    public HttpHeader(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
