/*
 * Builds a yes/no confirmation dialog in code. A centered question sits over a horizontal row
 * holding the no button on the left and the yes button on the right. Both buttons come from the
 * button helper and differ only in text and colour. Their handlers forward to doNo or doYes on the
 * listener set by setClicklistener. The panel is white and sized to 80% of the screen width once
 * the content view is in place.
 */
package com.selravel.smartqingdao.dialogs;

import android.app.Dialog;
import android.content.Context;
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
 * A question with a yes and a no button side by side; the caller's listener decides what each
 * does.
 */
public class SimpleContentYesNoDialog extends Dialog {
	Context context;
	String content;
	String yestext;
	String notext;
	ClickListenerInterface clickListenerInterface;

	public SimpleContentYesNoDialog(Context context, String content, String yestext, String notext) {
		super(context, R.style.dialog_custom_theme);
		this.context = context;
		this.content = content;
		this.yestext = yestext;
		this.notext = notext;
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
		tvContent.setPadding(pad, pad * 2, pad, pad * 2);
		root.addView(tvContent);
		// Row for the two buttons. The order of the addView calls below puts no before yes.
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		TextView tvNo = button(notext, 0xff666666, pad);
		tvNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListenerInterface.doNo();
			}
		});
		TextView tvYes = button(yestext, 0xffe84e40, pad);
		tvYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListenerInterface.doYes();
			}
		});
		// Width 0 with weight 1 on both children splits the row equally, whatever the text length.
		// A row 864 pixels wide gives each button 432 pixels.
		buttons.addView(tvNo, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		buttons.addView(tvYes, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(buttons);
		setContentView(root);
		Window dialogWin = getWindow();
		WindowManager.LayoutParams lp = dialogWin.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// Same 80% width rule as the other dialogs, applied after setContentView has filled the
		// window.
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWin.setAttributes(lp);
	}

	/**
	 * Shared styling for both buttons; the caller attaches the click handler afterwards.
	 */
	private TextView button(String text, int color, int pad) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(16f);
		tv.setTextColor(color);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(pad, pad, pad, pad);
		return tv;
	}

	/** Must be set before a button is tapped. */
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	public interface ClickListenerInterface {
		public void doYes();

		public void doNo();
	}
}
