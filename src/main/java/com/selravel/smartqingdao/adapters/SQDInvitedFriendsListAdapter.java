/*
 * Lays out invited friends four to a row by cutting the model's flat data list into groups of
 * four. Each list row fills slots One to Four with a friend's photo, nickname and default frame.
 * getCount rounds the friend count up to whole rows. getView walks the data indices position*4 to
 * position*4+3 and picks the slot by index modulo 4. Photos load through the shared
 * SQDConstant.finalBitmap loader, and the view holder kept in the row's tag is reused when a row
 * is recycled.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDInvitedFriendsOneModel;
import com.selravel.smartqingdao.models.SQDInvitedFriendsTwoModel;

public class SQDInvitedFriendsListAdapter extends BaseAdapter {
	/**
	 * This single holder field is reassigned on every getView call and refers to the row currently
	 * being bound.
	 */
	public ViewHolder holder = null;
	SQDInvitedFriendsOneModel oneLayerModel;
	public Context context;
	public String fragmentName;
	public int count=0;

	public SQDInvitedFriendsListAdapter(Context context, SQDInvitedFriendsOneModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}
	
	public SQDInvitedFriendsListAdapter(Context context, SQDInvitedFriendsOneModel oneLayerModel,String fragmentName) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
		this.fragmentName = fragmentName;
	}

	@Override
	public int getCount() {
		
			// A null model yields zero rows. A non-null model is expected to return a non-null
			// data list.
			if(oneLayerModel==null){
				return 0;
			}
			// This is ceiling division by four: 8 friends give 2 rows, 10 friends give 10/4 = 2
			// plus 1 = 3 rows, and an empty list gives 0 rows.
			if (oneLayerModel.getData().size() % 4 == 0) {
				return oneLayerModel.getData().size() / 4;
			} else {
				return oneLayerModel.getData().size() / 4 + 1;
			}
	}

	@Override
	public Object getItem(int position) {
		// Rows do not map to single items, so getItem and getItemId return fixed values. Data is
		// found only through position*4.
		return "";
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_invited_friends_layout, null);
			holder = new ViewHolder();
			// The tag is set before the lookups, and the same holder object is filled in
			// afterwards.
			convertView.setTag(holder);

			holder.listview_invited_friends_layout_One_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_invited_friends_layout_One_ImageView);
			holder.listview_invited_friends_layout_Two_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_invited_friends_layout_Two_ImageView);
			holder.listview_invited_friends_layout_Three_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_invited_friends_layout_Three_ImageView);
			holder.listview_invited_friends_layout_One_ImageView_Default = (ImageView) convertView
					.findViewById(R.id.listview_invited_friends_layout_One_ImageView_Default);
			holder.listview_invited_friends_layout_Two_ImageView_Default = (ImageView) convertView
					.findViewById(R.id.listview_invited_friends_layout_Two_ImageView_Default);
			holder.listview_invited_friends_layout_Three_ImageView_Default = (ImageView) convertView
					.findViewById(R.id.listview_invited_friends_layout_Three_ImageView_Default);
			holder.listview_invited_friends_layout_One_ImageView_invited_Default = (ImageView) convertView
					.findViewById(R.id.listview_invited_friends_layout_One_ImageView_invited_Default);

			holder.listview_invited_friends_layout_One_TextView = (TextView) convertView
					.findViewById(R.id.listview_invited_friends_layout_One_TextView);
			holder.listview_invited_friends_layout_Two_TextView = (TextView) convertView
					.findViewById(R.id.listview_invited_friends_layout_Two_TextView);
			holder.listview_invited_friends_layout_Three_TextView = (TextView) convertView
					.findViewById(R.id.listview_invited_friends_layout_Three_TextView);
			
			holder.listview_invited_friends_layout_Four_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_invited_friends_layout_Four_ImageView);
			holder.listview_invited_friends_layout_Four_ImageView_Default = (ImageView) convertView
					.findViewById(R.id.listview_invited_friends_layout_Four_ImageView_Default);
			holder.listview_invited_friends_layout_Four_TextView = (TextView) convertView
					.findViewById(R.id.listview_invited_friends_layout_Four_TextView);
			


		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
			// For row 2 this visits indices 8 to 11. With 10 friends, indices 8 and 9 fill slots
			// One and Two, while 10 and 11 fall past the end.
			for (int i = position * 4; i < position * 4 + 4; i++) {

				// The inviter flag "1" only affects the slot-One badge and the slot-One default
				// background. Because this runs for each of the four indices, the background left
				// at the end is the one chosen for the row's last index. The badge, once made
				// visible, is not hidden by this code.
				if (i<oneLayerModel.getData().size()&&oneLayerModel.getData().get(i).getInviter()!=null&&"1".equals(oneLayerModel.getData()
						.get(i).getInviter())) {
					holder.listview_invited_friends_layout_One_ImageView_invited_Default.setVisibility(View.VISIBLE);
					holder.listview_invited_friends_layout_One_ImageView_Default.setBackgroundResource(R.drawable.tieba_zz);
				}else{
					holder.listview_invited_friends_layout_One_ImageView_Default.setBackgroundResource(R.drawable.tieba_in);
				}

				// The slot is chosen by i % 4. An index past the end of the data clears its slot's
				// photo and nickname, so nothing is left from a recycled row.
				if (i % 4 == 0 &&i < oneLayerModel.getData().size()) {
					SQDConstant.finalBitmap.display(holder.listview_invited_friends_layout_One_ImageView,
							oneLayerModel.getData().get(i).getPhoto());
					holder.listview_invited_friends_layout_One_TextView
							.setText(oneLayerModel.getData().get(i).getNickname());
					holder.listview_invited_friends_layout_One_ImageView_Default.setVisibility(View.VISIBLE);
				} else if(i % 4 == 1&&i < oneLayerModel.getData().size()){
					SQDConstant.finalBitmap.display(holder.listview_invited_friends_layout_Two_ImageView,
							oneLayerModel.getData().get(i).getPhoto());
					holder.listview_invited_friends_layout_Two_TextView
							.setText(oneLayerModel.getData().get(i).getNickname());
					holder.listview_invited_friends_layout_Two_ImageView_Default.setVisibility(View.VISIBLE);
				}else if(i % 4 == 2&&i < oneLayerModel.getData().size()){
					SQDConstant.finalBitmap.display(holder.listview_invited_friends_layout_Three_ImageView,
							oneLayerModel.getData().get(i).getPhoto());
					holder.listview_invited_friends_layout_Three_TextView
							.setText(oneLayerModel.getData().get(i).getNickname());
					holder.listview_invited_friends_layout_Three_ImageView_Default.setVisibility(View.VISIBLE);
				}else if(i % 4 == 3&&i < oneLayerModel.getData().size()){
					SQDConstant.finalBitmap.display(holder.listview_invited_friends_layout_Four_ImageView,
							oneLayerModel.getData().get(i).getPhoto());
					holder.listview_invited_friends_layout_Four_TextView
							.setText(oneLayerModel.getData().get(i).getNickname());
					holder.listview_invited_friends_layout_Four_ImageView_Default.setVisibility(View.VISIBLE);
				} else if (i % 4 == 1) {
					// Clearing empties the photo and nickname but leaves the slot's Default frame
					// with whatever visibility it had before.
					holder.listview_invited_friends_layout_Two_ImageView.setImageDrawable(null);
					holder.listview_invited_friends_layout_Two_TextView.setText("");
				} else if (i % 4 == 2) {
					holder.listview_invited_friends_layout_Three_ImageView.setImageDrawable(null);
					holder.listview_invited_friends_layout_Three_TextView.setText("");
				} else if (i % 4 == 3) {
					holder.listview_invited_friends_layout_Four_ImageView.setImageDrawable(null);
					holder.listview_invited_friends_layout_Four_TextView.setText("");
				}
			}
			
		

		return convertView;
	}

	/**
	 * One photo, nickname and default frame per slot, plus an invited badge for slot One only.
	 */
	class ViewHolder {
		ImageView listview_invited_friends_layout_One_ImageView;
		ImageView listview_invited_friends_layout_Two_ImageView;
		ImageView listview_invited_friends_layout_Three_ImageView;
		ImageView listview_invited_friends_layout_Four_ImageView;

		TextView listview_invited_friends_layout_One_TextView;
		TextView listview_invited_friends_layout_Two_TextView;
		TextView listview_invited_friends_layout_Three_TextView;
		TextView listview_invited_friends_layout_Four_TextView;
		ImageView listview_invited_friends_layout_One_ImageView_Default;
		ImageView listview_invited_friends_layout_Two_ImageView_Default;
		ImageView listview_invited_friends_layout_Three_ImageView_Default;
		ImageView listview_invited_friends_layout_Four_ImageView_Default;
		 
		ImageView listview_invited_friends_layout_One_ImageView_invited_Default;
	}
}
