/*
 * Turns Base64 ciphertext back into text with AES in CBC mode, deriving the key anew on each call
 * from the key string, salt and IV that getDefault bundles unchanged into an instance.
 */
package com.sky.videostatus;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {
    String key;
    String salt;
    byte[] iv;

    private Encryption(String key, String salt, byte[] iv) {
        this.key = key;
        this.salt = salt;
        this.iv = iv;
    }

    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption(key, salt, iv);
    }

    //the text that data deciphers to, or null when it can't be deciphered
    public String decryptOrNull(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            char[] password = Base64.encodeToString(digest, Base64.NO_PADDING).toCharArray();
            // One PBKDF2 iteration asked for 128 bits yields a 16-byte key, which selects AES-128;
            // the password is the unpadded Base64 text of the key string's 20-byte SHA-1 digest.
            PBEKeySpec spec = new PBEKeySpec(password, salt.getBytes(StandardCharsets.UTF_8), 1, 128);
            byte[] secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as malformed Base64, a wrong key giving bad padding, or an IV that
            // is not 16 bytes, is printed and turned into null, so callers must check for null.
            e.printStackTrace();
            return null;
        }
    }
}
