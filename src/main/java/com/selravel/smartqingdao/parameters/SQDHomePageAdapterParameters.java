/*
 * Keeps references to widgets that appear to belong to home-page list rows: text views, image
 * views, layouts, one pager and a Context. They can be stored once and read back later. Each field
 * has a getter that returns it unchanged and a setter that overwrites it. No method checks, copies
 * or combines values, and no field depends on another. Fields start as null, so a getter returns
 * null until its setter has run. A later setter call replaces the earlier reference.
 */
package com.selravel.smartqingdao.parameters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

/**
 * There is no explicit constructor, so the default no-argument one builds an instance with every
 * field null. The fields have no access modifier, so code in the same package can read or write
 * them directly without the accessors. Any logic later added to an accessor would not apply to
 * such direct access.
 */
public class SQDHomePageAdapterParameters {

    /**
     * Nothing keeps the two title TextViews distinct. Passing the same view to both setters makes
     * both getters return that one view.
     */
    TextView listview_subscribe_item_desc_title;//简介（标题）

    /**
     * Paired with the description title above only by name. The class never reads one field when
     * the other is set.
     */
    TextView listview_subscribe_item_title;

    /**
     * The only field that is not a view. It is held by reference, so the Context stays reachable
     * for as long as this object is.
     */
    Context context;

    /**
     * The image and layout slots for this group are separate fields. Setting the layout does not
     * find or fill the ImageView or the TextViews inside it; each must be passed to its own
     * setter.
     */
    ImageView listview_subscribe_item_img;

    RelativeLayout listview_subscribe_item_layout;

    /**
     * One of three fields sharing the one_item prefix: a TextView, an ImageView and a
     * RelativeLayout. A refresh-time TextView declared further down shares the prefix, but the
     * class links none of them.
     */
    TextView listview_subscribe_one_item_TextView;

    ImageView listview_subscribe_one_item_ImageView;

    /**
     * Typed as RelativeLayout, so its setter accepts only a RelativeLayout or a subclass. A
     * LinearLayout from the layout file could not be stored here without changing the field and
     * both accessors.
     */
    RelativeLayout listview_subscribe_one_item_RelativeLayout;

    /**
     * Declared as LinearLayout, unlike most layout fields here. Changing the container type in the
     * layout means changing this field, its getter and its setter together.
     */
    LinearLayout listview_subscribe_interval_item_LinearLayout;//间距LinearLayout

    /**
     * This is the only field whose type comes from outside the Android framework. Its getter and
     * setter use the same WalkCloudsViewPager type, so replacing it with another pager class means
     * editing the import, this field and both accessors at once.
     */
    WalkCloudsViewPager listview_viewpager_include_viewpager_poster_pager;//广告条的ViewPager

    /**
     * Only the container is kept. Adding, removing or restyling child views inside it is done by
     * whoever holds the reference, since this class has no method that touches children.
     */
    LinearLayout listview_viewpager_include_viewpager_points;//广告条中移动点的设置

    TextView listview_viewpager_include_viewpager_title;//图片的说明

    /**
     * The count and title TextViews are separate fields. Updating the text of one through its
     * reference leaves the other unchanged.
     */
    TextView listview_viewpager_include_viewpager_count;//计数

    /**
     * The outer layout is held apart from the pager, points, title and count inside it. Hiding or
     * replacing this layout does not clear or update those inner references, which keep pointing
     * at their old views.
     */
    RelativeLayout listview_viewpager_layout;//ListView的ItemView的包含整个导航条的RelativeLayout

    /**
     * The notice background and notice text are two independent fields. Setting one never sets the
     * other, so code that uses both must call both setters.
     */
    RelativeLayout listview_homepage_layout_notice_RelativeLayout;//首页广告（公告）背景

    TextView listview_homepage_layout_notice_TextView;//首页广告（公告）内容

