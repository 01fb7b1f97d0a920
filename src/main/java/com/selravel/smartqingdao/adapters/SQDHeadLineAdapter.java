/*
 * Supplies the rows of a news headline ListView from one SQDHeadlineOneModel, whose getLists()
 * list is read again on each call. getView inflates a listview_subscribe_item row or reuses a
 * recycled one, and keeps its child views in a ViewHolder stored as the row's tag. It then hides
 * the category bar, fills in the item's picture, title, description, time and type badge, and
 * stores the item in the application's headline map. Binding any of the first six positions also
 * clears SQDConstant.AsyncTaskRefresh and sets page key 2 to 1 in the application's page map.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDHeadlineOneModel;
import com.selravel.smartqingdao.models.SQDHomePageHeadlineTwoModel;

public class SQDHeadLineAdapter extends BaseAdapter{
	
	/**
	 * Every adapter method dereferences this model, so it must be non-null before the list asks
	 * for its count or rows.
	 */
	public SQDHeadlineOneModel oneLayerModel;
	
	public Context context;
	
	/**
	 * Keeps the child views found when a row is inflated, so a recycled row is bound without
	 * calling findViewById again.
	 */
	class ViewHolder 
	{
		//分类栏
		LinearLayout listview_subscribe_interval_item_LinearLayout;		
		RelativeLayout listview_subscribe_one_item_RelativeLayout;
		ImageView listview_subscribe_one_item_ImageView;
		TextView listview_subscribe_one_item_TextView;
		TextView listview_subscribe_one_item_refreshtime_TextView;	//上次跟新时间
		
		//ITEM ： 每一个栏目下的子项目
		//视频、音频新闻
		RelativeLayout listview_subscribe_item_layout;
		ImageView listview_subscribe_item_img;
		TextView listview_subscribe_item_title;
		TextView listview_subscribe_item_desc_title;
		
		TextView listview_local_item_news_type;		//图片、视频、音频类型
		TextView listview_local_item_news_times;    //新闻发布的时间
		RelativeLayout listview_local_item_news_more_layout;	//“更多”按钮
		
		//民惠生活，新闻列表广告
		RelativeLayout listview_subscribe_item_daily_benefits_layout;
		ImageView listview_subscribe_item_daily_benefits_img;		//图片
		TextView listview_subscribe_item_daily_benefits_title;	//优惠标题
		TextView listview_subscribe_item_daily_benefits_desc_title;		//描述
		TextView listview_subscribe_item_daily_benefits_desc_original_price;		//原价
		TextView listview_subscribe_item_daily_benefits_desc_preferential_price;		//优惠价
		TextView listview_subscribe_item_daily_benefits_distance_message;		//距离多少公里
		RelativeLayout listview_local_item_news_daily_benefits_position_layout;			//标注为当前广告位
	}
	
	/**
	 * Shared across calls: each getView overwrites it, so it points to the holder of the row bound
	 * most recently.
	 */
	public ViewHolder holder=null;

	public int count = 0;
	public String fragmentName;

	/**
	 * Leaves oneLayerModel null, so the public field must be assigned before the adapter is
	 * attached to a list.
	 */
	public SQDHeadLineAdapter(Context context)
	{
		super();
		this.context = context;
	}
	
	public SQDHeadLineAdapter(Context context,SQDHeadlineOneModel _oneLayerModel)
	{
		super();
		this.context = context;
		this.oneLayerModel = _oneLayerModel;
	}
	
	public SQDHeadLineAdapter(Context context,SQDHeadlineOneModel _oneLayerModel,String fragmentName)
	{
		super();
		this.context = context;
		this.oneLayerModel = _oneLayerModel;
		this.fragmentName = fragmentName;
	}

	public SQDHeadlineOneModel  getHeadLineArrayList() {
		return oneLayerModel;
	}

	@Override
	public int getCount()
	{
		// An empty list gives 0, and the ListView then never calls getView.
		int count = oneLayerModel.getLists().size();
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns only the item's ID, not the item object, so callers of getItem receive that ID.
		return this.oneLayerModel.getLists().get(position).getID();
	}

	@Override
	public long getItemId(int id)
	{
		// Returns 0 for every position, so row IDs cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		/*-----------------------
		 * 查缓存是否存在该项下的View
		 * ---------------------*/
		if (convertView == null)
		{
			/*-------------------------------------
			 * 查考R.layout.listview_subscribe_item布局文件
			 * -----------------------------------*/
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_subscribe_item, null);
			// A holder is built only for a freshly inflated row. Recycled rows take theirs from
			// the tag in the else branch.
			holder = new ViewHolder();
			/*--------------------
			 * 控件缓存到convertView View中
			 * ------------------*/
			convertView.setTag(holder);
			
			//分类栏
			holder.listview_subscribe_interval_item_LinearLayout = (LinearLayout) convertView.findViewById(R.id.listview_subscribe_interval_item_LinearLayout);
			holder.listview_subscribe_one_item_RelativeLayout = (RelativeLayout) convertView.findViewById(R.id.listview_subscribe_one_item_RelativeLayout);
			holder.listview_subscribe_one_item_ImageView = (ImageView) convertView.findViewById(R.id.listview_subscribe_one_item_ImageView);
			holder.listview_subscribe_one_item_TextView = (TextView) convertView.findViewById(R.id.listview_subscribe_one_item_TextView);
			
			//本地化新闻
			holder.listview_subscribe_item_layout = (RelativeLayout) convertView.findViewById(R.id.listview_subscribe_item_layout);
			holder.listview_subscribe_item_img = (ImageView) convertView.findViewById(R.id.listview_subscribe_item_img);
			holder.listview_subscribe_item_title = (TextView) convertView.findViewById(R.id.listview_subscribe_item_title);
			holder.listview_subscribe_item_desc_title = (TextView) convertView.findViewById(R.id.listview_subscribe_item_desc_title);
			holder.listview_local_item_news_type = (TextView) convertView.findViewById(R.id.listview_local_item_news_type);
			holder.listview_local_item_news_times = (TextView) convertView.findViewById(R.id.listview_local_item_news_times);
			holder.listview_local_item_news_more_layout = (RelativeLayout) convertView.findViewById(R.id.listview_local_item_news_more_layout);

		}
		else
		{
			/*..........................................................
			 * 取出控件缓存到convertView View中
			 * ........................................................*/
			holder = (ViewHolder)convertView.getTag();
		}
		
		SQDApplication app = (SQDApplication) context.getApplicationContext();
		// These visibilities are set on every bind, not only at inflation, so a recycled row
		// always ends up in the same state.
		holder.listview_subscribe_interval_item_LinearLayout.setVisibility(View.GONE);	//不显示分类栏布局
		holder.listview_subscribe_one_item_RelativeLayout.setVisibility(View.GONE);
		
		holder.listview_subscribe_item_layout.setVisibility(View.VISIBLE); //显示每个子新闻布局
		
		// Keyed by position, so binding the same position again replaces the earlier entry with
		// the current item.
		app.getHeadLineIDHashMap().put(position, oneLayerModel.getLists().get(position));

		/*..........................................................
		 * 各个控件的赋值，分别绑定数据
		 * ........................................................*/
		SQDConstant.finalBitmap.display(holder.listview_subscribe_item_img,oneLayerModel.getLists().get(position).getPicurl());
		holder.listview_subscribe_item_title.setText(oneLayerModel.getLists().get(position).getTitle());
		holder.listview_subscribe_item_desc_title.setText(oneLayerModel.getLists().get(position).getDescription());		
		// Keeps the characters from length-8 up to length-3. A creation time ending in "09:30:45"
		// therefore shows "09:30". A string shorter than 8 characters makes substring throw
		// StringIndexOutOfBoundsException.
		holder.listview_local_item_news_times.setText(oneLayerModel.getLists().get(position).getCreatetime().substring(oneLayerModel.getLists().get(position).getCreatetime().length()-8, oneLayerModel.getLists().get(position).getCreatetime().length()-3));
		// The "more" button is hidden on every row this adapter binds.
		holder.listview_local_item_news_more_layout.setVisibility(View.GONE);
		// The badge is chosen from the item's style string. See DisplayNewsType.
		DisplayNewsType(position,holder.listview_local_item_news_type);		
		
		// This runs each time one of rows 0 to 5 is bound, including when the list scrolls back to
		// the top, not only on first display.
		if(position < 6)
		{
			SQDConstant.AsyncTaskRefresh = false;
			app.getPageHashMap().put(2, 1);
		}		

		return convertView;
	}
	
	/**
	 * 显示类型
	 * @param position			那条数据
	 * @param _type				控件
	 */
	private void DisplayNewsType(int position,TextView _type)
	{
		//是图片的话，显示图标
		if(oneLayerModel.getLists().get(position).getStyle().equals("1"))
		{
			// Styles are compared with String.equals on getStyle(), so a null style throws
			// NullPointerException before any branch is taken.
			_type.setBackgroundResource(R.drawable.tupian_icon);
		}
		else if(oneLayerModel.getLists().get(position).getStyle().equals("2"))	//专题
		{
			_type.setBackgroundResource(R.drawable.zhuanti_icon);
		}
		else if(oneLayerModel.getLists().get(position).getStyle().equals("3"))	//直播
		{
			_type.setBackgroundResource(R.drawable.zhibo_icon);	
		}
		else if(oneLayerModel.getLists().get(position).getStyle().equals("4"))	//视频
		{
			// Styles 4, 5, 6, 8, 10 and 11 all show this same shipin_icon badge.
			_type.setBackgroundResource(R.drawable.shipin_icon);	
		}
		else if(oneLayerModel.getLists().get(position).getStyle().equals("5"))
		{
			_type.setBackgroundResource(R.drawable.shipin_icon);	
		}	
		else if(oneLayerModel.getLists().get(position).getStyle().equals("6"))
		{
			_type.setBackgroundResource(R.drawable.shipin_icon);	
		}
		else if(oneLayerModel.getLists().get(position).getStyle().equals("7"))	//推广
		{
			_type.setBackgroundResource(R.drawable.tuiguang_icon);	
		}
		else if(oneLayerModel.getLists().get(position).getStyle().equals("8"))
		{
			_type.setBackgroundResource(R.drawable.shipin_icon);	
		}
		else if(oneLayerModel.getLists().get(position).getStyle().equals("9"))	//度假
		{
			_type.setBackgroundResource(R.drawable.dujia_icon);	
		}		
		else if(oneLayerModel.getLists().get(position).getStyle().equals("10"))
		{
			_type.setBackgroundResource(R.drawable.shipin_icon);	
		}
		else if(oneLayerModel.getLists().get(position).getStyle().equals("11"))
		{
			_type.setBackgroundResource(R.drawable.shipin_icon);	
		}
		else
		{
			// Any other style clears the background with resource 0. Without this, a recycled row
			// would keep the previous item's badge.
			_type.setBackgroundResource(0);
		}


	}

}
