package com.selravel.smartqingdao.constant;

/**
 * 接口地址聚合
 */
public class SQDInterFaceConstant {

    /** 根地址 */
    public static String root = "http://api.cityapp.example";

    /** 服务根地址 */
    public static String service = "http://service.cityapp.example";

    /**
     * 推荐服务根地址
     */
    public static String rmApiRoot = "http://rev.uar.hubpd.com/recom";

    /**
     * UAR应用Key
     */
    public static final String RM_UAR_APP_KEY = "YOUR_UAR_APP_KEY";

    /** 首页布局位置 */
    public static String SQDHomePageLayoutPosition = root + "/home/getinfo";

    /** 首页新闻接口地址 */
    public static String SQDHomePageNewsInterFaceUrl = root + "/home/getinfo";

    /**
     * 生活服务类
     */
    public static String SQDServiceInterFaceUrl = root + "/service/getcolumn";

    /**
     * 接口:登录接口
     */
    public static String SQDLoginInterFaceUrl = root + "/member/login";

    /**
     * 接口:第三方登录接口
     */
    public static String SQDThirdPartyLoginInterFaceUrl = root + "/member/thirdlogin";
    /**
     * 获取验证码接口
     */
    public static String SQDVerificationCodeUrlString = root + "/member/sms?";

    /**
     * 用户注册接口
     */
    public static String SQDRegistrationInterface = root + "/member/reg";

    /**
     * 找回密码验证码真伪校验接口
     */
    public static String SQDVerificationCodeTrueOrFalseInterface = root + "/member/confirm?";

    /**
     * 保存新密码接口
     */
    public static String SQDVerificationCodeSaveInterface = root + "/member/editpass?";

    /**
     * 获取积分列表
     */
    public static String SQDIntegralListInterface = root + "/member/getscorelist";

    /**
     * 积分余额页面邀请码接口
     */
    public static String SQDIntegralFriendInterface = root + "/member/getinvestfriend";

    /**
     * 绑定邀请码接口
     */
    public static String SQDBindingInvitationInterface = root + "/member/putinvitcode";

    /**
     * 获取我的收藏列表接口
     */
    public static String SQDMyCollectionInterface = root + "/member/collectionlist?";

    /**
     * 修改用户资料接口
     */
    public static String SQDImproveUserInformationInterface = root + "/member/putmemberinfo";
    /**
     * 取用户资料
     */
    public static String SQDAccessUserInformationInterface = root + "/member/getmemberinfo?";

    /**
     * 获取用户地址列表接口
     */
    public static String SQDGetUserAddressInterface = root + "/member/getaddress?";

    /**
     * 删除用户地址接口
     */
    public static String SQDDeleteUserAddressInterface = root + "/member/deleteaddress";

    /**
     * 意见反馈接口
     */
    public static String SQDFeedBackInterface = root + "/member/putsuggest";

    /**
     * 用户签到接口
     */
    public static String SQDSignInterface = root + "/member/putsign?";

    /**
     * 退出登录接口
     */
    public static String SQDExitLoginInterface = root + "/member/logout?";

    /**
     * 删除我的收藏接口
     */
    public static String SQDDeleteMyCollectitonInterface = root + "/member/deletecollection";

    /**
     * 增加用户地址接口
     */
    public static String SQDNewAddressInterface = root + "/member/putaddress";

    /**
     * 用户地址——设置默认接口
     */
    public static String SQDSetUpDefaultAddressInterface = root + "/member/putDefaultAddress";

    /**
     * 最新头条接口第一部分
     */
    public static String SQDHeadLineOneInterface = root + "/article/articlelists?";

    /**
     * 最新头条接口第二部分
     */
    public static String SQDHeadLineTwoInterface = "pageindex=";

    /**
     * 最新头条接口第三部分
     */
    public static String SQDHeadLinetThreeInterface = "&pagesize=20";

    /**
     * 每日惠接口第一部分
     */
    public static String SQDDailyBenefitOneInterface = root + "/product/productlists?";

    /**
     * 每日惠接口第二部分
     */
    public static String SQDDailyBenefitTwoInterface = "pageindex=";

