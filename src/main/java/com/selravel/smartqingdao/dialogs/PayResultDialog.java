/*
 * Shows a payment result dialog. The constructor stores the message, the button text and the
 * success flag, and onCreate builds the view from them. The title icon and title text switch
 * between a success form and a failure form. Tapping the button calls a ClickListenerInterface
 * that the caller sets with setClicklistener.
 */
package com.selravel.smartqingdao.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;

public class PayResultDialog extends Dialog{
    Context context;
    /**
     * Picks the success icon and title (true) or the failure ones (false) in init().
     */
    boolean result;
    ClickListenerInterface clickListenerInterface;
   String content;
    String btntext;
    public PayResultDialog(Context context,String content,String btntext,boolean result) {
        super(context, R.style.dialog_custom_theme);
        this.content=content;
        this.context=context;
        this.btntext=btntext;
        this.result=result;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

   private void init() {
       View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_success_layout, null);
       setContentView(view);
       ImageView title_icon = (ImageView) view.findViewById(R.id.title_icon);
       TextView title_name = (TextView) view.findViewById(R.id.title_name);
       TextView tvContent = (TextView) view.findViewById(R.id.dialog_content);
       TextView tvYes = (TextView) view.findViewById(R.id.dialog_yes);
       if (result) {
           title_icon.setBackgroundResource(R.drawable.succeed_phone);
           title_name.setText("支付成功");
       } else {
           title_icon.setBackgroundResource(R.drawable.fail_phone);
           title_name.setText("支付失败");
       }
       tvContent.setText(content);
       tvYes.setText(btntext);
       tvYes.setOnClickListener(new clickListener());
       Window dialogWin = getWindow();
       WindowManager.LayoutParams lp = dialogWin.getAttributes();
       // With a screen 1080 pixels wide, the dialog width becomes (int)(1080 * 0.8) = 864 pixels;
       // the height stays as the window already has it.
       DisplayMetrics d = context.getResources().getDisplayMetrics();
       lp.width = (int) (d.widthPixels * 0.8);  //宽度为屏幕宽度的80%
       dialogWin.setAttributes(lp);
   }

    /**
     * Set this before the user can tap: onClick calls doYes() on this field with no null check.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
	this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Reacts only to the dialog_yes view. It doesn't dismiss the dialog, so closing it is left to
     * doYes().
     */
    private class clickListener implements View.OnClickListener {
	@Override
        public void onClick(View v) {
	    int id = v.getId();
	    switch (id) {
	    case R.id.dialog_yes:
		clickListenerInterface.doYes();
		break;
	    }
        }
    }

    public interface ClickListenerInterface {
        public void doYes();
    }
}
