/*
 * Shows a paged list of ThreeZhengBean records fetched through HttpManager. The list can be
 * filtered by a goods name typed in a search box or by a date range picked from chips the server
 * supplies. requestData builds the query from the stored user id and sign plus offset and limit.
 * Its callback appends rows to listDatas, switches between the list and the empty view, and clears
 * isHaveMore when a page comes back short. Pull-to-refresh, the keyboard search action and a chip
 * tap each reset offset to zero and clear the list before requesting. Load-more advances offset by
 * limit.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.ThreeZhengAdapter;
import com.tellerex.shop.adapter.ThreeZhengTimeAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.ThreeZhengBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreeZhengActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewMain;
    @BindView(R.id.rl_search_name)
    RelativeLayout rlSearchName;
    @BindView(R.id.recyclerViewTime)
    RecyclerView recyclerViewTime;
    @BindView(R.id.edit_name)
    ClearEditText editName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;

    Gson gson=new Gson();
    HttpManager manager;
    /**
     * Backing list shared with zhengAdapter. Every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<ThreeZhengBean.ResultBean.DataListBean> listDatas=new ArrayList<>();
    private ThreeZhengAdapter zhengAdapter;
    /**
     * Date-range chips. They are filled from the first 200 response that arrives while the list is
     * empty, and later responses leave them unchanged.
     */
    private List<ThreeZhengBean.ResultBean.DateListBean> timeListDatas=new ArrayList<>();
    private ThreeZhengTimeAdapter timeAdapter;
    /**
     * Index of the first record to request. Successive loads use 0, 10, 20 and so on, and a failed
     * load-more steps the value back by limit.
     */
    private int offset = 0;
    private int limit = 10;

    /**
     * Cleared when a page returns fewer than limit items, or none. Load-more then stops requesting
     * until a request at offset 0 sets it again.
     */
    private boolean isHaveMore=true;
    /**
     * Active filters, null until the user searches or picks a chip. requestData leaves null or
     * empty values out of the query.
     */
    private String startTime;
    private String endTime;
    private String goodsName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_zheng);
        ButterKnife.bind(this);

        manager=new HttpManager();

        // Runs before the first requestData, which calls loadingDialog.show().
        getLoadingDialog();
        // All three filters are still null here, so the first page is requested unfiltered.
        requestData(goodsName,startTime,endTime);

        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerViewMain.setLayoutManager(new LinearLayoutManager(mContext));
        zhengAdapter = new ThreeZhengAdapter(listDatas);
        recyclerViewMain.setAdapter(zhengAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request so the new first page is not appended
                // after stale rows.
                listDatas.clear();
                zhengAdapter.notifyDataSetChanged();
                offset=0;
                requestData(goodsName,startTime,endTime);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isHaveMore){
                // With limit 10, pages load at offset 0, 10 and 20, so the third load-more asks
                // for offset 30.
                offset+=limit;
                requestData(goodsName,startTime,endTime);
            }else {
                // Ends the spinner here because no request will reach the finishLoadMore call in
                // the callback.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void requestData(String goodsName,String startTime,String endTime){
        // a request from the first page starts a new listing that may have more pages
        if (offset==0)
            isHaveMore=true;
        loadingDialog.show();
        // Falls back to user id 0 and a fixed default sign when nothing is stored.
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(),
                "user").getInt("user_id",0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(),
                "user").getString("sign","0000");
        Map <String,String>map=new HashMap<>();
        map.put("user_id",user_id+"");
        map.put("sign",sign);
        map.put("offset",offset+"");
        map.put("limit",limit+"");

        // Null or empty values are skipped, so passing "" (as the search and chip handlers do)
        // drops that filter from the query.
        if (!TextUtils.isEmpty(goodsName))
         map.put("goods_name",goodsName);

        if (!TextUtils.isEmpty(startTime))
        map.put("start_time",startTime);

        if (!TextUtils.isEmpty(endTime))
        map.put("end_time",endTime);

        manager.getThreeZheng(map, new Callback<String>() {
            @Override
            public void getData(String data) {

                // Any response that reaches getData closes both filter panels, whatever its
                // status.
                if (rlTime.getVisibility() == View.VISIBLE)
                    rlTime.setVisibility(View.GONE);
                if (rlSearchName.getVisibility() == View.VISIBLE)
                    rlSearchName.setVisibility(View.GONE);
                hideLoading();
                ThreeZhengBean zhengBean=gson.fromJson(data,ThreeZhengBean.class);
                // Only status 200 changes the list. Other statuses still stop both spinners below.
                if (zhengBean.getStatus()==200){
                    List<ThreeZhengBean.ResultBean.DataListBean> datas=zhengBean.getResult().getData_list();

                    if (timeListDatas.size()==0)
                        timeListDatas.addAll(zhengBean.getResult().getDate_list());

                    if (datas.size()>0){
                        // A short page, such as 7 items when limit is 10, means there is nothing
                        // further to load.
                        if (datas.size()<limit)
                            isHaveMore=false;
                        recyclerViewMain.setVisibility(View.VISIBLE);
                        rlNodata.setVisibility(View.GONE);
                        listDatas.addAll(datas);
                        zhengAdapter.notifyDataSetChanged();
                    }else {
                        isHaveMore=false;
                        // An empty page after earlier pages keeps the rows already shown. The
                        // empty view appears only when nothing has loaded at all.
                        if (listDatas.isEmpty()){
                            recyclerViewMain.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.VISIBLE);
                        }
                    }

                }
                // Both are called because the same callback serves refresh requests and load-more
                // requests.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                Logger.e("data=="+data);
            }

            @Override
            public void error(int errorCode, String error) {
                hideLoading();
                // Undoes the load-more advance so the next attempt retries the same page. For
                // example, offset 10 becomes 20 on load-more and returns to 10 on failure. The
                // guard keeps a failed first page at 0.
                if (offset>0)
                    offset-=limit;
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * All five views share this handler, which tells them apart by id.
     */
    @OnClick({R.id.img_search, R.id.img_time,R.id.rl_time,R.id.rl_search_name,R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search: //搜索按钮
                showSearch();
                break;
            case R.id.img_time: //时间按钮
                showSelectTime();
                break;
            // Tapping a panel's container hides that panel.
            case R.id.rl_time:
                if (rlTime.getVisibility()==View.VISIBLE)
                rlTime.setVisibility(View.GONE);
                break;
            case R.id.rl_search_name:
                if (rlSearchName.getVisibility()==View.VISIBLE)
                rlSearchName.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // If showSearch has attached its watcher, clearing the text also sets goodsName to
                // an empty string.
                editName.setText("");
                rlSearchName.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Toggles the search panel after closing the date panel. Each call registers one more
     * TextWatcher on editName and replaces the editor action listener.
     */
    private void showSearch(){
        if (rlTime.getVisibility()==View.VISIBLE)
            rlTime.setVisibility(View.GONE);
        if (rlSearchName.getVisibility()==View.VISIBLE){
            rlSearchName.setVisibility(View.GONE);
        }else {
            rlSearchName.setVisibility(View.VISIBLE);
        }


        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
               // Keeps goodsName matched to the box, so refresh and load-more reuse the typed
               // name.
               goodsName=s.toString();
            }
        });

        editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action sends a query. It resets paging and sends the
                // name with empty dates. startTime and endTime keep their values, so a later
                // refresh or load-more sends them again.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    offset=0;
                    listDatas.clear();
                    zhengAdapter.notifyDataSetChanged();
                    requestData(goodsName,"","");
                }
                // Returning false lets the editor also run its default handling for the action.
                return false;
            }
        });
    }

    /**
     * Toggles the date panel after closing the search panel. Each call builds a new adapter over
     * the shared timeListDatas.
     */
    private void showSelectTime(){
        if (rlSearchName.getVisibility()==View.VISIBLE)
            rlSearchName.setVisibility(View.GONE);
        if (rlTime.getVisibility()==View.VISIBLE)
            rlTime.setVisibility(View.GONE);
        else
            rlTime.setVisibility(View.VISIBLE);


        timeAdapter=new ThreeZhengTimeAdapter(timeListDatas,mContext);
        FlowLayoutManager manager=new FlowLayoutManager();
        // The check stops repeated opens from stacking more than one 8dp spacing decoration.
        if (recyclerViewTime.getItemDecorationCount()==0)
            recyclerViewTime.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mContext,8f)));
        recyclerViewTime.setLayoutManager(manager);
        recyclerViewTime.setAdapter(timeAdapter);

        timeAdapter.setOnClickButtonListener(new ThreeZhengTimeAdapter.OnClickButtonListener() {
            @Override
            public void onButtonClick(int position, ThreeZhengBean.ResultBean.DateListBean data) {
                // Clears the search text so the typed name stops filtering. If the watcher is
                // attached, this also resets goodsName.
                editName.setText("");
                listDatas.clear();
                zhengAdapter.notifyDataSetChanged();
                String title=timeListDatas.get(position).getTitle();
                offset=0;
                // The chip's dates are stored in fields so refresh and load-more keep the same
                // range. This first request sends no goods name.
                startTime=timeListDatas.get(position).getStart_date();
                endTime=timeListDatas.get(position).getEnd_date();
                requestData("",startTime,endTime);
                Logger.e(title);
            }
        });
    }

}
