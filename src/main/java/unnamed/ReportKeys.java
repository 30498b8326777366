/*
 * Holds several hundred public static final String constants. Most are lowercase snake_case
 * identifiers, but the FROM_ constants and most share-target constants such as SHARE_WECHAT hold
 * Chinese display labels, and SHARE_PLATFORM_TYPE_n hold single-digit numeric strings. Every
 * member is static and the class keeps no state, so nothing has to be set up or called in any
 * order. Two methods turn a short source code into one of the FROM_ labels: getPostFrom always
 * returns a non-null label, while getTopicPostFrom recognises only two codes and returns null for
 * anything else. Several differently named constants share one value, so the value, not the name,
 * identifies a key.
 */
package unnamed;

import android.text.TextUtils;

/**
 * No constructor is declared, so the default public one exists, but an instance carries nothing;
 * reach every member through the class name. New keys can be added anywhere in the list, because
 * field order has no effect on lookups or on either method.
 */
public class ReportKeys {
    /**
     * Each field here is a compile-time constant because it is static final and set from a
     * literal. The Java compiler copies such values into every class that reads them, so after
     * changing a value, recompile all users or they keep the old string. CODE and MSG have the
     * same values as RESULT_CODE and RESULT_MSG further down.
     */
    public static final String TIME = "time";
    public static final String CODE = "code";
    public static final String MSG = "msg";                 // 消息内容
    /**
     * LOG_REG_BUTTON_LOGIN below holds this same string. Equal constant literals are interned, so
     * both names refer to the same String object and produce identical output wherever they are
     * used.
     */
    public static final String LOG_REG_BUTTON = "log_reg_button";
    public static final String ENTER_PHONE_NUM = "enter_phone_num";
    public static final String VER_CODE_GET = "ver_code_get";
    public static final String PLAY_SPEED = "play_speed";        // 播放速度
    public static final String VER_CODE_AGAIN = "ver_code_again";
    public static final String AGREEMENT_SHOW = "agreement_show";
    public static final String AGREEMENT_AGREE = "agreement_agree";
    /**
     * Same value as LOG_REG_BUTTON. Because the two are equal, they cannot both appear as case
     * labels in one switch; the compiler rejects duplicate case constants. Changing only one of
     * them would make them two distinct keys.
     */
    public static final String LOG_REG_BUTTON_LOGIN = "log_reg_button";
    public static final String LOGIN_SUCC = "login_succ";        // 登录成功
    public static final String LOGIN_FAILED = "login_failed";      // 登录失败
    public static final String SIGN_OUT = "sign_out";          // 退出登录
    /**
     * Equal to CODE. Changing either one independently splits what is currently one key into two.
     */
    public static final String RESULT_CODE = "code";
    /**
     * Equal to MSG, so swapping one name for the other changes nothing in the resulting string.
     */
    public static final String RESULT_MSG = "msg";
    public static final String MALL_CLICK = "mall_click";
    public static final String GOODS_SELECT = "goods_select";
    public static final String GOODS_ID = "goods_id";
    public static final String DEVICE_ID = "device_id";         // 设备id
    public static final String GOODS_NAME = "goods_name";        // 物品名称
    public static final String EXCHANGE_BUTTON = "exchange_button";
    public static final String ROLE_SELECT = "role_select";
    public static final String ROLE_KEY = "role_key";
    public static final String ACCOUNT_ID = "account_id";
    public static final String LINK_TYPE = "link_type";
    public static final String NEW_MSG = "new_msg";
    public static final String MSG_TYPE = "msg_type";
    public static final String SDK_GAMEID = "sdk_gameid";
    public static final String CLOSE_DID = "close_did";
    public static final String CLICK_SOURCE = "click_source";      // 点击来源
    public static final String WIDGET_SIZE = "widget_size";       // 组件大小
    public static final String WIDGET_GAME_TYPE = "widget_game_type";  // 组件游戏类型
    public static final String CONFIGURATION_NAME = "configuration_name";
    public static final String SDK_CID = "sdk_cid";
    public static final String CLOSE_DEVNAME = "close_devname";
    public static final String CHANNEL_SORT = "channel_sort";      // 频道排序
    public static final String SDK_PKGID = "sdk_pkgid";
    public static final String SCAN_ID = "scan_id";
    public static final String ROLE_LIST = "role_list";
    public static final String PUID = "puid";
    public static final String PASSPORT_PHONE = "passport_phone";
    public static final String ROLE_ID = "role_id";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String GAME_SERVERID = "game_serverid";
    public static final String GAME_SERVERNAME = "game_servername";
    public static final String ROLELINK_RESULT = "rolelink_result";
    public static final String ROLECHANGE_RESULT = "rolechange_result";
    public static final String GAME_ID = "game_id";
    public static final String POPUP_ID = "popup_id";
    /**
     * This value and the one below use mixed case, unlike most of the list. String comparison with
     * equals or switch is case-sensitive, so a lowercase spelling of this key would not match.
     */
    public static final String GET_VIDPLAY_AUTH = "get_vidplayAuth";
    public static final String GET_VIDPLAY_AUTH_SUCC = "get_vidplayAuth_succ";
    public static final String VIDEO_PLAY_START = "video_play_start"; // 视频播放开始
    public static final String VIDEO_PLAY_END = "video_play_end";   // 视频播放结束
    public static final String CHANGE_DEFINITION = "change_definition";        // 视频播放清晰度切换
    public static final String CHANGE_DEFINITION_SUCC = "change_definition_succ";   // 视频播放清晰度切换成功
    public static final String CHANGE_SPEED = "change_speed";             // 视频播放速度切换
    public static final String CHANGE_SPEED_SUCC = "change_speed_succ";        // 视频播放速度切换成功
    public static final String VIDEO_PLAY_FAIL = "video_play_fail";          // 视频播放失败
    public static final String MESSAGE_ID = "message_id";       // 消息id
    public static final String MESSAGE_TITLE = "message_title";    // 消息标题
    public static final String MESSAGE_CONTENT = "message_content";
    public static final String MESSAGE_FROM = "message_from";     // 消息来源
    public static final String MESSAGE_SCENARIO = "message_scenario";  //消息场景
    public static final String MESSAGE_SCENARIO_TYPE = "message_scenario_type";  //消息场景类型
    public static final String MESSAGE_SENDER = "message_sender";   // 消息发送者
    public static final String MESSAGE_STYLE = "message_style";    // 消息样式
    public static final String MESSAGE_TYPE = "message_type";     // 消息类型
    public static final String RAFFLE_GROUP_ID = "raffle_group_id";
    /**
     * This is a separate value from MESSAGE_CONTENT, not an alias for it, so the two keys are not
     * interchangeable.
     */
    public static final String MESSAGE_CONTENT_NEW = "message_content_new";
    public static final String REDIRECT_TYPE = "redirect_type";    // 跳转类型
    public static final String REDIRECT_LINK = "redirect_link";
    public static final String BUTTON_TYPE = "button_type";
    public static final String CLICK_SCENARIO = "click_scenario";
    public static final String SCENARIO_CONTENT = "scenario_content"; // 场景内容
    public static final String EXPOSURE_SCENARIO = "exposure_scenario";// 曝光场景
    public static final String LOG_UPLOAD_STATE = "log_upload_state";
    public static final String BUTTON_RESULT = "button_result";
    public static final String GAME_TYPE = "game_type";
    /**
     * FROM_PROFILE is one of the FROM_ label constants, whose values are Chinese display text
     * rather than snake_case keys. getPostFrom returns it for the code "mine".
     */
    public static final String FROM_PROFILE = "个人主页";
    public static final String CARD_SETTING_SCENARIO = "card_setting_scenario";
    public static final String FUNCTION_CLICK = "function_click";
    public static final String REDIRECT_URL_TYPE = "redirect_url_type";
    public static final String SEARCH_CLOUD_GAME_DOWNLOAD_PROGRESS = "search_cloud_game_download_progress";
    public static final String BOOKING_ORDER_VERIFY_TYPE = "booking_order_verify_type";
    public static final String PUSH_CONTENT_ID = "push_content_id";
    public static final String REDIRECT_CONTENT = "redirect_content";
    /**
     * getPostFrom returns this for the code "search".
     */
    public static final String FROM_SEARCH = "搜索页";
    public static final String ROLE_CARD_TYPE = "role_card_type";
    public static final String PAGE_EXPOSURE = "page_exposure";
    public static final String REDIRECT_URL = "redirect_url";
    public static final String GAME_INSTALL_FINISH = "game_install_finish";
    public static final String BOOKING_ORDER_VERIFY_STATE = "booking_order_verify_state";
    public static final String PUSH_CONTENT = "push_content";
    public static final String EXCHANGE_CONFIRM = "exchange_confirm";
    /**
     * Neither mapping method returns this label, so it reaches callers only through direct use of
     * the constant.
     */
    public static final String FROM_SHARE_SDK = "分享SDK";
    public static final String MALL_CLASSIFICATION_SELECT = "mall_classification_select";
    public static final String RECOMMEND_FOLLOW_SHOW = "recommend_follow_show";
    public static final String DOWNLINK_STATE = "downlink_state";
    public static final String SEARCH_CLOUD_GAME_INSTALL_FINISH = "search_cloud_game_install_finish";
    public static final String IMG_UPLOAD = "img_upload";
    public static final String PAGE_REDIRECT = "page_redirect";
    public static final String POST_FINISH_CLICK = "post_finish_click";
    /**
     * Fallback label. getPostFrom returns it for a null, empty or unrecognised code, for example
     * "video".
     */
    public static final String FROM_OTHER = "其他";
    public static final String PRODUCT_CLASSIFICATION = "product_classification";
    public static final String RECOMMEND_FOLLOW_SLIDE = "recommend_follow_slide";
    public static final String SEARCH_WORD_CONTENT = "search_word_content";
    public static final String TOPUP_CENTER_EXPOSURE = "topup_center_exposure";
    public static final String IMG_UPLOAD_TYPE = "img_upload_type";
    /**
     * Uses a camelCase value, unlike ENTER_SOURCE two lines below, which holds a different,
     * snake_case string; the two are not aliases and do not match each other.
     */
    public static final String ENTER_SOURCE_KEY = "enterSource";
    public static final String POST_EVENT_CLICK = "post_event_click";
    public static final String ENTER_SOURCE = "enter_source";
    public static final String PRODUCT_TYPE = "product_type";
    public static final String SLIDE_TYPE = "slide_type";
    public static final String SEARCH_TAB_FROM = "search_tab_from";
    public static final String TOPUP_CENTER_BUTTON = "topup_center_button";
    public static final String IMG_UPLOAD_SCENE = "img_upload_scene";
    /**
     * Another camelCase value, differing from the snake_case SEARCH_TAB and its relatives; keep
     * the exact spelling when matching it.
     */
    public static final String SEARCH_TAB_STR = "searchTabStr";
    public static final String VOTE_CLICK = "vote_click";
    public static final String TOPIC_NAMES = "topic_names";
    public static final String PRODUCT_ID = "product_id";
    public static final String USER_PROFILE_CLICK = "user_profile_click";
    public static final String ROLECHANGE_CLICK = "rolechange_click";
    public static final String POST_COMMENT = "post_comment";
    public static final String IMG_NAME = "img_name";
    public static final String ENTER_SOURCE_POST_ID = "enter_source_post_id";
    public static final String VOTE_IMMEDIATELY_CLICK = "vote_immediately_click";
    public static final String TERMS_VERSION = "terms_version";
    public static final String PRODUCT_NAME = "product_name";
    public static final String FOLLOW_ID = "follow_id";
    public static final String ROLECHANGE_CHECK_SERVER = "rolechange_check_server";
    public static final String POST_REPLY = "post_reply";
    public static final String IMG_ORIGINAL_SIZE_KB = "img_original_size_kb";
    public static final String SHOW_COMEFROM = "show_comefrom";
    public static final String GAME_SERVICE_CONTACT = "game_service_contact";
    public static final String EVENT_ID = "event_id";
    public static final String EXCHANGE_AMOUNT = "exchange_amount";
    public static final String POSITION = "position";
    public static final String DOWNLOAD_PROGRESS = "download_progress";
    public static final String POST_SHARE = "post_share";
    public static final String IMG_UPLOAD_SIZE_KB = "img_upload_size_kb";
    public static final String SPLASH_SCREEN_ID = "splash_screen_id";  // 开屏ID
    public static final String GAME_SERVICE_CLICK = "game_service_click";
    public static final String VOTE_SHOW = "vote_show";
    /**
     * The stored string carries a prefix that the constant name lacks, so search for the literal
     * value, not just the name, when tracing where it appears.
     */
    public static final String COIN_AMOUNT = "kuro_coin_amount";
    public static final String PAGE = "page";
    public static final String CATALOG_NAME = "catalog_name";
    public static final String H5_SHARE = "h5_share";
    public static final String IMG_FORMAT = "img_format";
    public static final String SPLASH_SCREEN_NAME = "splash_screen_name"; // 开屏名称
    public static final String GAME_SERVICE_EXPOSURE = "game_service_exposure";
    public static final String COLLECTION_ACTIVITYID = "collection_activityid";
    public static final String PRODUCT_DETAIL_ID = "product_detail_id";                                 // 商品详情ID
    public static final String AUTH_TYPE = "auth_type";
    public static final String EVENT_ROLE_SELECT = "event_role_select";
    public static final String TOPIC_USE_TIME = "topic_use_time";
    public static final String IMG_UPLOAD_STATE = "img_upload_state";
    public static final String SPLASH_SCREEN_CONTENT = "splash_screen_content";
    public static final String COM_CHANNEL_PAGE = "com_channel_page";
    public static final String EVENT_SOURCE = "event_source";
    /**
     * The value ends in uppercase letters while most of its neighbours are all lowercase; the
     * case-sensitive comparison means the spelling must stay exactly as written.
     */
    public static final String SEARCH_UNIQUE_ID = "search_unique_ID";
    public static final String TAG_TEXT = "tag_text";
    public static final String EVENT_ROLE_CONFIRM = "event_role_confirm";
    public static final String USE_TIME = "use_time";
    public static final String COM_SIGN_SUCC = "com_sign_succ";
    public static final String CYCLE_IMAGE_CONTENT = "cycle_image_content";
    public static final String COM_CHANNEL_PAGE_CLICK = "com_channel_page_click";
    public static final String GAMETOOL_ID = "gametool_id";
    public static final String FILTER_TYPE_TIME = "filter_type_time";                   // 时间过滤
    public static final String FANS_CNT = "fans_cnt";
    public static final String TASK_CLICK = "task_click";
    public static final String TOPIC_SHOW = "topic_show";
    public static final String COM_SIGN_FAIL = "com_sign_fail";
    /**
     * Same value as REDIRECT_CONTENT, so whichever name is used produces the same key.
     */
    public static final String CYCLE_IMAGE_REDIRECT_CONTENT = "redirect_content";
    public static final String COM_CHANNEL_SETTING_CLICK = "com_channel_setting_click";
    public static final String VIDEO_ID = "video_id";
    public static final String FILTER_TYPE_CONTENT = "filter_type_content";                   // 内容过滤
    public static final String VOTE_SHOW_CLICK = "vote_show_click";
    public static final String ACCOUNTCENTER_SHOW = "accountcenter_show";
    public static final String TOPIC_CLICK = "topic_click";
    public static final String COM_MONTH_CLICK = "com_month_click";
    public static final String CYCLE_IMAGE_ID = "cycle_image_id";
    public static final String COM_CHANNEL_SETTING_EXPOSURE = "com_channel_setting_exposure";
    public static final String VIDEO_FORMAT = "video_format";
    public static final String FILTER_TYPE_SORT = "filter_type_sort";                   // 排序
    public static final String PROFILE_TYPE = "profile_type";
    /**
     * The L1, L2 and L3 variants differ only in the final digit, and the L in each value is
     * uppercase.
     */
    public static final String CLICK_MSGCENTER_L1 = "click_msgcenter_L1";
    public static final String POST_READ = "post_read";
    public static final String APP_CHANNEL_CLICK = "app_channel_click";
    public static final String CYCLE_IMAGE_NAME = "cycle_image_name";
    public static final String COM_CHANNEL_SETTING_FINISH = "com_channel_setting_finish";
    public static final String VIDEO_SIZE = "video_size";
    public static final String CLICK_CONTENT = "click_content";
    public static final String TOPICBHV_COMEFROM = "topicbhv_comefrom";
    public static final String CLICK_MSGCENTER_L2 = "click_msgcenter_L2";
    public static final String POST_READ_DONE = "post_read_done";
    public static final String FORUM_CLICK = "forum_click";
    /**
     * Unlike the surrounding keys, this value and the other two with the same prefix are uppercase
     * and identical to their constant names.
     */
    public static final String BDC_SELF_SELECT_CHANNEL_ID = "BDC_SELF_SELECT_CHANNEL_ID";
    public static final String BROWSING_HISTORY = "browsing_history";
    public static final String VIDEO_TIME = "video_time";
    public static final String EXPOSURE_CONTENT = "exposure_content";
    public static final String REPLY_ID = "reply_id";
    public static final String CLICK_MSGCENTER_L3 = "click_msgcenter_L3";
    public static final String POST_COLLECT = "post_collect";
    public static final String TOOL_ID = "tool_id";
    public static final String BDC_SELECT_PLATE_ID = "BDC_SELECT_PLATE_ID";
    public static final String SEARCH_SHOW = "search_show";
    public static final String VIDEO_TYPE = "video_type";
    public static final String CLICK_SEARCH_LOCATION = "click_search_location";
    public static final String COMMENT_ID = "comment_id";
    public static final String EVENT_ROLE_CHECK = "event_role_check";
    public static final String COM_REPORT = "com_report";
    public static final String TOOL_NAME = "tool_name";
    public static final String BDC_SELECT_PLATE_NAME = "BDC_SELECT_PLATE_NAME";
    public static final String SEARCH_RESULT_SHOW = "search_result_show";
    public static final String ACCOUNTCENTER_COMEFROM = "accountcenter_comefrom";
    public static final String SEARCH_TRIGGER_TYPE = "search_trigger_type";
    public static final String DEL_TYPE = "del_type";
    public static final String VIDEO_UPLOAD = "video_upload";
    public static final String SHARE_PLATFORM = "share_platform";
    public static final String POST_APPEAL = "post_appeal";
    public static final String OFFICIAL_INFO_TYPE = "official_info_type";
    public static final String SEARCH_RESULT_CLICK = "search_result_click";
    public static final String CLICK_RESULT = "click_result";
    public static final String VOTE_AMOUNT = "vote_amount";

