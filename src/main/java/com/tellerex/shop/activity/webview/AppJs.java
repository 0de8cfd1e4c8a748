/*
 * Lets JavaScript in a WebView open the goods detail screen for a given numeric goods id.
 */
package com.tellerex.shop.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.tellerex.shop.activity.GoodsDeatilActivityTwo;

//JS 跳转商品详情
public class AppJs {
    private Context context;

    public AppJs(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void turn2Goods(int goods_id) {
        // The id is sent as a String extra under the key "goods_id", not as an int.
        context.startActivity(new Intent(context, GoodsDeatilActivityTwo.class).putExtra("goods_id",goods_id+""));
    }
}
