/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): this part is the
 * phone's picture decoder for Android's ImageDecoder (ImageView.setImageURI of a file or content
 * link). Robolectric 4.18's legacy graphics decode a picture given as a file descriptor only up to
 * Android 11; on later Androids the descriptor's native nCreate answers null.
 */
package phone;

import android.graphics.ImageDecoder;
import android.os.FileUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/** Reads the picture behind the descriptor and decodes it as Robolectric decodes a byte array. */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class Pictures extends ShadowImageDecoder {
    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source)
            throws IOException {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        FileUtils.copy(new FileInputStream(fd), picture);
        return nCreate(picture.toByteArray(), 0, picture.size(), preferAnimation, source);
    }
}
