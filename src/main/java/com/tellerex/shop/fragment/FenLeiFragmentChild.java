/*
 * A two-pane category browser. The left list holds top-level categories, and the right side stacks
 * one titled grid module per second-level category, each filled with its third-level items.
 * `getData(id)` calls `pageCategory`. Id "0" rebuilds both panes; any other id, sent when a left
 * row is tapped, rebuilds only the right pane. Pull-to-refresh reloads "0". Header, grid and
 * left-row clicks start an activity or reload, and each also posts an analytics event whose JSON
 * carries the category title and a module label. `isRequestSuccess` chooses between a full-page
 * network error and a toast when a request fails.
 */
package com.tellerex.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.lib_common.utils.AndroidTable;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.CategoryBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class FenLeiFragmentChild extends BaseLazyFragment {


    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    ListViewAdapter leftAdapter;
    //一级分类
    List<CategoryBean.TopCategoryListBean> top_category_list;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.net_error)
    RelativeLayout net_error;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private HttpManager manager;
    private Badge messageBadge;
    /**
     * When true, `getData` also shows the swipe spinner. It is true for the first load, set again
     * by pull-to-refresh, and cleared by any response.
     */
    private boolean isFirst = true;

    /**
     * Becomes true after the first successful response and never goes back, so later network
     * failures only produce a toast.
     */
    private boolean isRequestSuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fenlei_child;
    }

    Gson gson = new Gson();

    @Override
    protected void initData() {
        messageBadge = new QBadgeView(getActivity());
        manager = new HttpManager();
        // Refreshing always reloads the root list, which rebuilds the left adapter and resets the
        // selection to what the server marks current.
        refreshLayout.setOnRefreshListener(() -> {
            isFirst = true;
            getData("0");
        });

    }

    @Override
    protected void loadLazyData() {
        getData("0");
    }

    private void getData(String id) {
        getLoadingDialog().show();
        if (isFirst) {
            refreshLayout.setRefreshing(true);
        }
        manager.pageCategory(getActivity(), id, new Callback<CategoryBean>() {
            @Override
            public void getData(CategoryBean bean) {
                isFirst = false;
                isRequestSuccess = true;
                //请求成功后隐藏网络错误页
                if (net_error.getVisibility() == View.VISIBLE) {
                    net_error.setVisibility(View.GONE);
                }
                listView.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
                getLoadingDialog().dismiss();
                // Only the root response replaces the left adapter. A child-category response
                // keeps the existing adapter, so the tapped row stays highlighted.
                if (id.equals("0")) {
                    top_category_list = bean.getTop_category_list();//获取一级分类
                    leftAdapter = new ListViewAdapter(getActivity().getApplicationContext(), bean);
                    listView.setAdapter(leftAdapter);
                }
                initRightView(bean);
            }

            @Override
            public void error(int code, String msg) {

                //如果界面已经有数据说明刷新失败
                getLoadingDialog().dismiss();
                isFirst = false;
                refreshLayout.setRefreshing(false);

                // A network error before any success swaps the content for the error page. Every
                // other failure, or any failure after a success, shows the server message as a
                // toast.
                if (code == ApiUtils.NET_ERROR && !isRequestSuccess) {
                    listView.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.GONE);
                    net_error.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShortToast(getContext(), msg);
                }
            }
        });


    }


    private void initRightView(CategoryBean bean) {
        // Modules from the previously shown category are removed first; otherwise each response
        // would append below the last.
        linearLayout.removeAllViews();

        for (CategoryBean.ListBeanX categoryListBean : bean.getList()) {

            // Second-level categories with a zero count or a null or empty item list get no
            // module.
            if (categoryListBean.getCount() == 0 || categoryListBean.getList() == null || categoryListBean.getList().size() == 0) {
                continue;
            }
            View moudle_grid = View.inflate(getActivity(), R.layout.moudle_fenlei_grid, null);
            TextView textName = moudle_grid.findViewById(R.id.name);
            textName.setText(categoryListBean.getTitle());

            TextView text_sign2 = moudle_grid.findViewById(R.id.sign2);
            ImageView img_view = moudle_grid.findViewById(R.id.sign);
            RelativeLayout top_link = moudle_grid.findViewById(R.id.top_link);

            // A module header is clickable, with its arrow and hint text visible, only when the
            // category has a non-empty URL.
            if (categoryListBean.getUrl() != null && !categoryListBean.getUrl().isEmpty() && !"".equals(categoryListBean.getUrl())) {
                img_view.setVisibility(View.VISIBLE);
                text_sign2.setVisibility(View.VISIBLE);

                top_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick(v)) {
                            return;
                        }

                        // The intent carries only a data URI and no component, so Android resolves
                        // it to an activity whose intent filter matches that URI.
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(categoryListBean.getUrl()));
                        intent.putExtra("fromType", "goods_category");
                        startActivity(intent);

                        //点击二级分类统计
                        Map map = new HashMap<String, String>();
                        map.put("category_name", categoryListBean.getTitle());
                        map.put("module_name", "二级分类");
                        ApiUtils.pushData("cate_click_second", gson.toJson(map));
                    }
                });

            }
            GridView gridView = moudle_grid.findViewById(R.id.gridview_3);
            ViewGroup.LayoutParams ly = gridView.getLayoutParams();
            // The height is 89dp per row of three, using ceiling division: a count of 7 gives
            // (7+2)/3 = 3 rows, or 267dp. The row count comes from `getCount()`, not from the item
            // list's size.
            ly.height = AndroidTable.dpTopx(89 * ((categoryListBean.getCount() + 2) / 3), getActivity().getApplicationContext());

            gridView.setLayoutParams(ly);
            GridAdapter gridAdapter = new GridAdapter(categoryListBean.getList());
            gridView.setAdapter(gridAdapter);
            linearLayout.addView(moudle_grid);
        }
    }


    //第一列 adpter
    public class ListViewAdapter extends BaseAdapter {

        /**
         * Holds the application context passed in by `getData`.
         */
        private Context context;
        private CategoryBean category_listing;

        public ListViewAdapter(Context context, CategoryBean category_listing) {

            this.category_listing = category_listing;
            this.context = context;
        }

        @Override
        public int getCount() {
            return category_listing.getTop_category_list().size();
        }

        @Override
        public Object getItem(int arg0) {
            return category_listing.getTop_category_list().get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override

        public View getView(final int position, View arg1, ViewGroup arg2) {


            // Each call inflates a fresh row; the recycled view argument is not reused.
            View moudle_list_view = View.inflate(context, R.layout.item_fenlei_one, null);
            TextView list_name = moudle_list_view.findViewById(R.id.list_name);
            list_name.setText(category_listing.getTop_category_list().get(position).getTitle());

            View text_sign = moudle_list_view.findViewById(R.id.sign);
            // The highlight reads from the `top_category_list` field and the title from
            // `category_listing`. Both come from the same root response, so the positions line up.
            if (top_category_list.get(position).getIs_current() == 1) {
                list_name.setTextColor(getResources().getColor(R.color.red_color));
                moudle_list_view.setBackgroundColor(getResources().getColor(R.color.white));
                list_name.setTypeface(null, Typeface.BOLD);//设置字体加粗
                text_sign.setVisibility(View.VISIBLE);
            } else {
                list_name.setTextColor(getResources().getColor(R.color.text_color_black1));
                moudle_list_view.setBackgroundColor(getResources().getColor(R.color.light_light2));
                list_name.setTypeface(null, Typeface.NORMAL);//移除加粗
                text_sign.setVisibility(View.INVISIBLE);
            }

            moudle_list_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (isFastClick(view)) {
                        return;
                    }
                    // Every flag is cleared before one is set, so exactly one row is marked
                    // current when the list redraws.
                    for (CategoryBean.TopCategoryListBean leftCat : top_category_list) {
                        leftCat.setIs_current(0);
                    }
                    top_category_list.get(position).setIs_current(1);
                    //item改变颜色
                    leftAdapter.notifyDataSetChanged();
                    // Loads the tapped category's children by id; the response lands in
                    // `initRightView` only, because the id is not "0".
                    getData(category_listing.getTop_category_list().get(position).getCategory_id() + "");

                    String categoryName = category_listing.getTop_category_list().get(position).getTitle();
                    Map map = new HashMap<String, String>();
                    map.put("category_name", categoryName);
                    map.put("module_name", "一级分类");
                    ApiUtils.pushData("cate_click_first", gson.toJson(map));

                }
            });

            return moudle_list_view;
        }
    }

    //右侧三级分类网格 adapter
    private class GridAdapter extends BaseAdapter {
        private List<CategoryBean.ListBeanX.ListBean> items;

        public GridAdapter(List<CategoryBean.ListBeanX.ListBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View arg1, ViewGroup arg2) {
            View moudle_grid_item = LayoutInflater.from(getActivity()).inflate(R.layout.moudle_fenlei_grid_item, null);
            moudle_grid_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items with an empty URL ignore clicks entirely, including the fast-click
                    // check and the analytics event.
                    if (!AndroidUtils.isEmpty(items.get(position).getUrl())) {


                        if (isFastClick(v)) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(items.get(position).getUrl()));
                        //分类跳转的时候转过去用这个标题显示
                        intent.putExtra("edit_title", items.get(position).getTitle());
                        intent.putExtra("fromType", "分类");
                        startActivity(intent);

                        //点击三级分类统计
                        Map map = new HashMap<String, String>();
                        map.put("category_name", items.get(position).getTitle());
                        map.put("module_name", "三级分类");
                        ApiUtils.pushData("cate_click_third", gson.toJson(map));
                    }
                }
            });
            TextView text_fenlei = moudle_grid_item.findViewById(R.id.text_fenlei);
            text_fenlei.setText(items.get(position).getTitle());

            ImageView imageView2 = moudle_grid_item.findViewById(R.id.img_fenlei);


            String imgUrl = items.get(position).getLogo();
            // Loads the item's logo URL into the grid cell through the shared Glide helper.
            GlideUtil.show(getContext(), imgUrl, imageView2);

            return moudle_grid_item;
        }
    }
}
