/*
 * Holds an OkHttp client in a lazily created singleton and replaces it with rebuilt copies when an
 * interceptor, TLS settings, a hostname verifier or timeouts are set. Requests are enqueued
 * asynchronously; the OkHttp callback sorts each response into success or failure and posts the
 * outcome to a Handler on the main looper. There the caller's callback receives the result object
 * or the error, and then its no-argument a(). Static methods d() to k() each return a new instance
 * per call, with h(), j() and k() passing PUT, DELETE and PATCH.
 */
package com.sobot.chat.core.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sobot.chat.core.http.a.c_2;
import com.sobot.chat.core.http.a.e;
import com.sobot.chat.core.http.a.f;
import com.sobot.chat.core.http.a.g;
import com.sobot.chat.core.http.a.h;
import com.sobot.chat.core.http.cookie.b;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class a_2 {
    public static final long a_5 = 10000;
    /**
     * Singleton instance, created on the first a() or a(OkHttpClient) call.
     */
    private static a_2 b_3 = null;
    private OkHttpClient c = null;
    /**
     * Main-looper handler, so every callback method runs on the UI thread.
     */
    private Handler d = null;

    public a_2(OkHttpClient client) {
        d = new Handler(Looper.getMainLooper());
        if (client == null) {
            OkHttpClient.Builder mBuilder2 = new OkHttpClient.Builder();
            // A null client yields a default client with a b cookie jar.
            mBuilder2.cookieJar(new b());
            this.c = mBuilder2.build();
        } else {
            this.c = client;
        }
    }

    public a_2 a(String tag) {
        // Each call builds a new client with one more interceptor, so repeated calls stack
        // interceptors; a(tag) equals a(tag, false).
        c = c().newBuilder().addInterceptor(new com.sobot.chat.core.http.c.a(tag, false)).build();
        return this;
    }

    public a_2 a(String tag, boolean isNet) {
        c = c().newBuilder().addInterceptor(new com.sobot.chat.core.http.c.a(tag, isNet)).build();
        return this;
    }

    /**
     * Only the first singleton access uses its argument; if a() ran first, a later a(customClient)
     * returns the existing instance and ignores customClient.
     */
    public static a_2 a(OkHttpClient client) {
        if (b_3 == null) {
            synchronized (a_2.class) {
                if (b_3 == null) {
                    b_3 = new a_2(client);
                }
            }
        }
        return b_3;
    }

    public static a_2 a() {
        if (b_3 == null) {
            synchronized (a_2.class) {
                if (b_3 == null) {
                    b_3 = new a_2(null);
                }
            }
        }
        return b_3;
    }

    public Handler b() {
        return d;
    }

    public OkHttpClient c() {
        return this.c;
    }

    public static com.sobot.chat.core.http.a.a d() {
        return new com.sobot.chat.core.http.a.a();
    }

    public static h e() {
        return new h();
    }

    public static f f() {
        return new f();
    }

    public static g g() {
        return new g();
    }

    public static e h() {
        return new e(a.c);
    }

    public static c_2 i() {
        return new c_2();
    }

    public static e j() {
        return new e(a.b);
    }

    public static e k() {
        return new e(a.d);
    }

    public void a(com.sobot.chat.core.http.d.h request, com.sobot.chat.core.http.callback.b callback) {
        // A null callback is replaced by the static c field of the callback type, so the code
        // below never handles null.
        final com.sobot.chat.core.http.callback.b callbackNimol = callback == null ? com.sobot.chat.core.http.callback.b.c : callback;
        request.a().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                a(call, e, callbackNimol);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                //支持返回前通过状态码判断做自己的异常处理
                if (response.code() >= 400 && response.code() <= 599) {
                    try {
                        a(call, new RuntimeException(response.body().string()), callbackNimol);
                    } catch (IOException e) {
                        a(call, e, callbackNimol);
                    }
                    return;
                }
                try {
                    // b(response) runs on OkHttp's background thread; only its result moves to the
                    // main thread, and any exception it throws takes the failure path.
                    final Object object = callbackNimol.b(response);
                    a(object, callbackNimol);
                } catch (Exception e) {
                    a(call, e, callbackNimol);
                }
            }
        });
    }

    public void a(final Call call, final Exception e, final com.sobot.chat.core.http.callback.b callback) {
        if (callback == null) {
            return;
        }
        // The error handler runs first, then a(), which runs after both failures and successes.
        d.post(new Runnable() {
            @Override
            public void run() {
                callback.a(call, e);
                callback.a();
            }
        });
    }

    public void a(final Object object, final com.sobot.chat.core.http.callback.b callback) {
        if (callback == null) {
            return;
        }
        d.post(new Runnable() {
            @Override
            public void run() {
                callback.a(object);
                callback.a();
            }
        });
    }

    /**
     * 通过tag取消请求
     */
    public void a(Object tag) {
        // Scans queued and running calls; tag must be non-null because equals is called on it, and
        // clients made with newBuilder share one dispatcher, so calls made through earlier copies
        // are found too.
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    /**
     * 设置https访问的证书
     */
    public void a(InputStream... certificates) {
        // Null key store and password give one-way verification using only the given certificates.
        SSLSocketFactory sslSocketFactory = com.sobot.chat.core.http.b.a.a(certificates, null, null);
        Log.e("TAG", sslSocketFactory + "");
        c = c().newBuilder().sslSocketFactory(sslSocketFactory).build();
    }

    /**
     * 双向认证
     */
    public void a(InputStream[] certificates, InputStream bksFile, String password) {
        SSLSocketFactory sslSocketFactory = com.sobot.chat.core.http.b.a.a(certificates, bksFile, password);
        c = c().newBuilder().sslSocketFactory(sslSocketFactory).build();
    }

    /**
     * 设置全局域名访问规则，用于https这对所有的Url地址都有效
     */
    public void a(HostnameVerifier hostnameVerifier) {
        c = c().newBuilder().hostnameVerifier(hostnameVerifier).build();
    }

    /**
     * 设置连接超时时长
     */
    public void a(int connectTimeout, TimeUnit timeUnit) {
        // Each timeout setter rebuilds the client and keeps all other settings.
        c = c().newBuilder().connectTimeout(connectTimeout, timeUnit).build();
    }

    /**
     * 设置读取超时时长
     */
    public void b(int readTimeout, TimeUnit timeUnit) {
        c = c().newBuilder().readTimeout(readTimeout, timeUnit).build();
    }

    /**
     * 设置写入超时时长
     */
    public  void c(int writeTimeout, TimeUnit timeUnit) {
        c = c().newBuilder().writeTimeout(writeTimeout, timeUnit).build();
    }

    /**
     * 便捷get请求
     */
    public static void a(String url, com.sobot.chat.core.http.callback.c_2 callback) {
        // Static shortcut that builds from d(), sets the URL and hands the callback to b.
        d().a(url).a().b(callback);
    }

    /**
     * Method names passed by h(), j() and k() into e.
     */
    public static class a {
        public static final String a = "HEAD";
        public static final String b = "DELETE";
        public static final String c = "PUT";
        public static final String d = "PATCH";
    }
}
