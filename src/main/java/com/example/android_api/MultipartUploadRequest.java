package com.example.android_api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A multipart/form-data POST: the text fields of params, then every file under the one field
 * name fileKey (e.g. "photo_list[]"). The reply text goes to the listener.
 */
public class MultipartUploadRequest extends Request<String> {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String LINE = "\r\n";

    private final Response.Listener<String> listener;
    private final String fileKey;
    private final List<File> files;
    private final Map<String, String> params;
    private final String boundary = "----Boundary" + UUID.randomUUID().toString().replace("-", "");

    public MultipartUploadRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                                  String fileKey, List<File> files, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.fileKey = fileKey;
        this.files = files == null ? new ArrayList<File>() : files;
        this.params = params == null ? new HashMap<String, String>() : params;
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                write(out, "--" + boundary + LINE);
                write(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + LINE);
                write(out, "Content-Type: text/plain; charset=UTF-8" + LINE + LINE);
                write(out, e.getValue() + LINE);
            }
            for (File file : files) {
                if (file == null || !file.isFile()) {
                    continue;
                }
                String type = URLConnection.guessContentTypeFromName(file.getName());
                write(out, "--" + boundary + LINE);
                write(out, "Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"" + LINE);
                write(out, "Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE + LINE);
                copy(file, out);
                write(out, LINE);
            }
            write(out, "--" + boundary + "--" + LINE);
        } catch (IOException e) {
            throw new AuthFailureError("cannot read upload file: " + e.getMessage());
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] b = text.getBytes(UTF8);
        out.write(b, 0, b.length);
    }

    private static void copy(File file, ByteArrayOutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        String text;
        try {
            text = new String(response.data, Charset.forName(charset));
        } catch (RuntimeException e) {
            text = new String(response.data, UTF8);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
