/*
 * Base for screens that share a web link through the Umeng share SDK. shareClick reads the
 * logged-in user's id from the global cache and shows ShareDialogFragment; each platform choice in
 * that dialog calls share with a link that carries the id. share checks that the platform app is
 * installed before sending, and shareListener reports the outcome as a toast. onActivityResult and
 * onDestroy pass events to the SDK, so a subclass override that skips super cuts the SDK off from
 * them.
 */
package com.dorvilor.share;

import android.content.Intent;
import android.widget.Toast;

import com.dorvilor.R;
import com.dorvilor.application.MyApplication;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.oliver.baselibrary.util.UI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public abstract class ShareActivity extends BaseActivity2 {

    /**
     * 分享到指定平台
     * @param title
     * @param description
     * @param url
     * @param share_media
     */
    protected void share(String title, String description, String url, SHARE_MEDIA share_media) {
        // If the target app is missing, nothing is sent and only a toast appears, naming the
        // platform through the enum's toString.
        if(UMShareAPI.get(this).isInstall(ShareActivity.this,share_media)){
            // 配置分享信息回调
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(new UMImage(this,  R.drawable.ic_logo));
            web.setDescription(description);


            // The web object carries the link, title, description and app logo thumbnail; the
            // outcome arrives later through shareListener, not as a return value.
            new ShareAction(mActivity).withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        }else{
            UI.showToast("未安装"+share_media.toString());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share SDK after the superclass has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Created along with the activity instance, so it exists before share can run. onStart does
     * nothing, and each of the other three callbacks shows a long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity,"分享成功",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareActivity.this,"分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this,"取消分享",Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }

    // 分享点击
    public void shareClick() {
        // Stays 0 when no login data is cached, so the shared link then ends in proUserId=0.
        int userId = 0;

        LoginBean loginBean = (LoginBean) MyApplication.globalCache.get("userInfor");

        if(loginBean!=null){
            LoginBean.DataBean data = loginBean.getData();
            userId = data.getUserId();

        }
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.show(getSupportFragmentManager(),"分享");
        // Copied into a final local because the anonymous listener below reads it; for user id 42,
        // every link ends in proUserId=42.
        final int finalUserId = userId;
        // The three callbacks pass the same title, description and link to share and differ only
        // in the SHARE_MEDIA platform.
        shareDialogFragment.setShareListener(new ShareDialogFragment.IShareListener() {
            @Override
            public void shareWB() {
                // 分享到微博
                ShareActivity.this.share("示例学堂","如何成为这个时代稀缺的人","https://share-host.example:9090/artisan-app/static/share/index.html?proUserId="+ finalUserId,SHARE_MEDIA.SINA);
            }

            @Override
            public void shareWX() {
                // 分享微信好友
                ShareActivity.this.share("示例学堂","如何成为这个时代稀缺的人","https://share-host.example:9090/artisan-app/static/share/index.html?proUserId="+ finalUserId,SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void shareWXCircle() {
                // 分享微信朋友圈
                ShareActivity.this.share("示例学堂","如何成为这个时代稀缺的人","https://share-host.example:9090/artisan-app/static/share/index.html?proUserId="+ finalUserId,SHARE_MEDIA.WEIXIN_CIRCLE);

            }
        });
    }
}
