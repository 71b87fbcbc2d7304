/*
 * Runs HTTP requests to the address from the server_base_url string resource, each on a new
 * background thread, and delivers the outcome on the main thread through Callback. get is post
 * with no form, so a request is GET unless a form body is given. A 200 status parses the body with
 * Gson into the requested type; any other status takes the message field from a JSON error body;
 * any exception becomes one fixed network-error text. running counts requests started but not yet
 * delivered, and isIdle reports whether it is zero.
 */
package com.ixvotia.shoppingguide.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.rflszw.app556289.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 服务器接口：后台线程请求，结果回到主线程
 */
public class ApiClient {

    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(String message);
    }

    /**
     * Bound to the main looper, so callbacks run on the thread that may touch views.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();
    /**
     * Raised when a request starts and lowered only in the main-thread delivery.
     */
    private static final AtomicInteger running = new AtomicInteger();

    /** 服务器地址（string 资源 server_base_url） */
    public static String url(Context context, String pathAndQuery) {
        return context.getString(R.string.server_base_url) + pathAndQuery;
    }

    public static String encode(String value) {
        // Encodes as UTF-8 form text, e.g. a space becomes + and 10:00 becomes 10%3A00.
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    public static boolean isIdle() {
        return running.get() == 0;
    }

    public static <T> void get(Context context, String pathAndQuery, final Type type, final Callback<T> callback) {
        post(context, pathAndQuery, null, type, callback);
    }

    /** form 不为 null 时以 POST 表单发送（如账号密码，不放进地址） */
    public static <T> void post(Context context, String pathAndQuery, final String form, final Type type, final Callback<T> callback) {
        final String url = url(context, pathAndQuery);
        // Counted before the thread starts, so isIdle turns false at once.
        running.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    if (form != null) {
                        // setDoOutput makes HttpURLConnection send a POST with the form bytes as
                        // its body.
                        connection.setDoOutput(true);
                        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
                    }
                    int code = connection.getResponseCode();
                    // A non-200 response carries its body on the error stream, not the input
                    // stream.
                    String body = read(code == 200 ? connection.getInputStream() : connection.getErrorStream());
                    if (code == 200) {
                        result = gson.fromJson(body, type);
                    } else {
                        // A body that is not JSON, or has no message field, throws here and ends
                        // in the generic text below.
                        error = gson.fromJson(body, JsonObject.class).get("message").getAsString();
                    }
                } catch (Exception e) {
                    error = "网络异常，请稍后重试";
                }
                // Copied to finals so the posted Runnable can capture them.
                final T data = result;
                final String message = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Lowered before the callback, so isIdle inside the callback already
                        // counts this request as finished.
                        running.decrementAndGet();
                        // Success is decided by the absence of an error message, not by the value
                        // of data.
                        if (message == null) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailure(message);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read returns no bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decodes the whole collected response as UTF-8.
        return out.toString("UTF-8");
    }
}
