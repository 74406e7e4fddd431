/*
 * Contract for turning encrypted text into plain text, with a caller-given fallback.
 */
package app.crypto;

interface TextDecryptor {
    String decrypt(String encrypted, String fallback);
}
