/*
 * Callbacks that report a download's life: connecting, success, progress, pause, start and stop,
 * each tagged with its url, plus cancel-all.
 */
package com.dorvilor.common.http;

/**
 * 下载 进度的 监听接口
 */

public interface DownloadProgressListener {

    void onStartConnect(String url);

    void onRequestSuccess(String url);

    void updateProgress(String url,double per, long readLength, long countLength);

    void onPuase(String url,long saveLength);

    void onStart(String url,long saveLength);

    void onStop(String url);

    void onCancelAll();

}
