package com.tellerex.shop.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.Result;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The request paths of BaseManager. Each takes a server method ("Module.action"), posts the
 * caller's params as a form to ApiTerm.getCommonUrl(version, device id, method), and hands the
 * reply to the Callback on the main thread.
 * <p>
 * The reply is the envelope {"status":200,"message":"…","result":{…},"timestamp":…}. Status 200
 * hands over the payload; any other status goes to error(status, message). Status 403 means the
 * session is gone: the stored login (user_id, sign) is cleared before the callback runs, and the
 * screens then send the user to LoginActivity. A request that gets no reply, or an unreadable
 * one, goes to error(NET_ERROR, …); the screens show their network message for that code.
 */
public class ApiUtils {

    private static final String TAG = "ApiUtils";

    public static final int STATUS_OK = 200;
    public static final int STATUS_SESSION_GONE = 403;
    /**
     * The code the screens read as "no network" (they show R.string.net_error for it).
     */
    public static final int NET_ERROR = 1001;
    private static final String NET_ERROR_TEXT = "网络异常，请检查网络";

    /**
     * Same 10 s as the Retrofit client. A POST is never resent, so an order is not sent twice.
     */
    private static final int TIMEOUT_MS = 10000;

    private ApiUtils() {
    }

    // ---------------------------------------------------------------- request paths

