/*
 * Shows one daily-benefit item. onCreate reads the item id and type id from the launching intent,
 * puts the detail views into an SQDDailyBenefitParameters object, and hands that object with a
 * request URL to SQDHttpUtils.asynGet. The static SQDConstant.UmengPushValue picks the source of
 * the URL. When it is non-empty, the URL comes from SQDConstant.UmengPushUrlValue and the collect
 * and share images are hidden; otherwise the URL is built from the item id and both images are
 * shown.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDUmengShareLogical;
import com.selravel.smartqingdao.parameters.SQDDailyBenefitParameters;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;

/**
 * <p>文件描述：<p> 每日福利详情
 */
public class SQDDailyBenefitDetailsActivtiy extends SQDBaseActivity
{
    /**
     * Filled from the "urlValue" extra in onCreate.
     */
    String urlString;

    /**
     * onCreate reads these injected views right after setContentView, so each id must exist in
     * activity_dailybenefit_details_layout.
     */
    @ViewInject(id = R.id.activity_dailybenefit_details_layout_check_original_back)
    ImageView activity_dailybenefit_details_layout_check_original_back;//返回

    @ViewInject(id = R.id.activity_dailybenefit_details_layout_check_original_Collect)
    ImageView activity_dailybenefit_details_layout_check_original_Collect;//收藏

    @ViewInject(id = R.id.activity_dailybenefit_details_layout_check_original_Share)
    ImageView activity_dailybenefit_details_layout_check_original_Share;//分享

    @ViewInject(id = R.id.activity_dailybenefit_details_layout_check_original_button)
    Button activity_dailybenefit_details_layout_check_original_button;//查看原文

    @ViewInject(id = R.id.activity_dailybenefit_details_layout_img)
    ImageView activity_dailybenefit_details_layout_img;//图


    @ViewInject(id = R.id.activity_dailybenefit_details_layout_price_time)
    TextView activity_dailybenefit_details_layout_price_time;//价格信息时间

    @ViewInject(id = R.id.activity_dailybenefit_details_layout_title)
    TextView activity_dailybenefit_details_layout_title;//标题

    @ViewInject(id = R.id.activity_dailybenefit_details_layout_desc_title)
    TextView activity_dailybenefit_details_layout_desc_title;//简介

    @ViewInject(id = R.id.activity_dailybenefit_details_layout_Source)
    TextView activity_dailybenefit_details_layout_Source;//来源信息

    @ViewInject(id = R.id.activity_dailybenefit_details_layout_member_price)
    TextView activity_dailybenefit_details_layout_member_price;//会员价格

    @ViewInject(id = R.id.activity_dailybenefit_details_layout_the_original_price)
    TextView activity_dailybenefit_details_layout_the_original_price;//原价格

