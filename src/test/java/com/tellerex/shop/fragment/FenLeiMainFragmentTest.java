/*
 * Tests for the categories tab of MainActivity against the test server. setUp clicks the tab
 * entry, idles the main looper, and keeps the pager's second child as the root for all lookups.
 * The tests tap categories, the brand hall's letter bar and the search bars, then read the intents
 * that were started. target resolves a link through the package manager, so URI links are checked
 * by the activity that would handle them. click moves time forward past the app's one-second
 * double-tap guard, so taps made in a row are not dropped.
 */
package com.tellerex.shop.fragment;

import static com.tellerex.shop.TestViews.withAnyText;
import static server.ServerForTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BrandDetailActivity;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.activity.SearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerForTests;

/** The categories tab of the main screen: goods categories (FenLeiFragmentChild) and the brand hall (PinpaiGuanFragment). */
@RunWith(RobolectricTestRunner.class)
public class FenLeiMainFragmentTest {

    private MainActivity activity;
    private View tab;

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) withText(activity.findViewById(R.id.tabLayout), "分类").getParent().getParent()).performClick();
        // Idling lets the pager switch pages before the current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = activity.findViewById(R.id.viewPage);
        assertEquals(1, tabs.getCurrentItem());
        // The test takes pager child 1 as the categories page.
        tab = tabs.getChildAt(1);
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    /** The activity a link of the server opens, as the system resolves it. */
    private String target(Intent started) {
        // resolveActivity returns null when no manifest entry matches, and reading activityInfo
        // would then throw.
        ResolveInfo info = activity.getPackageManager().resolveActivity(started, 0);
        return info.activityInfo.name;
    }

    private void click(View v) {
        v.performClick();
        // the app drops a second tap that comes within a second
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    @Test
    public void aTopCategoryShowsItsSubcategoriesWhichOpenTheirGoods() {
        View categories = tab.findViewById(R.id.list_view);
        ServerForTests.waitFor(() -> withText(tab, "牙刷牙线") != null);
        assertNotNull(withText(categories, "医用耗材"));
        // Subcategories of a top category appear only after that category is chosen.
        assertNull(withAnyText(tab, "手套口罩"));

        click((View) withText(categories, "医用耗材").getParent());
        ServerForTests.waitFor(() -> withText(tab, "手套口罩") != null);
        assertNull(withAnyText(tab, "牙刷牙线"));
        assertNotNull(withText(tab, "敷料棉签"));

        click((View) withText(tab, "手套口罩").getParent());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The subcategory's id comes from the server's test data and is carried in the link's
        // query, together with its title as an extra.
        assertEquals("201", started.getData().getQueryParameter("category_id"));
        assertEquals("手套口罩", started.getStringExtra("edit_title"));
        assertEquals(SearchResultActivity.class.getName(), target(started));
    }

    @Test
    public void theBrandHallListsBrandsByLetterAndOpensOne() {
        ViewPager pages = tab.findViewById(R.id.view_pager);
        click((View) withText(tab.findViewById(R.id.tab_goods), "品牌分类").getParent());
        assertEquals(1, pages.getCurrentItem());
        View brands = pages.getChildAt(1);
        // The K heading appears only once the brand list has loaded.
        ServerForTests.waitFor(() -> withText(brands.findViewById(R.id.line_layout), "K") != null);
        assertNotNull(withText(brands.findViewById(R.id.recyclerView_recommend), "白露"));

        // touching B on the letter bar brings the B brands to the top
        View letters = brands.findViewById(R.id.abc_sidrbar);
        // Worked example: a bar of 27 equal slots, where 1.5/27 of its height is the middle of the
        // second slot, which the test takes to be B.
        float y = letters.getHeight() * (1.5f / 27);
        long now = SystemClock.uptimeMillis();
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The heading's grandparent is the B section; the scroll view's scrollY must equal that
        // section's top.
        View b = (View) withText(brands.findViewById(R.id.line_layout), "B").getParent().getParent();
        assertEquals(b.getTop(), brands.findViewById(R.id.srcroll).getScrollY());

        View kangDun = withText(brands.findViewById(R.id.line_layout), "康盾");
        // The brand image shares a parent with the brand name, so the image is found through that
        // parent.
        click(((ViewGroup) kangDun.getParent()).findViewById(R.id.img_pinpai));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("4", started.getData().getQueryParameter("brand_id"));
        assertEquals(BrandDetailActivity.class.getName(), target(started));
    }

    @Test
    public void aTapOnEitherSearchBarOpensOneSearch() {
        tapOnce(tab.findViewById(R.id.go_search));
        ViewPager pages = tab.findViewById(R.id.view_pager);
        click((View) withText(tab.findViewById(R.id.tab_goods), "品牌分类").getParent());
        View brands = pages.getChildAt(1);
        ServerForTests.waitFor(() -> withText(brands.findViewById(R.id.line_layout), "K") != null);
        tapOnce(brands.findViewById(R.id.go_search));
    }

    /**
     * Sends a real down and up pair, 60 ms apart, instead of performClick. The second
     * getNextStartedActivity must return null, which shows that a single tap opens exactly one
     * search.
     */
    private void tapOnce(View search) {
        long now = SystemClock.uptimeMillis();
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 10, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 20, 10, 0));
        assertEquals(SearchMidActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