    /**
     * There are eight TextViews numbered One to Eight, with eight ImageViews of the same numbers
     * declared after them. The number in each name is the only link between a text and an image.
     * Code that pairs them must match names, for example Three_TextView with Three_ImageView.
     */
    TextView listview_button_layout_One_TextView;

    TextView listview_button_layout_Two_TextView;

    TextView listview_button_layout_Three_TextView;

    TextView listview_button_layout_Four_TextView;

    TextView listview_button_layout_Five_TextView;

    TextView listview_button_layout_Six_TextView;

    TextView listview_button_layout_Seven_TextView;

    TextView listview_button_layout_Eight_TextView;

    /**
     * The ImageView accessors further down come before the TextView ones, the reverse of the field
     * order. The order of members has no effect on behaviour.
     */
    ImageView listview_button_layout_One_ImageView;

    ImageView listview_button_layout_Two_ImageView;

    ImageView listview_button_layout_Three_ImageView;

    ImageView listview_button_layout_Four_ImageView;

    ImageView listview_button_layout_Five_ImageView;

    ImageView listview_button_layout_Six_ImageView;

    ImageView listview_button_layout_Seven_ImageView;

    ImageView listview_button_layout_Eight_ImageView;

    /**
     * A LinearLayout kept alongside the sixteen button views. The class does not record whether
     * those views are children of it, and setting it leaves them untouched.
     */
    LinearLayout listview_homepage_button_layout;

    /**
     * First of five TextViews in the myfootprints group: one item view and four content views
     * numbered One to Four. Their enclosing RelativeLayout is declared after them and is set on
     * its own.
     */
    TextView homepage_myfootprints_layout_myfootprints_item;

    TextView homepage_myfootprints_layout_myfootprints_contentOne;

    TextView homepage_myfootprints_layout_myfootprints_contentTwo;

    TextView homepage_myfootprints_layout_myfootprints_contentThree;

    TextView homepage_myfootprints_layout_myfootprints_contentFour;

    /**
     * Holding this layout does not give access to the footprint TextViews. They must still be set
     * and read through their own accessors.
     */
    RelativeLayout listview_homepage_layout_homepage_myfootprints_layout;

    /**
     * The news type and times TextViews and the more layout form a group only by name. None of
     * their accessors reads or writes any other field.
     */
    TextView listview_local_item_news_type;

    TextView listview_local_item_news_times;

    RelativeLayout listview_local_item_news_more_layout;

    /**
     * Shares the one_item prefix with the earlier TextView, ImageView and RelativeLayout. It is
     * declared apart from them, and no method connects it to them.
     */
    TextView listview_subscribe_one_item_refreshtime_TextView;

    /**
     * This layout and the daily-benefits layout declared next are separate fields. Setting one
     * leaves the other null until its own setter is called.
     */
    RelativeLayout listview_local_item_news_daily_benefits_position_layout;

    //每日优惠
    RelativeLayout listview_subscribe_item_daily_benefits_layout;//每日优惠整个ItemView的RelativeLayout

    /**
     * One of the daily-benefits views. The whole-item layout declared just above holds no link to
     * these fields, so setting that layout does not fill the image, title, distance or price
     * fields.
     */
    ImageView listview_subscribe_item_daily_benefits_img;//每日优惠的图标

    TextView listview_subscribe_item_daily_benefits_title;//每日优惠的标题

    /**
     * Only the TextView is stored here, not the distance value. Any figure shown must be written
     * into the view through the returned reference.
     */
    TextView listview_subscribe_item_daily_benefits_distance_message;//每日优惠（离自己多远）的距离信息

    TextView listview_subscribe_item_daily_benefits_desc_title;//每日优惠的Item简介（标题）

    /**
     * The two price TextViews are separate and hold no numbers. Nothing here compares, formats or
     * computes the preferential price against the original one.
     */
    TextView listview_subscribe_item_daily_benefits_desc_preferential_price;//标题下的优惠信息

    TextView listview_subscribe_item_daily_benefits_desc_original_price;//标题下的原价信息

