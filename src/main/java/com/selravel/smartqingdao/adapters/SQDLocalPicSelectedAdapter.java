package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.List;

/**
 * The pictures chosen for a post, shown as square cells a fifth of the screen wide, so a row of
 * the grid holds up to five.
 */
public class SQDLocalPicSelectedAdapter extends SQDLocalPicAdapter {

	private final int cellSize;

	public SQDLocalPicSelectedAdapter(Context context, List<Bitmap> imgsList, Display display) {
		super(context, imgsList);
		cellSize = display.getWidth() / 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
		return view;
	}
}
