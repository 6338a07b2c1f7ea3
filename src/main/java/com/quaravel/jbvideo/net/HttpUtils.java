/*
 * Sends API calls as JSON POSTs on one shared OkHttpClient and turns each reply into either a data
 * string or an error string. sendRequestRequestParams builds the request and queues it. On the
 * OkHttp thread it reduces the outcome to data, error and toast text, and deliver then posts at
 * most one callback to the main thread. The singleton keeps the application context from the
 * latest getInstance call. Calls cancelled through the shared client produce no callback.
 */
package com.quaravel.jbvideo.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaravel.jbvideo.constant.Constant;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.ShareUitls;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 接口请求：POST 基础地址 + path，请求体为 ReaderParams 生成的 JSON。
 * 返回 {"code":0,"msg":"","data":...}：code 为0时 onResponse 收到 data 的 JSON 文本，
 * 否则 onErrorResponse 收到含"请求失败"和 msg 的文字（toast 只显示 msg）；非200、连接失败同样含"请求失败"，
 * 只有超时的文字不含。回调在主线程。
 */
public class HttpUtils {
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * This client is shared with OkHttp3 and MainHttpTask, so cancelling its dispatcher cancels
     * their calls too.
     */
    static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static HttpUtils httpUtils;
    private Context context;

    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }

    public static HttpUtils getInstance(Context context) {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        // Storing the application context rather than the passed one means the singleton holds no
        // activity after that activity closes.
        httpUtils.context = context.getApplicationContext();
        return httpUtils;
    }

    public static Gson getGson() {
        return gson;
    }

    //"api_level" 为 true 用测试服，否则用正式服
    public static String getBaseUrl(Context context) {
        if (ShareUitls.getApiLevel(context, "api_level", true)) {
            return ShareUitls.getString(context, "api_host_test", Constant.API_HOST_TEST);
        }
        return ShareUitls.getString(context, "api_host", Constant.API_HOST);
    }

    static Request buildRequest(Context context, String path, String json) {
        return new Request.Builder().url(getBaseUrl(context) + path)
                .post(RequestBody.create(JSON, json)).build();
    }

    /**
     * flag 为 true 时，失败信息也以 toast 提示用户
     */
    public void sendRequestRequestParams(String path, String json, final boolean flag, final ResponseListener listener) {
        final Context context = this.context;
        final Request request;
        try {
            // A malformed base URL throws here. The error then goes through the same main-thread
            // path instead of escaping to the caller.
            request = buildRequest(context, path, json);
        } catch (Exception e) {
            String error = "请求失败：" + e.getMessage();
            deliver(context, flag, listener, null, error, error);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled calls, for example from MainHttpTask.clean, are dropped so no callback
                // runs.
                if (call.isCanceled()) {
                    return;
                }
                // Socket timeouts are InterruptedIOException subclasses, so they get the timeout
                // text; every other I/O error gets the generic text.
                String error = e instanceof InterruptedIOException ? "网络请求超时，请检查网络" : "网络请求失败，请检查网络";
                deliver(context, flag, listener, null, error, error);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String data = null, error, toast = null;
                try {
                    if (!response.isSuccessful()) {
                        error = "请求失败(" + response.code() + ")";
                    } else {
                        JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        // A missing code field throws here and ends in the catch with the
                        // data-error text. For example, {"code":0,"data":{"a":1}} hands onResponse
                        // the string {"a":1}, and a null or missing data gives "".
                        if (body.get("code").getAsInt() == 0) {
                            JsonElement element = body.get("data");
                            data = element == null || element.isJsonNull() ? "" : element.toString();
                            error = null;
                        } else {
                            JsonElement msg = body.get("msg");
                            // With code 5 and msg "x", error becomes 请求失败：x and the toast is just
                            // x. A missing msg leaves the toast as "", so nothing is shown.
                            toast = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
                            error = "请求失败：" + toast;
                        }
                    }
                } catch (Exception e) {
                    error = "请求失败，数据异常";
                } finally {
                    // The response is closed on every path, including parse failures.
                    response.close();
                }
                // For non-200 replies and parse failures toast is still null, so the full error
                // text is toasted.
                deliver(context, flag, listener, data, error, toast == null ? error : toast);
            }
        });
    }

    private static void deliver(final Context context, final boolean flag, final ResponseListener listener, final String data, final String error, final String toast) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onResponse(data);
                } else {
                    if (flag && !TextUtils.isEmpty(toast)) {
                        MyToash.Toash(context, toast);
                    }
                    listener.onErrorResponse(error);
                }
            }
        });
    }
}
