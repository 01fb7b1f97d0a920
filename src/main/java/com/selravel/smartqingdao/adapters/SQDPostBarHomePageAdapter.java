/*
 * Fills a list of posts from the rows in SQDPostBarListOneModel, inflating a fresh view on every
 * getView call. Each bind shows the author, time, title, content, a pinned marker, like and reply
 * counts, and up to three pictures. It also writes into application-wide state in SQDApplication:
 * the like flag for each post id, a refresh flag and a page map entry. When a picture is tapped,
 * the row's URL list is copied from homePageImageUrlMap into the application's list and
 * SQDPicDetailActivity opens at the tapped index. The comment area and like button are wired
 * through SQDViewSetOnClickReflection, which gets a listener class name, the post id and the views
 * involved.
 */
package com.selravel.smartqingdao.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDPicDetailActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.SQDPostBarListOneModel;
import com.selravel.smartqingdao.models.SQDPostBarListTwoModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SQDPostBarHomePageAdapter extends BaseAdapter {
	/**
	 * Shared by every getView call and replaced each time, so after a bind it points at the last
	 * row built; headImgAsyncTask reads it from here.
	 */
	ViewHolder holder = null;
	public Context context;
	SQDApplication app;
	SQDPostBarListOneModel oneLayerModel;
	int position;
	public Map<Integer, ImageView> postBarImageViewMapMap = new HashMap<Integer, ImageView>();
	/**
	 * Maps a row position to that row's picture URLs in display order, holding 1 to 3 entries.
	 * getView fills it and the picture click handlers read it. An entry is replaced when its row
	 * is bound again, and it is not removed when a row turns out to have no pictures.
	 */
	public Map<Integer,ArrayList<String>> homePageImageUrlMap = new HashMap<Integer, ArrayList<String>>();
	public SQDPostBarHomePageAdapter(Context context,
			SQDPostBarListOneModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}
	public SQDPostBarListOneModel getPostBarListArrayList(){
		return oneLayerModel;
	}
	@Override
	public int getCount() {
		// A model whose data is null counts as empty, so the list shows no rows.
		int count = 0;
		if(oneLayerModel.getData() != null){
			count = oneLayerModel.getData().size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's post id rather than the row object.
		return oneLayerModel.getData().get(position).getId();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		app = (SQDApplication) context.getApplicationContext();
		// Stores the row's like flag under its post id in the application map, so the map fills
		// with each row as it is shown.
		app.getDetailPraiseIDHashMap().put(oneLayerModel.getData().get(position).getId(), oneLayerModel.getData().get(position).getIslike());
		// convertView is never reused: a new view and holder are built on every call, so nothing
		// from an earlier row carries over.
		convertView = LayoutInflater.from(context).inflate(R.layout.listview_post_bar_homepage_layout, null);
		holder = new ViewHolder();
		holder.listview_post_bar_homepage_layout_name_TextView = (TextView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_name_TextView);
		holder.listview_post_bar_homepage_layout_time_TextView = (TextView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_time_TextView);
		holder.listview_post_bar_homepage_layout_head_ImageView = (ImageView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_head_ImageView);
		holder.listview_post_bar_homepage_layout_Praise_Button = (Button) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_Praise_Button);
		holder.listview_post_bar_homepage_layout_comment_imageView = (ImageView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_comment_imageView);
		holder.listview_post_bar_homepage_layout_item_title = (TextView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_item_title);
		holder.listview_post_bar_homepage_layout_item_desc_title = (TextView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_item_desc_title);
		holder.listview_post_bar_homepage_layout_item_left_img = (ImageView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_item_left_img);
		holder.listview_post_bar_homepage_layout_item_middle_img = (ImageView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_item_middle_img);
		holder.listview_post_bar_homepage_layout_item_right_img = (ImageView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_item_right_img);
		holder.listview_post_bar_homepage_layout_img_LinearLayout = (LinearLayout) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_img_LinearLayout);
		holder.listview_post_bar_homepage_layout_Praise_Count = (TextView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_Praise_Count);
		holder.listview_post_bar_homepage_layout_comment_Count = (TextView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_comment_Count);
		holder.listview_post_bar_homepage_layout_item_zhiding = (TextView) convertView
				.findViewById(R.id.listview_post_bar_homepage_layout_item_zhiding);
		holder.listview_post_bar_homepage_layout_comment_layout = (RelativeLayout) convertView.findViewById(R.id.listview_post_bar_homepage_layout_comment_layout);
		holder.listview_post_bar_homepage_layout_Praise_layout = (RelativeLayout) convertView.findViewById(R.id.listview_post_bar_homepage_layout_Praise_layout);
		app = (SQDApplication) context.getApplicationContext();
		SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_head_ImageView,
				oneLayerModel.getData().get(position).getPhoto());
		// Only the exact string "1" counts as pinned; any other value hides the marker.
		if(oneLayerModel.getData().get(position).getIs_top().equals("1")){
			holder.listview_post_bar_homepage_layout_item_zhiding.setVisibility(View.VISIBLE);
		}else{
			holder.listview_post_bar_homepage_layout_item_zhiding.setVisibility(View.GONE);
		}
		holder.listview_post_bar_homepage_layout_name_TextView
				.setText(oneLayerModel.getData().get(position).getNickname());
		holder.listview_post_bar_homepage_layout_time_TextView
				.setText(oneLayerModel.getData().get(position).getCreatetime());
		// An empty or "0" like flag shows the unliked drawable; any other value shows the liked
		// one.
		if(oneLayerModel.getData().get(position).getIslike().equals("") || oneLayerModel.getData().get(position).getIslike().equals("0")){
			holder.listview_post_bar_homepage_layout_Praise_Button.setBackgroundResource(R.drawable.tieba_click_dz);
		}else{
			holder.listview_post_bar_homepage_layout_Praise_Button.setBackgroundResource(R.drawable.zan_red);
		}
		// The application can hold override counts for one row, identified by its position as a
		// string. For example, if it holds "3" and a like number, row 3 shows those counts instead
		// of the model's, while every other row uses the model.
		if(app.getPostBarHomePagePosition() != null){
			if(app.getPostBarHomePagePosition().equals(String.valueOf(position))){
				// The comment count override is used only when the like number is set; if the like
				// number is null, both counts come from the model.
				if (app.getPostBarHomePageLikeNumeber() != null) {
					holder.listview_post_bar_homepage_layout_Praise_Count.setText(app.getPostBarHomePageLikeNumeber());
					holder.listview_post_bar_homepage_layout_comment_Count.setText(app.getPostBarHomePageCommentNumber());
				}else{
					holder.listview_post_bar_homepage_layout_Praise_Count
					.setText(oneLayerModel.getData().get(position).getLikenumber());
					holder.listview_post_bar_homepage_layout_comment_Count
					.setText(oneLayerModel.getData().get(position).getReplynumber());
				}
			}else{
				holder.listview_post_bar_homepage_layout_Praise_Count
				.setText(oneLayerModel.getData().get(position).getLikenumber());
				holder.listview_post_bar_homepage_layout_comment_Count
				.setText(oneLayerModel.getData().get(position).getReplynumber());
			}
		}else{
			holder.listview_post_bar_homepage_layout_Praise_Count
			.setText(oneLayerModel.getData().get(position).getLikenumber());
			holder.listview_post_bar_homepage_layout_comment_Count
			.setText(oneLayerModel.getData().get(position).getReplynumber());
		}
		
		holder.listview_post_bar_homepage_layout_item_title.setText(oneLayerModel.getData().get(position).getTitle());		
		holder.listview_post_bar_homepage_layout_item_desc_title.setText(oneLayerModel.getData().get(position).getContent());		
		// The first picture URL alone decides whether the picture strip appears; the other URLs
		// are checked only after it is non-empty.
		if(oneLayerModel.getData().get(position).getPicurl1().equals("")){				
			holder.listview_post_bar_homepage_layout_img_LinearLayout.setVisibility(View.GONE);
		}else{
			holder.listview_post_bar_homepage_layout_img_LinearLayout.setVisibility(View.VISIBLE);
			// Only the leading run of non-empty URLs counts. With URLs 1 and 3 set and URL 2
			// empty, this branch matches and only one picture shows, because URL 3 is never tested
			// here.
			if(!oneLayerModel.getData().get(position).getPicurl1().equals("") && oneLayerModel.getData().get(position).getPicurl2().equals("")){			
				ArrayList<String> homePageImageUrlList = new ArrayList<String>();
				homePageImageUrlList.add(oneLayerModel.getData().get(position).getPicurl1());
				homePageImageUrlMap.put(position, homePageImageUrlList);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_left_img,
						oneLayerModel.getData().get(position).getPicurl1());
					holder.listview_post_bar_homepage_layout_item_left_img.setVisibility(View.VISIBLE);
					holder.listview_post_bar_homepage_layout_item_middle_img.setVisibility(View.GONE);
					holder.listview_post_bar_homepage_layout_item_right_img.setVisibility(View.GONE);
				}else if(!oneLayerModel.getData().get(position).getPicurl1().equals("") && !oneLayerModel.getData().get(position).getPicurl2().equals("") && oneLayerModel.getData().get(position).getPicurl3().equals("")){
					ArrayList<String> homePageImageUrlList = new ArrayList<String>();
					homePageImageUrlList.add(oneLayerModel.getData().get(position).getPicurl1());
					homePageImageUrlList.add(oneLayerModel.getData().get(position).getPicurl2());
					homePageImageUrlMap.put(position, homePageImageUrlList);
					SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_middle_img,
							oneLayerModel.getData().get(position).getPicurl2());
					SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_left_img,
							oneLayerModel.getData().get(position).getPicurl1());
					holder.listview_post_bar_homepage_layout_item_left_img.setVisibility(View.VISIBLE);
					holder.listview_post_bar_homepage_layout_item_middle_img.setVisibility(View.VISIBLE);
					holder.listview_post_bar_homepage_layout_item_right_img.setVisibility(View.GONE);
				}else if(!oneLayerModel.getData().get(position).getPicurl1().equals("") && !oneLayerModel.getData().get(position).getPicurl2().equals("") && !oneLayerModel.getData().get(position).getPicurl3().equals("")){
					ArrayList<String> homePageImageUrlList = new ArrayList<String>();
					homePageImageUrlList.add(oneLayerModel.getData().get(position).getPicurl1());
					homePageImageUrlList.add(oneLayerModel.getData().get(position).getPicurl2());
					homePageImageUrlList.add(oneLayerModel.getData().get(position).getPicurl3());
					homePageImageUrlMap.put(position, homePageImageUrlList);
					SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_right_img,
							oneLayerModel.getData().get(position).getPicurl3());
					SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_middle_img,
							oneLayerModel.getData().get(position).getPicurl2());
					SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_left_img,
							oneLayerModel.getData().get(position).getPicurl1());
					holder.listview_post_bar_homepage_layout_item_left_img.setVisibility(View.VISIBLE);
					holder.listview_post_bar_homepage_layout_item_middle_img.setVisibility(View.VISIBLE);
					holder.listview_post_bar_homepage_layout_item_right_img.setVisibility(View.VISIBLE);
				}
				// Each handler reads homePageImageUrlMap when tapped, so it uses the URLs stored
				// for this position by the latest bind. The "imagePosition" extra is the tapped
				// slot as a string: "0" for left, "1" for middle, "2" for right.
				holder.listview_post_bar_homepage_layout_item_left_img.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// Clearing first ensures the application list holds only this row's
						// pictures before they are added.
						app.getWebViewImageUrlList().clear();
						app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
						intent.putExtra("imagePosition", "0");
						intent.setClass(context, SQDPicDetailActivity.class);
						context.startActivity(intent);
					}
				});
				
				holder.listview_post_bar_homepage_layout_item_middle_img.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						app.getWebViewImageUrlList().clear();
						app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
						intent.putExtra("imagePosition", "1");
						intent.setClass(context, SQDPicDetailActivity.class);
						context.startActivity(intent);						
					}
				});
				
				holder.listview_post_bar_homepage_layout_item_right_img.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						app.getWebViewImageUrlList().clear();
						app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
						intent.putExtra("imagePosition", "2");
						intent.setClass(context, SQDPicDetailActivity.class);
						context.startActivity(intent);
					}
				});
			
		}

		
		/*
		 * 判断当前位置，如果小于6的话就不允许页面刷新，
		 */
		
		if(position < 6){
		// Runs on every bind of rows 0 to 5, so showing any of them sets the global refresh flag
		// to false and page map entry 4 to 1.
		SQDConstant.AsyncTaskRefresh = false;
		app.getPageHashMap().put(4, 1);
		}
		// The reflection object is created and not kept. The listener class is named only by this
		// string, so renaming or moving that class fails only at run time.
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", context, holder.listview_post_bar_homepage_layout_comment_layout,oneLayerModel.getData().get(position).getId());
		// Compared with the comment layout call, this one passes the view before the context and
		// adds both count views and the praise layout after the post id.
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_post_bar_homepage_layout_Praise_Button, context, oneLayerModel.getData().get(position).getId(),holder.listview_post_bar_homepage_layout_Praise_Count,holder.listview_post_bar_homepage_layout_comment_Count,holder.listview_post_bar_homepage_layout_Praise_layout);
		return convertView;
	}
	static class ViewHolder{
		TextView listview_post_bar_homepage_layout_name_TextView;
		TextView listview_post_bar_homepage_layout_time_TextView;
		ImageView listview_post_bar_homepage_layout_head_ImageView;
		TextView listview_post_bar_homepage_layout_item_title;
		TextView listview_post_bar_homepage_layout_item_desc_title;
		TextView listview_post_bar_homepage_layout_item_zhiding;
		ImageView listview_post_bar_homepage_layout_item_left_img;
		ImageView listview_post_bar_homepage_layout_item_middle_img;
		ImageView listview_post_bar_homepage_layout_item_right_img;
		Button listview_post_bar_homepage_layout_Praise_Button;
		LinearLayout listview_post_bar_homepage_layout_img_LinearLayout;
		ImageView listview_post_bar_homepage_layout_comment_imageView;
		TextView listview_post_bar_homepage_layout_Praise_Count;
		TextView listview_post_bar_homepage_layout_comment_Count;
		RelativeLayout listview_post_bar_homepage_layout_comment_layout;
		RelativeLayout listview_post_bar_homepage_layout_Praise_layout;
	}
	/**
	 * Loads the avatar for the position passed to execute off the main thread via
	 * SQDActivityJumpLogical.returnBitMap. It then sets the bitmap on the head image of whichever
	 * holder is in the shared field when the task finishes.
	 */
	@SuppressLint("ResourceAsColor")
	class headImgAsyncTask extends AsyncTask<Integer, Void, Bitmap>{

		@Override
		protected Bitmap doInBackground(Integer... position) {
			// Only the first position argument is read.
			Bitmap bitmap = SQDActivityJumpLogical.returnBitMap(oneLayerModel.getData().get(position[0]).getPhoto());
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			holder.listview_post_bar_homepage_layout_head_ImageView.setImageBitmap(result);
		}
	
	}
}
