/*
 * Tide screen: onCreate builds the layout, records a "潮汐" entry in the application's footprint
 * list, and fills a ViewPager through SQDTideViewPagerAdapter, starting with the
 * SQDTideHaiBinFragment tab. Two dot images mark the current page by background alpha, and the
 * page-change listener updates them. setYuChangView posts to SQDTideInfoInterface and, when the
 * reply holds items, appends an SQDTideYuChangFragment tab that carries the parsed model. Sharing
 * captures the root panel as a bitmap and passes it to SQDUmengShareLogical, with its texts stored
 * in static SQDConstant fields, and onActivityResult relays results to UMShareAPI.
 */
package com.selravel.smartqingdao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDTideViewPagerAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.fragments.SQDTideHaiBinFragment;
import com.selravel.smartqingdao.fragments.SQDTideYuChangFragment;
import com.selravel.smartqingdao.logical.SQDUmengShareLogical;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;
import com.selravel.smartqingdao.models.SQDTideDataListItemModel;
import com.selravel.smartqingdao.models.SQDTideModel;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SQDTideActivity extends FragmentActivity {

	// 所需控件
	ViewPager activity_tide_viewpager;
	TextView activity_tide_title;
	SQDTideViewPagerAdapter adapter;
	SQDApplication app;
	ImageView activity_tide_point_one;
	ImageView activity_tide_point_two;
	RelativeLayout activity_tide_back_button;
	ImageView activity_tide_share_button;
	ImageView activity_tide_tishi;
	LinearLayout fragment_tide_content_panel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The requestWindowFeature call above must come before this call, because Android rejects
		// window feature requests once content has been set.
		setContentView(R.layout.activity_tide_layout);

		activity_tide_viewpager = (ViewPager) findViewById(R.id.activity_tide_viewpager);
		activity_tide_title = (TextView) findViewById(R.id.activity_tide_title);
		activity_tide_point_one = (ImageView) findViewById(R.id.activity_tide_point_one);
		activity_tide_point_two = (ImageView) findViewById(R.id.activity_tide_point_two);
		activity_tide_back_button = (RelativeLayout) findViewById(R.id.activity_tide_back_button);
		activity_tide_share_button = (ImageView) findViewById(R.id.activity_tide_share_button);
		activity_tide_tishi = (ImageView) findViewById(R.id.activity_tide_tishi);
		app = (SQDApplication) getApplicationContext();

		SQDServiceColumnModel footprinfModel = new SQDServiceColumnModel();
		footprinfModel.setColumnname("潮汐");
		footprinfModel.setTypeid("0");
		footprinfModel.setUrl("smartqd://tide");
		for (int i = 0; i < app.getMyFootPrintList().size(); i++) {
			if (app.getMyFootPrintList().get(i).getColumnname().equals("潮汐")) {
				app.getMyFootPrintList().remove(i);
			}
		}
		app.getMyFootPrintList().add(footprinfModel);

		// 设置Viewpager适配器
		adapter = new SQDTideViewPagerAdapter(getSupportFragmentManager(), this);

		// Both dots start hidden. Nothing in this class makes them visible, and the empty-list
		// branch of setYuChangView hides them again.
		activity_tide_point_one.setVisibility(View.INVISIBLE);
		activity_tide_point_two.setVisibility(View.INVISIBLE);
		adapter.addTab(SQDTideHaiBinFragment.class, null);
		activity_tide_viewpager.setAdapter(adapter);

		// Alpha 255 marks the selected page and 155 dims the other, with page 0 selected at start.
		// getBackground can return null when no background is set, so any exception is caught and
		// only logged.
		try {
			activity_tide_point_one.getBackground().setAlpha(255);
			activity_tide_point_two.getBackground().setAlpha(155);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 取消潮汐提示

		SharedPreferences tishi = this.getSharedPreferences("tide", MODE_PRIVATE);
		// A stored 0, which is also the default when the key is absent, means this is the first
		// visit. It is changed to 1 and written with commit, which saves synchronously.
		if (tishi.getInt("showtishi", 0) == 0) {
			SharedPreferences.Editor putdata = tishi.edit();
			putdata.putInt("showtishi", 1);
			putdata.commit();

		}

		activity_tide_tishi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the tip image hides it for this activity instance only. The "showtishi"
				// preference is not read here.
				activity_tide_tishi.setVisibility(View.GONE);
			}
		});

		// 分享按钮
		activity_tide_share_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The panel is found through the clicked view's root view. Its drawing cache is
				// built and read to produce the screenshot bitmap.
				View cutview = v.getRootView().findViewById(
						R.id.activity_tide_root_panel);
				cutview.setDrawingCacheEnabled(true);
				cutview.buildDrawingCache();
				Bitmap bitmap = cutview.getDrawingCache();
				// The bitmap and share texts go into static SQDConstant fields so that the sharing
				// code can read them. Each click overwrites the previous values.
				SQDConstant.ShareCutscreen = bitmap;
				SQDConstant.ShareTitleString = "智慧青岛-潮汐";
				SQDConstant.ShareContent = "下载智慧青岛客户端，查看青岛海滨浴场的实时潮汐情况。";
				SQDConstant.ShareLinkUrl = "http://www.appdownload.example/down/";
				SQDUmengShareLogical share = new SQDUmengShareLogical(
						SQDTideActivity.this, bitmap);
				share.setRule("19");
			}
		});
		// Viewpager滑动事件
		activity_tide_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int pos) {
						// Position 0 sets the title to "浴场" and brightens the first dot. Any other
						// position sets "青岛海滨" and brightens the second dot, so position 1 gives
						// alphas 155 and 255.
						if (pos == 0) {
							activity_tide_title.setText("浴场");
							try {
								activity_tide_point_one.getBackground()
										.setAlpha(255);
								activity_tide_point_two.getBackground()
										.setAlpha(155);
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							activity_tide_title.setText("青岛海滨");
							try {
								activity_tide_point_one.getBackground()
										.setAlpha(155);
								activity_tide_point_two.getBackground()
										.setAlpha(255);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});

		// 返回按钮单击事件
		activity_tide_back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * This posts checkMode "0" together with the UUID returned by the application. The reply is
	 * parsed with Gson into SQDTideModel.
	 */
	private void setYuChangView() {
		SQDApplication app = (SQDApplication) getApplicationContext();
		FinalHttp finalhttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("checkMode", "0");
		params.put("squuid", app.getSQDUUID(this));
		finalhttp.post(SQDInterFaceConstant.SQDTideInfoInterface, params,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						Log.v("SHANG-yuchang", "t:" + t);
						Gson gson = new Gson();
						SQDTideModel data;
						// A parse exception or a null model ends the callback early and skips
						// super.onSuccess.
						try {
							data = gson.fromJson(t, SQDTideModel.class);
							if (data == null) {
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();

							return;
						}
						// Only the result "1" is acted on. A non-empty data list adds the YuChang
						// tab, with the whole model stored under the key "YUCHANG". An empty list
						// hides both dots and adds no tab.
						if (data.getResult().equals("1")) {
							ArrayList<SQDTideDataListItemModel> datalist = data
									.getDataList();

							if (datalist.size() <= 0) {
								activity_tide_point_one
										.setVisibility(View.INVISIBLE);
								activity_tide_point_two
										.setVisibility(View.INVISIBLE);
							} else {

								Bundle bundle = new Bundle();
								bundle.putSerializable("YUCHANG", data);
								adapter.addTab(SQDTideYuChangFragment.class,
										bundle);

							}

						}
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A failed request shows a short "请求失败" toast and changes no tabs.
						Toast.makeText(SQDTideActivity.this, "请求失败",
								Toast.LENGTH_SHORT).show();
						super.onFailure(t, errorNo, strMsg);
					}

				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of activities started by the Umeng share SDK are forwarded to it here, so it can
		// finish handling the share.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
