package com.dorvilor.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 	要实现获取微信授权以及获取用户信息，需要在应用的包名+.wxapi目录下中定义一个WXEntryActivity
 * 继承于WXCallbackActivity，并在Manifest文件中进行注册。
 *
 */
public class WXEntryActivity extends WXCallbackActivity {



}
