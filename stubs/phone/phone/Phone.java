/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): the start command's
 * entry point. The app runs under Robolectric; this prints what its screen shows and takes taps,
 * typing and keys from standard input.
 */
package phone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs {@link PhoneSession} under Robolectric through JUnit and ends the JVM when it is over
 * (Robolectric leaves its main thread running). Settings: -Dshop.server.port (default 0: any free
 * port), -Dphone.screenshots (folder of the screenshots, default target/phone).
 */
public final class Phone {
    private Phone() {
    }

    public static void main(String[] args) {
        System.setProperty("java.awt.headless", "true");
        System.out.println("[phone] the app runs under Robolectric; the screen prints after each step.");
        System.out.println(PhoneSession.HELP);
        Result result = JUnitCore.runClasses(PhoneSession.class);
        for (Failure f : result.getFailures()) {
            System.err.println("[phone] the session failed: " + f.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
