/*
 * Shows tomorrow's flash-sale slots as a horizontal strip above a ViewPager of goods pages, and
 * keeps the two in step in both directions. The slot request sends is_tomorrow set to 1. On a 200
 * status the slots are appended, setTime picks the starting slot, and intFragment builds one
 * GrabGoodsFragmentTomo per slot. Tapping a slot or swiping a page marks only that slot as checked
 * and centers it in the strip, while an empty list shows the no-data view instead.
 */
package com.tellerex.shop.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.CommonPageAdapter;
import com.tellerex.shop.adapter.MiaoShaTimeAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.SnaupTimeBean;
import com.tellerex.shop.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 明日
 */

public class TomorowSnaupFragment extends BaseLazyFragment {


    @BindView(R.id.recyclerViewTime)
    RecyclerView recyclerViewTime;

    @BindView(R.id.viewPagerChild)
    ViewPager viewPage;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    private LinearLayoutManager layoutManager;
    private MiaoShaTimeAdapter timeAdapter;
    /**
     * The adapter renders this same list object, so changes to it or to a check flag need
     * notifyDataSetChanged before the strip redraws.
     */
    private List<SnaupTimeBean.ResultBean.ListBean> timeDatas = new ArrayList<>();
    private List<Fragment> fragmentsList = new ArrayList<>();
    private CommonPageAdapter fragmentPageAdapter;

    HttpManager manager;
    Gson gson = new Gson();

    /**
     * Index of the selected slot: setTime sets it, intFragment reads it, and onPageSelected
     * updates it.
     */
    private int currentItem = 0;
    private long serverTime;
    //正常创建
    public TomorowSnaupFragment() {
    }

    public TomorowSnaupFragment(ViewPager viewPagerMain) {
        this.viewPagerMain = viewPagerMain;
    }

    private ViewPager viewPagerMain;//主Viewpager

    @Override
    protected void initData() {
        recyclerViewTime.setBackgroundResource(R.drawable.bg_miaosha_tomorrow);
        manager = new HttpManager();
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTime.setLayoutManager(layoutManager);
        // serverTime is passed by value here, before any response has set it.
        timeAdapter = new MiaoShaTimeAdapter(timeDatas, mContext, serverTime);
        recyclerViewTime.setAdapter(timeAdapter);

        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < timeDatas.size(); i++) {
                    // Reference comparison, so only the tapped slot ends up checked.
                    if (timeDatas.get(i) == timeDatas.get(position)) {
                        timeDatas.get(i).setCheck(true);
                    } else {
                        timeDatas.get(i).setCheck(false);
                    }
                }
                // Moving to a different page also runs onPageSelected, which repeats the marking.
                viewPage.setCurrentItem(position);
                scrollToMiddleW(view,position);
                timeAdapter.notifyDataSetChanged();
            }
        });

    }

    private void requestTime() {
        getLoadingDialog().show();
        Map map = new HashMap();
        // This single entry is what separates this request from the one in ToDaySnaupFragment,
        // which sends an empty map.
        map.put("is_tomorrow", 1);
        manager.getSnapActivityTime(map, new Callback<String>() {
            @Override
            public void getData(String value) {

                // The dialog is closed on both the success and the error path.
                dismissDialog();

                SnaupTimeBean timeBean = gson.fromJson(value, SnaupTimeBean.class);
                // Any other status leaves the strip and the pages as they were.
                if (timeBean.getStatus() == 200) {
                    serverTime = timeBean.getTimestamp();
                    // Appends, so each response adds to the slots already held.
                    timeDatas.addAll(timeBean.getResult().getList());
                    timeAdapter.notifyDataSetChanged();

                    if (timeDatas.size() > 0) {
                        // Must precede intFragment, which reads currentItem to choose the opening
                        // page and the slot to mark.
                        setTime();
                        intFragment(timeDatas);
                    }else {
                        rlNoData.setVisibility(View.VISIBLE);
                        recyclerViewTime.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(int errorCode, String msg) {
                dismissDialog();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_grab_goods;
    }

    @Override
    protected void loadLazyData() {
        requestTime();
    }

    /**
     * 初始化Fragment
     */

    private void intFragment(List<SnaupTimeBean.ResultBean.ListBean> timeBeen) {
        for (int i = 0; i < timeBeen.size(); i++) {
            // Each page gets its own slot, the shared serverTime and the starting index.
            fragmentsList.add(GrabGoodsFragmentTomo.getInstance(timeBeen.get(i), serverTime,currentItem));
        }
        fragmentPageAdapter = new CommonPageAdapter(getChildFragmentManager(), fragmentsList);
        viewPage.setAdapter(fragmentPageAdapter);
        // A limit equal to the page count keeps every page alive.
        viewPage.setOffscreenPageLimit(timeBeen.size());
        timeDatas.get(currentItem).setCheck(true);
        timeAdapter.notifyDataSetChanged();
        // Jumps without animation so the starting slot is on screen before centering.
        recyclerViewTime.scrollToPosition(currentItem);

        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                for (int i = 0; i < timeDatas.size(); i++) {
                    if (position == i) {
                        timeDatas.get(i).setCheck(true);
                    } else {
                        timeDatas.get(i).setCheck(false);
                    }
                }
                timeAdapter.notifyDataSetChanged();
                // The first attached child only supplies the item width; the target is located by
                // position.
                scrollToMiddleW(recyclerViewTime.getChildAt(0),position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the listener is attached, so a starting slot other than page 0 runs
        // onPageSelected.
        viewPage.setCurrentItem(currentItem);

    }


    private void setTime() {
        // A single slot is always the start, without checking is_first.
        if (timeDatas.size() == 1) {
            currentItem = 0;
            viewPage.setCurrentItem(0);

            return;
        }
        for (int i = 0; i < timeDatas.size(); i++) {
            SnaupTimeBean.ResultBean.ListBean bean = timeDatas.get(i);
            bean.getStatus();
            // The first slot with is_first equal to 1 wins. With none, currentItem is unchanged.
            if (bean.getIs_first() == 1) {
                Logger.e("第几个" + i);
                currentItem = i;
                viewPage.setCurrentItem(i);
                break;
            }

        }
    }

    /**
     * Scrolls the strip so that the slot at position is centered within the strip's on-screen
     * width.
     */
    private void scrollToMiddleW(View view, int position) {
        if (view == null) {

            return;
        }
        int itemWidth = view.getWidth();
        Rect outRect = new Rect();
        recyclerViewTime.getGlobalVisibleRect(outRect);
        int parentWidth = outRect.right - outRect.left;
        // Half of this free space is where the item's left edge should end up.
        int marginW = (parentWidth - itemWidth);
        int findFirstPosition = layoutManager.findFirstVisibleItemPosition();
        // position - findFirstPosition is an index of an attached child when the target is on
        // screen. Otherwise the strip scrolls to the target position instead.
        View child = recyclerViewTime.getChildAt(position - findFirstPosition);
        if (child == null) {
            recyclerViewTime.smoothScrollToPosition(position);
            return;
        }
        int childLeft = child.getLeft();

        // Example: a visible width of 720 and an item width of 180 give a marginW of 540. A child
        // at left 100 scrolls by 100 - 270 = -170, a move to the left that puts it at 270 to 450,
        // centered on 360.
        final int scrollDistance = childLeft - marginW / 2;
        recyclerViewTime.smoothScrollBy(scrollDistance, 0);
    }

}
