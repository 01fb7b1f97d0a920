/*
 * Shows a list of in-memory bitmaps as picture cells, one bitmap per position. The two-argument
 * constructor takes the context and the list. The no-argument constructor leaves both unset, and
 * getView then takes its inflater from the parent view's context the first time it inflates a
 * cell. setImgsList replaces the list reference, and a null list gives zero cells.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selravel.smartqingdao.R;

import java.util.List;

public class SQDLocalPicAdapter extends BaseAdapter {
	private Context context;
	private List<Bitmap> imgsList;
	private LayoutInflater mInflater;

	public SQDLocalPicAdapter() {
		// The context field is still null when this runs, so mInflater always starts as null with
		// this constructor.
		mInflater = context == null ? null : (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public SQDLocalPicAdapter(Context context, List<Bitmap> imgsList) {
		this.context = context;
		this.imgsList = imgsList;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return imgsList == null ? 0 : imgsList.size();
	}

	@Override
	public Object getItem(int position) {
		return imgsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocalSelPictViewHolder mLocalSelPictViewHolder = null;
		if (convertView == null) {
			if (mInflater == null) {
				// The inflater is created lazily for adapters built without a context. Later cells
				// reuse it.
				mInflater = LayoutInflater.from(parent.getContext());
			}
			convertView = (FrameLayout) mInflater.inflate(
					R.layout.activity_write_weibo_local_sel_pic, null);
			mLocalSelPictViewHolder = new LocalSelPictViewHolder();
			mLocalSelPictViewHolder.local_sel_imageview = (ImageView) convertView
					.findViewById(R.id.local_sel_imageview);
			mLocalSelPictViewHolder.sel = (ImageView) convertView
					.findViewById(R.id.sel);
			convertView.setTag(mLocalSelPictViewHolder);
		} else {
			mLocalSelPictViewHolder = (LocalSelPictViewHolder) convertView
					.getTag();
		}
		// Only the main image is bound. The sel view is looked up but not changed here.
		mLocalSelPictViewHolder.local_sel_imageview.setImageBitmap(imgsList
				.get(position));
		return convertView;
	}

	final class LocalSelPictViewHolder {

		ImageView local_sel_imageview;
		ImageView sel;

	}

	public List<Bitmap> getImgsList() {
		return imgsList;
	}

	public void setImgsList(List<Bitmap> imgsList) {
		this.imgsList = imgsList;
	}

}
