/*
 * Holds shared constants (numeric result codes, preference and bundle keys, page-origin labels and
 * image-processing query suffixes) plus helpers that add image-processing parameters to image
 * URLs. The three fixed-size helpers append a ready-made "?x-oss-process=" suffix unless the URL
 * is empty or already carries one. The two resizeImageUrl overloads instead rebuild the query with
 * Uri.Builder and add an x-oss-process parameter built from the caller's width, height and
 * quality. The only state kept is the non-final static strings, which any caller can reassign.
 */
package com.eltetix.librarycommon.common;

import android.net.Uri;
import android.text.TextUtils;

public class Constants {
    /**
     * The numeric codes below are all distinct, so each one can be matched on its own in a switch.
     */
    public static final int SUCCESS = 200;
    public static final int POST_DELETE_CODE = 501;
    public static final int REPLY_COMMENT_DELETE_CODE = 502;
    public static final int POST_TIME_NOT_CHECK = 5001;
    public static final int POST_ONLY_SELF = 5002;
    public static final int POST_NOT_SEE = 5003;
    public static final int SCAN_UPDATE_KJQ = 2200;
    public static final int SCAN_NOT_SUPPORT_GAME = 2202;//未支持的游戏
    public static final int SCAN_NOT_BIND_ROLE = 2203;//未绑定游戏角色
    public static final int SCAN_USER_ROLE_CHECK = 2207;//身份校验
    public static final int POST_LINK_CODE = 522;
    public static final int SCAN_USER_ROLE_CHECK_PHONE_CODE = 2240;//需要手机验证
    public static final int SCAN_BOOK_NO_PERMISSION = 2563;//核销书暂无权限
    public static final int SCAN_BOOK_IS_VERITY = 2564;//核销书已被核销
    public static final int USER_CLOSURE_CODE = 202;
    public static final int USER_BAD_CODE = 203;
    /**
     * This field is not final, unlike most keys here, so a change made at runtime is seen by every
     * reader.
     */
    public static String HAVE_GAME_CONFIG = "have_game_config";
    public static String GAME_SORT_CONFIG = "GAME_SORT_CONFIG";
    public static final String MAIN_GAME_TAB = "MAIN_GAME_TAB";
    public static final String MAIN_GAME_TAB_VERSION = "MAIN_GAME_TAB_VERSION";
    public static final String CONFIG_TURN_TO_GREY = "turn_to_grey";
    public static String LOCAL_GAME_VERSION = "gameVersion";
    public static String LOCAL_HEAD_VERSION = "headVersion";
    public static final String UPDATE_MAIN = "update_main";
    public static final String UPDATE_SETTING = "update_settinf";
    public static final String BUNDLE_WIKI_ID = "wikiId";
    public static final String BUNDLE_URL = "url";
    public static final String BUNDLE_TITLE = "title";
    public static final String TAG_SUCCESS = "TAG_SUCCESS";
    public static final String TAG_ERROR = "TAG_ERROR";
    public static final String TAG_EMPTY = "TAG_EMPTY";
    public static final String LOGIN_DATA_KEY = "login_data";
    public static final String USER_DATA = "user_data";
    public static final String SHARE_URL = "sharePostUrl";
    public static final String ISMINE = "isMine";
    public static final String SHARE_FROM_SHOW_SHAPE = "showShape";
    public static final String SHARE_FROM_SEARCH = "Search";
    public static final String FROM_PAGE_SEARCH = "search";
    public static final String FROM_PAGE_PROFILE_SEARCH = "profile_search";
    public static final String FROM_PAGE_TREND = "trend";
    public static final String FROM_PAGE_AREA = "area";
    public static final String FROM_PAGE_WEBVIEW = "webview";
    public static final String FROM_PAGE_TOPIC = "topic";
    public static final String FROM_PAGE_MINE = "mine";
    public static final int IS_MINE = 1;
    public static final int NOT_MINE = 0;
    /**
     * The three suffixes differ only in resize width (1080, 500 and 700); the height of 16000 and
     * quality of 80 are shared.
     */
    public static final String THUMBNAIL_TAIL_FOR_OTHER = "?x-oss-process=image/resize,w_1080,h_16000/quality,Q_80/interlace,1/format,jpg";
    public static final String THUMBNAIL_MORE_TAIL_FOR_OTHER = "?x-oss-process=image/resize,w_500,h_16000/quality,Q_80/interlace,1/format,jpg";
    public static final String THUMBNAIL_TAIL_FOR_LIST = "?x-oss-process=image/resize,w_700,h_16000/quality,Q_80/interlace,1/format,jpg";

