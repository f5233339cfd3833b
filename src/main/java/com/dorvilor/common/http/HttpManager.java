/*
 * Shared entry point for HTTP work. GET, form post, JSON post and multipart upload each build a
 * Retrofit Call from one of two lazily created services, plain or GET-with-cache. execute then
 * wraps the call in an Observable that runs on an io thread, parses the string body with
 * JsonManager and delivers on the main thread. Running calls are tracked in a set so cancelAll can
 * stop them. Downloads keep one HttpDownloadResult per URL in a concurrent map. Each download run
 * builds its own client whose interceptor reports progress, resumes from the partial file's length
 * with a Range header, and saves progress on pause, stop, cancel or failure.
 */
package com.dorvilor.common.http;

import android.os.Looper;

import com.dorvilor.common.http.json.JsonManager;
import com.dorvilor.common.http.okhttpfactory.DownloadClientFactory;
import com.dorvilor.common.http.okhttpfactory.GetCacheClientFactory;
import com.dorvilor.common.http.okhttpfactory.NormalClientFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 网络请求的实现（单例）：get（可缓存）、post 表单、post json、上传、断点续传下载。
 * 请求在 io 线程执行，结果在主线程回调；返回体由 JsonManager 解析成 clazz。
 */
public class HttpManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    /**
     * volatile makes other threads see a fully constructed instance in the double-checked
     * getInstance.
     */
    private static volatile HttpManager instance;

    /**
     * 普通请求与带缓存的 get 请求
     */
    private HttpServiceRest normalService;
    private HttpServiceRest cacheService;

    /**
     * 正在执行的请求，cancelAll 时取消
     */
    private final Set<Call<String>> calls = Collections.synchronizedSet(new HashSet<Call<String>>());

    /**
     * 下载任务，key 为下载地址
     */
    private final Map<String, HttpDownloadResult> downloads = new ConcurrentHashMap<>();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized so that concurrent first calls do not build two Retrofit clients.
     */
    private synchronized HttpServiceRest getNormalService() {
        if (normalService == null) {
            normalService = new HttpFramWork().setHttpClient(new NormalClientFactory())
                    .getRetrofit().create(HttpServiceRest.class);
        }
        return normalService;
    }

    private synchronized HttpServiceRest getCacheService() {
        if (cacheService == null) {
            cacheService = new HttpFramWork().setHttpClient(new GetCacheClientFactory())
                    .getRetrofit().create(HttpServiceRest.class);
        }
        return cacheService;
    }

    /**
     * get 请求，params 拼在 url 后；cache 为 true 时走带缓存的客户端
     */
    public <T> Observable<T> doGet(String url, Map<String, String> params, Class<T> clazz, boolean cache) {
        // HttpUrl.parse returns null for a malformed url, so newBuilder throws immediately, before
        // any Observable exists.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Values are URL-encoded by the builder; for example, params {page=2} on a url
                // ending in /list gives /list?page=2.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String fullUrl = builder.build().toString();
        // The cached service is used only when cache is true; both services return the raw body as
        // a String for execute to parse.
        Call<String> call = cache ? getCacheService().doGetCache(fullUrl) : getNormalService().doGet(fullUrl);
        return execute(call, clazz);
    }

    /**
     * post 表单
     */
    public <T> Observable<T> doPost(String url, Map<String, String> params, Class<T> clazz) {
        return execute(getNormalService().doPost(url, params), clazz);
    }

    /**
     * post json：params 转成 json 作为请求体
     */
    public <T> Observable<T> doPostJson(String url, Object params, Class<T> clazz) {
        // params is serialized by JsonManager and sent with the UTF-8 JSON media type.
        RequestBody body = RequestBody.create(JSON, JsonManager.getInstance().toJson(params));
        return execute(getNormalService().doPost(url, body), clazz);
    }

    /**
     * 上传文件（multipart）：fileMap 中每个文件一个文件域，valueMap 中每个值一个文本域
     */
    public <T> Observable<T> uploadImage(String url, Map<String, File> fileMap, Map<String, String> valueMap, Class<T> clazz) {
        Map<String, RequestBody> parts = new HashMap<>();
        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                File file = entry.getValue();
                // PartMap 的 key 会放进 Content-Disposition 的 name 中，借此带上文件名
                parts.put(entry.getKey() + "\"; filename=\"" + file.getName(), RequestBody.create(FILE, file));
            }
        }
        if (valueMap != null) {
            for (Map.Entry<String, String> entry : valueMap.entrySet()) {
                // Text parts cannot collide with file parts, because file keys always carry the
                // filename suffix.
                parts.put(entry.getKey(), RequestBody.create(TEXT, entry.getValue()));
            }
        }
        return execute(getNormalService().uploadImage(url, parts), clazz);
    }

    /**
     * 在 io 线程执行请求并解析，主线程回调；取消订阅时取消请求
     */
    private <T> Observable<T> execute(final Call<String> call, final Class<T> clazz) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                // A Retrofit Call can be executed only once, so each subscription runs a clone and
                // the same Observable can be subscribed again.
                final Call<String> running = call.clone();
                calls.add(running);
                // Disposing the subscription cancels the clone; execute then throws, and the error
                // is dropped because the emitter is already disposed.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        running.cancel();
                    }
                });
                try {
                    Response<String> response = running.execute();
                    // A non-2xx status or a missing body becomes an error such as "404:Not Found".
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new HttpRequestException(response.code() + ":" + response.message());
                    }
                    T t = JsonManager.getInstance().parseJson(response.body(), clazz);
                    // A body that parses to null is reported with the request URL instead of being
                    // emitted.
                    if (t == null) {
                        throw new HttpRequestException("empty response: " + running.request().url());
                    }
                    emitter.onNext(t);
                    emitter.onComplete();
                } catch (Exception e) {
                    // tryOnError does not route the error to the global RxJava handler when the
                    // subscriber has already disposed.
                    emitter.tryOnError(e);
                } finally {
                    // Removed on success, failure and cancel alike, so the set holds only calls
                    // that are still in flight.
                    calls.remove(running);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 准备下载（同一地址再次调用时沿用已有任务），返回的 Observable 被订阅时开始下载：
     * 进度等回调经 ThreadHandler 交给 subscriber，下载完成的结果由 Observable 发出。
     * fileName 以 "/" 开头，接在 savePath 后面。
     */
    public Observable<HttpDownloadResult> downLoadFile(DownSubscriber<HttpDownloadResult> subscriber, String url, String savePath, String fileName) {
        // A second call for the same url reuses the task, but its subscriber and handler are
        // replaced by the latest caller's.
        HttpDownloadResult result = downloads.get(url);
        if (result == null) {
            result = new HttpDownloadResult(url, HttpUtil.getProgressAtSp(url), savePath);
            result.setFileName(fileName);
            downloads.put(url, result);
        }
        result.setSubscriber(subscriber);
        // The handler posts every callback to the main looper for this subscriber.
        result.setHandler(new ThreadHandler(Looper.getMainLooper(), subscriber));
        return download(result);
    }

    /**
     * 下载：已有部分文件时用 Range 从文件末尾继续，写入时追加到文件后
     */
    private Observable<HttpDownloadResult> download(final HttpDownloadResult result) {
        return Observable.create(new ObservableOnSubscribe<HttpDownloadResult>() {
            @Override
            public void subscribe(ObservableEmitter<HttpDownloadResult> emitter) {
                // 同一任务一次只下载一个：继续下载等暂停的那次写完文件后再按文件长度开始
                synchronized (result) {
                    File file = new File(result.getDiskPath() + result.getFileName());
                    // The resume point is the file length. For example, 1048576 bytes on disk
                    // gives the header "bytes=1048576-"; a missing file starts at 0 with no Range
                    // header.
                    long start = file.exists() ? file.length() : 0;
                    result.setReadLength(start);
                    // Reset so a task that finished earlier reports unfinished while it is running
                    // again.
                    result.setFinish(false);
                    ThreadHandler handler = result.getHandler();
                    handler.postToUIThread(ThreadHandler.ONSTART, result.getUrl(), start);

                    // Each run gets a fresh client, because its interceptor is bound to this
                    // task's handler and result.
                    HttpServiceRest service = new HttpFramWork().setHttpClient(new DownloadClientFactory(handler, result))
                            .getRetrofit().create(HttpServiceRest.class);
                    Call<ResponseBody> call = start > 0
                            ? service.download("bytes=" + start + "-", result.getUrl())
                            : service.download(result.getUrl());
                    result.setCall(call);
                    try {
                        Response<ResponseBody> response = call.execute();
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new HttpRequestException(response.code() + ":" + response.message());
                        }
                        // A plain 200 means the body is the whole file; deleting the partial file
                        // lets the append write start from empty, and the interceptor then counts
                        // from base 0.
                        if (start > 0 && response.code() != 206) {
                            // 服务器没有按 Range 返回，整个文件重新写
                            file.delete();
                        }
                        HttpUtil.saveFileAtDisk(response.body(), result.getDiskPath(), result.getFileName(), new HttpUtil.StreamListener() {
                            @Override
                            public void onFinish() {
                                // Set from the save listener once saveFileAtDisk reports that
                                // writing is finished.
                                result.setFinish(true);
                            }
                        });
                        // saveLength takes the final count that the interceptor wrote into
                        // readLength.
                        result.setSaveLength(result.getReadLength());
                        // 已完成：清掉记录的进度，下次同一地址从头下载
                        downloads.remove(result.getUrl());
                        HttpUtil.saveProgressAtSp(new HttpDownloadResult(result.getUrl(), 0, result.getDiskPath()));
                        emitter.onNext(result);
                        emitter.onComplete();
                    } catch (Exception e) {
                        // 记下已写入文件的长度，继续下载时从这里开始
                        result.setReadLength(file.exists() ? file.length() : 0);
                        result.setSaveLength(HttpUtil.saveProgressAtSp(result));
                        // 暂停、停止、全部取消时请求被取消，不算出错
                        if (!call.isCanceled()) {
                            emitter.tryOnError(e);
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 暂停：取消请求并保存进度，之后可用 downloadStart(url) 继续
     */
    public void downloadPause(String url) {
        // Pause keeps the task in the map, unlike stop, so downloadStart(url) can find it again.
        HttpDownloadResult result = downloads.get(url);
        if (result == null) {
            return;
        }
        if (result.getCall() != null) {
            // Cancelling makes execute in download throw; its catch saves the file length and
            // skips onError because the call is cancelled.
            result.getCall().cancel();
        }
        result.setSaveLength(HttpUtil.saveProgressAtSp(result));
        // The read length sent here is the interceptor's last count, which may run ahead of what
        // has been written to the file.
        result.getHandler().postToUIThread(ThreadHandler.ONPAUSE, url, result.getReadLength());
    }

    /**
     * 继续一个已暂停的下载，结果交给原来的 subscriber
     */
    public void downloadStart(String url) {
        HttpDownloadResult result = downloads.get(url);
        if (result == null) {
            return;
        }
        // The resumed run waits on the task's lock until the paused run has left its block, then
        // resumes from the current file length.
        download(result).subscribe(result.getSubscriber());
    }

    /**
     * 开始下载到 diskPath 目录下的 fileName
     */
    @SuppressWarnings("unchecked")
    public void downloadStart(String url, String diskPath, String fileName, DownSubscriber subscriber) {
        // The leading "/" joins diskPath and fileName; for example, "a.apk" is saved at diskPath +
        // "/a.apk".
        downLoadFile(subscriber, url, diskPath, "/" + fileName).subscribe(subscriber);
    }

    /**
     * 停止：取消请求、保存进度并移除任务（已下载的部分留在文件中，再次下载同一地址时从那里继续）
     */
    public void downloadStop(String url, DownSubscriber<HttpDownloadResult> subscriber) {
        // Removing the task first makes a later downloadStart(url) return early, while the partial
        // file stays on disk.
        HttpDownloadResult result = downloads.remove(url);
        if (result != null) {
            if (result.getCall() != null) {
                result.getCall().cancel();
            }
            result.setSaveLength(HttpUtil.saveProgressAtSp(result));
        }
        // ONSTOP is posted even when no task existed for url.
        new ThreadHandler(Looper.getMainLooper(), subscriber).postToUIThread(ThreadHandler.ONSTOP, url);
    }

    /**
     * 取消所有请求和下载（下载进度会保存）
     */
    public void cancelAll() {
        // Iterating a synchronizedSet needs its own lock held, or a concurrent add or remove can
        // break the loop.
        synchronized (calls) {
            for (Call<String> call : calls) {
                call.cancel();
            }
            calls.clear();
        }
        // ConcurrentHashMap iteration tolerates tasks being added or removed during the loop.
        for (HttpDownloadResult result : downloads.values()) {
            if (result.getCall() != null) {
                result.getCall().cancel();
            }
            result.setSaveLength(HttpUtil.saveProgressAtSp(result));
            result.getHandler().postToUIThread(ThreadHandler.ONCANCELALL);
        }
        // After clearing, downloadStart(url) does nothing until downLoadFile registers the url
        // again.
        downloads.clear();
    }
}
