// Stand-in for PdfViewPager (es.voghdev.pdfviewpager), which no registry serves: only the members this
// app calls.
package es.voghdev.pdfviewpager.library.util;

/** File names for downloads. */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * The last path segment of the URL, without query or fragment; a URL whose path has no last
     * segment gets a name made from the URL's hash.
     */
    public static String extractFileNameFromURL(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.contains(":")) {
            name = "download_" + Integer.toHexString(url.hashCode()) + ".pdf";
        }
        return name;
    }
}
