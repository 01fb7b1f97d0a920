/*
 * Hashes text with MD5 over its UTF-8 bytes and spells the 16-byte digest as 32 lower-case hex
 * digits.
 */
package com.selravel.smartqingdao.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords go to the server as the lower-case hex MD5 of their UTF-8 bytes.
 */
public class MD5 {

	public static String getMD5Password(String password) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] bytes;
		try {
			bytes = password.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			bytes = password.getBytes();
		}
		byte[] md = digest.digest(bytes);
		StringBuilder sb = new StringBuilder(md.length * 2);
		for (byte b : md) {
			// Each byte gives two digits, high nibble first; masking with 0xf drops the sign bits,
			// so byte 0xAB (-85) gives "a" then "b".
			sb.append(Character.forDigit((b >> 4) & 0xf, 16));
			sb.append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
