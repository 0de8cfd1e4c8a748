/*
 * Shows one category of help entries as a list and opens HeadLinesDetailsActivity with the tapped
 * entry's content id. getInstance stores the category id in the arguments, and onCreate reads it
 * back. All view and network setup happens in loadLazyData, which rebinds a fresh adapter over
 * listDatas and then calls getData. getData sends the category through HttpManager, appends the
 * returned entries, and dismisses the loading dialog whether the call succeeds or fails.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.HeadLinesDetailsActivity;
import com.tellerex.shop.adapter.HeadLinesListAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.HelpListBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:帮助中心列表fragment
 */

public class HeadLinesFragment extends BaseLazyFragment {
    @BindView(R.id.gridview_all)
    RecyclerView recyclerViewAll;

    private List<HelpListBean.ListBean> listDatas = new ArrayList<>();
    private HeadLinesListAdapter helpListAdapter;

    private static final String CATEGORY_ID = "CATEGORY_ID";
    private int category_id;

    private Map map;
    private HttpManager httpManager;

    public static HeadLinesFragment getInstance(int category_id) {
        HeadLinesFragment headLinesFragment = new HeadLinesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CATEGORY_ID, category_id);
        headLinesFragment.setArguments(bundle);
        return headLinesFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by getInstance; without them getArguments() is null and this
        // line throws.
        category_id = getArguments().getInt(CATEGORY_ID);
    }

    @Override
    protected void loadLazyData() {
        // getLoadingDialog is called before the request starts; both getData callbacks later
        // dismiss loadingDialog.
        getLoadingDialog();

        // A new HttpManager and map are created on each lazy load; getData relies on both being
        // set.
        httpManager = new HttpManager();
        map = new HashMap();

        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration is added only when none exists, so a repeated load does not stack extra
        // spacing between rows.
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext,1.0F)));
        }
        // listDatas is a field, so rows from an earlier load are cleared before the new ones are
        // appended.
        listDatas.clear();
        // A new adapter is bound on every load, so its click listener is set again below.
        helpListAdapter = new HeadLinesListAdapter(listDatas);
        recyclerViewAll.setAdapter(helpListAdapter);

        helpListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HeadLinesDetailsActivity.class);
                // The position indexes listDatas, the same list the adapter displays.
                intent.putExtra("content_id", listDatas.get(position).getContent_id());
                startActivity(intent);
            }
        });

        getData();
    }

    private void getData() {
        // The shared map is cleared first so that only these three keys are sent; user_id goes out
        // as a string and category_id as an int.
        map.clear();
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("category_id", category_id);
        httpManager.getHelpList(map, new Callback<HelpListBean>() {
            @Override
            public void getData(HelpListBean data) {
                loadingDialog.dismiss();
                // Entries are appended to listDatas, which loadLazyData emptied before this
                // request.
                listDatas.addAll(data.getList());
                helpListAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int status, String msg) {
                // On failure only the dialog is closed, and the list stays empty.
                loadingDialog.dismiss();
            }
        });

    }

}
