/*
 * Stands in for the phone's PDF renderer (android.graphics.pdf.PdfRenderer, a host that is not
 * rebuilt): Robolectric has none, and Android's own needs its native PDF library. See PdfPages for
 * its pages.
 */
package phone;

import android.graphics.pdf.PdfRenderer;
import android.os.FileUtils;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the file it is handed as a plain PDF: one page for each page object (/Type /Page), of the
 * size of its MediaBox in points (the document's first MediaBox when the page inherits it).
 */
@Implements(PdfRenderer.class)
public class PdfFiles {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final String NUMBER = "\\s*(-?[0-9.]+)";
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[" + NUMBER + NUMBER + NUMBER + NUMBER + "\\s*]");

    @RealObject
    private PdfRenderer realRenderer;
    private final List<int[]> sizes = new ArrayList<>();
    private boolean closed;

    /** Reads the pages, then closes the descriptor, which the renderer owns (Android's closes it in close()). */
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(input)) {
            FileUtils.copy(in, file);
        }
        String pdf = new String(file.toByteArray(), StandardCharsets.ISO_8859_1);
        Matcher first = MEDIA_BOX.matcher(pdf);
        int[] inherited = first.find() ? size(first) : null;
        Matcher page = PAGE.matcher(pdf);
        while (pdf.startsWith("%PDF") && page.find()) {
            int start = Math.max(0, pdf.lastIndexOf(" obj", page.start()));
            int end = pdf.indexOf("endobj", page.end());
            Matcher box = MEDIA_BOX.matcher(pdf.substring(start, end < 0 ? pdf.length() : end));
            int[] size = box.find() ? size(box) : inherited;
            if (size == null) {
                break;
            }
            sizes.add(size);
        }
        if (sizes.isEmpty()) {
            throw new IOException("file not in PDF format or corrupted");
        }
    }

    private static int[] size(Matcher box) {
        double[] v = new double[4];
        for (int i = 0; i < 4; i++) {
            v[i] = Double.parseDouble(box.group(i + 1));
        }
        return new int[]{(int) Math.round(Math.abs(v[2] - v[0])), (int) Math.round(Math.abs(v[3] - v[1]))};
    }

    /** The width and height in points of page index. */
    int[] sizeOf(int index) {
        return sizes.get(index);
    }

    @Implementation
    protected int getPageCount() {
        throwIfClosed();
        return sizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        throwIfClosed();
        if (index < 0 || index >= sizes.size()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        throwIfClosed();
        closed = true;
    }

    @Implementation
    protected void finalize() {
    }

    private void throwIfClosed() {
        if (closed) {
            throw new IllegalStateException("Document already closed");
        }
    }
}
