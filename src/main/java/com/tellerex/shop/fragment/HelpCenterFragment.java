/*
 * A lazily loaded fragment that lists help entries for one category. getInstance stores the
 * category id in the arguments and onCreate reads it back. loadLazyData then sets up the list,
 * adapter and row taps before calling getData. getData sends user id, sign and category id through
 * HttpManager and appends the reply to listDatas, the same list the adapter holds, so notifying
 * the adapter shows the new rows. Tapping a row opens HelpAnswerActivity with that row's
 * content_id, and loadingDialog is dismissed on both success and error.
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
import com.tellerex.shop.activity.HelpAnswerActivity;
import com.tellerex.shop.adapter.HelpListAdapter;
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

public class HelpCenterFragment extends BaseLazyFragment {

    @BindView(R.id.gridview_all)
    RecyclerView recyclerViewAll;
    /**
     * Read from the arguments in onCreate and sent as category_id by getData.
     */
    private int category_id;
    private HttpManager httpManager;
    /**
     * Request parameters, created in loadLazyData and refilled on every getData call.
     */
    private Map map;
    /**
     * The adapter keeps this exact list, so changes here show up after a notify call.
     */
    private List<HelpListBean.ListBean> listDatas = new ArrayList<>();

    private HelpListAdapter helpListAdapter;
    private static final String CATEGORY_ID = "CATEGORY_ID";

    /**
     * The category_id argument is stored as the category id that getData() later sends with the
     * request.
     */
    public static HelpCenterFragment getInstance(int category_id) {
        HelpCenterFragment sf = new HelpCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CATEGORY_ID, category_id);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Needs the Bundle that getInstance sets; the id is read before any view or request
        // exists.
        category_id= getArguments().getInt(CATEGORY_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_center;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
        getLoadingDialog();
        httpManager = new HttpManager();
        map = new HashMap();
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        // The guard keeps repeated runs of this method from stacking more than one 1dp divider on
        // the list.
        if (recyclerViewAll.getItemDecorationCount() == 0) {
            recyclerViewAll.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 1)));
        }
        // Clearing before a new adapter is built keeps a second run from showing the old rows
        // twice, since getData only appends.
        listDatas.clear();
        helpListAdapter = new HelpListAdapter(listDatas);
        recyclerViewAll.setAdapter(helpListAdapter);
        helpListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mContext, HelpAnswerActivity.class);
                // The position indexes listDatas directly, which works because the adapter was
                // built on this same list.
                intent.putExtra("content_id",listDatas.get(position).getContent_id());
                startActivity(intent);
            }
        });
        getData();
    }

    private void getData() {
        // Clearing drops keys left from an earlier call before the three parameters are put back.
        map.clear();
        // Concatenating with an empty string sends the user id as a String, while category_id
        // below goes as an Integer.
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getActivity()));
        map.put("sign", SharedPreferencesUtils.getSign(getActivity()));
        map.put("category_id", category_id);
        httpManager.getHelpList(map, new Callback<HelpListBean>() {
            @Override
            public void getData(HelpListBean data) {
                loadingDialog.dismiss();
                // Appends instead of replacing, so this relies on the clear in loadLazyData to
                // avoid duplicates.
                listDatas.addAll(data.getList());
                helpListAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int status, String msg) {
                // On error the list stays as it was and only the dialog is closed.
                loadingDialog.dismiss();
            }
        });
    }

    
}
