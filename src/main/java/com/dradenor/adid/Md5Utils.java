/*
 * Computes the MD5 digest of a string and returns it as lowercase hexadecimal text, two characters
 * per digest byte, 32 characters in all.
 */
package com.dradenor.adid;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String source) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] encryption = md.digest(source.getBytes());
            StringBuilder strBuf = new StringBuilder();
            for (int i : encryption) {
                // OR-ing with 0x100 forces three hex digits, so byte 0x0A becomes "10a" and
                // substring(1) keeps "0a", keeping the leading zero.
                strBuf.append(Integer.toHexString(i & 0xFF | 0x100)
                        .substring(1));
            }
            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
