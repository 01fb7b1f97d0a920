/*
 * Shows the detail screen of one video news item from the MoVideoNewsRoot that the host puts in
 * jsonData before the view is built. On the first onCreateView, initview inflates the layout and
 * finds its views. initdata then fills the player, thumbnail, favorite icon, comment count and the
 * scrolling info list built by addListInfo, and initlistener wires the bottom bar; later calls
 * reuse the cached view. The favorite button sends a request through doFavor, and the server's
 * answer sets both jsonData and the icon. Share data is copied into static fields on Values, which
 * are shared across the app.
 */
package com.melnedor.activity.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.PQDVideoNewsActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.CMoRelateVideo;
import com.melnedor.activity.model.MoVideoNewsRoot;
import com.melnedor.activity.model.PQDCommentItemInfo;
import com.melnedor.activity.model.PQDFavoriteDataRoot;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.JCVideoPlayerStandardEx;
import com.melnedor.activity.views.PQDCommentItemView;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.PQDShowMoreTagView;
import com.melnedor.activity.views.PQDTagBarView;
import com.melnedor.activity.views.PQDTitleDesView;
import com.melnedor.activity.views.PQDVideoTagView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

public class PQDVideoNewsFragment extends Fragment {

    RelativeLayout btnBack,btnShare,btnLike,btnCommit;
    PQDShareView share_panel;
    ImageView newsReviewIcon,news_favrite_icon;
    TextView newsReviewNum;
    LinearLayout infoList;

    /**
     * Must be set by the host before the first onCreateView, because initdata calls
     * jsonData.getData() without checking jsonData for null. doFavor's callback writes the new
     * favorite flag back into it, so it stays the source for the like button's next action.
     */
    public MoVideoNewsRoot jsonData = null;
    JCVideoPlayerStandardEx videoPlayer=null;

