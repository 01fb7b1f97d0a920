package com.selravel.smartqingdao.alipayutil;

import android.text.TextUtils;

/**
 * Splits the answer of Alipay's PayTask.pay, "resultStatus={9000};memo={...};result={...}", and
 * keeps the status and the result. Each value is the text between the braces after its key; a
 * missing part is "". Parts are separated by ";" outside braces, so a result that itself holds
 * ";" or "=" stays whole.
 */
public class PayResult {
	private String resultStatus = "";
	private String result = "";

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		int depth = 0;
		int start = 0;
		for (int i = 0; i <= rawResult.length(); i++) {
			char c = i < rawResult.length() ? rawResult.charAt(i) : ';';
			if (c == '{') {
				depth++;
			} else if (c == '}') {
				depth--;
			} else if (c == ';' && depth <= 0) {
				take(rawResult.substring(start, i));
				start = i + 1;
				depth = 0;
			}
		}
	}

	private void take(String part) {
		int eq = part.indexOf('=');
		if (eq < 0) {
			return;
		}
		String key = part.substring(0, eq).trim();
		String value = part.substring(eq + 1).trim();
		if (value.startsWith("{") && value.endsWith("}")) {
			value = value.substring(1, value.length() - 1);
		}
		if (key.equals("resultStatus")) {
			resultStatus = value;
		} else if (key.equals("result")) {
			result = value;
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
