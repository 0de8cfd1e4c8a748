/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): this part plays the
 * phone's activity manager for the app's own screens.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's back stack. Robolectric only records the intents the app starts; this follows them as
 * the phone would: it resolves each (an explicit class, or a link through the manifest's
 * intent-filters), builds the activity and brings it to the front, honours the clear-top,
 * single-top and clear-task flags and the manifest's launch modes, takes a finishing activity off the stack and hands its result
 * to the activity that asked for it, and brings the one below back to the front.
 */
public final class Tasks {

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Entry caller;
        final Intent request;
        final int requestCode;
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Entry caller, Intent request, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.caller = caller;
            this.request = request;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final PrintStream out;
    private final Application app = RuntimeEnvironment.getApplication();
    /** The pictures the phone's gallery has handed over. */
    private int pictures;

    public Tasks(PrintStream out) {
        this.out = out;
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
    }

    /** The activity in front, or null when the app has no screen left. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    /** The names of the stack's activities, the front last. */
    public List<String> names() {
        List<String> names = new ArrayList<>();
        for (Entry e : stack) {
            names.add(e.activity.getClass().getSimpleName());
        }
        return names;
    }

    /** Starts an activity from outside the app (the launcher, a link): the intent as given. */
    public boolean launch(Intent intent) {
        return open(intent, -1, null);
    }

    /**
     * Follows what the app did since the last call: the activities it started, in order, and the
     * ones that finished. Returns whether the stack changed.
     */
    public boolean follow() {
        boolean changed = false;
        for (ShadowActivity.IntentForResult started : drainStarted()) {
            Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            changed |= open(started.intent, started.requestCode, caller);
        }
        changed |= closeFinished();
        return changed;
    }

