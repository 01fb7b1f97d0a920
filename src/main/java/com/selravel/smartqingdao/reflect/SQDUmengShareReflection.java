/*
 * Creates an instance of a class named at runtime through its public constructor that takes a
 * single Context; the object isn't kept and any exception is discarded silently.
 */
package com.selravel.smartqingdao.reflect;

import android.content.Context;

import java.lang.reflect.Constructor;

//友盟分享的反射
public class SQDUmengShareReflection {
	public SQDUmengShareReflection(String classPathString,Context mContext) {
		try {
			//加载类对象
			 Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			 Constructor <?> constructor=test.getConstructor(Context.class);
			 //实例化对象
			 Object obj=constructor.newInstance(mContext);
		} catch (Exception e) {
		}
	}

}
