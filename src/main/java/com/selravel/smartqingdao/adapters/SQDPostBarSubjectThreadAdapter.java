/*
 * Binds one forum post and its replies to a ListView. Row 0 shows the post itself, and each later
 * row n shows reply n-1 from the model's list, so the row count is the number of replies plus one.
 * getView inflates one layout for every row and switches its sections between header form and
 * reply form. It fills a nine-slot picture grid for the post and a three-slot strip for each
 * reply. Along the way it writes to state in SQDApplication (the per-post like map, an app-wide
 * list of picture URLs, references to the header's like views and a page map) and to the static
 * SQDConstant.AsyncTaskRefresh flag. Each picture click refills that URL list from its own row
 * before starting SQDPicDetailActivity with the tapped index.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.selravel.smartqingdao.models.SQDPostBarDetailsListOneModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDHttpUtils;

/**
 * The adapter never replaces oneLayerModel, so showing another post needs a new adapter. Edits to
 * the model's reply list appear only once the ListView reads getCount again, for example after
 * notifyDataSetChanged().
 */
public class SQDPostBarSubjectThreadAdapter extends BaseAdapter {
	
	/**
	 * Used to inflate rows, to reach the Application object and to start the picture activity. It
	 * is also handed to the like-button setup and to the delete request.
	 */
	public Context context;
	/**
	 * Rebound at the start of every getView call, either from a new holder or from the recycled
	 * view's tag, so it only means something inside that call. None of the click listeners created
	 * in getView read it.
	 */
	ViewHolder holder = null;// 界面样式
	/**
	 * Assigned on every getView call from the context's Application object. setImageUrls and the
	 * delete listener read this field, which works because a click can only come after a getView
	 * call that set it.
	 */
	SQDApplication app;
	/**
	 * Source for every row: getData() carries the post's own fields, and getData().getLists()
	 * holds the replies in the order they are displayed.
	 */
	SQDPostBarDetailsListOneModel oneLayerModel;// 帖子bean