    /**
     * 每日惠接口第三部分
     */
    public static String SQDDailyBenefitThreeInterface = "&pagesize=20";


    /**
     * 增加收藏接口
     */
    public static String SQDAddCollectInterface = root + "/member/addcollection";
    /**
     * 贴吧首页数据接口
     */
    public static String SQDPostBarListOneInterface = root + "/post/getPostListPage?pagesize=20&pageindex=";

    /**
     * 贴吧首页接口数据第二部分
     */
    public static String SQDPostBarListTwoInterface = "&token=";
    /**
     * 贴吧回复列表数据接口一
     */
    public static String SQDPostBarReplyListOneInterface = root + "/post/getpostdetail?pagesize=20&pageindex=";
    /**
     * 贴吧回复列表数据接口二
     */
    public static String SQDPostBarReplyListTwoInterface = "&id=";
    /**
     * 贴吧回复列表数据接口三
     */
    public static String SQDPostBarReplyListThreeInterface = "&token=";

    /**
     * 发贴接口
     */
    public static String SQDAddAPostInterface = root + "/post/addpost";
    /**
     * 赞接口
     */
    public static String SQDOnClickPraise = root + "/post/like?";
    /**
     * 回帖接口
     */
    public static String SQDReplyPostBarInterface = root + "/post/reply";
    /**
     * 获取每日惠详情
     */
    public static String sQDDailyBenefitDetailsInterface = root + "/product/show/?id=";
    /**
     * 判断是否收藏接口
     */
    public static String SQDIsCollectInterface = root + "/member/iscollection?";
    /**
     * 删除收藏接口
     */
    public static String SQDdeleteCollectInterface = root + "/member/deletecollection?";
    /**
     * 是否签到过的接口
     */
    public static String SQDIssignInterface = root + "/member/issign?";
    /**
     * 我的帖子接口
     */
    public static String SQDMyPostInterface = root + "/member/mypostlist?";
    /**
     * 删除我的帖子接口
     */
    public static String SQDDeleteMyPostInterface = root + "/post/delpost?id=";
    /**
     * 违章查询接口
     */
    public static String SQDWeiZhangSearchInterface = root + "/service/peccancy";

    /**
     * 管理我的收藏(新闻版)接口
     */
    public static String SQDNewsCollectInterface = root + "/member/articlecollectionlist?";

    /**
     * 管理我的收藏(商家版)接口
     */
    public static String SQDDailyBenefitCollectInterface = root + "/member/productcollectionlist?";

    /**
     * 删除单个收藏接口
     */
    public static String SQDDeleteCollectNewsInterface = root + "/member/deletecollection";

    /**
     * 我的评论列表接口
     */
    public static String SQDSendCommentInterface = root + "/member/myreplylist?";

    /**
     * 接口:删除我发出的评论接口
     */
    public static String SQDSendCommentDeleteInterface = root + "/member/myreplydel?";

    /**
     * 接口:收到的评论接口
     */
    public static String SQDReceivedCommentInterface = root + "//member/replymelist?";

    /**
     * 绑定手机接口
     */
    public static String SQDBindingPhoneInterface = root + "/member/putphone?";

    /**
     * 启动页图片
     */
    public static String WelcomeImageInterface = root + "/client/getstart/?type=android&size=";

    /**
     * 接口：热搜云词接口
     */
    public static String SQDMainSearchCloudTipInterface = root + "/search/hotlist";

    /**
     * 接口：搜索新闻接口
     */
    public static String SQDMainSearchTopNewsInterface = root + "/search/articlelist";

    /**
     * 接口：搜索每日惠
     */
    public static String SQDMainSearchdayBenefitInterface = root + "/search/productlist";

    /**
     * 接口：城市管理-获取城市
     */
    public static String SQDWeatherGetCitiesInterface = root + "/weather/weatherarea";

    /**
     * 接口：城市管理-获取天气详情
     */
    public static String SQDWeatherGetWeatherInterface = root + "/weather/weatherindex";

