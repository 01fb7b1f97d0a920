/*
 * Builds one row of the home-page list: the constructor takes the row index, a holder of the row's
 * views and the whole home-page model, then picks what that index shows. The choices are
 * footprints, the button grid, a notice, an ad pager, a "今日头条" or "每日惠" heading, a headline item
 * or a daily-benefit item, decided by the notice and ad result strings and the list sizes. Each
 * display method hides every section of the shared row layout except its own, then fills it. Rows
 * share state through the application object: maps keyed by position, the first news index and a
 * notice offset. A row reads offsets that earlier, lower rows wrote, so the result depends on
 * those rows having been bound first.
 */
package com.selravel.smartqingdao.logical;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.RMReconnNewsListActivity;
import com.selravel.smartqingdao.SQDDailyBenefitActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDHomePageADTwoModel;
import com.selravel.smartqingdao.models.SQDHomePageAllModel;
import com.selravel.smartqingdao.models.SQDHomePageColumnTwoModel;
import com.selravel.smartqingdao.models.SQDHomePageNoticeTwoModel;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;
import com.selravel.smartqingdao.parameters.SQDHomePageAdapterParameters;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.ConvertTools;
import com.selravel.smartqingdao.views.SQDScrollViewPagerInit;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All work happens in the constructor, so one instance is created for each binding of a row;
 * nothing here is meant to be called again later.
 */
public class SQDHomePageAdapterLogical {
    //主页adapter
    SQDHomePageAdapterParameters parameters;

    //判断位置
    int position = 0;
    /**
     * Whole home-page response; the button row may append an entry to its column list, so it is
     * changed, not only read.
     */
    SQDHomePageAllModel oneLayerModel;
    /**
     * Used to reach the application object, to read SharedPreferences and to start activities from
     * click listeners.
     */
    Context contex;
    /**
     * Holds the state shared between rows; several methods fetch it again from the context before
     * use.
     */
    SQDApplication app;

    /**
     * The ad method allocates these with room for exactly seven entries each.
     */
    protected String[] adViewPagerImageUrls;
    protected String[] viewPagertitle;
    protected String[] adViewPagertitle;
    protected String[] viewPagerLink;
    protected String[] adViewPagerLink;


    private static final String TAG = "HomePageAdapter";

    //每日惠、新闻列表的起始位置
    int displaySpecialPosition;
    /**
     * Index of the first headline row: 5 when notice and ad both succeed, 4 when one of them does,
     * 3 otherwise.
     */
    int displayNewsPosition;
    //新闻列表位置偏移量
    int noticePosition = 0;

    /**
     * Construction renders straight away, so the views in parameters are already changed when this
     * returns.
     */
    public SQDHomePageAdapterLogical(SQDHomePageAdapterParameters parameters, int position,
                                     SQDHomePageAllModel oneLayerModel, Context contex)
    {
        this.parameters = parameters;
        this.position = position;
        this.oneLayerModel = oneLayerModel;
        this.contex = contex;
        // Must run after the fields above are set, because every display path reads them.
        SQDHomePageAdapterDisPlay();
    }

