/*
 * Splits the channel list into shown and hidden channels by default_subscribe, lets the grid
 * adapter and a drag helper work on both lists, and on leaving compares the shown channels' catids
 * with those taken at start. Only when that ordered list differs is the whole list rewritten,
 * shown channels first, and the change flag raised; the result code is set either way.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.model.CMoStartUpCatgory;
import com.melnedor.activity.model.MoStartUpRoot;
import com.melnedor.activity.newschannel.ChannelAdapter;
import com.melnedor.activity.newschannel.helper.ItemDragHelperCallback;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.Values;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理, opened by the news tab's "+" with request code Values.AC_REQUEST_CODE_CHANNEL_ACTIVITY.
 * The user picks and orders the channels shown as tabs (default_subscribe 1, in list order).
 * Leaving the screen returns Values.AC_RESULT_CODE_CHANNEL_ACTIVITY; when the shown channels
 * changed, the whole list is saved where CacheManager.getUserCatgorys reads it and
 * MyApplication.CHANNEL_IS_CHANGED tells the news tab to rebuild its pages.
 */
public class ChannelActivity extends MyAppCompatActivity {
    /**
     * Channels shown as tabs, in tab order; the adapter is handed this very list, and
     * onBackPressed reads it back.
     */
    private final List<CMoStartUpCatgory> mine = new ArrayList<CMoStartUpCatgory>();
    /**
     * Hidden channels, handed to the adapter the same way.
     */
    private final List<CMoStartUpCatgory> others = new ArrayList<CMoStartUpCatgory>();
    /**
     * Catids of the shown channels at start, in order: the baseline that onBackPressed compares
     * against.
     */
    private List<Integer> shownBefore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        for (CMoStartUpCatgory catgory : loadCatgorys()) {
            (catgory.getDefault_subscribe() == 1 ? mine : others).add(catgory);
        }
        // Taken before the adapter exists, and catids builds a fresh list, so later edits to mine
        // cannot change it.
        shownBefore = catids(mine);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.channel_list);
        final ChannelAdapter adapter = new ChannelAdapter(mine, others);
        // Four columns, and each channel fills one cell, so channels sit four to a row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // Both section headers span all four columns, so each sits on its own row.
                return type == ChannelAdapter.TYPE_MY_HEADER || type == ChannelAdapter.TYPE_OTHER_HEADER ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Lets the user drag channels; ItemDragHelperCallback decides which moves are taken.
        new ItemTouchHelper(new ItemDragHelperCallback()).attachToRecyclerView(recyclerView);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The saved list when there is one, else the start-up data's channels, as the news tab takes
     * them.
     */
    private List<CMoStartUpCatgory> loadCatgorys() {
        List<CMoStartUpCatgory> list = CacheManager.getUserCatgorys(this);
        // An empty saved list counts as none, so the start-up channels are used instead.
        if (list == null || list.isEmpty()) {
            MoStartUpRoot root = ((MyApplication) getApplicationContext()).getStartUpRoot();
            // The application's in-memory start-up data is tried first; the cached copy covers a
            // null there.
            if (root == null) {
                root = CacheManager.getStartUpDataCache(this);
            }
            list = root != null && root.getData() != null ? root.getData().getNews_catgorys() : null;
        }
        // Never null: with no channels anywhere the screen opens with both lists empty.
        return list == null ? new ArrayList<CMoStartUpCatgory>() : list;
    }

    /**
     * Catids in list order, so the equals in onBackPressed is order-sensitive: [3, 1, 7] against
     * [1, 3, 7] counts as a change and is saved.
     */
    private static List<Integer> catids(List<CMoStartUpCatgory> list) {
        List<Integer> ids = new ArrayList<Integer>();
        for (CMoStartUpCatgory catgory : list) {
            ids.add(catgory.getCatid());
        }
        return ids;
    }

    @Override
    public void onBackPressed() {
        // Only the shown channels are compared, so moving channels within the hidden list alone
        // saves nothing.
        if (!catids(mine).equals(shownBefore)) {
            List<CMoStartUpCatgory> all = new ArrayList<CMoStartUpCatgory>();
            for (CMoStartUpCatgory catgory : mine) {
                // The flag is rewritten on each object so the saved list carries the new choice;
                // shown channels go first, so the tabs follow this order.
                catgory.setDefault_subscribe(1);
                all.add(catgory);
            }
            for (CMoStartUpCatgory catgory : others) {
                catgory.setDefault_subscribe(0);
                all.add(catgory);
            }
            CacheManager.saveAllCatgorys(this, all);
            MyApplication.CHANNEL_IS_CHANGED = true;
        }
        // Set before super.onBackPressed, which finishes the activity; the caller gets this code
        // whether or not anything was saved.
        setResult(Values.AC_RESULT_CODE_CHANNEL_ACTIVITY);
        super.onBackPressed();
    }
}
