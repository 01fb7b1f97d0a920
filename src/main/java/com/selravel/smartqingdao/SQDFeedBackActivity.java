/*
 * Feedback form. onCreate titles the screen and wires the back and submit buttons; submit also
 * gets the phone and content fields. It then builds a photo popup with album, camera and cancel
 * buttons. The popup, the preview image and the popup's anchor layout are stored in static
 * SQDConstant fields, where the image's click listener reads them back. onDestroy clears each of
 * those statics only while it still holds this activity's object. onActivityResult takes the
 * camera result (request 0) or the album result (request 1) and passes file paths to
 * SQDActivityJumpLogical.FeedBackSaveBitmap.
 */
package com.selravel.smartqingdao;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.views.SQDPopupWindowInit;
import com.pelleRio.afinal.annotation.view.ViewInject;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * <p>文件描述：<p> 意见反馈
 */
public class SQDFeedBackActivity extends SQDBaseActivity
{
    @ViewInject(id = R.id.activity_title_layout_backimg)
    ImageView activity_title_layout_backimg;//返回

    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;//title

    @ViewInject(id = R.id.activity_feedback_layout_submit_button)
    Button activity_feedback_layout_submit_button;//提交

    @ViewInject(id = R.id.activity_feedback_layout_information)
    EditText activity_feedback_layout_information;//手机号

    @ViewInject(id = R.id.activity_feedback_layout_context)
    EditText activity_feedback_layout_context;//内容提交

    @ViewInject(id = R.id.listview_user_perfectdata_layout_popup_layout)
    LinearLayout listview_user_perfectdata_layout_popup_layout;

    @ViewInject(id = R.id.activity_feedback_layout_img_imageView)
    ImageView activity_feedback_layout_img_imageView;

