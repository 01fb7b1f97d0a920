/*
 * Shows a live-event page: a collapsing header with cover image, title and summary, above a paged
 * timeline of live posts fetched from the server and drawn by an inner RecyclerView adapter whose
 * rows can hold text, a video, images and an audio clip. onCreate binds the views, sets up
 * pull-to-refresh and load-more, sends the first request and attaches the click listeners. Each
 * response either builds the adapter and fills the header (first page or after a refresh) or
 * appends rows, and the last row's creation time becomes the cursor for the next page. The adapter
 * owns one MediaPlayer and remembers the playing row and its voice view, so a new clip, a video
 * start or the end of a clip resets the earlier animation; the activity stops that player in
 * onPause and releases it in onDestroy. Scrolling the app bar fades a toolbar background and swaps
 * icon sets through onOffsetChanged, which is registered only between onResume and onPause.
 */
package com.melnedor.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.base.MyDecoration;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.NoMoreInfo;
import com.melnedor.activity.model.PQDFavoriteDataRoot;
import com.melnedor.activity.model.PQDLiveData;
import com.melnedor.activity.model.PQDLiveDataRoot;
import com.melnedor.activity.model.PQDLiveImages;
import com.melnedor.activity.model.PQDLiveListItem;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.CustomToast;
import com.melnedor.activity.views.JCVideoPlayerStandardEx;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.PQDVoiceBlockView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the app bar offset listener itself so the same instance can be added in onResume and
 * removed in onPause.
 */
public class PQDLiveActivity extends MyAppCompatActivity implements AppBarLayout.OnOffsetChangedListener {
    AppBarLayout appBarLayout;
    SimpleDraweeViewEx topThumb;
    TextView title;
    TextView daodu;
    RelativeLayout daoduPanel;
    RecyclerView list;
    SpringView springView;
    private NewsListHeader header;

    RelativeLayout menuPanel;
    ImageView back, share, favor;
    PQDShareView sharePanel;
    /**
     * Kept as a string because it is passed to the list request and the comment screen; onCreate
     * overwrites it from the int extra, so "0" is only seen before onCreate runs.
     */
    String LIVE_ID ="0";
    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;
    CollapsingToolbarLayout colla;
    View menuPanelBg, backBg, shareBg, favorBg;
    View ly_tab;
    PQDLiveData pqdLiveData;     //这个数据用全局的，更新收藏状态用
    List<Object> adapterData = new ArrayList<>();
    RecyclerViewAdapter adapter;
    String timestamp_live_bottom;   // 瀑布流用，下一页的时间戳
    ImageView commentBtn;

