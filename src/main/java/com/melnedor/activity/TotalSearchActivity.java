/*
 * Searches news within one chosen category and lists the results in a RecyclerView inside a
 * SpringView with refresh and load-more. initLoopView builds the category picker from subscribed
 * categories, and the picker's OK button commits the chosen one to _SELECTED_CAT_ID and the label.
 * The keyboard search key stores the word and starts a refresh. Refresh and load-more both call
 * searchRequest, whose callback appends results to adapterData and advances PAGEIDX. The category
 * id, search word and page index are shared fields that each request reads.
 */
package com.melnedor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.adapter.NewsLinearlistAdapter;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.base.MyDecoration;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.CMoStartUpCatgory;
import com.melnedor.activity.model.PQDNewsRoot;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.NewsLogic;
import com.belratix.android.MAgent;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class TotalSearchActivity extends MyAppCompatActivity {

    private static final String TAG = "TotalSearchActivity";
    EditText searchContent;
    TextView cancel;
    SpringView springView;
    RecyclerView recyclerView;
    NewsLinearlistAdapter adapter;

    RelativeLayout loopviewPanel;
    TextView category;
    LinearLayout CategoraySelectBtn;

    LoopView loopView;
    TextView cancelloop;
    TextView okLoop;
    ImageView deleteWord;
    ImageView preTip;
    LinearLayout emptyTip;

    /**
     * Committed category id sent with each request; it starts at 1, then initLoopView replaces it
     * with the first subscribed category's id.
     */
    int _SELECTED_CAT_ID = 1;
    String _SELECTED_CAT_NAME = "推荐";
    /**
     * The category highlighted in the picker; it becomes the search category only when OK is
     * pressed.
     */
    CMoStartUpCatgory _SELECTED_CAT = null;
    /**
     * Backing list shared with the adapter; it is cleared on refresh and grows page by page, so
     * notifyDataSetChanged follows each change.
     */
    List<Object> adapterData = new ArrayList<>();
    String searchWord = "";
    /**
     * Next page to request, counted from 1; it rises only after a non-empty page arrives.
     */
    int PAGEIDX = 1;
    int PAGESIZE = 15;

    List<Integer> catid = new ArrayList<>();
    List<String> catName = new ArrayList<>();
    /**
     * Subscribed categories in picker order; catName is built from it in the same order, so a
     * picker index maps straight to an entry here.
     */
    List<CMoStartUpCatgory> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_search);


        loopviewPanel = (RelativeLayout) findViewById(R.id.loopviewPanel);

        category = (TextView) findViewById(R.id.categoray);
        preTip = (ImageView) findViewById(R.id.preTip);
        emptyTip = (LinearLayout) findViewById(R.id.emptyTip);
        springView = (SpringView) findViewById(R.id.spring_view);
        CategoraySelectBtn = (LinearLayout) findViewById(R.id.CategoraySelectBtn);
        deleteWord = (ImageView) findViewById(R.id.deleteWord);
        loopView = (LoopView) findViewById(R.id.categorayList);
        initLoopView();

        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only records the highlighted entry; cancel leaves it set, so a later OK commits
                // whatever was last scrolled to.
                _SELECTED_CAT = items.get(index);
            }
        });

        cancelloop = (TextView) findViewById(R.id.cancel_loopview);
        cancelloop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loopviewPanel.setVisibility(View.GONE);
            }
        });

        okLoop = (TextView) findViewById(R.id.ok_loopview);
        okLoop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loopviewPanel.setVisibility(View.GONE);
                // Copies the highlighted category into the id and name that searchRequest uses and
                // shows its name; results already listed are not reloaded.
                _SELECTED_CAT_ID = _SELECTED_CAT.getCatid();
                _SELECTED_CAT_NAME = _SELECTED_CAT.getName();
                category.setText(_SELECTED_CAT_NAME);
            }
        });

        cancel = (TextView)findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchContent = (EditText)findViewById(R.id.searchContent);
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, final int actionId, KeyEvent event) {
                // The word is read only when the search key is pressed; typing alone changes
                // nothing but the clear icon.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键
                    searchWord = searchContent.getText().toString();

                    emptyTip.setVisibility(View.GONE);
                    preTip.setVisibility(View.GONE);
                    springView.setVisibility(View.VISIBLE);
                    // Starts the SpringView refresh that reaches onRefresh below, which resets
                    // paging and sends the word stored above.
                    springView.callFresh();
                    Log.v(TAG, "searchReauest editoraction");
                    //隐藏软键盘
                    hidekeyboard();

                }
                // Returning false leaves the action unconsumed, so the editor's own handling still
                // runs.
                return false;
            }


        });

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon tracks whether the field holds text, including after deleteWord
                // empties it.
                if (s.length() > 0) {
                    deleteWord.setVisibility(View.VISIBLE);
                } else {
                    deleteWord.setVisibility(View.GONE);
                }
            }
        });

        deleteWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchContent.setText("");
                deleteWord.setVisibility(View.GONE);
            }
        });

        recyclerView = (RecyclerView)findViewById(R.id.searchList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDecoration(getApplicationContext(), 1));

        springView = (SpringView) findViewById(R.id.spring_view);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and empties the list first, so results from an
                // earlier word or category do not mix with new ones.
                PAGEIDX = 1;
                adapterData.clear();
                adapter.notifyDataSetChanged();
                Log.v(TAG, "searchReauest onrefresh");

                searchRequest();
            }

            @Override
            public void onLoadmore() {
                Log.v(TAG, "searchReauest onloadmore");
                // Load-more asks for whatever PAGEIDX holds: 2 after a first page has arrived, 3
                // after a second.
                searchRequest();
            }
        });

        springView.setHeader(new NewsListHeader(this,R.mipmap.default_ptr_rotate,R.mipmap.default_ptr_rotate,0,true));
        NewsListFooter footer = new NewsListFooter(getApplicationContext(), false);
        springView.setFooter(footer);


        // The refresh listener above reads adapter, which is assigned here; refreshes start only
        // from user actions after onCreate returns.
        adapter = new NewsLinearlistAdapter(this, adapterData, getScreen(this), 1);
        recyclerView.setAdapter(adapter);

        CategoraySelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TotalSearchActivity.this.loopviewPanel.setVisibility(View.VISIBLE);
                hidekeyboard();
            }
        });
    }

    private void hidekeyboard() {
        //获取当前Activity下InputMethodManager对象
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //调用此方法关闭软键盘
        imm.hideSoftInputFromWindow(searchContent.getWindowToken(), 0);
    }

    private void searchRequest() {
        Log.v(TAG, "searchReauest");
        // Each argument is sent as a string; for example, the first load-more after a search sends
        // page "2" with size "15".
        OK.getNewCategory(this, MAgent.getUuid(), "" + _SELECTED_CAT_ID, searchWord, "" + PAGEIDX, "" + PAGESIZE, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // Both outcomes end the spring animation first, so the header or footer does not
                // keep spinning.
                springView.onFinishFreshAndLoad();
                // A failure on page 1 swaps the list for the empty tip; a failure on a later page
                // keeps the shown results and only shows a toast.
                if(PAGEIDX == 1) {
                    emptyTip.setVisibility(View.VISIBLE);
                    preTip.setVisibility(View.GONE);
                    springView.setVisibility(View.GONE);
                } else {
                    showToastMsg("没有更多了");
                }
            }

            @Override
            public void onResponse(Object response) {
                springView.onFinishFreshAndLoad();
                PQDNewsRoot root = (PQDNewsRoot) response;
                // A null root, data or list, or an empty list, counts as no results and takes the
                // same branches as an error.
                if (root == null || root.getData() == null || root.getData().getList() == null || root.getData().getList().size() == 0) {
                    if (PAGEIDX == 1) {
                        emptyTip.setVisibility(View.VISIBLE);
                        preTip.setVisibility(View.GONE);
                        springView.setVisibility(View.GONE);

                    } else {
                        showToastMsg("没有更多了");
                    }
                } else {
                    NewsLogic.dealRMData(root);

                    emptyTip.setVisibility(View.GONE);
                    preTip.setVisibility(View.GONE);
                    springView.setVisibility(View.VISIBLE);

                    // A page-1 response replaces the list rather than extending it.
                    if (PAGEIDX == 1) {
                        adapterData.clear();
                    }
                    adapterData.addAll(root.getData().getList());
                    adapter.notifyDataSetChanged();

                    // Because the index advances only after a non-empty page, an empty or failed
                    // load-more asks for the same page again next time.
                    PAGEIDX++;
                }
            }
        });
    }

    private void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void initLoopView() {
        // Cached categories come first; if the cache has none, the application's startup data
        // supplies the list.
        List<CMoStartUpCatgory> list = CacheManager.getAllCatgorys(this);
        if (list == null || list.size() == 0) {
            MyApplication application = (MyApplication) getApplicationContext();
            list = application.getStartUpRoot().getData().getNews_catgorys();
        }

        for (int i = 0; i < list.size(); i ++) {
            // Only categories with default_subscribe 1 enter the picker.
            if (list.get(i).getDefault_subscribe() == 1) {
                items.add(list.get(i));
            }
        }
        // The first subscribed category becomes both the initial selection and the picker's start
        // position.
        _SELECTED_CAT = items.get(0);
        _SELECTED_CAT_ID = items.get(0).getCatid();
        _SELECTED_CAT_NAME = items.get(0).getName();

        for (CMoStartUpCatgory mo : items) {
            catid.add(mo.getCatid());
            catName.add(mo.getName());
        }
        loopView.setItems(catName);
        loopView.setInitPosition(0);
    }

    /**
     * Fills a DisplayMetrics for the activity's default display; if the lookup throws it returns
     * null, and that null is what the adapter receives.
     */
    public DisplayMetrics getScreen(Activity activity) {
        DisplayMetrics displaysMetrics = null;
        try {
            displaysMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
        } catch (Exception e) {
            e.printStackTrace();
            displaysMetrics = null;
        }
        return displaysMetrics;
    }
}
