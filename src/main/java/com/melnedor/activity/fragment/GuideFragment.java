/*
 * Shows the first-launch guide: a pager of five images with a circle indicator, over three
 * background layers that scroll sideways in endless loops. Creating the view records that the
 * guide was shown. The adapter's exit callback closes the startup page through MainActivity and
 * records it again. The layer animations start from a runnable posted to the view, and their
 * animators are kept in mAnimators until onDestroyView cancels them. onStop clears the view
 * references, so they are usable only between onCreateView and onStop.
 */
package com.melnedor.activity.fragment;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnedor.activity.MainActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.adapter.GuidePagerAdapter;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.LogEx;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * 第一次启动APP的引导页
 */
public class GuideFragment extends Fragment {


    ImageView layer1, layer2, layer3;
    List<Integer> list;

    GuidePagerAdapter adapter;


    public GuideFragment() {

    }


    /**
     * Both parameters are ignored, and the arguments bundle stays empty.
     */
    public static GuideFragment newInstance(String param1, String param2) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    private ViewPager viewPager;

    private Handler mHandler = new Handler();
    private Runnable mRunable = null;
    private List<ObjectAnimator> mAnimators = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recorded as soon as the view is created, so the guide counts as shown even if the user
        // leaves before reaching exit.
        CacheManager.guideActivityIsShown(getActivity(), true);//标记引导页已经展示过
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.guide_view_pager);
        layer1 = (ImageView) view.findViewById(R.id.bg_layer1);
        layer2 = (ImageView) view.findViewById(R.id.bg_layer2);
        layer3 = (ImageView) view.findViewById(R.id.bg_layer3);

        list = new ArrayList<>();

        list.add(R.mipmap.guide_1);
        list.add(R.mipmap.guide_2);
        list.add(R.mipmap.guide_3);
        list.add(R.mipmap.guide_4);
        list.add(R.mipmap.guide_5);
        adapter = new GuidePagerAdapter(getContext(), list);
        // The host activity must be a MainActivity for this cast to work.
        adapter.setOnBack(new GuidePagerAdapter.OnBack() {
            @Override
            public void exit() {

                ((MainActivity) getActivity()).closeStartUpPage();
                CacheManager.guideActivityIsShown(getContext(), true);//标记引导页已经展示过
            }
        });
        viewPager.setAdapter(adapter);
        initMagicIndicator(view);

        mRunable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The starts are staggered: layer2 at once, layer3 after one second and layer1
                // after three seconds. Cycle lengths are 20, 18 and 12 seconds, so the layers
                // drift at different speeds.
                doAni(layer1, 20000, 3000);
                doAni(layer2, 18000, 0);
                doAni(layer3, 12000, 1000);

            }
        };



        view.post(mRunable);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogEx.L("GuideFragment: setUserVisibleHint: " + isVisibleToUser);
    }


    /**
     * Moves the layer linearly from its place to the right by the pager width plus its own width,
     * then jumps back and repeats forever. For example, a 1080 px pager and a 1080 px layer travel
     * 2160 px in every cycle of ms milliseconds. Any exception, such as viewPager already being
     * cleared, is swallowed and that layer stays still.
     */
    private void doAni(final ImageView layer, int ms, int delay) {
        try {
            ObjectAnimator la = null;

            la = ObjectAnimator.ofFloat(layer, View.TRANSLATION_X, 0f, viewPager.getWidth() + layer.getWidth());
            la.setRepeatCount(ObjectAnimator.INFINITE);//无限循环
            la.setRepeatMode(ObjectAnimator.RESTART);//重新播放
            // An identity interpolator gives constant speed, replacing the default
            // accelerate-decelerate curve.
            la.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float v) {
                    return v;
                }
            });
            la.setDuration(ms);//循环一次的时间
            la.setStartDelay(delay);
            mAnimators.add(la);
            la.start();
        } catch (Exception e) {

        }


    }

    private void initMagicIndicator(View view) {
        MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        CircleNavigator circleNavigator = new CircleNavigator(getContext());
        // One circle per page, so the count follows the size of the image list.
        circleNavigator.setCircleCount(list.size());
        circleNavigator.setCircleColor(Color.parseColor("#22000000"));
        magicIndicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onPause() {
        super.onPause();

        LogEx.L("GuideFragment: onPause: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogEx.L("GuideFragment: onStop: ");
        clearMOO();

    }

    /**
     * Nulls the view and adapter fields once the fragment stops. The animators remain in
     * mAnimators until onDestroyView cancels them.
     */
    private void clearMOO() {
        layer1 = null;
        layer2 = null;
        layer3 = null;

        adapter = null;
        viewPager = null;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mRunable);
        super.onDestroy();
        LogEx.L("GuideFragment: onDestroy: ");

    }

    @Override
    public void onDestroyView() {
        // Removes the runnable if it has not run yet, and cancels each animator before the view
        // goes away. The list is then emptied so a recreated view starts with no old animators.
        if (getView() != null) {
            getView().removeCallbacks(mRunable);
        }
        for (ObjectAnimator animator : mAnimators) {
            animator.cancel();
        }
        mAnimators.clear();
        super.onDestroyView();
        LogEx.L("GuideFragment: onDestroyView: ");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogEx.L("GuideFragment: onDetach: ");

    }


}
