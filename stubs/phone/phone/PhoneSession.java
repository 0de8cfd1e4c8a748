/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): the session that
 * Phone.main runs under Robolectric.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.List;

import server.ShopServer;

/**
 * One run of the app on the phone stand-in: starts the shop server's replacement, points the app
 * at it, starts the app from its launcher entry (the manifest's, under its application class),
 * then reads commands from standard input until quit or the end of the input. After each step it
 * prints the screen and writes a screenshot. Not a test: Phone.main runs it through JUnit, which
 * is how Robolectric starts (the name keeps surefire off it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Pictures.class)
public class PhoneSession {
    static final String HELP = String.join("\n",
            "Commands (one a line):",
            "  show                      print the screen again (and write a screenshot)",
            "  tap <view>                tap a view: its id name (tv_agree) or its text (同意);",
            "                            name#2 taps the second of several; a link in a text by its words",
            "  type <field> <text>       type into a field (id name or hint); the text replaces its content",
            "  enter                     the keyboard's action key (search, done) on the field typed into",
            "  back                      the back key",
            "  scroll [view] [down|up|left|right]   swipe a list or page (default: the largest, down)",
            "  allow | deny              answer the phone's permission request",
            "  wait [seconds]            let the app work: until its server replies are in, or for the given time",
            "  help                      this list",
            "  quit                      end (so does the end of the input)");

    /** Longest wait for the app to become quiet after a step. */
    private static final long STEP_WAIT = 4000;
    private static final long WAIT = 15000;

    private final PrintStream out = System.out;
    private final Application app = RuntimeEnvironment.getApplication();
    private Tasks tasks;
    private int shots;
    private int toastsSeen;
    private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private File shotDir;

    @Test
    public void run() throws Exception {
        int port = ShopServer.start(Integer.getInteger("shop.server.port", 0));
        ShopServer.pointAppAt();
        out.println("[shop server] listening on " + ShopServer.baseUrl() + " (port " + port + ")");
        shotDir = new File(System.getProperty("phone.screenshots", "target/phone"));
        File[] old = shotDir.listFiles((d, n) -> n.startsWith("screen-") && n.endsWith(".png"));
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        tasks = new Tasks(out);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
            if (info == null) {
                out.println("[the manifest names no launcher activity]");
                return;
            }
            launcher.setClassName(app.getPackageName(), info.activityInfo.name);
            launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            out.println("[phone] starting " + info.activityInfo.name + " under " + app.getClass().getName());
            tasks.launch(launcher);
            step();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            boolean echo = System.console() == null;
            String line;
            while (!tasks.isEmpty()) {
                out.print("> ");
                out.flush();
                line = in.readLine();
                if (line == null) {
                    out.println();
                    break;
                }
                line = line.trim();
                if (echo) {
                    out.println(line);
                }
                if (line.isEmpty() || line.startsWith("//")) {
                    continue;
                }
                if (!command(line)) {
                    break;
                }
            }
            if (tasks.isEmpty()) {
                out.println("[the app has closed]");
            }
        } finally {
            ShopServer.stop();
        }
    }

    /** Runs one command line; returns false on quit. */
    private boolean command(String line) {
        String[] words = line.split("\\s+", 2);
        String verb = words[0].toLowerCase();
        String rest = words.length > 1 ? words[1].trim() : "";
        Screen screen = Screen.read(tasks.current());
        try {
            switch (verb) {
                case "quit":
                case "exit":
                    return false;
                case "help":
                    out.println(HELP);
                    return true;
                case "show":
                    show(screen);
                    return true;
                case "allow":
                case "deny":
                    if (!answerPermissions(verb.equals("allow"))) {
                        out.println("[no permission request is open]");
                        return true;
                    }
                    break;
                case "tap": {
                    if (permissionRequest() != null) {
                        out.println("[the phone's permission request is in front: allow or deny]");
                        return true;
                    }
                    // a link inside a text (《隐私政策》) unless a view is named so or reads so whole
                    String link = named(screen, rest) ? null : Finger.tapLink(screen, rest);
                    if (link != null) {
                        out.println("[" + link + "]");
                        break;
                    }
                    Screen.Item item = one(screen, rest, false);
                    if (item == null) {
                        return true;
                    }
                    String note = Finger.tap(item);
                    if (note != null) {
                        out.println("[" + note + "]");
                    }
                    break;
                }
                case "type": {
                    String[] parts = rest.split("\\s+", 2);
                    Screen.Item item = one(screen, parts[0], true);
                    if (item == null) {
                        return true;
                    }
                    if (!Finger.type((EditText) item.view, parts.length > 1 ? parts[1] : "")) {
                        out.println("[" + parts[0] + " takes no typing: tap it]");
                        return true;
                    }
                    break;
                }
                case "enter":
                    if (!Finger.enter(screen)) {
                        out.println("[no field has the keyboard: type into one first]");
                        return true;
                    }
                    break;
                case "back":
                    Finger.back(screen);
                    break;
                case "scroll":
                    if (!scroll(screen, rest)) {
                        return true;
                    }
                    break;
                case "wait":
                    if (rest.matches("[0-9]+(\\.[0-9]+)?")) {
                        Looping.run(Math.round(Double.parseDouble(rest) * 1000));
                    } else {
                        settleAndFollow(WAIT);
                    }
                    break;
                default:
                    out.println("[unknown command: " + verb + "; help lists them]");
                    return true;
            }
        } catch (Throwable t) {
            out.println("[the app crashed]");
            Crash.print(out, t);
        }
        step();
        return true;
    }

    /** After a command: let the app work, follow its screens, then print and draw the screen. */
    private void step() {
        settleAndFollow(STEP_WAIT);
        if (tasks.isEmpty()) {
            return;
        }
        show(Screen.read(tasks.current()));
    }

    private void settleAndFollow(long maxMillis) {
        for (int round = 0; round < 10; round++) {
            try {
                Looping.settle(maxMillis);
            } catch (Throwable t) {
                // a task of the main thread threw: report it and go on with the rest
                out.println("[the app crashed]");
                Crash.print(out, t);
                continue;
            }
            boolean downloaded = Downloads.serve(app, out);
            if (!tasks.follow() && !downloaded) {
                break;
            }
        }
        toasts();
    }

    private void show(Screen screen) {
        out.println("[screen] " + String.join(" > ", tasks.names()));
        ShadowActivity.PermissionsRequest asked = permissionRequest();
        if (asked != null) {
            out.println("== the phone asks: allow " + tasks.current().getClass().getSimpleName() + " "
                    + String.join(", ", asked.requestedPermissions) + "? (allow / deny) ==");
        }
        out.print(screen.describe());
        shots++;
        File file = new File(shotDir, String.format("screen-%03d.png", shots));
        try {
            Screenshot.write(screen, file);
            out.println("[screenshot " + file.getPath() + "]");
        } catch (IOException | RuntimeException e) {
            out.println("[no screenshot: " + e + "]");
        }
    }

    /** The permission request of the activity in front that is not answered yet, or null. */
    private ShadowActivity.PermissionsRequest permissionRequest() {
        if (tasks.current() == null) {
            return null;
        }
        ShadowActivity.PermissionsRequest r = shadowOf(tasks.current()).getLastRequestedPermission();
        return r == null || answered.contains(r) ? null : r;
    }

    /** Answers the open permission request as the phone's dialog does; false when none is open. */
    private boolean answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest r = permissionRequest();
        if (r == null) {
            return false;
        }
        answered.add(r);
        int[] results = new int[r.requestedPermissions.length];
        // Every requested permission gets the same answer here, unlike the phone's dialog, which
        // asks about each permission group in turn and so can grant some while denying others.
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(r.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(r.requestedPermissions);
        }
        // The result goes straight to the activity in front with the request's own code, whichever
        // activity made the request and however long ago it was made, and no dialog is ever drawn
        // on the screen.
        tasks.current().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        return true;
    }

    /** Prints the toasts shown since the last step. */
    private void toasts() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (int i = toastsSeen; i < shown.size(); i++) {
            out.println("[toast] " + toastText(shown.get(i)));
        }
        toastsSeen = shown.size();
    }

    private static String toastText(Toast toast) {
        View view = toast.getView();
        if (view != null) {
            List<String> texts = new ArrayList<>();
            collectTexts(view, texts);
            if (!texts.isEmpty()) {
                return String.join(" ", texts);
            }
        }
        Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
        return String.valueOf(text);
    }

    private static void collectTexts(View v, List<String> texts) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** The one view a target names (the first when several do), or null with a note. */
    /** Whether a shown view has this id name or reads exactly this (find's first two passes). */
    private static boolean named(Screen screen, String target) {
        for (Screen.Item i : screen.find(target)) {
            if (Screen.matches(i.view, target, 0) || Screen.matches(i.view, target, 1)) {
                return true;
            }
        }
        return false;
    }

    private Screen.Item one(Screen screen, String target, boolean field) {
        if (target.isEmpty()) {
            out.println("[name a view: its id name or its text]");
            return null;
        }
        List<Screen.Item> found = screen.find(target);
        if (field) {
            found.removeIf(i -> !(i.view instanceof EditText));
        }
        if (found.isEmpty()) {
            // out of sight in a scrolling parent: scroll it into view, as a user would
            for (View v : screen.findOffScreen(target)) {
                if (field && !(v instanceof EditText)) {
                    continue;
                }
                v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
                Looping.settle(1000);
                Screen moved = Screen.read(tasks.current());
                Screen.Item item = moved.itemOf(v);
                if (item != null) {
                    out.println("[scrolled to " + target + "]");
                    return item;
                }
            }
        }
        if (found.isEmpty()) {
            out.println("[nothing " + (field ? "to type into " : "") + "on the screen is " + target + "]");
            return null;
        }
        if (found.size() > 1 && !target.matches(".*#[0-9]+")) {
            out.println("[" + found.size() + " views are " + target + "; the first; " + target + "#2 names the second]");
        }
        return found.get(0);
    }

    private boolean scroll(Screen screen, String rest) {
        String direction = "down";
        String target = rest;
        String[] words = rest.split("\\s+");
        String last = words[words.length - 1].toLowerCase();
        if (last.equals("down") || last.equals("up") || last.equals("left") || last.equals("right")) {
            direction = last;
            target = rest.substring(0, rest.length() - last.length()).trim();
        }
        boolean vertical = direction.equals("down") || direction.equals("up");
        int sign = direction.equals("down") || direction.equals("right") ? 1 : -1;
        Screen.Item item = null;
        if (!target.isEmpty()) {
            Screen.Item named = one(screen, target, false);
            if (named == null) {
                return false;
            }
            for (View v = named.view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                Screen.Item i = screen.itemOf(v);
                if (i != null && (scrolls(v, vertical, sign) || scrollType(v))) {
                    item = i;
                    break;
                }
            }
            if (item == null) {
                item = named;
            }
        } else {
            Screen.Window front = screen.top();
            for (int pass = 0; pass < 2 && item == null; pass++) {
                int best = 0;
                for (Screen.Item i : screen.itemsOf(front)) {
                    boolean fits = !(i.view instanceof TextView) && (pass == 0 ? scrolls(i.view, vertical, sign) : scrollType(i.view));
                    int area = i.shown.width() * i.shown.height();
                    if (fits && area > best) {
                        best = area;
                        item = i;
                    }
                }
            }
            if (item == null) {
                out.println("[nothing on the screen scrolls]");
                return false;
            }
            // a drag that starts on a collapsing header (AppBarLayout) moves the header, whatever lies under the finger
            for (View v = item.view; vertical && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v instanceof com.google.android.material.appbar.AppBarLayout && screen.itemOf(v) != null) {
                    item = screen.itemOf(v);
                    break;
                }
            }
        }
        android.graphics.Rect r = item.shown;
        int cx = r.centerX();
        int cy = r.centerY();
        if (vertical) {
            int d = r.height() * 3 / 10;
            Finger.swipe(screen, item.window, cx, cy + sign * d, cx, cy - sign * d, 300);
        } else {
            int d = r.width() * 3 / 10;
            Finger.swipe(screen, item.window, cx + sign * d, cy, cx - sign * d, cy, 300);
        }
        return true;
    }

    private static boolean scrolls(View v, boolean vertical, int sign) {
        return vertical ? v.canScrollVertically(sign) : v.canScrollHorizontally(sign);
    }

    private static boolean scrollType(View v) {
        return v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView || v instanceof HorizontalScrollView || v instanceof ViewPager
                || v.getClass().getName().startsWith("com.scwang.smartrefresh");
    }
}
