/*
 * Stand-in for the shop's server, which can't be had: one request to the replacement server in
 * this package (its parameters, the user it signs for, paging).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the app sent: the query of {@code /index.php?plat=…&ver=…&api=…&imei=…&method=…} (and any
 * more pairs, e.g. "&path=" of Page.getXcxQrcode) plus the body, a form
 * (application/x-www-form-urlencoded) or multipart/form-data whose file parts are in
 * {@link #files}. Body pairs win over query pairs; keys are trimmed (some callers send
 * "user_id ").
 *
 * <p>The user: a request signs for a user with the "sign" the login reply handed out. A
 * user_id that is a number other than 0 must be that user's id; other values of user_id (absent,
 * 0, or the sign itself, which some screens send) leave the sign alone to decide.
 */
public final class Request {
    /** Page size of the app's lists (BaseManager.ROWS). */
    public static final int ROWS = 10;

    public final String method;
    public final Map<String, String> params;
    public final Map<String, FilePart> files;
    public final State state;
    /** This server as the app reaches it, e.g. "http://127.0.0.1:8080", for URLs in replies. */
    public final String base;

    public static final class FilePart {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Request(String method, Map<String, String> params, Map<String, FilePart> files, State state, String base) {
        this.method = method;
        this.params = params;
        this.files = files;
        this.state = state;
        this.base = base;
    }

    public Data data() {
        return state.data;
    }

    // ---- parameters -------------------------------------------------------------------------

    /** The trimmed value, or "" when absent. */
    public String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    public int integer(String key, int fallback) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The value, or a failure with the caller's message when it is empty. */
    public String need(String key, String message) {
        String v = str(key);
        if (v.isEmpty()) {
            throw new Reply.Failure(500, message);
        }
        return v;
    }

    /** Ids sent one by one ("12") or as a set ("{12,13}" / "12,13"). */
    public List<Integer> ids(String key) {
        List<Integer> ids = new ArrayList<>();
        for (String part : str(key).replace("{", "").replace("}", "").replace("[", "").replace("]", "").split(",")) {
            try {
                ids.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return ids;
    }

    // ---- the user ---------------------------------------------------------------------------

    /** The user this request signs for, or null. */
    public State.User user() {
        State.User u = state.userBySign(str("sign"));
        if (u == null) {
            return null;
        }
        int claimed = integer("user_id", 0);
        return claimed == 0 || claimed == u.id || state.mergedInto.getOrDefault(claimed, 0) == u.id ? u : null;
    }

    /** The user, or status 403 for the app to send its user to the login. */
    public State.User requireUser() {
        State.User u = user();
        if (u == null) {
            throw new Reply.Failure(403, "请先登录");
        }
        return u;
    }

    // ---- paging -----------------------------------------------------------------------------

    /** The offset of the page asked for: "offset", else ("page" - 1) pages. */
    public int offset() {
        if (has("offset")) {
            return Math.max(0, integer("offset", 0));
        }
        return (Math.max(1, integer("page", 1)) - 1) * limit();
    }

    public int limit() {
        int limit = integer("limit", ROWS);
        return limit > 0 ? limit : ROWS;
    }

    /** The page of a list asked for with offset/limit or page (ROWS a page). */
    public <T> List<T> page(List<T> list) {
        int from = Math.min(offset(), list.size());
        int to = Math.min(from + limit(), list.size());
        return new ArrayList<>(list.subList(from, to));
    }

    // ---- parsing what the app sends ---------------------------------------------------------

    static Map<String, String> parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return into;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key).trim(), decode(value));
        }
        return into;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Splits multipart/form-data: text parts into params, file parts into files. */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, FilePart> files) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            String partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    // files sent under one name ("photo_list[]") keep their order: name, name#2, ...
                    String key = name.trim();
                    for (int n = 2; files.containsKey(key); n++) {
                        key = name.trim() + "#" + n;
                    }
                    files.put(key, new FilePart(fileName, partType, data));
                } else {
                    params.put(name.trim(), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    return piece.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
