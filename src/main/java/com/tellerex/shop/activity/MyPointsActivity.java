/*
 * Shows the user's points count, two tabbed lists of point records, and links to related screens.
 * onCreate fills in the count from the launching intent's exp_num extra and builds the tabs,
 * opening on the current_index extra. onResume then asks the server for the balance and replaces
 * the count, so the number is refreshed each time the screen comes back to the front. Clicks on
 * four views reach onViewClicked through ButterKnife, and it starts the matching activity.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MeViewPagerAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.ExpBlanceBean;
import com.tellerex.shop.fragment.ExpBlanceFragment;
import com.tellerex.shop.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPointsActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_point_desc)
    TextView tvPointDesc;

    @BindView(R.id.tv_go_get_points)
    TextView tvGoGetPoints;
    @BindView(R.id.tv_points_num)
    TextView tvPointsNum;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Created in onCreate, which runs before the first onResume, so getData can always use it.
     */
    HttpManager manager;

    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        ButterKnife.bind(this);
        getLoadingDialog();
        toolbar.setNavigationOnClickListener(view -> {
            //返回 上一个页面
            finish();
        });

        Intent intent = getIntent();
        // Missing extras fall back to 0, which means a count of 0 and the first tab.
        int exp_num = intent.getIntExtra("exp_num", 0);
        currentIndex = intent.getIntExtra("current_index", 0);
        tvPointsNum.setText(String.valueOf(exp_num));

        manager=new HttpManager();

        initTablayout();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initTablayout(){
        List<String> tab = new ArrayList<>();
        tab.add("收入");
        tab.add("支出");

        List<Fragment> list=new ArrayList<>();
        // Fragments pair with tab titles by position: the first tab gets getInstance(2) and the
        // second gets getInstance(1).
        list.add( ExpBlanceFragment.getInstance(2));
        list.add(ExpBlanceFragment.getInstance(1));
        MeViewPagerAdapter adapter=new MeViewPagerAdapter(getSupportFragmentManager(),list,tab);
        viewPager.setAdapter(adapter);
        // With two tabs the limit is 2, so both fragments stay alive while swiping instead of
        // being rebuilt.
        viewPager.setOffscreenPageLimit(tab.size());
        tabLayout.setViewPager(viewPager);
        // Must follow setViewPager, because selecting a tab moves the attached pager; currentIndex
        // was read from the intent earlier in onCreate.
        tabLayout.setCurrentTab(currentIndex);

    }

    /**
     * Each of these ids must exist in the layout, since the binding requires them; clicks arrive
     * here through its debounced listeners.
     */
    @OnClick({R.id.ll_ji_mall, R.id.ll_fl_center, R.id.tv_point_desc, R.id.tv_go_get_points,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ji_mall://yyb商城
                Intent intent1 = new Intent(mContext, PointsMallActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_fl_center://福利中心
                Intent intent2 = new Intent(mContext, FuliCenterActivity.class);
                startActivity(intent2);
                break;

            //鸭币规则
            case R.id.tv_point_desc:
                String url = "https://www.shop.example/views/wap/article/notes_points.html?plat=android";
                // MyWebViewActivity reads the page address from the url extra.
                Intent intent = new Intent(mContext, MyWebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            //去签到
            case R.id.tv_go_get_points:
                Intent intent3 = new Intent(mContext, SignInActivity.class);
                // Tells SignInActivity which screen started it.
                intent3.putExtra("from_activity", "MyPoints");
                startActivity(intent3);
                break;

        }
    }

    /**
     * 获取页面数据
     */
    private void getData() {

        Map<String, Object> map2 = new HashMap<>();
        map2.clear();
        // user_id is sent as a string, while type, offset and limit go in as Integer values.
        map2.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        map2.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map2.put("type", 1);
        map2.put("offset", 0);
        map2.put("limit", 5);
        manager.getUserExpBalance(map2, new Callback<ExpBlanceBean>() {
            @Override
            public void getData(ExpBlanceBean bean) {
                // Only the amount is read from the reply, and it overwrites whatever onCreate or
                // an earlier call showed.
                tvPointsNum.setText(String.valueOf(bean.getAmount()));
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }
}
