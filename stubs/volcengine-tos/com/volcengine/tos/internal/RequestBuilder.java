// Stand-in for the Volcengine TOS SDK (com.volcengine.tos): the served ve-tos-java-sdk pulls OkHttp 4, which clashes with the OkHttp 3 in use. Uploads are kept in a local folder.
package com.volcengine.tos.internal;

import java.util.HashMap;
import java.util.Map;

/** A request as it is being built, which request options configure. */
public class RequestBuilder {
    private final Map<String, String> headers = new HashMap<>();
    private String preHashCrc64ecma;

    public RequestBuilder withHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestBuilder setPreHashCrc64ecma(String preHashCrc64ecma) {
        this.preHashCrc64ecma = preHashCrc64ecma;
        return this;
    }
}
