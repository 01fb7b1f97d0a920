/*
 * Supplies a ListView home page in which every row is inflated from the same layout, holding the
 * footprint, button bar, notice, carousel, subscription, news and daily-offer views. getCount
 * derives the number of rows from the model's notice and ad results plus the sizes of its headline
 * and special lists. getView caches the row's views in a ViewHolder and copies all of them into
 * one adapter-wide SQDHomePageAdapterParameters object. It hands that object, with the position
 * and the model, to a new SQDHomePageAdapterLogical, and then attaches click handlers to up to
 * eight button-bar images from the model's column list. The model, context and parameters object
 * are shared by every row, so getCount and getView depend on one of the constructors that sets the
 * model.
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
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDHomePageAdapterLogical;
import com.selravel.smartqingdao.models.SQDHomePageAllModel;
import com.selravel.smartqingdao.parameters.SQDHomePageAdapterParameters;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

/**
 * Each row carries the full set of section views in one view type, so any recycled row can be
 * handed back for any position.
 */
public class SQDHomePageAdapter extends BaseAdapter{

	/**
	 * Read on every getCount and getView call; the one-argument constructor leaves it null, and
	 * both methods dereference it without a check.
	 */
	public SQDHomePageAllModel oneLayerModel;
	public Context context;
	/**
	 * Reassigned on every getView call, so after a call it holds the holder of the row just bound,
	 * not of any fixed position.
	 */
	public ViewHolder holder = null;
	
	/**
	 * One instance serves the whole adapter and is overwritten setter by setter on each getView
	 * call, so at any moment it describes only the row most recently bound.
	 */
	SQDHomePageAdapterParameters parameters;
	public int count = 0;
	public String fragmentName;

