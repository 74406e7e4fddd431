// Stand-in for the Volcengine TOS SDK (com.volcengine.tos): the served ve-tos-java-sdk pulls OkHttp 4, which clashes with the OkHttp 3 in use. Uploads are kept in a local folder.
package com.volcengine.tos;

import com.volcengine.tos.model.object.PutObjectFromFileInput;
import com.volcengine.tos.model.object.PutObjectFromFileOutput;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/** Object store kept in a local folder: root/bucket/key. */
class LocalTOSV2 implements TOSV2 {
    private static final long CRC64_ECMA_POLY = 0xC96C5795D7870F42L;

    private final File mRoot;

    LocalTOSV2(File root) {
        mRoot = root;
    }

    /**
     * Copies the file to root/bucket/key on local disk instead of uploading it, so no request is
     * sent.
     */
    @Override
    public PutObjectFromFileOutput putObjectFromFile(PutObjectFromFileInput input) {
        File target = new File(new File(mRoot, input.getBucket()), input.getKey());
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            long crc = -1L;
            try (InputStream in = new FileInputStream(input.getFilePath()); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    md5.update(buffer, 0, read);
                    for (int i = 0; i < read; i++) {
                        crc ^= buffer[i] & 0xffL;
                        for (int bit = 0; bit < 8; bit++) {
                            crc = (crc & 1L) != 0 ? (crc >>> 1) ^ CRC64_ECMA_POLY : crc >>> 1;
                        }
                    }
                }
            }
            StringBuilder etag = new StringBuilder("\"");
            for (byte b : md5.digest()) {
                etag.append(String.format("%02x", b & 0xff));
            }
            etag.append('"');
            return new PutObjectFromFileOutput(etag.toString(), Long.toUnsignedString(~crc));
        } catch (Exception e) {
            // Every failure becomes a plain TosException here, while the SDK raises its client or
            // server subclasses.
            throw new TosException("put object " + input.getKey() + " failed", e);
        }
    }
}
