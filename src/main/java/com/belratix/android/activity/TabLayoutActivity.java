/*
 * Builds a tabbed pager with one tab and one MyFragment per ad spot. The list comes from
 * LAgent.getAdspots(). If that is null, the "key" entry of adspots.properties is read through
 * FileUtils and parsed as a JSON array. Each element gives adname as the tab title and adspot as
 * the fragment's "text" argument. With no list at all, a single {NULL} tab gets a fragment with a
 * null id, so it shows its error view. Titles and fragments go together into a FragmentAdapter,
 * and the TabLayout is then linked to the ViewPager.
 */
package com.belratix.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belratix.android.LAgent;
import com.belratix.android.tools.FileUtils;
import com.belratix.android.tools.TLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabLayoutActivity extends FragmentActivity {
	private ViewPager mViewPager;
	private TabLayout mTabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置标签所在的布局
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"belratix_tab"));
		mViewPager = (ViewPager) findViewById(MResource.getIdByName(
				getApplication(), "id", "viewpager"));
		// mViewPager must be assigned first, because initViewPager sets its adapter.
		initViewPager();
		
		TextView title = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "tv_ma_back"));
		title.setClickable(true);
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TLog.log("TabLayoutActivity finishfinish!!");
				finish();
			}
		});
	}

	// 初始化ViewPager
	private void initViewPager() {
		// 初始化Tablayout
		mTabLayout = (TabLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "tablayout"));

		List<String> titles = new ArrayList<String>();

		List<android.support.v4.app.Fragment> fragments = new ArrayList<android.support.v4.app.Fragment>();

		JSONArray adspots = LAgent.getAdspots();
		TLog.log("ttt adspots = " + adspots);
		// Cache fallback. A cached string that fails to parse leaves adspots null and leads to the
		// {NULL} branch below.
		if (adspots == null) {// 缓存获取
			String as = FileUtils.readProperties("adspots.properties", "key",
					getApplication());
			TLog.log("ttt sd卡缓存的adspots1 = " + as);
			if (as != null && as != "") {
				try {
					adspots = new JSONArray(as);
					TLog.log("sd卡缓存的adspots2 = " + adspots);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (adspots != null) {
			// An empty array gives no tabs and no fragments. An element missing adname or adspot
			// throws before anything is added, so it is skipped and titles and fragments stay
			// aligned. For example, three elements where the second lacks adspot give two tabs.
			for (int i = 0; i < adspots.length(); i++) {
				try {
					JSONObject jsonObj = adspots.getJSONObject(i);
					String adname = jsonObj.getString("adname");// 位标题
					String adspot = jsonObj.getString("adspot");// 广告位id
					titles.add(adname);
					mTabLayout
							.addTab(mTabLayout.newTab().setText(adname));
					MyFragment mFragment1 = new MyFragment();
					Bundle bundle1 = new Bundle();
					// The key "text" must match what MyFragment.onCreate reads.
					bundle1.putString("text", adspot);
					mFragment1.setArguments(bundle1);
					fragments.add(mFragment1);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			titles.add("{NULL}");
			mTabLayout.addTab(mTabLayout.newTab().setText("{NULL}"));
			MyFragment mFragment1 = new MyFragment();
			Bundle bundle1 = new Bundle();
			// A null id makes MyFragment return its red error TextView instead of a WebView page.
			bundle1.putString("text", null); // 获取广告位失败, 不传广告位ID
			mFragment1.setArguments(bundle1);
			fragments.add(mFragment1);
		}

		// The titles and fragments lists are built index for index, so title i belongs to fragment
		// i.
		FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(
				getSupportFragmentManager(), fragments, titles);

		// 给ViewPager设置适配器
		mViewPager.setAdapter(mFragmentAdapteradapter);
		// 将TabLayout和ViewPager关联起来。
		mTabLayout.setupWithViewPager(mViewPager);
		// 给Tabs设置适配器
		mTabLayout.setTabsFromPagerAdapter(mFragmentAdapteradapter);
	}

}
