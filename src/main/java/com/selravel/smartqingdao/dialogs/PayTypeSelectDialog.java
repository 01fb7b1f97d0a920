/*
 * Builds the payment-choice dialog in code rather than from a layout. A title row and two tappable
 * rows are stacked in a white vertical panel, and the window is sized to 80% of the screen width.
 * Each row's click handler only forwards its fixed number to the listener stored by
 * setClickListener.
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
 * Asks how to pay: item 1 is Alipay, item 2 WeChat. The chosen item goes to the caller's
 * listener, which pays and closes the dialog.
 */
public class PayTypeSelectDialog extends Dialog {
	Context context;
	ClickListenerInterface clickListenerInterface;

	public PayTypeSelectDialog(Context context) {
		super(context, R.style.dialog_custom_theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// 16 dp converted to pixels, used as the padding on every side of the title and of both
		// rows.
		int pad = CommonUtils.dip2px(context, 16);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xffffffff);
		TextView title = new TextView(context);
		title.setText("选择支付方式");
		title.setTextSize(16f);
		title.setTextColor(0xff333333);
		title.setGravity(Gravity.CENTER);
		title.setPadding(pad, pad, pad, pad);
		root.addView(title);
		root.addView(item("支付宝支付", 1, pad));
		root.addView(item("微信支付", 2, pad));
		setContentView(root);
		Window dialogWin = getWindow();
		WindowManager.LayoutParams lp = dialogWin.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// Set on the window's own attributes after setContentView, and only the width changes. A
		// 1080-pixel-wide screen gives (int) 864.0 = 864 pixels.
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWin.setAttributes(lp);
	}

	/**
	 * Builds one row styled like the title. item is final so the click handler can capture it.
	 */
	private TextView item(String text, final int item, int pad) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(16f);
		tv.setTextColor(0xff333333);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(pad, pad, pad, pad);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There is no null check, so tapping before a listener is set throws
				// NullPointerException.
				clickListenerInterface.dowork(item);
			}
		});
		return tv;
	}

	/** Must be set before an item is tapped. */
	public void setClickListener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	public interface ClickListenerInterface {
		public void dowork(int item);
	}
}
