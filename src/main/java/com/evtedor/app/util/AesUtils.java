/*
 * Encrypts and decrypts strings with AES in OFB mode using one key and one IV. Each is built
 * lazily on first use and then kept in a static field, so every call in the process shares them.
 * encrypt hands both to AESUtil.encryptOFB, while decrypt runs the cipher itself on a hex string
 * and returns its UTF-8 text.
 */
package com.evtedor.app.util;

import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    private static IvParameterSpec ivSpec;

    private static SecretKey secretKey;

    public static IvParameterSpec getIvSpec() {
        if (ivSpec == null) {
            byte[] iv = {
                21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36
            };
            ivSpec = new IvParameterSpec(iv);
        }
        return ivSpec;
    }

    public static SecretKey getSecretKey() {
        if (secretKey == null) {
            byte[] keyValue = {
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, //128
            };
            SecretKeySpec skeySpec = new SecretKeySpec(keyValue, "AES");
            for (int i = 0; i < keyValue.length; i++) {
                keyValue[i] = 0;
            }
            secretKey = skeySpec;
        }

        return secretKey;
    }

    public static String encrypt(String source) {
        SecretKey secretKey = AesUtils.getSecretKey();
        IvParameterSpec ivSpec = AesUtils.getIvSpec();
        return AESUtil.encryptOFB(source, secretKey, ivSpec);
    }

    public static String decrypt(String des) {
        SecretKey secretKey = AesUtils.getSecretKey();
        IvParameterSpec ivSpec = AesUtils.getIvSpec();
        String result = "";
        if (!TextUtils.isEmpty(des)) {
            try {
                // OFB turns AES into a stream cipher, so NoPadding is used and the plaintext comes
                // out the same byte length as the decoded input.
                Cipher cipher = Cipher.getInstance("AES/OFB/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
                byte[] des1 = AESUtil.hexStringToByteArray(des);
                byte[] result1 = cipher.doFinal(des1);
                return new String(result1, StandardCharsets.UTF_8);
            } catch (Throwable throwable) {
                Log.e("AESUtil", "decryptByOFB error ", throwable);
            }
        }
        return result;
    }

}