    public static final String POST_RELEASE = "post_release";
    public static final String LONG_PRESS_ACCELERATION = "long_press_acceleration";
    public static final String SHARE_PLATFORM_NAME = "share_platform_name";
    public static final String PUSH_CLICK = "push_click";
    public static final String OFFICIAL_INFO_PIC = "official_info_pic";
    public static final String SEARCH_BOUNCE = "search_bounce";
    public static final String READ_SUM = "read_sum";
    public static final String VOTE_REMAIN_AMOUNT = "vote_remain_amount";
    public static final String POST_LIKE = "post_like";
    public static final String VIDEO_UPLOAD_SUCC = "video_upload_succ";
    public static final String SHARE_PLATFORM_TYPE = "share_platform_type";
    public static final String PUSH_CONTENT_CLICK = "push_content_click";
    public static final String OFFICIAL_INFO_CONTENT = "official_info_content";
    public static final String SUGGEST_SHOW_LIST = "suggest_show_list";
    public static final String LIKE_SUM = "like_sum";
    public static final String EVENT_CLICK_SOURCE = "event_click_source";
    public static final String POST_SHOW = "post_show";
    public static final String VIDEO_UPLOAD_FAIL = "video_upload_fail";
    /**
     * The share-target constants such as this one hold display labels, mostly Chinese text, with
     * SHARE_QQ the exception. They are separate from the SHARE_PLATFORM_TYPE_n constants, which
     * hold digit strings.
     */
    public static final String SHARE_WECHAT = "微信";
    public static final String PUSH_EXPOSURE = "push_exposure";
    public static final String INFO_SHOW_TIME = "info_show_time";
    public static final String SUGGEST_CLICK_LIST = "suggest_click_list";
    public static final String COMMENT_SUM = "comment_sum";
    public static final String REDIRECT_STATE = "redirect_state";
    public static final String POST_REMARK_DEL = "post_remark_del";
    public static final String ROLELINK_CLICK = "rolelink_click";
    public static final String SHARE_WECHAT_MOMENTS = "微信朋友圈";
    public static final String SPLASH_SCREEN_EXPOSURE = "splash_screen_exposure";
    public static final String OFFICIAL_INFO_STYLE = "official_info_style";
    public static final String SEARCH_SUGGEST_SHOW = "search_suggest_show";
    public static final String SHOW_ID = "show_id";
    public static final String GETCONF_STATE = "getconf_state";
    public static final String POST_CHANGE = "post_change";
    public static final String GAME_CENTER_CLICK = "game_center_click";
    public static final String SHARE_QQ = "QQ";
    public static final String SPLASH_SCREEN_CLICK = "splash_screen_click";
    public static final String SEARCH_INFO_ID = "search_info_id";
    public static final String SEARCH_SUGGEST_CLICK = "search_suggest_click";
    public static final String SHOW_TIME = "show_time";
    public static final String TEST_GROUPID = "test_groupid";
    public static final String AI_CONTENT_SWITCH_STATUS = "ai_content_switch_status";
    public static final String TOPUP_CENTER_CLICK = "topup_center_click";
    public static final String SHARE_QZONE = "QQ空间";
    public static final String CYCLE_IMAGE_EXPOSURE = "cycle_image_exposure";
    public static final String SEARCH_INFO_WORD = "search_info_word";
    public static final String SUGGEST_KEYWORD = "suggest_keyword";
    public static final String ORIGINAL_ID = "original_id";
    public static final String REC_ID = "rec_id";
    public static final String POST_DRAFT_ID = "post_draft_id";
    public static final String SEARCH_TAB = "search_tab";
    public static final String SHARE_COPY_LINK = "复制链接";
    public static final String CYCLE_IMAGE_CLICK = "cycle_image_click";
    public static final String SEARCH_INFO_CONTENT = "search_info_content";
    public static final String SUGGEST_POSITION_CLICK = "suggest_position_click";
    public static final String POST_ORIGINAL = "post_original";
    public static final String SCM = "scm";
    public static final String AI_IMPLICIT_MARK = "ai_implicit_mark";
    public static final String WIKI_ITEM_CLICK = "wiki_item_click";
    public static final String SHARE_WEIBO = "微博";
    public static final String OFFICIAL_INFO_EXPOSURE = "official_info_exposure";
    /**
     * Same value as SEARCH_WORD_CONTENT; the names differ but the string is shared.
     */
    public static final String SEARCH_INFO_WORD_CONTENT = "search_word_content";
    public static final String VERIFICATION_TYPE = "verification_type";
    public static final String POST_AUTOTIME = "post_autotime";
    public static final String GROUP = "group";
    public static final String SHOW_AI_MARK = "show_ai_mark";
    public static final String SEARCH_MORE_CLICK = "search_more_click";
    /**
     * The SHARE_PLATFORM_TYPE_n values are strings, not ints, so compare them with equals, or
     * parse them first if a number is needed. The declared suffixes run 1 to 5 and then 7, so do
     * not assume consecutive numbering when iterating or adding one.
     */
    public static final String SHARE_PLATFORM_TYPE_1 = "1";
    public static final String OFFICIAL_INFO_CLICK = "official_info_click";
    /**
     * Same value as SEARCH_RESULT_CONTENT_POSITION, and the value does not follow this constant's
     * own name, so look it up by value.
     */
    public static final String SEARCH_INFO_RESULT_POSITION = "search_result_content_position";
    public static final String VERIFICATION_STATE = "verification_state";
    public static final String SET_COVERPIC = "set_coverpic";
    public static final String REQUEST_ID = "request_id";
    public static final String AI_IMPLICIT_DETECT = "ai_implicit_detect";
    public static final String SHOW_POPUP = "show_popup";
    public static final String SHARE_PLATFORM_TYPE_2 = "2";
    public static final String SEARCH_INFO_EXPOSURE = "search_info_exposure";
    public static final String SEARCH_TAB_NAME = "search_tab_name";
    public static final String POST_PLATE_SELECT = "post_plate_select";
    public static final String PIC_NUM = "pic_num";
    public static final String TOPICCHANNELID_ID = "topicchannelid_id";
    public static final String POST_PIC_NAME = "post_pic_name";
    public static final String CLICK_POPUP = "click_popup";
    public static final String SHARE_PLATFORM_TYPE_3 = "3";
    public static final String SEARCH_INFO_CLICK = "search_info_click";
    public static final String POST_TOP_CONTENT = "post_top_content";
    public static final String FORUM_ID = "forum_id";
    public static final String POST_PUBLIC = "post_public";
    public static final String TOPIC_CHANNEL = "topic_channel";
    public static final String AI_IMPLICIT_DETECT_STATUS = "ai_implicit_detect_status";
    public static final String SCAN_CLICK = "scan_click";
    public static final String SHARE_PLATFORM_TYPE_4 = "4";
    public static final String POST_TOP_EXPOSURE = "post_top_exposure";
    /**
     * Equal to TOOL_ID; this is a second name for the same string.
     */
    public static final String TOOL_ID_PARAM = "tool_id";
    public static final String SHOW_FORUM_ID = "show_forum_id";
    public static final String POST_TYPE = "post_type";
    public static final String TOPICCHANNELID_NAME = "topicchannelid_name";
    public static final String AI_RULE_ID = "ai_rule_id";
    public static final String APPLY_CAMERA = "apply_camera";
    public static final String SHARE_PLATFORM_TYPE_5 = "5";
    public static final String POST_TOP_CLICK = "post_top_click";
    /**
     * Equal to TOOL_NAME; both names give the same key.
     */
    public static final String TOOL_NAME_PARAM = "tool_name";
    public static final String FORUM_NAME = "forum_name";
    public static final String POST_LIKE_TYPE = "post_like_type";
    public static final String PROFILE_SEARCH_SHOW = "profile_search_show";
    public static final String AI_VALUE = "ai_value";
    public static final String SCAN_SHOW = "scan_show";
    public static final String SHARE_PLATFORM_TYPE_7 = "7";
    public static final String TOOL_EXPOSURE = "tool_exposure";
    public static final String TOOL_CONTENT = "tool_content";
    public static final String VIDEO_PLAYAUTH = "video_playauth";
    public static final String POPUPS_TYPE = "popups_type";
    public static final String PROFILE_SEARCH_RESULT_SHOW = "profile_search_result_show";
    public static final String PIC_COMPRESS_AI_METADATA_REWRITE = "pic_compress_ai_metadata_rewrite";
    public static final String SCAN_SUCC = "scan_succ";
    public static final String BOOKING_ORDER_VERIFY = "booking_order_verify";
    public static final String TOOL_CLICK = "tool_click";
    public static final String TOOL_USE_TIME = "tool_use_time";
    public static final String SAMPLING_USER = "sampling_user";
    public static final String POST_SCENE = "post_scene";
    public static final String PROFILE_SEARCH_RESULT_CLICK = "profile_search_result_click";
    public static final String AI_METADATA_REWRITE_STATUS = "ai_metadata_rewrite_status";
    public static final String SCAN_ROLELIST = "scan_rolelist";
    public static final String APP_BOOKING_ORDER_DOWNLOAD = "app_booking_order_download";
    public static final String SEARCH_CLICK = "search_click";
    public static final String GAMETOOL_USE_TIME = "gametool_use_time";
    public static final String SEARCH_RESULT_CONTENT_POSITION = "search_result_content_position";
    public static final String PLAY_DEFINITION = "play_definition";
    public static final String PROFILE_SEARCH_WORD = "profile_search_word";
    public static final String SHOW_TERMSUP = "show_termsup";
    public static final String SCAN_LOGIN = "scan_login";
    public static final String APP_BOOKING_ORDER_UPLOAD = "app_booking_order_upload";
    public static final String SEARCH_WORD = "search_word";
    public static final String INFO_POST_ID = "info_post_id";
    public static final String SEARCH_RESULT_CLICK_SORTING = "search_result_click_sorting";
    /**
     * The value ends in uppercase letters, unlike the matching EMOJI_NAME value.
     */
    public static final String EMOJI_ID = "emoji_ID";
    public static final String POST_EVENT_CLOSE = "post_event_close";
    public static final String CLICK_TERMSUP = "click_termsup";
    public static final String SCAN_SHOWIDCHECK = "scan_showidcheck";
    public static final String APP_BOOKING_ORDER_DELETE = "app_booking_order_delete";
    public static final String APP_CHANNEL_NAME = "app_channel_name";
    public static final String OFFICIAL_INFO_SOURCE = "official_info_source";
    public static final String SEARCH_RESULT_PAGE_SCROLL = "search_result_page_scroll";
    public static final String EMOJI_NAME = "emoji_name";
    public static final String POST_SHOW_EVENT_CLICK = "post_show_event_click";
    public static final String ROLELINK_SHOW = "rolelink_show";
    public static final String SCAN_LOGINDEV_SHOW = "scan_logindev_show";
    public static final String APP_BOOKING_EVENT_ID = "app_booking_event_id";
    /**
     * Equal to CYCLE_IMAGE_ID.
     */
    public static final String CYCLE_IMAGE_ID_PARAM = "cycle_image_id";
    /**
     * This label and the other FROM_ labels that follow it are not produced by either mapping
     * method; they reach callers only through direct use of the constant.
     */
    public static final String FROM_FEED_RECOMMEND = "信息流推荐";
    public static final String SEARCH_RESULT_CLICK_SUM = "search_result_click_sum";
    public static final String AT_LIST = "at_list";
    public static final String EVENT_NONE_TICKET_EXPOSURE = "event_none_ticket_exposure";
    public static final String ROLECODE_SEND = "rolecode_send";
    public static final String SCAN_LOGINDEV_CLOSE = "scan_logindev_close";
    public static final String APP_BOOKING_EVENT_NAME = "app_booking_event_name";
    /**
     * Equal to CYCLE_IMAGE_NAME.
     */
    public static final String CYCLE_IMAGE_NAME_PARAM = "cycle_image_name";
    public static final String FROM_FEED_MORE_TOPICS = "信息流_更多话题";
    public static final String INPUT_BEFORE_SHOW = "input_before_show";
    public static final String POST_TITLE = "post_title";
    public static final String EVENT_NONE_TICKET_GO = "event_none_ticket_go";
    public static final String ROLECODE_CHECK = "rolecode_check";
    public static final String TEENAGER_TURNON = "teenager_turnon";
    public static final String APP_BOOKING_ORDER_DATE = "app_booking_order_date";
    public static final String APPEAL_RESULT = "appeal_result";
    public static final String FROM_SEARCH_RECOMMEND = "搜索页推荐";
    public static final String INPUT_BEFORE_CLICK = "input_before_click";
    public static final String ENTER_SOURCE_FORUM_ID = "enter_source_forum_id";
    /**
     * The value starts with a capital letter, unlike COLLECTION_ACTIVITYID, whose key is all
     * lowercase.
     */
    public static final String COLLECTION_ACTIVITY_SHOW = "Collection_activity_show";
    public static final String ROLELINK_RESULT_SERVER = "rolelink_result_server";
    public static final String TEENAGER_SHOW = "teenager_show";
    public static final String BOOKING_ORDER_DOWNLOAD_TYPE = "booking_order_download_type";
    public static final String APP_CHANNEL_USE_TIME = "app_channel_use_time";
    public static final String FROM_ACTIVE_SEARCH = "主动搜索";
    public static final String SEARCH_QUERY_SUM = "search_query_sum";
    public static final String ENTER_SOURCE_FORUM_NAME = "enter_source_forum_name";
    public static final String SEARCH_H5_RESULT_SHOW = "search_h5_result_show";
    public static final String ROLECHANGE_SHOW = "rolechange_show";
    public static final String TEENAGER_TURNOFF = "teenager_turnoff";
    public static final String BOOKING_ORDER_DOWNLOAD_COUNT = "booking_order_download_count";
    public static final String APP_CHANNEL_TIME = "app_channel_time";
    public static final String FROM_TOPIC_POST = "话题帖携带";
    public static final String SUGGEST_SHOW_NUM = "suggest_show_num";
    public static final String ENTER_SOURCE_FORUM_SORT = "enter_source_forum_sort";
    public static final String SEARCH_H5_RESULT_CLICK = "search_h5_result_click";
    public static final String CONFIGURATION_TYPE = "configuration_type";
    public static final String WIDGET_ENTRY_CLICK = "widget_entry_click";
    public static final String BOOKING_ORDER_DOWNLOAD_STATE = "booking_order_download_state";
    public static final String FORUM_USE_TIME = "forum_use_time";
    /**
     * getTopicPostFrom returns this for the code "area", where getPostFrom would return FROM_HOME
     * instead.
     */
    public static final String FROM_HOME_LIST = "首页列表携带";
    public static final String SUGGEST_CLICK_NUM = "suggest_click_num";
    public static final String OFFICIAL_INFO_SOURCE_SORT = "official_info_source_sort";
    public static final String USER_PROFILE_SETTING_CLICK = "user_profile_setting_click";
    public static final String SEARCH_CLOUD_GAME_TITLE = "search_cloud_game_title";
    public static final String WIDGET_ADD_CLICK = "widget_add_click";
    public static final String BOOKING_ORDER_UPLOAD_TYPE = "booking_order_upload_type";
    public static final String FORUM_TIME = "forum_time";
    /**
     * getTopicPostFrom returns this for the code "trend", whereas getPostFrom maps the same code
     * to FROM_FOLLOW.
     */
    public static final String FROM_FOLLOW_LIST = "关注列表携带";
    public static final String POST_POPUPS = "post_popups";
    public static final String POST_TEXT = "post_text";
    public static final String EXCHANGE_MALL_PRODUCT_SELECT = "exchange_mall_product_select";
    public static final String SEARCH_CLOUD_GAME_CONTENT = "search_cloud_game_content";
    public static final String WIDGET_COURSE_CLICK = "widget_course_click";
    public static final String BOOKING_ORDER_UPLOAD_COUNT = "booking_order_upload_count";
    public static final String COM_USE_TIME = "com_use_time";
    public static final String SHOW_FORUM_NAME = "show_forum_name";
    public static final String POST_CLICK = "post_click";
    public static final String EXCHANGE_MALL_EXPOSURE = "exchange_mall_exposure";
    public static final String COM_DOWNLINK = "com_downlink";
    public static final String WIDGET_FINISH = "widget_finish";
    public static final String BOOKING_ORDER_UPLOAD_STATE = "booking_order_upload_state";
    public static final String COM_TIME = "com_time";
    public static final String SHOW_FORUM_SORT = "show_forum_sort";
    public static final String POST_FAIL = "post_fail";
    public static final String CLIENT_LOG_CLICK = "client_log_click";
    public static final String COM_DOWNLOAD_CANCEL_CLICK = "com_download_cancel_click";
    public static final String GAME_CENTER_EXPOSURE = "game_center_exposure";
    public static final String BOOKING_ORDER_DELETE_TYPE = "booking_order_delete_type";
    public static final String COM_ENTER = "com_enter";
    public static final String TOPIC_IDS = "topic_ids";
    public static final String POST_ID = "post_id";
    public static final String CLIENT_LOG_UPLOAD = "client_log_upload";
    public static final String COM_DOWNLOAD_CANCEL = "com_download_cancel";
    public static final String GAME_CENTER_PIC_CLICK = "game_center_pic_click";
    public static final String BOOKING_ORDER_DELETE_COUNT = "booking_order_delete_count";
    public static final String GUEST_ENTER = "guest_enter";
    public static final String POST_COMEFROM = "post_comefrom";
    /**
     * The value ends in uppercase letters; the neighbouring SEARCH_H5_RESULT_ keys are all
     * lowercase.
     */
    public static final String SEARCH_H5_RESULT_ID = "search_h5_result_ID";
    public static final String COM_SIDEBAR_CLICK = "com_sidebar_click";
    public static final String COM_DOWNLOAD_RETRY = "com_download_retry";
    public static final String GAME_CENTER_BUTTON = "game_center_button";
    public static final String BOOKING_ORDER_DELETE_STATE = "booking_order_delete_state";
    public static final String ROLE_BIND = "role_bind";
    public static final String POST_TOP = "post_top";
    public static final String SEARCH_H5_RESULT_NAME = "search_h5_result_name";
    public static final String COM_SIDEBAR_EXPOSURE = "com_sidebar_exposure";
    public static final String COM_DOWNLOAD_PROGRESS = "com_download_progress";
    public static final String SEARCH_CLOUD_GAME_BUTTON = "search_cloud_game_button";
    public static final String BOOKING_ORDER_ID = "booking_order_id";
    public static final String COM_QUIT = "com_quit";
    /**
     * getPostFrom returns this label for the code "area".
     */
    public static final String FROM_HOME = "首页";
    public static final String SEARCH_H5_RESULT_LINK = "search_h5_result_link";
    public static final String ROLE_CARD_SORTING = "role_card_sorting";
    public static final String SEARCH_CLOUD_GAME_EXPOSURE = "search_cloud_game_exposure";
    public static final String GAME_DOWNLOAD_FAIL = "game_download_fail";
    public static final String BOOKING_DATE = "booking_date";
    public static final String WEEK_SHARE = "week_share";
    /**
     * getPostFrom returns this label for the code "topic".
     */
    public static final String FROM_TOPIC_DETAIL = "话题详情页";
    public static final String SETTING_BUTTON_CLICK = "setting_button_click";
    public static final String ROLE_CARD_EXPOSURE = "role_card_exposure";
    public static final String COM_INSTALL_FINISH = "com_install_finish";
    public static final String SEARCH_CLOUD_GAME_DOWNLOAD_FAIL = "search_cloud_game_download_fail";
    public static final String BOOKING_TIME = "booking_time";
    public static final String PUSH_RECEIVED = "push_received";
    /**
     * getPostFrom returns this label for the code "trend".
     */
    public static final String FROM_FOLLOW = "关注页";
    public static final String MALL_CLASSIFICATION = "mall_classification";
    public static final String COM_SIGN_CLICK = "com_sign_click";
    public static final String DOWNLINK_REQUEST_TYPE = "downlink_request_type";
    public static final String GAME_DOWNLOAD_PROGRESS = "game_download_progress";
    public static final String BOOKING_ORDER_VERIFY_MODE = "booking_order_verify_mode";
    public static final String PUSH_ID = "push_id";


