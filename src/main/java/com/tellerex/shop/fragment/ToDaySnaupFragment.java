/*
 * Shows a horizontal strip of flash-sale time slots above a ViewPager that holds one goods page
 * per slot, and keeps the two in step in both directions. loadLazyData requests the slot list. On
 * a 200 status the slots are appended to timeDatas, the banner and share links are posted on
 * EventBus, setTime picks the starting slot, and intFragment builds the pages. A tap on the strip
 * and a page swipe both rewrite every slot's check flag so that one slot is marked, then center
 * that slot in the strip. An empty list shows the no-data view and hides the strip instead.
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
import com.tellerex.shop.event.ShareSnaupEvent;
import com.tellerex.shop.event.ShareSnaupGoodsEvent;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 当日
 */

public class ToDaySnaupFragment extends BaseLazyFragment {


    @BindView(R.id.recyclerViewTime)
    RecyclerView recyclerViewTime;

    @BindView(R.id.viewPagerChild)
    ViewPager viewPage;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    private LinearLayoutManager layoutManager;
    private MiaoShaTimeAdapter timeAdapter;
    /**
     * The adapter renders this same list object, so any change to it or to a slot's check flag
     * needs notifyDataSetChanged before the strip redraws.
     */
    private List<SnaupTimeBean.ResultBean.ListBean> timeDatas = new ArrayList<>();
    private List<Fragment> fragmentsList = new ArrayList<>();
    private CommonPageAdapter fragmentPageAdapter;

    HttpManager manager;
    Gson gson = new Gson();
    /**
     * Index of the selected slot: setTime sets it, intFragment reads it to preselect a page, and
     * onPageSelected updates it.
     */
    private int currentItem = 0;
    private boolean isSmallToBig = true;
    private boolean isBigToSmall = false;
    private int lastValue = -1;
    /**
     * Timestamp taken from the slot response; it stays 0 until that response arrives.
     */
    private long serverTime;
    //正常创建
    public ToDaySnaupFragment() {
    }


    private String share_url;

    public ToDaySnaupFragment(ViewPager viewPagerMain) {
        this.viewPagerMain = viewPagerMain;
    }

    private ViewPager viewPagerMain;//主Viewpager

