/*
 * Shows one user's posts in a list under a header that collapses as the list scrolls. onCreate
 * reads the "userid" extra, attaches the sticky header, and asks GetPostBarListTask for page 1
 * with 15 posts per page. On each success pagenum is incremented before uptlist runs, so uptlist
 * sees 2 for the first page: it sets the nickname and avatar and creates the adapter. For any
 * later page it sees more than 2 and appends to the existing list. When scrolling stops on the
 * last row, the next page is requested with the current pagenum, and preid keeps the id of the
 * last post received.
 */
package com.selravel.smartqingdao;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.smartqingdao.adapters.SQDUserPostListAdapter;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.listeners.SQDActivityBackOnClickListener;
import com.selravel.smartqingdao.models.GetPostBarResultModel;
import com.selravel.smartqingdao.tasks.GetPostBarListTask;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.imageView.RoundedImageView.CircleImageView;
import com.qdxwView.stikkyheader.StikkyHeaderBuilder;
import com.qdxwView.stikkyheader.StikkyHeaderListView;
import com.qdxwView.stikkyheader.animator.AnimatorBuilder;
import com.qdxwView.stikkyheader.animator.HeaderStikkyAnimator;
import com.umeng.socialize.utils.Log;

public class SQDUserPostListActivity extends SQDBaseActivity {
	@ViewInject(id=R.id.activity_user_post_list)
	ListView activity_user_post_list;
	@ViewInject(id=R.id.user_postlist_head_ImageView)
	CircleImageView user_postlist_head_ImageView;
	@ViewInject(id=R.id.user_postlist_back)
	ImageView user_postlist_back;
	@ViewInject(id=R.id.user_postlist_nickname)
	TextView user_postlist_nickname;
	SQDUserPostListAdapter adapter;
	GetPostBarListTask task;
	/**
	 * Id taken from the launching intent's "userid" extra and passed to every page request.
	 */
	String userid;
	GetPostBarResultModel datalist =null;
	String preid = "";
	/**
	 * The page number for the next request; it starts at 1 and advances only on success.
	 */
	int pagenum = 1;
	int pagesize = 15;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_user_post_list_layout);
		userid = getIntent().getStringExtra("userid");
		// The header is the R.id.header view found inside the activity's root content view, and it
		// collapses to no less than 50dp.
		StikkyHeaderListView slHeaderListView =StikkyHeaderBuilder.stickTo(activity_user_post_list)
	                .setHeader(R.id.header, (ViewGroup) ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0))
	        .minHeightHeader(CommonUtils.dip2px(this, 50))
	                .animator(new nicknameAnimater()).build();
		slHeaderListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A scroll state of 0 is the idle state, and getCount()-1 is the last row, so more
				// posts load only when scrolling has stopped at the bottom.
				if(scrollState == 0 && //当不滚动时
			        	activity_user_post_list.getLastVisiblePosition() == activity_user_post_list.getCount()-1){//判断滚动到最底部     
			        	//load more                
						Log.v("SHANG-onScrollStateChanged", "last one");
			        	// Reuses the task created below. pagenum was already advanced by the
			        	// previous success, so this call asks for the next page.
			        	task.excute("", pagenum, pagesize, userid, 3, "");
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
			task = new GetPostBarListTask(this, new GetPostBarListTask.PostbarlistInterface(){
			@Override
			public void onsucess(GetPostBarResultModel data) {
				// Incremented before uptlist, which relies on this to tell the first page (2) from
				// later ones (more than 2).
				pagenum = pagenum+1;
				uptlist(data);
				if(data.getData()!=null&&data.getData().size()>0 )
				{
					// Keeps the id of the last post in this page; a null or empty page leaves the
					// previous value.
					preid =data.getData().get(data.getData().size()-1).getId();
					Log.v("SHANG-preid", preid);
				}
			}

			@Override
			public void onfault(String code, String msg) {
				// On failure pagenum stays the same, so the next scroll to the bottom requests the
				// same page again.
				Toast.makeText(SQDUserPostListActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		
		});
		// The first request uses pagenum 1 and pagesize 15.
		task.excute("", pagenum, pagesize, userid, 3, "");
		user_postlist_back.setOnClickListener(new SQDActivityBackOnClickListener(this,activity_user_post_list));
	}

	private void uptlist(GetPostBarResultModel data)
	{
		Log.v("SHANG-", "uptlist");
		// A page with no post list is dropped, even though pagenum has already been advanced for
		// it.
		if(data.getData() == null)
		{
			Log.v("SHANG-DATADDD", "data null");
			return;
		}
		if(2 == pagenum){
			user_postlist_nickname.setText(data.getNickname());
			SQDConstant.finalBitmap.display(user_postlist_head_ImageView, data.getPhoto());
			datalist = data;
			adapter = new SQDUserPostListAdapter(this, data.getData());
			activity_user_post_list.setAdapter(adapter);
		}
		else if (pagenum > 2){
			if(datalist !=null ){
				// Appends the new page to the list held in datalist, then the adapter is notified.
				// If no first page was ever kept, a later page builds the adapter instead.
				datalist.getData().addAll(data.getData());
			}else{
				datalist = data;
				adapter = new SQDUserPostListAdapter(this, data.getData());
				activity_user_post_list.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Header animator that only fades the red background view.
	 */
	class redbgAnimater extends HeaderStikkyAnimator {
	    @Override
	    public AnimatorBuilder getAnimatorBuilder() {
	        View viewToAnimate = getHeader().findViewById(R.id.userinfo_red_bg);

	        AnimatorBuilder animatorBuilder = AnimatorBuilder.create().applyFade(viewToAnimate, 1.0f);

	        return animatorBuilder;
	    }
	}
	/**
	 * As the header collapses, moves the nickname up by 127dp and fades the red background.
	 */
	class nicknameAnimater extends HeaderStikkyAnimator {
	    @Override
	    public AnimatorBuilder getAnimatorBuilder() {
	        View viewToAnimate = getHeader().findViewById(R.id.user_postlist_nickname);
	        View viewToFade= getHeader().findViewById(R.id.userinfo_red_bg);
	        Point p = new Point(50, 100);


	        AnimatorBuilder animatorBuilder = AnimatorBuilder.create()
	                .applyTranslation(viewToAnimate,  0, CommonUtils.dip2px(SQDUserPostListActivity.this, -127))
	        		.applyFade(viewToFade, 1.0f);
	        return animatorBuilder;
	    }
	}
}
