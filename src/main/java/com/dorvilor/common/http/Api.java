package com.dorvilor.common.http;

import android.net.Uri;

/**
 * 基础请求的url
 */

public class Api {

    /**
     * 基础url
     */
    public static final String BASE_URL_ZNDS = "http://api.znds.com/openapi/";

    /**
     * 搜索的完整url
     * @param searchAppName
     * @return
     */
    public static String URL_SEARCH(String searchAppName) {
        // The keyword is URL-encoded and only page 1 is requested, e.g. "tv" gives
        // BASE_URL_ZNDS + "sou.php?kw=tv&page=1".
        String url = BASE_URL_ZNDS + "sou.php?kw="+ Uri.encode(searchAppName)+"&page=1";
        return url;
    }


    /**
     * 返回数据的字段 appico 应用图标 allnum 在线人数 downurl 下载地址 apptitle 应用标题
     */
    public static final String APP_ICON = "appico";
    public static final String APP_TITLE = "apptitle";
    public static final String APP_DOWNURL = "downurl";
    public static final String APP_ALLNUM = "allnum";

}
