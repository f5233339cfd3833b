/*
 * A static facade over the HttpManager singleton and Glide. Each network method fetches
 * HttpManager.getInstance() and forwards its arguments unchanged, returning the Observable that
 * HttpManager produces. The download methods control a download by url: start, pause, stop and
 * cancel. The image methods build Glide requests on the application context.
 */
package com.dorvilor.common.http;

import android.widget.ImageView;

import com.dorvilor.application.MyApplication;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

/**
 * 基础的网络请求 门面模式 包括 post ，get ，下载功能 等
 */

public class ApiService {

    public static <T> Observable<T> doGet(String url, Map<String, String> params, Class<T> clazz, boolean cache) {
        return HttpManager.getInstance().doGet(url, params, clazz, cache);
    }

    public static <T> Observable<T> doPost(String url, Map<String, String> params, Class<T> clazz) {
        return HttpManager.getInstance().doPost(url, params, clazz);
    }

    public static <P, T> Observable<T> doPostJson(String url, P params, Class<T> clazz) {
        return HttpManager.getInstance().doPostJson(url, params, clazz);
    }

    public static <T> Observable<T> uploadImage(String url, Map<String, File> fileMap, Map<String, String> valueMap, Class<T> clazz) {
        return HttpManager.getInstance().uploadImage(url, fileMap, valueMap, clazz);
    }

    /**
     * Has the same effect as downloadCancelAll: both call HttpManager.cancelAll().
     */
    public static void cencelAll() {
        HttpManager.getInstance().cancelAll();
    }

    /**
     * 下载操作
     * @param subscriber
     * @param url
     * @param savePath
     * @param fileName
     * @return
     */
    public static Observable<HttpDownloadResult> downLoad(DownSubscriber<HttpDownloadResult> subscriber, String url, String savePath, String fileName) {
        // The file name gets a leading slash, so "a.apk" becomes "/a.apk". HttpUtil.saveFileAtDisk
        // joins directory and name by plain string concatenation, so a name in that form supplies
        // the separator.
        return HttpManager.getInstance().downLoadFile(subscriber,url, savePath,"/"+ fileName);
    }

    /**
     * 下载的暂停
     * @param url
     */
    public static void downloadPause(String url){
        HttpManager.getInstance().downloadPause(url);
    }

    /**
     * 下载的重新开始
     * @param url
     */
    public static void downloadStart(String url){
        // This overload only takes a url. The four-argument overload below also passes the disk
        // path, file name and subscriber.
        HttpManager.getInstance().downloadStart(url);
    }

    /**
     * 下载的开始 下载
     * @param url
     */
    public static void downloadStart(String url,String diskPath, String fileName,DownSubscriber subscriber){
        HttpManager.getInstance().downloadStart(url, diskPath,fileName,subscriber);
    }

    /**
     * 停止
     * @param url
     */
    public static void downloadStop(String url,DownSubscriber<HttpDownloadResult> subscriber){
        HttpManager.getInstance().downloadStop(url,subscriber);
    }

    /**
     * 取消下载
     */
    public static void downloadCancelAll(){
        HttpManager.getInstance().cancelAll();
    }

    public static void downLoadImage(String url, ImageView imageView) {
        // The url is trimmed before loading, so surrounding whitespace is dropped. A null url
        // throws NullPointerException here.
        load(url.trim()).into(imageView);
    }

    public static void downLoadImage(String url, ImageView imageView,int errorView) {
        load(url.trim()).error(errorView).into(imageView);
    }

    /**
     * errorView is shown if loading fails, and wait is shown while loading; both are resource ids.
     */
    public static void downLoadImage(String url, ImageView imageView,int errorView,int wait) {
        load(url.trim())
                .error(errorView)
                .placeholder(wait)
                .into(imageView);
    }

    public static  void downLoadImage(String url, Target target) {
        load(url.trim()).into(target);
    }

    public static DrawableTypeRequest<String> load(String url) {
        // Glide.with is given the application context, so the request follows the application
        // lifecycle, not an activity's.
        return Glide.with(MyApplication.getContext()).load(url);
    }

}
