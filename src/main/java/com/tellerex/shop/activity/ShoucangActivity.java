/*
 * Shows the signed-in user's favourited goods as a paged, pull-to-refresh list with per-row
 * checkboxes, a select-all toggle and a bulk remove button. initView loads the first page and
 * builds a new adapter. loadMoreList appends later pages to the same shoucang_list, and a
 * successful removal reloads through initView. Myadapter reads shoucang_list directly, and it
 * shares isSelectedAll and each bean's selected flag with the select-all click. isLoadover marks
 * that the last page has arrived, which adds a footer row to the list.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.dataHelper.CacheSqlitManager;
import com.example.lib_common.pojo.CachePhoto;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.RefreshLayout;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.GoodsAddCarDialog;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Shoucang_list;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoucangActivity extends BaseActivity {


    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.img_allselect)
    ImageView imgAllselect;
    @BindView(R.id.ibt_go)
    Button ibtGo;
    @BindView(R.id.img_nothing)
    ImageView imgNothing;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * Rebuilt on each first-page load; load-more and selection clicks only notify it so rows are
     * drawn again.
     */
    Myadapter myadapter;
    Gson gson = new Gson();
    /**
     * Latest first-page response; later pages are appended to its result list, so the adapter and
     * every click handler read rows from here.
     */
    Shoucang_list shoucang_list;
    /**
     * Brace-wrapped, comma-separated spec ids of the selected rows, rebuilt just before each
     * remove request.
     */
    String goods_id_list;

    /**
     * Offset of the last page requested: initView resets it to 0, each load-more raises it by
     * limit first, and a failed load-more lowers it back.
     */
    private int offset = 0;   //起始坐标
    private int limit = 20;   //数量
    /**
     * Set once a page returns fewer than 20 rows; it tells the refresh layout to stop loading more
     * and makes the adapter add a footer row.
     */
    private  boolean isLoadover=false;
   /**
    * Whether every row is selected; the select-all image flips it, and the adapter recomputes it
    * each time a row is drawn.
    */
   boolean isSelectedAll;
    private HttpManager manager;

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoucang);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout; the code below uses them right away.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 创建 api 管理器
        manager = new HttpManager();

        // First page load; pull-to-refresh calls the same method, so both paths reset the paging
        // state.
        initView();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initView();
            }
        });

        // Reaching the bottom of the list fetches the next page.
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMoreList();
            }
        });

        quickLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quick-link menu shown under the button; each entry dismisses the menu before
                // navigating, and home and me both open MainActivityTwo with a toFragment extra
                // naming the tab.
                QuickLinkDialog dialog = new QuickLinkDialog(ShoucangActivity.this);
                dialog.setHomeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(ShoucangActivity.this, MainActivityTwo.class);
                        intent.putExtra("toFragment", "mainFragment");
                        startActivity(intent);

                    }
                });
                dialog.setMeBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(ShoucangActivity.this, MainActivityTwo.class);
                        intent.putExtra("toFragment", "meFragment");
                        startActivity(intent);

                    }
                });
                dialog.setSearchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(ShoucangActivity.this, SearchMidActivity.class);
                        startActivity(intent);
                    }
                });
                dialog.showAsDropDown(quickLink);
            }
        });

        //取消收藏
        ibtGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean hasSelected = false;
                // Removal needs at least one checked row; otherwise a toast asks the user to
                // choose and no dialog is shown.
                for (Shoucang_list.ResultBean.ListBean bean : shoucang_list.getResult().getList()) {
                    if (bean.isSelected()) {
                        hasSelected = true;
                        break;
                    }
                }
                if (!hasSelected) {
                    ToastUtils.showShortToast(getApplicationContext(), "请选择要取消的商品");
                    return;
                }
                // The request is only sent from the confirm button; the negative button has no
                // listener and just closes the dialog.
                new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("确定取消收藏").
                        setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 选中的规格 id 拼成 "{id1,id2}" 形式
                        StringBuilder sb = new StringBuilder("{");
                        for (Shoucang_list.ResultBean.ListBean bean : shoucang_list.getResult().getList()) {
                            if (bean.isSelected()) {
                                sb.append(bean.getGoods_spec_id() + ",");
                            }
                        }
                        // Drops the trailing comma: with selected spec ids 12 and 34 the builder
                        // holds "{12,34,", which becomes "{12,34" and then "{12,34}".
                        goods_id_list = sb.substring(0, sb.length() - 1);
                        goods_id_list += "}";

                        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
                        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Collection.remove");
                        // A successful reply reloads from the first page, so removed rows
                        // disappear and the selection is rebuilt from the new data; the reply body
                        // is not parsed here.
                        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                initView();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                ToastUtils.showShortToast(getApplicationContext(), "取消收藏失败");
                            }
                        });
                        // User id and sign come from the "user" preferences, with fallback
                        // defaults when they are absent; every request in this class posts them
                        // alongside its own parameters.
                        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
                        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
                        Map<String, String> map = new HashMap<>();
                        map.put("user_id", "" + user_id);
                        map.put("sign", sign);
                        map.put("goods_spec_id", goods_id_list);
                        request.setBody(map);
                        VolleyControl.addRequest(request);

                    }
                }).show();

            }
        });

        //全选
        imgAllselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag first, then stamps every row with the new state and swaps the
                // header icon; the redraw after notifying runs isSelectAll again for each row.
                isSelectedAll=!isSelectedAll;
               if(isSelectedAll){
                   imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
                   for (Shoucang_list.ResultBean.ListBean bean : shoucang_list.getResult().getList()) {
                       bean.setSelected(true);
                   }

               }else{
                   imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
                   for (Shoucang_list.ResultBean.ListBean bean : shoucang_list.getResult().getList()) {
                       bean.setSelected(false);
                   }
               }
                myadapter.notifyDataSetChanged();
            }
        });

    }

    private void initView() {
        // Resets paging before the request: isLoadover is cleared, footer loading is enabled
        // again, and offset goes back to 0.
        isLoadover=false;
        refreshLayout.isOverLoad(false);
        offset = 0;
        imgNothing.setVisibility(View.GONE);
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Collection.listing");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("wdw" + s);
                // Replaces the whole list; the old adapter is dropped and a new one is set further
                // down.
                shoucang_list = gson.fromJson(s, Shoucang_list.class);
                if (shoucang_list.getStatus() == 200) {
                    // Compared with 20, the page size held in limit: a page shorter than that is
                    // treated as the last one.
                    if (shoucang_list.getResult().getCount()<20){
                        isLoadover=true;
                        refreshLayout.isOverLoad(true);
                    }
                    // An empty result hides the list and the bottom bar and shows the empty image
                    // instead.
                    if (shoucang_list.getResult().getCount()==0){
                        listview.setVisibility(View.GONE);
                        imgNothing.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                    }else{
                        listview.setVisibility(View.VISIBLE);
                        imgNothing.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                    myadapter = new Myadapter(getActivity());
                    listview.setAdapter(myadapter);
                }
                // The spinner is cleared on every response, including non-200 statuses, and also
                // on network errors.
                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                refreshLayout.setRefreshing(false);
            }
        });
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();

        map.put("user_id", "" + user_id);
        map.put("sign", sign);
        // Always asks for offset 0 with limit 20; the offset field itself was reset above.
        map.put("offset", "" + 0);
        map.put("limit", "" + limit);
        request.setBody(map);
        VolleyControl.addRequest(request);
        // Shows the spinner for the calls from onCreate and after a removal as well, not only for
        // pull gestures.
        refreshLayout.setRefreshing(true);

    }

    //加载更多
    private void loadMoreList() {
        // Advances before sending: from offset 0 this requests rows 20 through 39. If it fails,
        // the error handler subtracts limit again so the next attempt repeats the same page.
        offset = offset + limit;
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Collection.listing");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Shoucang_list list = gson.fromJson(response, Shoucang_list.class);
                if (list.getStatus() == 200) {
                    if (list.getResult().getCount() < 20) {
                        isLoadover = true;
                        refreshLayout.isOverLoad(isLoadover);
                    }
                    // Appends to the first page's list so positions stay continuous; a short page
                    // has already set isLoadover, which adds the footer row.
                    shoucang_list.getResult().getList().addAll(list.getResult().getList());
                    myadapter.notifyDataSetChanged();
                }
                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(getApplicationContext(), "error");
                offset = offset - limit;
                refreshLayout.setRefreshing(false);
            }
        });

        int use_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + use_id);
        map.put("sign", sign);
        map.put("offset", offset + "");
        map.put("limit", "" + limit);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * Builds rows straight from shoucang_list rather than from its own copy, so changes to that
     * list or to the selected flags show after notifyDataSetChanged.
     */
    class Myadapter extends BaseAdapter {
        Context context;

        public Myadapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Zero rows before the first response or for an empty list; after the last page, one
            // extra position holds the footer.
            if (shoucang_list == null || shoucang_list.getResult().getList().size() == 0) {
                return 0;
            } else {
                if(isLoadover){
                    return shoucang_list.getResult().getList().size() + 1;
                }else{
                    return shoucang_list.getResult().getList().size();
                }

            }
        }

        @Override
        public Object getItem(int i) {
            // Not valid for the footer position, which is one past the end of the list.
            return shoucang_list.getResult().getList().get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }


        /**
         * Sets isSelectedAll true, then false at the first unchecked row, and swaps the header
         * icon to match; this keeps the header in step when single rows are toggled.
         */
        private  void isSelectAll(){
            isSelectedAll=true;
            for (Shoucang_list.ResultBean.ListBean bean : shoucang_list.getResult().getList()) {
                if(!bean.isSelected()){
                    isSelectedAll=false;
                    break;
                }
            }
            if(isSelectedAll){
                imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
            }else{
                imgAllselect.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
            }
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            //到底部了
            if(isLoadover&& i==shoucang_list.getResult().getList().size()){
                    // The position equal to the list size exists only when isLoadover is set, and
                    // it shows the footer layout instead of an item.
                    LinearLayout linearLayout=(LinearLayout)View.inflate(context,R.layout.moudle_bottom,null);
                return linearLayout;
            }
            // Inflates a fresh row on every call; the recycled view argument is not reused.
            final RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.moudle_shoucang_item, null);
            final Shoucang_list.ResultBean.ListBean bean = shoucang_list.getResult().getList().get(i);
            ImageView box = relativeLayout.findViewById(R.id.img_allselect);
            if(bean.isSelected()){
                box.setImageDrawable(context.getDrawable(R.mipmap.select_2));
            }else{
                box.setImageDrawable(context.getDrawable(R.mipmap.select_1));
            }
            // Runs for each row drawn, so the header icon matches the current selection after
            // every redraw.
            isSelectAll();
            final ImageView img = relativeLayout.findViewById(R.id.img);
            TextView name = relativeLayout.findViewById(R.id.name);
            TextView old_money = relativeLayout.findViewById(R.id.old_money);
            ImageView cart = relativeLayout.findViewById(R.id.cart);

            TextView img_tag1 = relativeLayout.findViewById(R.id.img_tag);
            TextView img_tag2 = relativeLayout.findViewById(R.id.img_tag2);
            TextView img_tag3 = relativeLayout.findViewById(R.id.img_tag3);

            PromotionBean promotion = bean.getPromotion();
            List<String> labels = new ArrayList<>();
            // The buy button stays unless the promotion is a presale (any nonzero is_presell) or a
            // snap-up (is_snap_up equal to 1).
            boolean isShowBuy = true;
            if (promotion != null) {
                labels = promotion.getLabels();
                if (promotion.getIs_presell() != 0 || promotion.getIs_snap_up() == 1) {
                    isShowBuy = false;
                }
            }

            // All three tag views start hidden. Labels at index 0, 1 and 2 fill them in order, an
            // empty label leaves its slot hidden, and labels past the third are ignored.
            img_tag1.setVisibility(View.GONE);
            img_tag2.setVisibility(View.GONE);
            img_tag3.setVisibility(View.GONE);

            if (labels != null && labels.size() > 0) {
                for (int j = 0; j < labels.size(); j++) {
                    String label = labels.get(j);
                    if (AndroidUtils.isNotEmpty(label)) {
                        switch (j) {
                            case 0:
                                img_tag1.setVisibility(View.VISIBLE);
                                img_tag1.setText(" " + label + " ");
                                break;
                            case 1:
                                img_tag2.setVisibility(View.VISIBLE);
                                img_tag2.setText(" " + label + " ");
                                break;
                            case 2:
                                img_tag3.setVisibility(View.VISIBLE);
                                img_tag3.setText(" " + label + " ");
                                break;
                        }
                    }
                }

                // Cart visibility is only set inside this branch; with no labels the button keeps
                // the visibility from its layout.
                if (isShowBuy) {
                    cart.setVisibility(View.VISIBLE);
                } else {
                    cart.setVisibility(View.GONE);
                }
            }

            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only this row's flag; the redraw that follows updates its box and,
                    // through isSelectAll, the header.
                    bean.setSelected(!bean.isSelected());
                    myadapter.notifyDataSetChanged();
                }
            });
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Implicit intent that carries only the item's url, so the system picks
                    // whichever activity handles that URI.
                    intent.setData(Uri.parse(bean.getUrl()));
                    startActivity(intent);
                }
            });
            name.setText(bean.getGoods_name());
            // Price formatted by MathUtils.doublePoint2 behind a yuan sign.
            old_money.setText("¥" + MathUtils.doublePoint2(bean.getPrice()));
            cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> fields = new HashMap<>();
                    String sign = SharedPreferencesUtils.getSign(ShoucangActivity.this.getActivity());
                    fields.put("goods_spec_id", bean.getGoods_spec_id() + "");
                    fields.put("sign", sign);
                    // Fetches the specs for this item's spec id and opens the add-to-cart dialog
                    // with them. Errors are shown as a toast.
                    manager.showSpecList(fields, new Callback<GoodsSpec>() {
                        @Override
                        public void getData(GoodsSpec specList) {
                            GoodsAddCarDialog dialog = new GoodsAddCarDialog(ShoucangActivity.this.getActivity(), specList);
                            dialog.show();
                            dialog.showBtn(true, 1, false);
                        }

                        @Override
                        public void error(int code, String errorInfo) {
                            ToastUtils.showShortToast(getApplicationContext(), "获取商品规格失败");
                        }
                    });
                }
            });
            String url = bean.getImage();
            // Images are looked up by url in the local cache table first. A cached file that still
            // exists is decoded directly; otherwise VolleyControl.saveImage fetches the url for
            // this ImageView.
            CachePhoto cachePhoto = CacheSqlitManager.getInstance(getApplicationContext()).selectCache(url);
            if (cachePhoto != null) {
                String filepath = cachePhoto.getLocalPath();
                File file = new File(filepath);
                if (file.exists()) {
                    img.setImageDrawable(Drawable.createFromPath(filepath));
                } else {
                    VolleyControl.saveImage(url, ShoucangActivity.this.getApplicationContext(), new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Only this branch, where the cache entry's file is missing, falls
                            // back to the centred default image on a download error; the uncached
                            // branch below leaves the view as it is.
                            img.setScaleType(ImageView.ScaleType.CENTER);
                            img.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.default_net));
                        }
                    }, img);
                }
            } else {
                VolleyControl.saveImage(url, ShoucangActivity.this.getApplicationContext(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }, img);
            }


            return relativeLayout;
        }
    }
}
