/*
 * Shows a flash-sale screen with a horizontal strip of time slots on top and a ViewPager holding
 * one GrabGoodsFragment per slot below; the two are kept in step, so choosing either one moves the
 * other. requestTime fetches the slots once from onCreate. On success it stores the server
 * timestamp and fills timeDatas, setTime picks the starting index, and intFragment builds the
 * pages and attaches the page listener. The check flag on each slot bean is the shared selection
 * state, and scrollToMiddleW centres the selected slot. EventBus events mark a slot as started or,
 * when a sale ends, open a transparent activity.
 */
package com.tellerex.shop.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.CommonPageAdapter;
import com.tellerex.shop.adapter.MiaoShaTimeAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.application.BaseApplication;
import com.tellerex.shop.bean.SnaupTimeBean;
import com.tellerex.shop.event.GrabRefreshBean;
import com.tellerex.shop.event.GrabRefreshBeanTwo;
import com.tellerex.shop.fragment.GrabGoodsFragment;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MiaoShaMainActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.recyclerViewTime)
    RecyclerView recyclerViewTime;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    Gson gson = new Gson();
    HttpManager manager;
    private MiaoShaTimeAdapter timeAdapter;
    /**
     * Shared by the time adapter, the pages and both EventBus handlers. It is only appended to in
     * requestTime, so a slot's position equals its fragment's position in fragmentsList.
     */
    private List<SnaupTimeBean.ResultBean.ListBean> timeDatas = new ArrayList<>();

    private CommonPageAdapter fragmentPageAdapter;
    private List<Fragment> fragmentsList = new ArrayList<>();
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    private LinearLayoutManager layoutManager;
    /**
     * Server timestamp from the slot response, handed to each fragment; it stays 0 until
     * requestTime succeeds.
     */
    private long serverTime;
    /**
     * Position of the selected slot: chosen by setTime, applied in intFragment, then updated by
     * onPageSelected.
     */
    private int index = 0;
    @BindView(R.id.imgDay)
    ImageView imgDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miaosha_main);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        // Registered before requestTime so that events reach reFreshLoginDatas and
        // reFreshStartDatas; onDestroy unregisters.
        EventBus.getDefault().register(this);
        manager = new HttpManager();
        getLoadingDialog();

        tvToolbar.setNavigationOnClickListener(view -> finish());

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewTime.setLayoutManager(layoutManager);
        timeAdapter = new MiaoShaTimeAdapter(timeDatas, mContext, serverTime);
        recyclerViewTime.setAdapter(timeAdapter);

        //接口请求时间数据
        requestTime();

        //时间点击事件
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择
                for (int i = 0; i < timeDatas.size(); i++) {
                    // Compares bean references, so only the tapped slot is checked and all others
                    // are cleared.
                    if (timeDatas.get(i) == timeDatas.get(position)) {
                        timeDatas.get(i).setCheck(true);
                    } else {
                        timeDatas.get(i).setCheck(false);
                    }
                }
                // If the page changes and intFragment has already attached its listener, this also
                // fires onPageSelected, which repeats the check update and the centring.
                viewPage.setCurrentItem(position);

                scrollToMiddleW(view, position);
                timeAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 活动结束时注销事件并打开透明页
     */
    @Subscribe
    public void reFreshLoginDatas(GrabRefreshBean data) {
        Logger.e("------活动结束刷新Fragment-------------" + data.getIndex());
        // Unregistering first stops further events reaching this activity while the transparent
        // activity opens on top of it.
        if (data.isRefresh()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            startActivity(new Intent(mContext, MyTransparentActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }
    }

    /**
     * 刷新集合数据
     */
    @Subscribe
    public void reFreshStartDatas(GrabRefreshBeanTwo data) {
        Logger.e("------开始刷新-------------" + data.getPalnId());
        if (data.isRefresh()) {
            // Only the first slot with a matching plan id is set to status 1; the loop breaks
            // there, and nothing changes when no slot matches.
            for (SnaupTimeBean.ResultBean.ListBean bean : timeDatas) {
                if (bean.getPlan_id() == data.getPalnId()) {
                    bean.setStatus(1);
                    break;
                }
            }
            timeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求时间
     */
    private void requestTime() {
        getLoadingDialog().show();
        // The request sends no parameters.
        HashMap map = new HashMap<>();
        manager.getSnapActivityTime(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                hideLoading();
                SnaupTimeBean bean = gson.fromJson(data, SnaupTimeBean.class);
                // Any other status leaves the screen empty, with only the loading dialog hidden.
                if (bean.getStatus() == 200) {
                    //解析时间
                    serverTime = bean.getTimestamp();
                    timeDatas.addAll(bean.getResult().getList());
                    timeAdapter.notifyDataSetChanged();

                    // With an empty list, the no-data layout replaces the time strip and no pages
                    // are built.
                    if (timeDatas.size() > 0) {
                        setTime();
                        //加载Fragment
                        intFragment(timeDatas);
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                        recyclerViewTime.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(int i, String msg) {
                hideLoading();
            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void intFragment(List<SnaupTimeBean.ResultBean.ListBean> times) {
        for (int i = 0; i < times.size(); i++) {
            // Every fragment gets its own slot but the same index and the plan id of the slot at
            // that index. With three slots and index 1, all three receive 1 and slot 1's plan id.
            fragmentsList.add(GrabGoodsFragment.getInstance(times.get(i),
                    serverTime, index, times.get(index).getPlan_id()));
        }
        fragmentPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), fragmentsList);
        viewPage.setAdapter(fragmentPageAdapter);
        // A limit equal to the slot count keeps every page alive, so swiping back does not
        // recreate fragments.
        viewPage.setOffscreenPageLimit(times.size());
        timeDatas.get(index).setCheck(true);
        timeAdapter.notifyDataSetChanged();
        recyclerViewTime.scrollToPosition(index);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                index = i;
                //选择
                for (int j = 0; j < timeDatas.size(); j++) {
                    if (i == j) {
                        timeDatas.get(j).setCheck(true);
                    } else {
                        timeDatas.get(j).setCheck(false);
                    }
                }
                timeAdapter.notifyDataSetChanged();
                // Child 0 is passed only for its width; scrollToMiddleW finds the cell for
                // position i itself, so this relies on all cells being equally wide.
                scrollToMiddleW(recyclerViewTime.getChildAt(0), i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // setTime ran before the pager had an adapter, so this call is the one that shows the
        // starting page.
        viewPage.setCurrentItem(index);
    }


    private void setTime() {
        // With one slot the index is 0. Otherwise the first slot whose is_first equals 1 wins, and
        // if none does, index keeps its previous value, which is 0 on the first load.
        if (timeDatas.size() == 1) {
            index = 0;
            viewPage.setCurrentItem(0);
        } else {
            for (int i = 0; i < timeDatas.size(); i++) {
                SnaupTimeBean.ResultBean.ListBean bean = timeDatas.get(i);
                bean.getStatus();
                if (bean.getIs_first() == 1) {
                    Logger.e("第几个" + i);
                    index = i;
                    viewPage.setCurrentItem(i);
                    break;
                }
            }
        }
    }


    /**
     * 滑动选中 置中
     */
    private void scrollToMiddleW(final View view, final int position) {
        // A null view gives no width to measure, so it falls back to a plain scroll that only
        // brings the position into view.
        if (view == null) {
            recyclerViewTime.smoothScrollToPosition(position);
            return;
        }
        final int cellWidth = view.getWidth();
        Rect outRect = new Rect();
        // 可见的x轴
        recyclerViewTime.getGlobalVisibleRect(outRect);
        // Example: a 1080 px visible strip with 200 px cells gives width 880. If the target cell's
        // left edge is at 700, scrollPix is 700 - 440 = 260, which moves the cell to 440..640,
        // centred on 540.
        int width = outRect.right - outRect.left - cellWidth;
        // Child indices count from the first visible item, so subtracting it maps the adapter
        // position to a child; a cell off screen yields null and the fallback below.
        int itemAt = position - getFirstVisibleItemPosition();
        View vi = recyclerViewTime.getChildAt(itemAt);
        if (vi == null) {
            recyclerViewTime.smoothScrollToPosition(position);
            return;
        }
        int scrollPix = vi.getLeft() - width / 2;
        recyclerViewTime.smoothScrollBy(scrollPix, 0);
    }


    //获取第一个可见视图的位置
    private int getFirstVisibleItemPosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
