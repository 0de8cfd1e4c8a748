// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (a push service that is not
// rebuilt here). No push server is reached and no push ever arrives. The alias is checked by the
// SDK's rules; the answer comes through the callback on the main thread. Push counts as
// running (the app never stops it); resumePush clears a stop.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Pattern;

public class JPushInterface {

    /** Answer codes of the alias call. */
    private static final int OK = 0;
    private static final int ALIAS_INVALID = 6003;
    private static final int ALIAS_TOO_LONG = 6004;

    /** An alias is at most 40 bytes of letters, digits, '_', Chinese characters and @!#$&*+=.| */
    private static final int ALIAS_MAX_BYTES = 40;
    private static final Pattern ALIAS_CHARS = Pattern.compile("[0-9A-Za-z_@!#$&*+=.|\\u4e00-\\u9fa5]*");

    private static boolean pushStopped;

    public static synchronized boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static synchronized void resumePush(Context context) {
        pushStopped = false;
    }

    /**
     * Sets the alias (an empty alias clears it) and answers through the callback on the main thread:
     * 0 when set, 6003 for characters an alias may not hold, 6004 when it is longer than 40 bytes.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final int code;
        if (alias == null || !ALIAS_CHARS.matcher(alias).matches()) {
            code = ALIAS_INVALID;
        } else if (alias.getBytes(StandardCharsets.UTF_8).length > ALIAS_MAX_BYTES) {
            code = ALIAS_TOO_LONG;
        } else {
            code = OK;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.gotResult(code, alias, Collections.<String>emptySet()));
        }
    }
}
