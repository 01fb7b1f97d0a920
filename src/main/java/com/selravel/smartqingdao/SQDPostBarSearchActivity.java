/*
 * Runs the forum search screen. Before any search it shows a panel with the saved keyword history
 * and a list of hot posts fetched from the server. Below the panel is a two-tab ViewPager for post
 * and user results, with a red cursor image under the tabs. Pressing Enter saves the typed keyword
 * and searches, and tapping a history row searches that keyword. Each search hides the panel and
 * passes the keyword to both result fragments. initdata must run before initlistener because the
 * page listener reads offset and curimgwidth, which initcursorloc sets, at the moment the listener
 * is created.
 */
package com.selravel.smartqingdao;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.smartqingdao.adapters.SQDViewPagerAdapter;
import com.selravel.smartqingdao.fragments.SQDPostSearchResPostFragment;
import com.selravel.smartqingdao.fragments.SQDPostSearchResUserFragment;
import com.selravel.smartqingdao.listeners.SQDActivityBackOnClickListener;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.GetPostBarResultModel;
import com.selravel.smartqingdao.models.SearchHisKeywordModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.tasks.GetWarmPostListPageTask;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;
import com.umeng.socialize.utils.Log;

/*搜索页面*/
public class SQDPostBarSearchActivity extends FragmentActivity {

	RelativeLayout activity_title_layout_search_box;

	ImageView search_box_input_close_icon;

	EditText activity_search_title_etxt;

	Button activity_search_cancel_btn;

	LinearLayout post_bar_search_his_hot_panel;
	// 搜索历史
	TextView his_tag_name;
	// 搜索历史标签底部的线条
	View div_1;
	// 历史区域LAYOUT
	LinearLayout his_list;
	/*********************** 热点推荐 ***************************************/

	// 热点推荐LAYOUT
	LinearLayout hot_list;

	/************** 热点推荐 结束**************************************/

	ImageView activity_title_layout_backimg;

	GetWarmPostListPageTask task;

	ImageView post_search_red_img_cursor;

	TextView post_search_tab_one, post_search_tab_two;

	ViewPager activity_post_search_viewpager;

	/**
	 * Left margin in pixels that centres the cursor under the first tab; set by initcursorloc.
	 */
	private int offset = 0;
	private int tabindex = 0;
	/**
	 * Pixel width of the detail_line drawable, which is taken as the cursor width.
	 */
	private int curimgwidth = 0;

	SQDViewPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_post_bar_search_layout);

		initview();
		initdata();
		initlistener();
	}

	private void initview() {

		activity_title_layout_search_box = (RelativeLayout) findViewById(R.id.activity_title_layout_search_box);

		search_box_input_close_icon = (ImageView) findViewById(R.id.search_box_input_close_icon);

		activity_search_title_etxt = (EditText) findViewById(R.id.activity_search_title_etxt);

		activity_search_cancel_btn = (Button) findViewById(R.id.activity_search_cancel_btn);

		post_bar_search_his_hot_panel = (LinearLayout) findViewById(R.id.post_bar_search_his_hot_panel);

		his_tag_name = (TextView) findViewById(R.id.his_tag_name);

		div_1 = findViewById(R.id.div_1);

		his_list = (LinearLayout) findViewById(R.id.his_list);

		hot_list = (LinearLayout) findViewById(R.id.hot_list);

		activity_title_layout_backimg = (ImageView) findViewById(R.id.activity_title_layout_backimg);

		post_search_tab_one = (TextView) findViewById(R.id.post_search_tab_one);

		post_search_tab_two = (TextView) findViewById(R.id.post_search_tab_two);

		post_search_red_img_cursor = (ImageView) findViewById(R.id.post_search_red_img_cursor);

		activity_post_search_viewpager = (ViewPager) findViewById(R.id.activity_post_search_viewpager);

		activity_title_layout_search_box.setVisibility(View.VISIBLE);

		activity_search_cancel_btn.setVisibility(View.VISIBLE);

	}

	private void initdata() {

		// Part-1 历史记录

		SearchHisKeywordModel hisdata = SharedPrefernecesUtil
				.getPostBarSearchKeyword(SQDPostBarSearchActivity.this);

		// With no saved keywords, the history title, its divider and the list are all hidden,
		// leaving only the hot list in the panel.
		if (hisdata.getData() == null || hisdata.getData().size() == 0) {

			his_tag_name.setVisibility(View.GONE);

			div_1.setVisibility(View.GONE);

			his_list.setVisibility(View.GONE);

		} else {

			his_tag_name.setVisibility(View.VISIBLE);

			div_1.setVisibility(View.VISIBLE);

			his_list.setVisibility(View.VISIBLE);

			// Each saved keyword becomes a 47dp-high, 600dp-wide text row followed by a 1px
			// divider, in the order the preferences return them.
			for (int i = 0; i < hisdata.getData().size(); i++) {

				TextView tv = new TextView(SQDPostBarSearchActivity.this);

				LinearLayout.LayoutParams t_params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				t_params.height = CommonUtils.dip2px(
						SQDPostBarSearchActivity.this, 47);
				t_params.width = CommonUtils.dip2px(
						SQDPostBarSearchActivity.this, 600);

				tv.setLayoutParams(t_params);

				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

				tv.setPadding(
						CommonUtils
								.dip2px(SQDPostBarSearchActivity.this, 15),
						tv.getPaddingTop(), tv.getPaddingRight(),
						tv.getPaddingBottom());

				tv.setTextColor(Color.parseColor("#000000"));

				tv.setGravity(Gravity.CENTER_VERTICAL);

				tv.setSingleLine(true);

				// History rows have no ellipsize, unlike hot rows, so a long keyword is cut off at
				// the row edge without an ellipsis.
				tv.setText((CharSequence) hisdata.getData().get(i));

				View vd = new View(SQDPostBarSearchActivity.this);

				LinearLayout.LayoutParams d_params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				d_params.height = 1;

				vd.setLayoutParams(d_params);

				vd.setBackgroundColor(getResources().getColor(
						R.color.listview_line_bg));

				/******点击监听******/

				final String keyword = hisdata.getData().get(i);

				// Tapping a history row searches right away but does not save the keyword again;
				// only the Enter key saves.
				tv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						dosearch(keyword);// 点击 之后 的 查询
					}
				});

				his_list.addView(tv);

				his_list.addView(vd);

			}

		}// 历史记录 结束

		// Part-2 热点推荐
		task = new GetWarmPostListPageTask(
				SQDPostBarSearchActivity.this,
				new com.selravel.smartqingdao.tasks.GetWarmPostListPageTask.WarmInterface() {

					@Override
					public void onsucess(GetPostBarResultModel data) {

						showWarmList(data);
					}

					@Override
					public void onfault(String code, String msg) {

						Toast.makeText(SQDPostBarSearchActivity.this, msg,
								Toast.LENGTH_SHORT).show();
					}
				});

		// An exception thrown while starting the request is printed, and the screen carries on
		// without hot posts.
		try {
			task.excute();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Part-3

		adapter = new SQDViewPagerAdapter(getSupportFragmentManager(),
				SQDPostBarSearchActivity.this, true);

		// Tabs are added in this order, and updateSearchdata relies on it: index 0 is the post
		// fragment and index 1 is the user fragment.
		Bundle bundle1 = new Bundle();
		adapter.addTab(SQDPostSearchResPostFragment.class, bundle1);

		Bundle bundle2 = new Bundle();
		adapter.addTab(SQDPostSearchResUserFragment.class, bundle2);

		activity_post_search_viewpager.setAdapter(adapter);

		// Must run before initlistener, because the page listener computes its travel distance
		// from these values when it is created.
		initcursorloc();

	}

	private void initlistener() {

		activity_post_search_viewpager
				.setOnPageChangeListener(new SimpleOnPageChangeListener() {

					// Distance from the cursor's place under tab 1 to its place under tab 2, which
					// is close to half the screen width. Example: screen 1080px and cursor 120px
					// give offset 210, so one = 420 + 120 = 540.
					int one = offset * 2 + curimgwidth;// 页卡1 -> 页卡2 偏移量

					public void onPageSelected(int arg0) {
						Animation animation = null;
						// The adapter holds exactly two tabs, so only 0 and 1 arrive here; the
						// animation slides the cursor between its two positions.
						switch (arg0) {
						case 0:
							animation = new TranslateAnimation(one, 0, 0, 0);// 平移动画

							break;

						case 1:
							animation = new TranslateAnimation(0, one, 0, 0);// 平移动画

							break;
						}
						animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
						animation.setDuration(300);// 动画持续时间0.3秒
						post_search_red_img_cursor.startAnimation(animation);// 是用ImageView来显示动画的
						tabindex = arg0;
					}

				});

		// A tap on a tab label only changes the pager page; the cursor then moves through
		// onPageSelected.
		post_search_tab_one.setOnClickListener(new clicklistener(0));

		post_search_tab_two.setOnClickListener(new clicklistener(1));

		activity_search_cancel_btn
				.setOnClickListener(new SQDActivityBackOnClickListener(
						SQDPostBarSearchActivity.this, null));

		activity_search_title_etxt.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only on the release of Enter, so one press saves and searches once instead
				// of twice.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {

					InputMethodManager imm = (InputMethodManager) getSystemService(
							SQDPostBarSearchActivity.this.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(
							SQDPostBarSearchActivity.this.getCurrentFocus()
									.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

					Log.v("SHANG-HISTORY", "SAVE OK");

					// The keyword is saved before searching, so it appears in the history the next
					// time this screen opens.
					SharedPrefernecesUtil.addPostBarSearchKeyword(
							SQDPostBarSearchActivity.this,
							activity_search_title_etxt.getText().toString());

					dosearch(activity_search_title_etxt.getText().toString());// 点击回车后
																				// 即搜索

				}
				// Returns false in every case so the EditText still handles the key itself.
				return false;
			}
		});

		activity_search_title_etxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// The clear icon appears when the first character is typed. Its click listener
				// empties the field, which brings this method back with length 0 and hides the
				// icon again.
				if (search_box_input_close_icon.getVisibility() == View.GONE
						&& s.length() > 0) {

					search_box_input_close_icon.setVisibility(View.VISIBLE);

					search_box_input_close_icon
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {

									activity_search_title_etxt.setText("");

								}

							});

				} else if (s.length() == 0) {

					search_box_input_close_icon.setVisibility(View.GONE);

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Tapping the field switches the header to search-editing mode: the back image is shown,
		// the cancel button is hidden and the search box gets new margins.
		activity_search_title_etxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity_title_layout_backimg.setVisibility(View.VISIBLE);

				activity_search_cancel_btn.setVisibility(View.GONE);

				RelativeLayout.LayoutParams rlparam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				rlparam.leftMargin = CommonUtils.dip2px(
						SQDPostBarSearchActivity.this, 60);

				rlparam.rightMargin = CommonUtils.dip2px(
						SQDPostBarSearchActivity.this, 10);

				// setMargins sets all four sides, so the left and right values assigned just above
				// are set again with the same numbers (60dp and 10dp), and 5dp is added on top and
				// bottom.
				rlparam.setMargins(CommonUtils.dip2px(
						SQDPostBarSearchActivity.this, 60), CommonUtils
						.dip2px(SQDPostBarSearchActivity.this, 5), CommonUtils
						.dip2px(SQDPostBarSearchActivity.this, 10),
						CommonUtils.dip2px(SQDPostBarSearchActivity.this, 5));

				activity_title_layout_search_box.setLayoutParams(rlparam);

			}

		});
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, SQDPostBarSearchActivity.this);
	}

	/**
	 * 执行 查询操作
	 * */
	private void dosearch(String keyword) {

		// Hiding the history and hot panel uncovers the result tabs underneath it.
		post_bar_search_his_hot_panel.setVisibility(View.GONE);

		updateSearchdata(keyword);

	}

	/** 更新 FRAGMENT 的值 */
	private void updateSearchdata(String keyword) {

		// A fragment the adapter returns as null is skipped, so the search goes only to the
		// fragments it returns.
		SQDPostSearchResPostFragment f1 = (SQDPostSearchResPostFragment) adapter
				.getItem(0);

		if (f1 != null) {
			f1.updatedata(keyword);
		}

		SQDPostSearchResUserFragment f2 = (SQDPostSearchResUserFragment) adapter
				.getItem(1);
		if (f2 != null) {
			f2.updatedata(keyword);
		}

	}

	/**
	 * Pager tab switcher: type holds the page index, 0 or 1, that the tab label opens.
	 */
	class clicklistener implements OnClickListener {

		int type = 0;

		public clicklistener(int type) {
			this.type = type;
		}

		@Override
		public void onClick(View v) {

			activity_post_search_viewpager.setCurrentItem(this.type);

		}

	}

	private void showWarmList(GetPostBarResultModel data) {

		// Clearing first means a repeated result replaces the rows instead of adding a second copy
		// under the old ones.
		hot_list.removeAllViews();// 先移除之前的任务列表

		// A result without data leaves the hot list empty and shows no message.
		if (data.getData() != null) {

			for (int i = 0; i < data.getData().size(); i++) {

				String title = data.getData().get(i).getTitle();

				TextView tv = new TextView(SQDPostBarSearchActivity.this);

				LinearLayout.LayoutParams t_params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				t_params.height = CommonUtils.dip2px(
						SQDPostBarSearchActivity.this, 47);
				t_params.width = CommonUtils.dip2px(
						SQDPostBarSearchActivity.this, 600);

				tv.setLayoutParams(t_params);

				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

				tv.setPadding(
						CommonUtils
								.dip2px(SQDPostBarSearchActivity.this, 15),
						tv.getPaddingTop(), tv.getPaddingRight(),
						tv.getPaddingBottom());

				tv.setTextColor(Color.parseColor("#000000"));

				tv.setGravity(Gravity.CENTER_VERTICAL);

				tv.setSingleLine(true);

				// Long titles are cut at the end with an ellipsis so each row stays on one 47dp
				// line.
				tv.setEllipsize(TextUtils.TruncateAt.END);

				tv.setText(title);

				/**
				 * 下划线
				 * */

				View vd = new View(SQDPostBarSearchActivity.this);

				LinearLayout.LayoutParams d_params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				d_params.height = 1;

				vd.setLayoutParams(d_params);

				vd.setBackgroundColor(getResources().getColor(
						R.color.listview_line_bg));

				// The post id is captured per row, so each tap opens its own post in
				// SQDPostBarSubjectThreadActivity.
				final String id = data.getData().get(i).getId();

				tv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						SQDActivityJumpLogical
								.startActivityIntent(
										SQDPostBarSearchActivity.this,
										SQDPostBarSubjectThreadActivity.class,
										id);
					}
				});

				hot_list.addView(tv);

				hot_list.addView(vd);

			}

		}

	}

	private void initcursorloc() {

		// The bitmap is decoded only to read its pixel width, which stands for the width of the
		// cursor image.
		curimgwidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.detail_line).getWidth();

		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenW = dm.widthPixels;// 屏幕分辨率宽度

		// Each tab takes half the screen, so the cursor is centred in it. Example: a 1080px screen
		// and a 120px cursor give (540 - 120) / 2 = 210.
		offset = (screenW / 2 - curimgwidth) / 2;// 计算偏移量

		Matrix matrix = new Matrix();

		// Moving the image by offset through its matrix sets where it starts, under tab 1; later
		// moves are made by the page listener's animations.
		matrix.postTranslate(offset, 0);
		post_search_red_img_cursor.setImageMatrix(matrix);// 设置动画初始位置

	}

}
