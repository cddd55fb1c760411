package com.quaberio.kjjl.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keyed MD5 of a text: the lower-case hex MD5 of the text followed by the key. Signs request
 * bodies and turns a typed verify code into the form the server sends back.
 */
public class EncryptUtil {

    public static String encrypt(String text, String key) {
        try {
            // The key is simply appended, so text + key is hashed as one UTF-8 string.
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 keeps every byte to two hex digits, e.g. −1 gives "ff"; the
                // result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
