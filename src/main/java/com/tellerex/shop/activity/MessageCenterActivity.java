package com.tellerex.shop.activity;

import android.graphics.Color;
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
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.ViewPageFragmentAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.event.MessageCountEvent;
import com.tellerex.shop.event.MessageEvent;
import com.tellerex.shop.event.RemakeMessEvent;
import com.tellerex.shop.fragment.MesActivityFragment;
import com.tellerex.shop.fragment.MesNoticeFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.view.CustomViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_tab_youhui)
    TextView tvTabYouhui;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.tv_tab_wuliu)
    TextView tvTabWuliu;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.tv_tab_notice)
    TextView tvTabNotice;
    @BindView(R.id.line_notice)
    View lineNotice;
    @BindView(R.id.tv_remake_read)
    TextView tvRmakeRead;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tv_youhui_num)
    TextView tvYouhuiNum;
    @BindView(R.id.tv_wuliu_num)
    TextView tvWuliuNum;
    @BindView(R.id.tv_notice_num)
    TextView tvNoticeNum;



    private ArrayList<Fragment> fragmentList;
    String[] titels = new String[]{"优惠活动", "官方通知",};

    private String type = "promotion";  //标记为已读的类型
    private int mPosition=0;  //页卡Index


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        toolBar.setNavigationOnClickListener(view -> {
            finish();
        });
        //初始显示的页卡
         mPosition = getIntent().getIntExtra("jump_position", 0);
        setPageSelect(mPosition);
        initData();
    }


    @Subscribe
    public void reFreshLoginDatas(MessageEvent event) {
        Logger.e("------消息数量-Promotion------------" + event.isUpdate());
        if (event != null && event.isUpdate()) {
            int promoNum =SharedPreferencesUtils.getPromotionMess(mContext);
            int noticeNum=SharedPreferencesUtils.getNoticeMess(mContext);
            Logger.e("优惠数"+promoNum);
            Logger.e("通知数"+noticeNum);
            //通知消息总数变化
            EventBus.getDefault().post(new MessageCountEvent(promoNum+noticeNum));


            if (promoNum> 0) {
                tvYouhuiNum.setVisibility(View.VISIBLE);
                if (promoNum > 9) {
                    tvYouhuiNum.setText("9+");
                } else {
                    tvYouhuiNum.setText(String.valueOf(promoNum));
                }
            } else {
                tvYouhuiNum.setVisibility(View.GONE);
            }

            if (noticeNum > 0) {
                tvNoticeNum.setVisibility(View.VISIBLE);
                if (noticeNum > 9) {
                    tvNoticeNum.setText("9+");
                } else {
                    tvNoticeNum.setText(String.valueOf(noticeNum));
                }
            } else {
                tvNoticeNum.setVisibility(View.GONE);
            }

        }
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        fragmentList.add(MesActivityFragment.getInstance());
        fragmentList.add(MesNoticeFragment.getInstance());
        viewPager.setOffscreenPageLimit(titels.length);
        ViewPageFragmentAdapter adapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPageSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void setPageSelect(int position) {
        mPosition = position;
        type = position == 0 ? "promotion" : "notice";
        if (position == 0) {
            tvTabYouhui.setTextColor(Color.parseColor("#E40073"));
            lineOne.setVisibility(View.VISIBLE);
            tvTabNotice.setTextColor(Color.parseColor("#333333"));
            lineNotice.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            tvTabYouhui.setTextColor(Color.parseColor("#333333"));
            lineOne.setVisibility(View.INVISIBLE);
            tvTabNotice.setTextColor(Color.parseColor("#E40073"));
            lineNotice.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tv_tab_youhui, R.id.tv_tab_wuliu, R.id.tv_tab_notice, R.id.tv_remake_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_youhui:
                type = "promotion";
                mPosition = 0;
                setPageSelect(mPosition);
                viewPager.setCurrentItem(mPosition);
                break;
            case R.id.tv_tab_notice:
                type = "notice";
                mPosition = 1;
                setPageSelect(mPosition);
                viewPager.setCurrentItem(mPosition);
                break;
            case R.id.tv_remake_read:
                int promoNum =SharedPreferencesUtils.getPromotionMess(mContext);
                int noticeNum=SharedPreferencesUtils.getNoticeMess(mContext);
                if(mPosition==0&&promoNum==0) {
                    ToastUtils.showShortToast(mContext,"暂无新消息");
                    return;
                }else if(mPosition==1&&noticeNum==0){
                    ToastUtils.showShortToast(mContext,"暂无新消息");
                    return;
                }

               new AlertDialog(this)
                       .builder().setTitle("提示")
                       .setMsg("是否将全部消息设为已读？")
                       .setNegativeButton("取消", null)
                       .setPositiveButton("确认", new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               remakeAllRead(type);
                           }
                       }).show();
                break;
        }
    }

    //全部设为已读请求
    private void remakeAllRead(String type) {
        getLoadingDialog().show();
        HttpManager manager = new HttpManager();
        Map params = new HashMap<>();
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("type", type);
        manager.setMesAllRead(params, new Callback<String>() {
            @Override
            public void getData(String s) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    int status = object.getInt("status");
                    if (status == 200) {
                        if(type.equals("promotion")){
                            tvYouhuiNum.setVisibility(View.GONE);
                            SharedPreferencesUtils.setPromotionMess(mContext,0);
                        }else if(type.equals("notice")){
                            tvNoticeNum.setVisibility(View.GONE);
                            SharedPreferencesUtils.setNoticeMess(mContext,0);
                        }
                        EventBus.getDefault().post(new RemakeMessEvent(type));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