    /**
     * This field's accessors come first among the methods, though the field is declared last.
     * Member order carries no meaning.
     */
    TextView listview_subscribe_item_line;//一条线

    /**
     * From here on the methods come in pairs, one getter and one setter per field. Each body is a
     * single return or assignment with no null check or side effect.
     */
    public TextView getListview_subscribe_item_line() {
        return listview_subscribe_item_line;
    }

    /**
     * Stores the given reference, or null, and replaces any earlier one. Only the reference is
     * assigned, so changes made to the view through either this holder or the caller's variable
     * show in both.
     */
    public void setListview_subscribe_item_line(TextView listview_subscribe_item_line) {
        this.listview_subscribe_item_line = listview_subscribe_item_line;
    }

    public RelativeLayout getListview_subscribe_item_daily_benefits_layout() {
        return listview_subscribe_item_daily_benefits_layout;
    }

    public void setListview_subscribe_item_daily_benefits_layout(RelativeLayout listview_subscribe_item_daily_benefits_layout) {
        this.listview_subscribe_item_daily_benefits_layout = listview_subscribe_item_daily_benefits_layout;
    }

    public ImageView getListview_subscribe_item_daily_benefits_img() {
        return listview_subscribe_item_daily_benefits_img;
    }

    public void setListview_subscribe_item_daily_benefits_img(ImageView listview_subscribe_item_daily_benefits_img) {
        this.listview_subscribe_item_daily_benefits_img = listview_subscribe_item_daily_benefits_img;
    }

    public TextView getListview_subscribe_item_daily_benefits_title() {
        return listview_subscribe_item_daily_benefits_title;
    }

    public void setListview_subscribe_item_daily_benefits_title(TextView listview_subscribe_item_daily_benefits_title) {
        this.listview_subscribe_item_daily_benefits_title = listview_subscribe_item_daily_benefits_title;
    }

    /**
     * Returns the stored distance TextView, or null if its setter has not been called. Callers
     * should check for null before setting text on it.
     */
    public TextView getListview_subscribe_item_daily_benefits_distance_message() {
        return listview_subscribe_item_daily_benefits_distance_message;
    }

    public void setListview_subscribe_item_daily_benefits_distance_message(TextView listview_subscribe_item_daily_benefits_distance_message) {
        this.listview_subscribe_item_daily_benefits_distance_message = listview_subscribe_item_daily_benefits_distance_message;
    }

    public TextView getListview_subscribe_item_daily_benefits_desc_title() {
        return listview_subscribe_item_daily_benefits_desc_title;
    }

    public void setListview_subscribe_item_daily_benefits_desc_title(TextView listview_subscribe_item_daily_benefits_desc_title) {
        this.listview_subscribe_item_daily_benefits_desc_title = listview_subscribe_item_daily_benefits_desc_title;
    }

    public TextView getListview_subscribe_item_daily_benefits_desc_preferential_price() {
        return listview_subscribe_item_daily_benefits_desc_preferential_price;
    }

    public void setListview_subscribe_item_daily_benefits_desc_preferential_price(TextView listview_subscribe_item_daily_benefits_desc_preferential_price) {
        this.listview_subscribe_item_daily_benefits_desc_preferential_price = listview_subscribe_item_daily_benefits_desc_preferential_price;
    }

    public TextView getListview_subscribe_item_daily_benefits_desc_original_price() {
        return listview_subscribe_item_daily_benefits_desc_original_price;
    }

    public void setListview_subscribe_item_daily_benefits_desc_original_price(TextView listview_subscribe_item_daily_benefits_desc_original_price) {
        this.listview_subscribe_item_daily_benefits_desc_original_price = listview_subscribe_item_daily_benefits_desc_original_price;
    }

    /**
     * Returns only the position layout. The news views and daily-benefits views still need their
     * own getters.
     */
    public RelativeLayout getListview_local_item_news_daily_benefits_position_layout() {
        return listview_local_item_news_daily_benefits_position_layout;
    }

