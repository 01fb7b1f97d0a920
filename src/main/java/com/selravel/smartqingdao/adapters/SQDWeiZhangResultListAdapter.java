/*
 * Lists violation records from an SQDWeiZhangResultModel, followed by one centred footer row that
 * shows the result's create time as the update time. The record count is fixed at construction,
 * and getView sends every position at or past it to the footer.
 */
package com.selravel.smartqingdao.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.models.SQDWeiZhangResultListItemModel;
import com.selravel.smartqingdao.models.SQDWeiZhangResultModel;

@SuppressLint("NewApi")
public class SQDWeiZhangResultListAdapter extends BaseAdapter {
	Context context;
	SQDWeiZhangResultModel resultmodel;
	int count;

	public SQDWeiZhangResultListAdapter(Context context,
			SQDWeiZhangResultModel resultmodel) {
		this.context = context;
		this.resultmodel = resultmodel;

		// Read only once, so records added to resultmodel.data later are not counted. With 3
		// records, getCount gives 4.
		count = resultmodel.data.size();
	}

	@Override
	public int getCount() {
		// 额外一行用于显示更新时间
		return count + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		View v = null;
		// Example: with 3 records, positions 0 to 2 are record rows and position 3 is the footer.
		// contentView is never reused, so each call builds a new view and a footer TextView is
		// never handed back as a record row.
		if (position >= count) {
			TextView textView = new TextView(context);
			textView.setText("\n" + "更新时间：" + resultmodel.getCreate_time()
					+ "\n");
			textView.setTextSize(12);
			textView.setGravity(Gravity.CENTER);
			v = textView;

		} else {
			v = LayoutInflater.from(context).inflate(
					R.layout.activity_weizhang_result_record_list_item, null);
			SQDWeiZhangResultListItemModel data = resultmodel.data.get(position);

			TextView time = (TextView) v
					.findViewById(R.id.weizhang_record_item_time_txt);
			TextView location = (TextView) v
					.findViewById(R.id.weizhang_record_item_location_txt);
			TextView reason = (TextView) v
					.findViewById(R.id.weizhang_record_item_reason_txt);
			TextView pay = (TextView) v
					.findViewById(R.id.weizhang_record_item_pay_txt);
			TextView score = (TextView) v
					.findViewById(R.id.weizhang_record_item_score_txt);

			time.setText(data.getCreate_time());
			location.setText(data.getOccur_area());
			reason.setText(data.getInfo());
			// The amount is prefixed with the ¥ sign.
			pay.setText("\u00a5" + data.getMoney());
			score.setText(data.getFen());
		}

		return v;
	}

}
