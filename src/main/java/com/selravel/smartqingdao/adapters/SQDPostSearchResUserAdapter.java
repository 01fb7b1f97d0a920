/*
 * Shows matching users in search results as an avatar plus a user name with the keyword
 * highlighted in red. Rows are recycled through a ViewHolder kept as the view tag. Avatars are
 * loaded into each row's image view by the shared finalBitmap from SQDConstant.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.UserInfoModel;

import java.util.ArrayList;

public class SQDPostSearchResUserAdapter extends BaseAdapter {
	Context context;
	ViewHolder holder;
	ArrayList<UserInfoModel> list = null;
	String keyword="";
	/**
	 * Keeps the caller's list as is, so later changes to it show up through getCount and getView.
	 */
	public SQDPostSearchResUserAdapter(Context _context,ArrayList<UserInfoModel> _list,String _keyword){
		context = _context;
		list = _list;
		keyword = _keyword;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View rootview, ViewGroup parent) {
		// A new row inflates the layout and caches both views in the tagged holder; a recycled row
		// reads the holder back.
		if(rootview==null){
			holder = new ViewHolder();
			rootview = LayoutInflater.from(context).inflate(R.layout.listviewitem_post_search_user_item, null);
			holder.user_head = (ImageView) rootview.findViewById(R.id.user_head);
			holder.user_name = (TextView) rootview.findViewById(R.id.user_name);
			rootview.setTag(holder);
		}else{
			holder = (ViewHolder) rootview.getTag();
		}
		
		// Display image from http server
		SQDConstant.finalBitmap.display(holder.user_head,list.get(position).getUserphoto());
		
		String name = list.get(position).getUsername();
		// Same highlight as in post results: each exact match of keyword is wrapped in a red font
		// tag before Html.fromHtml renders it.
		name = name.replace(keyword, "<font color=\"red\">"+keyword+"</font>");
		holder.user_name.setText(Html.fromHtml(name));
		
		return rootview;
	}

	static class ViewHolder{
		ImageView user_head;
		TextView user_name;
	}
}