	/**
	 * Only stores the two references and reads nothing yet. getData() and its reply list must
	 * therefore be non-null by the time the ListView first calls getCount or getView.
	 */
	public SQDPostBarSubjectThreadAdapter(Context context, SQDPostBarDetailsListOneModel oneLayerModel) {
		super();

		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	/**
	 * Returns the same instance the adapter renders, so a caller who changes it changes what the
	 * next getView call shows.
	 */
	public SQDPostBarDetailsListOneModel getPostBarDetailsListOneModel() {
		return oneLayerModel;
	}

	/**
	 * One header row plus one row per reply. A post with 3 replies gives 4 rows, and a post with
	 * none still gives 1 row, the header, which then shows the no-reply block.
	 */
	@Override
	public int getCount() {
		return oneLayerModel.getData().getLists().size() + 1;
	}

	/**
	 * Position 0 is the post header, which has no list element, so it yields null. A position p of
	 * 1 or more maps to reply p-1; for example, position 1 returns the first reply.
	 */
	@Override
	public Object getItem(int position) {
		if (position >= 1) {

			return oneLayerModel.getData().getLists().get(position - 1);

		} else {
			return null;
		}
	}

	/**
	 * Every row reports id 0, so item ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Binds one row in three stages. First it obtains a view and its ViewHolder. Then it fills the
	 * view as the post header (position 0) or as a reply (position 1 and up). Finally, for the
	 * first six positions, it resets the refresh flag and a page entry. convertView may come from
	 * either kind of row, so each branch sets the visibility of the main sections itself: title,
	 * content, picture grid, like bar, reply block and no-reply block.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A null convertView means no recycled row is available, so the layout is inflated and
		// every child view is looked up once. The holder is saved as the view's tag so that a
		// reused row can skip all the findViewById calls below.
		if (convertView == null) {
			// Inflated with a null parent, so the layout_ attributes on the layout's root are not
			// resolved against the ListView.
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_post_bar_subject_thread_layout, null);
			holder = new ViewHolder();// 初始化adapter的item需要加载的控件
			convertView.setTag(holder);
			// Each lookup is cast to the type declared in ViewHolder. A view whose type in the
			// layout does not match makes the cast throw here, when the row is first inflated.
			holder.listview_post_bar_subject_thread_layout_name_TextView = (TextView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_name_TextView);
			holder.listview_post_bar_subject_thread_layout_time_TextView = (TextView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_time_TextView);
			holder.listview_post_bar_subject_thread_layout_head_ImageView = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_head_ImageView);
			holder.listview_post_bar_subject_thread_layout_Praise_Button = (Button) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_Praise_Button);
			holder.listview_post_bar_subject_thread_layout_item_title = (TextView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_title);
			holder.listview_post_bar_subject_thread_layout_item_desc_title = (TextView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_desc_title);
			holder.listview_post_bar_subject_thread_layout_item_left_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_left_img);
			holder.listview_post_bar_subject_thread_layout_item_middle_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_middle_img);
			holder.listview_post_bar_subject_thread_layout_item_right_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_right_img);
			holder.listview_post_bar_subject_thread_layout_img_LinearLayout = (LinearLayout) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_img_LinearLayout);
			holder.listview_post_bar_subject_thread_layout_Praise_RelativeLayout = (RelativeLayout) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_Praise_RelativeLayout);
			holder.listview_post_bar_subject_thread_layout_content_RelativeLayout = (RelativeLayout) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_content_RelativeLayout);
			holder.listview_post_bar_subject_thread_layout_comment_name_TextView = (TextView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_comment_name_TextView);
			holder.listview_post_bar_subject_thread_layout_comment_time_TextView = (TextView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_comment_time_TextView);
			holder.listview_post_bar_subject_thread_layout_comment_head_ImageView = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_comment_head_ImageView);
			holder.listview_post_bar_subject_thread_layout_comment_content_TextView = (TextView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_comment_content_TextView);
			holder.listview_post_bar_subject_thread_layout_comment_RelativeLayout = (RelativeLayout) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_comment_RelativeLayout);
			holder.listview_post_bar_subject_thread_layout_Praise_TextView = (TextView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_Praise_TextView);
			// This id holds the no-reply block, and the code casts it to LinearLayout, matching
			// its holder field.
			holder.listview_post_bar_subject_thread_layout_no_comment_RelativeLayout = (LinearLayout) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_no_comment_RelativeLayout);
			holder.listview_post_bar_subject_thread_layout_item_delete_button = (TextView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_delete_button);
			holder.listview_post_bar_subject_thread_layout_item_one_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_one_img);
			holder.listview_post_bar_subject_thread_layout_item_two_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_two_img);
			holder.listview_post_bar_subject_thread_layout_item_three_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_three_img);
			holder.listview_post_bar_subject_thread_layout_item_four_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_four_img);
			holder.listview_post_bar_subject_thread_layout_item_five_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_five_img);
			holder.listview_post_bar_subject_thread_layout_item_six_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_six_img);
			holder.listview_post_bar_subject_thread_layout_item_seven_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_seven_img);
			holder.listview_post_bar_subject_thread_layout_item_eight_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_eight_img);
			holder.listview_post_bar_subject_thread_layout_item_nine_img = (ImageView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_item_nine_img);
			holder.listview_post_bar_subject_thread_layout_location_layout_textView = (TextView) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_location_layout_textView);
			holder.listview_post_bar_subject_thread_layout_location_layout = (RelativeLayout) convertView.findViewById(R.id.listview_post_bar_subject_thread_layout_location_layout);

		} else {
			// For a recycled row, the tag set when the view was created returns the same holder,
			// so its view references belong to this convertView.
			holder = (ViewHolder) convertView.getTag();
		}

		// 初始化Application对象
		app = (SQDApplication) context.getApplicationContext();
		// ----------------------初始化HashMap集合-------------------------
		if (app.getDetailPraiseIDHashMap().get(oneLayerModel.getData().getId()) == null) {
			// Only the first time a post id is seen does this seed the map entry with the model's
			// islike value. Later getView calls leave an existing entry untouched, so a value
			// stored there by other code is not overwritten by the model's copy.
			app.getDetailPraiseIDHashMap().put(oneLayerModel.getData().getId(), oneLayerModel.getData().getIslike());
		}
		// Header row: the header sections are shown and the reply section is hidden, because a
		// recycled reply row may have left it visible. The no-reply section shows only when the
		// post has no replies.
		if (position == 0) {
            // 显示帖子的一些东西
			holder.listview_post_bar_subject_thread_layout_item_title.setVisibility(View.VISIBLE);
			holder.listview_post_bar_subject_thread_layout_item_desc_title.setVisibility(View.VISIBLE);
			holder.listview_post_bar_subject_thread_layout_Praise_RelativeLayout.setVisibility(View.VISIBLE);
			holder.listview_post_bar_subject_thread_layout_content_RelativeLayout.setVisibility(View.VISIBLE);
			holder.listview_post_bar_subject_thread_layout_comment_RelativeLayout.setVisibility(View.GONE);
			holder.listview_post_bar_subject_thread_layout_img_LinearLayout.setVisibility(View.VISIBLE);
			holder.listview_post_bar_subject_thread_layout_no_comment_RelativeLayout.setVisibility(oneLayerModel.getData().getLists().size() == 0 ? View.VISIBLE : View.GONE);
			// 赋值昵称
			holder.listview_post_bar_subject_thread_layout_name_TextView.setText(oneLayerModel.getData().getNickname());
			// 赋值头像
			SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_head_ImageView, oneLayerModel.getData().getPhoto());
			// 赋值发帖时间
			holder.listview_post_bar_subject_thread_layout_time_TextView.setText(oneLayerModel.getData().getCreatetime());
			// 帖子标题
			holder.listview_post_bar_subject_thread_layout_item_title.setText(oneLayerModel.getData().getTitle());
			// 帖子内容
			holder.listview_post_bar_subject_thread_layout_item_desc_title.setText(oneLayerModel.getData().getContent());
			// 是否已赞
			if (oneLayerModel.getData().getIslike().equals("") || oneLayerModel.getData().getIslike().equals("0")) {
				// An empty or "0" islike is drawn with the plain btn_zan background, and any other
				// value, such as "1", with btn_zan_hover. The choice reads the model directly, not
				// the praise map seeded above.
				holder.listview_post_bar_subject_thread_layout_Praise_Button.setBackgroundResource(R.drawable.btn_zan);
			} else {
				holder.listview_post_bar_subject_thread_layout_Praise_Button.setBackgroundResource(R.drawable.btn_zan_hover);
			}
			// 判断帖子图片个数如果picurllist没有数据则正常显示
			switch (oneLayerModel.getData().getPicurlist().length) {
			// The switch on the picture count shows exactly that many of the nine grid slots, in
			// order, and hides the rest. It also resets the app-wide URL list to the post's URLs.
			// For example, length 4 shows slots one to four, hides five to nine and leaves four
			// URLs in the list. A post with no pictures empties the list and hides all nine slots.
			case 0:
				// 清除图片集合
				app.getWebViewImageUrlList().clear();
				// 隐藏图片
				holder.listview_post_bar_subject_thread_layout_item_one_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_two_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_three_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_four_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_five_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_six_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_seven_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_eight_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_nine_img.setVisibility(View.GONE);
				break;
			// From one picture upward, URL n goes both into list position n-1 and into slot n, so
			// the list order matches the grid order.
			case 1:
				// 清除图片集合
				app.getWebViewImageUrlList().clear();
				// 传递图片地址
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[0]);
				// 隐藏图片
				holder.listview_post_bar_subject_thread_layout_item_one_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_two_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_three_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_four_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_five_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_six_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_seven_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_eight_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_nine_img.setVisibility(View.GONE);
				// 加载图片
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_one_img, oneLayerModel.getData().getPicurlist()[0]);
				break;
			case 2:
				// 清除图片集合
				app.getWebViewImageUrlList().clear();
				// 传递图片地址
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[0]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[1]);
				// 隐藏图片
				holder.listview_post_bar_subject_thread_layout_item_one_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_two_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_three_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_four_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_five_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_six_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_seven_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_eight_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_nine_img.setVisibility(View.GONE);
				// 加载图片
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_one_img, oneLayerModel.getData().getPicurlist()[0]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_two_img, oneLayerModel.getData().getPicurlist()[1]);
				break;
			case 3:
				// 清除图片集合
				app.getWebViewImageUrlList().clear();
				// 传递图片地址
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[0]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[1]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[2]);
				// 隐藏图片
				holder.listview_post_bar_subject_thread_layout_item_one_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_two_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_three_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_four_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_five_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_six_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_seven_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_eight_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_nine_img.setVisibility(View.GONE);
				// 加载图片
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_one_img, oneLayerModel.getData().getPicurlist()[0]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_two_img, oneLayerModel.getData().getPicurlist()[1]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_three_img, oneLayerModel.getData().getPicurlist()[2]);
				break;
			case 4:
				// 清除图片集合
				app.getWebViewImageUrlList().clear();
				// 传递图片地址
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[0]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[1]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[2]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[3]);
				// 隐藏图片
				holder.listview_post_bar_subject_thread_layout_item_one_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_two_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_three_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_four_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_five_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_six_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_seven_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_eight_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_nine_img.setVisibility(View.GONE);
				// 加载图片
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_one_img, oneLayerModel.getData().getPicurlist()[0]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_two_img, oneLayerModel.getData().getPicurlist()[1]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_three_img, oneLayerModel.getData().getPicurlist()[2]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_four_img, oneLayerModel.getData().getPicurlist()[3]);
				break;
			case 5:
				// 清除图片集合
				app.getWebViewImageUrlList().clear();
				// 传递图片地址
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[0]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[1]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[2]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[3]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[4]);
				// 隐藏图片
				holder.listview_post_bar_subject_thread_layout_item_one_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_two_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_three_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_four_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_five_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_six_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_seven_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_eight_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_nine_img.setVisibility(View.GONE);
				// 加载图片
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_one_img, oneLayerModel.getData().getPicurlist()[0]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_two_img, oneLayerModel.getData().getPicurlist()[1]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_three_img, oneLayerModel.getData().getPicurlist()[2]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_four_img, oneLayerModel.getData().getPicurlist()[3]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_five_img, oneLayerModel.getData().getPicurlist()[4]);
				break;
			case 6:
				// 清除图片集合
				app.getWebViewImageUrlList().clear();
				// 传递图片地址
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[0]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[1]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[2]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[3]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[4]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[5]);
				// 隐藏图片
				holder.listview_post_bar_subject_thread_layout_item_one_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_two_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_three_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_four_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_five_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_six_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_seven_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_eight_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_nine_img.setVisibility(View.GONE);
				// 加载图片
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_one_img, oneLayerModel.getData().getPicurlist()[0]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_two_img, oneLayerModel.getData().getPicurlist()[1]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_three_img, oneLayerModel.getData().getPicurlist()[2]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_four_img, oneLayerModel.getData().getPicurlist()[3]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_five_img, oneLayerModel.getData().getPicurlist()[4]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_six_img, oneLayerModel.getData().getPicurlist()[5]);
				break;
			// Cases 7 and 8 toggle the slots before refilling the list, the reverse of the other
			// cases. The two steps touch separate state, so the order makes no difference to the
			// result.
			case 7:
				// 隐藏图片
				holder.listview_post_bar_subject_thread_layout_item_one_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_two_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_three_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_four_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_five_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_six_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_seven_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_eight_img.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_item_nine_img.setVisibility(View.GONE);
				// 清除图片集合
				app.getWebViewImageUrlList().clear();
				// 传递图片地址
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[0]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[1]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[2]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[3]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[4]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[5]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[6]);
				// 加载图片
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_one_img, oneLayerModel.getData().getPicurlist()[0]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_two_img, oneLayerModel.getData().getPicurlist()[1]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_three_img, oneLayerModel.getData().getPicurlist()[2]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_four_img, oneLayerModel.getData().getPicurlist()[3]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_five_img, oneLayerModel.getData().getPicurlist()[4]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_six_img, oneLayerModel.getData().getPicurlist()[5]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_seven_img, oneLayerModel.getData().getPicurlist()[6]);
				break;
			case 8:
				// 隐藏图片
				holder.listview_post_bar_subject_thread_layout_item_one_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_two_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_three_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_four_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_five_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_six_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_seven_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_eight_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_nine_img.setVisibility(View.GONE);
				// 清除图片集合
				app.getWebViewImageUrlList().clear();
				// 传递图片地址
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[0]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[1]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[2]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[3]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[4]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[5]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[6]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[7]);
				// 加载图片
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_one_img, oneLayerModel.getData().getPicurlist()[0]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_two_img, oneLayerModel.getData().getPicurlist()[1]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_three_img, oneLayerModel.getData().getPicurlist()[2]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_four_img, oneLayerModel.getData().getPicurlist()[3]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_five_img, oneLayerModel.getData().getPicurlist()[4]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_six_img, oneLayerModel.getData().getPicurlist()[5]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_seven_img, oneLayerModel.getData().getPicurlist()[6]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_eight_img, oneLayerModel.getData().getPicurlist()[7]);
				break;
			// More than nine URLs show the first nine in the grid.
			case 9:
			// With, say, 12 URLs, this case leaves only the first nine in the list. A click on any
			// slot then refills the list through setImageUrls with all 12.
			default:
				// 清除图片集合
				app.getWebViewImageUrlList().clear();
				// 传递图片地址
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[0]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[1]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[2]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[3]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[4]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[5]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[6]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[7]);
				app.getWebViewImageUrlList().add(oneLayerModel.getData().getPicurlist()[8]);
				// 隐藏图片
				holder.listview_post_bar_subject_thread_layout_item_one_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_two_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_three_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_four_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_five_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_six_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_seven_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_eight_img.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_item_nine_img.setVisibility(View.VISIBLE);
				// 加载图片
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_one_img, oneLayerModel.getData().getPicurlist()[0]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_two_img, oneLayerModel.getData().getPicurlist()[1]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_three_img, oneLayerModel.getData().getPicurlist()[2]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_four_img, oneLayerModel.getData().getPicurlist()[3]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_five_img, oneLayerModel.getData().getPicurlist()[4]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_six_img, oneLayerModel.getData().getPicurlist()[5]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_seven_img, oneLayerModel.getData().getPicurlist()[6]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_eight_img, oneLayerModel.getData().getPicurlist()[7]);
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_nine_img, oneLayerModel.getData().getPicurlist()[8]);
				break;
			}

			// Each of the nine slots gets a listener. It refills the URL list with the post's full
			// picurlist, not the copy capped at nine made above, then opens SQDPicDetailActivity
			// with the slot's zero-based index as the String extra "imagePosition": slot one sends
			// "0" and slot nine sends "8". The refill is needed because reply rows bound after the
			// header overwrite the same shared list.
			holder.listview_post_bar_subject_thread_layout_item_one_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setImageUrls(oneLayerModel.getData().getPicurlist());
					Intent intent = new Intent();
					intent.putExtra("imagePosition", "0");
					intent.setClass(context, SQDPicDetailActivity.class);
					// The intent carries only the index. The URLs it refers to are the ones just
					// written to the Application's list by setImageUrls.
					context.startActivity(intent);
				}
			});
			holder.listview_post_bar_subject_thread_layout_item_two_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setImageUrls(oneLayerModel.getData().getPicurlist());
					Intent intent = new Intent();
					intent.putExtra("imagePosition", "1");
					intent.setClass(context, SQDPicDetailActivity.class);
					context.startActivity(intent);
				}
			});
			holder.listview_post_bar_subject_thread_layout_item_three_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setImageUrls(oneLayerModel.getData().getPicurlist());
					Intent intent = new Intent();
					intent.putExtra("imagePosition", "2");
					intent.setClass(context, SQDPicDetailActivity.class);
					context.startActivity(intent);
				}
			});
			holder.listview_post_bar_subject_thread_layout_item_four_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setImageUrls(oneLayerModel.getData().getPicurlist());
					Intent intent = new Intent();
					intent.putExtra("imagePosition", "3");
					intent.setClass(context, SQDPicDetailActivity.class);
					context.startActivity(intent);
				}
			});
			holder.listview_post_bar_subject_thread_layout_item_five_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setImageUrls(oneLayerModel.getData().getPicurlist());
					Intent intent = new Intent();
					intent.putExtra("imagePosition", "4");
					intent.setClass(context, SQDPicDetailActivity.class);
					context.startActivity(intent);
				}
			});
			holder.listview_post_bar_subject_thread_layout_item_six_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setImageUrls(oneLayerModel.getData().getPicurlist());
					Intent intent = new Intent();
					intent.putExtra("imagePosition", "5");
					intent.setClass(context, SQDPicDetailActivity.class);
					context.startActivity(intent);
				}
			});
			holder.listview_post_bar_subject_thread_layout_item_seven_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setImageUrls(oneLayerModel.getData().getPicurlist());
					Intent intent = new Intent();
					intent.putExtra("imagePosition", "6");
					intent.setClass(context, SQDPicDetailActivity.class);
					context.startActivity(intent);
				}
			});
			holder.listview_post_bar_subject_thread_layout_item_eight_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setImageUrls(oneLayerModel.getData().getPicurlist());
					Intent intent = new Intent();
					intent.putExtra("imagePosition", "7");
					intent.setClass(context, SQDPicDetailActivity.class);
					context.startActivity(intent);
				}
			});
			// Slot nine is visible only when the post has nine or more URLs, so while the grid is
			// bound from this array, index 8 exists in the list its click loads.
			holder.listview_post_bar_subject_thread_layout_item_nine_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setImageUrls(oneLayerModel.getData().getPicurlist());
					Intent intent = new Intent();
					intent.putExtra("imagePosition", "8");
					intent.setClass(context, SQDPicDetailActivity.class);
					context.startActivity(intent);
				}
			});

			// 点赞人数显示
			if (!oneLayerModel.getData().getLikenumber().equals("0") && Integer.valueOf(oneLayerModel.getData().getLikenumber()) > 9) {
				// likenumber must be a decimal integer string, because Integer.valueOf parses it
				// whenever it is not "0". Both non-zero branches show the like bar with likelist,
				// 等, the count and 人赞过; for example, likelist "A,B" and likenumber "12" give
				// "A,B等12人赞过".
				holder.listview_post_bar_subject_thread_layout_Praise_RelativeLayout.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_Praise_TextView.setText(oneLayerModel.getData().getLikelist() + "等" + oneLayerModel.getData().getLikenumber() + "人赞过");
				// 保存到Application中
				app.setListview_post_bar_subject_thread_layout_Praise_TextView(holder.listview_post_bar_subject_thread_layout_Praise_TextView);
				app.setListview_post_bar_subject_thread_layout_Praise_RelativeLayout(holder.listview_post_bar_subject_thread_layout_Praise_RelativeLayout);

			} else if (!oneLayerModel.getData().getLikenumber().equals("0") && Integer.valueOf(oneLayerModel.getData().getLikenumber()) <= 9) {
				holder.listview_post_bar_subject_thread_layout_Praise_RelativeLayout.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_Praise_TextView.setText(oneLayerModel.getData().getLikelist() + "等" + oneLayerModel.getData().getLikenumber() + "人赞过");
				// 保存到Application中
				app.setListview_post_bar_subject_thread_layout_Praise_TextView(holder.listview_post_bar_subject_thread_layout_Praise_TextView);
				app.setListview_post_bar_subject_thread_layout_Praise_RelativeLayout(holder.listview_post_bar_subject_thread_layout_Praise_RelativeLayout);
			} else {
				// Zero likes hides the bar, overriding the VISIBLE set for it at the start of the
				// header branch. The placeholder text is still written into the hidden TextView
				// and passed to the Application along with it.
				holder.listview_post_bar_subject_thread_layout_Praise_RelativeLayout.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_Praise_TextView.setText("该帖子还没被赞过");
				// 保存到Application中
				app.setListview_post_bar_subject_thread_layout_Praise_TextView(holder.listview_post_bar_subject_thread_layout_Praise_TextView);
				app.setListview_post_bar_subject_thread_layout_Praise_RelativeLayout(holder.listview_post_bar_subject_thread_layout_Praise_RelativeLayout);
			}

			// 设置点赞按钮点击事件
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_post_bar_subject_thread_layout_Praise_Button, context, oneLayerModel
					.getData().getId());

			// 设置删除按钮 如果isdelete为"1"则显示删除按钮
			try {
				// Only "1" shows the delete button; any other value, including an empty string,
				// hides it. An exception inside the try, such as from a null isdelete, is
				// swallowed, and the button keeps whatever visibility the recycled view had.
				if (oneLayerModel.getData().getIsdelete().equals("1")) {
					holder.listview_post_bar_subject_thread_layout_item_delete_button.setVisibility(View.VISIBLE);
					// Each click sends the post id through SQDHttpUtils.asynGet, with context
					// passed as both of the first two arguments, then sets the Application's
					// posting state to 1. The row's views are not changed here.
					holder.listview_post_bar_subject_thread_layout_item_delete_button.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// 发送删除数据
							SQDHttpUtils.asynGet(context, context, oneLayerModel.getData().getId());
							// 设置发帖状态
							app.setPostingSuccess(1);
						}
					});
				} else {
					holder.listview_post_bar_subject_thread_layout_item_delete_button.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
		} else {
			// 初始化删除按钮界面隐藏
			holder.listview_post_bar_subject_thread_layout_item_delete_button.setVisibility(View.GONE);
			// 判断是否有楼层回复 如果列表为空就说明该帖子没有回复
			if (oneLayerModel.getData().getLists().size() == 0) {
				// 隐藏回复的一些东西
				holder.listview_post_bar_subject_thread_layout_item_title.setVisibility(View.GONE);
				// Reached only if the reply list was emptied after the ListView read getCount,
				// since getCount otherwise guarantees at least one reply for any position of 1 or
				// more. In that case the row shows just the no-reply block.
				holder.listview_post_bar_subject_thread_layout_item_desc_title.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_Praise_RelativeLayout.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_content_RelativeLayout.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_comment_RelativeLayout.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_img_LinearLayout.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_no_comment_RelativeLayout.setVisibility(View.VISIBLE);
			} else {
				// 隐藏帖子的一些东西
				holder.listview_post_bar_subject_thread_layout_item_title.setVisibility(View.GONE);
				// A reply row hides every header section and shows the reply block. The reply
				// comes from list index position - 1, so row 3 shows the third reply.
				holder.listview_post_bar_subject_thread_layout_item_desc_title.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_Praise_RelativeLayout.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_content_RelativeLayout.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_comment_RelativeLayout.setVisibility(View.VISIBLE);
				holder.listview_post_bar_subject_thread_layout_img_LinearLayout.setVisibility(View.GONE);
				holder.listview_post_bar_subject_thread_layout_no_comment_RelativeLayout.setVisibility(View.GONE);
				// 赋值昵称
				holder.listview_post_bar_subject_thread_layout_comment_name_TextView.setText(oneLayerModel.getData().getLists().get(position - 1).getNickname());
				// 赋值头像
				SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_comment_head_ImageView, oneLayerModel.getData().getLists().get(position - 1).getPhoto());
				// 赋值楼层回复内容
				if (!oneLayerModel.getData().getLists().get(position - 1).getAt().equals("")) {
					// A non-empty at builds "回复@" + at + ":" + content. bstart is the first '@',
					// at index 2 because two characters come before it, and bend adds at's length
					// plus 2 to cover the '@' and the ':'. With at "abc" and content "hi", the
					// text is "回复@abc:hi", bstart is 2 and bend is 7, so "@abc:" is colored
					// orange. An '@' inside at does not move bstart, because indexOf finds the
					// earlier one first.
					String current_position = "回复@" + oneLayerModel.getData().getLists().get(position - 1).getAt() + ":" + oneLayerModel.getData().getLists().get(position - 1).getContent();
					int bstart = current_position.indexOf("@");
					int bend = bstart + oneLayerModel.getData().getLists().get(position - 1).getAt().length() + 2;
					SpannableStringBuilder style = new SpannableStringBuilder(current_position);
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at
					// either edge of the colored range.
					style.setSpan(new ForegroundColorSpan(Color.rgb(254, 176, 22)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.listview_post_bar_subject_thread_layout_comment_content_TextView.setText(style);
				} else {
					// An empty at shows the content unstyled. Setting a plain String replaces any
					// span left on the recycled TextView.
					holder.listview_post_bar_subject_thread_layout_comment_content_TextView.setText(oneLayerModel.getData().getLists().get(position - 1).getContent());
				}
				// Floor and creation time share one TextView, joined by two spaces.
				holder.listview_post_bar_subject_thread_layout_comment_time_TextView.setText(oneLayerModel.getData().getLists().get(position - 1).getFloor() + "  "
						+ oneLayerModel.getData().getLists().get(position - 1).getCreatetime());

				// 判断当前回复有没有位置 如果有就显示，没有就不显示
				if (!oneLayerModel.getData().getLists().get(position - 1).getLocation().equals("")) {
					// Visibility is set in both branches, so a recycled reply row never keeps the
					// location of another reply.
					holder.listview_post_bar_subject_thread_layout_location_layout.setVisibility(View.VISIBLE);
					holder.listview_post_bar_subject_thread_layout_location_layout_textView.setText(oneLayerModel.getData().getLists().get(position - 1).getLocation());
				} else {
					holder.listview_post_bar_subject_thread_layout_location_layout.setVisibility(View.GONE);
				}

				switch (oneLayerModel.getData().getLists().get(position - 1).getPicurlist().length) {
				// No pictures hides all three slots and leaves the shared URL list as it was,
				// unlike the header's zero case, which clears it.
				case 0:
					holder.listview_post_bar_subject_thread_layout_item_left_img.setVisibility(View.GONE);
					holder.listview_post_bar_subject_thread_layout_item_middle_img.setVisibility(View.GONE);
					holder.listview_post_bar_subject_thread_layout_item_right_img.setVisibility(View.GONE);
					break;
				// Every reply row that has pictures rebuilds the same app-wide list, which
				// replaces the header's URLs. Each picture click rebuilds the list from its own
				// row before the picture screen opens.
				case 1:
					// 清除图片集合
					app.getWebViewImageUrlList().clear();
					// 传递图片地址
					app.getWebViewImageUrlList().add(oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[0]);
					holder.listview_post_bar_subject_thread_layout_item_left_img.setVisibility(View.VISIBLE);
					holder.listview_post_bar_subject_thread_layout_item_middle_img.setVisibility(View.GONE);
					holder.listview_post_bar_subject_thread_layout_item_right_img.setVisibility(View.GONE);
					SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_left_img, oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[0]);
					break;
				case 2:
					// 清除图片集合
					app.getWebViewImageUrlList().clear();
					// 传递图片地址
					app.getWebViewImageUrlList().add(oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[0]);
					app.getWebViewImageUrlList().add(oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[1]);
					holder.listview_post_bar_subject_thread_layout_item_left_img.setVisibility(View.VISIBLE);
					holder.listview_post_bar_subject_thread_layout_item_middle_img.setVisibility(View.VISIBLE);
					holder.listview_post_bar_subject_thread_layout_item_right_img.setVisibility(View.GONE);
					SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_left_img, oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[0]);
					SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_middle_img, oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[1]);
					break;
				// More than three reply pictures show the first three.
				case 3:
				// Four or more URLs put only the first three into the list and the slots. A click
				// still loads every URL through setImageUrls.
				default:
					// 清除图片集合
					app.getWebViewImageUrlList().clear();
					// 传递图片地址
					app.getWebViewImageUrlList().add(oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[0]);
					app.getWebViewImageUrlList().add(oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[1]);
					app.getWebViewImageUrlList().add(oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[2]);
					holder.listview_post_bar_subject_thread_layout_item_left_img.setVisibility(View.VISIBLE);
					holder.listview_post_bar_subject_thread_layout_item_middle_img.setVisibility(View.VISIBLE);
					holder.listview_post_bar_subject_thread_layout_item_right_img.setVisibility(View.VISIBLE);
					// 加载图片
					SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_left_img, oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[0]);
					SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_middle_img, oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[1]);
					SQDConstant.finalBitmap.display(holder.listview_post_bar_subject_thread_layout_item_right_img, oneLayerModel.getData().getLists().get(position - 1).getPicurlist()[2]);
					break;
				}
				// The listeners capture the final parameter position, so each one reads the reply
				// this row showed when it was bound. It rebuilds the list from that reply's full
				// picurlist before sending "0", "1" or "2". Rebinding the row to another reply
				// replaces all three listeners.
				holder.listview_post_bar_subject_thread_layout_item_left_img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setImageUrls(oneLayerModel.getData().getLists().get(position - 1).getPicurlist());
						Intent intent = new Intent();
						intent.putExtra("imagePosition", "0");
						intent.setClass(context, SQDPicDetailActivity.class);
						context.startActivity(intent);
					}
				});

				holder.listview_post_bar_subject_thread_layout_item_middle_img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setImageUrls(oneLayerModel.getData().getLists().get(position - 1).getPicurlist());
						Intent intent = new Intent();
						intent.putExtra("imagePosition", "1");
						intent.setClass(context, SQDPicDetailActivity.class);
						context.startActivity(intent);
					}
				});

				// The right slot is visible only when the reply has three or more pictures, so
				// while the strip is bound from this array, index 2 exists in the list its click
				// loads.
				holder.listview_post_bar_subject_thread_layout_item_right_img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setImageUrls(oneLayerModel.getData().getLists().get(position - 1).getPicurlist());
						Intent intent = new Intent();
						intent.putExtra("imagePosition", "2");
						intent.setClass(context, SQDPicDetailActivity.class);
						context.startActivity(intent);
					}
				});
			}
		}

		// Binding any of the first six positions (the header plus the first five replies) clears
		// the static SQDConstant.AsyncTaskRefresh flag and puts 1 under key 5 in the Application's
		// page map. This repeats on every such bind, including when the user scrolls back to the
		// top.
		if (position < 6) {
			// This local variable shadows the field but holds the same Application object, so the
			// two give the same result.
			SQDApplication app = (SQDApplication) context.getApplicationContext();
			// 关闭任务池刷新
			SQDConstant.AsyncTaskRefresh = false;
			// 设置页码为1
			app.getPageHashMap().put(5, 1);
		}
		// The same view is returned whether it was inflated or recycled, and its tag still holds
		// the holder for the next reuse.
		return convertView;
	}

	/**
	 * Replaces the shared URL list with every element of urls in order, with no cap at nine or
	 * three, so a 12-URL post leaves 12 entries. An empty array leaves the list empty. It relies
	 * on the field app having been set by getView, which always runs before any listener can fire.
	 */
	private void setImageUrls(String[] urls) {
		app.getWebViewImageUrlList().clear();
		for (String url : urls) {
			app.getWebViewImageUrlList().add(url);
		}
	}

	/**
	 * Caches the row's child views, looked up once per inflate and reached again through the
	 * view's tag. The slots named one to nine form the header grid, and left, middle and right
	 * form the reply strip.
	 */
	static class ViewHolder {
		TextView listview_post_bar_subject_thread_layout_name_TextView;
		TextView listview_post_bar_subject_thread_layout_time_TextView;
		ImageView listview_post_bar_subject_thread_layout_head_ImageView;
		/**
		 * The like button, whose background shows the liked state and which is also passed to the
		 * like-button setup.
		 */
		Button listview_post_bar_subject_thread_layout_Praise_Button;
		TextView listview_post_bar_subject_thread_layout_item_title;
		TextView listview_post_bar_subject_thread_layout_item_desc_title;
		ImageView listview_post_bar_subject_thread_layout_item_left_img;
		ImageView listview_post_bar_subject_thread_layout_item_middle_img;
		ImageView listview_post_bar_subject_thread_layout_item_right_img;
		/**
		 * The picture grid container, shown on the header row and hidden on reply rows.
		 */
		LinearLayout listview_post_bar_subject_thread_layout_img_LinearLayout;
		/**
		 * The like bar. On the header it is shown or hidden by likenumber, and on reply rows it is
		 * always hidden.
		 */
		RelativeLayout listview_post_bar_subject_thread_layout_Praise_RelativeLayout;
		RelativeLayout listview_post_bar_subject_thread_layout_content_RelativeLayout;
		TextView listview_post_bar_subject_thread_layout_comment_name_TextView;
		TextView listview_post_bar_subject_thread_layout_comment_time_TextView;
		ImageView listview_post_bar_subject_thread_layout_comment_head_ImageView;
		TextView listview_post_bar_subject_thread_layout_comment_content_TextView;
		/**
		 * The reply block, the reverse of the header sections: visible only on reply rows.
		 */
		RelativeLayout listview_post_bar_subject_thread_layout_comment_RelativeLayout;
		TextView listview_post_bar_subject_thread_layout_Praise_TextView;
		/**
		 * Declared as LinearLayout, matching the cast made when the row is inflated.
		 */
		LinearLayout listview_post_bar_subject_thread_layout_no_comment_RelativeLayout;
		/**
		 * A TextView used as the delete control. It is hidden on every reply row and shown on the
		 * header only when isdelete is "1".
		 */
		TextView listview_post_bar_subject_thread_layout_item_delete_button;
		ImageView listview_post_bar_subject_thread_layout_item_one_img;
		ImageView listview_post_bar_subject_thread_layout_item_two_img;
		ImageView listview_post_bar_subject_thread_layout_item_three_img;
		ImageView listview_post_bar_subject_thread_layout_item_four_img;
		ImageView listview_post_bar_subject_thread_layout_item_five_img;
		ImageView listview_post_bar_subject_thread_layout_item_six_img;
		ImageView listview_post_bar_subject_thread_layout_item_seven_img;
		ImageView listview_post_bar_subject_thread_layout_item_eight_img;
		ImageView listview_post_bar_subject_thread_layout_item_nine_img;
		/**
		 * Shows a reply's location text. Only reply rows set it.
		 */
		TextView listview_post_bar_subject_thread_layout_location_layout_textView;
		/**
		 * Wraps the location text and is hidden whenever the reply has an empty location.
		 */
		RelativeLayout listview_post_bar_subject_thread_layout_location_layout;

	}

}