    /**
     * 主页数据展示
     */
    private void SQDHomePageAdapterDisPlay()
    {
        // Fetched first because both offsets below come from it.
        app = (SQDApplication) contex
                .getApplicationContext();
        // Value left by the last headline row bound; only the daily-benefit row uses it without
        // recomputing it.
        displayNewsPosition = app.getDisplayNewsPosition();
        // The offset pulls the end of the headline block and everything after it upwards. Example:
        // with 10 headlines and offset 0, headlines fill 5..14, the daily-benefit heading is 15
        // and items start at 16. With offset 2, headlines end at 12 and the heading is 13.
        noticePosition = app.getNoticePosition();

        // Position 0 is always the footprints row.
        if(position == 0)
        {
            // Every branch records its row kind under the position, so other code can look up what
            // a row shows.
            app.getHomePagePositionHashMap().put(position, "我的足迹");
            //足迹暂放第一位
            DisPlayListview_homepage_layout_homepage_myfootprints_layout(parameters);
        }
        else if(position == 1)
        {
            // The divider follows the same rule as the footprints row, shown only when the
            // footprint list is non-empty.
            if(app.getMyFootPrintList().size() != 0)
            {
                parameters.getListview_subscribe_item_line().setVisibility(View.VISIBLE);
            }
            else
            {
                parameters.getListview_subscribe_item_line().setVisibility(View.GONE);
            }
            // Position 1 is always the button grid.
            app.getHomePagePositionHashMap().put(position, "主页按钮");
            //显示按钮
            DisPlayListview_homepage_button_layout(parameters, oneLayerModel);
        }
        else if(position == 2)
        {
            //顶部线条
            parameters.getListview_subscribe_item_line().setVisibility(View.VISIBLE);
            //首先判断公告是否存在
            if (oneLayerModel.getNotice().getResult().equals("success"))
            {
                // Notice wins position 2 whenever it succeeded, whatever the ad result.
                app.getHomePagePositionHashMap().put(position, "公告");
                //显示公告
                DisPlayListview_homepage_notice_RelativeLayout(parameters, oneLayerModel);
                // Keeps the notice model for this position alongside its label.
                app.getHomePageNoticeHashMap().put(position, oneLayerModel.getNotice());
            }
            else if (oneLayerModel.getNotice().getResult()
                    .equals("error")
                    && oneLayerModel.getAd().getResult().equals("success"))
            {
                //显示广告
                app.getHomePagePositionHashMap().put(position, "广告");
                // Ad takes position 2 only when the notice explicitly failed; otherwise the news
                // heading moves up to this slot.
                DisPlayListview_homepage_Listview_viewpager_layout(parameters,
                        oneLayerModel);
            }
            else
            {
                // Reached when both failed, or when the notice result is neither value; the
                // heading then sits at 2 and headlines begin at 3.
                app.getHomePagePositionHashMap().put(position, "今日头条标题");
                
                //显示头条标题
                showNewsTag(parameters);
            }
        }
        else if(position == 3)
        {
            //顶部线条
            parameters.getListview_subscribe_item_line().setVisibility(View.VISIBLE);
            // 首先判断广告和公告
            if (oneLayerModel.getAd().getResult().equals("success")
                    && oneLayerModel.getNotice().getResult()
                    .equals("success"))
            {
                //显示广告
                app.getHomePagePositionHashMap().put(position, "广告");
                // With both present, notice is at 2 and ad at 3, pushing the heading to 4.
                DisPlayListview_homepage_Listview_viewpager_layout(parameters,
                        oneLayerModel);

            }
            else if (oneLayerModel.getAd().getResult()
                    .equals("error")
                    && oneLayerModel.getNotice().getResult()
                    .equals("error"))
            {
                //显示头条列表
                DisPlayListview_subscribe_news_layout(parameters, oneLayerModel);
                // Headline rows start at 3 in this case, so the block ends two rows earlier than
                // the base formula; offset 2 records that for later rows.
                app.getHomePagePositionHashMap().put(position, "新闻列表");
                noticePosition = 2;
                // Written to the application so later positions read it in their constructor.
                app.setNoticePosition(noticePosition);
            }
            else if (oneLayerModel.getAd().getResult()
                    .equals("success")
                    && oneLayerModel.getNotice().getResult()
                    .equals("error"))
            {
                // Ad already took position 2 here, so the heading follows at 3.
                app.getHomePagePositionHashMap().put(position, "今日头条标题");
                //显示头条标题
                showNewsTag(parameters);
            }
            else if (oneLayerModel.getAd().getResult()
                    .equals("error")
                    && oneLayerModel.getNotice().getResult()
                    .equals("success"))
            {
                // Notice already took position 2 here, so the heading follows at 3.
                app.getHomePagePositionHashMap().put(position, "今日头条标题");
                //显示头条标题
                showNewsTag(parameters);
            }

        }
        else if(position == 4)
        {
            //顶部线条
            parameters.getListview_subscribe_item_line().setVisibility(View.VISIBLE);
            //首先判断广告和公告
            if (oneLayerModel.getAd().getResult().equals("success")
                    && oneLayerModel.getNotice().getResult()
                    .equals("success"))
            {
                //显示头条标题
                app.getHomePagePositionHashMap().put(position, "今日头条标题");
                // Both notice and ad occupy 2 and 3, so the heading lands at 4 and headlines start
                // at 5.
                showNewsTag(parameters);
                // No shift is needed here; the reset clears any offset left by an earlier binding.
                noticePosition = 0;
                app.setNoticePosition(noticePosition);
            }
            else
            {
                //显示头条列表
                DisPlayListview_subscribe_news_layout(parameters, oneLayerModel);
                // In the remaining cases position 4 is already a headline row: index 0 when
                // exactly one of notice or ad succeeded, index 1 when both failed.
                app.getHomePagePositionHashMap().put(position, "新闻列表");

                // When exactly one of notice or ad succeeded, one of these branches sets offset 1,
                // since headlines start at 4. When both failed, the offset of 2 from position 3 is
                // kept because none of them match.
                if (app.getNoticePosition() == 0)
                {
                    noticePosition = 1;
                    app.setNoticePosition(noticePosition);
                }
                else if (app.getNoticePosition() != 0
                        && oneLayerModel.getAd().getResult()
                        .equals("success"))
                {
                    noticePosition = 1;
                    app.setNoticePosition(noticePosition);
                }
                else if (app.getNoticePosition() != 0
                        && oneLayerModel.getNotice().getResult()
                        .equals("success"))
                {
                    noticePosition = 1;
                    app.setNoticePosition(noticePosition);
                }
            }
        }
        else if(position >= 5
                && position < oneLayerModel.getHeadline().getLists().size() + 5 - noticePosition)
        {
            //显示头条列表
            parameters.getListview_subscribe_item_line().setVisibility(View.VISIBLE);
            // Headline rows at positions below 5 were handled above; this covers the rest of the
            // block.
            app.getHomePagePositionHashMap().put(position, "新闻列表");
            DisPlayListview_subscribe_news_layout(parameters, oneLayerModel);
        }
        else if(position == oneLayerModel.getHeadline().getLists().size() + 5 - noticePosition)
        {
            //每日惠列表标题
            parameters.getListview_subscribe_item_line().setVisibility(View.VISIBLE);
            // Exactly one position, right after the last headline, shows the daily-benefit
            // heading.
            app.getHomePagePositionHashMap().put(position, "每日惠标题");
            mrhTag(parameters);
        }
        else if(position >= oneLayerModel.getHeadline().getLists().size() + 5 - noticePosition + 1
                && position < oneLayerModel.getHeadline().getLists().size() + 5 - noticePosition + 1 + oneLayerModel.getSpecial().getLists().size())
        {
            //显示每日惠布局
            parameters.getListview_subscribe_item_line().setVisibility(View.VISIBLE);
            // The next special-list-size positions are daily-benefit items. Example: 10 headlines,
            // offset 0 and 3 specials give items at 16, 17 and 18.
            app.getHomePagePositionHashMap().put(position, "每日惠布局");
            Listview_subscribe_product_RelativeLayout(parameters, oneLayerModel);
        }
    }