    @ViewInject(id = R.id.activity_dailybenefit_details_layout_webview)
    WebView activity_dailybenefit_details_layout_webview;//WEBVIEW
    /**
     * Item id, read from the "titleName" extra; it is appended to the detail URL and passed to the
     * collect request and the collect click wiring.
     */
    String ID;
    /**
     * Read from the "Visibility" extra and passed next to ID in the same two places.
     */
    String typeId;//类别ID
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailybenefit_details_layout);
        SQDActivityManager.getInstance().addActivity(SQDDailyBenefitDetailsActivtiy.this);
        // If the intent has no extras, getExtras returns null and the resulting exception lands in
        // the empty catch, so urlString, ID and typeId stay null and onCreate carries on.
        try
        {
            Intent intent = getIntent();
            Bundle urlValueBundle = intent.getExtras();
            urlString = urlValueBundle.getString("urlValue");
            ID = urlValueBundle.getString("titleName");
            typeId= urlValueBundle.getString("Visibility");
        } catch (Exception e)
        {
        }
        // Gathers every view the detail response fills, so asynGet gets them as one argument
        // instead of nine.
        SQDDailyBenefitParameters sqdDailyBenefitParameters = new SQDDailyBenefitParameters();
        sqdDailyBenefitParameters.setActivity_dailybenefit_details_layout_check_original_button(activity_dailybenefit_details_layout_check_original_button);//查看原文
        sqdDailyBenefitParameters.setActivity_dailybenefit_details_layout_desc_title(activity_dailybenefit_details_layout_desc_title);//简介
        sqdDailyBenefitParameters.setActivity_dailybenefit_details_layout_img(activity_dailybenefit_details_layout_img);//顶部图片
        sqdDailyBenefitParameters.setActivity_dailybenefit_details_layout_member_price(activity_dailybenefit_details_layout_member_price);//会员价
        sqdDailyBenefitParameters.setActivity_dailybenefit_details_layout_price_time(activity_dailybenefit_details_layout_price_time);//时间
        sqdDailyBenefitParameters.setActivity_dailybenefit_details_layout_Source(activity_dailybenefit_details_layout_Source);//来源
        sqdDailyBenefitParameters.setActivity_dailybenefit_details_layout_the_original_price(activity_dailybenefit_details_layout_the_original_price);//原价
        sqdDailyBenefitParameters.setActivity_dailybenefit_details_layout_title(activity_dailybenefit_details_layout_title);//title
        sqdDailyBenefitParameters.setActivity_dailybenefit_details_layout_webview(activity_dailybenefit_details_layout_webview);//webview
        SQDApplication app = (SQDApplication) getApplicationContext();
        // The id is joined straight after the interface prefix; for ID "15" the URL is the prefix,
        // then 15&squuid= and the device UUID, and a null ID becomes the text "null".
        String InterFaceString = SQDInterFaceConstant.sQDDailyBenefitDetailsInterface + ID + "&squuid=" + app.getSQDUUID(
                SQDDailyBenefitDetailsActivtiy.this);//接口
        // Any non-empty push value selects this branch.
        if (!SQDConstant.UmengPushValue.equals(""))
        {
            //推送过来的值
            activity_dailybenefit_details_layout_check_original_Collect.setVisibility(View.GONE);
            activity_dailybenefit_details_layout_check_original_Share.setVisibility(View.GONE);
            SQDHttpUtils.asynGet(SQDDailyBenefitDetailsActivtiy.this, SQDConstant.UmengPushUrlValue, sqdDailyBenefitParameters);
            // asynGet already holds the URL string, so clearing the static afterwards does not
            // change this request; it only keeps a later pass through this branch from requesting
            // the same pushed URL again.
            SQDConstant.UmengPushUrlValue="";
        } else
        {
            //正常值
            activity_dailybenefit_details_layout_check_original_Collect.setVisibility(View.VISIBLE);
            activity_dailybenefit_details_layout_check_original_Share.setVisibility(View.VISIBLE);
            SQDHttpUtils.asynGet(SQDDailyBenefitDetailsActivtiy.this, InterFaceString, sqdDailyBenefitParameters);
            // Only the normal branch makes this second call, which matches the collect image being
            // visible only here.
            SQDHttpUtils.asynGet(activity_dailybenefit_details_layout_check_original_Collect,this, ID,typeId);
        }

        // The listener class is named by a plain string, so renaming or moving it is not caught at
        // compile time. The instance is not kept, so all its wiring happens inside the
        // constructor.
        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_dailybenefit_details_layout_check_original_back,SQDDailyBenefitDetailsActivtiy.this);

        // Same wiring for the collect image, with ID and typeId passed as well.
        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_dailybenefit_details_layout_check_original_Collect,ID,typeId,SQDDailyBenefitDetailsActivtiy.this);

        activity_dailybenefit_details_layout_check_original_Share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new share helper is created on every click, so no share state carries over
                // between clicks.
                new SQDUmengShareLogical(SQDDailyBenefitDetailsActivtiy.this).setRule("20");
            }
        });

    }
}