    /**
     * Envelope parsed into type (a Result&lt;T&gt; from TypeUtils.getResultType); success hands
     * its result.
     */
    public static <T> void xutils(String method, final Map<String, Object> params, final Type type, final Callback<T> callback) {
        post(method, params, null, false, new Reply() {
            @Override
            public void onBody(String body) {
                Result<T> result = parseResult(body, type, params, callback);
                if (result != null) {
                    callback.getData(result.getResult());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.error(code, message);
            }
        });
    }

    /**
     * As xutils(method, params, type, callback), and the server time (seconds) goes along.
     */
    public static <T> void xutils2(String method, final Map<String, Object> params, final Type type, final Callback2<T> callback) {
        post(method, params, null, false, new Reply() {
            @Override
            public void onBody(String body) {
                Result<T> result = parseResult(body, type, params, new ErrorOnly(callback));
                if (result != null) {
                    callback.getData(result.getResult(), result.getTimestamp());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.error(code, message);
            }
        });
    }

    /**
     * The whole envelope as a Map (status, message, result) on status 200.
     */
    public static void xutils(String method, Map<String, Object> params, final Callback<Map> callback) {
        post(method, params, null, false, mapReply(params, callback));
    }

    /**
     * As xutils(method, params, callback), with listParams sent as repeated fields: each entry
     * that names an existing file is uploaded as that file, any other as text.
     */
    public static void xutils(String method, Map<String, Object> params, final Map<String, ArrayList<String>> listParams, final Callback<Map> callback) {
        post(method, params, listParams, true, mapReply(params, callback));
    }

    /**
     * The reply text itself, whatever its status: these screens read the status on their own.
     */
    public static void xutilsString(String method, Map<String, Object> params, final Callback<String> callback) {
        post(method, params, null, false, stringReply(params, callback));
    }

    /**
     * The reply text on status 200; any other status goes to error(status, message).
     */
    public static void xutils2(String method, final Map<String, Object> params, final Callback<String> callback) {
        post(method, params, null, false, new Reply() {
            @Override
            public void onBody(String body) {
                if (parseResult(body, TypeUtils.getResultType(Object.class), params, callback) != null) {
                    callback.getData(body);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.error(code, message);
            }
        });
    }

    /**
     * A multipart post (a value naming an existing file is uploaded as that file); the envelope
     * as a Map on status 200.
     */
    public static void xutilsImage(String method, Map<String, Object> params, final Callback<Map> callback) {
        post(method, params, null, true, mapReply(params, callback));
    }

    /**
     * A multipart post (e.g. "image" = a picture's path); the reply text itself.
     */
    public static void xutilsImageUpload(String method, Map<String, Object> params, final Callback<String> callback) {
        post(method, params, null, true, stringReply(params, callback));
    }

    /**
     * The Retrofit path: the envelope arrives as Result&lt;String&gt; (the payload as JSON text)
     * and its payload is parsed into the payload type of type (Result&lt;T&gt; or T itself).
     */
    public static <T> void retrofit2(Observable<Result<String>> observable, final Type type, final Callback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(Result<String> result) {
                        if (result.getStatus() != STATUS_OK) {
                            failStatus(result.getStatus(), result.getMessage(), null, callback);
                            return;
                        }
                        Type dataType = payloadType(type);
                        T data;
                        try {
                            data = dataType == String.class ? (T) result.getResult()
                                    : (T) JsonUtils.getGson().fromJson(result.getResult(), dataType);
                        } catch (RuntimeException e) {
                            Log.e(TAG, "unreadable payload", e);
                            callback.error(NET_ERROR, NET_ERROR_TEXT);
                            return;
                        }
                        callback.getData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "retrofit2 failed", e);
                        callback.error(NET_ERROR, NET_ERROR_TEXT);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Analytics events. The app's tracking host (ApiTerm.METHOD_PUSH) is an outside service, so
     * nothing is sent anywhere: the event is only written to the log.
     */
    public static void pushData(String event, String properties) {
        Log.i(TAG, "track " + event + " " + properties);
    }

    /**
     * How far a list has scrolled, in pixels: rows above the first visible one (taken at its
     * height) plus the part of it already scrolled off.
     */
    public static int getSrcollYDistance(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return recyclerView.computeVerticalScrollOffset();
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
        int position = layoutManager.findFirstVisibleItemPosition();
        View first = layoutManager.findViewByPosition(position);
        if (position < 0 || first == null) {
            return 0;
        }
        return position * first.getHeight() - first.getTop();
    }

    // ---------------------------------------------------------------- plumbing

    private interface Reply {
        void onBody(String body);

        void onFailure(int code, String message);
    }

    /**
     * Lets the Callback2 path share parseResult's error reporting.
     */
    private static final class ErrorOnly implements Callback<Object> {
        private final Callback2<?> target;

        ErrorOnly(Callback2<?> target) {
            this.target = target;
        }

        @Override
        public void getData(Object data) {
        }

        @Override
        public void error(int code, String error) {
            target.error(code, error);
        }
    }

    private static Reply mapReply(final Map<String, Object> params, final Callback<Map> callback) {
        return new Reply() {
            @Override
            public void onBody(String body) {
                Map map;
                try {
                    map = JsonUtils.getGson().fromJson(body, Map.class);
                } catch (RuntimeException e) {
                    map = null;
                }
                if (map == null) {
                    callback.error(NET_ERROR, NET_ERROR_TEXT);
                    return;
                }
                int status = toInt(map.get("status"));
                if (status != STATUS_OK) {
                    Object message = map.containsKey("message") ? map.get("message") : map.get("msg");
                    failStatus(status, message == null ? null : String.valueOf(message), params, callback);
                    return;
                }
                callback.getData(map);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.error(code, message);
            }
        };
    }

    private static Reply stringReply(final Map<String, Object> params, final Callback<String> callback) {
        return new Reply() {
            @Override
            public void onBody(String body) {
                if (statusOf(body) == STATUS_SESSION_GONE) {
                    sessionGone(params);
                }
                callback.getData(body);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.error(code, message);
            }
        };
    }

    private static <T> Result<T> parseResult(String body, Type type, Map<String, Object> params, Callback<?> callback) {
        // The status is read first: a refusal often carries a result of another shape (e.g. []).
        int status = statusOf(body);
        if (status != -1 && status != STATUS_OK) {
            failStatus(status, messageOf(body), params, callback);
            return null;
        }
        Result<T> result;
        try {
            result = JsonUtils.getGson().fromJson(body, type);
        } catch (RuntimeException e) {
            Log.e(TAG, "unreadable reply: " + body, e);
            result = null;
        }
        if (result == null) {
            callback.error(NET_ERROR, NET_ERROR_TEXT);
            return null;
        }
        if (result.getStatus() != STATUS_OK) {
            failStatus(result.getStatus(), result.getMessage(), params, callback);
            return null;
        }
        return result;
    }

    private static void failStatus(int status, String message, Map<String, Object> params, Callback<?> callback) {
        if (status == STATUS_SESSION_GONE) {
            sessionGone(params);
        }
        callback.error(status, message);
    }

    /**
     * The server no longer knows the login this request carried: the stored one is cleared
     * (user_id 0, sign "0000", as logging out does). A request that carried an older sign than
     * the stored one leaves a newer login alone.
     */
    private static void sessionGone(Map<String, Object> params) {
        Context context = x.app();
        String stored = SharedPreferencesUtils.getSign(context);
        Object sent = params == null ? null : params.get("sign");
        if (sent != null && !String.valueOf(sent).equals(stored)) {
            return;
        }
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "user_id", 0);
        SharedPreferencesUtils.setPreferencesAppend(context, "user", "sign", "0000");
    }

    private static JsonObject envelope(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The envelope's status, or -1 when the text is no envelope.
     */
    private static int statusOf(String body) {
        JsonObject object = envelope(body);
        if (object != null && object.has("status") && object.get("status").isJsonPrimitive()) {
            return toInt(object.get("status").getAsString());
        }
        return -1;
    }

    private static String messageOf(String body) {
        JsonObject object = envelope(body);
        if (object == null) {
            return null;
        }
        for (String key : new String[]{"message", "msg"}) {
            if (object.has(key) && object.get(key).isJsonPrimitive()) {
                return object.get(key).getAsString();
            }
        }
        return null;
    }

    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return (int) Double.parseDouble(String.valueOf(value).trim());
            } catch (NumberFormatException ignored) {
                // not a number
            }
        }
        return -1;
    }

    private static Type payloadType(Type type) {
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Result.class) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return type;
    }

