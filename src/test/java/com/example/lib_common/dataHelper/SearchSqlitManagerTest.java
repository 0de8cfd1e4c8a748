/*
 * Tests SearchSqlitManager's search history: the order of listed terms, a repeated term moving to
 * the top, lookup by name, the ten-term limit of the listing, and clearing. freshManager clears
 * the singleton by reflection so each test works on a new manager, and names reduces the returned
 * SearchHistroy rows to their names for comparison.
 */
package com.example.lib_common.dataHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.lib_common.pojo.SearchHistroy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The search history that SearchMidActivity keeps, on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchSqlitManagerTest {

    private static SearchSqlitManager freshManager() throws Exception {
        // the manager is a process-wide singleton; each test gets one on its own database
        Field instance = SearchSqlitManager.class.getDeclaredField("instance");
        // The field is static, so set takes null as its target; setAccessible lifts Java's access
        // check.
        instance.setAccessible(true);
        instance.set(null, null);
        return SearchSqlitManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static List<String> names(List<SearchHistroy> list) {
        List<String> names = new ArrayList<>();
        for (SearchHistroy h : list) {
            names.add(h.getSearch_name());
        }
        return names;
    }

    @Test
    public void searchTermsAreListedNewestFirstAndMovedUpWhenSearchedAgain() throws Exception {
        SearchSqlitManager manager = freshManager();
        manager.insertSearch("milk");
        manager.insertSearch("rice");
        // The empty term must not appear in the listing, which the assertion below expects to hold
        // only two names.
        manager.insertSearch("");
        // SearchMidActivity searches again: delete the old row, then insert it anew
        SearchHistroy again = new SearchHistroy();
        again.setSearch_name("milk");
        manager.deleteSearch(again);
        manager.insertSearch("milk");

        // milk was inserted first, but the delete and re-insert make it the newest, so it comes
        // before rice.
        assertEquals(java.util.Arrays.asList("milk", "rice"), names(manager.selectSearchs()));
        assertNotNull(manager.selectSearch("rice"));
        assertNull(manager.selectSearch("tea"));
    }

    @Test
    public void theScreenGetsTheTenNewestTermsAndClearEmptiesTheHistory() throws Exception {
        SearchSqlitManager manager = freshManager();
        for (int i = 0; i < 12; i++) {
            manager.insertSearch("term" + i);
        }
        List<String> shown = names(manager.selectSearchs());
        assertEquals(10, shown.size());
        // Twelve inserts give term0 to term11; newest first, the ten listed run from term11 down
        // to term2, leaving term0 and term1 out.
        assertEquals("term11", shown.get(0));
        assertEquals("term2", shown.get(9));

        // After clearing, selectSearchs must return an empty list, not null, for isEmpty to be
        // called.
        manager.deleteAllSearch();
        assertTrue(manager.selectSearchs().isEmpty());
    }
}
