/*
 * Builds an AlertDialog, shows it, then puts a custom layout on its window and wires the layout's
 * two buttons. The delete request runs only from the OK button.
 */
package com.selravel.smartqingdao.logical;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.utils.SQDHttpUtils;

/**
 * Asks before a delivery address is deleted. OK deletes the address with the given id, after
 * which the address list reloads; cancel leaves it.
 */
public class SQDDisPlayDeleteDialogLogical
{

	public SQDDisPlayDeleteDialogLogical(final Context context, final String id)
	{
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// A tap outside the dialog does not close it; the buttons do.
		dlg.setCanceledOnTouchOutside(false);
		// The layout is set on the window only after show(), so the dialog's own content set-up
		// does not replace it.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_login_layout);
		TextView view = (TextView) window.findViewById(R.id.dialog_title_texview);
		view.setText("确定删除该收货地址?");
		Button ok = (Button) window.findViewById(R.id.dialog_btn_ok);
		ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog closes first, and then the address id goes to the asynchronous
				// request together with the context.
				dlg.dismiss();
				SQDHttpUtils.asynGet(context, id);
			}
		});

		Button cancel = (Button) window.findViewById(R.id.dialog_btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Closes the dialog without sending any request.
				dlg.cancel();
			}
		});
	}
}
