/*
 * Creates an instance of a class named at runtime through its public (Context, ImageView, int,
 * SQDUserLoginParameters) constructor, passing the caller's values in that order. The object isn't
 * kept, and any exception is caught and dropped silently.
 */
package com.selravel.smartqingdao.reflect;

import android.content.Context;
import android.widget.ImageView;

import com.selravel.smartqingdao.parameters.SQDUserLoginParameters;

import java.lang.reflect.Constructor;

public class SQDUmengLoginReflecttion {
	public SQDUmengLoginReflecttion(String classPathString,Context context,ImageView imageView,int loginStyle,
			SQDUserLoginParameters sqdUserLogin) {
		try {
			//加载类对象
			 Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			 Constructor <?> constructor=test.getConstructor(Context.class,ImageView.class,int.class,SQDUserLoginParameters.class);
			 //实例化对象
			 Object obj=constructor.newInstance(context,imageView,loginStyle,sqdUserLogin);
		} catch (Exception e) {
		}
	}

}
