/*
 * Hosts the shop's five-page main screen, a swipeable pager of fragments kept in step with a
 * bottom tab bar, where the message and profile tabs need a stored user id above zero. The
 * starting page comes from a deep link path or a "toFragment" extra, both when the activity is
 * created and when an existing instance receives a new intent. Three broadcast receivers and an
 * EventBus subscription are set up in onCreate and released in onDestroy; they update shared
 * fields and the badge counts on the message and cart tabs. On resume it refreshes the cart badge
 * and, until a stored flag reads "success", registers a push alias built from the stored user id,
 * which a handler and result callback retry on code 6002. The back key sends the task to the
 * background instead of finishing the activity.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.entity.TabEntity;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.event.MessageCountEvent;
import com.tellerex.shop.fragment.FenLeiMainFragment;
import com.tellerex.shop.fragment.MainFragmentFour;
import com.tellerex.shop.fragment.MeFragmentTwo;
import com.tellerex.shop.fragment.MessageMainFragment;
import com.tellerex.shop.fragment.ShopCarFragmentTwo;
import com.tellerex.shop.widget.ViewPagerSlide;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainActivityTwo extends BaseActivity {

    @BindView(R.id.viewPage)
    ViewPagerSlide viewPage;

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    /**
     * Page index 0–4 chosen from incoming intents. When "toFragment" matches none of the tag
     * constants, the switch leaves the previous value, so the pager goes back to the last chosen
     * page.
     */
    private int currentTabIndex = 0;
    /**
     * Array order fixes the tab positions. initTabLayout indexes this array and both icon arrays
     * with the same i, and adds fragments in the same order, so all of them must keep five entries
     * in matching order.
     */
    private String[] mTitles = {"首页", "分类", "消息", "购物车", "我的"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.icon_1, R.drawable.icon_2,
            R.drawable.icon_mess_gray, R.drawable.icon_3, R.drawable.icon_5};
    private int[] mIconSelectIds = {
            R.drawable.icon_1_cur, R.drawable.icon_2_cur,
            R.drawable.icon_mess_red, R.drawable.icon_3_cur, R.drawable.icon_5_cur};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The switches in onCreate and onNewIntent map these tags to indices 0 to 4.
     * Tag_Pinpai_Fragment maps to index 2, which initTabLayout fills with MessageMainFragment.
     */
    public static final String Tag_Main_Fragment = "mainFragment";
    public static final String Tag_FenLei_Fragment = "fenleiFragment";
    public static final String Tag_Pinpai_Fragment = "pinpaiFragment";
    public static final String Tag_ShopCar_Fragment = "shopCarFragment";
    public static final String Tag_Me_Fragment = "meFragment";

    /**
     * Static, so it is shared across instances. exit() sets it and the delayed message to mHandler
     * clears it 2000 ms later.
     */
    private static boolean isExit = false;
    /**
     * Any message it receives resets isExit, which closes the double-press window opened by
     * exit().
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Holds the last "is_login" extra delivered to LocalReceiver. newCarInfo below is filled the
     * same way by CarReceiver.
     */
    public String is_login;
    private IntentFilter intentFilter, carFilter, cartNumFilter;
    private LocalReceiver localReceiver;
    private CarReceiver localCarReceiver;
    private CartNumReceiver cartNumReceiver;
    public String newCarInfo = "";

    /**
     * Serves pages straight from fragmentList, so the page count and order follow that list, and
     * titles come from mTitles at the same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_two);
        // Needed for reFreshLogoMesNum to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Writes "isFirstComing" = "no" to the "user" preferences on every create.
        SharedPreferencesUtils.setPreferencesAppend(getActivity(), "user", "isFirstComing", "no");
        // Must run after ButterKnife.bind, which fills viewPage and tabLayout, and before the page
        // selection below, which needs the adapter in place.
        initTabLayout();
        carFilter = new IntentFilter();
        carFilter.addAction("newCar_info");
        localCarReceiver = new CarReceiver();
        registerReceiver(localCarReceiver, carFilter);

        cartNumFilter = new IntentFilter();
        cartNumFilter.addAction("cart_num_action");
        cartNumReceiver = new CartNumReceiver();
        registerReceiver(cartNumReceiver, cartNumFilter);

        intentFilter = new IntentFilter();
        intentFilter.addAction("login_info");
        // For ordered broadcasts, receivers with a higher priority get the intent first.
        intentFilter.setPriority(30);
        localReceiver = new LocalReceiver();
        registerReceiver(localReceiver, intentFilter);
        Uri data = getIntent().getData();
        // A deep link whose path is exactly "/Category.listing" opens page 1 and returns early, so
        // the "toFragment" extra is ignored.
        if (data != null && data.getPath() !=null && data.getPath().equals("/Category.listing")){
            currentTabIndex = 1;
            viewPage.setCurrentItem(currentTabIndex);
            return;
        }
        // Calling setCurrentItem for the page that is already showing fires no page-selected
        // callback. Index 0 is already current after initTabLayout, so the tab bar is set directly
        // for it. Other indices reach the tab bar through the pager listener.
        if (getIntent().getStringExtra("toFragment") != null) {
            switch (getIntent().getStringExtra("toFragment")) {
                case Tag_Main_Fragment:
                    currentTabIndex = 0;
                    break;
                case Tag_FenLei_Fragment:
                    currentTabIndex = 1;
                    break;
                case Tag_Pinpai_Fragment:
                    currentTabIndex = 2;
                    break;
                case Tag_ShopCar_Fragment:
                    currentTabIndex = 3;
                    break;
                case Tag_Me_Fragment:
                    currentTabIndex = 4;
                    break;
            }
            viewPage.setCurrentItem(currentTabIndex);
            if (currentTabIndex == 0) {
                tabLayout.setCurrentTab(currentTabIndex);
            }
        }

    }

    /**
     * Builds the tab entities and the five fragments, attaches the adapter, and adds two listeners
     * that keep the pager and the tab bar in sync in both directions.
     */
    private void initTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        fragmentList.add(new MainFragmentFour());
        fragmentList.add(new FenLeiMainFragment());
        fragmentList.add(new MessageMainFragment());
        fragmentList.add(new ShopCarFragmentTwo());
        fragmentList.add(new MeFragmentTwo());
        // With a limit of 5 and only 5 pages, every page stays created while the user swipes,
        // instead of being destroyed and rebuilt.
        viewPage.setOffscreenPageLimit(fragmentList.size());
        viewPage.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPage.setCurrentItem(0);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager to tab: page 4 moves the tab bar only when a user id above zero is stored.
                // Without one, swiping to page 4 leaves the tab bar on its previous tab.
                if (position == 4) {
                    if (SharedPreferencesUtils.getUserId(MainActivityTwo.this) > 0) {
                        tabLayout.setCurrentTab(position);
                    }

                } else {
                    tabLayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager: tabs 2 and 4 need a user id above zero. Without one, LoginActivity
                // is started and the pager stays where it was.
                if (position == 4 || position == 2) {
                    if (SharedPreferencesUtils.getUserId(MainActivityTwo.this) > 0) {
                        viewPage.setCurrentItem(position);
                    } else {
                        Intent intent = new Intent(MainActivityTwo.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    viewPage.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Shows the count badge on tab 2 for positive counts and hides it for zero or negative counts.
     * The badge is shifted by -12 and 2 and given a fixed color.
     */
    private void setMessTab(int msgSize) {
        MsgView messageBadge = tabLayout.getMsgView(2);
        if (msgSize > 0) {
            messageBadge.setVisibility(View.VISIBLE);
            tabLayout.showMsg(2, msgSize);
            tabLayout.setMsgMargin(2, -12, 2);
            if (messageBadge != null) {
                messageBadge.setBackgroundColor(Color.parseColor("#e0147c"));
            }

        } else {
            messageBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same badge logic as setMessTab, but for the cart tab at index 3. onResume and
     * CartNumReceiver call it with the stored cart size.
     */
    private void setCartMes(int number) {
        MsgView msgView = tabLayout.getMsgView(3);
        if (number > 0) {
            msgView.setVisibility(View.VISIBLE);
            tabLayout.showMsg(3, number);
            tabLayout.setMsgMargin(3, -12, 2);
            if (msgView != null) {
                msgView.setBackgroundColor(Color.parseColor("#e0147c"));
            }

        } else {
            msgView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart size is read again from preferences on every resume, so changes made on other
        // screens show up when the user returns here.
        int num = SharedPreferencesUtils.getCartSize(this);
        Logger.e("onResume" + num);
        setCartMes(num);

        // Keeps trying on each resume until mAliasCallback stores "success" after result code 0.
        if (!SharedPreferencesUtils.getJpushAlias(mContext).equals("success")) {
            setJPushAlias();
        }

    }

    /**
     * Receives MessageCountEvent through EventBus. It updates the tab 2 badge and the launcher
     * icon badge together. For example, a count of 3 shows 3 on both, and a count of 0 hides the
     * tab badge and removes the icon count.
     */
    @Subscribe
    public void reFreshLogoMesNum(MessageCountEvent msg) {
        Logger.e("------总消息数量-------------" + msg.getMessagecount());
        setMessTab(msg.getMessagecount());

        if (msg.getMessagecount() > 0) {

            ShortcutBadger.applyCount(mContext, msg.getMessagecount());
        } else {
            ShortcutBadger.removeCount(mContext);
        }
    }

    /**
     * Uses the same tag-to-index mapping as onCreate but without the deep link check. It also
     * posts Event(1234) when "from_brand_message" equals "brand_message".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("toFragment") != null) {
            switch (intent.getStringExtra("toFragment")) {
                case Tag_Main_Fragment:
                    currentTabIndex = 0;
                    break;
                case Tag_FenLei_Fragment:
                    currentTabIndex = 1;
                    break;
                case Tag_Pinpai_Fragment:
                    currentTabIndex = 2;
                    break;
                case Tag_ShopCar_Fragment:
                    currentTabIndex = 3;
                    break;
                case Tag_Me_Fragment:
                    currentTabIndex = 4;
                    break;
            }
            viewPage.setCurrentItem(currentTabIndex);
            if (currentTabIndex == 0) {
                tabLayout.setCurrentTab(currentTabIndex);
            }
        }
        if (intent.getStringExtra("from_brand_message") != null && intent.getStringExtra("from_brand_message").equals("brand_message")) {
            EventBus.getDefault().post(new Event(1234));
        }
    }

    /**
     * Runs alias registration on the main looper. MSG_SET_ALIAS messages carry the alias string in
     * obj; messages with any other what value are ignored.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(getApplicationContext(), (String) msg.obj, mAliasCallback);
                    break;
            }
        }
    };

    /**
     * Code 0 stores "success" so onResume stops retrying. Code 6002 queues the same alias again
     * after 60 000 ms. For any other code nothing is stored, so the next onResume tries again.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    SharedPreferencesUtils.setJpushAlias(MainActivityTwo.this.mContext, "success");
                    break;

                case 6002:
                    // timed out, try again in a minute
                    mHandler1.sendMessageDelayed(mHandler1.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }

    };
    private static final String TAG = "MainActivity";

    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;


    /**
     * The first call sets isExit, shows a toast and arms a 2000 ms reset. A second call inside
     * that window finishes the activity and ends the process with System.exit(0).
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back moves the whole task to the background and consumes the event, so the activity
        // stays alive. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * LocalReceiver, CarReceiver and CartNumReceiver are registered in onCreate and unregistered
     * in onDestroy.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            is_login = intent.getStringExtra("is_login");
        }
    }

    private class CarReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            newCarInfo = intent.getStringExtra("newCar_info");
        }
    }

    private class CartNumReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's "cart_num" value is only logged; the badge uses the cart size stored
            // in preferences.
            int number = intent.getIntExtra("cart_num", 0);
            int num = SharedPreferencesUtils.getCartSize(MainActivityTwo.this);
            Logger.e("广播CartNumReceiver" + number);
            Logger.e("广播CartNumReceivernum=" + num);
            setCartMes(num);
        }
    }

    /**
     * Reads "user_id" from the "user" preferences, where 0 means no user and nothing is sent. For
     * example, uid 42 is posted to mHandler1 as the alias "42", and push is resumed if it was
     * stopped.
     */
    private void setJPushAlias() {
        Log.e("MainActivity", "setJPushAlias: 设置别名===");
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(this, "user");
        int uid = preferences.getInt("user_id", 0);
        if (uid != 0) {
            mHandler1.sendMessage(mHandler1.obtainMessage(MSG_SET_ALIAS, "" + uid));
            if (JPushInterface.isPushStopped(this)) {
                //重启极光推送
                JPushInterface.resumePush(this);
            }
        }

    }

    /**
     * Releases exactly the EventBus subscription and the three receivers set up in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(localReceiver);
        unregisterReceiver(localCarReceiver);
        unregisterReceiver(cartNumReceiver);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish(), passing 0, 0 removes the exit animation.
        overridePendingTransition(0, 0);
    }
}