    /**
     * 实时公交检索接口,
     */
    public static String SQDRealBusSearchInterface = root + "/bus/getbus";

    /**
     * 实时公交检索接口2,
     */
    public static String SQDRealBusGetRouteInterface = root + "/bus/getRoute";

    /**
     * 实时公交增加收藏,
     */
    public static String SQDRealBusAddCollection = root + "/bus/addbuscollection";

    /**
     * 实时公交删除收藏,
     */
    public static String SQDCollectRealBusDeleteInterface = root + "/bus/delbuscollection";

    /**
     * 实时公交取消收藏,
     */
    public static String SQDCollectRealBusCancelInterface = root + "/bus/cancelcollection";

    /**
     * 实时公交收藏列表,
     */
    public static String SQDCollectRealBusListInterface = root + "/bus/listbuscollection";

    /**
     * 实时公交周边,
     */
    public static String SQDRealBusSurroundInterface = root + "/bus/getAmbitus";

    /**
     * 积分商城,
     */
    public static String SQDIntegralMallInterface = root + "/integralmall/integralShopIndex";

    /**
     * 会员积分信息,
     */
    public static String SQDIntegralDetailInterface = root + "/integralmall/showMemberScoreInfo?" + "token=";

    /**
     * 海滨潮汐信息
     */
    public static String SQDTideInfoInterface = root + "/tide/getBeachWave";

    /**
     * 提交客户端参数接口
     */
    public static String SQDTokenInterface = root + "/client/postClientParameters";

    /**
     * 获取手机流量列表
     */
    public static String SQDGetPhoneDataUsageList = root + "/dataUsage/getDataUsageList";

    /**
     * 手机流量充值
     */
    public static String SQDPhoneTrafficRecharge = root + "/datausage/recharge";

    /**
     * 获取支付参数
     */
    public static String SQDGetPayCommonInfo = root + "/order/create";

    /**
     * 获取消息数量
     */
    public static String SQDGetMsgCountInfo = root + "/menu/msgcount";

    /**
     * 获取消息中心信息
     */
    public static String SQDGetMsgCenterListInfo = root + "/Message/getList";

    /**
     * 实时天气获取接口V2
     */
    public static String SQDGetWeatherInfoV2 = root + "/weather/GetWeatherInfo";

    /**
     * 与我相关的公告列表接口
     */
    public static String SQDGetAboutMeBulletinList = root + "/post/aboutmebulletinlist";

    /**
     * 流量活动
     */

    public static String SQDGetdatausageacitvityUrl = root + "/datausage/acitvity";

    /**
     * 分享天气详情
     */
    public static String SQDWeatherShareUrlV2 = root + "/weather/showWeatherIndex";

    /**
     * 帮帮办
     */
    public static String SQDTaoBangBan = service + "/car/tao";

    /**
     * 分享增加积分接口
     */
    public static String SQDShareAddScore = root + "/Score/share";

    /**
     * 通知后台更新微信支付结果
     */
    public static String SQDNotifyWXOrder = root + "/charge/notifyWxOrder";

    /**
     * 获取AQI信息
     */
    public static String SQDGetCityAQIInfo = root + "/Weather/getAirData";

    /**
     * 便民服务增加积分
     */
    public static String SQDAddScoreForService = root + "/Score/browseColumn";

    /**
     * 精华帖吧列表获取地址
     */
    public static String SQDgetPrimePostListPage = root + "/post/getPrimePostListPage";

    /**
     * 我的帖吧列表获取地址
     */
    public static String SQDgetPersonPostListPage = root + "/post/getPersonPostListPage";

    /**
     * 热点帖吧列表获取地址
     */
    public static String SQDgetWarmPostListPage = root + "/post/getWarmPostListPage";

    /**
     * 关键词帖吧列表获取地址
     */
    public static String SQDgetKeyListPage = root + "/post/getKeyListPage";

    /**
     * 普通帖吧列表获取地址
     */
    public static String SQDgetNormalPostListPage = root + "/post/getNormalPostListPage";

    /**
     * 帖吧成员列表
     */
    public static String SQDgetMemberList = root + "/post/getMemberList";
}
