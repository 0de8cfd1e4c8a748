/*
 * Builds a brand-hall screen with a looping banner, an alphabet side bar, a search entry and a
 * quick-link drop-down menu. onCreateView inflates the layout, binds views with ButterKnife, wires
 * the side bar and the two entry points, shows a loading dialog and starts initNet on a new
 * thread. initNet queues one Volley request, and both its success and error listeners close that
 * dialog. A Handler on the main thread can show the message text of brand_listing2 as a toast.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.SideBar;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.MainActivityTwo;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.adapter.BrandAdapter;
import com.tellerex.shop.base.BaseFragment;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.pojo.Brand_Listing2;
import com.tellerex.shop.utils.PinyinComparator;

import java.util.List;

public class ClassFiyFragment extends BaseFragment implements SideBar.OnTouchingLetterChangedListener {
    public ClassFiyFragment() {

    }

    //数据源
    List<List<Brand_Listing2.ResultBean.ListBean>> mData;
    //适配器
    BrandAdapter adapter;
    Gson gson = new Gson();
    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerView_recommend;
    @BindView(R.id.srcroll)
    NestedScrollView srcroll;
    @BindView(R.id.sign_layout)
    RelativeLayout signLayout;
    Brand_Listing2 brand_listing2;
    int quantity = 0;
    //分类排序
    private PinyinComparator pinyinComparator;
    private ConvenientBanner convenientBanner;
    @BindView(R.id.go_search)
    LinearLayout goSearch;
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    private LinearLayout linearLayout;
    GridLayoutManager manager;
    /**
     * A message whose what is 0 toasts the message of brand_listing2, so brand_listing2 must be
     * set before such a message is sent.
     */
    private Handler myHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                ToastUtils.showShortToast(getActivity(), brand_listing2.getMessage());
            }


        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false so the fragment manager attaches the root itself;
        // ButterKnife.bind must run next, before goSearch or quickLink are used below, or those
        // fields are still null.
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_pinpaiguan2, container, false);
        ButterKnife.bind(this, relativeLayout);
        convenientBanner = relativeLayout.findViewById(R.id.id_lunbo);
        linearLayout = relativeLayout.findViewById(R.id.line_layout);
        convenientBanner.setCanLoop(true);
        SideBar bar = relativeLayout.findViewById(R.id.abc_sidrbar);
        TextView text = relativeLayout.findViewById(R.id.abc_show_dialog);
        bar.setTextView(text);
        //添加右侧边栏触摸事件
        bar.setOnTouchingLetterChangedListener(this);
        // 初始化界面数据
        showDialog();
        // initNet runs on a separate thread and calls getActivity(), so the fragment must still be
        // attached when that thread runs, or that call returns null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initNet();
            }
        }).start();
        //搜索功能
        goSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the whole gesture, and the search screen opens only on
                // ACTION_UP, so one tap starts one activity.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Intent intent = new Intent(getActivity(), SearchMidActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });
        //快速连接功能
        quickLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new drop-down is built on every click; each of its three buttons dismisses it
                // before starting its target screen.
                final QuickLinkDialog dialog = new QuickLinkDialog(getActivity());
                dialog.setHomeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), MainActivityTwo.class);
                        // The toFragment extra carries mainFragment here and meFragment for the Me
                        // button below; both open MainActivityTwo.
                        intent.putExtra("toFragment", "mainFragment");
                        startActivity(intent);
                    }
                });
                dialog.setMeBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), MainActivityTwo.class);
                        intent.putExtra("toFragment", "meFragment");
                        startActivity(intent);
                    }
                });
                dialog.setSearchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), SearchMidActivity.class);
                        startActivity(intent);
                    }
                });
                // Anchored to quickLink, so the menu opens just below that view.
                dialog.showAsDropDown(quickLink);
            }
        });
        return relativeLayout;

    }

    /**
     * Builds the request URL from the app version name, the device IMEI and the method name
     * Brand.listing, then queues it through VolleyControl.
     */
    private void initNet() {
        pinyinComparator = new PinyinComparator();
        String IMEI = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String version = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext()) + "";
        String url = ApiTerm.getCommonUrl(version, IMEI, "Brand.listing");

        VolleyControl.addRequest(new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Both listeners close the loading dialog, so it disappears whether the request
                // succeeds or fails.
                dismissDialog();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog();

            }
        }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onTouchingLetterChanged(String s) {
    }
}
