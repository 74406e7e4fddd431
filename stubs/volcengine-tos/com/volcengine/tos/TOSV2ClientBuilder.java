// Stand-in for the Volcengine TOS SDK (com.volcengine.tos): the served ve-tos-java-sdk pulls OkHttp 4, which clashes with the OkHttp 3 in use. Uploads are kept in a local folder.
package com.volcengine.tos;

import java.io.File;

public class TOSV2ClientBuilder {

    /** A client that keeps each uploaded object as a file under the temp folder: tos/bucket/key. */
    public TOSV2 build(TOSClientConfiguration configuration) {
        // The configuration is ignored, unlike the TOS SDK: no endpoint or credentials are used.
        return new LocalTOSV2(new File(System.getProperty("java.io.tmpdir"), "tos"));
    }
}
