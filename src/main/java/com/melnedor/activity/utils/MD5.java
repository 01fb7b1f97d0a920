package com.melnedor.activity.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits: of the request header in the sign, and of a password
 * before it is sent.
 */
public class MD5 {

    public static String getMD5Password(String password) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        return String.format("%032x", new BigInteger(1, md.digest(password.getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * As getMD5Password, for callers outside a try block; null if MD5 is missing.
     */
    public static String Md5(String s) {
        try {
            return getMD5Password(s);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