    public void setListview_local_item_news_daily_benefits_position_layout(RelativeLayout listview_local_item_news_daily_benefits_position_layout) {
        this.listview_local_item_news_daily_benefits_position_layout = listview_local_item_news_daily_benefits_position_layout;
    }

    public TextView getListview_subscribe_one_item_refreshtime_TextView() {
        return listview_subscribe_one_item_refreshtime_TextView;
    }

    public void setListview_subscribe_one_item_refreshtime_TextView(TextView listview_subscribe_one_item_refreshtime_TextView) {
        this.listview_subscribe_one_item_refreshtime_TextView = listview_subscribe_one_item_refreshtime_TextView;
    }

    public RelativeLayout getListview_local_item_news_more_layout() {
        return listview_local_item_news_more_layout;
    }

    public void setListview_local_item_news_more_layout(RelativeLayout listview_local_item_news_more_layout) {
        this.listview_local_item_news_more_layout = listview_local_item_news_more_layout;
    }

    public TextView getListview_local_item_news_type() {
        return listview_local_item_news_type;
    }

    public void setListview_local_item_news_type(TextView listview_local_item_news_type) {
        this.listview_local_item_news_type = listview_local_item_news_type;
    }

    public TextView getListview_local_item_news_times() {
        return listview_local_item_news_times;
    }

    public void setListview_local_item_news_times(TextView listview_local_item_news_times) {
        this.listview_local_item_news_times = listview_local_item_news_times;
    }

    /**
     * Returns the stored Context, or null if setContext has never been called. Anything that needs
     * a Context from this object depends on setContext running first.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Accepts any Context subtype, for example an Activity, and keeps the reference exactly as
     * given. Calling it again swaps the Context for every later getContext call.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns just the enclosing footprint layout. The five footprint TextViews are not reached
     * through it by this class.
     */
    public RelativeLayout getListview_homepage_layout_homepage_myfootprints_layout() {
        return listview_homepage_layout_homepage_myfootprints_layout;
    }

    public void setListview_homepage_layout_homepage_myfootprints_layout(RelativeLayout listview_homepage_layout_homepage_myfootprints_layout) {
        this.listview_homepage_layout_homepage_myfootprints_layout = listview_homepage_layout_homepage_myfootprints_layout;
    }

    public TextView getHomepage_myfootprints_layout_myfootprints_item() {
        return homepage_myfootprints_layout_myfootprints_item;
    }

    public void setHomepage_myfootprints_layout_myfootprints_item(TextView homepage_myfootprints_layout_myfootprints_item) {
        this.homepage_myfootprints_layout_myfootprints_item = homepage_myfootprints_layout_myfootprints_item;
    }

    public TextView getHomepage_myfootprints_layout_myfootprints_contentOne() {
        return homepage_myfootprints_layout_myfootprints_contentOne;
    }

    public void setHomepage_myfootprints_layout_myfootprints_contentOne(TextView homepage_myfootprints_layout_myfootprints_contentOne) {
        this.homepage_myfootprints_layout_myfootprints_contentOne = homepage_myfootprints_layout_myfootprints_contentOne;
    }

    public TextView getHomepage_myfootprints_layout_myfootprints_contentTwo() {
        return homepage_myfootprints_layout_myfootprints_contentTwo;
    }

    public void setHomepage_myfootprints_layout_myfootprints_contentTwo(TextView homepage_myfootprints_layout_myfootprints_contentTwo) {
        this.homepage_myfootprints_layout_myfootprints_contentTwo = homepage_myfootprints_layout_myfootprints_contentTwo;
    }

    public TextView getHomepage_myfootprints_layout_myfootprints_contentThree() {
        return homepage_myfootprints_layout_myfootprints_contentThree;
    }

    public void setHomepage_myfootprints_layout_myfootprints_contentThree(TextView homepage_myfootprints_layout_myfootprints_contentThree) {
        this.homepage_myfootprints_layout_myfootprints_contentThree = homepage_myfootprints_layout_myfootprints_contentThree;
    }

