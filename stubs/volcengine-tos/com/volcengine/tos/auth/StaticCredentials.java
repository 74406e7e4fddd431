// Stand-in for the Volcengine TOS SDK (com.volcengine.tos): the served ve-tos-java-sdk pulls OkHttp 4, which clashes with the OkHttp 3 in use. Uploads are kept in a local folder.
package com.volcengine.tos.auth;

/** A fixed access key pair, with an optional session token for temporary keys. */
public class StaticCredentials implements Credentials {
    private final String mAccessKeyId;
    private final String mAccessKeySecret;
    private String mSecurityToken;

    public StaticCredentials(String accessKeyId, String accessKeySecret) {
        mAccessKeyId = accessKeyId;
        mAccessKeySecret = accessKeySecret;
    }

    public StaticCredentials withSecurityToken(String securityToken) {
        mSecurityToken = securityToken;
        return this;
    }

}
