/*
 * Shows a board search screen whose list first holds the saved search history and then, once the
 * network call returns, a section of hot boards. Submitting text from the keyboard runs a server
 * search, appends the text to the history held in keys and saves that list through CacheManager. A
 * search with data clears every row and shows only the found boards, while an empty result only
 * shows a toast. All rows live in one RecyclerViewAdapter whose mixed list holds BoardInfo and
 * StringInfo rows, and the StringInfo type number picks the row layout.
 */
package com.melnedor.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.base.MyDecoration;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.BoardInfo;
import com.melnedor.activity.model.PQDBoardlistRootModel;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class PQDSearchBoardActivity extends MyAppCompatActivity {

    private static final String TAG = "SearchBoard";
    View searchBox;
    EditText eSearch;
    TextView cancel;
    RecyclerView list;
    RecyclerViewAdapter adapter;
    /**
     * Search history in typing order: loaded from CacheManager in initData, added to on each
     * keyboard submit, trimmed by the history delete buttons, and saved back after each change.
     */
    List<String> keys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_board);
        // The views must be looked up before the listeners attach to them and before initData sets
        // the adapter on list.
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        eSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only non-empty text is searched and saved; an empty field gives a toast instead.
                // Repeated search text is added again, so the history can hold the same keyword
                // more than once.
                if(v.getText().toString()!=null&&!v.getText().toString().equals("")){
                    doSearch(v.getText().toString());
                    // keys is null when CacheManager returned no history, so the list is created
                    // here on first use.
                    if(keys==null){
                        keys=new ArrayList<>();
                    }
                    keys.add(v.getText().toString());
                    CacheManager.saveBoardSearchHistory(PQDSearchBoardActivity.this,keys);
                }else {
                    Toast.makeText(getApplicationContext(),"请输入内容",Toast.LENGTH_SHORT).show();
                }
                // Returning true marks the editor action as handled for every action id, empty
                // text included.
                return true;
            }
        });
        // All three callbacks are empty, so typing alone starts no search.
        eSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        keys = CacheManager.getBoardSearchHistory(this);
        // Rows are StringInfo entries whose type matches the adapter constants: 2 for a header, 3
        // for the no-history row, 4 for a history keyword; two saved keys "a" and "b" give a
        // header, "a", "b", which is three rows.
        List<Object> os = new ArrayList<>();
        StringInfo stringInfo ;
        if (keys!=null&&keys.size()>0) {
            StringInfo tag=new StringInfo();
            tag.setType(2);
            tag.setName("历史记录");
            os.add(tag);
            for (int i = 0; i < keys.size(); i++) {
                stringInfo = new StringInfo();
                stringInfo.setName(keys.get(i));
                stringInfo.setType(4);
                os.add(stringInfo);
            }
        }else {
           StringInfo no=new StringInfo();
            no.setType(3);
            no.setName("无历史记录");
            os.add(no);
        }
        // The adapter is created only once, so a later call would add rows to the same list
        // instead of replacing them.
        if (adapter == null) {
            adapter = new RecyclerViewAdapter(this);
            list.setAdapter(adapter);
        }
        adapter.addData(os);

        // The hot-board section is fetched asynchronously and appended after the history rows when
        // it arrives; with three history rows its header lands at index 3 and the boards from
        // index 4. On error nothing is added.
        OK.getReadingHotBoard(this, new MyCallBack() {
            @Override
            public void onError(int i, String string) {

            }

            @Override
            public void onResponse(Object o) {
                PQDBoardlistRootModel pQDBoardlistRootModel = (PQDBoardlistRootModel) o;
                if (pQDBoardlistRootModel != null && pQDBoardlistRootModel.getData() != null && pQDBoardlistRootModel.getData().size() > 0) {
                    List<Object> list=new ArrayList<>();
                    StringInfo stringInfo1=new StringInfo();
                    stringInfo1.setType(2);
                    stringInfo1.setName("热门板报");
                    list.add(stringInfo1);
                    // BoardInfo objects go into the list as they are; getItemViewType maps them to
                    // the board row layout.
                    list.addAll(pQDBoardlistRootModel.getData());
                    adapter.addData(list);
                }

            }
        });
    }

    private void initView() {
        searchBox = findViewById(R.id.search_box);
        eSearch = (EditText) findViewById(R.id.etxt_search);
        cancel = (TextView) findViewById(R.id.cancel);
        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setItemAnimator(new DefaultItemAnimator());
        list.addItemDecoration(new MyDecoration(this, 1));
    }

    private void doSearch(String text) {
        Log.v(TAG, "走了一遍dosearch");
        // Called both by the keyboard submit and by a tap on a history row; only the keyboard path
        // records the text in the history.
        OK.getReadingSearchBoard(this, text, new MyCallBack() {
            @Override
            public void onError(int i, String string) {
                LogEx.L("err:" + i);
            }

            @Override
            public void onResponse(Object o) {
                LogEx.L("re:" + new Gson().toJson(o));

                PQDBoardlistRootModel pQDBoardlistRootModel = (PQDBoardlistRootModel) o;
                if (pQDBoardlistRootModel != null && pQDBoardlistRootModel.getData() != null && pQDBoardlistRootModel.getData().size() > 0) {
                    // A non-empty result replaces the whole list, history and hot-board rows
                    // included; initData runs only from onCreate, so those rows are not rebuilt
                    // while this screen stays open.
                    adapter.clearData();
                    List<Object> list = new ArrayList<>();
                    list.addAll(pQDBoardlistRootModel.getData());
                    adapter.addData(list);
                } else {
                    // A null, empty or data-less response leaves the current rows in place.
                    Toast.makeText(PQDSearchBoardActivity.this, "没有找到", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Holds one flat list of mixed rows; the constants below are the view types returned by
     * getItemViewType and equal the StringInfo type numbers.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int _ITEM = 1;//项
        public static final int _TAG = 2;//标签
        public static final int _NOMORE = 3;//没有板报
        public static final int _HISTORY =4;//历史记录
        Context context;
        List<Object> results;

        public RecyclerViewAdapter(Context context) {
            this.context = context;
            results = new ArrayList<>();
        }

        public void addData(List<Object> l) {
            // Insertion starts at the old size, so rows are always appended: with 3 existing rows
            // and 4 new ones, positions 3 to 6 are reported as inserted.
            int position = results.size();
            results.addAll(l);
            notifyItemRangeInserted(position, l.size());
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is neither BoardInfo nor a StringInfo of type 2, 3 or 4 keeps the
            // board row type; for example [header, "abc", header, BoardInfo] yields 2, 4, 2, 1.
            int type = _ITEM;
            Object o = results.get(position);
            if (o instanceof BoardInfo) {
                type = _ITEM;
            } else if (o instanceof StringInfo) {
                if (((StringInfo) o).type == 2) {
                    type = _TAG;
                } else if (((StringInfo) o).type == 3) {
                    type = _NOMORE;
                } else if (((StringInfo) o).type == 4) {
                    type = _HISTORY;
                }
            }
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;
            if (viewType == _ITEM) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_board_hot_item, parent, false);
                holder = new ItemViewHolder(view);
            } else if (viewType == _TAG) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_board_hot_tag, parent, false);
                holder = new TagViewHolder(view);
            } else if (viewType == _NOMORE) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_board_hot_nomore, parent, false);
                holder = new NoMoreViewHolder(view);
            } else if (viewType == _HISTORY) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_board_hot_history, parent, false);
                holder = new HistoryViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Object o=results.get(position);
            // The holder class, fixed by the view type, decides how the row object at this
            // position is cast.
            if(holder instanceof ItemViewHolder){
                final  BoardInfo info= (BoardInfo) o;
                ((ItemViewHolder)holder).thumb.setUrl(info.getBoard_image());
                ((ItemViewHolder)holder).title.setText(info.getBoard_name());
                ((ItemViewHolder)holder).des.setText(info.getDescription());
                ((ItemViewHolder)holder).content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a board row opens its detail screen using the board's id.
                        AcJump.openReadingListDetialActivity(context, info.getBoardid());
                    }
                });
            }else if(holder instanceof TagViewHolder){
                final  StringInfo info= (StringInfo) o;
                ((TagViewHolder)holder).mTag.setText(info.getName());
            }else if(holder instanceof NoMoreViewHolder){
                final  StringInfo info= (StringInfo) o;
                ((NoMoreViewHolder)holder).nomore.setText(info.getName());
            }else if(holder instanceof HistoryViewHolder){
                final  StringInfo info= (StringInfo) o;
                ((HistoryViewHolder)holder).keyword.setText(info.getName());
                ((HistoryViewHolder)holder).delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyword is removed from keys and the list saved, then the first
                        // StringInfo row in the adapter with the same name is taken out and the
                        // list redrawn.
                        if(keys!=null&&keys.size()>0){
                            keys.remove(info.getName());
                            CacheManager.saveBoardSearchHistory(PQDSearchBoardActivity.this,keys);
                            for(Object os:adapter.results){
                                if(os instanceof  StringInfo&&info.getName().equals(((StringInfo) os).getName())){
                                    PQDSearchBoardActivity.this.adapter.results.remove(os);
                                    PQDSearchBoardActivity.this.adapter.notifyDataSetChanged();
                                    // Leaving the loop right after the removal keeps the for-each
                                    // from continuing over a list it has just changed, which would
                                    // throw ConcurrentModificationException.
                                    break;
                                }
                            }
                        }
                    }
                });
                ((HistoryViewHolder)holder).panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row itself reruns the search for that keyword without adding
                        // it to the history again.
                        doSearch(info.getName());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            View content;
            SimpleDraweeViewEx thumb;
            TextView title;
            TextView des;

            public ItemViewHolder(View v) {
                super(v);
                content = v.findViewById(R.id.content);
                thumb = (SimpleDraweeViewEx) v.findViewById(R.id.thumb);
                title = (TextView) v.findViewById(R.id.tip_title);
                des = (TextView) v.findViewById(R.id.des);
            }
        }
        class TagViewHolder extends RecyclerView.ViewHolder {
            TextView mTag;
            public TagViewHolder(View v) {
                super(v);
                    mTag= (TextView) v.findViewById(R.id.tag);
            }
        }
        class NoMoreViewHolder extends RecyclerView.ViewHolder {
            TextView nomore;
            public NoMoreViewHolder(View v) {
                super(v);
                nomore= (TextView) v.findViewById(R.id.txt);
            }
        }
//历史记录
        class HistoryViewHolder extends RecyclerView.ViewHolder {
            TextView keyword;
            ImageView delete;
            View panel;
            public HistoryViewHolder(View v) {
                super(v);
                keyword= (TextView) v.findViewById(R.id.keyword);
                delete= (ImageView) v.findViewById(R.id.delete);
                // The whole row view is the tap target that reruns the search.
                panel=v;
            }
        }
        //清空
        public void clearData(){
            // Empties all rows and redraws the whole list; doSearch calls this before showing
            // results.
            results.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * A text row for the adapter: type picks header (2), no-history (3) or history keyword (4),
     * and name is the text shown.
     */
    private class StringInfo {
        int type;
        String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