    public TextView getHomepage_myfootprints_layout_myfootprints_contentFour() {
        return homepage_myfootprints_layout_myfootprints_contentFour;
    }

    public void setHomepage_myfootprints_layout_myfootprints_contentFour(TextView homepage_myfootprints_layout_myfootprints_contentFour) {
        this.homepage_myfootprints_layout_myfootprints_contentFour = homepage_myfootprints_layout_myfootprints_contentFour;
    }

    public LinearLayout getListview_homepage_button_layout() {
        return listview_homepage_button_layout;
    }

    public void setListview_homepage_button_layout(LinearLayout listview_homepage_button_layout) {
        this.listview_homepage_button_layout = listview_homepage_button_layout;
    }

    /**
     * Button accessors follow the field numbering strictly. The One getter returns only the One
     * field, and calling the Two setter leaves One unchanged.
     */
    public ImageView getListview_button_layout_One_ImageView() {
        return listview_button_layout_One_ImageView;
    }

    public void setListview_button_layout_One_ImageView(ImageView listview_button_layout_One_ImageView) {
        this.listview_button_layout_One_ImageView = listview_button_layout_One_ImageView;
    }

    public ImageView getListview_button_layout_Two_ImageView() {
        return listview_button_layout_Two_ImageView;
    }

    public void setListview_button_layout_Two_ImageView(ImageView listview_button_layout_Two_ImageView) {
        this.listview_button_layout_Two_ImageView = listview_button_layout_Two_ImageView;
    }

    public ImageView getListview_button_layout_Three_ImageView() {
        return listview_button_layout_Three_ImageView;
    }

    public void setListview_button_layout_Three_ImageView(ImageView listview_button_layout_Three_ImageView) {
        this.listview_button_layout_Three_ImageView = listview_button_layout_Three_ImageView;
    }

    public ImageView getListview_button_layout_Four_ImageView() {
        return listview_button_layout_Four_ImageView;
    }

    public void setListview_button_layout_Four_ImageView(ImageView listview_button_layout_Four_ImageView) {
        this.listview_button_layout_Four_ImageView = listview_button_layout_Four_ImageView;
    }

    public ImageView getListview_button_layout_Five_ImageView() {
        return listview_button_layout_Five_ImageView;
    }

    public void setListview_button_layout_Five_ImageView(ImageView listview_button_layout_Five_ImageView) {
        this.listview_button_layout_Five_ImageView = listview_button_layout_Five_ImageView;
    }

    public ImageView getListview_button_layout_Six_ImageView() {
        return listview_button_layout_Six_ImageView;
    }

    public void setListview_button_layout_Six_ImageView(ImageView listview_button_layout_Six_ImageView) {
        this.listview_button_layout_Six_ImageView = listview_button_layout_Six_ImageView;
    }

    public ImageView getListview_button_layout_Seven_ImageView() {
        return listview_button_layout_Seven_ImageView;
    }

    public void setListview_button_layout_Seven_ImageView(ImageView listview_button_layout_Seven_ImageView) {
        this.listview_button_layout_Seven_ImageView = listview_button_layout_Seven_ImageView;
    }

    public ImageView getListview_button_layout_Eight_ImageView() {
        return listview_button_layout_Eight_ImageView;
    }

    public void setListview_button_layout_Eight_ImageView(ImageView listview_button_layout_Eight_ImageView) {
        this.listview_button_layout_Eight_ImageView = listview_button_layout_Eight_ImageView;
    }

    /**
     * The TextView accessors mirror the ImageView ones by number. Setting One_TextView does not
     * set One_ImageView, so a pair needs two setter calls.
     */
    public TextView getListview_button_layout_One_TextView() {
        return listview_button_layout_One_TextView;
    }

    public void setListview_button_layout_One_TextView(TextView listview_button_layout_One_TextView) {
        this.listview_button_layout_One_TextView = listview_button_layout_One_TextView;
    }

    public TextView getListview_button_layout_Two_TextView() {
        return listview_button_layout_Two_TextView;
    }

