package com.melnedor.activity.zxing.encode;

/**
 * Converts a String into a canonical/standard form.
 */
interface Formatter {

	/**
	 * Takes and returns CharSequence, so callers must not assume a String comes back.
	 */
	CharSequence format(CharSequence source, int pos);

}
