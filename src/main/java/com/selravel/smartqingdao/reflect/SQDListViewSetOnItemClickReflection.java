/*
 * Instantiates a class named at runtime through a public constructor taking a Context, one kind of
 * list view and an int code, plus a View in one overload. Each overload loads the class, resolves
 * the constructor by exact parameter types and invokes it, keeping no reference to the result.
 * Exceptions are caught and discarded without output.
 */
package com.selravel.smartqingdao.reflect;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.swipelistview.SwipeListView;

import java.lang.reflect.Constructor;

public class SQDListViewSetOnItemClickReflection {
	/**
	 * Only a target declaring exactly ListView matches; a target declared with
	 * WalkCloudsRefreshListView resolves through the next overload instead.
	 */
	public SQDListViewSetOnItemClickReflection(String classPathString, Context mContext, ListView listView,int listMessageCode) {
		try {
			Class<?> test = Class.forName(classPathString);
			// 取出这个加载的类中的一个Constructor实例对象
			Constructor<?> constructor = test.getConstructor(Context.class,ListView.class, int.class);
			// 实例化对象
			Object obj = constructor.newInstance(mContext, listView,listMessageCode);
		} catch (Exception e) {
		}
	}
	
	public SQDListViewSetOnItemClickReflection(String classPathString,Context mContext, WalkCloudsRefreshListView refreshListView, int listMessageCode) {
		try {
			Class<?> test = Class.forName(classPathString);
			// 取出这个加载的类中的一个Constructor实例对象
			Constructor<?> constructor = test.getConstructor(Context.class, WalkCloudsRefreshListView.class,int.class);
			// 实例化对象
			Object obj = constructor.newInstance(mContext, refreshListView,listMessageCode);
		} catch (Exception e) {
		}
	}

	/**
	 * The View comes last, after the int code, in both the lookup and the argument list.
	 */
	public SQDListViewSetOnItemClickReflection(String classPathString,Context mContext,
			WalkCloudsRefreshListView refreshListView,int listMessageCode, View view) {
		try {
			Class<?> test = Class.forName(classPathString);
			// 取出这个加载的类中的一个Constructor实例对象
			Constructor<?> constructor = test.getConstructor(Context.class, WalkCloudsRefreshListView.class,int.class,
							View.class);
			// 实例化对象
			Object obj = constructor.newInstance(mContext, refreshListView,listMessageCode,
							view);
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * listMessageCode is looked up as a primitive int, so the target must declare int, and
	 * newInstance unboxes the boxed value.
	 */
	public SQDListViewSetOnItemClickReflection(String classPathString,Context mContext, SwipeListView refreshListView, int listMessageCode) {
		try {
			Class<?> test = Class.forName(classPathString);
			// 取出这个加载的类中的一个Constructor实例对象
			Constructor<?> constructor = test.getConstructor(Context.class, SwipeListView.class,int.class);
			// 实例化对象
			Object obj = constructor.newInstance(mContext, refreshListView,listMessageCode);
		} catch (Exception e) {
		}
	}
}
