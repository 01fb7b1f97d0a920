/*
 * Builds an instance of a class named at runtime by calling a public constructor that takes a
 * Context and, depending on the overload, a TextView, an id string, a list position with a
 * collection list, or several user-screen layouts. Each constructor loads the class, resolves the
 * constructor by exact parameter types and invokes it. The created object stays in a local
 * variable and is not kept. Every exception is caught and dropped without printing.
 */
package com.selravel.smartqingdao.reflect;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.models.SQDMyCollectionThreeModel;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class SQDDisPlayDialogReflection {
	
	/**
	 * The target signature puts TextView before Context, the reverse of the (Context, TextView)
	 * overload below; the two resolve separately because order is part of the match.
	 */
	public SQDDisPlayDialogReflection(String classPathString,TextView date_tv,Context context) {
		try {
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(TextView.class,Context.class);
			 //实例化对象
			Object obj=constructor.newInstance(date_tv,context);
		} catch (Exception e) {
		}
	}
	
	/**
	 * ArrayList.class is matched exactly, so the target must declare an ArrayList parameter and
	 * not a List; position must be a primitive int.
	 */
	public SQDDisPlayDialogReflection(String classPathString,Context context,String id,int position,ArrayList<SQDMyCollectionThreeModel> myCollectionThreeModelList) {
		try {
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,String.class,int.class,ArrayList.class);
			 //实例化对象
			Object obj=constructor.newInstance(context,id,position,myCollectionThreeModelList);
		} catch (Exception e) {
		}
	}
	
	public SQDDisPlayDialogReflection(String classPathString,Context context) {
		try {
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class);
			 //实例化对象
			Object obj=constructor.newInstance(context);
		} catch (Exception e) {
		}
	}

	/**
	 * Target signature (Context, String); a missing class or constructor is discarded silently
	 * like the others.
	 */
	public SQDDisPlayDialogReflection(String classPathString,Context context,String id) {
		try {
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,String.class);
			 //实例化对象
			Object obj=constructor.newInstance(context,id);
		} catch (Exception e) {
		}
	}

	public SQDDisPlayDialogReflection(String classPathString,Context context,TextView textView) {
		try {
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,TextView.class);
			 //实例化对象
			Object obj=constructor.newInstance(context,textView);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The layouts are looked up as RelativeLayout, LinearLayout, RelativeLayout in that order; a
	 * target with the layout types in another order would not match.
	 */
	public SQDDisPlayDialogReflection(String classPathString, Context context, ImageView imageView,
			RelativeLayout activity_user_layout_user_logined,
			LinearLayout activity_user_layout_user_unlogin,
			RelativeLayout activity_user_layout_unlogin_button_layout) {
		try {
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,ImageView.class,RelativeLayout.class,LinearLayout.class,
					RelativeLayout.class);
			 //实例化对象
			Object obj=constructor.newInstance(context,imageView,activity_user_layout_user_logined,
					activity_user_layout_user_unlogin,activity_user_layout_unlogin_button_layout);
		} catch (Exception e) {
		}
	}
}
