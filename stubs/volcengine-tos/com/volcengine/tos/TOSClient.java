// Stand-in for the Volcengine TOS SDK (com.volcengine.tos): the served ve-tos-java-sdk pulls OkHttp 4, which clashes with the OkHttp 3 in use. Uploads are kept in a local folder.
package com.volcengine.tos;

/** The first-generation client, which client options configure. */
public class TOSClient {
    private String region;

    public void setRegion(String region) {
        this.region = region;
    }
}
