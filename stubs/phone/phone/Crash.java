/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): this part reports an
 * exception the app threw while the phone drove it.
 */
package phone;

import java.io.PrintStream;

/** Prints an exception the app threw: its chain, each with its frames down to the host's. */
final class Crash {
    private static final int FRAMES = 14;

    private Crash() {
    }

    static void print(PrintStream out, Throwable t) {
        String prefix = "  ";
        for (Throwable c = t; c != null; c = c.getCause() == c ? null : c.getCause()) {
            out.println(prefix + c);
            int shown = 0;
            for (StackTraceElement f : c.getStackTrace()) {
                if (f.getClassName().startsWith("phone.") || f.getClassName().startsWith("org.robolectric.") || shown >= FRAMES) {
                    break;
                }
                out.println("    at " + f);
                shown++;
            }
            prefix = "  caused by: ";
        }
    }
}
