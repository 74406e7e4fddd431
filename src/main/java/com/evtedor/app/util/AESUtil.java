/*
 * Symmetric encryption helpers on javax.crypto. getKey stretches a password with PBKDF2 and
 * getSimpleKey wraps raw bytes; both zero the caller's input array. The CBC pair exchanges Base64
 * text, and the OFB pair exchanges lowercase hex through bytesToHex and hexStringToByteArray.
 * decryptByGCM works on raw bytes with a Base64 key and nonce. Failures are logged and returned as
 * null or an empty string instead of being thrown.
 */
package com.evtedor.app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtil {

    private static final String PBKDF2_WITH_HMAC_SHA1 = "PBKDF2WithHmacSHA1";
    static final String AES = "AES";
    private static final String AES_CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

    private AESUtil() {
        throw new UnsupportedOperationException(
                "u can't instantiate me");
    }

    /**
     * 使用PBKDF2方法来处理密码以生成期望长度的密钥
     */
    public static SecretKey getKey(char[] key) {
        // 盐值长度为256bits，由下标固定计算得出
        // 验证过程中要用相同的盐值
        byte[] salt = new byte[256 / 8];
        for (int i = 0; i < salt.length; ++i) {
            salt[i] = (byte) ((i << 1) & (i << 3));
        }

        // PBEKeySpec keeps its own copy of the password, so wiping the caller's array right after
        // still lets the factory derive the key. 1000 iterations with a 256-bit output give a
        // 32-byte AES key.
        PBEKeySpec keySpec = new PBEKeySpec(key, salt, 1000, 256);
        clearPassphrase(key);
        SecretKey secretKey;
        byte[] encoded;
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(PBKDF2_WITH_HMAC_SHA1);
            encoded = factory.generateSecret(keySpec).getEncoded();
            secretKey = new SecretKeySpec(encoded, AES);
            return secretKey;
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            Log.e("AESUtil", "getKey error ", e);
        }
        // Null means the factory was unavailable or rejected the spec; callers must check before
        // using the key.
        return null;
    }

    /**
     * 将密钥字节数组转换为SecretKey
     */
    public static SecretKey getSimpleKey(byte[] linkKey) {
        // SecretKeySpec copies the bytes, so zeroing linkKey afterwards leaves the key intact. An
        // empty or null array makes the constructor throw, and the key length is only checked at
        // cipher init.
        SecretKey secretKey = new SecretKeySpec(linkKey, AES);
        clearByteAry(linkKey);
        return secretKey;
    }


    /**
     * 清空byte数组
     * @param keys 明文密钥
     */
    private static void clearByteAry(byte[] keys) {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = 0;
        }
    }

    /**
     * 清空char数组
     * @param passphrase 明文密码
     */
    private static void clearPassphrase(char[] passphrase) {
        for (int i = 0; i < passphrase.length; i++) {
            passphrase[i] = 0;
        }
    }

    /**
     * 加密方法，将输入文本和密钥组合后均输出字符串
     * @param cleartext 明文
     * @param key 密钥
     * @return 加密后的字符串
     */
    public static String encrypt(String cleartext, SecretKey key) {
        try {
            // 定义加密模式（CBC）和填充方法（PKCS5Padding）
            Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
            // 使用全零IV
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            // Only the listed checked exceptions are caught, so a null cleartext throws. PKCS5
            // pads to the next 16-byte block: 3 input bytes become 16, then 24 Base64 characters
            // plus the newline Base64.DEFAULT appends.
            byte[] cipherTextArr = cipher.doFinal(cleartext.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipherTextArr, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException | InvalidKeyException
                | InvalidAlgorithmParameterException | NoSuchPaddingException
                | BadPaddingException | IllegalBlockSizeException e) {
            Log.e("AESUtil", "encrypt error ", e);
            return null;
        }
    }


    public static String decryptCBC(String text, SecretKey secretKey) {
        try {
            Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, secretKey,  new IvParameterSpec(new byte[cipher.getBlockSize()]));
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which this
            // catch list does not cover.
            byte[] cipherTextArr = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(cipherTextArr, StandardCharsets.UTF_8);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
            Log.e("AESUtil", "decrypt error ", e);
        }
        // Failure returns an empty string, unlike encrypt's null, so an empty plaintext and a
        // failed decryption look alike.
        return "";
    }

    /**
     * 使用AES/OFB/NoPadding方式加密
     * @param text 明文
     * @param secretKey 密钥
     * @param ivParameter  向量
     * @return 16进制密文
     */
    public static String encryptOFB(String text, SecretKey secretKey, IvParameterSpec ivParameter) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            String AES_PADDING = "AES/OFB/NoPadding";
            Cipher cipher = Cipher.getInstance(AES_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameter);
            // OFB without padding keeps the length: 2 input bytes give 2 cipher bytes and 4 hex
            // characters. getBytes() uses the platform charset, which is UTF-8 on Android,
            // matching decryptByOFB.
            return bytesToHex(cipher.doFinal(text.getBytes()));
        } catch (Throwable e) {
            Log.e("AESUtil", "encrypt error ", e);
        }
        return "";
    }

    /**
     * 使用AES/OFB/NoPadding方式解密
     * @param text 密文
     * @param secretKey 密钥
     * @param ivParameter 向量
     * @return 明文
     */
    public static String decryptByOFB(String text, SecretKey secretKey, IvParameterSpec ivParameter) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            String AES_PADDING = "AES/OFB/NoPadding";
            Cipher cipher = Cipher.getInstance(AES_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameter);
            // An odd-length hex string converts to an empty array, so the result is an empty
            // string.
            byte[] cipherTextArr = cipher.doFinal(hexStringToByteArray(text));
            return new String(cipherTextArr, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            Log.e("AESUtil", "decryptByOFB error ", e);
        }
        return "";
    }


    /**
     * 使用AES/GCM/NoPadding方式解密
     */
    public static byte[] decryptByGCM(byte[] cipherBytes, String symmetricKey, String nonceStr) {
        try {
            Cipher cipher = Cipher.getInstance(AES_GCM_NOPADDING);

            byte[] symmetricBytes = Base64.decode(symmetricKey, Base64.DEFAULT);
            byte[] nonceBytes = Base64.decode(nonceStr, Base64.DEFAULT);


            SecretKey sk  = new SecretKeySpec(symmetricBytes, AES);
            // With a 128-bit tag, cipherBytes must end in the 16-byte authentication tag; a tag
            // mismatch throws in doFinal and ends as null.
            cipher.init(Cipher.DECRYPT_MODE, sk, new GCMParameterSpec(128, nonceBytes));
            return cipher.doFinal(cipherBytes);
        } catch (Exception e) {
            Log.e("AESUtil", "decrypt error ", e);
        }
        return null;
    }


    private static final String AES_GCM_NOPADDING = "AES/GCM/NoPadding";


    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        if(len%2 == 1){
            // An odd length cannot split into byte pairs, so the error is logged and an empty
            // array is returned instead of throwing.
            Log.e("AESUtil", "hexStringToByteArray: length of "+s+" is odd ",new IllegalArgumentException("Hex string must have even number of characters"));
            return new byte[0];
        }
        byte[] data = new byte[len / 2];
        for(int i = 0; i < len; i += 2){
            // Each character pair forms one byte: "0aFf" gives 0x0a and 0xff. Character.digit
            // accepts either case and returns -1 for a non-hex character.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                                  + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    private static final char[] HEX_ARRAY = "0123456789abcdef".toCharArray();
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF stops sign extension: byte -1 becomes 255, whose halves 15 and 15
            // index "ff".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

}
