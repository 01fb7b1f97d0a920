package com.pelleRio.afinal.activity;

import java.lang.reflect.Field;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.pelleRio.afinal.annotation.view.ViewInject;

/**
 * An Activity whose setContentView fills every field marked with {@link ViewInject}, in its own
 * class and in the classes between it and FinalActivity, with the view of the given id. A field
 * whose id is not in the content view is set to null.
 */
public class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initInjectedView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initInjectedView();
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		super.setContentView(view, params);
		initInjectedView();
	}

	private void initInjectedView() {
		for (Class<?> c = getClass(); c != FinalActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				field.setAccessible(true);
				try {
					field.set(this, findViewById(inject.id()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(field.toString(), e);
				}
			}
		}
	}
}
