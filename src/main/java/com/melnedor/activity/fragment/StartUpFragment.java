/*
 * Shows a startup splash ad from a configuration and file cached on an earlier launch, counts it
 * down with a skip button, then moves on to a guide fragment or closes the startup page. dealAd,
 * run from onViewCreated, parses the cached JSON into pqdStartUpRoot_old and shows an image (type
 * 1) or a video (type 2), or starts a default two-second countdown. In the countdown's onEnd, the
 * cached splash data is compared with the configuration the application holds now, and doService
 * is called when the ad changed. doService deletes the shown file, saves the new configuration
 * under the same cache key and starts DownADService with the ad URL, so the new ad appears on a
 * later launch. The skip button, countdown end, video end, onPause and missing-file paths all call
 * dealWithFinish, and the finishIsDealed flag limits it to one transition.
 */
package com.melnedor.activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.melnedor.activity.MainActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.model.MoStartUpRoot;
import com.melnedor.activity.model.PQDStartUpSplashscreens;
import com.melnedor.activity.service.DownADService;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.views.AdJumpButton;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.melnedor.activity.views.TextureVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class StartUpFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String STOP_VIDEO="STOP VIDEO";

    private String mParam1;
    private String mParam2;



    private SimpleDraweeViewEx adImg;
    private TextureVideoView adVideo;
    private AdJumpButton adJumpButton;
    /**
     * Local path of the ad file shown this launch; set only when that file was found, and deleted
     * by doService before a new download.
     */
    private String oldAdFile;//上次存储的广告地址

    /**
     * Configuration parsed from the cache in dealAd; onEnd compares it with the new one.
     */
    private MoStartUpRoot pqdStartUpRoot_old;

    /**
     * Configuration held by the application when the countdown ended; doService saves it back to
     * the cache.
     */
    private MoStartUpRoot pqdStartUpRoot_new;
    /**
     * Fallback countdown in seconds, also used by jumpRun when a timeout is out of range.
     */
    private int defaultSecond=2;
    /**
     * Guards dealWithFinish so only the first of its many callers performs the transition.
     */
    private boolean finishIsDealed=false;


    public StartUpFragment() {
        // Required empty public constructor
    }

    public static StartUpFragment newInstance(String param1, String param2) {
        StartUpFragment fragment = new StartUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    View contentView=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view already has its listeners wired, so it is returned as is.
        if (contentView!=null){
            return contentView;
        }
        else {// Inflate the layout for this fragment
            contentView= inflater.inflate(R.layout.fragment_start_up, container, false);
            adImg = (SimpleDraweeViewEx) contentView.findViewById(R.id.ad_img);
            adVideo = (TextureVideoView) contentView.findViewById(R.id.ad_video);
            adJumpButton = (AdJumpButton) contentView.findViewById(R.id.ad_jump_button);
            // Skip stops the video before finishing, so playback does not continue behind the next
            // page.
            adJumpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogEx.L("-----dealWithFinish-----点击跳过按钮调用");
                    adVideo.stop();
                    dealWithFinish();
                }
            });

            // onEnd decides whether the ad must be downloaded again and then finishes; onBeforeEnd
            // only pauses the video.
            adJumpButton.setJumpListener(new AdJumpButton.JumpListener() {
                @Override
                public void onEnd() {
                    //开启 service 获取广告并进行缓存保存
                    MyApplication app = null;
                    // getContext() is null once detached; the exception is swallowed, app stays
                    // null and onEnd then does nothing, not even finish.
                    try{
                        app = (MyApplication) getContext().getApplicationContext();
                    }catch(Exception e){
  						/*do nothing*/

                    }

                    if (app != null){
                        //1、如果app中没有startup model
                        if (app.getStartUpRoot()==null){
                            LogEx.L("-----dealWithFinish-----网络有问题,没获取到startup数据时调用");
                            dealWithFinish();
                        }
                        else {
                            // getData() is not null-checked here, so a startup root without data
                            // would throw.
                            PQDStartUpSplashscreens newData = app.getStartUpRoot().getData().getSplashscreens();
                            pqdStartUpRoot_new=app.getStartUpRoot();
                            //如果本地没有存储过信息,或广告为空则下载广告
                            if (pqdStartUpRoot_old!=null&&pqdStartUpRoot_old.getData()!=null&&pqdStartUpRoot_old.getData().getSplashscreens()!=null){
                                //如果新的广告为空
                                if (newData==null){
                                    LogEx.L("-----dealWithFinish-----newdata为null时调用");
                                    dealWithFinish();
                                }
                                else {
                                    //如果新旧的广告信息不一致则重新下载
                                    PQDStartUpSplashscreens catchData = pqdStartUpRoot_old.getData().getSplashscreens();
                                    // A change of type always downloads again; for example a
                                    // cached image (1) with a new video (2) downloads the video
                                    // URL.
                                    if (catchData.getType()!=newData.getType()){
                                        doService(newData);
                                    }
                                    else {
                                        //如果都是图片,则检测图片连接是否一样
                                        if (catchData.getType()==1&&newData.getSrc()!=null&&!newData.getSrc().equals(catchData.getSrc())){
                                            // Same type: only a non-null, different source URL
                                            // triggers a download; the two type checks cannot both
                                            // match.
                                            doService(newData);
                                        }
                                        //如果都是视频,则检测视频连接是否一样
                                        if (catchData.getType()==2&&newData.getVideo_url()!=null&&!newData.getVideo_url().equals(catchData.getVideo_url())){
                                            doService(newData);
                                        }
                                    }
                                    LogEx.L("-----dealWithFinish-----处理完下载操作后调用");
                                    // Finishes right after starting any download; the download
                                    // itself runs in the service.
                                    dealWithFinish();
                                }
                            }
                            else {
                                //如果新的广告为空，则直接执行回调
                                if (newData!=null){
                                    // With no usable cached splash, any new splash data is
                                    // downloaded.
                                    doService(newData);
                                }
                                LogEx.L("-----dealWithFinish-----doservice之后调用");
                                dealWithFinish();
                            }
                        }
                    }
                }

                @Override
                public void onBeforeEnd() {
                    adVideo.pause();
                }
            });

            return contentView;
        }

    }



    /**
     * 在页面跳转时会自动执行,用于一些ui事件处理
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the ad views and jump button are already bound.
        dealAd();
    }

    private void dealWithFinish() {
        if (!finishIsDealed){
            // When the guide has not been shown, the start-up container is replaced by
            // GuideFragment; any failure, such as a null activity, is swallowed.
            if (!CacheManager.guideActivityIsShown(getContext())){
                try {
                    FragmentManager fragmentManager =getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.start_up_content, new GuideFragment());
                    transaction.commit();
                }
                catch (Exception e){}

            }
            else {
                // The cast requires the host activity to be MainActivity.
                LogEx.L("从StartUpFragment的dealWithFinish中执行closeStartUpPage");
                ((MainActivity)getActivity()).closeStartUpPage();
            }
            // Set after either branch, even when the transaction threw, so no later caller
            // retries.
            finishIsDealed=true;
        }
    }


    /**
     * 启动服务去下载广告,
     * @param newData
     */
    private void doService(PQDStartUpSplashscreens newData) {
        //在执行服务之前删除旧的广告文件
        if (oldAdFile!=null){
            // Removes the file shown this launch before the replacement is fetched.
            File file=new File(oldAdFile);
            CacheManager.DeleteFile(file);
        }
        Gson gson = new Gson();
        // The new data, when present, is saved under the same key dealAd reads, before the download starts.
        if (pqdStartUpRoot_new!=null) {
            // Saved under the key dealAd reads, before the download starts, so the next launch
            // looks up the new ad's URL.
            CacheManager.saveJsonData(getContext(), "jsonkeystartup", gson.toJson(pqdStartUpRoot_new));
        }
        String url=null;
        // Type 1 uses src and type 2 uses video_url; any other type leaves url null, so no service
        // starts, though the configuration was already saved.
        if (newData.getType() == 1) {
            url = newData.getSrc();
        } else if (newData.getType() == 2) {
            url = newData.getVideo_url();
        }
        if (url!=null) {
            LogEx.L("在doService中执行startService,启动服务 ");
            Intent intent=new Intent();
            intent.setClass(getContext(), DownADService.class);
            intent.putExtra("URL",url);
            // The service receives only the URL as the "URL" extra.
            getActivity().startService(intent);
        }
    }

    /**
     * 处理加载广告，如果本地没有广告则默认显示闪屏页面2s
     * 否则从本地缓存中加载广告
     */
    private void dealAd() {
        // A null result means nothing was cached, so the default splash is shown.
        String js=CacheManager.getJsonData(getContext(),"jsonkeystartup");
        if (js==null){
            //没有缓存数据,直接展示默认闪屏
            jumpRun(defaultSecond);
        }
        else {
            // A null result or missing data or splash section falls back to the default countdown.
            pqdStartUpRoot_old=new Gson().fromJson(js,MoStartUpRoot.class);
            if (pqdStartUpRoot_old==null||pqdStartUpRoot_old.getData()==null||pqdStartUpRoot_old.getData().getSplashscreens()==null){
                jumpRun(defaultSecond);
            }
            else {
                final PQDStartUpSplashscreens splashData = pqdStartUpRoot_old.getData().getSplashscreens();
                // Type 1 is an image ad, type 2 a video; other types get the default countdown.
                if (splashData.getType() == 1) {//图片
                    adVideo.setVisibility(View.INVISIBLE);
                    adImg.setVisibility(View.VISIBLE);
                    // A null path is treated as not yet downloaded: the download is started and
                    // the page finishes.
                    String imgPath = CacheManager.getADRes(getContext(), splashData.getSrc());
                    LogEx.L("广告图片的地址：" + imgPath);
                    if (imgPath != null) {
                        // The bitmap is decoded only to check that the file is readable; the view
                        // loads the file itself by URI.
                        Bitmap bmp = getLoacalBitmap(imgPath);
                        if (bmp != null) {
                            adImg.setUrl("file://" + imgPath);
                            adJumpButton.setVisibility(View.VISIBLE);
                            oldAdFile = imgPath;
                            // The image is clickable only when the ad has a target URL, which
                            // opens in the web activity with share extras.
                            if (splashData.getUrl() != null) {
                                adImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //进入网页
                                        Intent intent = new Intent();
                                        intent.putExtra("URL", splashData.getUrl());
                                        intent.putExtra("TITLE", "圈点");
                                        intent.putExtra("CANSHARE", true);
                                        intent.putExtra("SHARE_LINK", splashData.getUrl());
                                        intent.putExtra("SHARE_TITLE", "来自圈点的分享");
                                        intent.putExtra("SHARE_DES", "个推主流资讯，呈您今日圈点");
                                        intent.setClass(getContext(), PQDProgressBarWebActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            // An unreadable file is fetched again and the page finishes at once.
                            doService(splashData);
                            dealWithFinish();
                        }
                    } else {
                        doService(splashData);
                        dealWithFinish();
                    }
                    // The countdown starts in every image branch; when the page has already
                    // finished, later finish calls are ignored by the guard.
                    jumpRun(splashData.getTimeout());
                } else if (splashData.getType() == 2) {//视频
                    adVideo.setVisibility(View.VISIBLE);
                    adImg.setVisibility(View.INVISIBLE);
                    String videoPath = CacheManager.getADRes(getContext(), splashData.getVideo_url());
                    LogEx.L("视频路径：" + videoPath);
                    if (videoPath != null) {
                        // CENTER_CROP fills the view, cropping the video where its aspect ratio
                        // differs.
                        adVideo.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
                        adVideo.setDataSource(videoPath);
                        adVideo.setListener(new TextureVideoView.MediaPlayerListener() {
                            @Override
                            public void onVideoPrepared() {
                                // Waits 100 ms off the main thread; onPostExecute then runs on the
                                // main thread, so play, the skip button and the countdown start
                                // only once the video is prepared.
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        adVideo.play();
                                        adJumpButton.setVisibility(View.VISIBLE);
                                        jumpRun(splashData.getTimeout());
                                    }
                                }.execute();
                            }

                            @Override
                            public void onVideoEnd() {
                                LogEx.L("-----dealWithFinish-----在播放完视频后onVideoEnd调用");
                                // Reaching the end of the video finishes the page even before the
                                // countdown ends.
                                dealWithFinish();
                            }
                        });
                        // Recorded so a later download deletes this video file first.
                        oldAdFile = videoPath;
                    } else {
                        //没获取到视频文件
                        doService(splashData);
                        // A missing video file is downloaded and the page finishes without showing
                        // an ad.
                        dealWithFinish();
                    }
                } else {
                    jumpRun(defaultSecond);
                }
            }
        }
    }

    private void jumpRun(int defaultSecond) {
        // Only 1 to 30 seconds is accepted; a timeout of 0 or 45 becomes the field default of 2,
        // while 5 stays 5. The parameter shadows the field, hence this.defaultSecond.
        if (defaultSecond<1||defaultSecond>30){
            defaultSecond=this.defaultSecond;
        }
        adJumpButton.run(defaultSecond);
    }

    /**
     * 加载本地图片
     * @param url
     * @return
     */
    private Bitmap getLoacalBitmap(String url) {
        // Returns null for a missing file, or from decodeStream when the data cannot be decoded;
        // the stream is closed in every case.
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPause() {
        // Leaving the page stops the video and counts as finishing; errors are printed and
        // ignored.
        if (adVideo!=null){
            try {
                adVideo.stop();
                dealWithFinish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the video again on destroy; errors are printed and ignored.
        if (adVideo!=null){
            try {
                adVideo.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
