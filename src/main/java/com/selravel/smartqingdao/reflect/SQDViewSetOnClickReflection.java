/*
 * Builds an object of a class whose name is only known at run time. Each constructor loads the
 * class by its fully qualified name, looks up a public constructor whose declared parameter types
 * match its own arguments in the same order, and calls it with those arguments. The created object
 * is not stored, so any lasting effect has to come from the target constructor itself, such as
 * work it does on the views passed in. Overloads differ only in parameter list, and each one
 * mirrors exactly one target signature. Instances share no state; the log tag is the only shared
 * member. Exceptions are caught inside each constructor, so a missing class or constructor does
 * not reach the caller.
 */
package com.selravel.smartqingdao.reflect;

import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.parameters.SQDUserLoginParameters;

import java.lang.reflect.Constructor;

/**
 * 每个构造方法都按类名反射加载目标类，并以相同的参数类型和顺序调用其构造方法；异常大多被忽略。
 */
public class SQDViewSetOnClickReflection {

	/**
	 * Log tag used by the error log in the first overload and by the verbose call log in the
	 * overload that takes an int style and login parameters.
	 */
	private static final String TAG = "Reflection";


	/**
	 * Looks up a public constructor declared exactly as (Context, RelativeLayout). getConstructor
	 * matches declared types, so a target that declares a supertype such as View, or a subclass of
	 * RelativeLayout, is not found and the call falls into the catch.
	 */
	public SQDViewSetOnClickReflection(String classPathString,
			Context context, RelativeLayout relativeLayout) {
		try {
			// 这个地方是你想要反射的类的包路径。
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Context.class,RelativeLayout.class);
			// The returned instance is dropped, so this line only matters for what the target
			// constructor does. If that constructor throws, reflection wraps the exception in an
			// InvocationTargetException, and the catch below handles it the same way as a lookup
			// failure.
			constructor.newInstance(context,relativeLayout);
		} catch (Exception e) {
			// A null class name gives a NullPointerException here, and a misspelled one gives a
			// ClassNotFoundException. Errors such as ExceptionInInitializerError from the target's
			// static initialiser are not Exceptions, so they still propagate to the caller.
			Log.e(TAG, "Failed to create " + classPathString, e);
		}

	}


	/**
	 * Same lookup with a trailing String. Passing null for id is allowed, because newInstance
	 * accepts null for any reference parameter.
	 */
	public SQDViewSetOnClickReflection(String classPathString,
			Context context, RelativeLayout relativeLayout,String id) {
		try {
			// 这个地方是你想要反射的类的包路径。
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Context.class,RelativeLayout.class,String.class);
			constructor.newInstance(context,relativeLayout,id);
		} catch (Exception e) {
		}

	}

	/**
	 * The target must declare a primitive int last, not Integer, because getConstructor with
	 * int.class does not match an Integer parameter. The position value is boxed for newInstance
	 * and unboxed again on the call, so any int passes through unchanged.
	 */
	public SQDViewSetOnClickReflection(String classPathString, ImageView imageView,Context context,
			 String id, int position) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(ImageView.class,Context.class, String.class, int.class);
			constructor.newInstance(imageView,context,id,position);
		} catch (Exception e) {
		}

	}

	public SQDViewSetOnClickReflection(String classPathString, Context context,
			RelativeLayout relativeLayout, TextView textView) {
		try {
			// 这个地方是你想要反射的类的包路径。
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Context.class,RelativeLayout.class, TextView.class);
			constructor.newInstance(context,relativeLayout,textView);
		} catch (Exception e) {
		}

	}

	/**
	 * Mirrors a (TextView, Context) target. Types are matched exactly, so a Button, which extends
	 * TextView, can be passed as the argument, but the target must still declare TextView.
	 */
	public SQDViewSetOnClickReflection(String classPathString, TextView date_tv,Context context
			) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(TextView.class, Context.class);
			constructor.newInstance(date_tv,context);
		} catch (Exception e) {
		}

	}

	public SQDViewSetOnClickReflection(String classPathString, TextView date_tv,
			Context context, ImageView imgview) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(TextView.class,
					Context.class, ImageView.class);
			constructor.newInstance(date_tv,context,imgview);
		} catch (Exception e) {
		}

	}

	/**
	 * Arguments keep the caller's order (RelativeLayout, Button, Context, ImageView). The target
	 * constructor must use this same order, because getConstructor treats reordered signatures as
	 * distinct.
	 */
	public SQDViewSetOnClickReflection(String classPathString, RelativeLayout rel,
			Button date_tv, Context context, ImageView imgview) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(RelativeLayout.class,
					Button.class,Context.class, ImageView.class);
			constructor.newInstance(rel,date_tv,context,imgview);
		} catch (Exception e) {
		}

	}

	public SQDViewSetOnClickReflection(String classPathString, ImageView imageview,
			Context context) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(ImageView.class,Context.class);
			constructor.newInstance(imageview,context);
		} catch (Exception e) {
		}

	}

	/**
	 * The three Strings are passed by position, so urlString, ID and typeId land in the target's
	 * first, second and third String parameters. Swapping them at the call site is not detected.
	 */
	public SQDViewSetOnClickReflection(String classPathString, Button button, Context context,String urlString,String ID,String typeId) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Button.class,Context.class,String.class,String.class,String.class);
			constructor.newInstance(button,context,urlString,ID,typeId);
		} catch (Exception e) {
		}

	}

	public SQDViewSetOnClickReflection(String classPathString, Button button, Context context,String id) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Button.class,Context.class,String.class);
			constructor.newInstance(button,context,id);
		} catch (Exception e) {
		}

	}

	/**
	 * In this six-argument form the two TextViews are matched by position only: the first goes to
	 * the target's first TextView parameter and the second to its second.
	 */
	public SQDViewSetOnClickReflection(String classPathString, Button button, Context context,String id,
			TextView listview_post_bar_homepage_layout_Praise_Count,TextView listview_post_bar_homepage_layout_comment_Count,RelativeLayout listview_post_bar_homepage_layout_Praise_layout) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Button.class,Context.class,String.class,
					TextView.class,TextView.class,RelativeLayout.class);
			constructor.newInstance(button,context,id,listview_post_bar_homepage_layout_Praise_Count,
					listview_post_bar_homepage_layout_comment_Count,listview_post_bar_homepage_layout_Praise_layout);

		} catch (Exception e) {
			 // Like two other overloads, this one reports failures; the rest
			 // give no sign when the target is not created.
			 e.printStackTrace();
		}

	}

	/**
	 * Sits beside the (ImageView, Context, String, String) and (ImageView, String, String,
	 * Context) overloads. Java chooses among them at compile time from the argument count and the
	 * position of the Context, and each one then asks for its matching target signature.
	 */
	public SQDViewSetOnClickReflection(String classPathString, ImageView imageview,
			Context context,String id ) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(ImageView.class,Context.class,String.class);
			constructor.newInstance(imageview,context,id);
		} catch (Exception e) {
		}

	}

	public SQDViewSetOnClickReflection(String classPathString, ImageView imageview,
			Context context,String id,String title ) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(ImageView.class,Context.class,String.class,String.class);
			constructor.newInstance(imageview,context,id,title);
		} catch (Exception e) {
		}

	}

	/**
	 * TextView counterpart of the previous overload. A target class may declare both forms, and
	 * each wrapper reaches only its own.
	 */
	public SQDViewSetOnClickReflection(String classPathString, TextView textView,
			Context context,String id,String title ) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(TextView.class,Context.class,String.class,String.class);
			constructor.newInstance(textView,context,id,title);
		} catch (Exception e) {
		}

	}

	public SQDViewSetOnClickReflection(String classPathString, ImageView imageview,
									   String id, String typeId ,Context context) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(ImageView.class,String.class,String.class,Context.class);
			constructor.newInstance(imageview,id,typeId,context);
		} catch (Exception e) {
		}

	}

	/**
	 * The target must take a primitive int style followed by the login parameters object. A null
	 * sqdUserLogin is passed through as null.
	 */
	public SQDViewSetOnClickReflection(String classPathString, ImageView imageview,
	 Context context,int style,SQDUserLoginParameters sqdUserLogin ) {
		// Written on every call before the class lookup, so it appears even when creation later
		// fails.
		Log.v(TAG, "SQDViewSetOnClickReflection");
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(ImageView.class,Context.class,
					int.class,SQDUserLoginParameters.class);
			constructor.newInstance(imageview,context,style,sqdUserLogin);
		} catch (Exception e) {
		}
	}

	/**
	 * Looks for (Button, Context, EditText). This differs from the two-argument Button overload
	 * below and from the multi-EditText ones only by count, so each target arity needs its own
	 * matching constructor.
	 */
	public SQDViewSetOnClickReflection(String classPathString, Button button,
			Context context, EditText activity_registered_layout_verification_EditText) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Button.class,Context.class,EditText.class);
			constructor.newInstance(button,context,activity_registered_layout_verification_EditText);
		} catch (Exception e) {
		}

	}

	public SQDViewSetOnClickReflection(String classPathString, Button button,
			Context context) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Button.class,Context.class);
			constructor.newInstance(button,context);
		} catch (Exception e) {
		}

	}

	/**
	 * The five EditText arguments are forwarded in the order given. The target sees them only by
	 * position, so it must expect them in the same order as these parameter names.
	 */
	public SQDViewSetOnClickReflection(String classPathString, Button button,
						Context context,EditText activity_registered_layout_tel_EditText,EditText activity_registered_layout_verification_EditText,EditText activity_registered_layout_login_password_EditText,
									   EditText activity_registered_layout_confirm_password_EditText,
									   EditText activity_registered_layout_Invitation_EditText) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Button.class,Context.class,
					EditText.class,EditText.class,EditText.class,EditText.class,EditText.class);
			constructor.newInstance(button,context,
					activity_registered_layout_tel_EditText,
					activity_registered_layout_verification_EditText,
					activity_registered_layout_login_password_EditText,
					activity_registered_layout_confirm_password_EditText,
					activity_registered_layout_Invitation_EditText
			);
		} catch (Exception e) {
		}

	}

	
	/**
	 * All four text parameters are declared EditText here, so the target constructor must declare
	 * EditText for each of them.
	 */
	public SQDViewSetOnClickReflection(String classPathString, Button activity_new_receiving_address_layout_newaddress_button,
			Context context,EditText activity_new_receiving_address_layout_Nickname_EditText,EditText activity_new_receiving_address_layout_tel_EditText,
			EditText activity_new_receiving_address_layout_location_TextView,EditText activity_new_receiving_address_layout_address_TextView) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Button.class,Context.class,
					EditText.class,EditText.class,EditText.class,EditText.class);
			constructor.newInstance(activity_new_receiving_address_layout_newaddress_button,context,activity_new_receiving_address_layout_Nickname_EditText,
					activity_new_receiving_address_layout_tel_EditText,activity_new_receiving_address_layout_location_TextView,activity_new_receiving_address_layout_address_TextView
			);
		} catch (Exception e) {
		}

	}

	/**
	 * Shares its first four types with the seven-argument overload below. The extra RelativeLayout
	 * and String there select a different target constructor, so a target that supports both forms
	 * must declare both.
	 */
	public SQDViewSetOnClickReflection(String classPathString, Button button,
			Context context,EditText activity_login_layout_tel_EditText,EditText activity_login_layout_password_EditText) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Button.class,Context.class,
					EditText.class,EditText.class);
			constructor.newInstance(button,context,
					activity_login_layout_tel_EditText,
					activity_login_layout_password_EditText
			);
		} catch (Exception e) {
		}

	}

	/**
	 * Context comes first here, unlike most Button or ImageView overloads, so a target written
	 * with the view first is not found.
	 */
	public SQDViewSetOnClickReflection(String classPathString,Context context,ImageView imageView,RelativeLayout activity_user_layout_user_logined,LinearLayout activity_user_layout_user_unlogin,
			RelativeLayout activity_user_layout_unlogin_button_layout) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Context.class,ImageView.class,RelativeLayout.class,LinearLayout.class,RelativeLayout.class);
			constructor.newInstance(context,imageView,activity_user_layout_user_logined,activity_user_layout_user_unlogin,
					activity_user_layout_unlogin_button_layout
			);
		} catch (Exception e) {
			// Failures here go to standard error with a stack trace, not to the tag used by the
			// first overload.
			e.printStackTrace();
		}

	}

	/**
	 * The types mix EditText and TextView, and the lookup requires this exact mix. A target that
	 * declares all five fields as TextView would not match, even though EditText extends TextView.
	 */
	public SQDViewSetOnClickReflection(String classPathString,Context context,Button listview_user_perfectdata_layout_save_button,
						EditText listview_user_perfectdata_layout_Nickname_EditText,
						TextView  listview_user_perfectdata_layout_Birthday_TextView,
						TextView listview_user_perfectdata_layout_Gender_TextView,
						EditText listview_user_perfectdata_layout_location_TextView) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Context.class,Button.class,EditText.class,
					TextView.class,TextView.class,EditText.class);
			constructor.newInstance(context,listview_user_perfectdata_layout_save_button,
					listview_user_perfectdata_layout_Nickname_EditText,
					listview_user_perfectdata_layout_Birthday_TextView,
					listview_user_perfectdata_layout_Gender_TextView,
					listview_user_perfectdata_layout_location_TextView
			);
		} catch (Exception e) {
		}

	}

	/**
	 * The jsoncallback string is the last parameter and is forwarded without change, after the
	 * loading layout.
	 */
	public SQDViewSetOnClickReflection(String classPathString,Button button,
							Context context,EditText activity_login_layout_tel_EditText,EditText activity_login_layout_password_EditText,RelativeLayout login_loading_layout, String jsoncallback) {
		try {
			Class<?> clazz = Class.forName(classPathString);
			// 这个地方就是传的参数
			Constructor<?> constructor = clazz.getConstructor(Button.class,Context.class,
					EditText.class,EditText.class,RelativeLayout.class, String.class);
			constructor.newInstance(button,context,
					activity_login_layout_tel_EditText,
					activity_login_layout_password_EditText,
					login_loading_layout, jsoncallback
			);
		} catch (Exception e) {
		}

	}

}
