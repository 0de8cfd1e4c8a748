/*
 * Lists the user's saved invoice header entries (抬头) and lets the user add or open one. The list
 * is fetched in one request from loadLazyData, with no paging. Both the detail and add screens
 * start with request code 1000. When a returning screen sets result code 1001, onActivityResult
 * clears the rows and fetches the whole list again.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.invoice.InvoiceAddActivity;
import com.tellerex.shop.activity.invoice.NormalRiseDetailActivity;
import com.tellerex.shop.activity.invoice.RiseDetailActivity;
import com.tellerex.shop.adapter.MyInvoiceRiseAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.InvoiceRiseBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抬头管理
 */

public class MyRiseManagerFragment extends BaseLazyFragment {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private MyInvoiceRiseAdapter riseAdapter;

    /**
     * Created with the field so the adapter gets a non-null list; entries are only added after a
     * clear or on the first load.
     */
    private List<InvoiceInfoBean> listDatas=new ArrayList<>();
    private HttpManager manager;
    @BindView(R.id.img_add_rise)
    ImageView imgAddRise;

    @Override
    protected void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Adds the 10dp spacing only once, so running initData again on the same RecyclerView does
        // not stack gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10.0F)));
        }
        riseAdapter=new MyInvoiceRiseAdapter(listDatas, 0);
        recyclerView.setAdapter(riseAdapter);

        manager=new HttpManager();

        riseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String riseId = listDatas.get(position).getInvoice_id();
                //进入抬头详情页面
                Logger.e("----"+listDatas.get(position).getType_id());
                if(isFastClick(view)){return;}
                // Entries with type_id 5 or 6 open RiseDetailActivity and all other values open
                // NormalRiseDetailActivity; both pass the entry's invoice_id.
                if(listDatas.get(position).getType_id()==5||listDatas.get(position).getType_id()==6){
                    Intent intent=new Intent(mContext,RiseDetailActivity.class);
                    intent.putExtra("invoice_id",riseId);
                    // Started from the fragment rather than the activity, so this fragment's
                    // onActivityResult receives the result.
                    MyRiseManagerFragment.this.startActivityForResult(intent,1000);
                }else {
                    Intent intent=new Intent(mContext,NormalRiseDetailActivity.class);
                    intent.putExtra("invoice_id",riseId);
                    MyRiseManagerFragment.this.startActivityForResult(intent,1000);
                }


            }
        });
    }

    @Override
    protected void loadLazyData() {
        requestDatas();
    }

    /**
     * Only resultCode is checked, so any screen returning 1001 triggers a reload whatever its
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1001){ //刷新抬头
            Logger.e("刷新抬头");
            // Clearing first is needed because getData appends; without it every reload would
            // duplicate the entries.
            listDatas.clear();
            riseAdapter.notifyDataSetChanged();
            requestDatas();
        }
    }

    /**
     * Sends only sign and user_id; the response is expected to hold the complete list.
     */
    private void requestDatas(){
        getLoadingDialog().show();

        Map<String,String> map=new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id",""+ SharedPreferencesUtils.getUserId(mContext));

        manager.getRiseList(map, new Callback<InvoiceRiseBean>() {
            @Override
            public void getData(InvoiceRiseBean bean) {
                loadingDialog.dismiss();
                // An empty response shows the no-data view and leaves listDatas untouched.
                if(bean.getList().size()>0){
                    rlNodata.setVisibility(View.GONE);
                    listDatas.addAll(bean.getList());
                    riseAdapter.notifyDataSetChanged();
                }else {
                    rlNodata.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void error(int code, String message) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(),message);
                // After a failure the no-data view appears only if nothing was loaded before, so
                // earlier entries stay visible.
                if(listDatas.size()==0){
                    rlNodata.setVisibility(View.VISIBLE);
                }

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_rise_list;
    }

    /**
     * Uses request code 1000 like the detail screens, so an add screen that returns 1001 causes
     * the same full reload.
     */
    @OnClick(R.id.img_add_rise) //添加抬头
    public void onViewClicked() {
        startActivityForResult(new Intent(mContext, InvoiceAddActivity.class),1000);
    }
}