    /**
     * 显示我的足迹按钮
     */
    private void DisPlayListview_homepage_layout_homepage_myfootprints_layout(
            SQDHomePageAdapterParameters parameters)
    {

        // Fetched here too because getUserData reads the footprint list from it.
        app = (SQDApplication) contex
                .getApplicationContext();

        // Runs before the visibility check because, with an empty footprint list, it may refill
        // the list from saved preferences and so make the row visible.
        getUserData();
        // 执行其他的显示
        parameters.getListview_subscribe_item_daily_benefits_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_daily_benefits_position_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_more_layout().setVisibility(View.GONE);

        // Row and divider are shown only when there is at least one footprint after the restore
        // above.
        if(app.getMyFootPrintList().size() != 0)
        {
            parameters.getListview_subscribe_item_line().setVisibility(View.VISIBLE);
            parameters.getListview_homepage_layout_homepage_myfootprints_layout().setVisibility(View.VISIBLE);
        }
        else
        {
            parameters.getListview_subscribe_item_line().setVisibility(View.GONE);
            parameters.getListview_homepage_layout_homepage_myfootprints_layout().setVisibility(View.GONE);
        }
        // The remaining sections belong to other row kinds and must be hidden in this row.
        parameters.getListview_homepage_button_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_layout_notice_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_viewpager_layout().setVisibility(View.GONE);
        parameters.getListview_subscribe_interval_item_LinearLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_one_item_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_item_layout().setVisibility(View.GONE);


    }

