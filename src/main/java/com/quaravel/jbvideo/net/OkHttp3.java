/*
 * Posts JSON to an API path through the shared HttpUtils client and reports the raw reply to a
 * ResultCallback on the main thread. The body is read and the response closed on OkHttp's thread,
 * and only the status code and text cross to the main thread. Status 200 goes to onResponse; any
 * other status goes to onFailure with an IOException naming the code.
 */
package com.quaravel.jbvideo.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 不关心返回内容的异步 POST（同 HttpUtils 的地址与请求体），回调在主线程，onResponse 收到原始返回文本
 */
public class OkHttp3 {
    private static OkHttp3 okHttp3;
    private Context context;

    public static OkHttp3 getInstance(Context context) {
        if (okHttp3 == null) {
            okHttp3 = new OkHttp3();
        }
        // The application context is replaced on every getInstance call.
        okHttp3.context = context.getApplicationContext();
        return okHttp3;
    }

    public void postAsyncHttp(String path, String json, final ResultCallback callback) {
        final Request request = HttpUtils.buildRequest(context, path, json);
        HttpUtils.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Cancelled calls, such as those stopped by MainHttpTask.clean, report nothing.
                if (call.isCanceled()) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    // The body is read before posting because it can't be read once the response
                    // is closed.
                    body = response.body().string();
                } finally {
                    response.close();
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) {
                            callback.onResponse(body);
                        } else {
                            callback.onFailure(request, new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
