/*
 * Reads a headline article end to end. The expected categories, article and goods are first
 * fetched straight from the test server's API. The headlines list is opened, its first row is
 * tapped, and the details screen is built from the started intent. The details screen must then
 * show the article's title, its text without markup, the goods count, and a goods dialog listing
 * the first goods. Each wait polls until background loads have filled the views.
 */
package com.tellerex.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerForTests.call;
import static server.ServerForTests.waitFor;
import static server.ServerForTests.withText;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.dialog.HeadLineGoodsDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServerForTests;

/** Headlines: the articles by category, an article with its text and the goods it names. */
@RunWith(RobolectricTestRunner.class)
public class HeadLineActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerForTests.start();
        ServerForTests.login("13800000064");
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
    }

    @Test
    public void anArticleIsReadWithTheGoodsItNames() throws Exception {
        // The same API calls the screen makes give the expected values, so nothing depends on
        // fixed data.
        JSONArray categories = call("Help.center", "type", "Headlines").getJSONObject("result").getJSONArray("list");
        // The first article of the first category is the one the screen's first page should show
        // first.
        JSONObject article = call("Help.detailsList", "category_id", categories.getJSONObject(0).getString("category_id"))
                .getJSONObject("result").getJSONArray("list").getJSONObject(0);

        HeadLineActivity headlines = Robolectric.buildActivity(HeadLineActivity.class).setup().get();
        // the categories' pages come with the categories
        waitFor(() -> {
            RecyclerView list = headlines.findViewById(R.id.gridview_all);
            // The list may not exist or be bound yet, so the wait only passes once its first row
            // carries the expected title.
            return list != null && list.getChildCount() > 0 && withText(list.getChildAt(0), article.optString("title")) != null;
        });
        RecyclerView list = headlines.findViewById(R.id.gridview_all);
        // The second category's title among the tabs shows that the tabs come from the fetched
        // categories.
        assertNotNull(withText(headlines.findViewById(R.id.tab_goods), categories.getJSONObject(1).getString("title")));

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(headlines).getNextStartedActivity();
        // The tapped row passes the article's content_id, and the details screen loads by that id.
        assertEquals(article.getInt("content_id"), intent.getIntExtra("content_id", 0));
        HeadLinesDetailsActivity details = Robolectric.buildActivity(HeadLinesDetailsActivity.class, intent).setup().get();
        JSONObject full = call("Help.details", "content_id", article.getString("content_id"), "type", "Headlines").getJSONObject("result");
        TextView text = details.findViewById(R.id.tv_answer);
        // Tags are stripped from the server's content before comparing, for example "<p>Hi</p>"
        // becomes "Hi". Only a prefix match is required.
        waitFor(() -> text.getText().toString().startsWith(full.optString("content").replaceAll("<[^>]*>", "").trim()));
        assertEquals(full.getString("title"), ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        int goods = full.getJSONArray("goods_list").length();
        // The header states the goods count, for example "相关商品(2)" when goods_list has two
        // entries.
        assertNotNull(withText(details.getWindow().getDecorView(), "相关商品(" + goods + ")"));

        // The add button opens the dialog of the article's goods rather than adding anything
        // straight away.
        details.findViewById(R.id.img_add_cart).performClick();
        Dialog named = ShadowDialog.getLatestDialog();
        assertEquals(HeadLineGoodsDialog.class, named.getClass());
        String first = full.getJSONArray("goods_list").getJSONObject(0).getString("goods_name");
        // The dialog loads its goods in the background, so the test waits for the first goods name
        // to appear.
        waitFor(() -> withText(named.getWindow().getDecorView(), first) != null);
    }
}