    static String buildUrl(String method) {
        Context context = x.app();
        return ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(context), PhoneUtils.getSingleIMEI(context), method);
    }

    private static void post(String method, Map<String, Object> params, Map<String, ArrayList<String>> listParams,
                             boolean multipart, final Reply reply) {
        RequestParams request = new RequestParams(buildUrl(method));
        request.setCharset("UTF-8");
        request.setConnectTimeout(TIMEOUT_MS);
        request.setReadTimeout(TIMEOUT_MS);
        request.setMaxRetryCount(0);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    request.addBodyParameter(e.getKey(), multipart ? fileOrText(e.getValue()) : String.valueOf(e.getValue()));
                }
            }
        }
        if (listParams != null) {
            for (Map.Entry<String, ArrayList<String>> e : listParams.entrySet()) {
                List<String> values = e.getValue();
                if (e.getKey() == null || values == null) {
                    continue;
                }
                for (String value : values) {
                    if (value != null) {
                        request.addBodyParameter(e.getKey(), fileOrText(value));
                    }
                }
            }
        }
        if (multipart) {
            request.setMultipart(true);
        }
        x.http().post(request, new CommonCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (TextUtils.isEmpty(body)) {
                    reply.onFailure(NET_ERROR, NET_ERROR_TEXT);
                    return;
                }
                reply.onBody(body);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isOnCallback) {
                    // Thrown by the screen's own getData/error code, not by the request: it was
                    // already answered, so it is reported here rather than answered twice.
                    Log.e(TAG, "callback of " + request.getUri() + " threw", ex);
                    return;
                }
                Log.w(TAG, "request " + request.getUri() + " failed: " + ex);
                reply.onFailure(NET_ERROR, NET_ERROR_TEXT);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * A value that is a File, or the path of an existing file, is uploaded as that file.
     */
    private static Object fileOrText(Object value) {
        if (value instanceof File) {
            return value;
        }
        String text = String.valueOf(value);
        if (text.startsWith("/")) {
            File file = new File(text);
            if (file.isFile()) {
                return file;
            }
        }
        return text;
    }
}
