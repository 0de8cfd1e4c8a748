/*
 * First-run guide screen that pages through images whose paths come from the launching intent's
 * "pagelaunch_entity" list. It builds one full-size ImageView per path, loaded through GlideUtil,
 * and shows them in a ViewPager with a row of dots that follows the current page. The button that
 * opens MainActivity is visible only on the last page. initView must run before initPoint because
 * the dots are counted from the views it creates.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.GuideAdapter;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActicity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewGroup vg;
    private ImageView iv_point;//每个引导点
    private ImageView ivPointArray[];//装引导点的数组
    private String imgPath[];
    private ViewPager guideViewPage;
    private List<View> imageList = new ArrayList<>();
    private Button imageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Written as soon as the screen is created, before any page is shown or the button is
        // pressed.
        SharedPreferencesUtils.setPreferencesAppend(getApplicationContext(), "user", "isFirstComing", "no");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色
            getWindow().setStatusBarColor(getResources().getColor(R.color.top_color));
        }
        setContentView(R.layout.activity_guide);
        Intent intent = getIntent();
        // The launching intent must carry this list; the very next line calls toString on it.
        List<String> pagelaunch_entity = intent.getStringArrayListExtra("pagelaunch_entity");
        Logger.e("---" + pagelaunch_entity.toString());
        guideViewPage = findViewById(R.id.guide_viewpage);
        imageButton = findViewById(R.id.click_coming_btn);
        // With an empty list there are no pages and no dots, onPageSelected never fires, and the
        // button stays in its layout state.
        imgPath = new String[pagelaunch_entity.size()];
        for (int i = 0; i < pagelaunch_entity.size(); i++) {
            imgPath[i] = pagelaunch_entity.get(i);
        }
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide finishes, so Back from MainActivity does not return here.
                GuideActicity.this.startActivity(new Intent(GuideActicity.this, MainActivity.class));
                GuideActicity.this.finish();
            }
        });
        initView();
        //初始化引导点
        initPoint();
        // 只有一页时第一页即最后一页，显示按钮
        if (imgPath.length == 1) {
            imageButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initPoint() {
        vg = findViewById(R.id.guide_ll_point);
        // One dot per page view. Only the first starts filled, matching the ViewPager's initial
        // page 0.
        ivPointArray = new ImageView[imageList.size()];
        //循环取得小点图片
        for (int i = 0; i < imageList.size(); i++) {
            // 为每一页创建一个引导点
            iv_point = new ImageView(GuideActicity.this);
            // The size and padding are raw pixels, so the dots look smaller on denser screens.
            iv_point.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
            iv_point.setPadding(30, 0, 30, 0);
            ivPointArray[i] = iv_point;
            if (i == 0) {
                iv_point.setBackgroundResource(R.mipmap.full_holo);
            } else {
                iv_point.setBackgroundResource(R.mipmap.empty_holo);
            }
            vg.addView(ivPointArray[i]);
        }
    }

    private void initView() {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < imgPath.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            GlideUtil.show(this, imgPath[i], iv);
            imageList.add(iv);
        }
        guideViewPage.setAdapter(new GuideAdapter(imageList));
        // The activity itself receives the page events; only onPageSelected does any work.
        guideViewPage.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fills the selected dot and empties all others. For three pages with position 1, dot 1
        // becomes full and dots 0 and 2 empty. The loop is bounded by imgPath.length, which equals
        // the dot count because both come from the same list.
        for (int i = 0; i < imgPath.length; i++) {
            ivPointArray[position].setBackgroundResource(R.mipmap.full_holo);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.mipmap.empty_holo);
            }
        }
        // 判断是否是最后一页，若是则显示按钮，否则隐藏该按钮
        if (position == imgPath.length - 1) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
