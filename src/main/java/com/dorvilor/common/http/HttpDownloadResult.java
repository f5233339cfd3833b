/*
 * Serializable state of one download. It holds the url, disk path, file name, read and total
 * lengths, percent, finish flag and saved length, plus the Retrofit Call, the DownSubscriber and
 * the ThreadHandler tied to it. ThreadHandler sends instances to the subscriber's onNext as a
 * Serializable Bundle value. HttpUtil.saveProgressAtSp stores readLength under the url as its key.
 */
package com.dorvilor.common.http;

import java.io.Serializable;

import retrofit2.Call;

/**
 * 下载对象
 */

public class HttpDownloadResult  implements Serializable {

    /**
     * Starts at 0 and changes only through setSaveLength.
     */
    private long saveLength=0;

    /**
     * 是否完成
     */
    private boolean isFinish;
    /**
     * 下载的进度
     */
    private double percent;
    /**
     *  下载的路径
     */
    private String diskPath;
    /**
     * url
     */
    private String url;
    /**
     * 进度
     */
    private long readLength;
    /**
     * 文件总大小
     */
    private long countLength;

    /**
     * 基础url
     */
    private String baseUrl;

    private String fileName;


    /**
     * The Retrofit Call for this download.
     */
    private Call call;

    private DownSubscriber<HttpDownloadResult> subscriber;

    /**
     * The handler that forwards this download's callbacks to its Looper thread.
     */
    private ThreadHandler handler;

    /**
     * Only url, readLength and diskPath are set here. The other fields keep Java defaults, such as
     * 0, false and null, until their setters are called.
     */
    public HttpDownloadResult(String url, long readLength, String diskPath) {
        this.url = url;
        this.readLength = readLength;
        this.diskPath = diskPath;
    }

    public void setHandler(ThreadHandler handler) {
        this.handler = handler;
    }

    public ThreadHandler getHandler() {
        return handler;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSaveLength() {
        return saveLength;
    }

    public void setSaveLength(long saveLength) {
        this.saveLength = saveLength;
    }

    public void setSubscriber(DownSubscriber<HttpDownloadResult> subscriber) {
        this.subscriber = subscriber;
    }

    public DownSubscriber<HttpDownloadResult> getSubscriber() {
        return subscriber;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public Call getCall() {
        return call;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    /**
     * Sets the same field as setFinish below.
     */
    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public long getCountLength() {
        return countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getDiskPath() {
        return diskPath;
    }

    public void setDiskPath(String diskPath) {
        this.diskPath = diskPath;
    }

    @Override
    public String toString() {
        // Only isFinish, percent and diskPath appear in the output. The url and lengths are left
        // out.
        return "HttpDownloadResult{" +
                "isFinish=" + isFinish +
                ", percent=" + percent +
                ", diskPath='" + diskPath + '\'' +
                '}';
    }

    public String getFileName() {
        return fileName;
    }
}