    @Override
    protected void initData() {
        recyclerViewTime.setBackgroundResource(R.drawable.bg_miaosha_main);
        manager = new HttpManager();
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTime.setLayoutManager(layoutManager);
        // The adapter gets serverTime as a primitive value at this moment, so the later assignment
        // in requestTime does not reach it through this call.
        timeAdapter = new MiaoShaTimeAdapter(timeDatas, mContext, serverTime);
        recyclerViewTime.setAdapter(timeAdapter);

        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < timeDatas.size(); i++) {
                    // Compares object references, so only the tapped slot gets its check flag set.
                    if (timeDatas.get(i) == timeDatas.get(position)) {
                        timeDatas.get(i).setCheck(true);
                    } else {
                        timeDatas.get(i).setCheck(false);
                    }
                }
                // Switching to a different page also runs onPageSelected, which repeats the check
                // marking and posts the goods event.
                viewPage.setCurrentItem(position);
                // The tapped item view supplies the item width used for centering.
                scrollToMiddleW(view,position);
                timeAdapter.notifyDataSetChanged();
            }
        });

    }

    private void requestTime() {
        // The dialog is dismissed in both the success and the error callback.
        getLoadingDialog().show();
        HashMap map = new HashMap();
        manager.getSnapActivityTime(map, new Callback<String>() {
            @Override
            public void getData(String value) {

                dismissDialog();
                SnaupTimeBean timeBean = gson.fromJson(value, SnaupTimeBean.class);
                // Any other status leaves the strip and the pages untouched; only the dialog is
                // closed.
                if (timeBean.getStatus() == 200) {
                    serverTime = timeBean.getTimestamp();
                    // Appends rather than replaces, so each response adds its slots to the
                    // existing list.
                    timeDatas.addAll(timeBean.getResult().getList());
                    timeAdapter.notifyDataSetChanged();

                    if (timeDatas.size() > 0) {
                        bg_banner_url = timeBean.getResult().getBg_banner_url();
                        share_url = timeBean.getResult().getShare_url();
                        EventBus.getDefault().post(new ShareSnaupEvent(bg_banner_url,share_url));
                        // setTime must run before intFragment, because intFragment reads
                        // currentItem to choose the page to open and the slot to mark.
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
    private List<String> bg_banner_url;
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
            // Each page receives its own slot, the shared serverTime, the starting index and the
            // plan_id of the starting slot.
            fragmentsList.add(GrabGoodsFragment.getInstance(timeBeen.get(i), serverTime,currentItem,timeBeen.get(currentItem).getPlan_id()));
        }
        fragmentPageAdapter = new CommonPageAdapter(getChildFragmentManager(), fragmentsList);
        viewPage.setAdapter(fragmentPageAdapter);
        // A limit equal to the page count keeps every page alive while swiping.
        viewPage.setOffscreenPageLimit(timeBeen.size());
        timeDatas.get(currentItem).setCheck(true);
        timeAdapter.notifyDataSetChanged();
        // Jumps without animation so that the starting slot is on screen before any centering
        // runs.
        recyclerViewTime.scrollToPosition(currentItem);

        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.e("--onPageSelected --");
                currentItem = position;
                for (int i = 0; i < timeDatas.size(); i++) {
                    if (position == i) {
                        timeDatas.get(i).setCheck(true);
                    } else {
                        timeDatas.get(i).setCheck(false);
                    }
                }
                timeAdapter.notifyDataSetChanged();
                // The first attached child is passed only to measure the item width;
                // scrollToMiddleW finds the target slot itself.
                scrollToMiddleW(recyclerViewTime.getChildAt(0),position);
                // The cast holds because intFragment fills fragmentsList only with
                // GrabGoodsFragment instances.
                GrabGoodsFragment grabGoodsFragment = (GrabGoodsFragment) fragmentsList.get(position);
                EventBus.getDefault().post(new ShareSnaupGoodsEvent(grabGoodsFragment.getListDats()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This call comes after the listener is attached, so when the starting slot is not page 0
        // the page change runs onPageSelected and posts that page's goods.
        viewPage.setCurrentItem(currentItem);

    }


    /**
     * 通过滑动的偏移量
     */
    private void setIndiactorView(float dProgress, boolean isMove, int position) {
        // Flips the two direction flags once each time the offset crosses the halfway point. An
        // offset at or below 0.5 marks small-to-big and one above 0.5 marks big-to-small; further
        // calls on the same side change nothing.
        if (dProgress <= 0.5f && !isSmallToBig) {
            isSmallToBig = true;
            isBigToSmall = false;
        } else if (dProgress > 0.5f && !isBigToSmall) {
            Logger.e("左滑" + isMove);
            isBigToSmall = true;
            isSmallToBig = false;
        }
    }

    /**
     * 自动滑动到第一次时间点
     */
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
            // The first slot with is_first equal to 1 wins. If no slot has it, currentItem keeps
            // its previous value.
            if (bean.getIs_first() == 1) {
                Logger.e("第几个" + i);
                currentItem = i;
                viewPage.setCurrentItem(i);
                break;
            }

        }
    }




    /**
     * Scrolls the strip so that the slot at position sits centered within the strip's visible
     * width.
     */
    private void scrollToMiddleW(View view, int position) {
        if (view == null) {

            return;
        }
        int itemWidth = view.getWidth();
        Rect outRect = new Rect();
        // getGlobalVisibleRect gives only the on-screen part of the strip, so parentWidth is its
        // visible width.
        recyclerViewTime.getGlobalVisibleRect(outRect);
        int parentWidth = outRect.right - outRect.left;
        // This is the free space beside one item; half of it is where the item's left edge should
        // end up.
        int marginW = (parentWidth - itemWidth);
        int findFirstPosition = layoutManager.findFirstVisibleItemPosition();

        int childLeft;
        View child;
        // When the target is one place left of the first visible item, there is no child at index
        // -1, so the first attached child is measured instead.
        if (position - findFirstPosition == -1){
            child = recyclerViewTime.getChildAt(0);
        }else{
            child = recyclerViewTime.getChildAt(position - findFirstPosition);
        }
        // getChildAt returns null for an index outside the attached children, so an off-screen
        // target is only scrolled into view, not centered.
        if (child == null) {
            recyclerViewTime.smoothScrollToPosition(position);
            return;
        }
        childLeft = child.getLeft();

        // Example: a visible width of 1080 and an item width of 200 give a marginW of 880. A child
        // at left 600 scrolls by 600 - 440 = 160, which leaves it spanning 440 to 640, centered on
        // 540. A negative distance scrolls left.
        final int scrollDistance = childLeft - marginW / 2;
        recyclerViewTime.smoothScrollBy(scrollDistance, 0);
    }

}
