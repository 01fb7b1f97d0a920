/*
 * Builds an object of a class named at runtime through Java reflection, choosing the public
 * constructor whose parameters match the context, list view, URL string, progress layout and
 * failure button the caller supplies. Each constructor loads the class with Class.forName, looks
 * up one constructor by exact parameter types and calls it. The new object is held only in a local
 * variable and is never stored or returned. Two constructors instead read or write a declared
 * field, and one calls a named public method. Exceptions are caught inside each constructor and do
 * not reach the caller; some are printed and others are discarded.
 */
package com.selravel.smartqingdao.reflect;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selravel.smartqingdao.models.NewBean;
import com.selravel.smartqingdao.views.WalkCloudsHorizontalListView;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.swipelistview.SwipeListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class SQDAsyncTaskReflection {
	
	/**
	 * Class.forName also runs the class's static initialisers on first load; the created instance
	 * is then dropped.
	 */
	public SQDAsyncTaskReflection(String classPathString) {
		try {
			// Needs a public no-arg constructor, and any failure is only printed.
			Class<?> test=Class.forName(classPathString);
			Object obj=test.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
     *  获取有参数的构造函数实例对象
     */
	public SQDAsyncTaskReflection(String classPathString,int age,String name) {
		// getConstructor finds only public constructors and matches the parameter types exactly
		// and in order (int, then String); the catch neither prints nor rethrows, so a missing
		// class or constructor leaves no trace.
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(int.class,String.class);
			 //实例化对象
			Object obj=constructor.newInstance(age,name);
		} catch (Exception e) {
		}
	}
	
	/**
	 * classPathString only selects the class and is not passed on, so the target receives
	 * (Context, URL string, LinearLayout).
	 */
	public SQDAsyncTaskReflection(Context mContext,String classPathString,String InterfaceUrlString,LinearLayout llpage) {
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,String.class,LinearLayout.class);
			 //实例化对象
			Object obj=constructor.newInstance(mContext,InterfaceUrlString,llpage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The target must declare exactly (Context, WalkCloudsRefreshListView, String, RelativeLayout,
	 * Button); this is the caller's argument list with the class name removed.
	 */
	public SQDAsyncTaskReflection(Context mContext,WalkCloudsRefreshListView refreshListView,String classPathString,String InterfaceUrlString,RelativeLayout layout_default_process,Button layout_failure_Button) {
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,WalkCloudsRefreshListView.class,String.class,RelativeLayout.class, Button.class);
			 //实例化对象
			Object obj=constructor.newInstance(mContext,refreshListView,InterfaceUrlString,layout_default_process,layout_failure_Button);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * List.class matches a constructor declared with a List parameter, raw or generic, because
	 * generics are erased; it does not match one declared as ArrayList.
	 */
	public SQDAsyncTaskReflection(Context mContext,WalkCloudsRefreshListView refreshListView,String classPathString,String InterfaceUrlString,
			RelativeLayout layout_default_process,Button layout_failure_Button,List<NewBean> news) {
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,WalkCloudsRefreshListView.class,String.class,RelativeLayout.class, Button.class,List.class);
			 //实例化对象
			Object obj=constructor.newInstance(mContext,refreshListView,InterfaceUrlString,layout_default_process,layout_failure_Button,news);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Three-argument lookup: (Context, WalkCloudsRefreshListView, String).
	 */
	public SQDAsyncTaskReflection(Context mContext,WalkCloudsRefreshListView refreshListView,String classPathString,String InterfaceUrlString) {
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,WalkCloudsRefreshListView.class,String.class);
			 //实例化对象
			Object obj=constructor.newInstance(mContext,refreshListView,InterfaceUrlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * getConstructor compares declared types exactly rather than by assignability, so a target
	 * declaring a WalkCloudsRefreshListView parameter would not match this ListView lookup.
	 */
	public SQDAsyncTaskReflection(Context mContext,ListView listView,String classPathString,String InterfaceUrlString,RelativeLayout layout_default_process,Button layout_failure_Button) {
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,ListView.class,String.class,RelativeLayout.class,Button.class);
			 //实例化对象
			Object obj=constructor.newInstance(mContext,listView,InterfaceUrlString,layout_default_process,layout_failure_Button);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The trailing id is looked up as int.class, so the target must declare a primitive int and
	 * not Integer; newInstance unboxes the boxed id into it.
	 */
	public SQDAsyncTaskReflection(Context mContext,SwipeListView refreshListView,String classPathString,String InterfaceUrlString,RelativeLayout layout_default_process,Button layout_failure_Button,int id) {
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,SwipeListView.class,String.class,RelativeLayout.class, Button.class,int.class);
			 //实例化对象
			Object obj=constructor.newInstance(mContext,refreshListView,InterfaceUrlString,layout_default_process,layout_failure_Button,id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This is the previous form without the int, so a target can declare both signatures and each
	 * overload resolves its own.
	 */
	public SQDAsyncTaskReflection(Context mContext,SwipeListView refreshListView,String classPathString,String InterfaceUrlString,RelativeLayout layout_default_process,Button layout_failure_Button) {
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,SwipeListView.class,String.class,RelativeLayout.class, Button.class);
			 //实例化对象
			Object obj=constructor.newInstance(mContext,refreshListView,InterfaceUrlString,layout_default_process,layout_failure_Button);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The lookup uses ListView.class rather than the horizontal list's own type, so
	 * horizon_listview must be assignable to ListView; otherwise newInstance throws
	 * IllegalArgumentException, which is printed.
	 */
	public SQDAsyncTaskReflection(Context mContext,WalkCloudsHorizontalListView horizon_listview,String classPathString,String InterfaceUrlString,RelativeLayout layout_default_process,Button layout_failure_Button) {
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			 //取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> constructor=test.getConstructor(Context.class,ListView.class,String.class,RelativeLayout.class, Button.class);
			 //实例化对象
			Object obj=constructor.newInstance(mContext,horizon_listview,InterfaceUrlString,layout_default_process,layout_failure_Button);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
     * 获取类中指定名称的字段
     */
	public SQDAsyncTaskReflection(String classPathString,String fieldName) {
		// getDeclaredField sees fields of any visibility declared on this class itself but not
		// inherited ones; the Field is discarded.
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			Field stageField = test.getDeclaredField(fieldName);//获取指定字段
			
		} catch (Exception e) {
		}
	}
	
	/**
     *  用有参数的构造函数实例化对象，并给指定字段赋新值
     */
	public SQDAsyncTaskReflection(String classPathString,String fieldName,int age,String name) {
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			//取出这个加载的类中的一个Constructor实例对象，括号里面参数要和构造函数一致
			Constructor <?> construct=test.getConstructor(int.class,String.class);//获取有参数的构造函数
			//实例化对象
			Field stageField = test.getDeclaredField(fieldName);//获取指定字段
			// The field is resolved before the object is built, so a missing field throws
			// NoSuchFieldException and the target constructor never runs.
			Object obj=construct.newInstance(age,name);
			
			//设置私有的字段也可以访问
			stageField.setAccessible(true);
			// setAccessible must precede get and set, or a private field throws
			// IllegalAccessException; the values returned by both get calls are unused.
			stageField.get(obj);
			
			// The int literal is boxed to Integer, so the field must accept an int value (for
			// example int, long or Integer); otherwise set throws IllegalArgumentException, which
			// is caught silently.
			stageField.set(obj, 9527);
			stageField.get(obj);
		} catch (Exception e) {
			
		}
	}
	
	/**
     * 获取参数列表为String.class,int.class,int.class的指定方法，
     * 用无参数的构造函数创建对象，
     * 再以该对象调用这个方法
     */
	public SQDAsyncTaskReflection(String classPathString,String methodName,int age,String name,int salary) {
		// getMethod finds public methods, inherited ones included, with parameters (String, int,
		// int), so the arguments go in as name, age, salary rather than in this constructor's
		// order; Class.newInstance needs an accessible no-arg constructor.
		try {
			//加载类对象
			Class<?> test=Class.forName(classPathString);
			//取出类中的方法，括号中的参数String.class,int.class分别为方法参数中的数据类型。
			 Method method=test.getMethod(methodName, String.class,int.class,int.class);//获取有参数的方法
			
			//创建对象 
			Object obj=test.newInstance();
			//通过上面的到的方法对象的invoke函数来调用这个方法
			//当调用非无参数方法时需要给定参数值，此处obj是method访问的方法所在的类的对象，后面的参数为方法的实参
			method.invoke(obj, name,age,salary);
			
		} catch (Exception e) {
		}
	}

}
