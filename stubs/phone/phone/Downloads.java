/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): this part is the
 * phone's download service, which Robolectric's DownloadManager only queues.
 */
package phone;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Fetches each download that the app queued with DownloadManager into its destination, marks it
 * done, tells the app's observers of content://downloads/my_downloads and broadcasts
 * ACTION_DOWNLOAD_COMPLETE, as the phone's service does.
 */
final class Downloads {
    /** The last download served; the queue numbers its downloads 0, 1, ... */
    private static long served = -1;

    private Downloads() {
    }

    /** Serves the downloads queued since the last call; true when there was one. */
    static boolean serve(Context context, PrintStream out) {
        ShadowDownloadManager queue = Shadow.extract(context.getSystemService(Context.DOWNLOAD_SERVICE));
        boolean any = false;
        // a removed download is gone from the queue
        for (long id = served + 1; id <= served + queue.getRequestCount() + 8; id++) {
            DownloadManager.Request request = queue.getRequest(id);
            if (request == null) {
                continue;
            }
            served = id;
            any = true;
            ShadowDownloadManager.ShadowRequest state = Shadow.extract(request);
            Uri to = state.getDestination();
            File file = to != null && to.getPath() != null ? new File(to.getPath())
                    : new File(context.getCacheDir(), "download-" + id);
            try {
                long size = fetch(state.getUri().toString(), file);
                state.setTotalSize(size);
                state.setBytesSoFar(size);
                state.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                out.println("[download " + id + ": " + state.getUri() + " -> " + file + ", " + size + " bytes]");
            } catch (Exception e) {
                state.setStatus(DownloadManager.STATUS_FAILED);
                out.println("[download " + id + " failed: " + e + "]");
            }
            context.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        return any;
    }

    private static long fetch(String url, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + connection.getResponseCode());
        }
        file.getParentFile().mkdirs();
        long size = 0;
        try (InputStream in = connection.getInputStream(); OutputStream o = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; size += n) {
                o.write(buffer, 0, n);
            }
        }
        return size;
    }
}
