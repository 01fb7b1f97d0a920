/*
 * Shows a bottom-aligned dialog as soon as the object is constructed, with a wheel for picking the
 * sex shown in date_tv. Each wheel selection writes straight into date_tv. Cancel closes the
 * dialog but keeps any text the wheel already wrote. Confirm fills in "男" when the field is still
 * empty or holds "保密", then closes the dialog.
 */
package com.selravel.smartqingdao.logical;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.views.SelectSexWheelView;

import java.util.Arrays;
import java.util.List;

//处理性别数据
public class SQDDisplaySexDialogLogical
{

	private TextView date_tv;
	private Context context;
	/**
	 * Arrays.asList returns a fixed-size list, so the wheel items can't be added to or removed
	 * from here.
	 */
	private List<String> mListItem = Arrays.asList("男", "女");

	public SQDDisplaySexDialogLogical(TextView date_tv,Context context)
	{
		this.date_tv = date_tv;
		this.context = context;
		SQDShowSexDialogDialog();
	}

	private void SQDShowSexDialogDialog()
	{
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		// The dialog is shown before its window content is replaced, so the custom layout isn't
		// overwritten by AlertDialog's default content.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_select_sex_layout);
		window.setGravity(Gravity.BOTTOM);
		SelectSexWheelView selectSexWheelView = (SelectSexWheelView) window
				.findViewById(R.id.dialog_select_sex_layout_wheelView);
		selectSexWheelView.setOffset(2);
		selectSexWheelView.setItems(mListItem);
		// The wheel starts on index 0, which is "男".
		selectSexWheelView.setSelection(0);
		selectSexWheelView.setOnWheelPickerListener(new SelectSexWheelView.OnWheelPickerListener()
		{
			@Override
			public void wheelSelect(int position,String content)
			{
				// The text changes live as the wheel moves, not only when confirm is pressed.
				date_tv.setText(content);
			}

		});
		Button ok = (Button) window.findViewById(R.id.dialog_select_sex_layout_confirm_btn);
		ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Confirming without a wheel callback having set the text would leave "" or "保密".
				// Mapping both to "男" makes the result match the wheel's starting item.
				if (date_tv.getText().toString().equals("") || date_tv.getText().toString().equals("保密"))
				{
					date_tv.setText("男");
				}
				dlg.dismiss();
			}
		});

		Button cancel = (Button) window.findViewById(R.id.dialog_select_sex_layout_cancel_btn);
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
