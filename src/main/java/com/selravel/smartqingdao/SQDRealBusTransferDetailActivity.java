/*
 * Shows the steps of one bus transfer route and lets the user page through the other routes of the
 * same search. The starting intent carries "type", which picks one of the route results stored in
 * SQDApplication, and "position", the index of the route to show first. initdata loads that list,
 * and showbyposition rebuilds the adapter for the route at the current index. Each route shown is
 * also written to app.buspathToMap. The title-bar map button opens the map screen with the same
 * type.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.route.BusPath;
import com.selravel.smartqingdao.adapters.SQDRealBusTransferPathDetialAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.pelleRio.afinal.annotation.view.ViewInject;

import java.util.ArrayList;

public class SQDRealBusTransferDetailActivity extends SQDBaseActivity
{
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_showmap)
	ImageView activity_title_layout_showmap;
	@ViewInject(id = R.id.activity_realbus_trans_detial_list)
	ListView activity_realbus_trans_detial_list;
	@ViewInject(id = R.id.activity_realbus_menu_trans_detial_leftpage_btn)
	Button activity_realbus_menu_trans_detial_leftpage_btn;
	@ViewInject(id = R.id.activity_realbus_menu_trans_detial_refresh_btn)
	Button activity_realbus_menu_trans_detial_refresh_btn;
	@ViewInject(id = R.id.activity_realbus_menu_trans_detial_rightpage_btn)
	Button activity_realbus_menu_trans_detial_rightpage_btn;
	
	SQDApplication app;
	/**
	 * Chooses which stored route result is read, and is passed on to the map screen.
	 */
	int type;
	/**
	 * Index of the route shown. The paging buttons keep it between 0 and list.size() - 1.
	 */
	int position;
	ArrayList<BusPath> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realbus_transfer_detial_layout);
		initview();
		initlistener();
		initdata();
	}
	
	private void initview()
	{
		activity_title_layout_titlename.setText("换乘详情");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_title_layout_showmap.setVisibility(View.VISIBLE);
	}
	
	private void initlistener()
	{
		activity_title_layout_backimg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		activity_title_layout_showmap.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(SQDRealBusTransferDetailActivity.this, SQDRealBusTransferMapActivity.class);
				intent.putExtra("type",type);
				startActivity(intent);
			}
		});
		
		activity_realbus_menu_trans_detial_leftpage_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Paging stops at the first route. At position 0 a tap only shows the "没有了" toast.
				if (position > 0)
				{
					position = position - 1;
					showbyposition(position);
				} else
				{
					Toast.makeText(SQDRealBusTransferDetailActivity.this,
							"没有了", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		activity_realbus_menu_trans_detial_refresh_btn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Rebuilds the adapter for the same route without changing the index.
				showbyposition(position);
			}
		});
		
		activity_realbus_menu_trans_detial_rightpage_btn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// With 4 routes, position 3 is the last one, and further taps only show the toast.
				if (position < list.size() -1)
				{
					position = position + 1;
					showbyposition(position);
				} else
				{
					Toast.makeText(SQDRealBusTransferDetailActivity.this,
							"没有了", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	private void showbyposition(int position)
	{
		Log.v("SHANG", "" + position);
		// Keeps the shared path that the map screen draws in step with the page shown.
		app.buspathToMap = list.get(position);
		SQDRealBusTransferPathDetialAdapter adapter = new SQDRealBusTransferPathDetialAdapter(list.get(position), SQDRealBusTransferDetailActivity.this);
		activity_realbus_trans_detial_list.setAdapter(adapter);
	}
	
	private void initdata()
	{
		app = (SQDApplication) getApplicationContext();
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		position = intent.getIntExtra("position", 0);
		// Type 0 reads app.buspathsDefaultResult, type 2 reads app.buspathsLessStopResult and type
		// 3 reads app.buspathsLessWalkResult.
		switch (type)
		{
		case 0:
			list = (ArrayList<BusPath>) app.buspathsDefaultResult.getPaths();
			break;
		case 2:
			list = (ArrayList<BusPath>) app.buspathsLessStopResult.getPaths();
			break;
		case 3:
			list = (ArrayList<BusPath>) app.buspathsLessWalkResult.getPaths();
			break;
		}

		// Same steps as showbyposition, using the index from the intent as given.
		app.buspathToMap = list.get(position);
		SQDRealBusTransferPathDetialAdapter adapter = new SQDRealBusTransferPathDetialAdapter(list.get(position), SQDRealBusTransferDetailActivity.this);
		activity_realbus_trans_detial_list.setAdapter(adapter);

	
	}
}
