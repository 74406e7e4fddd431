// Stand-in for the Volcengine TOS SDK (com.volcengine.tos): the served ve-tos-java-sdk pulls OkHttp 4, which clashes with the OkHttp 3 in use. Uploads are kept in a local folder.
package com.volcengine.tos.model.object;

/** What the store answers for an uploaded object. */
public class PutObjectFromFileOutput {
    private final String etag;
    private final String hashCrc64ecma;

    public PutObjectFromFileOutput(String etag, String hashCrc64ecma) {
        this.etag = etag;
        this.hashCrc64ecma = hashCrc64ecma;
    }

    public String getEtag() {
        return etag;
    }

    public String getHashCrc64ecma() {
        return hashCrc64ecma;
    }
}
