/*
 * Shows a one-button message dialog built entirely in code. A centered message sits above a
 * red-tinted button in a white panel 80% of the screen wide. The message and button text are fixed
 * at construction and read once, in init. Tapping the button only forwards to the listener's
 * doYes.
 */
package com.selravel.smartqingdao.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.utils.CommonUtils;

/**
 * A message with one button; what the button does is up to the caller's listener.
 */
public class SimpleContentYesDialog extends Dialog {
	/**
	 * Kept as an Activity, but init only uses it as a Context for views, dp conversion and display
	 * metrics.
	 */
	Activity context;
	String content;
	String btntext;
	ClickListenerInterface clickListenerInterface;

	public SimpleContentYesDialog(Activity context, String content, String btntext) {
		super(context, R.style.dialog_custom_theme);
		this.context = context;
		this.content = content;
		this.btntext = btntext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		int pad = CommonUtils.dip2px(context, 16);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xffffffff);
		TextView tvContent = new TextView(context);
		tvContent.setText(content);
		tvContent.setTextSize(16f);
		tvContent.setTextColor(0xff333333);
		tvContent.setGravity(Gravity.CENTER);
		// Twice the normal padding above and below sets the message apart from the button. If pad
		// comes out as 48 pixels, that is 96 pixels each way.
		tvContent.setPadding(pad, pad * 2, pad, pad * 2);
		root.addView(tvContent);
		TextView tvYes = new TextView(context);
		tvYes.setText(btntext);
		tvYes.setTextSize(16f);
		tvYes.setTextColor(0xffe84e40);
		tvYes.setGravity(Gravity.CENTER);
		tvYes.setPadding(pad, pad, pad, pad);
		tvYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No null check, so the listener must be set via setClicklistener before the tap.
				clickListenerInterface.doYes();
			}
		});
		root.addView(tvYes);
		setContentView(root);
		Window dialogWin = getWindow();
		WindowManager.LayoutParams lp = dialogWin.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWin.setAttributes(lp);
	}

	/** Must be set before the button is tapped. */
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	public interface ClickListenerInterface {
		public void doYes();
	}
}
