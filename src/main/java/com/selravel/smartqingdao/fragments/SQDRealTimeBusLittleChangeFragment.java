/*
 * Lays out in code a bus-route list under a loading layout and asks
 * SQDRealbusTransferGetBusPathsTask for its content with 2. The same 2 goes to the
 * SQDbuspathlistOnItemClickListener for taps. The view is rebuilt, and the task rerun, each time
 * onCreateView is called.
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

public class SQDRealTimeBusLittleChangeFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    ListView buspathList;
    SQDApplication app;
    private int position;


    /**
     * The only shown way to set the arguments that onCreate reads. position travels in a Bundle,
     * so it is restored with the fragment.
     */
    public static SQDRealTimeBusLittleChangeFragment newInstance(int position) {
        SQDRealTimeBusLittleChangeFragment f = new SQDRealTimeBusLittleChangeFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        // Casts the application context, so the app's Application class has to be SQDApplication.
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
        // applyDimension turns 8 dp into pixels; at density 1.5 that is 12, cut to an int.
        int pading = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        params.setMargins(pading, pading, pading, pading);
        buspathList = new ListView(getActivity());
        // params is shared with fl, so the margins set above apply to the frame's params object as
        // well as the list.
        buspathList.setLayoutParams(params);
        buspathList.setDividerHeight(1);
        buspathList.setDivider(getResources().getDrawable(R.color.list_divider));
        fl.addView(buspathList);
        LinearLayout process = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_process_layout, null);
        // Added last, so it is drawn over the list inside the FrameLayout.
        fl.addView(process);
        SQDRealbusTransferGetBusPathsTask task = new SQDRealbusTransferGetBusPathsTask(getActivity(),
                buspathList, app, process);
        // The task is given the list, app and loading layout and is not stored, so nothing here
        // can stop it once started.
        task.dotask(2);
        buspathList.setOnItemClickListener(new SQDbuspathlistOnItemClickListener(2, getActivity()));
        return fl;
    }
}