    /**
     * 显示按钮
     * 
     * @param parameters
     * @param oneLayerModel
     */
    private void DisPlayListview_homepage_button_layout(
            SQDHomePageAdapterParameters parameters,
            SQDHomePageAllModel oneLayerModel)
    {
        // 执行其他的显示
        parameters.getListview_subscribe_item_daily_benefits_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_daily_benefits_position_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_more_layout().setVisibility(View.GONE);

        parameters.getListview_homepage_layout_homepage_myfootprints_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_button_layout().setVisibility(View.VISIBLE);
        parameters.getListview_homepage_layout_notice_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_viewpager_layout().setVisibility(View.GONE);
        parameters.getListview_subscribe_interval_item_LinearLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_one_item_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_item_layout().setVisibility(View.GONE);
        // Empty string means no "更多" column was found; "1" means one was.
        String ifhasMore = "";
        // Scans the whole column list for an entry named "更多".
        for (int i = 0; i < oneLayerModel.getColumn().getLists().size(); i++)
        {
            if (oneLayerModel.getColumn().getLists().get(i).getColumnname()
                    .equals("更多"))
            {
                ifhasMore = "1";
            }
        }
        //没有"更多"按钮时补上一个
        if (ifhasMore.equals(""))
        {
            // A synthetic "更多" column is appended to the model's own list. A later binding of the
            // same model finds it and does not add a second one.
            SQDHomePageColumnTwoModel determineResult = new SQDHomePageColumnTwoModel();
            determineResult.setColumnname("更多");
            determineResult.setGroupurl("smartqd://more");
            determineResult.setTypeid("1001001");
            determineResult
                    .setIcon("http://static.app-server.example:82/img/more.png");
            determineResult.setUrl("smartqd://more");
            // The list grows by one here; the display loop below counts the new entry.
            oneLayerModel.getColumn().getLists().add(determineResult);
        }

        // Only indices 0..7 map to the eight button slots; extra columns are ignored and slots
        // beyond the list size keep their previous content. Example: 5 columns plus the added "更多"
        // fill slots One to Six, with "更多" in slot Six using its URL icon.
        for (int i = 0; i < oneLayerModel.getColumn().getLists().size(); i++)
        {
            if (i == 0)
            {
                SQDConstant.finalBitmap.display(parameters
                        .getListview_button_layout_One_ImageView(), oneLayerModel
                        .getColumn().getLists().get(i).getIcon());
                parameters.getListview_button_layout_One_TextView().setText(
                        oneLayerModel.getColumn().getLists().get(i)
                                .getColumnname());
            }
            else if (i == 1)
            {
                SQDConstant.finalBitmap.display(parameters
                        .getListview_button_layout_Two_ImageView(), oneLayerModel
                        .getColumn().getLists().get(i).getIcon());
                parameters.getListview_button_layout_Two_TextView().setText(
                        oneLayerModel.getColumn().getLists().get(i)
                                .getColumnname());
            }
            else if (i == 2)
            {
                SQDConstant.finalBitmap.display(parameters
                        .getListview_button_layout_Three_ImageView(), oneLayerModel
                        .getColumn().getLists().get(i).getIcon());
                parameters.getListview_button_layout_Three_TextView().setText(
                        oneLayerModel.getColumn().getLists().get(i)
                                .getColumnname());
            }
            else if (i == 3)
            {
                SQDConstant.finalBitmap.display(parameters
                        .getListview_button_layout_Four_ImageView(), oneLayerModel
                        .getColumn().getLists().get(i).getIcon());
                parameters.getListview_button_layout_Four_TextView().setText(
                        oneLayerModel.getColumn().getLists().get(i)
                                .getColumnname());
            }
            else if (i == 4)
            {
                SQDConstant.finalBitmap.display(parameters
                        .getListview_button_layout_Five_ImageView(), oneLayerModel
                        .getColumn().getLists().get(i).getIcon());
                parameters.getListview_button_layout_Five_TextView().setText(
                        oneLayerModel.getColumn().getLists().get(i)
                                .getColumnname());
            }
            else if (i == 5)
            {
                SQDConstant.finalBitmap.display(parameters
                        .getListview_button_layout_Six_ImageView(), oneLayerModel
                        .getColumn().getLists().get(i).getIcon());
                parameters.getListview_button_layout_Six_TextView().setText(
                        oneLayerModel.getColumn().getLists().get(i)
                                .getColumnname());
            }
            else if (i == 6)
            {
                SQDConstant.finalBitmap.display(parameters
                        .getListview_button_layout_Seven_ImageView(), oneLayerModel
                        .getColumn().getLists().get(i).getIcon());
                parameters.getListview_button_layout_Seven_TextView().setText(
                        oneLayerModel.getColumn().getLists().get(i)
                                .getColumnname());
            }
            else if (i == 7)
            {
                // The eighth slot takes a local drawable instead of the column's icon URL,
                // whatever column sits at index 7.
                parameters.getListview_button_layout_Eight_ImageView()
                        .setImageResource(R.drawable.icon_more);
                parameters.getListview_button_layout_Eight_TextView()
                        .setText(
                                oneLayerModel.getColumn().getLists().get(i)
                                        .getColumnname());
            }
        }

    }

    /**
     * 显示公告
     * 
     * @param parameters
     * @param oneLayerModel
     */
    private void DisPlayListview_homepage_notice_RelativeLayout(
            SQDHomePageAdapterParameters parameters,
            SQDHomePageAllModel oneLayerModel)
    {
        parameters.getListview_subscribe_item_daily_benefits_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_daily_benefits_position_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_more_layout().setVisibility(View.GONE);

        parameters.getListview_homepage_layout_homepage_myfootprints_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_button_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_layout_notice_RelativeLayout().setVisibility(View.VISIBLE);
        parameters.getListview_viewpager_layout().setVisibility(View.GONE);
        parameters.getListview_subscribe_interval_item_LinearLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_one_item_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_item_layout().setVisibility(View.GONE);


        // Only the first notice is shown; an empty notice list would throw
        // IndexOutOfBoundsException here.
        parameters.getListview_homepage_layout_notice_TextView().setText(
                "公告:"
                        + oneLayerModel.getNotice().getLists().get(0)
                                .getTitle());
        // Needed because this method can run without the footprints path having set app.
        app = (SQDApplication) contex
                .getApplicationContext();
        // The first notice's URL is stored under "notice" in the application map for use outside
        // this row.
        app.getMap().put(
                "notice",
                oneLayerModel.getNotice().getLists().get(0)
                .getUrl());
    }