    /**
     * Built once and kept, so the player and the info list are not rebuilt when the fragment's
     * view is requested again.
     */
    View contentView=null;
    private String packageName = "com.melnedor.activity";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A View can have only one parent, so the cached view is detached from the container it
        // was last added to before it is returned again. initdata and initlistener run only on the
        // first call, so listeners and list rows are never added twice.
        if (contentView!=null) {
            ViewGroup vg= (ViewGroup) contentView.getParent();
            if (vg!=null){
                vg.removeView(contentView);
            }
        }else {
            contentView=initview(inflater);
            initdata();
            initlistener();
        }
        return contentView;
    }

    private void initlistener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies this item's image, title, description and link into the static Values
                // share fields right before the panel opens. With jsonData null, the fields keep
                // whatever values they already held.
                if (jsonData!=null){
                    Values.ShareImageUrl=jsonData.getData().getImage();
                    Values.ShareTitleString=jsonData.getData().getTitle();
                    Values.ShareContent=jsonData.getData().getDescription();
                    Values.ShareLinkUrl=jsonData.getData().getShare_url();
                }
                share_panel.showpanel();
            }
        });
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless checkLogin passes. The request asks for the opposite of
                // the current flag: favorite 1 sends isF false to remove it, and any other value
                // sends true to add it.
                if (CommonUtils.checkLogin(getActivity())){
                    if (jsonData!=null){
                        if (jsonData.getData().getFavorite()==1){
                            doFavor(false,jsonData.getData().getContentid()+"");
                        }else {
                            doFavor(true,jsonData.getData().getContentid()+"");
                        }
                    }
                }
            }
        });
        // Switches the host's pager to page 1. The cast means the host activity must be a
        // PQDVideoNewsActivity.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PQDVideoNewsActivity)getActivity()).setpager(1);
            }
        });
    }

    /**
     * isF selects adding (true) or removing (false) the favorite for contentid. The resulting
     * state comes from the response, not from isF: favorite 1 in the answer marks jsonData and the
     * icon as favorited, and any other value marks them as not favorited. onError is empty, so a
     * failed request leaves both unchanged.
     */
    private void doFavor(boolean isF, String contentid) {
        OK.setNewsArticleFavor(getContext(), isF,contentid, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }
            @Override
            public void onResponse(Object response) {
                PQDFavoriteDataRoot ret= (PQDFavoriteDataRoot) response;
                if (ret.getData().getFavorite()==1){
                    jsonData.getData().setFavorite(1);
                    news_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites_hover);
                    // getActivity is null once the fragment is detached, so the toast is skipped
                    // when the answer arrives after the screen is gone. jsonData and the icon are
                    // still updated.
                    if (getActivity()!=null) Toast.makeText(getActivity(),"收藏成功",Toast.LENGTH_SHORT).show();
                }else {
                    jsonData.getData().setFavorite(0);
                    news_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites);
                    if (getActivity()!=null) Toast.makeText(getActivity(),"取消收藏",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initdata() {
      if (jsonData.getData()!=null){
          if (jsonData.getData().getVideo()!=null){
              // The player is set up only when a video URL is present; the thumbnail scaling and
              // download below run either way.
              videoPlayer.setUp(jsonData.getData().getVideo(), 1,
                      "");
          }
          videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          if (jsonData.getData().getImage()!=null){
              // The thumbnail bitmap downloads asynchronously and is drawn whenever it arrives. On
              // error the thumbnail keeps whatever it already showed.
              OkHttpUtils.get().url(jsonData.getData().getImage()).build().execute(new BitmapCallback() {
                  @Override
                  public void onError(Call call, Exception e, int id) {

                  }

                  @Override
                  public void onResponse(Bitmap response, int id) {
                      videoPlayer.thumbImageView.setImageBitmap(response);
                  }
              });

          }
          addListInfo();
          if (jsonData.getData().getFavorite()==1){
              news_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites_hover);
          }else {
              news_favrite_icon.setBackgroundResource(R.mipmap.bottom_favorites);
          }
          // The count is filled in only when comment_status is 1. Otherwise the button is
          // INVISIBLE, which hides it but keeps its space in the bottom bar.
          if (jsonData.getData().getComment_status()==1){
              btnCommit.setVisibility(View.VISIBLE);
              newsReviewNum.setText(jsonData.getData().getComment_count());
          }else {
              btnCommit.setVisibility(View.INVISIBLE);
          }
          // The image URL is overwritten only when present, so a null image leaves the previous
          // ShareImageUrl in place. Title, description and link are replaced every time.
          if (jsonData.getData().getImage()!=null){
              Values.ShareImageUrl=jsonData.getData().getImage();
          }
          Values.ShareTitleString=jsonData.getData().getTitle();
          Values.ShareContent=jsonData.getData().getDescription();
          Values.ShareLinkUrl=jsonData.getData().getShare_url();
      }
    }

    /**
     * Appends rows to infoList in a fixed order: title and description first, then a header and
     * one row per related video, then a header and one row per comment, then a show-more row. Each
     * list section is skipped when its list is null or empty.
     */
    private void addListInfo() {
         PQDTitleDesView tdView=new PQDTitleDesView(getActivity());
         tdView.setData(jsonData.getData().getTitle(),jsonData.getData().getDescription());
         infoList.addView(tdView);

         if (jsonData.getData().getRelate()!=null&&jsonData.getData().getRelate().size()>0){
             PQDTagBarView tbView=new PQDTagBarView(getActivity());
             tbView.setData(R.mipmap.review_viedo,"相关视频");
             infoList.addView(tbView);

             for (int i=0;i<jsonData.getData().getRelate().size();i++){
                    CMoRelateVideo data= jsonData.getData().getRelate().get(i);
                    PQDVideoTagView vtView=new PQDVideoTagView(getContext());
                    vtView.setData(data);
                    infoList.addView(vtView);
             }
         }

         if (jsonData.getData().getComments()!=null&&jsonData.getData().getComments().size()>0){
             PQDTagBarView tbView=new PQDTagBarView(getContext());
             tbView.setData(R.mipmap.review_title_2,"热门评论");
             infoList.addView(tbView);

             for (int i=0;i<jsonData.getData().getComments().size();i++){
                 PQDCommentItemInfo data=jsonData.getData().getComments().get(i);
                 PQDCommentItemView ciView=new PQDCommentItemView(getActivity());
                 ciView.setData(data);
                 infoList.addView(ciView);
             }
         }

         // The show-more row appears only when the parsed comment count exceeds 2. For example,
         // "5" adds it and "2" does not. Tapping it goes to pager page 1, like the comment button.
         if (CommonUtils.getInt(jsonData.getData().getComment_count())>2){
             PQDShowMoreTagView smtView=new PQDShowMoreTagView(getActivity());
             smtView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     ((PQDVideoNewsActivity)getActivity()).setpager(1);
                 }
             });
             infoList.addView(smtView);
         }
    }

    private View initview(LayoutInflater inflater ) {
           // Inflating with a null parent means layout attributes on the layout's root element are
           // not turned into layout params. The returned view is attached to a container later by
           // the fragment machinery.
           View rootview=inflater.inflate(R.layout.fragment_video_news_detial,null);
           videoPlayer=(JCVideoPlayerStandardEx) rootview.findViewById(R.id.jc_video_player);
           btnBack=(RelativeLayout) rootview.findViewById(R.id.news_back);
           btnLike=(RelativeLayout) rootview.findViewById(R.id.news_favrite);
           news_favrite_icon=(ImageView) rootview.findViewById(R.id.news_favrite_icon);
           btnShare=(RelativeLayout)rootview.findViewById(R.id.news_share);
           btnCommit=(RelativeLayout)rootview.findViewById(R.id.news_comment);
           newsReviewIcon=(ImageView) rootview.findViewById(R.id.news_review_icon);
           newsReviewNum=(TextView) rootview.findViewById(R.id.news_review_num);
           share_panel=(PQDShareView) rootview.findViewById(R.id.share_panel);
           infoList=(LinearLayout) rootview.findViewById(R.id.info_list);
        return rootview;
    }

    @Override
    public void onPause() {
        super.onPause();
    }








}
