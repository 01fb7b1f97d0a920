/*
 * Drives a settings list whose rows are the strings in `SQDConstant.SQDListSetUpItem`, reusing row
 * views through a `ViewHolder` stored as each row's tag. For each row, `getView` sets the title
 * and then shows one trailing widget: a size text for the row equal to the array's second entry, a
 * slide switch for "推送设置", or an arrow for the rest. The size row's `TextView` is also written
 * into the shared static `SQDConstant.SQDBufferTextView`. Every switch takes its state from
 * `SQDConstant.SlideSwitchPushValueString` on each bind. `method()` is independent of the list and
 * only logs this app's traffic on a mobile or Wi-Fi connection.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.listeners.SQDSViewSetSlideListener;
import com.selravel.smartqingdao.utils.SQDFileSizeUtil;
import com.selravel.smartqingdao.views.SQDSlideSwitch;

public class SQDSetUpListAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Overwritten on every getView call, so it only refers to the row currently being bound.
	 */
	ViewHolder holder = null;

	public SQDSetUpListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return SQDConstant.SQDListSetUpItem.length;
	}

	@Override
	public Object getItem(int arg0) {
		return SQDConstant.SQDListSetUpItem[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_setup_layout, null);
			holder = new ViewHolder();
			// The holder is stored as the tag so that a recycled view gets its looked-up children
			// back in the else branch.
			convertView.setTag(holder);
			holder.listview_myMessageList_item_text = (TextView) convertView.findViewById(R.id.listview_user_item_text);
			holder.listview_myMessageList_item_arrow = (ImageView) convertView.findViewById(R.id.listview_user_item_arrow);
			holder.push_SlideSwitch = (SQDSlideSwitch) convertView.findViewById(R.id.listview_setup_layout_push_slideSwitch);
			holder.listview_user_item_text_message = (TextView) convertView.findViewById(R.id.listview_user_item_text_message);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.listview_myMessageList_item_text.setText(SQDConstant.SQDListSetUpItem[position]);

		// This compares text, so any row whose text equals the second entry gets the size display;
		// the array needs at least two entries or this throws.
		if (SQDConstant.SQDListSetUpItem[position].equals(SQDConstant.SQDListSetUpItem[1])) {
			//提示信息
			holder.listview_myMessageList_item_arrow.setVisibility(View.GONE);
			holder.push_SlideSwitch.setVisibility(View.GONE);
			holder.listview_user_item_text_message.setVisibility(View.VISIBLE);

			//缓存提示
			SQDConstant.SQDBufferTextView = holder.listview_user_item_text_message;
			// Any exception from the size lookup is swallowed and leaves "0" as the displayed
			// text.
			String fileSize = "0";
			try {
				fileSize = SQDFileSizeUtil.getAutoFileOrFilesSize(SQDConstant.SaveFile+"/smartqd");
			} catch (Exception e) {

			}
			holder.listview_user_item_text_message.setText(fileSize);
		} else {
			// Rows are recycled, so each branch sets all three visibilities; otherwise a view last
			// used for the size row would keep its text visible.
			holder.listview_myMessageList_item_arrow.setVisibility(View.VISIBLE);
			holder.listview_user_item_text_message.setVisibility(View.GONE);
			holder.push_SlideSwitch.setVisibility(View.GONE);
		}

		// Runs after the if/else on purpose: it overrides that branch's arrow and switch choice
		// for the push row only.
		if (SQDConstant.SQDListSetUpItem[position].equals("推送设置")) {
			holder.push_SlideSwitch.setVisibility(View.VISIBLE);
			holder.listview_myMessageList_item_arrow.setVisibility(View.GONE);
		}

		// An empty value or "1" means on, and any other value means off; this is applied to every
		// row's switch, hidden or not.
		if (SQDConstant.SlideSwitchPushValueString.equals("") || SQDConstant.SlideSwitchPushValueString.equals("1")) {
			// 默认为打开
			holder.push_SlideSwitch.setState(true);
		} else {
			holder.push_SlideSwitch.setState(false);
		}

		// Built only for what its constructor does with the switch; the object itself is not kept,
		// and a new one is made on every bind.
		new SQDSViewSetSlideListener(holder.push_SlideSwitch, context);

		return convertView;
	}

	static class ViewHolder {
		TextView listview_myMessageList_item_text;
		ImageView listview_myMessageList_item_arrow;
		SQDSlideSwitch push_SlideSwitch;
		//消息提示
		TextView listview_user_item_text_message;
	}

	/**
	 * Does nothing unless there is an active network that reports itself available; the mobile and
	 * Wi-Fi branches then print only when the package name matches the literal.
	 */
	public void method() {
		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		ApplicationInfo info = context.getApplicationInfo();
		NetworkInfo netinfo = connectMgr.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isAvailable()) {

			System.out.println("========================");

			/**
			 * 判断是否为mobile网络
			 */
			if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// 获取等包名
				System.out.println(info.packageName);
				String pn = info.packageName;
				if (pn.equals("com.example.demo") || pn == "com.example.demo") {
					int uid = info.uid;
					System.out.println(uid + ".............");
					// The total is received plus sent bytes for the app's uid, as counted by
					// `TrafficStats` since boot.
					System.out.println("所消耗2G/3G流量" + (TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid)));
				}

			}
			/**
			 * 通过判断是否是WIFI
			 */
			if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
				// 获取等包名
				System.out.println(info.packageName);
				String pn = info.packageName;
				if (pn.equals("com.example.demo") || pn == "com.example.demo") {
					int uid = info.uid;
					System.out.println(uid + ".............");
					System.out.println(TrafficStats.getUidRxBytes(uid));
					System.out.println(TrafficStats.getUidTxBytes(uid));
					// 总流量(上行+下行)
					System.out.println("所消耗的wifi的流量=" + (TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid)));
				}
			}
		}
	}

}