    public void setListview_button_layout_Two_TextView(TextView listview_button_layout_Two_TextView) {
        this.listview_button_layout_Two_TextView = listview_button_layout_Two_TextView;
    }

    public TextView getListview_button_layout_Three_TextView() {
        return listview_button_layout_Three_TextView;
    }

    public void setListview_button_layout_Three_TextView(TextView listview_button_layout_Three_TextView) {
        this.listview_button_layout_Three_TextView = listview_button_layout_Three_TextView;
    }

    public TextView getListview_button_layout_Four_TextView() {
        return listview_button_layout_Four_TextView;
    }

    public void setListview_button_layout_Four_TextView(TextView listview_button_layout_Four_TextView) {
        this.listview_button_layout_Four_TextView = listview_button_layout_Four_TextView;
    }

    public TextView getListview_button_layout_Five_TextView() {
        return listview_button_layout_Five_TextView;
    }

    public void setListview_button_layout_Five_TextView(TextView listview_button_layout_Five_TextView) {
        this.listview_button_layout_Five_TextView = listview_button_layout_Five_TextView;
    }

    public TextView getListview_button_layout_Six_TextView() {
        return listview_button_layout_Six_TextView;
    }

    public void setListview_button_layout_Six_TextView(TextView listview_button_layout_Six_TextView) {
        this.listview_button_layout_Six_TextView = listview_button_layout_Six_TextView;
    }

    public TextView getListview_button_layout_Seven_TextView() {
        return listview_button_layout_Seven_TextView;
    }

    public void setListview_button_layout_Seven_TextView(TextView listview_button_layout_Seven_TextView) {
        this.listview_button_layout_Seven_TextView = listview_button_layout_Seven_TextView;
    }

    public TextView getListview_button_layout_Eight_TextView() {
        return listview_button_layout_Eight_TextView;
    }

    public void setListview_button_layout_Eight_TextView(TextView listview_button_layout_Eight_TextView) {
        this.listview_button_layout_Eight_TextView = listview_button_layout_Eight_TextView;
    }

    /**
     * Returns the notice background layout only. The notice TextView is read through its own
     * getter.
     */
    public RelativeLayout getListview_homepage_layout_notice_RelativeLayout() {
        return listview_homepage_layout_notice_RelativeLayout;
    }

    public void setListview_homepage_layout_notice_RelativeLayout(RelativeLayout listview_homepage_layout_notice_RelativeLayout) {
        this.listview_homepage_layout_notice_RelativeLayout = listview_homepage_layout_notice_RelativeLayout;
    }

    public TextView getListview_homepage_layout_notice_TextView() {
        return listview_homepage_layout_notice_TextView;
    }

    public void setListview_homepage_layout_notice_TextView(TextView listview_homepage_layout_notice_TextView) {
        this.listview_homepage_layout_notice_TextView = listview_homepage_layout_notice_TextView;
    }

    /**
     * The outer layout accessors are independent of the inner ones. Setting this layout does not
     * look up or fill the pager, points, title or count fields.
     */
    public RelativeLayout getListview_viewpager_layout() {
        return listview_viewpager_layout;
    }

    public void setListview_viewpager_layout(RelativeLayout listview_viewpager_layout) {
        this.listview_viewpager_layout = listview_viewpager_layout;
    }

    /**
     * Returns the pager as its own declared type, so callers can use WalkCloudsViewPager methods
     * without a cast.
     */
    public WalkCloudsViewPager getListview_viewpager_include_viewpager_poster_pager() {
        return listview_viewpager_include_viewpager_poster_pager;
    }

    /**
     * Accepts only a WalkCloudsViewPager or a subclass. Passing null clears the stored pager, and
     * later getter calls then return null.
     */
    public void setListview_viewpager_include_viewpager_poster_pager(WalkCloudsViewPager listview_viewpager_include_viewpager_poster_pager) {
        this.listview_viewpager_include_viewpager_poster_pager = listview_viewpager_include_viewpager_poster_pager;
    }

