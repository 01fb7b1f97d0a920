/*
 * Builds a bus-route list in code, with a loading layout over it, and fills it by starting
 * SQDRealbusTransferGetBusPathsTask with the value 0. The same 0 goes to the
 * SQDbuspathlistOnItemClickListener that handles taps. The two sibling fragments differ from this
 * one only in that value, which is 3 and 2 there.
 */
package com.selravel.smartqingdao.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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

public class SQDRealTimeBusFasterFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    ListView buspathList;
    SQDApplication app;
    private int position;


    /**
     * Puts position in the arguments bundle so that onCreate can read it back, including when the
     * system recreates the fragment.
     */
    public static SQDRealTimeBusFasterFragment newInstance(int position) {
        SQDRealTimeBusFasterFragment f = new SQDRealTimeBusFasterFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        // Requires the application object to be an SQDApplication; otherwise this cast throws.
        app = (SQDApplication) getActivity().getApplicationContext();
        Log.v("SHANG", "ONCREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v("SHANG", "onCreateView");
        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout fl = new FrameLayout(getActivity());
        fl.setLayoutParams(params);
        // Converts 8 dp to pixels for the current screen; at density 2.0 this gives 16.
        int pading = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        // params is the one object set on both the frame and the list, so these margins land on
        // the frame's params as well as the list's.
        params.setMargins(pading, pading, pading, pading);
        buspathList = new ListView(getActivity());
        buspathList.setLayoutParams(params);
        buspathList.setDividerHeight(1);
        buspathList.setDivider(getResources().getDrawable(R.color.list_divider));
        fl.addView(buspathList);
        LinearLayout process = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_process_layout, null);
        // Added after the list, so the FrameLayout draws the loading layout on top of it.
        fl.addView(process);
        SQDRealbusTransferGetBusPathsTask task = new SQDRealbusTransferGetBusPathsTask(getActivity(),
                buspathList, app, process);
        // The task receives the list, the loading layout and the application. No reference to it
        // is kept, so the fragment cannot cancel or rerun it.
        task.dotask(0);
        buspathList.setOnItemClickListener(new SQDbuspathlistOnItemClickListener(0, getActivity()));
        return fl;
    }
}
