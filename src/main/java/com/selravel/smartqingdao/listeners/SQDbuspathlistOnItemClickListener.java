package com.selravel.smartqingdao.listeners;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.selravel.smartqingdao.SQDRealBusTransferDetailActivity;

/**
 * A tap on a found bus route opens its details. type names the result list the route is in
 * (0 fastest, 2 fewest changes, 3 least walking), the detail screen reads it with the position
 * under "type" and "position".
 */
public class SQDbuspathlistOnItemClickListener implements AdapterView.OnItemClickListener {
	int type;
	FragmentActivity activity;

	public SQDbuspathlistOnItemClickListener(int type, FragmentActivity activity) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, SQDRealBusTransferDetailActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}
}
