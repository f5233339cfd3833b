/*
 * Exercises the HTTP facade ApiService against a MockWebServer that JUnit starts anew for each
 * test. Requests return Observables that the tests subscribe to with TestObserver, or download
 * callbacks recorded by Recorder; since results are delivered on the main thread, idleUntil keeps
 * draining Robolectric's main looper until a condition holds or ten seconds pass. Each test
 * enqueues its replies in the order the requests are made, or sets a dispatcher that answers by
 * the Range header, then checks both the parsed result and what the server received.
 */
package com.dorvilor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.http.DownSubscriber;
import com.dorvilor.common.http.HttpDownloadResult;
import com.dorvilor.common.http.HttpRequestException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HTTP facade ApiService against a local mock server; results reach the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * As a rule, the server is started before each test and shut down after it, so queued replies
     * and request counts never carry over between tests.
     */
    @Rule
    public MockWebServer server = new MockWebServer();

    /** A reply as the app's beans read it. */
    static class Reply {
        String code;
        String msg;
    }

    private static MockResponse ok() {
        // A minimal reply whose code and msg the Reply fields can read back.
        return new MockResponse().setBody("{\"code\":\"200\",\"msg\":\"ok\"}");
    }

    @Test
    public void doGetSendsParamsAndParsesOnTheMainThread() throws Exception {
        server.enqueue(ok());
        // A LinkedHashMap keeps insertion order, which makes the query string checked below
        // predictable.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("kw", "tv");
        params.put("page", "1");
        TestObserver<Reply> reply = await(ApiService.doGet(server.url("/sou").toString(), params, Reply.class, false));
        reply.assertComplete();
        assertEquals("ok", reply.values().get(0).msg);
        // The test runs on Robolectric's main thread, so the same thread here means the result was
        // delivered on the main thread.
        assertSame(Thread.currentThread(), reply.lastThread());
        assertEquals("/sou?kw=tv&page=1", server.takeRequest().getPath());
    }

    @Test
    public void cachedGetIsAnsweredFromTheCacheUnlessTheReplyForbids() throws Exception {
        // Three replies in order: one for the cached URL, then two for the no-store URL.
        server.enqueue(new MockResponse().setBody("{\"msg\":\"first\"}"));
        server.enqueue(new MockResponse().setBody("{\"msg\":\"a\"}").setHeader("Cache-Control", "no-store"));
        server.enqueue(new MockResponse().setBody("{\"msg\":\"b\"}"));
        String cached = server.url("/cached").toString();
        assertEquals("first", get(cached));
        assertEquals("first", get(cached));
        // One request for two calls shows the second cached GET never reached the server.
        assertEquals(1, server.getRequestCount());
        String noStore = server.url("/no-store").toString();
        assertEquals("a", get(noStore));
        // A reply marked no-store is not reused, so the second call gets the next queued body.
        assertEquals("b", get(noStore));
    }

    @Test
    public void doPostSendsAForm() throws Exception {
        server.enqueue(ok());
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", "13800000001");
        params.put("code", "1&2");
        await(ApiService.doPost(server.url("/service").toString(), params, Reply.class)).assertComplete();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"));
        // Form encoding turns the ampersand in the value into %26, so it cannot split the pair.
        assertEquals("phone=13800000001&code=1%262", request.getBody().readUtf8());
    }

    @Test
    public void doPostJsonSendsTheObjectAsJson() throws Exception {
        server.enqueue(ok());
        Map<String, Object> infor = new LinkedHashMap<>();
        infor.put("action", "index");
        // The nested map becomes a nested JSON object; insertion order fixes the key order in the
        // expected body.
        infor.put("data", Collections.singletonMap("pageNo", 1));
        TestObserver<Reply> reply = await(ApiService.doPostJson(server.url("/service").toString(), infor, Reply.class));
        assertEquals("200", reply.values().get(0).code);
        RecordedRequest request = server.takeRequest();
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
        assertEquals("{\"action\":\"index\",\"data\":{\"pageNo\":1}}", request.getBody().readUtf8());
    }

    @Test
    public void errorStatusReachesOnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        // A plain JSON string is accepted as the body as well as an object.
        TestObserver<Reply> reply = await(ApiService.doPostJson(server.url("/service").toString(), "{}", Reply.class));
        reply.assertError(HttpRequestException.class);
        // The error message starts with the HTTP status code.
        assertTrue(reply.errors().get(0).getMessage().startsWith("500"));
    }

    @Test
    public void uploadSendsFilesAndValuesAsMultipart() throws Exception {
        server.enqueue(ok());
        // The file lives in the app's cache dir; its name becomes the part's filename in the
        // multipart body.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        Files.write(file.toPath(), "picture".getBytes("UTF-8"));
        await(ApiService.uploadImage(server.url("/upload").toString(), Collections.singletonMap("image", file),
                Collections.singletonMap("phone", "13800000001"), Reply.class)).assertComplete();
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"image\"; filename=\"head.png\""));
        assertTrue(body, body.contains("picture"));
        // (?s) lets the dot match line breaks, since the part header and its value sit on separate
        // lines.
        assertTrue(body, body.matches("(?s).*name=\"phone\".*13800000001.*"));
    }

    @Test
    public void downloadReportsProgressAndWritesTheFile() throws Exception {
        byte[] content = content(40 * 1024);
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)));
        String url = server.url("/app.apk").toString();
        Recorder recorder = new Recorder();
        // This overload starts the download at once with the given subscriber; no subscribe call
        // is needed, unlike downLoad below.
        ApiService.downloadStart(url, dir(), "app.apk", recorder);
        idleUntil(() -> recorder.events.contains("complete"));
        // The first callback reports zero saved bytes for a fresh download.
        assertEquals("start 0", recorder.events.get(0));
        assertTrue(recorder.events.toString(), recorder.events.containsAll(
                Arrays.asList("connect", "success", "progress", "next")));
        assertEquals(100.0, recorder.result.getPercent(), 0.001);
        assertArrayEquals(content, Files.readAllBytes(new File(dir(), "app.apk").toPath()));
    }

    @Test
    public void pausedDownloadResumesWithRangeAndTheFileIsWhole() throws Exception {
        final byte[] content = content(64 * 1024);
        // Without a Range header the whole body is sent at 1024 bytes per 40 ms, so 64 KiB takes
        // about 2.5 s and leaves time to pause. With one, every non-digit is stripped to get the
        // offset, which expects the form bytes=N-, e.g. bytes=5120- gives 5120; the reply is a 206
        // with the rest of the content.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                if (range == null) {
                    return new MockResponse().setBody(new Buffer().write(content)).throttleBody(1024, 40, TimeUnit.MILLISECONDS);
                }
                int from = Integer.parseInt(range.replaceAll("\\D", ""));
                return new MockResponse().setResponseCode(206)
                        .setHeader("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length)
                        .setBody(new Buffer().write(content, from, content.length - from));
            }
        });
        String url = server.url("/big.apk").toString();
        Recorder recorder = new Recorder();
        // downLoad returns an Observable; subscribing the recorder is what starts it.
        ApiService.downLoad(recorder, url, dir(), "big.apk").subscribe(recorder);
        idleUntil(() -> recorder.events.contains("progress"));
        ApiService.downloadPause(url);
        idleUntil(() -> recorder.events.contains("pause"));
        // Called with only the URL, downloadStart resumes the paused download with its stored
        // target and subscriber.
        ApiService.downloadStart(url);
        idleUntil(() -> recorder.events.contains("complete"));

        // takeRequest returns requests in arrival order: the first download had no Range, the
        // resumed one has.
        assertNull(server.takeRequest().getHeader("Range"));
        String range = server.takeRequest().getHeader("Range");
        long from = Long.parseLong(range.replaceAll("\\D", ""));
        // An offset strictly between 0 and the length shows some bytes were kept and the rest were
        // fetched; the byte-for-byte file check proves the two parts were joined at the right
        // place.
        assertTrue(range, range.equals("bytes=" + from + "-") && from > 0 && from < content.length);
        assertArrayEquals(content, Files.readAllBytes(new File(dir(), "big.apk").toPath()));
        assertFalse(recorder.events.contains("error"));
    }

    @Test
    public void stoppedDownloadEnds() throws Exception {
        byte[] content = content(64 * 1024);
        // A throttled body keeps the download running long enough to stop it midway.
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)).throttleBody(1024, 40, TimeUnit.MILLISECONDS));
        String url = server.url("/stop.apk").toString();
        Recorder recorder = new Recorder();
        ApiService.downloadStart(url, dir(), "stop.apk", recorder);
        idleUntil(() -> recorder.events.contains("progress"));
        ApiService.downloadStop(url, recorder);
        idleUntil(() -> recorder.events.contains("stop " + url));
        ApiService.downloadStart(url);
        // The pause gives any new request time to reach the server before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // One request in all: after a stop, downloadStart with only the URL does not begin again.
        assertEquals(1, server.getRequestCount());
        assertTrue(new File(dir(), "stop.apk").length() < content.length);
        assertFalse(recorder.events.toString(), recorder.events.contains("next") || recorder.events.contains("error"));
    }

    @Test
    public void cancelAllEndsRequestsAndDownloads() throws Exception {
        // The second reply never answers, so the GET hangs until cancelled.
        server.enqueue(new MockResponse().setBody(new Buffer().write(content(64 * 1024))).throttleBody(1024, 40, TimeUnit.MILLISECONDS));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        String url = server.url("/cancel.apk").toString();
        Recorder recorder = new Recorder();
        ApiService.downloadStart(url, dir(), "cancel.apk", recorder);
        idleUntil(() -> recorder.events.contains("progress"));
        TestObserver<Reply> get = ApiService.doGet(server.url("/slow").toString(), null, Reply.class, false).test();
        // Waiting for both requests to reach the server makes sure cancelling hits running calls.
        idleUntil(() -> server.getRequestCount() == 2);
        ApiService.cencelAll();
        idleUntil(() -> get.isTerminated() && recorder.events.contains("cancelAll"));
        // The cancelled GET ends with an IOException, and the download ends with onCancelAll and
        // no result.
        get.assertError(IOException.class);
        assertFalse(recorder.events.contains("next"));
    }

    @Test
    public void imagesLoadIntoTheView() throws Exception {
        // An 8x8 image encoded as PNG in memory is a real image for Glide to decode.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        // The second image request gets a 404, for the fallback case.
        server.enqueue(new MockResponse().setResponseCode(404));
        ImageView loaded = imageView();
        // The URL is padded with spaces; the recorded path being /pic.png shows the spaces never
        // reach the request.
        ApiService.downLoadImage(" " + server.url("/pic.png") + " ", loaded);
        idleUntil(() -> loaded.getDrawable() != null);
        // A GlideDrawable means Glide decoded and set the served image.
        assertTrue(loaded.getDrawable() instanceof GlideDrawable);
        assertEquals("/pic.png", server.takeRequest().getPath());

        ImageView missing = imageView();
        ApiService.downLoadImage(server.url("/missing.png").toString(), missing, R.drawable.default_pic);
        idleUntil(() -> missing.getDrawable() != null);
        // After the 404 a drawable is still set, but not a Glide one, so it comes from the given
        // default resource.
        assertFalse(missing.getDrawable() instanceof GlideDrawable);
    }

    /** Records the download callbacks in order (progress once). */
    static class Recorder extends DownSubscriber<HttpDownloadResult> {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        HttpDownloadResult result;

        /**
         * Left empty so subscribing adds no event.
         */
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onStart(String url, long saveLength) {
            events.add("start " + saveLength);
        }

        @Override
        public void onStartConnect(String url) {
            events.add("connect");
        }

        @Override
        public void onRequestSuccess(String url) {
            events.add("success");
        }

        @Override
        public void updateProgress(String url, double per, long readLength, long countLength) {
            if (!events.contains("progress")) {
                events.add("progress");
            }
        }

        @Override
        public void onPuase(String url, long saveLength) {
            events.add("pause");
        }

        @Override
        public void onStop(String url) {
            events.add("stop " + url);
        }

        @Override
        public void onCancelAll() {
            events.add("cancelAll");
        }

        @Override
        public void onNext(HttpDownloadResult result) {
            this.result = result;
            events.add("next");
        }

        @Override
        public void onError(Throwable e) {
            events.add("error");
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    private String get(String url) {
        // true asks doGet to use the cache, as the cache test relies on.
        TestObserver<Reply> reply = await(ApiService.doGet(url, null, Reply.class, true));
        reply.assertComplete();
        return reply.values().get(0).msg;
    }

    private static <T> TestObserver<T> await(Observable<T> observable) {
        // test() subscribes at once; the wait then drains the main looper until the observer has
        // completed or failed.
        TestObserver<T> observer = observable.test();
        idleUntil(observer::isTerminated);
        return observer;
    }

    /** Runs the main looper until done, for at most 10 seconds. */
    private static void idleUntil(BooleanSupplier done) {
        // Each round drains the main looper, then sleeps 5 ms so background threads can move on;
        // the assertion fails once the 10 s deadline has passed.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String dir() {
        return RuntimeEnvironment.getApplication().getCacheDir().getPath();
    }

    private static byte[] content(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // i*31 repeats every 256 bytes, and adding i/256 shifts each block, so a shift by any
            // whole number of blocks also shows up as a mismatch; e.g. i=1 gives 31 and i=256
            // gives 7937, stored as 1.
            bytes[i] = (byte) (i * 31 + i / 256);
        }
        return bytes;
    }

    private static ImageView imageView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Fixed 40x40 layout params give the view a size without a layout pass, which Glide's view
        // target reads before loading.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        return view;
    }
}
