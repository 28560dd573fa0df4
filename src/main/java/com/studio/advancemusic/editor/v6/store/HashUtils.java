package com.studio.advancemusic.editor.v6.store;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class HashUtils {
    /**
     * Derives a 16-digit hex pass. The MD5 of "pass=" + value gives 32 hex digits, which are
     * reversed, and then each pair of digits is summed modulo 16.
     */
    static String buildPassHash(String value) {
        String md5 = HashUtils.md5("pass=" + value);

        //pad 0 in md5
        String md5Padded = md5 + (md5.length() % 2 == 0 ? "" : "0");

        //reverse order
        String md5PaddedOrdered = new StringBuilder(md5Padded).reverse().toString();

        //sum each pair of hex digits modulo 16
        StringBuilder passHashBuilder = new StringBuilder();
        for (int i = 0; i < md5PaddedOrdered.length(); i = i + 2) {
            // Example: the pair "a7" gives (10 + 7) % 16 = 1, so "1" is appended.
            passHashBuilder.append(Integer.toHexString((Integer.valueOf(String.valueOf(md5PaddedOrdered.charAt(i)), 16) + Integer.valueOf(String.valueOf(md5PaddedOrdered.charAt(i + 1)), 16)) % 16));
        }
        return passHashBuilder.toString();
    }

    /**
     * Returns the lowercase hex MD5 of the string, or null if it is null or cannot be hashed.
     */
    private static String md5(String s) {
        if (s == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // ISO-8859-1 encodes each char as one byte, so s.length() equals the byte count.
            digest.update(s.getBytes("iso-8859-1"), 0, s.length());
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e("HashUtils md5", "NoSuchAlgorithmException or UnsupportedEncodingException", e);
            return null;
        }
    }

    /**
     * Converts bytes to a lowercase hex string.
     */
    private static String toHex(byte bytes[]) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Runs twice per byte, high nibble then low; pass counts the runs. The mask keeps the
            // high nibble right for negative bytes: (byte) 0xF0 gives "f0".
            for (int nibble = ((b >>> 4) & 0xF), pass = 0; ; nibble = b & 0xF, pass++) {
                sb.append((char) (nibble >= 0 && nibble <= 9 ? '0' + nibble : 'a' + nibble - 10));
                if (pass >= 1) {
                    break;
                }
            }
        }
        return sb.toString();
    }

}
