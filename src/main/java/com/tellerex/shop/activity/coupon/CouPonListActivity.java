/*
 * Activity that only runs the base onCreate: it sets no layout and binds nothing.
 */
package com.tellerex.shop.activity.coupon;

import android.os.Bundle;

import com.tellerex.shop.activity.BaseActivity;

public class CouPonListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
