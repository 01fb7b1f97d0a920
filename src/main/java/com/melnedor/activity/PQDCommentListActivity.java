/*
 * Shows the comment thread for one article, lets a signed-in user write, reply to, like, copy and
 * report comments, and reloads the list after each post. onCreate reads the article id and comment
 * type from the intent, binds the views, loads page 1 and wires the listeners. doRequest fills the
 * shared adapterData list with section tags and comments. The adapter holds that same list, so a
 * refresh clears the list and drops the adapter so the next page-1 response builds a new one.
 * Tapping a row stores it in itemInfoForC, and the popup buttons (like, reply, copy, report) act
 * on it.
 */
package com.melnedor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.NoMoreInfo;
import com.melnedor.activity.model.PQDCommentItemInfo;
import com.melnedor.activity.model.PQDCommentLikeDataRoot;
import com.melnedor.activity.model.PQDCommentListDataRoot;
import com.melnedor.activity.model.PQDSampleRoot;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.views.CustomToast;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity owns all request callbacks and panel state, and the inner adapter calls back into
 * doLike and showCtlPanel and writes itemInfoForC, so the list and the popup stay in step.
 */
public class PQDCommentListActivity extends MyAppCompatActivity{
    RecyclerView comment_list;
    SpringView springView;
    private NewsListHeader header;
    RelativeLayout banner_comment_bottom;
    RelativeLayout edit_send_panel;

    EditText comment_edit;
    TextView length_tip;
    TextView send_comment;
    TextView calcel_edit;
    View half_trans_panel;
    RelativeLayout popup_panel_comment;
    ImageView btn_back;
    TextView btn_write_comment;

    ImageView circle_button_zan;
    TextView img_zan;
    ImageView button_icon_callback;
    ImageView button_icon_copy;
    ImageView button_icon_report;
    TextView title_name;

    RelativeLayout no_tip_panel;
    TextView add_one_tip;

    //charCount
    private CharSequence temp;//监听前的文本
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    /**
     * Limits the comment text: the length tip shows charMaxNum minus the current length, and the
     * text watcher trims input past it.
     */
    private final int charMaxNum = 255;//最大输入字数

    int pageindex=1;
    int pagesize=20;

    /**
     * PAGE_INDEX is the next page to request, starting at 1. Only a non-null response moves it
     * forward, so after an error a load-more asks for the same page again.
     */
    int PAGE_INDEX=1;
    int PAGE_SIZE=20;
    /**
     * The default is replaced in onCreate by the "ArticleID" intent extra, which every list
     * request and post uses.
     */
    public String ArticleID="100";
    public int COMMENT_TYPE=0;
    ImageView popup_close_btn;
    /**
     * True when the editor was opened from the popup's reply button. The send button then posts
     * the comment as a reply to itemInfoForC, using its comment id and user id.
     */
    boolean IS_REVIEW=false;
    RecyclerViewAdapter adapter=null;