    TextView liaotianshi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // A missing "LIVE_ID" extra falls back to 1; the int is turned into text by concatenation,
        // so an extra of 42 gives "42".
        LIVE_ID=getIntent().getIntExtra("LIVE_ID",1)+"";
        // initView must run first, because initRecyclerView and initListener use the fields it
        // assigns; doRequest is asynchronous and its callback uses springView and list, which are
        // set by then.
        initView();
        initRecyclerView();
        doRequest("");
        initListener();
    }

    /**
     * Sets up the list layout and the SpringView pull behaviour, whose refresh rebuilds the page
     * from scratch and whose load-more pages forward from the stored cursor.
     */
    private void initRecyclerView() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setItemAnimator(new DefaultItemAnimator());
        list.addItemDecoration(new MyDecoration(this, 1));
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                PAGE_INDEX = 1;
                adapterData.clear();
                // The player belongs to the adapter that is about to be dropped, so it is released
                // here, or its native resources would stay held by a discarded object.
                if (adapter != null && adapter.MP != null) {
                    adapter.MP.release();
                }
                // A null adapter sends the next response into the first-page branch of doRequest,
                // which refills the header and installs a new adapter.
                adapter = null;
                // An empty cursor asks for the first page again.
                timestamp_live_bottom="";
                doRequest(timestamp_live_bottom);
            }

            @Override
            public void onLoadmore() {
                // If the last response had no items the cursor is unchanged, so this repeats the
                // same request and at most one "no more" row gets appended.
                doRequest(timestamp_live_bottom);
            }
        });

        //add header
        header = new NewsListHeader(this, R.mipmap.default_ptr_rotate,R.mipmap.default_ptr_rotate,0,true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(this, false));
    }

    /**
     * Sends the live list request for the given cursor; both callbacks finish the SpringView
     * refresh and load animation so the spinner never stays up, and only a successful response
     * changes any data.
     */
    private void doRequest(String timestamp) {
        OK.getLiveList(this, LIVE_ID,timestamp, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                springView.onFinishFreshAndLoad();
                PQDLiveDataRoot root = (PQDLiveDataRoot) response;
                PQDLiveData data = root.getData();
                // Kept in a field so the favourite button and onOffsetChanged can read and update
                // the current favourite state.
                pqdLiveData = data;
                // The share fields in Values are static and are overwritten on every response,
                // load-more pages included.
                Values.ShareImageUrl=data.getImage();
                Values.ShareContent=data.getDescription();
                Values.ShareLinkUrl=data.getShare_url();
                Values.ShareTitleString=data.getTitle();
                // A flag of 1 shows the points-earned toast, once per response that carries it.
                if (data.getFlag() == 1) {
                    CustomToast.showToast("赚取积分",PQDLiveActivity.this);
                }

                // The header is filled only here, so load-more pages never touch the title,
                // summary or favourite icon.
                if (adapter == null) {
                    setCommonData(data);
                    List<Object> lo = new ArrayList<>();
                    if (data.getList() != null && data.getList().size() > 0) {
                        lo.addAll(data.getList());
                        // The cursor is the creation time of the last item, so a page ending with
                        // created_at 12345 makes the next load-more send "12345".
                        timestamp_live_bottom=data.getList().get(data.getList().size()-1).getCreated_at()+"";
                    }
                    // The adapter gets its own list lo, so later appends go into that list and not
                    // into adapterData.
                    adapter = new RecyclerViewAdapter(PQDLiveActivity.this, lo);
                    list.setAdapter(adapter);
                } else {
                    // A non-empty page is appended and moves the cursor forward to its last item.
                    if (data.getList() != null && data.getList().size() > 0) {
                        List<Object> lo = new ArrayList<>();
                        lo.addAll(data.getList());
                        adapter.addData((ArrayList<Object>)lo);
                        timestamp_live_bottom=data.getList().get(data.getList().size()-1).getCreated_at()+"";
                    } else {
                        // An empty page adds a NoMoreInfo row only if the list does not already
                        // end with one, so repeated empty load-mores show a single "no more" row.
                        if (adapter.results.isEmpty() || !(adapter.results.get(adapter.results.size() - 1) instanceof NoMoreInfo)) {
                            List<Object> lo = new ArrayList<>();
                            NoMoreInfo info=new NoMoreInfo();
                            lo.add(info);
                            adapter.addData((ArrayList<Object>)lo);
                        }

                    }
                }
            }
        });
    }


    /**
     * Fills the header from the first page: cover image, title, summary and favourite icon.
     */
    private void setCommonData(PQDLiveData data) {
        LogEx.L("直播的数据："+new Gson().toJson(data));
        topThumb.setUrl(data.getImage());
        // The title is set only while the view is still empty, so a refresh keeps the text already
        // shown.
        if("".equals(title.getText().toString())){
            title.setText(data.getTitle());
        }
        // A null or blank description hides the summary view; otherwise it gets a coloured label
        // and a separator in front of the description text, parsed as HTML.
        if (data.getDescription()==null || data.getDescription().trim().isEmpty()) {
            Log.v(TAG,"导读：gone");
            daodu.setVisibility(View.GONE);
        } else {
            Log.v(TAG,"导读：visible");

            daodu.setVisibility(View.VISIBLE);
            daodu.setText(Html.fromHtml("<font color=\"#f85208\">导读</font><font color=\"#e8e8e8\">  |  </font>" + data.getDescription()));
        }
        // Re-measures the fade distance after the header content has changed.
        upDateHeadHeight();

        // A favourite value of 0 picks the plain icon; any other value picks the highlighted one.
        if (data.getFavorite() == 0) { //未收藏
            favor.setBackgroundResource(R.mipmap.bottom_favorites);
        } else {
            favor.setBackgroundResource(R.mipmap.bottom_favorites_hover);
        }
    }

    /**
     * Scroll distance in pixels over which the toolbar background fades in; 0 means not yet
     * measured, which makes onOffsetChanged measure it.
     */
    int headHeight = 0;
    /**
     * Returns early once onDestroy has cleared appBarLayout; otherwise the fade distance is the
     * app bar height minus the title height.
     */
    private void upDateHeadHeight(){
        if(appBarLayout==null){
            return;
        }
        headHeight=appBarLayout.getHeight()-title.getHeight();
        Log.v(TAG, "upDateHeadHeight:" + headHeight);
    }
    @Override
    public View onCreateView(final String name, final Context context, final AttributeSet attrs) {

        return super.onCreateView(name, context, attrs);
    }
    /**
     * Wires the toolbar buttons and the comment button.
     */
    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setOnClickListener keeps only the most recent listener, so the later favourite listener
        // set below replaces this empty one.
        favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePanel.showpanel();
            }
        });
        favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless the login check passes and the page data has arrived.
                if(CommonUtils.checkLogin(PQDLiveActivity.this) && pqdLiveData!=null){
                        // A favourite of 0 asks the server to add the favourite and any other
                        // value asks it to remove it; MY_COLLECT_CHANGE is updated right away,
                        // before the server answers, losing the id on add and gaining it on
                        // remove.
                        if(pqdLiveData.getFavorite()==0){
                            doFavor(true,pqdLiveData.getContentid()+"");

                            Values.MY_COLLECT_CHANGE.remove(pqdLiveData.getContentid()+"");
                        }else{
                            doFavor(false,pqdLiveData.getContentid()+"");
                            Values.MY_COLLECT_CHANGE.add(pqdLiveData.getContentid()+"");
                        }

                }

            }
        });
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment list for this live id, with 1 as the second argument.
                AcJump.openCommentListActivity(PQDLiveActivity.this,LIVE_ID,1);

            }
        });
    }

    /**
     * Looks up every view field from the layout set in onCreate; it must run after setContentView,
     * or each lookup returns null.
     */
    private void initView() {
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        topThumb = (SimpleDraweeViewEx) findViewById(R.id.top_thumb);
        title = (TextView) findViewById(R.id.tip_title);
        daoduPanel = (RelativeLayout) findViewById(R.id.daodu_panel);
        daodu = (TextView) findViewById(R.id.daodu);
        springView = (SpringView) findViewById(R.id.spring_view_live);
        list = (RecyclerView) findViewById(R.id.list);
        menuPanel = (RelativeLayout) findViewById(R.id.menu_panel);
        back = (ImageView) findViewById(R.id.back);
        share = (ImageView) findViewById(R.id.share);
        favor = (ImageView) findViewById(R.id.favor);
        sharePanel=(PQDShareView) findViewById(R.id.share_panel);
        liaotianshi = (TextView) findViewById(R.id.live_tab_liaotianshi);
        colla = (CollapsingToolbarLayout) findViewById(R.id.collapsing);
        menuPanelBg = findViewById(R.id.menu_panel_bg);
        backBg = findViewById(R.id.back_bg);
        shareBg = findViewById(R.id.share_bg);
        favorBg = findViewById(R.id.favor_bg);
        ly_tab = findViewById(R.id.ly_tab);
        commentBtn = (ImageView) findViewById(R.id.commentBtn);
    }

    /**
     * Stops the audio and then releases the player; stop throws IllegalStateException when the
     * player is not in a stoppable state, and catching it lets release still run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止音频播放
        if(adapter!=null && adapter.MP!=null){
            try{
                adapter.MP.stop();
            }catch (IllegalStateException e){
                e.printStackTrace();
            }
            adapter.MP.release();

        }

        // With appBarLayout cleared, upDateHeadHeight returns early if a response arrives after
        // the activity is destroyed.
        appBarLayout = null;
        colla = null;
    }

    private static final String TAG = "PQDLiveActivity";
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Measures lazily when no measure has been taken; if the app bar still reports zero, 200
        // is used so the division below never divides by zero.
        if (headHeight == 0) {
            headHeight = appBarLayout.getHeight() - title.getHeight();
            if (headHeight == 0) {
                headHeight = 200;
            }
        }
        Log.v(TAG, "onoffset headHeight:" + headHeight);
        float d = -verticalOffset;
        d = d > headHeight ? headHeight : d;
        float alpha = d / headHeight;
        menuPanelBg.setAlpha(alpha);
        // Below 30% opacity the light icon set is used over the cover image, and the darker set
        // once the background is mostly drawn.
        if (alpha < 0.3) {
            back.setBackgroundResource(R.mipmap.bottom_back_white);
            share.setBackgroundResource(R.mipmap.bottom_share_white);
            // The favourite icon stays highlighted in both sets while the loaded data is marked as
            // favourite.
            favor.setBackgroundResource(pqdLiveData != null && pqdLiveData.getFavorite() != 0 ? R.mipmap.bottom_favorites_hover : R.mipmap.bottom_favorites_white);
        } else {
            back.setBackgroundResource(R.mipmap.bottom_back);
            share.setBackgroundResource(R.mipmap.bottom_share);
            favor.setBackgroundResource(pqdLiveData != null && pqdLiveData.getFavorite() != 0 ? R.mipmap.bottom_favorites_hover : R.mipmap.bottom_favorites);

        }

    }
    /**
     * Sends the add or remove request for the content id; the icon, the toast and pqdLiveData
     * follow the state the server returns, not the one requested, and an error leaves everything
     * unchanged.
     */
    private void doFavor(boolean isF, String id) {
        OK.setNewsArticleFavor(this,isF,id,new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
            }
            @Override
            public void onResponse(Object response) {
                PQDFavoriteDataRoot data = (PQDFavoriteDataRoot) response;
                if(data.getData().getFavorite()==1){
                    if(pqdLiveData!=null) {
                        pqdLiveData.setFavorite(1);
                    }
                    favor.setBackgroundResource(R.mipmap.bottom_favorites_hover);
                    Toast.makeText(PQDLiveActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();
                }else{
                    if(pqdLiveData!=null) {
                        pqdLiveData.setFavorite(0);
                    }
                    favor.setBackgroundResource(R.mipmap.bottom_favorites);
                    Toast.makeText(PQDLiveActivity.this,"取消收藏",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the removal in onPause, so offset callbacks only arrive while the activity
        // is in the foreground.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio is only stopped here and not released, so the same player is reused by the next
        // doPlayVoice call.
        appBarLayout.removeOnOffsetChangedListener(this);

        // Any exception from stopping audio or videos is swallowed, so pausing always completes.
        try{
            if(adapter!=null && adapter.MP!=null){
                try{
                    adapter.MP.stop();
                }catch(IllegalStateException e){
                    e.printStackTrace();
                }
            }
            // Static call into the video player library that releases every video it is managing.
            JCVideoPlayer.releaseAllVideos();
        }catch(Exception e){

        }

    }

   @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Holds a mixed list of live items and NoMoreInfo markers and maps each class to its own row
     * layout; it also owns the audio state shared by every row.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int _ITEM = 1;
        public static final int _NOMORE = 2;
        private List<Object> results;
        Context context;
        PQDVoiceBlockView ACTIVITY_VBV;
        boolean isEnd = false;
        public RecyclerViewAdapter(Context context,List<Object> results) {
            this.results=results;
            this.context=context;
        }

        /**
         * Appends and then redraws the whole list, which also rebinds the row that used to be
         * last, so its timeline end is redrawn; a null list is replaced by an empty one first.
         */
        public void addData(ArrayList<Object> data) {
            if(results==null){
                results=new ArrayList<>();
            }
            int oldPosition = results.size();
            results.addAll(data);
            notifyDataSetChanged();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder=null;
            if (viewType==_ITEM) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_live, parent, false);
                holder = new ItemViewHolder(view);
            } else if (viewType==_NOMORE) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_no_more_tip, parent, false);
                holder = new NoMoreViewHolder(view);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            int type=_ITEM;
            Object o = results.get(position);
            if (o instanceof PQDLiveListItem) {
                type=_ITEM;
            } else if (o instanceof NoMoreInfo) {
                type=_NOMORE;
            }
            return type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                bindItem((ItemViewHolder) holder, (PQDLiveListItem) results.get(position),position);
            }
        }
        /**
         * Rebinds every part of a recycled row, setting each section's visibility both ways so
         * content from a previously bound item cannot leak into this one.
         */
        private void bindItem(ItemViewHolder vh, final PQDLiveListItem data, final int position) {
            final PQDLiveListItem it=data;

            //对时间轴的两头做特殊处理
            if(position==0){
                // A single-item list takes the first branch, hiding only the upper line; once a
                // NoMoreInfo row is appended, the last live item is no longer at size()-1 and
                // shows both lines.
                vh.timeline_top.setVisibility(View.INVISIBLE);
                vh.timeline_down.setVisibility(View.VISIBLE);
            }else if(position==results.size()-1){
                vh.timeline_top.setVisibility(View.VISIBLE);
                vh.timeline_down.setVisibility(View.INVISIBLE);
            }else{
                vh.timeline_top.setVisibility(View.VISIBLE);
                vh.timeline_down.setVisibility(View.VISIBLE);
            }
            //头像
            OK.displayImg(vh.head_icon,it.getLive_prolocutor_image());
            //昵称
            if("0".equals(it.getLive_prolocutorid())){
                // The speaker id picks the role prefix: "0" for host, "1" for guest, "2" for
                // reporter; other ids leave the text as it was.
                vh.nick_name.setText("主持人:"+it.getLive_prolocutor());
            }else if("1".equals(it.getLive_prolocutorid())){
                vh.nick_name.setText("嘉宾:"+it.getLive_prolocutor());
            }else if("2".equals(it.getLive_prolocutorid())){
                vh.nick_name.setText("记者:"+it.getLive_prolocutor());
            }

            //时间
            vh.time.setText(it.getCreated());
            //处理内容
            //live_content
            if(it.getLive_text()!=null && !it.getLive_text().equals("")){
                // Empty or null text hides the text view, so no blank gap is left in the row.
                vh.live_content.setVisibility(View.VISIBLE);
                vh.live_content.setText(it.getLive_text());
            }else{
                vh.live_content.setVisibility(View.GONE);
            }
            //live_cvpv
            if(it.getLive_video()!=null && !it.getLive_video().equals("")){
                // The video player is shown only when the video object has a non-empty URL; every
                // other case hides it.
                final String vurl=it.getLive_video().getUrl();
                if(vurl!=null && vurl.length()>0){
                    vh.live_cvpv.setVisibility(View.VISIBLE);
                    vh.live_cvpv.setUp(vurl, 1,"");
                    vh.live_cvpv.thumbImageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.zhib_pic));

                    //视频开始播放时停止音频播放
                    vh.live_cvpv.setOnPlayListener(new JCVideoPlayerStandardEx.OnPlayListener() {
                        @Override
                        public void play() {
                            // Starting a video clears the audio state: the playing row's animation
                            // is reset, the position becomes -1 and the player is stopped and
                            // released, with any player exception logged so the video still
                            // starts.
                            if(ACTIVITY_VBV!=null){
                                ACTIVITY_VBV.setPlayAni(0);
                            }
                            ACTIVITY_VBV=null;
                            VOICE_PLAY_POSITION=-1;
                            try{
                                MP.stop();
                                MP.reset();
                                MP.release();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });

                }else{
                    vh.live_cvpv.setVisibility(View.GONE);
                }
            }else{
                vh.live_cvpv.setVisibility(View.GONE);
            }



            //live_imgs_content
            if(it.getLive_images()!=null){
                // Reuses the ImageViews already in the container: with 3 children and 1 image,
                // child 0 shows it and children 1 and 2 are hidden; with 3 children and 5 images,
                // all 3 are reused and 2 new ones are appended.
                vh.live_imgs_content.setVisibility(View.VISIBLE);
                if(vh.live_imgs_content.getChildCount()==it.getLive_images().size()){
                    //只设置显示或隐藏
                    int lisize=it.getLive_images().size();
                    for(int i=0;i<lisize;i++){
                        vh.live_imgs_content.getChildAt(i).setVisibility(View.VISIBLE);
                        OK.displayImg((ImageView)vh.live_imgs_content.getChildAt(i),it.getLive_images().get(i).getUrl());
                    }
                }else if(vh.live_imgs_content.getChildCount()>it.getLive_images().size()){
                    //控件比图片多，多余的隐藏
                    int licccount=vh.live_imgs_content.getChildCount();
                    for(int m=0;m<licccount;m++){
                        if(m<it.getLive_images().size()){
                            vh.live_imgs_content.getChildAt(m).setVisibility(View.VISIBLE);
                            OK.displayImg((ImageView)vh.live_imgs_content.getChildAt(m),it.getLive_images().get(m).getUrl());
                        }else{
                            vh.live_imgs_content.getChildAt(m).setVisibility(View.GONE);
                        }
                    }
                }else if(vh.live_imgs_content.getChildCount()<it.getLive_images().size()){
                    //控件不够，补足
                    int size=it.getLive_images().size();
                    for(int n=0;n<size;n++){
                        if(n<vh.live_imgs_content.getChildCount()){
                            vh.live_imgs_content.getChildAt(n).setVisibility(View.VISIBLE);
                            OK.displayImg((ImageView)vh.live_imgs_content.getChildAt(n),it.getLive_images().get(n).getUrl());
                        }else{
                            //在末尾增加控件
                            ImageView imgv=new ImageView(context);
                            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(0,CommonUtils.dip2px(context,3),0,CommonUtils.dip2px(context,3));
                            imgv.setLayoutParams(lp);
                            imgv.setScaleType(ImageView.ScaleType.FIT_XY);
                            imgv.setAdjustViewBounds(true);
                            OK.displayImg(imgv,it.getLive_images().get(n).getUrl());
                            vh.live_imgs_content.addView(imgv);
                        }
                    }
                }
                //给图片加监听

                final ArrayList<String> imgurllist=new ArrayList<>();
                int size=it.getLive_images().size();
                for(int p=0;p<size;p++){
                    final String imgurl=it.getLive_images().get(p).getUrl();
                    imgurllist.add(it.getLive_images().get(p).getUrl());
                    vh.live_imgs_content.getChildAt(p).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // At tap time the item's URL list is stored in the application and the
                            // tapped URL is searched in it; the loop keeps the last match, so for
                            // URLs [a, b, a] tapping either "a" opens position "2".
                            String img=imgurl;
                            String imagePosition = "";
                            MyApplication app=(MyApplication)context.getApplicationContext();
                            app.setWebViewImageUrlList(imgurllist);
                            int size = app.getWebViewImageUrlList().size();
                            for (int i = 0; i < size; i++) {
                                if (img.equals(app.getWebViewImageUrlList().get(i))) {
                                    imagePosition = String.valueOf(i);
                                }
                            }
                            // The position stays empty only when the URL is not found, and then
                            // nothing is opened.
                            if (imagePosition != null && !"".equals(imagePosition)) {
                                AcJump.openPicDetialActivity(context, imagePosition);
                            }
                        }
                    });
                }
            }else{
                //whatever，先设置成不显示了
                if (vh.live_imgs_content.getChildCount() > 0) {
                    // Hides every reused child as well as the container, so a recycled row shows
                    // no images from an earlier item.
                    int size = vh.live_imgs_content.getChildCount();
                    for (int i = 0; i < size; i++) {
                        vh.live_imgs_content.getChildAt(i).setVisibility(View.GONE);
                    }
                }
                vh.live_imgs_content.setVisibility(View.GONE);
            }


            //音频处理
            if(it.getLive_audio()!=null && !it.getLive_audio().equals("")){
                // The final copies of position and URL are captured by the click listener below,
                // which fires later.
                vh.voice_block.setVisibility(View.VISIBLE);
                final int fpos=position;
                final String mp_url=it.getLive_audio().getUrl();


                //根据记录的播放位置设置播放动画
                LogEx.L("VOICE_PLAY_POSITION:"+VOICE_PLAY_POSITION+" "+position);
                // The animation follows the stored playing position, not the holder, so a recycled
                // view shows it only on the row that is actually playing.
                if(VOICE_PLAY_POSITION==position){
                    vh.voice_block.setPlayAni(1);
                }else {
                     vh.voice_block.setPlayAni(0);
                }
                vh.voice_block.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PQDVoiceBlockView vbv = (PQDVoiceBlockView) v;

                        //当点击的与上次的点击是一个位置的时候
                        if(VOICE_PLAY_POSITION==fpos){
                            if(vbv!=null) {
                                vbv.setPlayAni(0);
                                VOICE_PLAY_POSITION = -1;
                                ACTIVITY_VBV=null;
                                //停止正在播放的播放
                                try{
                                    MP.stop();
                                    MP.reset();
                                    MP.release();
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            if(vbv!=null){
                            //记录这一记录

                                VOICE_PLAY_POSITION=fpos;
                                //将原来的置位

                                if(ACTIVITY_VBV!=null){
                                    ACTIVITY_VBV.setPlayAni(0);
                                }
                                //记录本次所有
                                ACTIVITY_VBV=vbv;
                                //开始播放逻辑
                                try{
                                    // The animation is turned on only after doPlayVoice returns
                                    // without throwing.
                                    doPlayVoice(mp_url);
                                    vbv.setPlayAni(1);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        }


                    }
                });
            }else{
                vh.voice_block.setVisibility(View.GONE);
            }
        }

        //直播音频播放滴坐骑
        public MediaPlayer MP;
        /**
         * One completion listener is shared and attached to each new player doPlayVoice creates.
         */
        MyOnCompletionListener myOnCompletionListener = new MyOnCompletionListener();
        /**
         * Adapter position of the row whose audio is playing, or -1 when none is.
         */
        int VOICE_PLAY_POSITION=-1;



        /**
         * Plays one clip from a path or URL on a newly created player, preparing it asynchronously
         * and starting it when ready.
         */
        public void doPlayVoice(String src){
            if(MP==null){
                MP=new MediaPlayer();
            }
            boolean isPlaying=false;
            // isPlaying throws IllegalStateException on a player that was already released, and a
            // fresh player is created in that case.
            try{
                isPlaying=MP.isPlaying();
            }catch (IllegalStateException e){
                MP=null;
                MP=new MediaPlayer();
            }
            // A clip still playing is stopped, and the player is released and replaced, so only
            // one clip ever sounds at a time.
            if(isPlaying){
                MP.stop();
            }
            MP.release();
            MP=null;
            MP=new MediaPlayer();
            try {
                MP.setDataSource(src);  //这个传地址 和文件都可以
                // Playback starts from the prepared callback because prepareAsync returns at once
                // without waiting for the clip to load.
                MP.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                MP.prepareAsync();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            //处理结束监听
            MP.setOnCompletionListener(myOnCompletionListener);
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        /**
         * When a clip ends, clears the playing row's animation and state and releases the player,
         * so the next tap builds a new one; exceptions are logged.
         */
        class MyOnCompletionListener implements MediaPlayer.OnCompletionListener {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try{
                    ACTIVITY_VBV.setPlayAni(0);
                    VOICE_PLAY_POSITION=-1;
                    ACTIVITY_VBV=null;

                    MP.reset();
                    MP.release();
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }

        /**
         * No fields are needed because the "no more" row has fixed content.
         */
        class NoMoreViewHolder extends RecyclerView.ViewHolder {
            public NoMoreViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Looks up each child view once per holder so bindItem does not search the layout on every
         * bind.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout head_panel;
            View timeline_top;
            View timeline_down;
            ImageView head_icon;
            TextView nick_name;
            TextView time;
            LinearLayout live_content_panel;
            TextView live_content;
            JCVideoPlayerStandardEx live_cvpv;
            LinearLayout live_imgs_content;
            PQDVoiceBlockView voice_block;

            public ItemViewHolder(View v) {
                super(v);
                head_panel=(RelativeLayout)v.findViewById(R.id.head_panel) ;
                timeline_top=v.findViewById(R.id.timeline_top);
                timeline_down=v.findViewById(R.id.timeline_down);
                head_icon=(ImageView)v.findViewById(R.id.head_icon);
                nick_name=(TextView)v.findViewById(R.id.nick_name);
                time=(TextView)v.findViewById(R.id.time);
                live_content_panel=(LinearLayout)v.findViewById(R.id.live_content_panel);
                live_content=(TextView)v.findViewById(R.id.live_content);
                live_cvpv=(JCVideoPlayerStandardEx)v.findViewById(R.id.live_cvpv);
                live_imgs_content=(LinearLayout)v.findViewById(R.id.live_imgs_content);
                voice_block=(PQDVoiceBlockView)v.findViewById(R.id.voice_block);
            }
        }
    }
}
