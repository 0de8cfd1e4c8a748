/*
 * Stands in for the phone's screen and finger (a host that is not rebuilt): this part reads what
 * the screen shows from the app's windows.
 */
package phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screen shows: the current activity's window and the windows above it (dialogs, popup
 * windows), each with the views a user sees in it: shown, not transparent and inside every
 * ancestor's bounds (so pages of a pager and rows scrolled away are out).
 */
public final class Screen {

    /** One window on the screen. */
    public static final class Window {
        public final View root;
        /** "activity", "dialog" or "popup". */
        public final String kind;
        public final String name;
        public final Dialog dialog;
        /** Where the window lies on the screen, in pixels. */
        public final Rect frame;
        public final WindowManager.LayoutParams params;

        Window(View root, String kind, String name, Dialog dialog, Rect frame) {
            this.root = root;
            this.kind = kind;
            this.name = name;
            this.dialog = dialog;
            this.frame = frame;
            this.params = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) root.getLayoutParams() : null;
        }

        /** Whether the window dims what lies under it (a dialog's backdrop). */
        public boolean dims() {
            return params != null && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
        }
    }

    /** One view a user sees. */
    public static final class Item {
        public final View view;
        public final Window window;
        /** The part of the view on the screen, in screen pixels. */
        public final Rect shown;
        /** The whole view, in screen pixels. */
        public final Rect bounds;
        /** Depth among the listed views (for the printed tree). */
        public final int depth;
        public final boolean listed;
        public final Screen screen;

        Item(Screen screen, View view, Window window, Rect shown, Rect bounds, int depth, boolean listed) {
            this.screen = screen;
            this.view = view;
            this.window = window;
            this.shown = shown;
            this.bounds = bounds;
            this.depth = depth;
            this.listed = listed;
        }
    }

    public final List<Window> windows = new ArrayList<>();
    /** Every visible view, window by window from the bottom, each window's views in tree order. */
    public final List<Item> items = new ArrayList<>();
    public final int width;
    public final int height;

    private Screen(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Reads the screen as it is now, with the given activity in front. */
    public static Screen read(Activity current) {
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Screen screen = new Screen(dm.widthPixels, dm.heightPixels);
        Rect display = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        View decor = current == null || current.getWindow() == null ? null : current.getWindow().peekDecorView();
        if (decor != null && decor.getVisibility() == View.VISIBLE) {
            screen.windows.add(new Window(decor, "activity", current.getClass().getSimpleName(), null, new Rect(display)));
        }
        for (View root : roots) {
            if (root == decor || root.getVisibility() != View.VISIBLE || !root.isAttachedToWindow()) {
                continue;
            }
            Dialog dialog = dialogOf(root);
            boolean popup = root.getClass().getName().startsWith("android.widget.PopupWindow");
            Activity owner = dialog != null ? activityOf(dialog.getContext()) : activityOf(root.getContext());
            if (dialog == null && !popup) {
                // another activity's window, left behind in the stack
                if (owner != null || root.getContext().getClass().getSimpleName().equals("DecorContext")) {
                    continue;
                }
            }
            if (owner != null && owner != current) {
                continue;
            }
            if (dialog != null && !dialog.isShowing()) {
                continue;
            }
            String name = dialog != null ? dialog.getClass().getName() : popup ? "PopupWindow" : root.getClass().getSimpleName();
            name = name.substring(name.lastIndexOf('.') + 1);
            screen.windows.add(new Window(root, dialog != null ? "dialog" : popup ? "popup" : "window", name, dialog,
                    frameOf(root, display)));
        }
        for (Window w : screen.windows) {
            screen.walk(w, w.root, w.frame.left, w.frame.top, new Rect(w.frame), 0);
        }
        return screen;
    }

    /** The window in front (the last one). */
    public Window top() {
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** The visible items of one window. */
    public List<Item> itemsOf(Window w) {
        List<Item> out = new ArrayList<>();
        for (Item i : items) {
            if (i.window == w) {
                out.add(i);
            }
        }
        return out;
    }

    /** The item of a view, if the view is visible. */
    public Item itemOf(View v) {
        for (Item i : items) {
            if (i.view == v) {
                return i;
            }
        }
        return null;
    }

    private void walk(Window w, View v, int left, int top, Rect clip, int depth) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() <= 0f) {
            return;
        }
        Rect bounds = new Rect(left, top, left + v.getWidth(), top + v.getHeight());
        Rect shown = new Rect(bounds);
        if (!shown.intersect(clip)) {
            return;
        }
        boolean listed = listed(v);
        items.add(new Item(this, v, w, shown, bounds, depth, listed));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            int childDepth = listed ? depth + 1 : depth;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                int cl = left + c.getLeft() - g.getScrollX() + Math.round(c.getTranslationX());
                int ct = top + c.getTop() - g.getScrollY() + Math.round(c.getTranslationY());
                walk(w, c, cl, ct, shown, childDepth);
            }
        }
    }

    /**
     * The visible views a target names, the front window first: by id name, else by whole text,
     * hint or description, else by part of one. "name#n" keeps only the n-th of them.
     */
    public List<Item> find(String target) {
        int nth = 0;
        int hash = target.lastIndexOf('#');
        if (hash > 0 && target.substring(hash + 1).matches("[0-9]+")) {
            nth = Integer.parseInt(target.substring(hash + 1));
            target = target.substring(0, hash);
        }
        List<Item> found = new ArrayList<>();
        for (int pass = 0; pass < 3 && found.isEmpty(); pass++) {
            for (int k = windows.size() - 1; k >= 0; k--) {
                for (Item i : itemsOf(windows.get(k))) {
                    if (matches(i.view, target, pass)) {
                        found.add(i);
                    }
                }
            }
        }
        if (nth > 0) {
            List<Item> one = new ArrayList<>();
            if (nth <= found.size()) {
                one.add(found.get(nth - 1));
            }
            return one;
        }
        return found;
    }

    /**
     * The views a target names that are shown (they and their ancestors visible) but lie outside
     * the screen or their scrolling parent's bounds: what a user scrolls to.
     */
    public List<View> findOffScreen(String target) {
        int hash = target.lastIndexOf('#');
        if (hash > 0 && target.substring(hash + 1).matches("[0-9]+")) {
            target = target.substring(0, hash);
        }
        List<View> found = new ArrayList<>();
        for (int pass = 0; pass < 3 && found.isEmpty(); pass++) {
            for (int k = windows.size() - 1; k >= 0; k--) {
                collect(windows.get(k).root, target, pass, found);
            }
        }
        return found;
    }

    private void collect(View v, String target, int pass, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (itemOf(v) == null && v.getWidth() > 0 && v.getHeight() > 0 && matches(v, target, pass)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), target, pass, found);
            }
        }
    }

    static boolean matches(View v, String target, int pass) {
        if (pass == 0) {
            return target.equals(idName(v));
        }
        List<String> texts = new ArrayList<>();
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
            if (((TextView) v).getHint() != null) {
                texts.add(((TextView) v).getHint().toString());
            }
        }
        if (v.getContentDescription() != null) {
            texts.add(v.getContentDescription().toString());
        }
        for (String t : texts) {
            String s = t.trim();
            if (pass == 1 ? s.equals(target) : !s.isEmpty() && s.contains(target)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a view is worth a line: it has an id name, a text, or reacts to a tap. */
    static boolean listed(View v) {
        if (idName(v) != null || v.hasOnClickListeners() || v.isClickable()) {
            return true;
        }
        if (v instanceof TextView) {
            return v instanceof EditText || ((TextView) v).getText().length() > 0;
        }
        return false;
    }

    // ---- text ----------------------------------------------------------------------------------

    /** The screen as text: the windows from the front (an open dialog first), a line per view. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        for (int k = windows.size() - 1; k >= 0; k--) {
            Window w = windows.get(k);
            sb.append("== ").append(w.kind).append(' ').append(w.name).append(" ==\n");
            boolean any = false;
            for (Item i : itemsOf(w)) {
                if (i.listed) {
                    sb.append(line(i)).append('\n');
                    any = true;
                }
            }
            if (!any) {
                sb.append("  (nothing shown)\n");
            }
        }
        if (windows.isEmpty()) {
            sb.append("== (no window) ==\n");
        }
        return sb.toString();
    }

    static String line(Item i) {
        View v = i.view;
        StringBuilder sb = new StringBuilder("  ");
        for (int d = 0; d < i.depth; d++) {
            sb.append("  ");
        }
        String id = idName(v);
        if (id != null) {
            sb.append(id).append(' ');
        }
        sb.append(className(v));
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText();
            if (text.length() > 0) {
                sb.append(" \"").append(shorten(text.toString())).append('"');
            } else if (t.getHint() != null && t.getHint().length() > 0) {
                sb.append(" hint=\"").append(shorten(t.getHint().toString())).append('"');
            }
        }
        if (v.getContentDescription() != null && v.getContentDescription().length() > 0 && !(v instanceof TextView)) {
            sb.append(" desc=\"").append(shorten(v.getContentDescription().toString())).append('"');
        }
        if (v instanceof Checkable) {
            sb.append(((Checkable) v).isChecked() ? " [on]" : " [off]");
        }
        if (v instanceof RecyclerView) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            sb.append(" (list of ").append(a == null ? 0 : a.getItemCount()).append(')');
        } else if (v instanceof AdapterView) {
            Adapter a = ((AdapterView<?>) v).getAdapter();
            sb.append(" (list of ").append(a == null ? 0 : a.getCount()).append(')');
        } else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            sb.append(" (page ").append(((ViewPager) v).getCurrentItem() + 1).append(" of ")
                    .append(((ViewPager) v).getAdapter().getCount()).append(')');
        }
        if (v instanceof WebView) {
            sb.append(" url=").append(((WebView) v).getUrl());
        }
        if (v.hasOnClickListeners() || v.isClickable() && !(v instanceof AbsListView)) {
            sb.append(v.isEnabled() ? " [tap]" : " [tap, disabled]");
        }
        if (v.isFocused() && v instanceof EditText) {
            sb.append(" [typing here]");
        }
        return sb.toString();
    }

    static String shorten(String s) {
        String one = s.replace("\r", "").replace("\n", "⏎");
        return one.length() > 120 ? one.substring(0, 119) + "…" : one;
    }

    static String className(View v) {
        Class<?> c = v.getClass();
        while (c.isAnonymousClass()) {
            c = c.getSuperclass();
        }
        return c.getSimpleName();
    }

    /**
     * The id's resource name, or null for no id or an id made at run time; a toolbar's back arrow,
     * which has no id, goes by navigate_up.
     */
    public static String idName(View v) {
        int id = v.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return v.getParent() instanceof Toolbar && v == ReflectionHelpers.getField(v.getParent(), "mNavButtonView")
                    ? "navigate_up" : null;
        }
        try {
            return v.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    // ---- windows -------------------------------------------------------------------------------

    private static Dialog dialogOf(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                return d;
            }
        }
        return null;
    }

    static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return null;
    }

    /** Where the window manager puts a window of this size: by its gravity and offsets. */
    private static Rect frameOf(View root, Rect display) {
        int gravity = Gravity.TOP | Gravity.START;
        int x = 0;
        int y = 0;
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (lp.gravity != 0) {
                gravity = lp.gravity;
            }
            x = lp.x;
            y = lp.y;
        }
        Rect out = new Rect();
        Gravity.apply(gravity, root.getWidth(), root.getHeight(), display, x, y, out);
        return out;
    }
}
