// Stand-in for the Volcengine TOS SDK (com.volcengine.tos): the served ve-tos-java-sdk pulls OkHttp 4, which clashes with the OkHttp 3 in use. Uploads are kept in a local folder.
package com.volcengine.tos;

import com.volcengine.tos.internal.RequestOptionsBuilder;

/** Factory of request settings: each sets one header (or query value) of the request being built. */
public class RequestOptions {
    /**
     * These headers only land in the builder's map, and no request is ever sent, so none reaches a
     * server, unlike the SDK, which puts them on the HTTP request.
     */
    public static RequestOptionsBuilder withContentType(String contentType) {
        return builder -> builder.withHeader("Content-Type", contentType);
    }

    public static RequestOptionsBuilder withContentDisposition(String contentDisposition) {
        return builder -> builder.withHeader("Content-Disposition", contentDisposition);
    }

    public static RequestOptionsBuilder withContentLanguage(String contentLanguage) {
        return builder -> builder.withHeader("Content-Language", contentLanguage);
    }

    public static RequestOptionsBuilder withContentSHA256(String contentSHA256) {
        return builder -> builder.withHeader("X-Tos-Content-Sha256", contentSHA256);
    }

    public static RequestOptionsBuilder withServerSideEncryption(String algorithm) {
        return builder -> builder.withHeader("x-tos-server-side-encryption", algorithm);
    }

    public static RequestOptionsBuilder withIfMatch(String ifMatch) {
        return builder -> builder.withHeader("If-Match", ifMatch);
    }

    public static RequestOptionsBuilder withIfNoneMatch(String ifNoneMatch) {
        return builder -> builder.withHeader("If-None-Match", ifNoneMatch);
    }

    public static RequestOptionsBuilder withCopySourceIfModifiedSince(String since) {
        return builder -> builder.withHeader("X-Tos-Copy-Source-If-Modified-Since", since);
    }

    public static RequestOptionsBuilder withCopySourceIfUnmodifiedSince(String since) {
        return builder -> builder.withHeader("X-Tos-Copy-Source-If-Unmodified-Since", since);
    }

    public static RequestOptionsBuilder withMetadataDirective(String directive) {
        return builder -> builder.withHeader("X-Tos-Metadata-Directive", directive);
    }

    public static RequestOptionsBuilder withACL(String acl) {
        return builder -> builder.withHeader("X-Tos-Acl", acl);
    }

    public static RequestOptionsBuilder withACLGrantRead(String grantRead) {
        return builder -> builder.withHeader("X-Tos-Grant-Read", grantRead);
    }

    public static RequestOptionsBuilder withWebsiteRedirectLocation(String location) {
        return builder -> builder.withHeader("X-Tos-Website-Redirect-Location", location);
    }

    public static RequestOptionsBuilder withPreHashCrc64ecma(String crc64) {
        return builder -> builder.setPreHashCrc64ecma(crc64);
    }

    public static RequestOptionsBuilder withHeader(String key, String value) {
        return builder -> builder.withHeader(key, value);
    }
}