    /**
     * Built in onCreate from popupwindow_photo_layout and also published as
     * SQDConstant.popuwindows.
     */
    PopupWindow activity_bid_popu;
    /**
     * The three popup buttons are looked up on the inflated popup view in onCreate, not on the
     * activity.
     */
    Button popupwindow_photo_cancel;
    Button popupwindow_photo_photograph;
    Button popupwindow_photo_album;


    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);
        SQDActivityManager.getInstance().addActivity(SQDFeedBackActivity.this);
        // 动态修改标题
        activity_title_layout_titlename.setText("意见反馈");
        activity_title_layout_backimg.setVisibility(View.VISIBLE);
        activity_feedback_layout_submit_button.setVisibility(View.VISIBLE);
        SQDViewSetOnClickReflection sqdViewSetOnClickReflection = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_title_layout_backimg,
                SQDFeedBackActivity.this);

        // Both input fields are passed along with the submit button.
        SQDViewSetOnClickReflection sQDViewSetOnClickReflection2 = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_feedback_layout_submit_button, SQDFeedBackActivity.this,
                activity_feedback_layout_information, activity_feedback_layout_context);
        //拍照popup
        View popupWindowLinearLayout = LayoutInflater.from(SQDFeedBackActivity.this).inflate(R.layout.popupwindow_photo_layout, null);
        // Alpha runs from 0 to 255, so 80 leaves the background about 31% opaque (80 / 255).
        popupWindowLinearLayout.getBackground().setAlpha(80);

        popupwindow_photo_cancel = (Button) popupWindowLinearLayout.findViewById(R.id.popupwindow_photo_cancel);
        popupwindow_photo_photograph = (Button) popupWindowLinearLayout.findViewById(R.id.popupwindow_photo_photograph);
        popupwindow_photo_album = (Button) popupWindowLinearLayout.findViewById(R.id.popupwindow_photo_album);

        // Each popup button is registered with only its own view and this activity, using the same
        // listener class.
        SQDViewSetOnClickReflection sQDViewSetOnClickReflectionPic = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", popupwindow_photo_album, SQDFeedBackActivity.this);

        SQDViewSetOnClickReflection sQDViewSetOnClickReflectionPic2 = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", popupwindow_photo_photograph, SQDFeedBackActivity.this);

        SQDViewSetOnClickReflection sQDViewSetOnClickReflectionPic3 = new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", popupwindow_photo_cancel, SQDFeedBackActivity.this);

        // Init takes no arguments, so the popup content reaches it only through this constructor
        // call; the two lines must stay in this order.
        new SQDPopupWindowInit(popupWindowLinearLayout);
        activity_bid_popu=SQDPopupWindowInit.Init();
        // These statics let code outside this activity reach the preview image, the popup and its
        // anchor; they stay set until onDestroy.
        SQDConstant.BidImageView=activity_feedback_layout_img_imageView;
        SQDConstant.popuwindows=activity_bid_popu;
        SQDConstant.Listview_user_perfectdata_layout_popup_layout=listview_user_perfectdata_layout_popup_layout;
        activity_feedback_layout_img_imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The keyboard is hidden first, using the content field's window token, so it does
                // not sit over the popup.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity_feedback_layout_context.getWindowToken(), 0);
                // Reads the popup and the anchor back from the statics rather than from the
                // fields, and centres the popup with no offset.
                SQDConstant.popuwindows.showAtLocation(SQDConstant.Listview_user_perfectdata_layout_popup_layout, Gravity.CENTER, 0, 0);
            }
        });

    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // These are identity checks. If another instance has since overwritten a static, its value
        // is kept and only this activity's own objects are released.
        if (SQDConstant.BidImageView == activity_feedback_layout_img_imageView)
        {
            SQDConstant.BidImageView = null;
        }
        if (SQDConstant.popuwindows == activity_bid_popu)
        {
            SQDConstant.popuwindows = null;
        }
        if (SQDConstant.Listview_user_perfectdata_layout_popup_layout == listview_user_perfectdata_layout_popup_layout)
        {
            SQDConstant.Listview_user_perfectdata_layout_popup_layout = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the activity and menu is swallowed, and both return true; every other key
        // goes to the superclass.
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:// 返回键
                finish();
                break;
            case KeyEvent.KEYCODE_MENU:// 菜单键
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK)
        {

            switch (requestCode)
            {
                // 拍照
                case 0:

                    // Passes fixed files in the root of external storage: image.jpg as the source
                    // path and image1.jpg as the target path.
                    SQDActivityJumpLogical.FeedBackSaveBitmap(Environment.getExternalStorageDirectory() + "/image.jpg",
                            Environment.getExternalStorageDirectory() + "/image1.jpg");
                    break;
                // 相册
                case 1:
                    ContentResolver resolver = getContentResolver();
                    // The album result carries the picked image's content Uri.
                    Uri originalUri = data.getData();
                    try
                    {
                        try
                        {
                            // The decoded bitmap is not kept. An OutOfMemoryError here is
                            // swallowed so the path lookup below still runs, while an IOException
                            // skips the lookup and goes to the outer catch.
                            MediaStore.Images.Media.getBitmap(resolver, originalUri);
                        } catch (OutOfMemoryError e)
                        {

                        }
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(originalUri, proj, null, null, null);
                        // A null cursor or a missing DATA column gives -1.
                        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // The path is read only when the column exists and the cursor has a first
                        // row. For example, an empty result gives index 0 but moveToFirst returns
                        // false, so img_path is null.
                        String img_path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
                        if (img_path == null)
                        {
                            // With no path this break leaves the switch, so FEEDIMG_URl and
                            // image2.jpg are left unchanged.
                            break;
                        }
                        // Kept in a static so other code can use the picked file's path.
                        SQDConstant.FEEDIMG_URl = img_path;
                        SQDActivityJumpLogical.FeedBackSaveBitmap(img_path, Environment.getExternalStorageDirectory()
                                + "/image2.jpg");
                        System.gc();
                        // Recycles the bitmap held in SQDConstant.BidBitmap, if there is one,
                        // after the new image has been passed on.
                        if (SQDConstant.BidBitmap != null)
                        {
                            SQDConstant.BidBitmap.recycle();
                        }

                    } catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }


}
