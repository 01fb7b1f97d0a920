/*
 * Shows a logout confirmation dialog as soon as the object is constructed. Confirming closes it
 * and switches the three layouts to their logged-out state. It also blanks the stored user name,
 * head URL and ID in the "sqd_user_info" preferences and clears the login model held by the
 * application. Cancel only closes the dialog and changes nothing.
 */
package com.selravel.smartqingdao.logical;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;

public class SQDDisplayExitLoginDialog
{

	SQDApplication app;

	public SQDDisplayExitLoginDialog(final Context context,ImageView imageView,
			final RelativeLayout activity_user_layout_user_logined,
			final LinearLayout activity_user_layout_user_unlogin,
			final RelativeLayout activity_user_layout_unlogin_button_layout)
	{
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// Only outside taps are blocked; the back key can still cancel, since setCancelable is
		// left unchanged.
		dlg.setCanceledOnTouchOutside(false);
		// show() must come before setContentView. If the layout were set first, AlertDialog would
		// install its own default content over it when it is created.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_login_layout);
		TextView view = (TextView) window.findViewById(R.id.dialog_title_texview);
		Button ok = (Button) window.findViewById(R.id.dialog_btn_ok);
		ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dlg.dismiss();
				activity_user_layout_user_logined.setVisibility(View.GONE);
				activity_user_layout_user_unlogin.setVisibility(View.VISIBLE);
				activity_user_layout_unlogin_button_layout.setVisibility(View.VISIBLE);
				SharedPreferences sharedPreferences = context.getSharedPreferences("sqd_user_info",
						Context.MODE_PRIVATE);
				// Each key is written through its own editor and commit(), which is synchronous.
				// The keys are set to "" rather than removed, so readers get an empty string, not
				// their default value.
				sharedPreferences.edit().putString("userName", "").commit();
				sharedPreferences.edit().putString("userHeadUrl", "").commit();
				sharedPreferences.edit().putString("userID", "").commit();
				app = (SQDApplication) context.getApplicationContext();
				// This clears the in-memory login state. Later calls to getSQDLoginOneModel()
				// return null until something sets a new model.
				app.setSQDLoginOneModel(null);
			}
		});

		Button cancel = (Button) window.findViewById(R.id.dialog_btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dlg.cancel();
			}
		});
	}
}
