/*
 * Decrypts encoded text with a key that is derived once, in the constructor, from four encoded
 * parts. Any decoding, decryption or UTF-8 failure gives the caller's fallback instead of an
 * exception.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;

class KeyedTextDecryptor implements TextDecryptor {
    private SecretKey k;

    KeyedTextDecryptor(String keyPart1, String keyPart2, String keyPart3, String keyPart4) throws InvalidKeySpecException, NoSuchAlgorithmException, IllegalArgumentException {
        // The four encoded parts are combined into one key, using 5000 iterations
        this.k = KeyCrypto.deriveKey(ByteEncoding.decode(keyPart1), ByteEncoding.decode(keyPart2), ByteEncoding.decode(keyPart3), ByteEncoding.decode(keyPart4), 5000);
    }

    @Override
    public String decrypt(String encrypted, String fallback) {
        // With no key, the input is returned unchanged, not the fallback.
        if (this.k == null) {
            return encrypted;
        }
        try {
            return new String(KeyCrypto.decrypt(this.k, ByteEncoding.decode(encrypted)), "UTF-8");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException e) {
            return fallback;
        }
    }
}
