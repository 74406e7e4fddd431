// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any registry): only what the tree calls.
package com.bytedance.common.utility;

import java.nio.charset.StandardCharsets;

public class StringUtils {
    private static final int XOR_KEY = 5;

    /** XORs each UTF-8 byte with a fixed key and writes the bytes as hex. */
    public static String encryptWithXor(String text) {
        if (text == null) {
            return null;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", (b ^ XOR_KEY) & 0xff));
        }
        return builder.toString();
    }

    /** Reverses encryptWithXor. */
    public static String decryptWithXor(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) ^ XOR_KEY);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
