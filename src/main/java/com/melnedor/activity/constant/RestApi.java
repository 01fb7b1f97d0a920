/*
 * Holds each server address as a static string that is built from root when the class loads. None
 * of them is final, so any one can be swapped at runtime. The groups follow the app's areas:
 * start-up and news, comments, user, services and surroundings, reading, points, shareable pages
 * and avatars.
 */
package com.melnedor.activity.constant;

/**
 * Addresses of the app's server. Placeholders in braces ({contentid}, {commentid}, {boardid},
 * {type}) are replaced by the callers in OK; addresses ending in "/" get an id appended.
 */
public class RestApi {

    /**
     * True only in a build against the test server; MainActivity then shows a notice.
     */
    public static boolean inTestAPI = false;

    /**
     * Read only during class initialization: each address below concatenates it once, so
     * reassigning root later leaves them all pointing at the old server.
     */
    public static String root = "http://app.example/";

    // start-up, version, news
    public static String PQDstartupInterface = root + "api/startup";
    public static String VersionInfo = root + "api/version";
    public static String RMNewsCatgory = root + "api/rm/news/category";
    public static String PQDNewsCatgoryInterface = root + "api/news/category";
    /**
     * Ends in a slash: the content id goes right after it, so id 42 becomes the last path segment.
     */
    public static String PQDArticleContentInterface = root + "api/article/content/";
    public static String PQDNewSpecialInterface = root + "api/news/special/";
    /**
     * {contentid} stays literal text here and is substituted by the caller before use.
     */
    public static String PQDLiveInfoInterface = root + "api/live/{contentid}";
    /**
     * Favoriting and unfavoriting differ only in their last segment, after the same content
     * placeholder.
     */
    public static String PQDFavoriteCtlInterface = root + "api/favorite/{contentid}/add";
    public static String PQDUnFavoriteCtlInterface = root + "api/favorite/{contentid}/remove";
    public static String PQD_CONTENT_FORWORD = root + "api/content/{contentid}/forward";

    // comments
    public static String PQDNewsCommentListInterface = root + "api/comment/news/{contentid}";
    /**
     * The three comment lists take the same {contentid} but differ in the section segment, so the
     * caller must pick the one matching the content's kind.
     */
    public static String PQDReadingCommentListInterface = root + "api/comment/reading/{contentid}";
    public static String PQDSurroundCommentListInterface = root + "api/comment/surround/{contentid}";
    public static String PQDCommentPostInterface = root + "api/comment/post";
    /**
     * Like and report take a comment id, not a content id.
     */
    public static String PQDCommentLikeInterface = root + "api/comment/{commentid}/like";
    public static String PQDCommentReportInterface = root + "api/comment/{commentid}/report";

    // user
    public static String PQDLoginInterface = root + "api/user/login";
    public static String PQDThirdLoginInterface = root + "api/user/thirdlogin";
    public static String PQDRegisterInterface = root + "api/user/register";
    public static String PQDVerifyCodeInterface = root + "api/user/verifycode";
    public static String PQDVerifyCodeCheckInterface = root + "api/user/verifycode/check";
    public static String PQEditPasswordInterface = root + "api/user/password";
    public static String PQDExitLoginInterface = root + "api/user/logout";
    public static String PQDBindPhoneInterface = root + "api/user/bindphone";
    public static String PQDindInvitationcodeInterface = root + "api/user/invitationcode";
    public static String PQDMemberEditInterface = root + "api/user/edit";
    public static String PQDUserPhotoInterface = root + "api/user/photos";
    public static String PQD_USER_INFO = root + "api/user/info";
    public static String PQMyCollectInterface = root + "api/user/favorites";
    public static String PQDDeteleMyCollectionInterface = root + "api/user/favorites/delete";
    public static String PQDFeedbackPostInterface = root + "api/feedback";
    public static String PQDAboutInterface = root + "api/about";

    // services and surround
    public static String PQDServiceInterface = root + "api/service";
    public static String PQDSurroundHomePageInterface = root + "api/surround/home";
    /**
     * Takes an id after the slash, unlike the {contentid} form on the next line.
     */
    public static String PQDSurroundDetailsInterface = root + "api/surround/list/";
    public static String PQDSurroundDetialInterface = root + "api/surround/{contentid}";
    public static String PQDSurroundPostInterface = root + "api/surround/post";

    // reading: {type} is index or recommand for articles, search, hot or recommand for boards
    public static String PQDReadingInterface = root + "api/reading/{type}";
    public static String PQDReadingPlazaInterface = root + "api/reading/plaza";
    public static String PQDReadingBoardlistInterface = root + "api/reading/boards";
    /**
     * Differs from the line above only by the {type} segment, which the caller fills.
     */
    public static String PQDReadingGetBoardListInterface = root + "api/reading/boards/{type}";
    /**
     * {boardid} is shared by board details, subscribe and unsubscribe below.
     */
    public static String PQDReadingDetailsInterface = root + "api/reading/board/{boardid}";
    public static String PQDReadingBoardFavourte = root + "api/reading/board/{boardid}/subscribe";
    public static String PQDReadingBoardUnFavourte = root + "api/reading/board/{boardid}/unsubscribe";
    public static String PQDReadingAticleContentInterface = root + "api/reading/article/{contentid}";

    // points
    public static String PQD_TASK_STATUS = root + "api/point/task";
    public static String PQD_USER_SIGN = root + "api/point/sign";
    public static String PQD_SIGN_STATUS = root + "api/point/sign/status";
    public static String PQD_POINT_NOW = root + "api/point/now";
    public static String PQD_POINT_LOG = root + "api/point/log";
    public static String PQD_POINT_RECEIVE = root + "api/point/receive";
    public static String PQD_USER_POINT = root + "api/point/add";

    // pages: the invite link gets the invitation code appended
    public static String PQDShareInterface = root + "share/";
    /**
     * A second page address that also ends in a slash for an appended value.
     */
    public static String PQDUnLoginShareInterface = root + "down/";

    // preset avatars
    public static String USER_HEAD_001 = "http://img.example/head/001.png";
    /**
     * The avatars sit on a separate image host, not under root, so moving the server does not move
     * them.
     */
    public static String USER_HEAD_002 = "http://img.example/head/002.png";
    public static String USER_HEAD_003 = "http://img.example/head/003.png";
    public static String USER_HEAD_004 = "http://img.example/head/004.png";
    public static String USER_HEAD_005 = "http://img.example/head/005.png";
}
