/*
 * Shows a brand directory screen built from one network request. The brand listing it returns
 * fills a looping banner and a four-column grid of recommended brands. It also adds one
 * four-column grid per initial letter to a vertical LinearLayout inside a NestedScrollView.
 * loadLazyData wires the listeners and sends the first request, and initData makes pull-to-refresh
 * send it again. Each successful response rebuilds the letter sections. The parsed response, the
 * offset in quantity and the list of added sections are shared with the side-bar handler, which
 * scrolls to a touched letter's section. In every grid, tapping a brand's logo opens its link.
 */
package com.tellerex.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.SideBar;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MessageCenterActivity;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.holder.ImageViewHolder;
import com.tellerex.shop.pojo.Brand_Listing2;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Registers itself as the side bar's letter listener, so touching a letter calls
 * onTouchingLetterChanged on this fragment.
 */
public class PinpaiGuanFragment extends BaseLazyFragment implements SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.id_lunbo)
    ConvenientBanner convenientBanner;

    //字母索引
    @BindView(R.id.abc_sidrbar)
    SideBar mSideBar;
    //字母索引栏加载新的文字字母对话框
    @BindView(R.id.abc_show_dialog)
    TextView mDialog;
    /**
     * The last parsed response. The side-bar handler, the banner clicks and the toast handler all
     * read it, so it stays set until the next response replaces it.
     */
    Brand_Listing2 brand_listing2;
    Gson gson = new Gson();
    @BindView(R.id.line_layout)
    LinearLayout linearLayout;
    //刷新
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Set by the first response and never cleared. So only a failure before any response shows the
     * full-screen error page; later failures only show a toast.
     */
    private boolean isRequestSuccess = false;
    @BindView(R.id.net_error)
    RelativeLayout net_error;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.go_search)
    LinearLayout goSearch;
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerView_recommend;
    /**
     * Brand list of the current response. Each letter section takes its brands out of it, so it
     * shrinks while the sections are built.
     */
    List<Brand_Listing2.ResultBean.ListBean> allData;
    @BindView(R.id.srcroll)
    NestedScrollView srcroll;
    @BindView(R.id.info_img)
    ImageView imageMessage;
    @BindView(R.id.tv_mess_num)
    TextView tv_mess_num;

    @BindView(R.id.sign_layout)
    RelativeLayout signLayout;
    private Badge messageBadge;
    /**
     * Counts sections added above the letter grids and is used as an offset when mapping a
     * side-bar letter to a child of linearLayout. It is reset on every successful response before
     * the sections are counted again.
     */
    int quantity = 0;
    /**
     * The sections added by the last successful response, kept so the next response can remove
     * exactly these views before adding new ones.
     */
    private final List<View> letterSections = new ArrayList<>();

    @Override
    protected void initData() {
        // Pull-to-refresh sends the request again; both the response and error listeners stop the
        // spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initNet();
            }
        });
    }

    @Override
    protected void loadLazyData() {
        messageBadge = new QBadgeView(getActivity());
        convenientBanner.setCanLoop(true);
        //字母索引
        mSideBar.setTextView(mDialog);
        //设置监听
        mSideBar.setOnTouchingLetterChangedListener(this);
        // Both the response listener and the error listener dismiss this loading dialog in every
        // branch.
        showDialog();
        // initNet only builds and queues the request here; the listeners passed to it make all the
        // view changes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initNet();
            }
        }).start();
        //点击搜索框
        goSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release of a touch opens search. Returning true for every event
                // consumes the whole gesture, so the view's own touch handling never runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Intent intent = new Intent(getActivity(), SearchMidActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });

        imageMessage.setOnClickListener(v -> {
            // A stored user id above zero counts as logged in. Otherwise the login screen opens
            // with "from" set to "mess_center".
            if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                messageBadge.hide(false);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("from", "mess_center");
                startActivity(intent);
            }

        });
    }

    /**
     * Shows the unread count in tv_mess_num: 0 hides it, 1 to 9 show the digit, and anything above
     * 9 shows "9+". For example, 12 gives "9+" and 3 gives "3". The badge colours are set on
     * messageBadge first.
     */
    private void setMessage(int num) {
        messageBadge.setBadgeTextColor(Color.parseColor("#FFFFFF"));//设置文本颜色
        messageBadge.setBadgeBackgroundColor(Color.parseColor("#E40073"));
        if (num == 0) {
            tv_mess_num.setVisibility(View.GONE);
        } else {
            tv_mess_num.setVisibility(View.VISIBLE);
            if (num > 9) {
                tv_mess_num.setText("9+");
            } else {
                tv_mess_num.setText(String.valueOf(num));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pinpaiguan2;
    }

    /**
     * Builds the listing URL from the device id, the app version name and the "Brand.listing"
     * method, puts the stored user sign in the body, and queues the request.
     */
    private void initNet() {
        String deviceId = PhoneUtils.getSingleIMEI(getActivity().getApplicationContext());
        String version = AppUtils.getCurrentAppVerName(getActivity().getApplicationContext());
        String sign = SharedPreferencesUtils.getUserSign(getActivity());
        String brandListUrl = ApiTerm.getCommonUrl(version, deviceId, "Brand.listing");
        BaseRequest baseRequest = new BaseRequest(brandListUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("品牌馆" + s);
                // The content views are shown before the lifecycle check below, so a response that
                // arrives while the fragment is leaving still changes them.
                isRequestSuccess = true;
                refreshLayout.setRefreshing(false);
                net_error.setVisibility(View.GONE);
                rl_top.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.VISIBLE);
                srcroll.setVisibility(View.VISIBLE);
                // If the host activity is gone or finishing, or the fragment is being removed,
                // only the dialog is dismissed; nothing is parsed or built.
                if (getActivity() == null || getActivity().isFinishing() || isRemoving()) {
                    dismissDialog();
                    return;
                }
                    brand_listing2 = gson.fromJson(s, Brand_Listing2.class);
                // Any status other than 200 skips the rebuild and shows the server's message
                // instead.
                if (brand_listing2.getStatus() == 200) {
                    setMessage(brand_listing2.getResult().getUnread_notice_num());
                    // quantity restarts at zero here. It ends as 1 without a banner or 2 with one,
                    // because both branches of the recommend check below add one.
                    quantity = 0;
                    // 判断是否显示banner轮播
                    if (brand_listing2.getResult().getBanner_list() != null
                            && brand_listing2.getResult().getBanner_list().size() > 0) {
                        quantity++;
                        convenientBanner.setVisibility(View.VISIBLE);
                        // Image URLs are collected in banner_list order, so the page at position i
                        // matches banner_list index i in the click handler.
                        final List<String> listUrl = new ArrayList<>();
                        for (Brand_Listing2.ResultBean.Banner_listBean bean : brand_listing2.getResult().getBanner_list()) {
                            listUrl.add(bean.getImage());
                        }
                    // The pages loop, show centred indicator dots, advance automatically every
                    // 2000 ms and can also be swiped by hand.
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new ImageViewHolder();
                        }
                    }, listUrl).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            // The clicked position is its own banner, which starts an
                            // activity if it has a non-empty link.
                            Brand_Listing2.ResultBean.Banner_listBean bean =
                                    brand_listing2.getResult().getBanner_list().get(i);
                            if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(bean.getUrl()));
                                startActivity(intent);
                            }
                        }
                    })
                            .setPointViewVisible(true)
                            .setPageIndicator(new int[]{R.mipmap.empty_holo, R.mipmap.full_holo})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .startTurning(2000)
                            .setManualPageable(true);
                    }

                    // 判断是否显示热门品牌
                    if (brand_listing2.getResult().getRecommend_list().size() != 0) {
                        // 初始化热门品牌网格
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) {
                            //禁止列表自身纵向滚动，由外层滚动视图负责
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        recyclerView_recommend.setLayoutManager(gridLayoutManager);
                        // The adapter reads recommend_list from the whole response object, the
                        // same list whose size was checked above.
                        MyPinPaiAdapter pinPaiAdapter = new MyPinPaiAdapter(brand_listing2,getActivity());
                        recyclerView_recommend.setAdapter(pinPaiAdapter);
                        recyclerView_recommend.setVisibility(View.VISIBLE);
                        signLayout.setVisibility(View.VISIBLE);
                        quantity++;
                    } else {
                        // With no recommended brands, the grid and its heading layout are hidden;
                        // quantity is incremented in this branch as well.
                        signLayout.setVisibility(View.GONE);
                        recyclerView_recommend.setVisibility(View.GONE);
                        quantity++;
                    }

                    // 获取所有品牌数据
                    allData = brand_listing2.getResult().getList();

                    final List<String> initials = brand_listing2.getResult().getInitial_list();
                    // Without this removal, every refresh would append another copy of each letter
                    // group to linearLayout.
                    for (View old : letterSections) {
                        linearLayout.removeView(old);
                    }
                    letterSections.clear();
                    // Adds one section per entry of initial_list, in list order. For example,
                    // initials [A, B] add A's section and then B's, each inflated from the section
                    // layout with its own grid.
                    for (int i = 0; i < initials.size(); i++) {
                        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.moudle_pinpaiguan2_recycler, null);
                        TextView letter = relativeLayout.findViewById(R.id.letter_sign);
                        RecyclerView recyclerView = relativeLayout.findViewById(R.id.recyclerView);
                        final String curLetter = initials.get(i);
                        letter.setText(curLetter);
                        // 获取指定字母的品牌数据
                        List<Brand_Listing2.ResultBean.ListBean> letterData = getData(curLetter);

                        final MyLetterAdapter adapter  = new MyLetterAdapter(letterData, getActivity());
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4){
                            //禁止列表自身纵向滚动，由外层滚动视图负责
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        recyclerView.setAdapter(adapter);

                        // Brands taken by this section leave allData, so later letters scan fewer
                        // items. A repeated initial gets an empty grid because its brands are
                        // already taken. getData returns a new list, so letterData itself is not
                        // affected.
                        allData.removeAll(letterData);

                        //每个字母分组的布局
                        linearLayout.addView(relativeLayout);
                        // Recorded so the next successful response can remove this section.
                        letterSections.add(relativeLayout);

                    }
                    // The dialog is dismissed only after every section has been added.
                    dismissDialog();
                } else {
                    // The loading dialog is dismissed and the toast is posted.
                    dismissDialog();
                    // The toast goes through myHadler as message 0, which reads its text from
                    // brand_listing2.
                    myHadler.sendEmptyMessage(0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request also stops the refresh spinner and the loading dialog.
                refreshLayout.setRefreshing(false);
                dismissDialog();
                // Before any response has arrived, the error page replaces the content; after one,
                // the old content stays and only a toast appears.
                if (!isRequestSuccess) {
                    net_error.setVisibility(View.VISIBLE);
                    signLayout.setVisibility(View.GONE);
                    mSideBar.setVisibility(View.GONE);
                    srcroll.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShortToast(getContext(), "网络异常");
                }
            }
        });
        // The user sign travels in the request body, not in the URL.
        Map<String, String> body = new HashMap<>();
        body.put("sign", sign);
        baseRequest.setBody(body);
        VolleyControl.addRequest(baseRequest);
    }


    @Override
    public void onTouchingLetterChanged(String s) {
        // With no data, a non-200 response or the "#" entry, the scroll view returns to the top.
        if (brand_listing2 == null || brand_listing2.getStatus() != 200 || s.equals("#")) {
            srcroll.scrollTo(0, 0);
            return;
        }
        //获取到对应当前字母开头的数据
        //对应比如：A 通过indexof的方法获取其对应开头的第几个横有数据
        if (!brand_listing2.getResult().getInitial_list().contains(s)) {
            // A letter that has no section is ignored, and the scroll position stays where it is.
            return;
        }
        // The child index is quantity + index + 2. For example, with a banner and recommended
        // brands, quantity is 2, so a letter at index 1 in initial_list scrolls to child 5.
        int index = brand_listing2.getResult().getInitial_list().indexOf(s);
        //nestScrollView滚动需要对应View的位置 用linearlayout来滚动 具体的child
        View childAt = linearLayout.getChildAt(quantity + index+2);
        // The child's top is its offset inside linearLayout, which scrollTo uses as the scroll
        // position.
        srcroll.scrollTo(0, childAt.getTop());

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Grid adapter for recommended brands. It holds the whole response and indexes recommend_list
     * by adapter position.
     */
    private class MyPinPaiAdapter extends RecyclerView.Adapter<MyPinPaiAdapter.VH> {
        private Context context;
        private Brand_Listing2 bean;

        public MyPinPaiAdapter(Brand_Listing2 bean, Context context) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            //传入对应的布局
            View view = LayoutInflater.from(context).inflate(R.layout.moudle_pinpai_grid_item, parent, false);
            ImageView image = view.findViewById(R.id.img_pinpai);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            holder.text_pinpai.setText(bean.getResult().getRecommend_list().get(position).getTitle());
            // The tap first checks isFastClick and returns early when it is true. Otherwise it
            // starts an intent whose only content is the brand's link as data.
            holder.img_pinpai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳转
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bean.getResult().getRecommend_list().get(position).getUrl()));
                    startActivity(intent);
                }
            });
            String logo = bean.getResult().getRecommend_list().get(position).getLogo();
            // The logo loads through GlideUtil into the same image view that takes the tap.
            GlideUtil.show(getContext(), logo, holder.img_pinpai);
        }

        @Override
        public int getItemCount() {
            return bean.getResult().getRecommend_list().size();
        }

        class VH extends RecyclerView.ViewHolder {
            TextView text_pinpai;
            ImageView img_pinpai;

            public VH(View itemView) {
                super(itemView);
                text_pinpai = itemView.findViewById(R.id.text_pinpai);
                img_pinpai = itemView.findViewById(R.id.img_pinpai);
            }
        }
    }

    /**
     * Grid adapter for one letter's brands, using the list that getData built for that letter.
     */
    private class MyLetterAdapter extends RecyclerView.Adapter<MyLetterAdapter.VH>   {
        private List<Brand_Listing2.ResultBean.ListBean> beans;
        private Context context;

        public MyLetterAdapter(List<Brand_Listing2.ResultBean.ListBean> beans, Context context) {
            this.beans = beans;
            this.context = context;
        }

        @Override
        public MyLetterAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.moudle_pinpai_grid_item, parent, false);
            return new MyLetterAdapter.VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            holder.text_pinpai.setText(beans.get(position).getTitle());
            holder.img_pinpai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as the recommended grid: when isFastClick is true, the tap
                    // returns without opening the link.
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(beans.get(position).getUrl()));
                    startActivity(intent);
                }
            });
            String logo = beans.get(position).getLogo();
            GlideUtil.show(context,logo,holder.img_pinpai);
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        class VH extends RecyclerView.ViewHolder {
            TextView text_pinpai;
            ImageView img_pinpai;

            public VH(View itemView) {
                super(itemView);
                text_pinpai = itemView.findViewById(R.id.text_pinpai);
                img_pinpai = itemView.findViewById(R.id.img_pinpai);
            }
        }
    }

    /**
     * Returns a new list of the brands in allData whose letter equals curLetter exactly, so "a"
     * does not match "A". An empty letter, or a null or empty allData, gives an empty list. For
     * example, letters A, B, A with curLetter "A" give items 0 and 2. Brands with an empty letter
     * never match.
     */
    private List<Brand_Listing2.ResultBean.ListBean> getData(String curLetter) {
        List<Brand_Listing2.ResultBean.ListBean> data = new ArrayList<>();
        if (AndroidUtils.isEmpty(curLetter)) return data;
        if (allData == null || allData.size() == 0) return data;
        for (int i = 0; i < allData.size(); i++) {
            Brand_Listing2.ResultBean.ListBean bean = allData.get(i);
            String firstLetter = bean.getLetter();
            if (AndroidUtils.isNotEmpty(firstLetter) && firstLetter.equals(curLetter)) {
                data.add(bean);
            }
        }
        return data;
    }

    /**
     * A Handler made with no arguments uses the looper of the thread that creates the fragment.
     */
    private Handler myHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled; it shows brand_listing2's message as a short toast.
            if (msg.what == 0) {
                ToastUtils.showShortToast(getActivity(), brand_listing2.getMessage());
            }
        }
    };
}