    /** The intents started since the last call, oldest first (Robolectric hands out the newest). */
    private List<ShadowActivity.IntentForResult> drainStarted() {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(app).getNextStartedActivityForResult()) != null) {
            started.add(0, r);
            // the plain list runs alongside: keep the two in step
            shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    private boolean open(Intent intent, int requestCode, Entry caller) {
        String className = resolve(intent);
        if (className == null) {
            if (picked(caller, intent, requestCode)) {
                return false;
            }
            out.println("[leaves the app: " + describe(intent) + "; nothing here opens it]");
            cancelled(caller, intent, requestCode);
            return false;
        }
        Class<? extends Activity> type = load(className);
        if (type == null) {
            out.println("[cannot open " + className + ": it is not in the build]");
            cancelled(caller, intent, requestCode);
            return false;
        }
        int flags = intent.getFlags() | launchModeFlags(className, type);
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.get(stack.size() - 1), false);
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            int at = indexOf(type);
            if (at >= 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (stack.size() > at + 1) {
                    close(stack.get(stack.size() - 1), false);
                }
                Entry found = stack.get(at);
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    bringBack(found);
                    found.controller.newIntent(withComponent(intent, className));
                    return true;
                }
                close(found, false);
            } else if (at >= 0) {
                Entry found = stack.remove(at);
                Entry front = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                stack.add(found);
                if (front != null && front.resumed) {
                    front.controller.pause().stop();
                    front.resumed = false;
                }
                bringBack(found);
                found.controller.newIntent(withComponent(intent, className));
                return true;
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !stack.isEmpty()
                && stack.get(stack.size() - 1).activity.getClass() == type) {
            stack.get(stack.size() - 1).controller.newIntent(withComponent(intent, className));
            return true;
        }
        Entry front = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (front != null && front.resumed) {
            front.controller.pause();
        }
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(type, withComponent(intent, className)).setup();
        } catch (Throwable t) {
            out.println("[the app crashed opening " + type.getSimpleName() + "]");
            Crash.print(out, t);
            if (front != null && front.resumed) {
                front.controller.resume();
            }
            cancelled(caller, intent, requestCode);
            return false;
        }
        if (front != null && front.resumed) {
            front.controller.stop();
            front.resumed = false;
        }
        stack.add(new Entry(controller, requestCode >= 0 ? caller : null, intent, requestCode));
        return true;
    }

    /** Takes every finishing activity off the stack. Returns whether one was. */
    private boolean closeFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i >= stack.size()) {
                continue;
            }
            Entry e = stack.get(i);
            if (e.activity.isFinishing() || e.activity.isDestroyed()) {
                close(e, true);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Takes an activity off the stack. When it was in front, the one below comes back (restarted,
     * handed the result when it asked for one, resumed) before the closing one stops.
     */
    private void close(Entry e, boolean result) {
        boolean front = stack.indexOf(e) == stack.size() - 1;
        stack.remove(e);
        boolean alive = !e.activity.isDestroyed();
        try {
            if (alive && e.resumed) {
                e.controller.pause();
            }
            if (front && !stack.isEmpty()) {
                Entry below = stack.get(stack.size() - 1);
                if (!below.resumed) {
                    below.controller.restart();
                }
                if (result && e.caller == below && e.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(e.activity);
                    shadowOf(below.activity).receiveResult(e.request, shadow.getResultCode(), shadow.getResultIntent());
                }
                if (!below.resumed) {
                    below.controller.resume();
                    below.resumed = true;
                }
            } else if (result && e.caller != null && e.requestCode >= 0 && stack.contains(e.caller)) {
                ShadowActivity shadow = shadowOf(e.activity);
                shadowOf(e.caller.activity).receiveResult(e.request, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (alive) {
                if (e.resumed) {
                    e.controller.stop();
                }
                e.controller.destroy();
            }
        } catch (Throwable t) {
            out.println("[the app crashed closing " + e.activity.getClass().getSimpleName() + "]");
            Crash.print(out, t);
        }
        e.resumed = false;
    }

    /** Brings a stopped activity of the stack back to the front. */
    private void bringBack(Entry e) {
        if (!e.resumed) {
            e.controller.restart().resume();
            e.resumed = true;
        }
    }

    /**
     * The phone's gallery and camera: a request for a picture (ACTION_GET_CONTENT or ACTION_PICK of
     * images, or a chooser of one) is answered with a new picture of its own, one plain colour each,
     * as a file link for ACTION_GET_CONTENT and as a link of the phone's media store (Gallery) for
     * ACTION_PICK; a photo (ACTION_IMAGE_CAPTURE) is such a picture written to the output the app gives.
     */
    private boolean picked(Entry caller, Intent intent, int requestCode) {
        Intent asked = Intent.ACTION_CHOOSER.equals(intent.getAction())
                ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        if (asked == null || caller == null || requestCode < 0) {
            return false;
        }
        android.net.Uri output = android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())
                ? asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT) : null;
        boolean pick = Intent.ACTION_PICK.equals(asked.getAction());
        if (output == null && (!pick && !Intent.ACTION_GET_CONTENT.equals(asked.getAction()) || asked.getType() == null
                || !asked.getType().startsWith("image/"))) {
            return false;
        }
        java.io.File file = new java.io.File(app.getExternalCacheDir(), "gallery/picture-" + (++pictures) + ".png");
        file.getParentFile().mkdirs();
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.HSVToColor(new float[]{(pictures * 67) % 360, 0.5f, 0.9f}));
        try (java.io.OutputStream o = output != null ? app.getContentResolver().openOutputStream(output)
                : new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        } catch (java.io.IOException e) {
            return false;
        }
        out.println(output != null ? "[the phone's camera takes a picture to " + output + "]"
                : "[the phone's gallery hands over " + file.getName() + "]");
        Intent result = output != null ? null : new Intent().setData(pick
                ? android.net.Uri.parse("content://" + Gallery.AUTHORITY + file.getPath()) : android.net.Uri.fromFile(file));
        try {
            shadowOf(caller.activity).receiveResult(intent, Activity.RESULT_OK, result);
        } catch (Throwable t) {
            out.println("[the app crashed taking a picture]");
            Crash.print(out, t);
        }
        return true;
    }

    /** An activity started elsewhere (another app, a class not built) comes back empty-handed. */
    private void cancelled(Entry caller, Intent intent, int requestCode) {
        if (caller != null && requestCode >= 0 && stack.contains(caller)) {
            try {
                shadowOf(caller.activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
            } catch (Throwable t) {
                out.println("[the app crashed taking a cancelled result]");
                Crash.print(out, t);
            }
        }
    }

    /**
     * The manifest's launch mode as the flags it acts like: single-top reuses the activity in
     * front; single-task (and single-instance) clears the stack down to the activity's instance
     * and hands it the intent.
     */
    private int launchModeFlags(String className, Class<?> type) {
        try {
            ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app.getPackageName(), className), 0);
            switch (info.launchMode) {
                case ActivityInfo.LAUNCH_SINGLE_TOP:
                    return Intent.FLAG_ACTIVITY_SINGLE_TOP;
                case ActivityInfo.LAUNCH_SINGLE_TASK:
                case ActivityInfo.LAUNCH_SINGLE_INSTANCE:
                    return indexOf(type) >= 0 ? Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP : 0;
                default:
                    return 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private int indexOf(Class<?> type) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity.getClass() == type) {
                return i;
            }
        }
        return -1;
    }

    /** The app's activity class an intent starts: its component, else the manifest's match. */
    private String resolve(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c != null) {
            return c.getPackageName().equals(app.getPackageName()) ? c.getClassName() : null;
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.activityInfo.name;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> load(String name) {
        try {
            Class<?> c = Class.forName(name, false, Tasks.class.getClassLoader());
            return Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private Intent withComponent(Intent intent, String className) {
        Intent copy = new Intent(intent);
        copy.setComponent(new ComponentName(app.getPackageName(), className));
        return copy;
    }

    static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append(intent.getAction() == null ? "intent" : intent.getAction());
        if (intent.getData() != null) {
            sb.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            sb.append(" type ").append(intent.getType());
        }
        if (intent.getPackage() != null) {
            sb.append(" package ").append(intent.getPackage());
        }
        if (intent.getComponent() != null) {
            sb.append(" component ").append(intent.getComponent().flattenToShortString());
        }
        return sb.toString();
    }
}
