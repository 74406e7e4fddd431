// Stand-in for the Volcengine TOS SDK (com.volcengine.tos): the served ve-tos-java-sdk pulls OkHttp 4, which clashes with the OkHttp 3 in use. Uploads are kept in a local folder.
package com.volcengine.tos.model.object;

/** Upload of one local file as an object of a bucket. */
public class PutObjectFromFileInput {
    private String bucket;
    private String key;
    private String filePath;

    public static Builder builder() {
        return new Builder();
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {
        private final PutObjectFromFileInput input = new PutObjectFromFileInput();

        public Builder bucket(String bucket) {
            input.bucket = bucket;
            return this;
        }

        public Builder key(String key) {
            input.key = key;
            return this;
        }

        public Builder filePath(String filePath) {
            input.filePath = filePath;
            return this;
        }

        public PutObjectFromFileInput build() {
            return input;
        }
    }
}