	/**
	 * Sets only the context; oneLayerModel and parameters stay null, so getCount and getView throw
	 * NullPointerException unless both are assigned before the list uses the adapter.
	 */
	public SQDHomePageAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Creates the single parameters object that every later getView call fills and reuses.
	 */
	public SQDHomePageAdapter(Context context, SQDHomePageAllModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
		parameters = new SQDHomePageAdapterParameters();
	}
	
	
	/**
	 * Same as the two-argument constructor, and also keeps fragmentName.
	 */
	public SQDHomePageAdapter(Context context, SQDHomePageAllModel oneLayerModel, String fragmentName) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
		this.fragmentName = fragmentName;
		parameters = new SQDHomePageAdapterParameters();
	}
	
	
	/**
	 * Returns the subscription text view of the most recently inflated row; it stays null until
	 * getView first inflates a row, and binding a recycled row does not change it.
	 */
	public TextView getSubTitleOne() {
		return subTitleOne;
	}

	/**
	 * A value set here lasts only until getView next inflates a row, because the inflation branch
	 * overwrites this field.
	 */
	public void setSubTitleOne(TextView subTitleOne) {
		this.subTitleOne = subTitleOne;
	}

	TextView subTitleOne;
	/**
	 * The getView parameter of the same name shadows this field, so assignments to convertView
	 * inside getView do not reach it.
	 */
	View convertView;
	
	/**
	 * The base count covers the fixed rows and drops by one for each of the notice and ad whose
	 * result equals error, then adds one row per headline and special entry.
	 */
	@Override
	public int getCount() {
		// 通知栏和广告栏结果为error时各少一行
		if (oneLayerModel.getNotice().getResult().equals("error") && oneLayerModel.getAd().getResult().equals("error")) {
			// Both failed: for example with 3 headlines and 2 specials the list has 4+3+2 = 9
			// rows.
			return 4+oneLayerModel.getHeadline().getLists().size()+oneLayerModel.getSpecial().getLists().size();
		} else if (oneLayerModel.getNotice().getResult().equals("error") || oneLayerModel.getAd().getResult().equals("error")) {
			// Exactly one of notice or ad failed: with 3 headlines and 2 specials this gives 5+3+2
			// = 10 rows; equals is called on each getResult value, so a null result throws instead
			// of counting as failed.
			return 5+oneLayerModel.getHeadline().getLists().size()+oneLayerModel.getSpecial().getLists().size();
		} else {
			// Neither failed: with 3 headlines and 2 specials this gives 6+3+2 = 11 rows.
			return 6+oneLayerModel.getHeadline().getLists().size()+oneLayerModel.getSpecial().getLists().size();
		}
	}

	@Override
	public Object getItem(int position) {
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A null convertView means the list has no recycled row to offer, so a new row and holder
		// are built; otherwise the holder stored on the recycled row is reused.
		if (convertView == null) {
			
			// With a null root the inflater does not apply the root element's layout parameters
			// from a parent, so the row's outer size attributes are not resolved at this point.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_homepage_layout, null); // 初始化View

			holder = new ViewHolder();
			// Tagging before the lookups below is fine because the tag holds this same holder
			// object, which the lookups then fill in.
			convertView.setTag(holder);

			holder.listview_homepage_layout_homepage_myfootprints_layout = (RelativeLayout) convertView.findViewById(R.id.listview_homepage_layout_homepage_myfootprints_layout);

			// 我的足迹
			// 我的足迹-我的足迹item
			holder.homepage_myfootprints_layout_myfootprints_item = (TextView) convertView.findViewById(R.id.homepage_myfootprints_layout_myfootprints_item);

			// 我的足迹-项一内容栏
			holder.homepage_myfootprints_layout_myfootprints_contentOne = (TextView) convertView.findViewById(R.id.homepage_myfootprints_layout_myfootprints_contentOne);

			// 我的足迹-项二内容栏
			holder.homepage_myfootprints_layout_myfootprints_contentTwo = (TextView) convertView.findViewById(R.id.homepage_myfootprints_layout_myfootprints_contentTwo);

			// 我的足迹-项三内容栏
			holder.homepage_myfootprints_layout_myfootprints_contentThree = (TextView) convertView.findViewById(R.id.homepage_myfootprints_layout_myfootprints_contentThree);

			// 我的足迹-项四内容栏
			holder.homepage_myfootprints_layout_myfootprints_contentFour = (TextView) convertView.findViewById(R.id.homepage_myfootprints_layout_myfootprints_contentFour);
			
			// 按钮栏
			holder.listview_homepage_button_layout = (LinearLayout) convertView.findViewById(R.id.listview_homepage_button_layout);

			// 按钮-项一图片
			holder.listview_button_layout_One_ImageView = (ImageView) convertView.findViewById(R.id.listview_button_layout_One_ImageView);
			
			// 按钮-项二图片
			holder.listview_button_layout_Two_ImageView = (ImageView) convertView.findViewById(R.id.listview_button_layout_Two_ImageView);
			
			// 按钮-项三图片
			holder.listview_button_layout_Three_ImageView = (ImageView) convertView.findViewById(R.id.listview_button_layout_Three_ImageView);

			// 按钮-项四图片
			holder.listview_button_layout_Four_ImageView = (ImageView) convertView.findViewById(R.id.listview_button_layout_Four_ImageView);

			// 按钮-项五图片
			holder.listview_button_layout_Five_ImageView = (ImageView) convertView.findViewById(R.id.listview_button_layout_Five_ImageView);

			// 按钮-项六图片
			holder.listview_button_layout_Six_ImageView = (ImageView) convertView.findViewById(R.id.listview_button_layout_Six_ImageView);
			
			// 按钮-项七图片
			holder.listview_button_layout_Seven_ImageView = (ImageView) convertView.findViewById(R.id.listview_button_layout_Seven_ImageView);
			
			// 按钮-项八图片
			holder.listview_button_layout_Eight_ImageView = (ImageView) convertView.findViewById(R.id.listview_button_layout_Eight_ImageView);
			
			// 按钮-项一文字
			holder.listview_button_layout_One_TextView = (TextView) convertView.findViewById(R.id.listview_button_layout_One_TextView);

			// 按钮-项二文字
			holder.listview_button_layout_Two_TextView = (TextView) convertView.findViewById(R.id.listview_button_layout_Two_TextView);
			
			// 按钮-项三文字
			holder.listview_button_layout_Three_TextView = (TextView) convertView.findViewById(R.id.listview_button_layout_Three_TextView);

			// 按钮-项四文字
			holder.listview_button_layout_Four_TextView = (TextView) convertView.findViewById(R.id.listview_button_layout_Four_TextView);

			// 按钮-项五文字
			holder.listview_button_layout_Five_TextView = (TextView) convertView.findViewById(R.id.listview_button_layout_Five_TextView);
			
			// 按钮-项六文字
			holder.listview_button_layout_Six_TextView = (TextView) convertView.findViewById(R.id.listview_button_layout_Six_TextView);
			
			// 按钮-项七文字
			holder.listview_button_layout_Seven_TextView = (TextView) convertView.findViewById(R.id.listview_button_layout_Seven_TextView);

			// 按钮-项八文字
			holder.listview_button_layout_Eight_TextView = (TextView) convertView.findViewById(R.id.listview_button_layout_Eight_TextView);
			
			// 通知栏
			holder.listview_homepage_layout_notice_RelativeLayout = (RelativeLayout) convertView.findViewById(R.id.listview_homepage_layout_notice_RelativeLayout);

			// 通知栏文字
			holder.listview_homepage_layout_notice_TextView = (TextView) convertView.findViewById(R.id.listview_homepage_layout_notice_TextView);

			// 轮播图布局
			holder.listview_viewpager_layout = (RelativeLayout) convertView.findViewById(R.id.listview_viewpager_layout);

			// 轮播图片
			holder.listview_viewpager_include_viewpager_poster_pager = (WalkCloudsViewPager) convertView.findViewById(R.id.listview_viewpager_include_viewpager_poster_pager);

			// 轮播图片原点
			holder.listview_viewpager_include_viewpager_points = (LinearLayout) convertView.findViewById(R.id.listview_viewpager_include_viewpager_points);

			// 轮播图片标题文字
			holder.listview_viewpager_include_viewpager_title = (TextView) convertView.findViewById(R.id.listview_viewpager_include_viewpager_title);

			// 轮播图片数量文字
			holder.listview_viewpager_include_viewpager_count = (TextView) convertView.findViewById(R.id.listview_viewpager_include_viewpager_count);

			// 订阅间隔
			holder.listview_subscribe_interval_item_LinearLayout = (LinearLayout) convertView.findViewById(R.id.listview_subscribe_interval_item_LinearLayout);

			// 订阅栏布局
			holder.listview_subscribe_one_item_RelativeLayout = (RelativeLayout) convertView.findViewById(R.id.listview_subscribe_one_item_RelativeLayout);

			// 订阅栏图片
			holder.listview_subscribe_one_item_ImageView = (ImageView) convertView.findViewById(R.id.listview_subscribe_one_item_ImageView);

			// 订阅栏文字
			holder.listview_subscribe_one_item_TextView = (TextView) convertView.findViewById(R.id.listview_subscribe_one_item_TextView);
			// This is the only place subTitleOne is set, so it tracks the newest inflated row
			// rather than the row being bound.
			subTitleOne = holder.listview_subscribe_one_item_TextView;
			// 子标题布局
			holder.listview_subscribe_item_layout = (RelativeLayout) convertView.findViewById(R.id.listview_subscribe_item_layout);

			// 子标题图片
			holder.listview_subscribe_item_img = (ImageView) convertView.findViewById(R.id.listview_subscribe_item_img);

			// 子标题
			holder.listview_subscribe_item_title = (TextView) convertView.findViewById(R.id.listview_subscribe_item_title);

			// 子标题文字
			holder.listview_subscribe_item_desc_title = (TextView) convertView.findViewById(R.id.listview_subscribe_item_desc_title);

			// 热门新闻类型
			holder.listview_local_item_news_type = (TextView) convertView.findViewById(R.id.listview_local_item_news_type);
			// 热门新闻时间
			holder.listview_local_item_news_times = (TextView) convertView.findViewById(R.id.listview_local_item_news_times);

			// 热门新闻更多
			holder.listview_local_item_news_more_layout = (RelativeLayout) convertView.findViewById(R.id.listview_local_item_news_more_layout);

			//更多资讯刷新时间
			holder.listview_subscribe_one_item_refreshtime_TextView = (TextView) convertView.findViewById(R.id.listview_subscribe_one_item_refreshtime_TextView);
			
			// 每日优惠子标题布局
			holder.listview_local_item_news_daily_benefits_position_layout = (RelativeLayout) convertView.findViewById(R.id.listview_local_item_news_daily_benefits_position_layout);

			// 每日优惠栏布局
			holder.listview_subscribe_item_daily_benefits_layout = (RelativeLayout) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_layout);

			// 每日优惠图片
			holder.listview_subscribe_item_daily_benefits_img = (ImageView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_img);

			// 每日优惠标题
			holder.listview_subscribe_item_daily_benefits_title = (TextView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_title);

			// 当前距离XXX和距离结束信息
			holder.listview_subscribe_item_daily_benefits_distance_message = (TextView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_distance_message);

			// 每日优惠副标题
			holder.listview_subscribe_item_daily_benefits_desc_title = (TextView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_desc_title);

			// 每日优惠优惠价
			holder.listview_subscribe_item_daily_benefits_desc_preferential_price = (TextView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_desc_preferential_price);

			// 每日优惠原价
			holder.listview_subscribe_item_daily_benefits_desc_original_price = (TextView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_desc_original_price);

			// 每日优惠-分隔线
			holder.listview_subscribe_item_line = (TextView) convertView.findViewById(R.id.listview_subscribe_item_line);
		} else {
			 // Every row handed back by the list was created in the branch above and tagged with a
			 // holder, so this cast relies on the adapter having a single view type.
			 holder = (ViewHolder) convertView.getTag();
		}
		// Every cached view is copied into the shared parameters object on each call, whether the
		// row is new or recycled, so the object always points at the views of the current row.
		parameters.setListview_homepage_layout_homepage_myfootprints_layout(holder.listview_homepage_layout_homepage_myfootprints_layout);
		parameters.setHomepage_myfootprints_layout_myfootprints_item(holder.homepage_myfootprints_layout_myfootprints_item);
		parameters.setHomepage_myfootprints_layout_myfootprints_contentOne(holder.homepage_myfootprints_layout_myfootprints_contentOne);
		parameters.setHomepage_myfootprints_layout_myfootprints_contentTwo(holder.homepage_myfootprints_layout_myfootprints_contentTwo);
		parameters.setHomepage_myfootprints_layout_myfootprints_contentThree(holder.homepage_myfootprints_layout_myfootprints_contentThree);
		parameters.setHomepage_myfootprints_layout_myfootprints_contentFour(holder.homepage_myfootprints_layout_myfootprints_contentFour);
		parameters.setListview_homepage_button_layout(holder.listview_homepage_button_layout);
		parameters.setListview_button_layout_One_ImageView(holder.listview_button_layout_One_ImageView);
		parameters.setListview_button_layout_Two_ImageView(holder.listview_button_layout_Two_ImageView);
		parameters.setListview_button_layout_Three_ImageView(holder.listview_button_layout_Three_ImageView);
		parameters.setListview_button_layout_Four_ImageView(holder.listview_button_layout_Four_ImageView);
		parameters.setListview_button_layout_Five_ImageView(holder.listview_button_layout_Five_ImageView);
		parameters.setListview_button_layout_Six_ImageView(holder.listview_button_layout_Six_ImageView);
		parameters.setListview_button_layout_Seven_ImageView(holder.listview_button_layout_Seven_ImageView);
		parameters.setListview_button_layout_Eight_ImageView(holder.listview_button_layout_Eight_ImageView);
		parameters.setListview_button_layout_One_TextView(holder.listview_button_layout_One_TextView);
		parameters.setListview_button_layout_Two_TextView(holder.listview_button_layout_Two_TextView);
		parameters.setListview_button_layout_Three_TextView(holder.listview_button_layout_Three_TextView);
		parameters.setListview_button_layout_Four_TextView(holder.listview_button_layout_Four_TextView);
		parameters.setListview_button_layout_Five_TextView(holder.listview_button_layout_Five_TextView);
		parameters.setListview_button_layout_Six_TextView(holder.listview_button_layout_Six_TextView);
		parameters.setListview_button_layout_Seven_TextView(holder.listview_button_layout_Seven_TextView);
		parameters.setListview_button_layout_Eight_TextView(holder.listview_button_layout_Eight_TextView);
		parameters.setListview_homepage_layout_notice_RelativeLayout(holder.listview_homepage_layout_notice_RelativeLayout);
		parameters.setListview_homepage_layout_notice_TextView(holder.listview_homepage_layout_notice_TextView);
		parameters.setListview_viewpager_layout(holder.listview_viewpager_layout);
		parameters.setListview_viewpager_include_viewpager_poster_pager(holder.listview_viewpager_include_viewpager_poster_pager);
		parameters.setListview_viewpager_include_viewpager_points(holder.listview_viewpager_include_viewpager_points);
		parameters.setListview_viewpager_include_viewpager_title(holder.listview_viewpager_include_viewpager_title);
		parameters.setListview_viewpager_include_viewpager_count(holder.listview_viewpager_include_viewpager_count);
		parameters.setListview_subscribe_interval_item_LinearLayout(holder.listview_subscribe_interval_item_LinearLayout);
		parameters.setListview_subscribe_one_item_RelativeLayout(holder.listview_subscribe_one_item_RelativeLayout);
		parameters.setListview_subscribe_one_item_ImageView(holder.listview_subscribe_one_item_ImageView);
		parameters.setListview_subscribe_one_item_TextView(holder.listview_subscribe_one_item_TextView);
		parameters.setListview_subscribe_item_layout(holder.listview_subscribe_item_layout);
		parameters.setListview_subscribe_item_img(holder.listview_subscribe_item_img);
		parameters.setListview_subscribe_item_title(holder.listview_subscribe_item_title);
		parameters.setListview_subscribe_item_desc_title(holder.listview_subscribe_item_desc_title);
		// The context travels in the parameters object as well as being passed directly to
		// SQDHomePageAdapterLogical below.
		parameters.setContext(context);
		parameters.setListview_subscribe_item_daily_benefits_img(holder.listview_subscribe_item_daily_benefits_img);
		parameters.setListview_subscribe_item_daily_benefits_title(holder.listview_subscribe_item_daily_benefits_title);
		parameters.setListview_local_item_news_type(holder.listview_local_item_news_type);
		parameters.setListview_local_item_news_times(holder.listview_local_item_news_times);
		parameters.setListview_subscribe_item_daily_benefits_distance_message(holder.listview_subscribe_item_daily_benefits_distance_message);
		parameters.setListview_subscribe_item_daily_benefits_desc_title(holder.listview_subscribe_item_daily_benefits_desc_title);
		parameters.setListview_local_item_news_more_layout(holder.listview_local_item_news_more_layout);
		parameters.setListview_subscribe_one_item_refreshtime_TextView(holder.listview_subscribe_one_item_refreshtime_TextView);
		parameters.setListview_subscribe_item_daily_benefits_desc_preferential_price(holder.listview_subscribe_item_daily_benefits_desc_preferential_price);
		parameters.setListview_local_item_news_daily_benefits_position_layout(holder.listview_local_item_news_daily_benefits_position_layout);
		parameters.setListview_subscribe_item_daily_benefits_layout(holder.listview_subscribe_item_daily_benefits_layout);
		parameters.setListview_subscribe_item_daily_benefits_desc_original_price(holder.listview_subscribe_item_daily_benefits_desc_original_price);
		parameters.setListview_subscribe_item_line(holder.listview_subscribe_item_line);
		// The new object is not kept, so whatever it does for this row happens inside its
		// constructor, with the parameters filled above and the current position.
		new SQDHomePageAdapterLogical(parameters, position, oneLayerModel, context);
		// The static refresh flag is cleared only once row 0 has been handed to the logic object
		// above; binding any other row leaves it unchanged.
		if(position ==0){
			SQDConstant.AsyncTaskRefresh =false;
		}
		// 为按钮栏各项设置点击侦听
		for(int i =0;i<oneLayerModel.getColumn().getLists().size();i++){
			// Column index i goes to the ith of the eight image views, for example column 2 to the
			// third image with its url and column name.
			switch(i)
			{
				case 0:
					// The listener class is passed as a string, so renaming or moving that class
					// is not caught by the compiler.
					new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_button_layout_One_ImageView, context, oneLayerModel.getColumn().getLists().get(0).getUrl(), oneLayerModel.getColumn().getLists().get(0).getColumnname());
					break;
				case 1:
					new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_button_layout_Two_ImageView, context, oneLayerModel.getColumn().getLists().get(1).getUrl(), oneLayerModel.getColumn().getLists().get(1).getColumnname());
					break;
				case 2:
					new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_button_layout_Three_ImageView, context, oneLayerModel.getColumn().getLists().get(2).getUrl(), oneLayerModel.getColumn().getLists().get(2).getColumnname());
					break;
				case 3:
					new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_button_layout_Four_ImageView, context, oneLayerModel.getColumn().getLists().get(3).getUrl(), oneLayerModel.getColumn().getLists().get(3).getColumnname());
					break;
				case 4:
					new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_button_layout_Five_ImageView, context, oneLayerModel.getColumn().getLists().get(4).getUrl(), oneLayerModel.getColumn().getLists().get(4).getColumnname());
					break;
				case 5:
					new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_button_layout_Six_ImageView, context, oneLayerModel.getColumn().getLists().get(5).getUrl(), oneLayerModel.getColumn().getLists().get(5).getColumnname());
					break;
				case 6:
					new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_button_layout_Seven_ImageView, context, oneLayerModel.getColumn().getLists().get(6).getUrl(), oneLayerModel.getColumn().getLists().get(6).getColumnname());
					break;
				case 7:
					new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_button_layout_Eight_ImageView, context, oneLayerModel.getColumn().getLists().get(7).getUrl(), oneLayerModel.getColumn().getLists().get(7).getColumnname());
					break;
				// Columns from index 8 onward have no image view in the layout and get no handler.
				default:
					break;
			}
		}
		
		// Returns the new or recycled row, which now carries this holder as its tag for later
		// reuse.
		return convertView;
	}

	/**
	 * Caches the result of each findViewById lookup once per inflated row, so recycled rows skip
	 * the lookups; one instance is stored as the tag of each row view.
	 */
	class ViewHolder {

		// 我的足迹整行布局
		RelativeLayout listview_homepage_layout_homepage_myfootprints_layout;

		// 我的足迹
		// 我的足迹-我的足迹item
		TextView homepage_myfootprints_layout_myfootprints_item;

		// 我的足迹-项一内容栏
		TextView homepage_myfootprints_layout_myfootprints_contentOne;
		// 我的足迹-项二内容栏
		TextView homepage_myfootprints_layout_myfootprints_contentTwo;
		// 我的足迹-项三内容栏
		TextView homepage_myfootprints_layout_myfootprints_contentThree;
		// 我的足迹-项四内容栏
		TextView homepage_myfootprints_layout_myfootprints_contentFour;
		
		// 按钮栏
		LinearLayout listview_homepage_button_layout;
		
		// 按钮-项一图片
		ImageView listview_button_layout_One_ImageView;
		// 按钮-项二图片
		ImageView listview_button_layout_Two_ImageView;
		// 按钮-项三图片
		ImageView listview_button_layout_Three_ImageView;
		// 按钮-项四图片
		ImageView listview_button_layout_Four_ImageView;
		// 按钮-项五图片
		ImageView listview_button_layout_Five_ImageView;
		// 按钮-项六图片
		ImageView listview_button_layout_Six_ImageView;
		// 按钮-项七图片
		ImageView listview_button_layout_Seven_ImageView;
		// 按钮-项八图片
		ImageView listview_button_layout_Eight_ImageView;
		
		// 按钮-项一提示
		TextView listview_button_layout_One_TextView;
		// 按钮-项二提示
		TextView listview_button_layout_Two_TextView;
		// 按钮-项三提示
		TextView listview_button_layout_Three_TextView;
		// 按钮-项四提示
		TextView listview_button_layout_Four_TextView;
		// 按钮-项五提示
		TextView listview_button_layout_Five_TextView;
		// 按钮-项六提示
		TextView listview_button_layout_Six_TextView;
		// 按钮-项七提示
		TextView listview_button_layout_Seven_TextView;
		// 按钮-项八提示
		TextView listview_button_layout_Eight_TextView;

		// 通知栏
		RelativeLayout listview_homepage_layout_notice_RelativeLayout;

		// 通知栏文字
		TextView listview_homepage_layout_notice_TextView;

		// 轮播图布局
		RelativeLayout listview_viewpager_layout;

		// 轮播图片
		WalkCloudsViewPager listview_viewpager_include_viewpager_poster_pager;
		
		// 轮播图片原点
		LinearLayout listview_viewpager_include_viewpager_points;
		
		// 轮播图片标题文字
		TextView listview_viewpager_include_viewpager_title;
		
		// 轮播图片数量文字
		TextView listview_viewpager_include_viewpager_count;
		
		// 订阅间隔
		LinearLayout listview_subscribe_interval_item_LinearLayout;
		
		// 订阅栏布局
		RelativeLayout listview_subscribe_one_item_RelativeLayout;
		// 订阅栏图片
		ImageView listview_subscribe_one_item_ImageView;
		// 订阅栏文字
		TextView listview_subscribe_one_item_TextView;
		
		// 子标题布局
		RelativeLayout listview_subscribe_item_layout;
		
		// 子标题图片
		ImageView listview_subscribe_item_img;
		
		// 子标题
		TextView listview_subscribe_item_title;
		
		// 子标题文字
		TextView listview_subscribe_item_desc_title;
		// 热门新闻类型
		TextView listview_local_item_news_type;
		// 热门新闻时间
		TextView listview_local_item_news_times;
		
		// 热门新闻更多
		RelativeLayout listview_local_item_news_more_layout;
		
		//更多资讯刷新时间
		TextView listview_subscribe_one_item_refreshtime_TextView;
		
		// 每日优惠标题布局
		RelativeLayout listview_local_item_news_daily_benefits_position_layout;
		
		// 每日优惠栏布局
		RelativeLayout listview_subscribe_item_daily_benefits_layout;
		
		// 每日优惠图片
		ImageView listview_subscribe_item_daily_benefits_img;
		
		// 每日优惠标题
		TextView listview_subscribe_item_daily_benefits_title;
		
		// 当前距离XXX和距离结束信息
		TextView listview_subscribe_item_daily_benefits_distance_message;
		
		// 每日优惠副标题
		TextView listview_subscribe_item_daily_benefits_desc_title;
		
		// 每日优惠优惠价
		TextView listview_subscribe_item_daily_benefits_desc_preferential_price;
		
		// 每日优惠原价
		TextView listview_subscribe_item_daily_benefits_desc_original_price;
		
		// 每日优惠-分隔线
		TextView listview_subscribe_item_line;

	}
}