    /**
     * 显示广告
     * 
     * @param parameters
     * @param oneLayerModel
     */
    private void DisPlayListview_homepage_Listview_viewpager_layout(
            SQDHomePageAdapterParameters parameters,
            SQDHomePageAllModel oneLayerModel)
    {
        parameters.getListview_subscribe_item_daily_benefits_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_daily_benefits_position_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_more_layout().setVisibility(View.GONE);

        parameters.getListview_homepage_layout_homepage_myfootprints_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_button_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_layout_notice_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_viewpager_layout().setVisibility(View.VISIBLE);
        parameters.getListview_subscribe_interval_item_LinearLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_one_item_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_item_layout().setVisibility(View.GONE);

        // New arrays on each binding, sized seven; an ad list longer than seven throws
        // ArrayIndexOutOfBoundsException in the loop below.
        adViewPagerImageUrls = new String[7];
        adViewPagertitle = new String[7];
        adViewPagerLink = new String[7];
        // Copies each ad's picture URL and link into the matching slot; unused slots stay null.
        for (int i = 0; i < oneLayerModel.getAd().getLists().size(); i++)
        {
            adViewPagerImageUrls[i] = oneLayerModel.getAd().getLists().get(i)
                    .getPicurl();
            adViewPagerLink[i] = oneLayerModel.getAd().getLists().get(i)
                    .getUrl();
        }

        // The real ad count is passed alongside the seven-slot arrays, together with the pager,
        // dot, title and count views from the row.
        new SQDScrollViewPagerInit(parameters.getContext(),
                parameters.getListview_viewpager_include_viewpager_poster_pager(), adViewPagerImageUrls,
                adViewPagertitle, adViewPagerLink,
                oneLayerModel.getAd().getLists().size(),
                parameters.getListview_viewpager_include_viewpager_points(), parameters.getListview_viewpager_include_viewpager_title(),
                parameters.getListview_viewpager_include_viewpager_count(),
                true);

        // The pager view itself is made visible once the pager setup has been created.
        parameters.getListview_viewpager_include_viewpager_poster_pager().setVisibility(View.VISIBLE);
    }

