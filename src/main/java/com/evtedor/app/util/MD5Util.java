/*
 * Computes MD5 of byte arrays, UTF-8 text or a file's contents and renders each digest as 32
 * lower-case hex characters; each call gets its own MessageDigest, because an instance keeps state
 * between updates.
 */
package com.evtedor.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex. */
public final class MD5Util {

    private MD5Util() {
    }

    public static String getMD5(byte[] bytes) {
        return toHex(digest().digest(bytes));
    }

    public static String getMD5(String text) {
        return getMD5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The file's digest, or null when it cannot be read. */
    public static String getFileMD5(File file) {
        MessageDigest md = digest();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // Reads the file in 8 KB chunks, so a large file never has to fit in memory at once.
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return toHex(md.digest());
        } catch (IOException e) {
            Log.e("MD5Util", "getFileMD5", e);
            return null;
        } finally {
            FileUtil.closeQuietly(in);
        }
    }

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so the checked exception becomes an unchecked
            // one.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two digits per byte, high nibble first; the 0xf mask drops sign bits, e.g. byte -1
            // (0xff) gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
