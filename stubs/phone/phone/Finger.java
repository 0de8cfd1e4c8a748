/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): this part touches the
 * screen, types and presses the keys.
 */
package phone;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A finger on the screen: touches go to the window that would get them (a dialog above takes
 * every touch, a window that watches for outside touches is told), as motion events through its
 * root view, so the app's own touch handling (clicks, list rows, pull to refresh) decides what a
 * tap or swipe does. Keys go to the focused window.
 */
public final class Finger {
    /** How long a tap holds the screen. */
    private static final long TAP = 60;

    private Finger() {
    }

    /**
     * Taps the middle of a view's visible part. Returns a note when the touch went elsewhere (a
     * dialog in front, or another view lying over this one took it), else null.
     */
    public static String tap(Screen.Item item) {
        Screen screen = item.screen;
        int x = item.shown.centerX();
        int y = item.shown.centerY();
        Screen.Window to = touchWindow(screen, item.window, x, y);
        long down = SystemClock.uptimeMillis();
        send(to, MotionEvent.ACTION_DOWN, down, down, x, y);
        Looping.advance(TAP);
        send(to, MotionEvent.ACTION_UP, down, SystemClock.uptimeMillis(), x, y);
        if (to != item.window) {
            return "the touch went to the " + to.kind + " " + to.name + " in front";
        }
        View hit = hit(to.root, x - to.frame.left, y - to.frame.top);
        if (hit != null && !within(hit, item.view) && !within(item.view, hit)) {
            String id = Screen.idName(hit);
            return "a view in front took the touch: " + (id == null ? "" : id + " ") + Screen.className(hit);
        }
        return null;
    }

    /**
     * A tap on the link (a ClickableSpan) of a shown text whose words contain the target; null
     * when no such link is on the screen.
     */
    public static String tapLink(Screen screen, String target) {
        for (int k = screen.windows.size() - 1; k >= 0; k--) {
            for (Screen.Item item : screen.itemsOf(screen.windows.get(k))) {
                if (!(item.view instanceof TextView) || !(((TextView) item.view).getText() instanceof Spanned)) {
                    continue;
                }
                TextView text = (TextView) item.view;
                Spanned spanned = (Spanned) text.getText();
                for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                    int start = spanned.getSpanStart(link);
                    int end = spanned.getSpanEnd(link);
                    if (!spanned.subSequence(start, end).toString().contains(target)) {
                        continue;
                    }
                    // what LinkMovementMethod does when a touch ends on the link
                    link.onClick(text);
                    return "tapped the link " + spanned.subSequence(start, end);
                }
            }
        }
        return null;
    }

    /**
     * The view a touch at (x, y) of the group ends in, as touch dispatch goes: the children from
     * the front (last drawn, highest z) down, the first that takes touches (clickable) wins.
     */
    static View hit(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                children.add(g.getChildAt(i));
            }
            // stable: equal z keeps the drawing order
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View c = children.get(i);
                View h = hit(c, x + g.getScrollX() - c.getLeft() - c.getTranslationX(), y + g.getScrollY() - c.getTop() - c.getTranslationY());
                if (h != null) {
                    return h;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() || v.hasOnClickListeners() ? v : null;
    }

    /** Whether v is outer or one of its descendants. */
    private static boolean within(View v, View outer) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /** Moves a finger across the screen from (x0, y0) to (x1, y1) in the given time. */
    public static void swipe(Screen screen, Screen.Window window, int x0, int y0, int x1, int y1, long millis) {
        Screen.Window to = touchWindow(screen, window, x0, y0);
        int steps = 12;
        long down = SystemClock.uptimeMillis();
        send(to, MotionEvent.ACTION_DOWN, down, down, x0, y0);
        for (int i = 1; i <= steps; i++) {
            Looping.advance(millis / steps);
            int x = x0 + (x1 - x0) * i / steps;
            int y = y0 + (y1 - y0) * i / steps;
            send(to, MotionEvent.ACTION_MOVE, down, SystemClock.uptimeMillis(), x, y);
        }
        send(to, MotionEvent.ACTION_UP, down, SystemClock.uptimeMillis(), x1, y1);
    }

    /** Presses and releases the back key on the window that has the keys. */
    public static void back(Screen screen) {
        Screen.Window w = keyWindow(screen);
        if (w == null) {
            return;
        }
        long t = SystemClock.uptimeMillis();
        w.root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        Looping.advance(TAP);
        w.root.dispatchKeyEvent(new KeyEvent(t, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /**
     * Types into a field as the keyboard does: the field takes the focus and its text becomes the
     * given one (the field's filters apply). Returns false when the field takes no typing.
     */
    public static boolean type(EditText field, String text) {
        if (!field.isEnabled() || !field.isFocusable()) {
            return false;
        }
        field.requestFocus();
        field.getText().replace(0, field.getText().length(), text);
        field.setSelection(field.getText().length());
        return true;
    }

    /**
     * The keyboard's action key (search, done, next, go) on the focused field: the keyboard hands
     * the field its editor action (done when the field names none).
     */
    public static boolean enter(Screen screen) {
        Screen.Window w = keyWindow(screen);
        View focused = w == null ? null : w.root.findFocus();
        if (!(focused instanceof TextView)) {
            return false;
        }
        TextView field = (TextView) focused;
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE) {
            action = EditorInfo.IME_ACTION_DONE;
        }
        field.onEditorAction(action);
        return true;
    }

    /**
     * The window a touch at (x, y) meant for the given window reaches: a touch-modal window in
     * front of it (a dialog) takes it; windows in front that watch outside touches are told.
     */
    private static Screen.Window touchWindow(Screen screen, Screen.Window target, int x, int y) {
        for (int k = screen.windows.size() - 1; k >= 0; k--) {
            Screen.Window w = screen.windows.get(k);
            if (w == target) {
                break;
            }
            int flags = w.params == null ? 0 : w.params.flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0 || w.frame.contains(x, y)) {
                return w;
            }
            if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                long t = SystemClock.uptimeMillis();
                send(w, MotionEvent.ACTION_OUTSIDE, t, t, x, y);
            }
        }
        return target;
    }

    /** The front window that takes keys (a popup that is not focusable lets them through). */
    private static Screen.Window keyWindow(Screen screen) {
        for (int k = screen.windows.size() - 1; k >= 0; k--) {
            Screen.Window w = screen.windows.get(k);
            int flags = w.params == null ? 0 : w.params.flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return w;
            }
        }
        return null;
    }

    private static void send(Screen.Window w, int action, long downTime, long time, int x, int y) {
        MotionEvent e = MotionEvent.obtain(downTime, time, action, x - w.frame.left, y - w.frame.top, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        w.root.dispatchTouchEvent(e);
        e.recycle();
    }
}