    public LinearLayout getListview_viewpager_include_viewpager_points() {
        return listview_viewpager_include_viewpager_points;
    }

    public void setListview_viewpager_include_viewpager_points(LinearLayout listview_viewpager_include_viewpager_points) {
        this.listview_viewpager_include_viewpager_points = listview_viewpager_include_viewpager_points;
    }

    public TextView getListview_viewpager_include_viewpager_title() {
        return listview_viewpager_include_viewpager_title;
    }

    public void setListview_viewpager_include_viewpager_title(TextView listview_viewpager_include_viewpager_title) {
        this.listview_viewpager_include_viewpager_title = listview_viewpager_include_viewpager_title;
    }

    public TextView getListview_viewpager_include_viewpager_count() {
        return listview_viewpager_include_viewpager_count;
    }

    public void setListview_viewpager_include_viewpager_count(TextView listview_viewpager_include_viewpager_count) {
        this.listview_viewpager_include_viewpager_count = listview_viewpager_include_viewpager_count;
    }

    /**
     * Returns the spacing LinearLayout stored by its setter. No other accessor reads or changes
     * it.
     */
    public LinearLayout getListview_subscribe_interval_item_LinearLayout() {
        return listview_subscribe_interval_item_LinearLayout;
    }

    public void setListview_subscribe_interval_item_LinearLayout(LinearLayout listview_subscribe_interval_item_LinearLayout) {
        this.listview_subscribe_interval_item_LinearLayout = listview_subscribe_interval_item_LinearLayout;
    }

    public RelativeLayout getListview_subscribe_one_item_RelativeLayout() {
        return listview_subscribe_one_item_RelativeLayout;
    }

    public void setListview_subscribe_one_item_RelativeLayout(RelativeLayout listview_subscribe_one_item_RelativeLayout) {
        this.listview_subscribe_one_item_RelativeLayout = listview_subscribe_one_item_RelativeLayout;
    }

    public ImageView getListview_subscribe_one_item_ImageView() {
        return listview_subscribe_one_item_ImageView;
    }

    public void setListview_subscribe_one_item_ImageView(ImageView listview_subscribe_one_item_ImageView) {
        this.listview_subscribe_one_item_ImageView = listview_subscribe_one_item_ImageView;
    }

    public TextView getListview_subscribe_one_item_TextView() {
        return listview_subscribe_one_item_TextView;
    }

    public void setListview_subscribe_one_item_TextView(TextView listview_subscribe_one_item_TextView) {
        this.listview_subscribe_one_item_TextView = listview_subscribe_one_item_TextView;
    }

    /**
     * Returns the group layout as stored. The ImageView and title TextViews of the same group are
     * separate fields with their own getters.
     */
    public RelativeLayout getListview_subscribe_item_layout() {
        return listview_subscribe_item_layout;
    }

    public void setListview_subscribe_item_layout(RelativeLayout listview_subscribe_item_layout) {
        this.listview_subscribe_item_layout = listview_subscribe_item_layout;
    }

    public ImageView getListview_subscribe_item_img() {
        return listview_subscribe_item_img;
    }

    public void setListview_subscribe_item_img(ImageView listview_subscribe_item_img) {
        this.listview_subscribe_item_img = listview_subscribe_item_img;
    }

    public TextView getListview_subscribe_item_title() {
        return listview_subscribe_item_title;
    }

    public void setListview_subscribe_item_title(TextView listview_subscribe_item_title) {
        this.listview_subscribe_item_title = listview_subscribe_item_title;
    }

    public TextView getListview_subscribe_item_desc_title() {
        return listview_subscribe_item_desc_title;
    }

    /**
     * Like every setter here it returns void, so calls cannot be chained. Each field is set with
     * its own statement.
     */
    public void setListview_subscribe_item_desc_title(TextView listview_subscribe_item_desc_title) {
        this.listview_subscribe_item_desc_title = listview_subscribe_item_desc_title;
    }
}
