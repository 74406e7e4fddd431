/*
 * Encrypts text with AES/CBC/PKCS5Padding and makes random hex keys for it. The key string's UTF-8
 * bytes serve as both the AES key and the IV.
 */
package com.evtedor.setting.util;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PasswordUtil {

    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // key 同时用作 iv
            final byte[] keyB = key.getBytes("UTF-8");
            final byte[] textB = text.getBytes("UTF-8");

            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(keyB, "AES"),
                    new IvParameterSpec(keyB));

            byte[] encrypted = cipher.doFinal(textB);

            // The result is Base64 of the key followed by the Base64 ciphertext, so the key
            // travels inside the output.
            return Base64.encodeToString((key + Base64.encodeToString(encrypted,Base64.NO_WRAP)).getBytes(),Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a wrong key length or a null key, returns the input unchanged.
            // A null text makes this return null.
            return text;
        }
    }

    public static String generateRandomKey() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] keyBytes = new byte[8];
        secureRandom.nextBytes(keyBytes);
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // Formatter adds 256 to a negative byte, so each byte gives exactly two hex chars, for
            // example -1 gives "ff". Eight bytes give 16 chars.
            hexString.append(String.format("%02x", keyBytes[i]));
        }
        return hexString.toString();
    }
}