    public static String WIKI_LIST = "wiki_list";

    public static final int GAME_ZS = 2;
    public static final int GAME_MC = 3;
    public static final int DEFAULT_TIMEOUT = 20;
    /**
     * These are mutable defaults that any caller can read and overwrite.
     */
    public static String country = "CN";
    public static String language = "EN";
    public static final String WIDGET_GAME3_POST_ID = "WIDGET_GAME3_POST_ID";
    public static final String WIDGET_GAME2_POST_ID = "WIDGET_GAME2_POST_ID";
    public static final String GAME_INDEX_BG_INFO = "GAME_INDEX_BG_INFO";

    public static final String PREFERENCE_KEY_TRADE_KEY = "trade_key_new";

    public static final int DELETE_MODE = 1;
    public static final int NOT_DELETE_MODE = 0;

    public static String bigRealImageUrl(String url) {
        // Null or empty URLs, and URLs already containing "?x-oss-process=", are returned
        // unchanged; otherwise "a.jpg", for example, becomes "a.jpg" followed by the 1080-wide
        // suffix.
        return (TextUtils.isEmpty(url) || url.contains("?x-oss-process=")) ? url : url + THUMBNAIL_TAIL_FOR_OTHER;
    }

    public static String middleRealImageUrl(String url) {
        // Same rule as bigRealImageUrl, using the 500-wide suffix.
        return (TextUtils.isEmpty(url) || url.contains("?x-oss-process=")) ? url : url + THUMBNAIL_MORE_TAIL_FOR_OTHER;
    }

    public static String listRealImageUrl(String url) {
        // Same rule again, using the 700-wide suffix.
        return (TextUtils.isEmpty(url) || url.contains("?x-oss-process=")) ? url : url + THUMBNAIL_TAIL_FOR_LIST;
    }

    public static String resizeImageUrl(String url,int width,int height,int quality) {
        String imgUrl = url;
        // Empty URLs and any URL containing "gif" anywhere, whether in the host, path or query,
        // skip the rewrite and are returned as given.
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("gif")) {
            // If any exception is thrown, imgUrl keeps the input URL, so the caller still gets a
            // usable string back.
            try {
                Uri uri = Uri.parse(imgUrl);
                // Clearing the query and re-adding each name keeps only the first value of a
                // repeated parameter, because getQueryParameter returns only the first.
                Uri.Builder builder = uri.buildUpon().clearQuery();
                if (uri.getQueryParameterNames() != null) {
                    for (String key : uri.getQueryParameterNames()) {
                        builder.appendQueryParameter(key, uri.getQueryParameter(key));
                    }
                }
                // For example, width 300, height 200 and quality 80 give
                // "image/resize,w_300,h_200/quality,Q_80/interlace,1/format,jpg", which the
                // builder percent-encodes as it appends.
                builder.appendQueryParameter("x-oss-process", "image/resize,w_" + width + ",h_" + height + "/quality,Q_" + quality + "/interlace,1/format,jpg");
                imgUrl = builder.build().toString();
            } catch (Exception e) {

            }
        }
        return imgUrl;
    }
    public static String resizeImageUrl(String url,String width,String height,String quality) {
        String imgUrl = url;
        // Works like the int overload, but the strings are concatenated without checks, so a null
        // argument appears as "null" in the value.
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("gif")) {
            try {
                Uri uri = Uri.parse(imgUrl);
                Uri.Builder builder = uri.buildUpon().clearQuery();
                if (uri.getQueryParameterNames() != null) {
                    for (String key : uri.getQueryParameterNames()) {
                        builder.appendQueryParameter(key, uri.getQueryParameter(key));
                    }
                }
                builder.appendQueryParameter("x-oss-process", "image/resize,w_" + width + ",h_" + height + "/quality,Q_" + quality + "/interlace,1/format,jpg");
                imgUrl = builder.build().toString();
            } catch (Exception e) {

            }
        }
        return imgUrl;
    }
}
