package com.selravel.smartqingdao.pay;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the payment values the order service sends encrypted (app id, merchant number, notify
 * URL, partner, seller): Base64 text, AES/ECB/PKCS5Padding, with the key's UTF-8 bytes cut or
 * zero-padded to 16 bytes.
 */
public class AseV2 {

	public static String decrypt(String content, String key) throws Exception {
		byte[] raw = Arrays.copyOf(key.getBytes("UTF-8"), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, "AES"));
		byte[] plain = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
		return new String(plain, "UTF-8");
	}
}
