package com.selravel.smartqingdao.utils;

/**
 * Maps a primitive type to its wrapper class (int.class to Integer.class) and leaves any other
 * class as it is, so GsonEx can cast the parsed value.
 */
public final class Primitives {

	private Primitives() {
	}

	public static <T> Class<T> wrap(Class<T> type) {
		return com.google.gson.internal.Primitives.wrap(type);
	}
}