    /**
     * Maps a source code to a FROM_ label and never returns null: every branch returns a constant
     * from this class. For example, "mine" gives FROM_PROFILE and "unknown" gives FROM_OTHER.
     * Callers can use the result directly without a null check.
     */
    public static String getPostFrom(String code){
        // A switch on a null String throws NullPointerException, so this guard must stay ahead of
        // the switch. It also sends the empty string to FROM_OTHER, the same result as an unknown
        // code.
        if (TextUtils.isEmpty(code)){
            return FROM_OTHER;
        }

        // 发帖来源类型
        switch (code){
            // The matching is exact and case-sensitive, so "Area" or " area" falls through to the
            // default branch.
            case "area":
                return FROM_HOME;
            case "topic":
                return FROM_TOPIC_DETAIL;
            case "trend":
                return FROM_FOLLOW;
            case "mine":
                return FROM_PROFILE;
            case "search":
                return FROM_SEARCH;
            // Every code not listed above lands here, so adding a new source means adding a case
            // above; otherwise it silently reports FROM_OTHER.
            default:
                return FROM_OTHER;

        }
    }

    /**
     * Uses the same code vocabulary as getPostFrom but returns the list-specific labels, and
     * returns null for anything it does not recognise. Callers must handle null.
     */
    public static String getTopicPostFrom(String code){
        // Here null or empty input returns null, unlike getPostFrom, which returns FROM_OTHER; the
        // guard also keeps a null from reaching the switch.
        if (TextUtils.isEmpty(code)){
            return null;
        }

        // Only "area" and "trend" are mapped. The codes "topic", "mine" and "search", which
        // getPostFrom accepts, give null here.
        switch (code){
            case "area":
                return FROM_HOME_LIST;
            case "trend":
                return FROM_FOLLOW_LIST;

            // Any other code, including one that getPostFrom maps, ends here with null.
            default:
                return null;

        }
    }
}
