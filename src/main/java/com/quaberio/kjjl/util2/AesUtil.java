/*
 * Decrypts byte arrays with AES through javax.crypto. The overloads fill in defaults and pass
 * along. Bytes plus raw key bytes use AES/ECB/PKCS5Padding, and bytes alone also use keyBytes.
 * Every path ends in the Key overload, which builds a Cipher in decrypt mode and runs doFinal
 * once.
 */
package com.quaberio.kjjl.util2;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * Default key for decrypt(byte[]); its 16 bytes give AES-128. It is public and not final, so
     * other code can change its contents.
     */
    public static byte[] keyBytes = new byte[] { 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_', 'K', 'E', 'Y', '1' };
    /**
     * Second 16-byte key, not read inside this class; callers pass it to the overloads that take
     * key bytes.
     */
    public static byte[] secondKeyBytes = new byte[] { 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_', 'K', 'E', 'Y', '2' };



    public static byte[] decrypt(byte[] data, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return decrypt(data, keyBytes, "AES/ECB/PKCS5Padding");
    }

    //将byt数组转为aes密钥
    public static Key toAesKey(byte[] keyBytes) {
        // AES accepts only 16-, 24- or 32-byte keys; other lengths make cipher.init throw
        // InvalidKeyException.
        Key key = new SecretKeySpec(keyBytes, "AES");
        return key;
    }

    public static byte[] decrypt(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        return decrypt(data, AesUtil.toAesKey(keyBytes), "AES/ECB/PKCS5Padding");
    }
    public static byte[] decrypt(byte[] data, byte[] keyBytes, String transformation) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return decrypt(data, AesUtil.toAesKey(keyBytes), transformation);
    }

    public static byte[] decrypt(byte[] data, Key key, String transformation) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // ECB needs no IV, so init takes only the key. With PKCS5Padding, input that is not a
        // multiple of 16 bytes raises IllegalBlockSizeException, and wrong padding raises
        // BadPaddingException.
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
