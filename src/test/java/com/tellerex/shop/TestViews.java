package com.tellerex.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * For the screen tests: the views a user would tap, in lists and dialogs (texts: see
 * server.ServerForTests).
 */
public final class TestViews {

    private TestViews() {
    }

    /** Every view with this id under root, in layout order (rows of lists included). */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, found);
            }
        }
    }

    /**
     * The first TextView under root whose text is this, shown or not (a marquee's words waiting
     * their turn; for "not there at all"); null when none. Shown ones: ServerForTests.withText.
     */
    public static TextView withAnyText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withAnyText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a child of a RecyclerView or ListView) that holds this view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view itself or its nearest ancestor that has a click listener. */
    public static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The content of the dialog shown last that is still showing, or null. */
    public static View topDialog() {
        return showing(Dialog.class);
    }

    /** The content of the last shown dialog of this class that is still showing, or null. */
    public static View showing(Class<? extends Dialog> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (type.isInstance(d) && d.isShowing()) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Taps the view after the screens' double-tap guards have let go, then runs the main looper. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        if (!v.performClick()) {
            throw new AssertionError("nothing listens to " + v);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the TextView with this id in the activity. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
