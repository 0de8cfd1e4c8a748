/*
 * Shows a two-pane category screen: top categories in a list on the left and, on the right, one
 * titled grid per subcategory group. After lazy loading, getData asks HttpManager.pageCategory for
 * category 0; the callback fills the left list only for that root id and rebuilds the right pane
 * on every success. Tapping a left row marks it current and fetches that category's id, and
 * pull-to-refresh fetches 0 again. isFirst controls the refresh spinner, and isRequestSuccess
 * decides whether a network error shows the full error panel or only a toast.
 */
package com.tellerex.shop.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lib_common.utils.AndroidTable;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.activity.MessageCenterActivity;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.CategoryBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class FenLeiFragmentTwo extends BaseLazyFragment {
    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    Gson gson = new Gson();


    ListViewAdapter adapter;

    @BindView(R.id.quick_link)
    RelativeLayout quickLink;

    @BindView(R.id.go_search)
    LinearLayout goSearch;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.view)
    View view;

    @BindView(R.id.net_error)
    RelativeLayout net_error;
    @BindView(R.id.info_img)
    ImageView imageMessage;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.tv_mess_num)
    TextView tv_mess_num;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private Badge messageBadge;

    private HttpManager manager;

    /**
     * True before the first answer and after each pull-to-refresh; while true, getData starts the
     * refresh spinner.
     */
    private boolean isFirst = true;
    /**
     * Becomes true after the first successful response and is never set back to false, so later
     * network errors only toast.
     */
    private boolean isRequestSuccess = false;
    /**
     * Top categories from the last root (id 0) response; ListViewAdapter reads and changes their
     * is_current flags.
     */
    List<CategoryBean.TopCategoryListBean> top_category_list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fenlei2;
    }

    @Override
    protected void initData() {
        messageBadge = new QBadgeView(getActivity());
        manager = new HttpManager();


        //搜索功能
        // Clickable from the start: only error 1001 before any success turns search off.
        goSearch.setClickable(true);
        // The touch listener consumes every event but opens search only on ACTION_UP while the
        // view is clickable, so the error path that sets clickable to false stops it.
        goSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && v.isClickable()) {
                    Intent intent = new Intent(getActivity(), SearchMidActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });

        imageMessage.setOnClickListener(v -> {
            // A user id above 0 counts as logged in: open the message center and hide the badge;
            // otherwise open login, tagged with from=mess_center.
            if (SharedPreferencesUtils.getUserId(getActivity()) > 0) {
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                messageBadge.hide(false);
                startActivity(intent);
            } else {
                Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                intent2.putExtra("from", "mess_center");
                startActivity(intent2);
            }

        });

        refreshLayout.setOnRefreshListener(() -> {
            // Setting isFirst again makes getData show the spinner; fetching id 0 rebuilds the
            // left list and takes is_current from the new response.
            isFirst = true;
            getData("0");

        });

    }

    @Override
    protected void loadLazyData() {
        getData("0");
    }


    /**
     * Shows the unread count in tv_mess_num: 0 hides it, 1 to 9 show the digit, and anything above
     * 9 shows 9+, so 12 becomes 9+. A negative count prints as is, such as -1.
     */
    private void setMessage(int message) {
        messageBadge.setBadgeTextColor(Color.parseColor("#FFFFFF"));
        messageBadge.setBadgeBackgroundColor(Color.parseColor("#E40073"));
        if (message == 0) {
            tv_mess_num.setVisibility(View.GONE);
        } else {
            tv_mess_num.setVisibility(View.VISIBLE);
            if (message > 9) {
                tv_mess_num.setText("9+");
            } else {
                tv_mess_num.setText(String.valueOf(message));
            }
        }
    }

    /**
     * The loading dialog opens on every call and both callbacks close it; the spinner starts only
     * when isFirst is set. The callback keeps category_id so it can tell a root answer from a
     * subcategory one.
     */
    private void getData(String category_id) {
        getLoadingDialog().show();
        if (isFirst) {
            refreshLayout.setRefreshing(true);
        }
        manager.pageCategory(getActivity(), category_id, new Callback<CategoryBean>() {
            @Override
            public void getData(CategoryBean category2) {
                isFirst = false;
                isRequestSuccess = true;
                // A success after an earlier network error hides the error panel and makes search
                // and quick link clickable again.
                if (net_error.getVisibility() == View.VISIBLE) {
                    net_error.setVisibility(View.GONE);
                }
                goSearch.setClickable(true);
                quickLink.setClickable(true);
                goSearch.setVisibility(View.VISIBLE);
                quickLink.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
                getLoadingDialog().dismiss();
                setMessage(category2.getUnread_notice_num());
                // Only the root request replaces the left list and its adapter; for a subcategory
                // id the left list, with the row just marked current, stays as it is.
                if (category_id.equals("0")) {
                    top_category_list = category2.getTop_category_list();
                    adapter = new ListViewAdapter(getActivity().getApplicationContext(), category2);
                    listView.setAdapter(adapter);
                }

                // The right pane is rebuilt for every successful answer, root or not.
                initRightView(category2);
            }

            @Override
            public void error(int error, String msg) {
                getLoadingDialog().dismiss();
                isFirst = false;
                refreshLayout.setRefreshing(false);
                // A network error before any success swaps the content for the error panel and
                // disables search; once data has loaded, the old content stays and the message is
                // toasted.
                if (error == ApiUtils.NET_ERROR && !isRequestSuccess) {
                    listView.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.GONE);
                    net_error.setVisibility(View.VISIBLE);
                    goSearch.setVisibility(View.VISIBLE);
                    quickLink.setVisibility(View.GONE);
                    goSearch.setClickable(false);
                    quickLink.setClickable(false);
                    view.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShortToast(getContext(), msg);
                }
            }
        });
    }

    private void initRightView(CategoryBean category_listing) {
        // Clearing first keeps grids from the previous answer from piling up.
        linearLayout.removeAllViews();
        for (final CategoryBean.ListBeanX catPartent : category_listing.getList()) {
            // Groups with a count of 0 or with a null or empty child list get no grid.
            if (catPartent.getCount() == 0) {
                continue;
            }
            if (catPartent.getList() == null || catPartent.getList().size() == 0) {
                continue;
            }
            LinearLayout fragmentView = (LinearLayout) View.inflate(getActivity(), R.layout.moudle_fenlei_grid, null);
            //把取到的标题放在title布局里面
            TextView textView = fragmentView.findViewById(R.id.name);
            textView.setText(catPartent.getTitle());
            TextView fenleiClick = fragmentView.findViewById(R.id.sign2);
            ImageView fenlei = fragmentView.findViewById(R.id.sign);
            RelativeLayout relativeLayout = fragmentView.findViewById(R.id.top_link);
            // The header link and its arrow appear only for a non-empty url; the intent has only a
            // data URI, so the system picks the activity that handles it.
            if (catPartent.getUrl() != null && !catPartent.getUrl().isEmpty()) {
                fenlei.setVisibility(View.VISIBLE);
                fenleiClick.setVisibility(View.VISIBLE);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isFastClick(v)) return;
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(catPartent.getUrl()));
                        intent.putExtra("fromType", "goods_category");
                        startActivity(intent);
                    }
                });

            }
            GridView gridView = fragmentView.findViewById(R.id.gridview_3);
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();// 初始化GridView的布局
            // The grid is sized for three columns at 80 dp per row: (count + 2) / 3 is count / 3
            // rounded up, so a count of 7 gives 3 rows and 240 dp. The height uses getCount, while
            // the adapter uses the list size.
            layoutParams.height = AndroidTable.dpTopx((catPartent.getCount() + 2) / 3 * 80, getActivity().getApplicationContext());
            gridView.setLayoutParams(layoutParams);
            GridAdapter gridAdapter = new GridAdapter(catPartent.getList());
            gridView.setAdapter(gridAdapter);

            linearLayout.addView(fragmentView);
        }


    }

    /**
     * Feeds one group's children into its grid; each cell shows a title and a logo and opens its
     * url on tap.
     */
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
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.moudle_fenlei_grid_item, null);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cells without a url ignore taps; isFastClick then drops rapid repeat taps
                    // before the intent is built.
                    if (AndroidUtils.isEmpty(items.get(position).getUrl())) {
                        return;
                    }
                    if (isFastClick(v)) return;
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(items.get(position).getUrl()));
                    // Unlike the group header, a cell also passes its title as edit_title
                    // alongside fromType.
                    intent.putExtra("edit_title", items.get(position).getTitle());
                    intent.putExtra("fromType", "goods_category");
                    startActivity(intent);
                }
            });
            TextView textView = convertView.findViewById(R.id.text_fenlei);
            textView.setText(items.get(position).getTitle());
            ImageView imageView = convertView.findViewById(R.id.img_fenlei);
            String url = items.get(position).getLogo();
            GlideUtil.show(getContext(), url, imageView);
            return convertView;
        }
    }

    /**
     * Decodes a file at half width and half height, which keeps a quarter of the pixels, in
     * RGB_565 at 2 bytes per pixel; a 1000x800 file becomes a 500x400 bitmap. The stream is closed
     * after decoding.
     */
    public static Bitmap readBitMap(String imagePath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        opt.inPurgeable = true;

        opt.inInputShareable = true;

        opt.inSampleSize = 2;
        FileInputStream is = null;
        try {
            is = new FileInputStream(imagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * The body is empty and makes no super call, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Draws the left column of top categories; the row whose is_current is 1 gets the red title,
     * light background and visible marker.
     */
    public class ListViewAdapter extends BaseAdapter {
        private CategoryBean category_listing;
        private Context context;

        public ListViewAdapter(Context context, CategoryBean category_listing) {
            this.category_listing = category_listing;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Rows come from category_listing, while highlight state is read from
            // top_category_list; getData sets both from the same root answer.
            return category_listing.getTop_category_list().size();
        }

        @Override
        public Object getItem(int position) {
            return category_listing.getTop_category_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.moudle_fenlei_list_item, null);
            TextView title = relativeLayout.findViewById(R.id.list_name);
            title.setText(category_listing.getTop_category_list().get(position).getTitle());
            View view = relativeLayout.findViewById(R.id.sign);
            if (top_category_list.get(position).getIs_current() == 1) {
                title.setTextColor(getResources().getColor(R.color.red_color));
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.light_light));
                view.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(getResources().getColor(R.color.black_color));
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                view.setVisibility(View.INVISIBLE);
            }

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing every flag before setting the tapped one leaves one row current;
                    // the redraw happens at once, before the new answer arrives.
                    if (isFastClick(v)) return;
                    for (CategoryBean.TopCategoryListBean topCategoryListBean : top_category_list) {
                        topCategoryListBean.setIs_current(0);
                    }
                    top_category_list.get(position).setIs_current(1);
                    adapter.notifyDataSetChanged();
                    // Fetches the tapped category; its id is passed as a string and compared with
                    // 0 in getData, so a non-root id keeps this adapter and rebuilds only the
                    // right pane.
                    getData(String.valueOf(category_listing.getTop_category_list().get(position).getCategory_id()));
                }
            });

            return relativeLayout;
        }
    }
}
