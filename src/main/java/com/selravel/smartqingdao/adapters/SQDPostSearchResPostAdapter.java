/*
 * Shows post search results as list rows with each post's title, content and author nickname.
 * Every occurrence of the search keyword in the title and content is wrapped in a red font tag.
 * The count and items come straight from the result model's data list, read again on each call.
 * Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.models.GetPostBarResultModel;

public class SQDPostSearchResPostAdapter extends BaseAdapter{
	
	Context context;
	GetPostBarResultModel data;
	LayoutInflater inflater;
	ViewHolder holder;
	/**
	 * Text matched in titles and content; matching is an exact, case-sensitive substring replace.
	 */
	String keyword = "";
	
	public SQDPostSearchResPostAdapter(Context _context,GetPostBarResultModel _data,String _keyword){
		context = _context;
		data = _data;
		inflater=LayoutInflater.from(context);
		keyword = _keyword;
	}
	
	@Override
	public int getCount() {
		return data.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return data.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout and caches its three text views in a holder set as the
		// tag; a recycled row only reads that holder back.
		if(convertView==null){
			holder=new ViewHolder();
			convertView = inflater.inflate(R.layout.listviewitem_post_search_post_item, null);
			holder.post_title = (TextView) convertView.findViewById(R.id.post_title);
			holder.post_disc = (TextView) convertView.findViewById(R.id.post_disc);
			holder.post_nickname = (TextView) convertView.findViewById(R.id.post_nickname);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		String title = data.getData().get(position).getTitle();
		// String.replace wraps every match, and Html.fromHtml renders the tag as red text; for
		// keyword "bus", "bus stop bus" gets two red runs. Any other HTML-like text in the title
		// is parsed as well.
		title = title.replace(keyword, "<font color=\"red\">"+keyword+"</font>");
		holder.post_title.setText(Html.fromHtml(title));
		
		String content = data.getData().get(position).getContent();
		content = content.replace(keyword, "<font color=\"red\">"+keyword+"</font>");
		holder.post_disc.setText(Html.fromHtml(content));
		
		holder.post_nickname.setText(data.getData().get(position).getNickname());
		return convertView;
	}
	
	static class ViewHolder{
		TextView post_title;
		TextView post_disc;
		TextView post_nickname;
	}
}