    /**
     * Single backing list for the list view. Items are TagInfo section headers, PQDCommentItemInfo
     * comments and at most one trailing NoMoreInfo. The adapter keeps a reference to this list
     * rather than its own.
     */
    List<Object> adapterData= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_news_comment_list);
        //注入属性
        ArticleID = getIntent().getStringExtra("ArticleID");
        COMMENT_TYPE = getIntent().getIntExtra("COMMENT_TYPE",0);
        initView();
        initRecyclerView();
        initdata();
        initlistener();
    }

    private void initRecyclerView() {
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        comment_list.setItemAnimator(new DefaultItemAnimator());
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The order matters: PAGE_INDEX goes back to 1 so the response takes the page-1
                // branch, and the old adapter is notified before it is dropped so it does not keep
                // showing rows from the cleared list. Setting adapter to null makes doRequest
                // build and attach a fresh adapter.
                PAGE_INDEX = 1;
                adapterData.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                adapter=null;
                doRequest(ArticleID, PAGE_INDEX, PAGE_SIZE);
            }

            @Override
            public void onLoadmore() {
                // Uses the PAGE_INDEX left by the last successful response. The page-1 branch in
                // doRequest is skipped, so rows are appended through adapter.addData.
                doRequest(ArticleID, PAGE_INDEX, PAGE_SIZE);
            }
        });
        // The header is attached after the listener is set. FOLLOW makes the header and footer
        // move with the dragged list.
        header = new NewsListHeader(this, R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(this,false));
    }

    private void initView() {
        comment_list=(RecyclerView)findViewById(R.id.comment_list);
        springView = (SpringView) findViewById(R.id.spring_view_comment);
        banner_comment_bottom=(RelativeLayout)findViewById(R.id.banner_comment_bottom);
        edit_send_panel=(RelativeLayout)findViewById(R.id.edit_send_panel);

        comment_edit=(EditText) findViewById(R.id.comment_edit);
        length_tip=(TextView)findViewById(R.id.length_tip);
        send_comment=(TextView)findViewById(R.id.send_comment);
        calcel_edit=(TextView)findViewById(R.id.calcel_edit);
        half_trans_panel = findViewById(R.id.half_trans_panel);
        popup_panel_comment= (RelativeLayout)findViewById(R.id.popup_panel_comment);

        btn_back = (ImageView)findViewById(R.id.btn_back);
        btn_write_comment=(TextView)findViewById(R.id.btn_write_comment);

        circle_button_zan=(ImageView) findViewById(R.id.circle_button_zan);
        img_zan=(TextView) findViewById(R.id.img_zan);

        button_icon_callback=(ImageView) findViewById(R.id.button_icon_callback);
        button_icon_copy=(ImageView) findViewById(R.id.button_icon_copy);
        button_icon_report=(ImageView) findViewById(R.id.button_icon_report);

        title_name=(TextView)findViewById(R.id.title_name);

        no_tip_panel=(RelativeLayout)findViewById(R.id.no_tip_panel);
        add_one_tip=(TextView)findViewById(R.id.add_one_tip);
    }

    /**
     * The first load goes through the same path as a refresh. adapter is still null here, so the
     * response creates it.
     */
    private void initdata() {
        doRequest(ArticleID, PAGE_INDEX, PAGE_SIZE);
    }

    /**
     * The pageindex parameter, not the field, picks the page-1 branch. That value is final because
     * the callback reads it later, while PAGE_INDEX may already have changed.
     */
    private void doRequest(String ArticleID,final int pageindex,int pagesize){
        OK.getNewsCommentList(this, ArticleID+"", pageindex + "", pagesize + "", new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // Only the pull animation is stopped on failure. The list and PAGE_INDEX stay as
                // they were.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                springView.onFinishFreshAndLoad();
                // The empty-state panel is hidden first and shown again below only when page 1
                // brings no rows at all.
                no_tip_panel.setVisibility(View.INVISIBLE);
                PQDCommentListDataRoot root=(PQDCommentListDataRoot)response;
                if(root!=null){
                    // Page 1 builds the sections. For example, 3 hot and 20 latest comments give
                    // [hot tag, 3 comments, latest tag, 20 comments], which is 25 rows. An empty
                    // section adds neither its tag nor its comments.
                    if(pageindex==1){
                        //热门评论
                        if(root.getData().getHot_comment()!=null&&root.getData().getHot_comment().size()>0){
                            TagInfo info=new TagInfo();
                            info.setName("热门评论");
                            info.setType(1);
                            adapterData.add(info);
                            adapterData.addAll(root.getData().getHot_comment());
                        }
                        if(root.getData().getList()!=null&&root.getData().getList().size()>0){
                            TagInfo info=new TagInfo();
                            info.setName("最新评论");
                            info.setType(2);
                            adapterData.add(info);
                            adapterData.addAll(root.getData().getList());
                        }
                        if(adapterData.size()==0){
                            no_tip_panel.setVisibility(View.VISIBLE);
                        }
                    }

                    // A null adapter means this is the first load or a reload. The new adapter
                    // wraps adapterData, which page 1 has just filled. Otherwise only the latest
                    // list of a later page is appended, since hot comments come only with page 1.
                    if(adapter==null){
                        adapter = new RecyclerViewAdapter(PQDCommentListActivity.this, adapterData);
                        comment_list.setAdapter(adapter);
                    }else{
                        if(root.getData().getList()!=null&&root.getData().getList().size()>0){
                            List<Object> list=new ArrayList<>();
                            list.addAll(root.getData().getList());
                            adapter.addData(list);
                        }else{
                            // An empty later page makes addData add the single "no more" row. An
                            // empty page 1 with an adapter already present adds nothing, because
                            // the empty panel covers that case.
                            if(!(pageindex==1)){
                                adapter.addData(null);
                            }
                        }
                    }
                    // Runs for every non-null response, including an empty one. For example, after
                    // page 1 loads, PAGE_INDEX is 2 and the next load-more requests page 2.
                    PAGE_INDEX++;
                }
            }
        });
    }

    private void initlistener() {
       // Tapping the dim overlay dismisses the action popup and the editor and brings back the
       // bottom bar.
       half_trans_panel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               banner_comment_bottom.setVisibility(View.VISIBLE);
               if(popup_panel_comment.getVisibility()== View.VISIBLE){
                   popup_panel_comment.setVisibility(View.INVISIBLE);
               }
               if(edit_send_panel.getVisibility()== View.VISIBLE){
                   edit_send_panel.setVisibility(View.INVISIBLE);
               }
               half_trans_panel.setVisibility(View.INVISIBLE);
           }
       });

       btn_write_comment.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(CommonUtils.checkLogin(PQDCommentListActivity.this)){
                   // a new comment is not a reply to the last selected one
                   IS_REVIEW = false;
                   showCommentEditPanel(true,"");
               }
           }
       });

       // The listener does nothing, but giving the bar a click listener makes it clickable, so
       // taps on it are consumed and do not reach the views behind it.
       banner_comment_bottom.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
           }
       });

       comment_edit.addTextChangedListener(new TextWatcher() {
           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Counts down from charMaxNum on every edit. For example, 250 characters show 5
               // left, and 260 would show -5 until afterTextChanged trims the text.
               int tempInt = charMaxNum-s.length();
               length_tip.setText("还能输入"+tempInt+"字符");
           }

           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               temp=s;
           }

           @Override
           public void afterTextChanged(Editable s) {
               editStart=comment_edit.getSelectionStart();
               editEnd=comment_edit.getSelectionEnd();
               // When over the limit, one character before the cursor is removed and the text is
               // set again, with the cursor put back at editStart.
               if (temp.length() > charMaxNum) {
                   s.delete(editStart-1, editEnd);
                   int tempSelection = editStart;
                   comment_edit.setText(s);
                   comment_edit.setSelection(tempSelection);
               }
               // A new comment (COMMENT_EDIT_TYPE 0) needs 5 non-blank characters and a reply
               // needs 1. The length is taken after trim, so "  abc " counts as 3, which enables
               // send only for a reply.
               int MIN_CHAR=0;
               if(COMMENT_EDIT_TYPE==0){
                   MIN_CHAR=5;
               }else{
                   MIN_CHAR=1;
               }
               String str=s.toString().trim();
               if(str.length()>=MIN_CHAR){
                   // The enabled state is checked before it is changed, so the colour is only
                   // reset when the state actually flips.
                   if(!send_comment.isEnabled()){
                       send_comment.setEnabled(true);
                       send_comment.setTextColor(Color.parseColor("#f85208"));
                   }
               }else{
                   if(send_comment.isEnabled()){
                       send_comment.setEnabled(false);
                       send_comment.setTextColor(Color.parseColor("#acacac"));
                   }
               }
           }
       });

       send_comment.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(CommonUtils.checkLogin(PQDCommentListActivity.this)){
                   // The button is disabled at once so repeated taps do not post twice. The
                   // response, an error or the next edit of the text enables it again.
                   send_comment.setEnabled(false);
                   if(IS_REVIEW){
                       // A reply passes the selected comment's id and its author's user id. A new
                       // comment passes 0 and "0" as the parent.
                       doCommentPost(ArticleID, COMMENT_TYPE, IS_REVIEW, itemInfoForC.getCommentid(), itemInfoForC.getUser().getUserid(), getEdittext());
                   }else{
                       doCommentPost(ArticleID, COMMENT_TYPE, IS_REVIEW, 0, 0 + "", getEdittext());
                   }
               }
           }
       });

       calcel_edit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               showCommentEditPanel(false,"");
           }
       });

       btn_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });

       // Likes the comment shown in the popup. Only a comment not yet liked (is_like 0) is sent,
       // and doLike is called with true so the popup button and the +1 tip update too.
       circle_button_zan.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(CommonUtils.checkLogin(PQDCommentListActivity.this)){
                   //赞操作
                   if(itemInfoForC.getIs_like()==0){
                       doLike(itemInfoForC.getCommentid(),true);
                   }else{
                       Toast.makeText(PQDCommentListActivity.this,"已经赞过了",Toast.LENGTH_SHORT).show();
                   }
               }

           }
       });

       // Hides the popup but leaves the dim overlay on, because showCommentEditPanel shows it
       // again. The title then reads "回复" followed by the author's name, which sets reply mode.
       button_icon_callback.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(CommonUtils.checkLogin(PQDCommentListActivity.this))
               {
                   popup_panel_comment.setVisibility(View.INVISIBLE);
                   IS_REVIEW = true;
                   showCommentEditPanel(true,itemInfoForC.getUser().getUser_name());
               }
           }
       });

       // Copies the selected comment's text and closes the popup. It needs no login.
       button_icon_copy.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               popup_panel_comment.setVisibility(View.INVISIBLE);
               half_trans_panel.setVisibility(View.INVISIBLE);
               CommonUtils.copytoClipBoard(PQDCommentListActivity.this,itemInfoForC.getContent());

           }
       });

       button_icon_report.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(CommonUtils.checkLogin(PQDCommentListActivity.this))
               {
                    // Passing false sets the popup to GONE. The overlay is hidden separately,
                    // since showCtlPanel(false) does not touch it.
                    showCtlPanel(false);
                    half_trans_panel.setVisibility(View.INVISIBLE);
                    doReport(itemInfoForC.getCommentid());
               }
           }
       });
    }

    private void doReport(int commentid){
        // A failed report is ignored without a message. Success only shows a toast and does not
        // change the list.
        OK.commentReport(this, commentid, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }
            @Override
            public void onResponse(Object response) {
                Toast.makeText(PQDCommentListActivity.this,"举报成功",Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Opening shows the popup together with the dim overlay. Closing hides only the popup, so
     * callers hide the overlay themselves when needed.
     */
    private void showCtlPanel(boolean bool){
        if(bool)
        {
            popup_panel_comment.setVisibility(View.VISIBLE);
            half_trans_panel.setVisibility(View.VISIBLE);
        }else{
            popup_panel_comment.setVisibility(View.GONE);
        }

    }

    /**
     * Cuts the text before posting when it is longer than 255 characters.
     */
    private String getEdittext(){
        String edittext=comment_edit.getText().toString();
        if(edittext.length()>255){
            edittext=edittext.substring(0,254);
        }
        return edittext;
    }

    /**
     * 0 for a new comment and 1 for a reply. It is set by showCommentEditPanel and read by the
     * text watcher to choose the minimum length.
     */
    int COMMENT_EDIT_TYPE=0;
    /**
     * An empty UserName opens the editor for a new comment. Any other name opens it as a reply
     * titled with that name. Passing false hides the editor, the keyboard and the overlay.
     */
    private void showCommentEditPanel(boolean bool,String UserName){
        if(bool){

            if("".equals(UserName)){
                title_name.setText("写评论");
                COMMENT_EDIT_TYPE = 0;
            }else{
                title_name.setText("回复"+UserName);
                COMMENT_EDIT_TYPE=1;
            }
            if(COMMENT_EDIT_TYPE==0){
                comment_edit.setHint("评论最少写5个字");
            }else{
                comment_edit.setHint("虚位以待，马上回复");
            }
            half_trans_panel.setVisibility(View.VISIBLE);
            InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED brings up the keyboard before the edit field is shown and gets focus, so
            // the user can type at once.
            ims.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            edit_send_panel.setVisibility(View.VISIBLE);
            comment_edit.setFocusableInTouchMode(true);
            comment_edit.requestFocus();
        }else{
            edit_send_panel.setVisibility(View.INVISIBLE);
            InputMethodManager imm = (InputMethodManager)getSystemService(PQDCommentListActivity.this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0);//隐藏键盘
            half_trans_panel.setVisibility(View.INVISIBLE);
        }
    }

    private void doCommentPost(String ArticleID, int COMMENT_TYPE, boolean IS_REVIEW,int ParentComment_ID,String ParentUserID,String Content){
        // The parameters shadow the fields of the same names, so the values passed by the send
        // button are used.
        OK.postComment(this, ArticleID, COMMENT_TYPE, IS_REVIEW, ParentComment_ID, ParentUserID, Content, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                LogEx.L("error:" + id);
                // Send is enabled again on any error so the user can retry. Only 400 and 401 also
                // log the user out.
                send_comment.setEnabled(true);
                // 400 and 401 clear the cached user, and checkLogin then asks the user to sign in
                // again.
                if(id==401||id==400){
                    CacheManager.clearUserInfo(PQDCommentListActivity.this);
                    CommonUtils.checkLogin(PQDCommentListActivity.this);
                }
            }
            @Override
            public void onResponse(Object response) {
                LogEx.L("response:" + new Gson().toJson(response));
                send_comment.setEnabled(true);
                showCommentEditPanel(false,"");
                PQDSampleRoot root=(PQDSampleRoot)response;
                // A flag of 1 means the post earned points, and a custom toast says so.
                if(root.getData().getFlag()==1){
                    CustomToast.showToast("赚取积分", PQDCommentListActivity.this);
                }
                comment_edit.setText("");
                Toast.makeText(PQDCommentListActivity.this,"发送成功",Toast.LENGTH_SHORT).show();

                // Success reloads the thread from page 1 in the same steps as a pull-to-refresh,
                // so the new comment shows up in the rebuilt list.
                PAGE_INDEX = 1;
                adapterData.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                adapter = null;
                doRequest(ArticleID, PAGE_INDEX, PAGE_SIZE);
            }
        });
    }

    /**
     * Despite the parameter name, both callers pass a comment id. inPopPanel is true only from the
     * popup's like button.
     */
    private void doLike(int ArticleID,final boolean inPopPanel){
        OK.setCommentLike(this, ArticleID, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }

            @Override
            public void onResponse(Object response) {
                PQDCommentLikeDataRoot data=(PQDCommentLikeDataRoot)response;
                // Only the popup path restyles the popup button, sets its count and plays the +1
                // tip. A like from a row updates only the row.
                if(inPopPanel){
                    circle_button_zan.setBackgroundResource(R.mipmap.review_zan_hover);
                    img_zan.setText(data.getData().getLike_count() + "赞");
                    img_zan.setTextColor(Color.parseColor("#ffffff"));
                    addOneTipAni();
                }

                // The local item is marked liked with the server's count and the whole list is
                // rebound, so the row's like icon changes without a reload.
                if(itemInfoForC!=null){
                    //重设置一下
                    itemInfoForC.setIs_like(1);
                    itemInfoForC.setLike_count(data.getData().getLike_count());
                    if (adapter != null) adapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void addOneTipAni(){
        // Moves the tip straight up from where it is to 100dp above it, converted to pixels, over
        // one second.
        TranslateAnimation ani=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0.0f,Animation.ABSOLUTE,-CommonUtils.dip2px(this,100));
        ani.setDuration(1000);
        add_one_tip.startAnimation(ani);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The tip is visible only while it moves and is hidden again at the end, so each
                // like plays a short +1 effect.
                add_one_tip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                add_one_tip.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * The comment the popup buttons act on. A tap on a row or on a row's like icon sets it. Until
     * one of them is tapped it is null, so the popup actions depend on a row having been chosen
     * first.
     */
    PQDCommentItemInfo itemInfoForC=null;
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<Object> results;
        public static final int _TAG = 1;
        public static final int _ITEM = 2;
        public static final int _NOMORE=3;

        Context context;

        /**
         * selectItem and selectPos are written when a row's like icon is tapped.
         */
        PQDCommentItemInfo selectItem = null;
        int selectPos = 0;

        public RecyclerViewAdapter(Context c, List<Object> results) {
            this.context = c;
            this.results = results;
        }

        /**
         * Maps the item's class to a row type. Any other object is treated as a comment row.
         */
        @Override
        public int getItemViewType(int position) {
            Object obj = results.get(position);
            if (obj instanceof PQDCommentItemInfo) {
                return _ITEM;
            } else if (obj instanceof TagInfo) {
                return _TAG;
            }else if(obj instanceof NoMoreInfo){
                return _NOMORE;
            }
            return _ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View v = null;
            if (viewType == _ITEM) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_comment_content, parent, false);
                holder = new ItemViewHolder(v);
            } else if (viewType == _TAG) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_comment_tag_layout, parent, false);
                holder = new TagViewHolder(v);
            }else if(viewType == _NOMORE){
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_no_more_tip, parent, false);
                holder = new NoMoreViewHolder(v);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof ItemViewHolder) {
                final PQDCommentItemInfo it = (PQDCommentItemInfo)results.get(position);

                // A missing or empty avatar URL falls back to the built-in head image.
                if(it.getUser().getUser_image()==null||"".equals(it.getUser().getUser_image())){
                    ((ItemViewHolder) holder).headimg.setImageResource(R.mipmap.login_head);
                }else{
                    ((ItemViewHolder) holder).headimg.setUrl(it.getUser().getUser_image());
                }
                ((ItemViewHolder) holder).user_name.setText(it.getUser().getUser_name());
                ((ItemViewHolder) holder).send_time.setText(CommonUtils.formatTime(it.getCreated_at()));

                // The like icon is drawn from is_like: 0 shows the empty icon and any other value
                // shows the highlighted one.
                if(it.getIs_like()==0){
                    ((ItemViewHolder) holder).zan_img.setBackgroundResource(R.mipmap.icon_zan);
                }else{
                    ((ItemViewHolder) holder).zan_img.setBackgroundResource(R.mipmap.icon_zan_hover);
                }

                // These values are captured when the row is bound. A tap uses the like state from
                // that moment, and the row is only refreshed when doLike rebinds the list.
                final int commentid=it.getCommentid();
                final int isliked=it.getIs_like();
                final   PQDCommentItemInfo it_f=it;
                ((ItemViewHolder) holder).zan_img_forc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(CommonUtils.checkLogin(context)){
                            if(isliked==0)
                            {
                                //赞操作
                                selectItem = it_f;
                                selectPos = position;

                                // itemInfoForC is set before doLike so its callback updates this
                                // comment's like state and count.
                                itemInfoForC = (PQDCommentItemInfo)results.get(position);
                                doLike(commentid,false);


                            }else{
                                Toast.makeText(context,"已经点过赞了",Toast.LENGTH_SHORT).show();
                            }
                        }


                    }
                });

                ((ItemViewHolder) holder).zan_number.setText(it.getLike_count());

                    // A comment with reply data shows the parent line as "name:content". Otherwise
                    // that line is removed from the layout.
                    if(it.getReply()==null){
                        ((ItemViewHolder) holder).comment_father.setVisibility(View.GONE);
                    }else{
                        ((ItemViewHolder) holder).comment_father.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).comment_father.setText(it.getReply().getReply_name() + ":" + it.getReply().getReply_content());
                    }


                    ((ItemViewHolder) holder).comment_children.setText(it.getContent());
                //设置
                    ((ItemViewHolder) holder).content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping anywhere in the row selects the comment and opens the popup,
                            // with the like button styled from its current state.
                            itemInfoForC = it;
                            showCtlPanel(true);
                            if(it.getIs_like()==1){
                                circle_button_zan.setBackgroundResource(R.mipmap.review_zan_hover);
                                img_zan.setTextColor(Color.parseColor("#ffffff"));
                            }else{
                                circle_button_zan.setBackgroundResource(R.mipmap.review_zan);
                                img_zan.setTextColor(Color.parseColor("#989898"));
                            }
                            img_zan.setText(it.getLike_count() + "赞");
                        }
                    });




            } else if (holder instanceof TagViewHolder) {
                // The label comes from the tag's type, 1 for hot and anything else for latest. The
                // stored name is not read here.
                TagInfo item = (TagInfo) results.get(position);
                if (item != null) {
                    if(item.getType()==1){
                        ((TagViewHolder) holder).icon.setImageResource(R.mipmap.review_title_1);
                        ((TagViewHolder) holder).name.setText("热门评论");
                    }else{
                        ((TagViewHolder) holder).icon.setImageResource(R.mipmap.review_title_2);
                        ((TagViewHolder) holder).name.setText("最新评论");
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            return results.size();
        }


        class TagViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;
            public TagViewHolder(View v) {
                super(v);
                icon = (ImageView)v.findViewById(R.id.item_icon);
                name = (TextView)v.findViewById(R.id.title_name);
            }
        }

        /**
         * The "no more" row only inflates its layout and binds no data.
         */
        class NoMoreViewHolder extends RecyclerView.ViewHolder {
            public NoMoreViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * content is the whole row view, so a tap anywhere on the row opens the popup.
         * zan_img_forc is the tap target for liking and zan_img only shows the state.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            SimpleDraweeViewEx headimg;
            TextView user_name;
            TextView send_time;
            TextView zan_number;
            TextView comment_father;
            TextView comment_children;
            ImageView zan_img;
            View zan_img_forc;
            View content;

            public ItemViewHolder(View v) {
                super(v);
                content=v;
                headimg=(SimpleDraweeViewEx) v.findViewById(R.id.headimg);
                user_name=(TextView) v.findViewById(R.id.user_name);
                send_time=(TextView) v.findViewById(R.id.send_time);
                zan_img=(ImageView)v.findViewById(R.id.zan_img);

                zan_img_forc=v.findViewById(R.id.zan_img_forc);

                zan_number=(TextView) v.findViewById(R.id.zan_number);
                comment_father=(TextView) v.findViewById(R.id.comment_father);
                comment_children=(TextView) v.findViewById(R.id.comment_children);
            }
        }


        /**
         * A null or empty page appends one NoMoreInfo row unless the last row already is one. For
         * example, two empty load-mores still leave a single footer. Data is appended to results,
         * which is adapterData, so the activity's list grows as well.
         */
        public void addData(List<Object> data) {
            if (results == null) {
                results = new ArrayList<>();
            }
            if (data == null||data.size()==0) {
                if(results.size()>0&&results.get(results.size()-1) instanceof NoMoreInfo){
                     //不处理
                }else{
                    NoMoreInfo o=new NoMoreInfo();
                    results.add(o);
                }
            } else {
                results.addAll(data);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Section header data: type 1 marks hot comments and type 2 marks the latest list, as set in
     * doRequest.
     */
    class TagInfo{
        String name;
        int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
