/*
 * Creates a bus-route list in code inside a FrameLayout, lays the loading layout over it, and
 * starts SQDRealbusTransferGetBusPathsTask with 3. The same 3 is handed to the
 * SQDbuspathlistOnItemClickListener for taps. Apart from that value, the layout and flow match the
 * variants that use 0 and 2.
 */
package com.selravel.smartqingdao.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.listeners.SQDbuspathlistOnItemClickListener;
import com.selravel.smartqingdao.tasks.SQDRealbusTransferGetBusPathsTask;

public class SQDRealTimeBusLessWalkFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    ListView buspathList;
    SQDApplication app;
    private int position;


    /**
     * Saves position in the arguments rather than in a field, since arguments outlive a system
     * recreation of the fragment and onCreate reads it from there.
     */
    public static SQDRealTimeBusLessWalkFragment newInstance(int position) {
        SQDRealTimeBusLessWalkFragment f = new SQDRealTimeBusLessWalkFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only for instances made by newInstance; for an instance built
        // any other way, this line throws.
        position = getArguments().getInt(ARG_POSITION);
        app = (SQDApplication) getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout fl = new FrameLayout(getActivity());
        fl.setLayoutParams(params);
        // The 8 dp margin in pixels; at a density of 3.0 the list gets 24 px on each side.
        int pading = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        // This runs after fl.setLayoutParams, yet the frame uses the same params object, so it
        // gets these margins too.
        params.setMargins(pading, pading, pading, pading);
        buspathList = new ListView(getActivity());
        buspathList.setLayoutParams(params);
        buspathList.setDividerHeight(1);
        buspathList.setDivider(getResources().getDrawable(R.color.list_divider));
        fl.addView(buspathList);
        LinearLayout process = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_process_layout, null);
        // Order matters here: the FrameLayout stacks later children above earlier ones, so the
        // loading layout covers the list.
        fl.addView(process);
        SQDRealbusTransferGetBusPathsTask task = new SQDRealbusTransferGetBusPathsTask(getActivity(),
                buspathList, app, process);
        // A new task is made for each view creation, so recreating the view sends the request
        // again.
        task.dotask(3);
        buspathList.setOnItemClickListener(new SQDbuspathlistOnItemClickListener(3, getActivity()));
        return fl;
    }
}
