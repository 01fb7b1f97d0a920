/*
 * Parses JSON into a given class after textually rewriting empty arrays and empty strings that
 * directly follow a colon to null, so {"a":[]} is parsed as {"a":null}. Parse failures are printed
 * and return null instead of throwing.
 */
package com.melnedor.activity.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;

public class GsonEx {

	public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
		// 字符串预处理
		String file = json;
		file = file.replace(":[]", ":null");
		file = file.replace(":\"\"", ":null");
		// new了gson解析器
		Gson gson = new Gson();
		Object object;
		try {
			object = gson.fromJson(file, (Type) classOfT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return Primitives.wrap(classOfT).cast(object);
	}
	
	
	
	
}
