/*
 * Lists point-history entries from a single model, with each row showing a rule name, a creation
 * time and a signed, coloured score. getCount and getItem read the model's data list, and getCount
 * returns zero rows while that list is null. While binding a row, getView also writes the model's
 * total score into a TextView held by the application object. That label is therefore rewritten
 * each time any row is drawn.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDIntegralDetailOneModel;

public class SQDIntegralDetailAdapter extends BaseAdapter {
	public Context context;
	/**
	 * The holder is a field shared across calls and only describes the row being bound by the
	 * current getView.
	 */
	ViewHolder holder = null;
	SQDIntegralDetailOneModel oneLayerModel;
	SQDApplication app;

	public SQDIntegralDetailAdapter(Context context, SQDIntegralDetailOneModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	@Override
	public int getCount() {
		return oneLayerModel.getData() != null ? oneLayerModel.getData().size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return oneLayerModel.getData().get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_intergral_detail_layout, null);
			holder = new ViewHolder();
			// The tag is set before the lookups. It holds the same holder object, so the fields
			// filled in below are still reached through the tag later.
			convertView.setTag(holder);

			holder.listview_integral_detail_layout_one_TextView = (TextView) convertView
					.findViewById(R.id.listview_integral_detail_layout_one_TextView);
			holder.listview_integral_detail_layout_one_time = (TextView) convertView
					.findViewById(R.id.listview_integral_detail_layout_one_time);
			holder.listview_integral_detail_layout_one_score = (TextView) convertView
					.findViewById(R.id.listview_integral_detail_layout_one_score);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
			if (oneLayerModel.getData() != null) {
				holder.listview_integral_detail_layout_one_TextView
						.setText(oneLayerModel.getData().get(position).getRulename());
				holder.listview_integral_detail_layout_one_time
						.setText(oneLayerModel.getData().get(position).getCreatetime());
				// The score text gets a "+" prefix unless it already carries a minus sign.
				String score = oneLayerModel.getData().get(position).getScore();
				holder.listview_integral_detail_layout_one_score
						.setText(score.contains("-") ? score : "+" + score);

				// This sign test matches the text above: scores without "-" use R.color.green, and
				// those with it use R.color.list_green.
				if (!oneLayerModel.getData().get(position).getScore().contains("-")) {
					holder.listview_integral_detail_layout_one_score
							.setTextColor(context.getResources().getColor(R.color.green));
				} else {
					holder.listview_integral_detail_layout_one_score
							.setTextColor(context.getResources().getColor(R.color.list_green));
				}
				// The application must already hold the total-score view, because it is
				// dereferenced on every bound row.
				app = (SQDApplication) context.getApplicationContext();
				app.getActivity_integral_detail_layout_total_score().setText(oneLayerModel.getTotalscore());
			}
		
		return convertView;
	}

	static class ViewHolder {
		TextView listview_integral_detail_layout_one_TextView;
		TextView listview_integral_detail_layout_one_time;
		TextView listview_integral_detail_layout_one_score;
	}
}
