/*
 * Turns a collection model holding news and product entries into one flat list for a ListView,
 * with a header row placed before each non-empty group. getCount rebuilds that list from the model
 * on every call. getItem, getView and the two row listeners then index into it, so they depend on
 * getCount having already run against the current model. getView inflates or reuses a row and
 * switches it between the header and entry layouts by title. It also gives the delete button and
 * the long-press action the entry id, its position and the shared flat list.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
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
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.models.SQDMyCollectionOneModel;
import com.selravel.smartqingdao.models.SQDMyCollectionThreeModel;
import com.selravel.smartqingdao.reflect.SQDDisPlayDialogReflection;
import com.selravel.smartqingdao.utils.SQDHttpUtils;

import java.util.ArrayList;

public class SQDMyCollectionAdapter extends BaseAdapter {
	/**
	 * Source model. A model set through the setter is only picked up the next time getCount
	 * rebuilds the flat list.
	 */
	SQDMyCollectionOneModel myCollectionOneModel;
	public Context context;
	/**
	 * Flat list of header and entry rows, recreated by each getCount call. Header rows carry only
	 * a title and an empty URL.
	 */
	ArrayList<SQDMyCollectionThreeModel> myCollectionThreeModelList;
	/**
	 * Holder of the row most recently bound by getView, reassigned on every call.
	 */
	ViewHolder holder = null;
	SQDApplication app ; 

	public SQDMyCollectionAdapter(Context context,
			SQDMyCollectionOneModel myCollectionOneModel) {
		this.context = context;
		this.myCollectionOneModel = myCollectionOneModel;
	}

	public SQDMyCollectionOneModel getPOQDMyCollectionOneModel() {
		return myCollectionOneModel;
	}

	public void setPOQDMyCollectionOneModel(SQDMyCollectionOneModel myCollectionOneModel) {
		this.myCollectionOneModel = myCollectionOneModel;
	}

	@Override
	public int getCount() {
		// Rebuilds the flat item list: a section title item followed by its entries
		int count = 0;
		// A fresh list is built on each call. When getData() is null, or both groups are empty,
		// the count stays 0 and the list stays empty.
		myCollectionThreeModelList = new ArrayList<SQDMyCollectionThreeModel>();
		if (this.myCollectionOneModel.getData() != null) {
			// 既存在news也存在products
			if ((this.myCollectionOneModel.getData().getNews().size() > 0)
					&& (this.myCollectionOneModel.getData().getProduct().size() > 0)) {
				// 加2是因为news和products需要各添加一个Item数据标题
				count = this.myCollectionOneModel.getData().getNews().size()
				+ this.myCollectionOneModel.getData().getProduct().size() + 2;
				// Starting the index at -1 puts the header before the first entry. With 3 news and
				// 2 products the count is 7: news header at 0, news at 1 to 3, product header at
				// 4, and products at 5 and 6.
				for (int i = -1; i < this.myCollectionOneModel.getData().getNews()
				.size(); i ++) {
					if (i == -1) {
						SQDMyCollectionThreeModel myCollectionThreeModel = new SQDMyCollectionThreeModel();
						myCollectionThreeModel.setTitle("今日头条");
						myCollectionThreeModel.setUrl("");

						myCollectionThreeModelList.add(myCollectionThreeModel);
					} else {
						myCollectionThreeModelList.add(this.myCollectionOneModel
								.getData().getNews().get(i));
					}
				}
				for (int i = -1; i < this.myCollectionOneModel.getData()
				.getProduct().size(); i ++) {
					if (i == -1) {
						SQDMyCollectionThreeModel myCollectionThreeModel = new SQDMyCollectionThreeModel();
						myCollectionThreeModel.setTitle("每日惠");
						myCollectionThreeModel.setUrl("");
						myCollectionThreeModelList.add(myCollectionThreeModel);
					} else {
						myCollectionThreeModelList.add(this.myCollectionOneModel
								.getData().getProduct().get(i));
					}
				}

			}
			// 只有news
			else if ((this.myCollectionOneModel.getData().getNews().size() > 0)
					&& (this.myCollectionOneModel.getData().getProduct().size() <= 0)) {
				// 加1是因为news需要添加1个Item数据标题
				count = this.myCollectionOneModel.getData().getNews().size() + 1;
				// News alone: with 4 entries the count is 5, with the header at position 0 and the
				// news at 1 to 4.
				for (int i = -1; i < this.myCollectionOneModel.getData().getNews()
				.size(); i ++) {
					if (i == -1) {
						SQDMyCollectionThreeModel myCollectionThreeModel = new SQDMyCollectionThreeModel();
						myCollectionThreeModel.setTitle("今日头条");
						myCollectionThreeModel.setUrl("");
						myCollectionThreeModelList.add(myCollectionThreeModel);
					} else {
						myCollectionThreeModelList.add(this.myCollectionOneModel
								.getData().getNews().get(i));
					}
				}
			}
			// 只有Products
			else if ((this.myCollectionOneModel.getData().getNews().size() <= 0)
					&& (this.myCollectionOneModel.getData().getProduct().size() > 0)) {
				// 加1是因为products需要添加1个Item数据标题
				count = this.myCollectionOneModel.getData().getProduct().size() + 1;
				for (int i = -1; i < this.myCollectionOneModel.getData()
				.getProduct().size(); i ++) {
					if (i == -1) {
						SQDMyCollectionThreeModel myCollectionThreeModel = new SQDMyCollectionThreeModel();
						myCollectionThreeModel.setTitle("每日惠");
						myCollectionThreeModel.setUrl("");
						myCollectionThreeModelList.add(myCollectionThreeModel);
					} else {
						myCollectionThreeModelList.add(this.myCollectionOneModel
								.getData().getProduct().get(i));
					}
				}
			}
		}
		return count;
	}

	/**
	 * Returns the row's URL string rather than the model, so header rows yield an empty string.
	 */
	@Override
	public Object getItem(int position) {
		return myCollectionThreeModelList.get(position).getUrl();
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Each row is inflated once and its child views are cached in a ViewHolder stored as the
		// view's tag. Recycled views read that tag back instead of searching again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_my_collection_layout, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.listview_myMessageList_item_text = (TextView) convertView
					.findViewById(R.id.listview_user_item_text);
			holder.listview_myMessageList_item_arrow = (ImageView) convertView
					.findViewById(R.id.listview_user_item_arrow);
			holder.listview_user_item_text_message = (TextView) convertView
			.findViewById(R.id.listview_user_item_text_message);
			holder.listview_user_item_layout = (RelativeLayout) convertView
			.findViewById(R.id.listview_user_item_layout);
			holder.listview_user_item_layout_text  = (TextView) convertView.findViewById(R.id.listview_user_item_layout_text);
			holder.listview_user_content_layout = (RelativeLayout)convertView.findViewById(R.id.listview_user_content_layout);
			holder.listview_my_collection_delete_button = (Button)convertView.findViewById(R.id.listview_my_collection_delete_button);
			holder.back = (LinearLayout)convertView.findViewById(R.id.back);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A row counts as a header when its title equals either header text, so an entry whose own
		// title matches one of them is also drawn as a header.
		if ((myCollectionThreeModelList.get(position).getTitle().equals("今日头条"))||(myCollectionThreeModelList.get(position).getTitle().equals("每日惠"))) {
			// Both branches set all three visibilities because a recycled view may last have shown
			// the other kind of row.
			holder.listview_user_content_layout.setVisibility(View.GONE);
			holder.listview_user_item_layout.setVisibility(View.VISIBLE);
			holder.back.setVisibility(LinearLayout.GONE);
			holder.listview_user_item_layout_text.setText(myCollectionThreeModelList.get(position).getTitle());
		} else {
			holder.listview_user_content_layout.setVisibility(View.VISIBLE);
			holder.listview_user_item_layout.setVisibility(View.GONE);
			holder.back.setVisibility(LinearLayout.VISIBLE);
			holder.listview_myMessageList_item_text.setText(myCollectionThreeModelList.get(position).getTitle());
		}
		
		// The listeners are set again on every bind, so the position they capture is the row's
		// current position after recycling.
		holder.listview_my_collection_delete_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the entry id, its position and the shared flat list to
				// SQDHttpUtils.asynGet.
				SQDHttpUtils.asynGet(context,myCollectionThreeModelList.get(position).getId(),position,myCollectionThreeModelList);
			}
		});
		
		holder.listview_user_content_layout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Builds a SQDDisPlayDialogReflection from a class name string plus the same id,
				// position and list that the delete button uses. Returning false leaves the long
				// press unconsumed.
				new SQDDisPlayDialogReflection("com.selravel.smartqingdao.logical.SQDDeleteMyCollectLogical", context, myCollectionThreeModelList.get(position).getId(),position,myCollectionThreeModelList);
				return false;
			}
		});

		return convertView;
	}

	/**
	 * Caches a row's child views so getView can skip findViewById on recycled rows.
	 */
	static class ViewHolder {
		ImageView listview_myMessageList_item_arrow;
		TextView listview_myMessageList_item_text;
		TextView listview_user_item_text_message;
		LinearLayout back;
		RelativeLayout listview_user_item_layout;
		TextView listview_user_item_layout_text;
		RelativeLayout listview_user_content_layout;
		Button listview_my_collection_delete_button;
	}
}
