/*
 * Binds the user's posts from SQDMyPostOneModel into rows showing the author photo, name, time,
 * title, content, up to three pictures, like and reply counts, and a selection marker. Like state
 * lives in the application's praise-id map, keyed by post id. getView writes each post's islike
 * value there and then reads it back to choose the like drawable. The application's my-post send
 * value decides whether the selection marker shows. Each bind hands the marker, post id and
 * position to a click handler built by reflection. Binding any of the first six positions also
 * resets a static refresh flag and a page entry in the application.
 */
package com.selravel.smartqingdao.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.SQDMyPostOneModel;
import com.selravel.smartqingdao.models.SQDPostBarListTwoModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.qdxwView.imageView.RoundedImageView.CircleImageView;

public class SQDMyPostAdapter extends BaseAdapter {
	/**
	 * Source model. getCount reads the size of getLists(), and getItem and getView index into that
	 * list by position.
	 */
	SQDMyPostOneModel oneLayerModel;
	public Context context;
	/**
	 * Holder of the row most recently bound. The inner headImgAsyncTask also writes through this
	 * field when it finishes.
	 */
	ViewHolder holder = null;
	SQDApplication app; 
	int position;
	Boolean cancleBoolean ;

	public SQDMyPostAdapter(Context context, SQDMyPostOneModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	/**
	 * Returns the model the adapter was built with.
	 */
	public SQDMyPostOneModel getPostBarListArrayList() {
		return oneLayerModel;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		int count = 0;
		if (oneLayerModel.getLists() != null) {
			count = oneLayerModel.getLists().size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the post id, not the post model.
		return oneLayerModel.getLists().get(position).getId();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// On every bind, stores this post's islike value in the application map under its id,
		// replacing any earlier value. The like drawable below therefore reflects the model's
		// value at bind time.
		app = (SQDApplication) context.getApplicationContext();
		app.getPraiseIDHashMap().put(oneLayerModel.getLists().get(position).getId(), oneLayerModel.getLists().get(position).getIslike());

		// Each row is inflated once and its child views are cached in a ViewHolder tag. Recycled
		// views reuse that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_mypost_layout, null);
			holder = new ViewHolder();

			convertView.setTag(holder);

			holder.listview_mypost_layout_name_TextView = (TextView) convertView
					.findViewById(R.id.listview_mypost_layout_name_TextView);
			holder.listview_mypost_layout_time_TextView = (TextView) convertView
					.findViewById(R.id.listview_mypost_layout_time_TextView);
			holder.listview_mypost_layout_head_ImageView = (CircleImageView) convertView
					.findViewById(R.id.listview_mypost_layout_head_ImageView);
			holder.listview_mypost_layout_Praise_Button = (Button) convertView
					.findViewById(R.id.listview_mypost_layout_Praise_Button);
			holder.listview_mypost_layout_comment_imageView = (ImageView) convertView
					.findViewById(R.id.listview_mypost_layout_comment_imageView);
			holder.listview_mypost_layout_item_title = (TextView) convertView
					.findViewById(R.id.listview_mypost_layout_item_title);
			holder.listview_mypost_layout_item_desc_title = (TextView) convertView
					.findViewById(R.id.listview_mypost_layout_item_desc_title);
			holder.listview_mypost_layout_item_left_img = (ImageView) convertView
					.findViewById(R.id.listview_mypost_layout_item_left_img);
			holder.listview_mypost_layout_item_middle_img = (ImageView) convertView
					.findViewById(R.id.listview_mypost_layout_item_middle_img);
			holder.listview_mypost_layout_item_right_img = (ImageView) convertView
					.findViewById(R.id.listview_mypost_layout_item_right_img);

			holder.listview_mypost_layout_img_LinearLayout = (LinearLayout) convertView.findViewById(R.id.listview_mypost_layout_img_LinearLayout);
			holder.listview_mypost_layout_Praise_Count = (TextView) convertView.findViewById(R.id.listview_mypost_layout_Praise_Count);
			holder.listview_mypost_layout_comment_Count = (TextView) convertView.findViewById(R.id.listview_mypost_layout_comment_Count);
			holder.listview_mypost_layout_select_ImageView = (ImageView) convertView.findViewById(R.id.listview_mypost_layout_select_ImageView);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		app = (SQDApplication) context.getApplicationContext();
		
		// A value of "1" shows the selection marker and "0" hides it. Any other value leaves
		// whatever visibility the recycled row already had.
		if (app.getMyPostSendValue().equals("1")) {
			holder.listview_mypost_layout_select_ImageView.setVisibility(View.VISIBLE);
		}else if (app.getMyPostSendValue().equals("0")) {
			holder.listview_mypost_layout_select_ImageView.setVisibility(View.GONE);
		}
		
		// Loads the author photo into the round head view through SQDConstant.finalBitmap, using
		// the post's photo URL.
		SQDConstant.finalBitmap.display(holder.listview_mypost_layout_head_ImageView, oneLayerModel.getLists().get(position).getPhoto());
		holder.listview_mypost_layout_name_TextView.setText(oneLayerModel
				.getLists().get(position).getNickname());
		holder.listview_mypost_layout_time_TextView.setText(oneLayerModel
				.getLists().get(position).getCreatetime());
		
		// Any stored value other than "" or "0" counts as liked: "1" picks zan_red, while "0" or
		// "" picks tieba_click_dz.
		if (!app.getPraiseIDHashMap().get(oneLayerModel.getLists().get(position).getId()).equals("") && !app.getPraiseIDHashMap().get(oneLayerModel.getLists().get(position).getId()).equals("0")) {
			
			holder.listview_mypost_layout_Praise_Button.setBackgroundResource(R.drawable.zan_red);
			
		} else {
			holder.listview_mypost_layout_Praise_Button.setBackgroundResource(R.drawable.tieba_click_dz);
		}
		
		 // Like count, reply count, title and content are set as text straight from the post's
		 // string fields.
		 holder.listview_mypost_layout_Praise_Count.setText(oneLayerModel.getLists().get(position).getLikenumber());
		 holder.listview_mypost_layout_comment_Count.setText(oneLayerModel.getLists().get(position).getReplynumber());
		 holder.listview_mypost_layout_item_title.setText(oneLayerModel.getLists().get(position).getTitle());
		 holder.listview_mypost_layout_item_desc_title.setText(oneLayerModel.getLists().get(position).getContent());
			// The picture URLs are expected to fill in order: picurl1, then picurl2, then picurl3,
			// and none may be null. An empty picurl1 hides the whole strip. A set that skips a
			// slot, such as picurl1 and picurl3 without picurl2, shows picurl1 alone.
			if(oneLayerModel.getLists().get(position)
					.getPicurl1().equals("")){
				holder.listview_mypost_layout_img_LinearLayout.setVisibility(LinearLayout.GONE);
			}else {
				// When picurl1 is non-empty, exactly one of the three blocks below matches, chosen
				// by picurl2 and picurl3. An empty picurl2 gives one image, a non-empty picurl2
				// with an empty picurl3 gives two, and both non-empty give three.
				holder.listview_mypost_layout_img_LinearLayout.setVisibility(LinearLayout.VISIBLE);
				// 只有一张图
				if(!oneLayerModel.getLists().get(position)
						.getPicurl1().equals("")&& 
							oneLayerModel.getLists().get(position)
						.getPicurl2().equals("")){
					SQDConstant.finalBitmap.display(holder.listview_mypost_layout_item_left_img, oneLayerModel.getLists().get(position)
							.getPicurl1());
					
					// The unused image views are hidden because a recycled row may still show
					// pictures from an earlier post.
					holder.listview_mypost_layout_item_left_img.setVisibility(ImageView.VISIBLE);
					holder.listview_mypost_layout_item_middle_img.setVisibility(ImageView.GONE);
					holder.listview_mypost_layout_item_right_img.setVisibility(ImageView.GONE);
				}
				// 只有两张图
				if(!oneLayerModel.getLists().get(position)
						.getPicurl1().equals("")&& 
							!oneLayerModel.getLists().get(position)
						.getPicurl2().equals("")&&oneLayerModel.getLists().get(position)
						.getPicurl3().equals("")){
					SQDConstant.finalBitmap.display(holder.listview_mypost_layout_item_middle_img, oneLayerModel.getLists().get(position)
							.getPicurl2());
					SQDConstant.finalBitmap.display(holder.listview_mypost_layout_item_left_img, oneLayerModel.getLists().get(position)
							.getPicurl1());
					
					holder.listview_mypost_layout_item_left_img.setVisibility(ImageView.VISIBLE);
					holder.listview_mypost_layout_item_middle_img.setVisibility(ImageView.VISIBLE);
					holder.listview_mypost_layout_item_right_img.setVisibility(ImageView.GONE);
				}
				// 只有三张图
				if(!oneLayerModel.getLists().get(position)
						.getPicurl1().equals("")&& 
						!oneLayerModel.getLists().get(position)
						.getPicurl2().equals("")&&
						!oneLayerModel.getLists().get(position)
						.getPicurl3().equals("")){
					SQDConstant.finalBitmap.display(holder.listview_mypost_layout_item_right_img, oneLayerModel.getLists().get(position)
							.getPicurl3());
					SQDConstant.finalBitmap.display(holder.listview_mypost_layout_item_middle_img, oneLayerModel.getLists().get(position)
							.getPicurl2());
					SQDConstant.finalBitmap.display(holder.listview_mypost_layout_item_left_img, oneLayerModel.getLists().get(position)
							.getPicurl1());
					
					holder.listview_mypost_layout_item_left_img.setVisibility(ImageView.VISIBLE);
					holder.listview_mypost_layout_item_middle_img.setVisibility(ImageView.VISIBLE);
					holder.listview_mypost_layout_item_right_img.setVisibility(ImageView.VISIBLE);
				}
			}
		
			app = (SQDApplication) context.getApplicationContext();
			// Stores islike only when the map holds no value for this id.
			if (app.getPraiseIDHashMap().get(oneLayerModel.getLists().get(position).getId()) == null){
				app.getPraiseIDHashMap().put(oneLayerModel.getLists().get(position).getId(), oneLayerModel.getLists().get(position).getIslike());
			}
			
	        // Binding any position below 6 sets the static SQDConstant.AsyncTaskRefresh to false
	        // and stores 1 under key 6 in the application's page map.
	        if (position < 6) {
	        	
	        	SQDConstant.AsyncTaskRefresh = false;
				app.getPageHashMap().put(6, 1);
			}
	        
	        // Builds a SQDViewSetOnClickReflection from a listener class name, the selection
	        // marker view, the context, the post id and the position. A new one is built on each
	        // bind with the row's current position.
	        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_mypost_layout_select_ImageView, 
					context, oneLayerModel.getLists().get(position).getId(), position);
			
	        
		return convertView;
	}
	
	/*******************************
	 *****************   异步获取图片信息
	 *******************************/
	@SuppressLint("ResourceAsColor")
	class headImgAsyncTask extends AsyncTask<Integer, Void, Bitmap> {
		/**
		 * Runs off the main thread and loads the photo of the post at position[0] as a Bitmap
		 * through SQDActivityJumpLogical.returnBitMap. Only the first argument is read.
		 */
		protected Bitmap doInBackground(Integer... position) {
		
				 Bitmap bitmap =SQDActivityJumpLogical.returnBitMap(oneLayerModel.getLists().get(position[0]).getPhoto());
		       return bitmap;
	       }

	       /**
	        * Runs on the main thread and sets the bitmap on the head image of the holder field.
	        * That field holds whichever row getView bound most recently at that moment, not
	        * necessarily the row for the requested position.
	        */
	       protected void onPostExecute(Bitmap bitmap) {

	    	   holder.listview_mypost_layout_head_ImageView.setImageBitmap(bitmap);
	    	       }
	   }
	
	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView listview_mypost_layout_name_TextView;
		TextView listview_mypost_layout_time_TextView;
		CircleImageView listview_mypost_layout_head_ImageView;
		Button listview_mypost_layout_Praise_Button;
		TextView listview_mypost_layout_Praise_Count;
		ImageView listview_mypost_layout_comment_imageView;
		TextView listview_mypost_layout_comment_Count;
		TextView listview_mypost_layout_item_title;
		TextView listview_mypost_layout_item_desc_title;
		ImageView listview_mypost_layout_item_left_img;
		ImageView listview_mypost_layout_item_middle_img;
		ImageView listview_mypost_layout_item_right_img;
		LinearLayout listview_mypost_layout_img_LinearLayout;
		ImageView listview_mypost_layout_select_ImageView;

	}
}
