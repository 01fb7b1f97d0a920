/*
 * Shows a centered dialog with a text field and opens the soft keyboard as soon as the object is
 * constructed. On OK, the typed text and the current login token go to SQDHttpUtils.asynGet
 * together with the caller's textView, and the dialog closes. Cancel only closes it. Calling the
 * public InvitingDialog again opens another dialog.
 */
package com.selravel.smartqingdao.logical;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.utils.SQDHttpUtils;

public class SQDInvitingDialogLogical
{
	public Context context;
	TextView textView;
	SQDApplication app;

	public SQDInvitingDialogLogical(Context context,TextView textView)
	{
		this.context = context;
		this.textView = textView;
        InvitingDialog();
	}

	public void InvitingDialog()
	{
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		// The window is configured after show(), so the custom layout and flags apply to the
		// window the dialog has actually created.
		dlg.show();
		Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
		window.setContentView(R.layout.dialog_inviting_layout);
		// let the dialog take focus so the soft keyboard can show for the EditText
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// SOFT_INPUT_STATE_VISIBLE asks the keyboard to appear when the window gets focus, so the
		// user can type right away.
		dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final EditText editText = (EditText) window.findViewById(R.id.dialog_title_editText);
		TextView view = (TextView) window.findViewById(R.id.dialog_title_texview);

		Button ok = (Button) window.findViewById(R.id.dialog_btn_ok);
		ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The application and its login model are looked up at click time, not at
				// construction. The token sent is whichever one is current when OK is pressed, and
				// a logged-in model must exist then.
				app = (SQDApplication) context.getApplicationContext();
				// The text is sent exactly as typed, including an empty string.
				SQDHttpUtils.asynGet(context, editText.getText().toString(), app.getSQDLoginOneModel().getToken(),
						textView);
				// The dialog closes right after the request starts; it doesn't wait for the
				// asynchronous result.
				dlg.dismiss();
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
