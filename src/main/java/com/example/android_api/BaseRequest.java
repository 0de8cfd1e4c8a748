package com.example.android_api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A form POST to the url the caller built with ApiTerm.getCommonUrl. The map given to setBody
 * becomes the url-encoded (UTF-8) form fields; the reply text goes to the listener on the main
 * thread.
 */
public class BaseRequest extends StringRequest {

    /**
     * Timeout of one attempt, the same 10 s the Retrofit client uses. A POST is never resent, so
     * a slow order or payment call cannot be submitted twice.
     */
    private static final int TIMEOUT_MS = 10000;

    private final Map<String, String> body = new HashMap<>();

    public BaseRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // The same url carries different forms, so a stored reply must never stand in for one.
        setShouldCache(false);
    }

    /**
     * Replaces the form fields with the map's entries, each value as its text (12 becomes "12").
     * Entries with a null key or value are left out.
     */
    public void setBody(Map<?, ?> map) {
        body.clear();
        if (map == null) {
            return;
        }
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                body.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return body;
    }

    /**
     * Reads the reply in the charset the server names, and as UTF-8 when it names none (Volley
     * would otherwise read ISO-8859-1 and garble Chinese text).
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        String text;
        try {
            text = new String(response.data, Charset.forName(charset));
        } catch (RuntimeException e) {
            text = new String(response.data, Charset.forName("UTF-8"));
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }
}
