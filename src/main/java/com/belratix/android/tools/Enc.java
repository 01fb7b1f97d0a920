package com.belratix.android.tools;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The encoding of a behaviour message: the UTF-8 bytes of the text in Base64 (no line breaks).
 * decode inverts encode.
 */
public class Enc {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
	}

	public static String decode(String encoded) {
		return new String(Base64.decode(encoded, Base64.NO_WRAP), UTF8);
	}
}
