package com.selravel.smartqingdao.views;

import android.content.Context;
import android.util.AttributeSet;

import com.qdxwView.slideSwitch.SlideSwitch;

/** The app's on/off switch (the push setting row): the library's SlideSwitch. */
public class SQDSlideSwitch extends SlideSwitch {

	public SQDSlideSwitch(Context context) {
		super(context);
	}

	public SQDSlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
