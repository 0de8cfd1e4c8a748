/*
 * Stands in for the pages of the phone's PDF renderer (android.graphics.pdf.PdfRenderer.Page, a host
 * that is not rebuilt): Robolectric has none. See PdfFiles for the document.
 */
package phone;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Arrays;

/** A page of the size its document read for it, drawn as a plain blank (white) page. */
@Implements(PdfRenderer.Page.class)
public class PdfPages {
    private int index;
    private int[] size;

    @Implementation
    protected void __constructor__(PdfRenderer document, int index) {
        this.index = index;
        this.size = ((PdfFiles) Shadow.extract(document)).sizeOf(index);
    }

    @Implementation
    protected int getIndex() {
        return index;
    }

    @Implementation
    protected int getWidth() {
        return size[0];
    }

    @Implementation
    protected int getHeight() {
        return size[1];
    }

    /** Fills the clip (the whole bitmap when none is given) with white. */
    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        throwIfClosed();
        Rect area = destClip != null ? new Rect(destClip) : new Rect(0, 0, destination.getWidth(), destination.getHeight());
        if (!area.intersect(0, 0, destination.getWidth(), destination.getHeight())) {
            return;
        }
        int[] white = new int[area.width()];
        Arrays.fill(white, Color.WHITE);
        for (int y = area.top; y < area.bottom; y++) {
            destination.setPixels(white, 0, area.width(), area.left, y, area.width(), 1);
        }
    }

    @Implementation
    protected void close() {
        throwIfClosed();
        index = -1;
    }

    @Implementation
    protected void finalize() {
    }

    private void throwIfClosed() {
        if (index == -1) {
            throw new IllegalStateException("Already closed");
        }
    }
}
