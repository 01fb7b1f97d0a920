package com.selravel.smartqingdao.logical;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the birthday. The picker opens at the date the field shows ("yyyy-MM-dd"), or at today
 * when it shows none; the date picked is written back in the same form.
 */
public class SQDDisplayBirthDateDialogLogical
{
	private TextView date_tv;

	/**
	 * Building the object shows the picker at once.
	 */
	public SQDDisplayBirthDateDialogLogical(TextView date_tv, Context context)
	{
		this.date_tv = date_tv;
		Calendar calendar = Calendar.getInstance();
		try
		{
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date_tv.getText().toString()));
		} catch (Exception e)
		{
		}
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				SQDDisplayBirthDateDialogLogical.this.date_tv.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year,
						monthOfYear + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
