/*
 * Shows a paged list of comments for one article inside a host activity, with panels to write,
 * reply to, like, copy or report a comment. onCreateView builds the view once, wires the listeners
 * and requests page 1. doRequest appends each response to adapterData, which RecyclerViewAdapter
 * keeps as its own list, so both always see the same rows. Pull-to-refresh and a successful post
 * reset PAGE_INDEX to 1, clear the list and drop the adapter so the next response builds a new
 * one; load-more keeps appending. Tapping a comment stores it in itemInfoForC, and the popup's
 * like, reply, copy and report buttons then act on that stored comment.
 */
package com.melnedor.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.PQDVideoNewsActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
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

public class PQDCommentListFragment extends Fragment {
    /**
     * Bundle keys used by newInstance to write the arguments and by onCreate to read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Limit shared by the length tip in the text watcher and by getEdittext, which cuts the text
     * down to this many characters before sending.
     */
    private final int charMaxNum = 255;//评论提交最大长度
    private String mParam1;
    private String mParam2;
    RelativeLayout banner_comment_bottom;

    public PQDCommentListFragment() {
    }

    /**
     * Next page to request, starting at 1. Each non-null response increments it, and refresh or a
     * successful post resets it to 1.
     */
    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;
    /**
     * Only a default. onCreate replaces it with the first argument whenever arguments are present.
     */
    public String  ArticleID="100";//评论用的ID
    public int COMMENT_TYPE =1;//评论的TYPE
    RecyclerView comment_list;
    SpringView  springView;
    /**
     * Puts both strings into the argument bundle. onCreate later reads the first as the article ID
     * and the second as the comment type.
     */
    public static PQDCommentListFragment newInstance(String param1, String param2) {
        PQDCommentListFragment fragment = new PQDCommentListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // COMMENT_TYPE comes from CommonUtils.getInt on the second argument, and every list and
        // post request sends it.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            ArticleID = mParam1;
            COMMENT_TYPE = CommonUtils.getInt(mParam2);
        }
    }

    View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            // Setup and the first request run only on this first inflation. Later recreations
            // return the cached view without reloading.
            contentView = inflater.inflate(R.layout.fragment_news_comment_list, null);
            initView(contentView);
            initRecyclerView();
            initlistener();
            initdata();
        }
        return contentView;
    }

    private void initRecyclerView() {
        comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        comment_list.setItemAnimator(new DefaultItemAnimator());
        springView.setType(SpringView.Type.FOLLOW);
        // Refresh clears the shared list and nulls the adapter, so the page-1 response builds a
        // new adapter. Load-more keeps the adapter and requests whatever PAGE_INDEX the previous
        // response left.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Rows are removed before the request goes out, so the list is empty until the
                // response comes back.
                PAGE_INDEX = 1;
                adapterData.clear();
                if (adapter != null) {
                    // Notifies the old adapter before it is dropped, so the RecyclerView does not
                    // keep showing rows that were just cleared.
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                doRequest(ArticleID, PAGE_INDEX, PAGE_SIZE);
            }

            @Override
            public void onLoadmore() {
                doRequest(ArticleID, PAGE_INDEX, PAGE_SIZE);
            }
        });
        header = new NewsListHeader(getContext(), R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(getContext(), false));
    }

    /**
     * Null means the next doRequest response creates a new adapter and attaches it, rather than
     * appending to an existing one.
     */
    RecyclerViewAdapter adapter = null;
    /**
     * The adapter holds this same list as its results, so rows that addData appends also appear
     * here, and clearing it empties the adapter.
     */
    List<Object> adapterData = new ArrayList<>();
    private NewsListHeader header;//下拉刷新头部

    //初始化控件
    RelativeLayout edit_send_panel;//评论编辑框
    EditText comment_edit;//EditView
    TextView length_tip;//字数提醒
    TextView send_comment;
    TextView calcel_edit;//取消编辑
    View half_trans_panel;//底部半透明view
    RelativeLayout popup_panel_comment;//按下评论向上弹出的panel
    /**
     * Buttons in the popup that opens when a comment is tapped. Each acts on itemInfoForC.
     */
    ImageView button_icon_callback, button_icon_copy, button_icon_report, popup_close_btn;
    ImageView btn_back;
    TextView btn_write_comment;//写评论
    //二级按钮
    ImageView circle_button_zan;// 点赞
    TextView img_zan;//点赞数
    TextView title_name;//标题
    RelativeLayout no_tip_panel;//暂无评论
    TextView add_one_tip;//加1提示

    /**
     * Every view is looked up from the inflated root. This must run before initRecyclerView and
     * initlistener, which use these fields.
     */
    private void initView(View rv) {
        comment_list = (RecyclerView) rv.findViewById(R.id.comment_list);
        springView = (SpringView) rv.findViewById(R.id.spring_view_comment);
        banner_comment_bottom = (RelativeLayout) rv.findViewById(R.id.banner_comment_bottom);
        edit_send_panel = (RelativeLayout) rv.findViewById(R.id.edit_send_panel);
        comment_edit = (EditText) rv.findViewById(R.id.comment_edit);
        length_tip = (TextView) rv.findViewById(R.id.length_tip);
        send_comment = (TextView) rv.findViewById(R.id.send_comment);
        calcel_edit = (TextView) rv.findViewById(R.id.calcel_edit);
        half_trans_panel = rv.findViewById(R.id.half_trans_panel);
        popup_panel_comment = (RelativeLayout) rv.findViewById(R.id.popup_panel_comment);
        btn_back = (ImageView) rv.findViewById(R.id.btn_back);
        btn_write_comment = (TextView) rv.findViewById(R.id.btn_write_comment);

        circle_button_zan = (ImageView) rv.findViewById(R.id.circle_button_zan);

        img_zan = (TextView) rv.findViewById(R.id.img_zan);

        button_icon_callback = (ImageView) rv.findViewById(R.id.button_icon_callback);
        button_icon_copy = (ImageView) rv.findViewById(R.id.button_icon_copy);
        button_icon_report = (ImageView) rv.findViewById(R.id.button_icon_report);
        title_name = (TextView) rv.findViewById(R.id.title_name);
        no_tip_panel = (RelativeLayout) rv.findViewById(R.id.no_tip_panel);
        popup_close_btn = (ImageView) rv.findViewById(R.id.popup_close_btn);
        add_one_tip = (TextView) rv.findViewById(R.id.add_one_tip);
    }

    private void initdata() {
        doRequest(ArticleID, PAGE_INDEX, PAGE_SIZE);
    }

    /**
     * Page 1 builds the section rows (header plus comments for hot, then header plus comments for
     * latest). Later pages append only latest comments, or a no-more marker when a page comes back
     * empty. On success or error, the spring view's refresh or load animation is stopped first.
     */
    private void doRequest(String articleID, final int pageindex, int pagesize) {
        OK.getCommentList(getContext(), COMMENT_TYPE, articleID + "", pageindex + "", pagesize + "", new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                springView.onFinishFreshAndLoad();
                no_tip_panel.setVisibility(View.INVISIBLE);//出现数据在之内首先要将提示暂无评论怕的给取消了
                // The callback receives an untyped object, which is cast to the list response type
                // here.
                PQDCommentListDataRoot root = (PQDCommentListDataRoot) response;
                if (root != null) {
                    if (pageindex == 1) {//只有刷新的时候（just_reflash）才能由热门评论

                        // Each section gets a TagInfo header row only when it has entries. Type 1
                        // is the hot header and type 2 the latest header, and the adapter picks
                        // the icon and title from that type.
                        if (root.getData().getHot_comment() != null && root.getData().getHot_comment().size() > 0) {
                            TagInfo info = new TagInfo();
                            info.setName("热门评论");
                            info.setType(1);
                            adapterData.add(info);
                            adapterData.addAll(root.getData().getHot_comment());
                        }

                        if (root.getData().getList() != null && root.getData().getList().size() > 0) {
                            TagInfo info = new TagInfo();
                            info.setName("最新评论");
                            info.setType(2);
                            adapterData.add(info);
                            adapterData.addAll(root.getData().getList());
                        }
                        // If neither section had rows on page 1, the no-comments panel is shown
                        // again after being hidden above.
                        if (adapterData.size() == 0) {
                            no_tip_panel.setVisibility(View.VISIBLE);//没有数据的时候显示
                        }

                    }
                    // After a refresh the adapter is null, so the page-1 rows already added to
                    // adapterData are shown by a new adapter. The else branch handles load-more
                    // pages, where the adapter exists.
                    if (adapter == null) {
                        adapter = new RecyclerViewAdapter(getContext(), adapterData);
                        comment_list.setAdapter(adapter);
                    } else {
                        // The rows are copied into a new list, and addData appends them to the
                        // shared results.
                        if (root.getData().getList() != null && root.getData().getList().size() > 0) {
                            List<Object> list = new ArrayList<Object>();
                            list.addAll(root.getData().getList());
                            adapter.addData(list);
                        } else {
                            if (pageindex != 1) //小于等于1的时候就不少 无更多了
                            {
                                // Null makes addData append one NoMoreInfo footer row. Page 1 with
                                // an existing adapter is excluded, so an empty first page gets no
                                // footer.
                                adapter.addData(null);
                            }
                        }
                    }
                    // Increments even when the page was empty. Example: page 1 loads, PAGE_INDEX
                    // becomes 2; the next load-more asks for page 2 and, on a response, sets it to
                    // 3.
                    PAGE_INDEX++;
                }
            }
        });
    }

    //此方法就外面调用让评论去加载数。
    public void loadCommentFirst() {
        // Uses the current PAGE_INDEX, so it loads the next page rather than restarting at page 1.
        if (ArticleID != null) {
            doRequest(ArticleID, PAGE_INDEX, PAGE_SIZE);
        }
    }

    //一级按钮
    private void initlistener() {
        popup_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCtlPanel(false);
            }
        });
        // Setting a listener makes the view clickable, so taps inside the edit panel are consumed
        // there and do not reach views behind it.
        edit_send_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Tapping the dimmed backdrop closes whichever of the popup or edit panel is open, then
        // hides the backdrop and shows the bottom bar again.
        half_trans_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner_comment_bottom.setVisibility(View.VISIBLE);
                if (popup_panel_comment.getVisibility() == View.VISIBLE) {
                    showCtlPanel(false);
                }
                if (edit_send_panel.getVisibility() == View.VISIBLE) {
                    showCommentEditPanel(false, "");
                }
                half_trans_panel.setVisibility(View.INVISIBLE);
            }
        });
        // Clears IS_REVIEW so the next send is posted as a new comment. The empty name opens the
        // editor in new-comment mode.
        btn_write_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    IS_REVIEW = false;
                    showCommentEditPanel(true, "");//出现的评论框
                }
            }
        });
        // Like the edit panel, the empty listener makes the bottom bar consume its own taps.
        banner_comment_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Updates the length tip on every change. With the limit of 255, 250 characters show 5
        // remaining in grey, and 260 show 5 over in red.
        comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (charMaxNum >= s.length()) {
                    length_tip.setTextColor(Color.parseColor("#acacac"));
                    length_tip.setText("还能输入" + (charMaxNum - s.length()) + "字");
                } else {
                    length_tip.setTextColor(Color.parseColor("#ff0000"));
                    length_tip.setText("已超出" + (s.length() - charMaxNum) + "字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Enables the send button only when the trimmed text is long enough. COMMENT_EDIT_TYPE
            // 0 (new comment) needs 5 characters, and any other value (reply) needs 1. Example: "
            // abc " trims to 3, so it stays disabled for a new comment and is enabled for a reply.
            @Override
            public void afterTextChanged(Editable s) {
                int MIN_CHAR = 5;
                if (COMMENT_EDIT_TYPE == 0)//发表是最少5个字
                {
                    MIN_CHAR = 5;
                } else {//回复最少1个字
                    MIN_CHAR = 1;
                }

                String str = s.toString().trim();
                // Colour and enabled state change only on a transition, so typing within the same
                // state does nothing.
                if (str.length() >= MIN_CHAR) {
                    //将按宽更改成亮
                    if (!send_comment.isEnabled()) {
                        send_comment.setEnabled(true);
                        send_comment.setTextColor(Color.parseColor("#f85208"));
                    }
                } else {
                    if (send_comment.isEnabled()) {
                        //将按纽做灰
                        send_comment.setEnabled(false);
                        send_comment.setTextColor(Color.parseColor("#acacac"));
                    }
                }
            }
        });
        send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogEx.L("发送lllll");
                if (CommonUtils.checkLogin(getActivity())) {
                    // The send button is disabled before posting and enabled again when the post completes.
                    send_comment.setEnabled(false);
                    // For a reply, the request carries the comment ID and author ID of
                    // itemInfoForC. A new comment sends 0 and "0" instead.
                    if (IS_REVIEW) {
                        doCommentPost(ArticleID, COMMENT_TYPE, IS_REVIEW, itemInfoForC.getCommentid(), itemInfoForC.getUser().getUserid(), getEdittext());
                    } else {
                        doCommentPost(ArticleID, COMMENT_TYPE, IS_REVIEW, 0, "0", getEdittext());
                    }
                }
            }
        });
        calcel_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentEditPanel(false, "");
            }
        });

        // Asks the host activity to switch its pager to page 0. Four activity types are checked.
        // For any other host, the tap does nothing.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof PQDNewsDetialActivity){
                    PQDNewsDetialActivity ac = (PQDNewsDetialActivity)getActivity();
                    ac.setpager(0);
                }
                if (getActivity() instanceof PQDReadingArticleDetailActivity){
                    PQDReadingArticleDetailActivity ac = (PQDReadingArticleDetailActivity)getActivity();
                    ac.setpager(0);
                }
                if (getActivity() instanceof PQDSurrondDetialActivity){
                    PQDSurrondDetialActivity ac = (PQDSurrondDetialActivity)getActivity();
                    ac.setpager(0);

                }
                if(getActivity() instanceof PQDVideoNewsActivity){
                    PQDVideoNewsActivity ac  =(PQDVideoNewsActivity) getActivity();
                    ac.setpager(0);
                }
            }
        });


        //二级按钮
        circle_button_zan.setOnClickListener(new View.OnClickListener() {
            // Likes the comment stored in itemInfoForC from the popup. Passing true updates the
            // popup's like icon and count and plays the +1 animation. An already-liked comment
            // only gets a toast.
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    if (itemInfoForC.getIs_like() == 0) {
                        doLike(itemInfoForC.getCommentid(), true);
                    } else {
                        Toast.makeText(getContext(), "已经赞过了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Closes the popup and opens the editor with the author's name, which switches it to reply
        // mode. IS_REVIEW is set so the next send posts a reply to itemInfoForC.
        button_icon_callback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getContext())) {
                    //回复评论
                    showCtlPanel(false);
                    showCommentEditPanel(true, itemInfoForC.getUser().getUser_name());
                    IS_REVIEW = true;
                }
            }
        });
        // Copies the stored comment's text without checking login, unlike the reply, like and
        // report buttons.
        button_icon_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCtlPanel(false);
                half_trans_panel.setVisibility(View.INVISIBLE);
                CommonUtils.copytoClipBoard(getContext(), itemInfoForC.getContent());
                //复制评论
            }
        });
        // Reports the stored comment by ID. The result is only a toast on success, and errors are
        // ignored.
        button_icon_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    showCtlPanel(false);
                    half_trans_panel.setVisibility(View.INVISIBLE);
                    doReport(itemInfoForC.getCommentid());
                }
            }
        });
    }

    private void doReport(int commentid) {
        OK.commentReport(getContext(), commentid, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
            }

            @Override
            public void onResponse(Object response) {
                Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On success, closes the editor, clears the text and reloads from page 1, the same way refresh
     * does, so the new comment shows in the list. On error, only the send button is re-enabled and
     * the typed text is kept.
     */
    private void doCommentPost(String articleid, int type, boolean is_reply, int reply_commentid, String to_userid, String comment) {
        OK.postComment(getContext(), articleid, type, is_reply, reply_commentid, to_userid, comment, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                LogEx.L("发送 onError:" + id);
                send_comment.setEnabled(true);
                // For status 400 or 401 the cached user info is cleared, and checkLogin runs again
                // so the user can sign in once more.
                if (id == 401 || id == 400) {
                    CacheManager.clearUserInfo(getContext());
                    CommonUtils.checkLogin(getContext());
                }
            }

            @Override
            public void onResponse(Object response) {
                send_comment.setEnabled(true);
                showCommentEditPanel(false, "");
                comment_edit.setText("");
                PQDSampleRoot root = (PQDSampleRoot) response;
                // A data flag of 1 shows an extra toast about points earned, in addition to the
                // "sent" toast.
                if (root.getData() != null && root.getData().getFlag() == 1) {
                    CustomToast.showToast("赚取积分", getActivity());
                }
                //评论成功了还要刷新列表
                Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
                // The list is cleared and the adapter dropped before the request, so the page-1
                // response builds a new adapter.
                PAGE_INDEX = 1;
                adapterData.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                doRequest(ArticleID, PAGE_INDEX, PAGE_SIZE);
            }
        });
    }


    /**
     * Sends the raw, untrimmed text, cut to the first 255 characters. A 300-character entry sends
     * only the first 255, even though the tip shows it as 45 over.
     */
    private String getEdittext() {
        String s = comment_edit.getText().toString();
        if (s.length() > charMaxNum) {
            s = s.substring(0, charMaxNum);
        }
        return s;
    }


    //点赞加动画：
    private void addOneTipAni() {
        // Moves the +1 tip up by 100 dp (turned into pixels) over one second. The tip is visible
        // only while the animation runs.
        TranslateAnimation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, -CommonUtils.dip2px(getActivity(), 100));
        ani.setDuration(1000);
        add_one_tip.startAnimation(ani);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                add_one_tip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                add_one_tip.setVisibility(View.INVISIBLE);
            }
        });
    }

    //显示隐藏控制面板
    private void showCtlPanel(boolean isShow) {
        // Showing slides the panel up from one panel height below its place to its place over 500
        // ms. Hiding slides it down by one height and then sets it GONE. The backdrop is shown or
        // hidden at once, not animated.
        if (isShow) {
            half_trans_panel.setVisibility(View.VISIBLE);
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            tani.setDuration(500);
            popup_panel_comment.startAnimation(tani);
            tani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    popup_panel_comment.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel's current bounds are read before the animation is cleared, and the
                    // panel is laid out again at those bounds, so it stays where the slide ended.
                    int left = popup_panel_comment.getLeft();
                    int top = popup_panel_comment.getTop();
                    int width = popup_panel_comment.getWidth();
                    int height = popup_panel_comment.getHeight();
                    //解决停留在动画结束位置
                    popup_panel_comment.clearAnimation();
                    popup_panel_comment.layout(left, top, left + width, top + height);
                }
            });
        } else {
            half_trans_panel.setVisibility(View.INVISIBLE);
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            tani.setDuration(500);
            popup_panel_comment.startAnimation(tani);
            tani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popup_panel_comment.setVisibility(View.GONE);
                }
            });
        }
    }

    int COMMENT_EDIT_TYPE = 0;

    /**
     * An empty name opens the editor in new-comment mode (type 0). Any other name opens it as a
     * reply to that user (type 1). The type sets the title and hint, and afterTextChanged uses it
     * for the minimum length.
     */
    private void showCommentEditPanel(boolean show, String usename) {
        if (show) {
            if ("".equals(usename)) {
                title_name.setText("写评论");
                COMMENT_EDIT_TYPE = 0;
            } else {
                title_name.setText("回复" + usename);
                COMMENT_EDIT_TYPE = 1;
            }
            if (COMMENT_EDIT_TYPE == 0) {
                comment_edit.setHint("评论最少写5个字");
            } else {
                comment_edit.setHint("虚位以待，马上回复");
            }
            half_trans_panel.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard on as the panel opens. The edit field then gets focus so
            // typing goes straight into it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            edit_send_panel.setVisibility(View.VISIBLE);
            comment_edit.setFocusableInTouchMode(true);
            comment_edit.requestFocus();
        } else {
            // Hiding uses the edit field's window token to close the keyboard. It also hides the
            // backdrop, but leaves the popup panel as it is.
            edit_send_panel.setVisibility(View.INVISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0);
            half_trans_panel.setVisibility(View.INVISIBLE);
        }
    }

    //点赞
    private void doLike(int commentid, final boolean inPopPanel) {

        OK.setCommentLike(getContext(), commentid, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }

            @Override
            public void onResponse(Object response) {

                PQDCommentLikeDataRoot data = (PQDCommentLikeDataRoot) response;
                if (inPopPanel) {//如果是在管理面板中点击
                    circle_button_zan.setBackgroundResource(R.mipmap.review_zan_hover);
                    img_zan.setText(data.getData().getLike_count() + "赞");
                    img_zan.setTextColor(Color.parseColor("#ffffff"));
                    addOneTipAni();
                }
                // Marks the stored comment as liked and stores the server's count. Notifying the
                // adapter rebinds the rows, so the list shows the new icon and count.
                if (itemInfoForC != null) {
                    itemInfoForC.setIs_like(1);
                    itemInfoForC.setLike_count(data.getData().getLike_count());
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /********
     * 评论
     *
     *************/

    PQDCommentItemInfo itemInfoForC = null;
    //是否为回复
    boolean IS_REVIEW = false;

    /**
     * A section header row in the shared list. Type 1 is bound as the hot header, and any other
     * type as the latest header.
     */
    class TagInfo {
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


    /**
     * Shows the mixed list of header, comment and no-more rows, picking each row's layout by the
     * class of its item. It also sends like taps and row taps back to the fragment through
     * itemInfoForC and doLike.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int _TAG = 1;
        public static final int _ITEM = 2;
        public static final int _NOMORE = 3;

        Context context;
        List<Object> results = null;
        /**
         * Set when a row's like area is tapped, to the comment and position being liked.
         */
        PQDCommentItemInfo selectItem = null;
        int selectPos = 0;

        public RecyclerViewAdapter(Context context, List<Object> results) {
            this.context = context;
            this.results = results;
        }

        /**
         * Any item that is not a header or a no-more marker is treated as a comment row.
         */
        @Override
        public int getItemViewType(int position) {
            int type = _ITEM;
            Object o = results.get(position);
            if (o instanceof PQDCommentItemInfo) {
                type = _ITEM;
            } else if (o instanceof TagInfo) {
                type = _TAG;
            } else if (o instanceof NoMoreInfo) {
                type = _NOMORE;
            }
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each of the three types returned by getItemViewType has its own layout and holder.
            View view = null;
            RecyclerView.ViewHolder holder = null;
            if (viewType == _ITEM) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_comment_content, parent, false);
                holder = new ItemViewHolder(view);
            } else if (viewType == _TAG) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_comment_tag_layout, parent, false);
                holder = new TagViewHolder(view);
            } else if (viewType == _NOMORE) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_no_more_tip, parent, false);
                holder = new NoMoreViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                final PQDCommentItemInfo it = (PQDCommentItemInfo) results.get(position);
                // A null or empty image URL falls back to the default head image. Otherwise the
                // image is loaded from the URL.
                if (it.getUser().getUser_image() == null || "".equals(it.getUser().getUser_image())) {
                    ((ItemViewHolder) holder).headimg.setImageResource(R.mipmap.login_head);
                } else {
                    ((ItemViewHolder) holder).headimg.setUrl(it.getUser().getUser_image());
                }
                ((ItemViewHolder) holder).user_name.setText(it.getUser().getUser_name());
                ((ItemViewHolder) holder).send_time.setText(CommonUtils.formatTime(it.getCreated_at()));
                //设置点赞按钮的状态：是不是已经点赞

                if (it.getIs_like() == 0) {
                    ((ItemViewHolder) holder).zan_img.setBackgroundResource(R.mipmap.icon_zan);
                } else {
                    ((ItemViewHolder) holder).zan_img.setBackgroundResource(R.mipmap.icon_zan_hover);
                }
                //添加点赞事件
                final int commentid = it.getCommentid();
                // The like state is captured when the row is bound. doLike notifies the adapter
                // afterwards, and the rebind captures the new state.
                final int isliked = it.getIs_like();
                final PQDCommentItemInfo it_f = it;
                ((ItemViewHolder) holder).zan_img_forc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtils.checkLogin(context)) {
                            if (isliked == 0) {
                                selectItem = it_f;
                                selectPos = position;
                                // The tapped comment is stored before doLike, whose response
                                // updates itemInfoForC and not the row directly.
                                itemInfoForC = (PQDCommentItemInfo) results.get(position);
                                doLike(commentid, false);
                            } else {
                                Toast.makeText(context, "已经点过赞了", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                ((ItemViewHolder) holder).zan_number.setText(it.getLike_count());
                // The quoted parent comment is shown only when the comment has a reply object, as
                // the reply name and content separated by a colon.
                if (it.getReply() == null) {
                    ((ItemViewHolder) holder).comment_father.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).comment_father.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).comment_father.setText(it.getReply().getReply_name() + ":" + it.getReply().getReply_content());
                }
                ((ItemViewHolder) holder).comment_children.setText(it.getContent());
                ((ItemViewHolder) holder).content.setOnClickListener(new View.OnClickListener() {
                    // Tapping a row stores its comment for the popup buttons, opens the popup, and
                    // sets the popup's like icon, colour and count from that comment.
                    @Override
                    public void onClick(View v) {
                        itemInfoForC = it;
                        showCtlPanel(true);
                        if (it.getIs_like() == 1) {//如果点过赞了
                            circle_button_zan.setBackgroundResource(R.mipmap.review_zan_hover);
                            img_zan.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            circle_button_zan.setBackgroundResource(R.mipmap.review_zan);
                            img_zan.setTextColor(Color.parseColor("#989898"));
                        }
                        img_zan.setText(it.getLike_count() + "赞");
                    }
                });
            } else if (holder instanceof TagViewHolder) {
                // The header title and icon come from the type, not from the stored name.
                TagInfo info = (TagInfo) results.get(position);
                if (info != null) {
                    if (info.getType() == 1) {
                        ((TagViewHolder) holder).icon.setImageResource(R.mipmap.review_title_1);
                        ((TagViewHolder) holder).name.setText("热门评论");
                    } else {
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


        /**
         * Null or empty data appends one NoMoreInfo marker, and only if the last row is not one
         * already, so repeated load-more at the end never stacks footers. Otherwise the rows are
         * appended. The whole list is then redrawn.
         */
        public void addData(List<Object> data) {
            if (results == null) {
                results = new ArrayList<>();
            }
            if (data == null || data.size() == 0) {
                if (!(results.size() > 0 && results.get(results.size() - 1) instanceof NoMoreInfo)) {
                    NoMoreInfo o = new NoMoreInfo();
                    results.add(o);
                }
            } else {
                results.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * Holds one comment row. content is the whole row view, whose tap opens the popup.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            View content;
            SimpleDraweeViewEx headimg;
            TextView user_name;
            TextView send_time;
            ImageView zan_img;//点赞图标按钮
            View zan_img_forc;//点赞大区域响应
            TextView zan_number;//点赞数
            TextView comment_father;//要评论的父控件
            TextView comment_children;//评论子项目

            public ItemViewHolder(View v) {
                super(v);
                content = v;
                headimg = (SimpleDraweeViewEx) v.findViewById(R.id.headimg);
                user_name = (TextView) v.findViewById(R.id.user_name);
                send_time = (TextView) v.findViewById(R.id.send_time);
                zan_img = (ImageView) v.findViewById(R.id.zan_img);
                zan_img_forc = v.findViewById(R.id.zan_img_forc);
                zan_number = (TextView) v.findViewById(R.id.zan_number);
                comment_father = (TextView) v.findViewById(R.id.comment_father);
                comment_children = (TextView) v.findViewById(R.id.comment_children);
            }
        }

        class TagViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;

            public TagViewHolder(View v) {
                super(v);
                icon = (ImageView) v.findViewById(R.id.item_icon);
                name = (TextView) v.findViewById(R.id.title_name);
            }
        }

        /**
         * The no-more footer only shows its layout and binds no data.
         */
        class NoMoreViewHolder extends RecyclerView.ViewHolder {
            public NoMoreViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
