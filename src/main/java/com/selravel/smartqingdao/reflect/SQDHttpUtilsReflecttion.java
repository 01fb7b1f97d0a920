/*
 * Loads a class by name, creates it with its no-arg constructor, calls its named public one-String
 * method with the URL and returns the String result; any exception, including a non-String result,
 * yields a fixed error text instead.
 */
package com.selravel.smartqingdao.reflect;

import java.lang.reflect.Method;

public class SQDHttpUtilsReflecttion {
	public static String SQDHttpUtilsReflecttion(String classPathString,String methodName,String interfaceUrl) {
		String message = "";
		try {
			Class<?> test=Class.forName(classPathString);
			Method method=test.getMethod(methodName, String.class);
			//实例化
			Object obj=test.newInstance();
			message = (String) method.invoke(obj, interfaceUrl);
		} catch (Exception e) {
			message = "反射发送异常";
		}
		return message;
		
	}

}