    /**
     * 显示今日头条标题
     * 
     * @param parameters
     */
    private void showNewsTag(SQDHomePageAdapterParameters parameters)
    {
        // 执行其他的显示
        parameters.getListview_subscribe_item_daily_benefits_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_daily_benefits_position_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_more_layout().setVisibility(View.GONE);

        parameters.getListview_homepage_layout_homepage_myfootprints_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_button_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_layout_notice_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_viewpager_layout().setVisibility(View.GONE);
        parameters.getListview_subscribe_interval_item_LinearLayout().setVisibility(View.VISIBLE);
        parameters.getListview_subscribe_one_item_RelativeLayout().setVisibility(View.VISIBLE);
        // The heading row is reused for both "今日头条" and "每日惠", so its text is set on every bind.
        parameters.getListview_subscribe_one_item_TextView().setText("今日头条");
        parameters.getListview_subscribe_one_item_refreshtime_TextView().setVisibility(View.VISIBLE);
        parameters.getListview_subscribe_item_layout().setVisibility(View.GONE);
        // The side text view, shown as a time label elsewhere, acts here as a "更多" link.
        parameters.getListview_subscribe_one_item_refreshtime_TextView().setText(
                "更多");
        // A new listener replaces the old one on each bind; a tap opens the full news list
        // activity.
        parameters.getListview_subscribe_one_item_refreshtime_TextView().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        contex.startActivity(new Intent(
                                contex,
                                RMReconnNewsListActivity.class));

                    }
                });

    }

    /**
     * 显示头条数据
     * 
     * @param parameters
     * @param oneLayerModel
     */
    private void DisPlayListview_subscribe_news_layout(
            SQDHomePageAdapterParameters parameters,
            SQDHomePageAllModel oneLayerModel)
    {
        parameters.getListview_subscribe_item_daily_benefits_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_daily_benefits_position_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_more_layout().setVisibility(View.GONE);

        parameters.getListview_homepage_layout_homepage_myfootprints_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_button_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_layout_notice_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_viewpager_layout().setVisibility(View.GONE);
        parameters.getListview_subscribe_interval_item_LinearLayout().setVisibility(View.VISIBLE);
        parameters.getListview_subscribe_one_item_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_item_layout().setVisibility(View.VISIBLE);


        //新闻列表起始位置取决于公告和广告是否存在
        if (oneLayerModel.getNotice().getResult().equals("success")
                && oneLayerModel.getAd().getResult().equals("success"))
        {
            displayNewsPosition = 5;
            app = (SQDApplication) contex
                    .getApplicationContext();
            // Saved so the daily-benefit rows, which do not recompute it, can place their block
            // after the headlines.
            app.setDisplayNewsPosition(displayNewsPosition);
        }
        else if (oneLayerModel.getNotice().getResult().equals("error")
                && oneLayerModel.getAd().getResult().equals("success")
                || oneLayerModel.getNotice().getResult().equals("success")
                && oneLayerModel.getAd().getResult().equals("error"))
        {
            displayNewsPosition = 4;
            app = (SQDApplication) contex
                    .getApplicationContext();
            app.setDisplayNewsPosition(displayNewsPosition);
        }
        else
        {
            displayNewsPosition = 3;
            app = (SQDApplication) contex
                    .getApplicationContext();
            app.setDisplayNewsPosition(displayNewsPosition);
        }

        // Index is position minus the first headline index. Example: both succeed, so the first
        // index is 5, and position 7 maps to headline 2.
        app.getHomePageHeadLineHashMap().put(
                this.position,
                oneLayerModel
                        .getHeadline().getLists().get(position
                                - displayNewsPosition));

        // The same index is read again for each field below; a position past the list end throws
        // IndexOutOfBoundsException.
        String time = oneLayerModel.getHeadline().getLists()
                .get(position - displayNewsPosition).getCreatetime();
        Date date = new Date(ConvertTools.getLong(time));
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        // The time view receives the createtime string as it came from the model.
        parameters.getListview_local_item_news_times().setText(time);

        parameters.getListview_subscribe_item_title().setText(
                oneLayerModel.getHeadline().getLists()
                        .get(position - displayNewsPosition).getTitle());

        // Headline rows never show the description line.
        parameters.getListview_subscribe_item_desc_title().setVisibility(View.GONE);

        String imageUrl = oneLayerModel.getHeadline().getLists()
                .get(position - displayNewsPosition).getPicurl();

        // Null or empty picture URLs hide the image instead of loading it, so a reused row does
        // not keep an old picture.
        if (imageUrl != null && !imageUrl.isEmpty())
        {
            parameters.getListview_subscribe_item_img().setVisibility(View.VISIBLE);
            SQDConstant.finalBitmap.display(
                    parameters.getListview_subscribe_item_img(), imageUrl);
        }
        else
        {
            parameters.getListview_subscribe_item_img().setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the news "more" section and hides every other section of the row layout.
     */
    private void Listview_local_item_news_more_layout(
            SQDHomePageAdapterParameters parameters)
    {
        parameters.getListview_subscribe_item_daily_benefits_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_daily_benefits_position_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_more_layout().setVisibility(View.VISIBLE);

        parameters.getListview_homepage_layout_homepage_myfootprints_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_button_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_layout_notice_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_viewpager_layout().setVisibility(View.GONE);
        parameters.getListview_subscribe_interval_item_LinearLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_one_item_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_item_layout().setVisibility(View.GONE);

    }

    /**
     * 每日惠标题
     * 
     * @param parameters
     */
    private void mrhTag(SQDHomePageAdapterParameters parameters)
    {
        // 执行其他的显示
        parameters.getListview_subscribe_item_daily_benefits_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_daily_benefits_position_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_more_layout().setVisibility(View.GONE);

        parameters.getListview_homepage_layout_homepage_myfootprints_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_button_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_layout_notice_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_viewpager_layout().setVisibility(View.GONE);
        parameters.getListview_subscribe_interval_item_LinearLayout().setVisibility(View.VISIBLE);
        parameters.getListview_subscribe_one_item_RelativeLayout().setVisibility(View.VISIBLE);
        // Same heading layout as the news heading, relabelled "每日惠".
        parameters.getListview_subscribe_one_item_TextView().setText(
                "每日惠");
        parameters.getListview_subscribe_one_item_refreshtime_TextView().setVisibility(View.VISIBLE);
        parameters.getListview_subscribe_item_layout().setVisibility(View.GONE);
        parameters.getListview_subscribe_one_item_refreshtime_TextView().setText(
                "更多");
        // A tap opens the daily-benefit activity through the jump helper rather than a direct
        // startActivity call.
        parameters
                .getListview_subscribe_one_item_refreshtime_TextView().setOnClickListener(
                        new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {
                                SQDActivityJumpLogical
                                        .doActivity(
                                                contex,
                                                SQDDailyBenefitActivity.class);
                            }
                        });
    }

    /**
     * 显示每日惠布局
     * 
     * @param parameters
     * @param oneLayerModel
     */
    private void Listview_subscribe_product_RelativeLayout(
            SQDHomePageAdapterParameters parameters,
            SQDHomePageAllModel oneLayerModel)
    {
        // 执行其他的显示
        parameters.getListview_subscribe_item_daily_benefits_layout().setVisibility(View.VISIBLE);
        parameters.getListview_local_item_news_daily_benefits_position_layout().setVisibility(View.GONE);
        parameters.getListview_local_item_news_more_layout().setVisibility(View.GONE);

        parameters.getListview_homepage_layout_homepage_myfootprints_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_button_layout().setVisibility(View.GONE);
        parameters.getListview_homepage_layout_notice_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_viewpager_layout().setVisibility(View.GONE);
        parameters.getListview_subscribe_interval_item_LinearLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_one_item_RelativeLayout().setVisibility(View.GONE);
        parameters.getListview_subscribe_item_layout().setVisibility(View.GONE);

        // Only the strike-through flag is added; the paint's other flags, such as anti-aliasing,
        // stay set.
        parameters.getListview_subscribe_item_daily_benefits_desc_original_price().getPaint()
                .setStrikeThruText(true);
        // The first item sits after the headlines and the heading. Example: first headline index 5
        // and 10 headlines give 16, so position 16 shows special item 0. This uses the stored
        // first headline index, so a headline row must have been bound first for it to be right.
        displaySpecialPosition = displayNewsPosition
                + oneLayerModel.getHeadline().getLists().size() + 1;

        // Keeps the item shown at this position so other code can find it by position.
        app.getHomePageDailyBenefitHashMap().put(this.position,
                oneLayerModel
                        .getSpecial().getLists()
                        .get(position - displaySpecialPosition));

        // The struck-through field holds the normal price and the other field holds the member
        // price.
        parameters.getListview_subscribe_item_daily_benefits_desc_original_price().setText(
                (oneLayerModel.getSpecial().getLists()
                        .get(position - displaySpecialPosition))
                        .getPrice());
        parameters.getListview_subscribe_item_daily_benefits_desc_preferential_price().setText(
                oneLayerModel.getSpecial().getLists()
                        .get(position - displaySpecialPosition)
                        .getMemberprice());

        SQDConstant.finalBitmap.display(parameters
                .getListview_subscribe_item_daily_benefits_img(), oneLayerModel
                .getSpecial().getLists()
                .get(position - displaySpecialPosition)
                .getPicurl());
        parameters.getListview_subscribe_item_daily_benefits_desc_title().setText(
                oneLayerModel.getSpecial().getLists()
                        .get(position - displaySpecialPosition)
                        .getDescription());

        // Titles longer than 11 characters are cut to 11 and followed by "..."; a 15-character
        // title shows its first 11 characters plus "...". A null title throws
        // NullPointerException.
        if (oneLayerModel.getSpecial().getLists()
                .get(position - displaySpecialPosition).getTitle().length() > 11)
        {
            parameters.getListview_subscribe_item_daily_benefits_title().setText(
                    oneLayerModel.getSpecial().getLists()
                            .get(position - displaySpecialPosition)
                            .getTitle().subSequence(0, 11)
                            + "...");
        }
        else
        {
            parameters.getListview_subscribe_item_daily_benefits_title().setText(
                    oneLayerModel.getSpecial().getLists()
                            .get(position - displaySpecialPosition)
                            .getTitle());
        }

        // The distance field shows the item's from value.
        parameters.getListview_subscribe_item_daily_benefits_distance_message().setText(
                oneLayerModel.getSpecial().getLists()
                        .get(position - displaySpecialPosition).getFrom());

    }

    /**
     * Fills the three footprint slots with the newest entries from the application list or, when
     * that list is empty, restores them from SharedPreferences and appends them to the list.
     */
    private void getUserData(){
        // Preferences file read only on the restore path below.
        SharedPreferences userInfo = contex.getSharedPreferences("sqd_myponint_info", Context.MODE_PRIVATE);
        if(app.getMyFootPrintList().size() != 0)
        {
            // Walks from the newest end; the last entry goes to slot One, the second last to Two,
            // the third last to Three. Example: 5 entries put indices 4, 3 and 2 in the slots, and
            // 1 and 0 match no branch.
            for(int i = app.getMyFootPrintList().size() - 1; i >= 0; i--)
            {
                if(i == app.getMyFootPrintList().size() - 1)
                {
                    parameters.getHomepage_myfootprints_layout_myfootprints_contentOne().setText(app.getMyFootPrintList().get(i).getColumnname());
                    // The click handler is attached through the reflection helper, given the
                    // listener class name, the view, the entry's url and its name.
                    new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", parameters.getHomepage_myfootprints_layout_myfootprints_contentOne(),
                            contex, app.getMyFootPrintList().get(i).getUrl(),app.getMyFootPrintList().get(i).getColumnname());
                }
                else if(i == app.getMyFootPrintList().size() - 2)
                {

                    parameters.getHomepage_myfootprints_layout_myfootprints_contentTwo().setText(app.getMyFootPrintList().get(i).getColumnname());
                    new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", parameters.getHomepage_myfootprints_layout_myfootprints_contentTwo(),
                            contex, app.getMyFootPrintList().get(i).getUrl(),app.getMyFootPrintList().get(i).getColumnname());
                }
                else if(i == app.getMyFootPrintList().size() - 3)
                {
                    parameters.getHomepage_myfootprints_layout_myfootprints_contentThree().setText(app.getMyFootPrintList().get(i).getColumnname());
                    new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", parameters.getHomepage_myfootprints_layout_myfootprints_contentThree(),
                            contex, app.getMyFootPrintList().get(i).getUrl(),app.getMyFootPrintList().get(i).getColumnname());
                }
            }

        }
        else
        {
            //从本地保存的足迹中恢复
            for(int i = 3;i > 0;i--)
            {
                // Keys per slot i: "i" holds the name, "ii" the type id and "iii" the url; a slot
                // with an empty saved name is skipped.
                if(i == 1)
                {
                    if(!userInfo.getString(String.valueOf(i), "").equals("")){
                        parameters.getHomepage_myfootprints_layout_myfootprints_contentOne().setText(userInfo.getString(String.valueOf(i),""));
                        SQDServiceColumnModel serviceColumnOne = new SQDServiceColumnModel();
                        serviceColumnOne.setColumnname(userInfo.getString(String.valueOf(i),""));
                        serviceColumnOne.setTypeid(userInfo.getString(String.valueOf(i)+String.valueOf(i),""));
                        serviceColumnOne.setUrl(userInfo.getString(String.valueOf(i)+String.valueOf(i)+String.valueOf(i),""));
                        // Entries are appended in the order 3, 2, 1, so saved entry 1 ends last in
                        // the list. The normal path above then keeps it in slot One on later
                        // binds.
                        app.getMyFootPrintList().add(serviceColumnOne);
                        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", parameters.getHomepage_myfootprints_layout_myfootprints_contentOne(),
                                contex, serviceColumnOne.getUrl(),serviceColumnOne.getColumnname());
                    }
                } if(i == 2)
                {
                    if(!userInfo.getString(String.valueOf(i), "").equals("")){
                        parameters.getHomepage_myfootprints_layout_myfootprints_contentTwo().setText(userInfo.getString(String.valueOf(i),""));
                        SQDServiceColumnModel serviceColumnTwo = new SQDServiceColumnModel();
                        serviceColumnTwo.setColumnname(userInfo.getString(String.valueOf(i),""));
                        serviceColumnTwo.setTypeid(userInfo.getString(String.valueOf(i)+String.valueOf(i),""));
                        serviceColumnTwo.setUrl(userInfo.getString(String.valueOf(i)+String.valueOf(i)+String.valueOf(i),""));
                        app.getMyFootPrintList().add(serviceColumnTwo);
                        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", parameters.getHomepage_myfootprints_layout_myfootprints_contentTwo(),
                                contex, serviceColumnTwo.getUrl(),serviceColumnTwo.getColumnname());
                    }
                }
                // Runs first in the countdown, so saved entry 3 becomes the oldest of the restored
                // entries.
                if(i == 3)
                {
                    if(!userInfo.getString(String.valueOf(i), "").equals("")){
                        parameters.getHomepage_myfootprints_layout_myfootprints_contentThree().setText(userInfo.getString(String.valueOf(i),""));
                        SQDServiceColumnModel serviceColumnThree = new SQDServiceColumnModel();
                        serviceColumnThree.setColumnname(userInfo.getString(String.valueOf(i),""));
                        serviceColumnThree.setTypeid(userInfo.getString(String.valueOf(i)+String.valueOf(i),""));
                        serviceColumnThree.setUrl(userInfo.getString(String.valueOf(i)+String.valueOf(i)+String.valueOf(i),""));
                        // Appending makes the footprint list non-empty, which the caller's
                        // visibility check then sees.
                        app.getMyFootPrintList().add(serviceColumnThree);
                        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", parameters.getHomepage_myfootprints_layout_myfootprints_contentThree(),
                                contex, serviceColumnThree.getUrl(),serviceColumnThree.getColumnname());
                    }
                }
            }
        }
    }

}
