/*
 * Each create call builds a new IWXAPI from the application context, with a fixed app id and
 * signature checking turned on.
 */
package com.dorvilor.wxapi;

import com.oliver.baselibrary.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayManager {
    public static IWXAPI create(){
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WX_APP_ID",true);
        return api;
    }
}
