/*
 * Loads the user's invoice titles from the server, shows them in a RecyclerView and lets the user
 * switch to a delete mode, pick entries and remove them in one request. onCreate binds the views
 * and calls initDate. A 200 response stores invoive_list and calls initReceyView, which either
 * shows the empty layout or builds a new adapter over the parsed beans. The isDeleteIng flag is
 * shared by the header toggle and the adapter's binding. Each pick lives on its bean's
 * selectToDelete flag; getSelectDelNum counts the picks and getDeleteInvIds joins their ids for
 * toDelete, which reloads the list once the server accepts the removal. Adding and editing both
 * open FapiaoAddActivity with request code 1, and a result code of 1 reloads the list.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Invoive_List;
import com.tellerex.shop.pojo.Invoive_store;
import com.tellerex.shop.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FapiaoListActivity extends BaseActivity {
    @BindView(R.id.btn_cancle2)
    RelativeLayout      btnCancle2;
    @BindView(R.id.title)
    TextView            title;
    @BindView(R.id.button_add)
    Button              buttonAdd;
    @BindView(R.id.layout_new)
    RelativeLayout      layoutNew;
    @BindView(R.id.text_select_count)
    TextView            textSelectCount;
    @BindView(R.id.ibt_delete)
    Button              ibtDelete;
    @BindView(R.id.layout_delete)
    RelativeLayout      layoutDelete;
    @BindView(R.id.recyclerView)
    RecyclerView        recyclerView;
    @BindView(R.id.ibt_delete_top)
    TextView            ibtDeleteTop;
    @BindView(R.id.layout_kong)
    RelativeLayout      layoutKong;
    /**
     * Stays null until the first non-empty 200 response, and is replaced with a new instance on
     * each later one; the header toggle checks it for null before use.
     */
    RecyclerViewAdapterFapiao adapterFapiao;
    /**
     * The last parsed list response. The adapter shares its bean list, so selection flags set in
     * the rows are read back from here when counting and deleting.
     */
    Invoive_List        invoive_list;
    /**
     * Read by onBindViewHolder to choose between the edit link and the select icon. Loading an
     * empty list sets it back to false; the header toggle flips it.
     */
    private boolean     isDeleteIng = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fapiao_list);
        ButterKnife.bind(this);
        initDate();

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddFapiaoActivity();
            }
        });

        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        ibtDeleteTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a list has loaded and an adapter exists, taps on the header toggle do
                // nothing.
                if (adapterFapiao != null && invoive_list != null && invoive_list.getResult().getList() != null) {
                    isDeleteIng = !isDeleteIng;

                    if (isDeleteIng) {
                        // Rebinds every row so each one swaps its edit link for the select icon
                        // according to the new flag value.
                        adapterFapiao.notifyDataSetChanged();
                        ibtDeleteTop.setText("取消");
                        layoutNew.setVisibility(View.GONE);
                        layoutDelete.setVisibility(View.VISIBLE);
                        // Leaving delete mode does not clear selectToDelete, so picks made earlier
                        // are counted again when the mode is turned back on.
                        textSelectCount.setText("已选择：" + getSelectDelNum() + "个");
                    } else {
                        adapterFapiao.notifyDataSetChanged();
                        ibtDeleteTop.setText("删除");
                        layoutNew.setVisibility(View.VISIBLE);
                        layoutDelete.setVisibility(View.GONE);
                    }

                }
            }
        });

        ibtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDelete();
            }
        });
    }

    /**
     * Posts the selected ids to Invoive.remove.info. If the status is not 200, the server's result
     * text is shown and the list stays as it is. On success the list is fetched again through
     * initDate, which rebuilds the adapter from the new response. A network error only shows a
     * toast.
     */
    private void toDelete() {
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Invoive.remove.info");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Invoive_store invoive_store = GsonUtils.getInstance().fromJson(response, Invoive_store.class);
                if (invoive_store.getStatus() != 200) {
                    ToastUtils.showShortToast(getActivity(), invoive_store.getResult());
                    return;
                }
                ToastUtils.showShortToast(getActivity(), "删除成功");
                initDate();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(getActivity(), "删除失败");
            }
        });

        // 添加网络请求参数
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> body = new HashMap<>();
        body.put("user_id", user_id + "");
        body.put("sign", sign);
        // Built from the flags as they are when the request is sent; with nothing selected this is
        // an empty string and the request still goes out.
        body.put("inv_id", getDeleteInvIds());

        baseRequest.setBody(body);
        // 将请求加入请求队列
        VolleyControl.addRequest(baseRequest);
    }

    /**
     * Joins the ids of the selected beans in list order. For example, selected ids 12 and 7 build
     * "12,7,", which is trimmed to "12,7".
     */
    private String getDeleteInvIds() {
        StringBuilder invIds = new StringBuilder();
        for (Invoive_List.ResultBean.ListBean listBean: invoive_list.getResult().getList()) {
            if (listBean.isSelectToDelete()) {
                invIds.append(listBean.getInv_id() + "");
                invIds.append(",");
            }
        }
        // 去掉末尾的逗号；未选择任何项时返回空串
        String delete = invIds.length() == 0 ? "" : invIds.substring(0, invIds.length() - 1);
        Log.w("FapiaoActivity", "invIds : " + delete);
        return delete;
    }

    private void toAddFapiaoActivity() {
        Intent addIntent = new Intent(this, FapiaoAddActivity.class);
        // onActivityResult ignores the request code and reloads only when the result code is 1.
        startActivityForResult(addIntent, 1);
    }

    /**
     * Fetches Invoice.applyList with the same user_id and sign parameters as toDelete. Only status
     * 200 updates the screen; an error response is ignored silently.
     */
    private void initDate() {
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "Invoice.applyList");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Assigned before the status check, so a response that is not 200 still replaces
                // the list that the header toggle and the selection count later read.
                invoive_list = GsonUtils.getInstance().fromJson(response, Invoive_List.class);
                switch (invoive_list.getStatus()) {
                    case 200:
                        initReceyView();
                        break;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // 添加网络请求参数
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> body = new HashMap<>();
        body.put("user_id", user_id + "");
        body.put("sign", sign);
        baseRequest.setBody(body);
        // 将请求加入请求队列
        VolleyControl.addRequest(baseRequest);
    }

    private void initReceyView() {
        // Clears the rows of the previous adapter before the view is either hidden or given a new
        // adapter.
        if (adapterFapiao != null) {
            recyclerView.removeAllViews();
            adapterFapiao.notifyDataSetChanged();
        }
        // Emptiness is decided by the server's count, not by the list size. The empty branch also
        // leaves delete mode, so the add bar comes back and the header label resets.
        if (invoive_list.getResult().getCount() == 0) {
            layoutKong.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            ibtDeleteTop.setText("删除");
            layoutNew.setVisibility(View.VISIBLE);
            layoutDelete.setVisibility(View.GONE);
            isDeleteIng = false;
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        layoutKong.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The new adapter wraps the freshly parsed beans, so picks made against the previous list
        // do not carry over.
        adapterFapiao = new RecyclerViewAdapterFapiao(invoive_list.getResult().getList());
        recyclerView.setAdapter(adapterFapiao);
        // isDeleteIng is not reset here, so after a successful delete the screen stays in delete
        // mode and the count is taken from the new beans.
        textSelectCount.setText("已选择：" + getSelectDelNum() + "个");

    }

    /**
     * Scans the whole list on each call; it is called after every single toggle.
     */
    private int getSelectDelNum() {
        int selectToDelete = 0;
        for (Invoive_List.ResultBean.ListBean listBean: invoive_list.getResult().getList()) {
            if (listBean.isSelectToDelete()) {
                selectToDelete ++;
            }
        }
        return selectToDelete;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of exactly 1 triggers a reload. RESULT_OK (-1) or RESULT_CANCELED (0)
        // returned from FapiaoAddActivity leaves the list as it was.
        switch (resultCode) {
            case 1:
                initDate();
                break;
        }
    }

    /**
     * Holds the same bean list as invoive_list, so a row toggle changes the flags that
     * getSelectDelNum and getDeleteInvIds read.
     */
    private class RecyclerViewAdapterFapiao extends RecyclerView.Adapter<RecyclerViewAdapterFapiao.VH> {
        List<Invoive_List.ResultBean.ListBean> beans;
        public RecyclerViewAdapterFapiao(List<Invoive_List.ResultBean.ListBean> beans) {
            this.beans = beans;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the application context and no parent.
            RelativeLayout view = (RelativeLayout) View.inflate(getActivity().getApplicationContext(), R.layout.moudle_fapiao_list_item, null);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(final VH holder, int position) {
            final Invoive_List.ResultBean.ListBean listBean = beans.get(position);
            holder.text_name.setText(listBean.getInv_title());
            holder.text_shuihao.setText("税号" + listBean.getInv_code());
            // The default tag shows only when getDefaultX is 1; any other value hides it.
            if (listBean.getDefaultX() == 1) {
                holder.text_default.setVisibility(View.VISIBLE);
            } else {
                holder.text_default.setVisibility(View.GONE);
            }
            // Holders are recycled, so both branches must set the visibility of both views on
            // every bind.
            if (isDeleteIng) {
                holder.text_edit.setVisibility(View.GONE);
                holder.image_select.setVisibility(View.VISIBLE);
            } else {
                holder.text_edit.setVisibility(View.VISIBLE);
                holder.image_select.setVisibility(View.GONE);
            }
            if (listBean.isSelectToDelete()) {
                holder.image_select.setImageDrawable(getResources().getDrawable(R.mipmap.select_2));
            } else {
                holder.image_select.setImageDrawable(getResources().getDrawable(R.mipmap.select_1));
            }
            holder.text_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toEditActivity(listBean.getInv_id());
                }
            });
            holder.image_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the shared bean, refreshes the count, then rebinds all
                    // rows so the icon reflects the new state.
                    listBean.setSelectToDelete(!listBean.isSelectToDelete());
                    textSelectCount.setText("已选择：" + getSelectDelNum() + "个");
                    adapterFapiao.notifyDataSetChanged();
                }
            });
            // inv_state is compared as a string; any value other than the three listed falls
            // through to the default label.
            switch (listBean.getInv_state()) {
                case "3":
                    // 个人抬头
                    holder.text_fapiao_type.setText("个人抬头");
                    break;
                case "4":
                case "5":
                    // 公司抬头
                    holder.text_fapiao_type.setText("公司抬头");
                    break;
                default:
                    // 非普通抬头
                    holder.text_fapiao_type.setText("非普通抬头");
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        public class VH extends RecyclerView.ViewHolder {
            ImageView image_select;
            TextView text_name;
            TextView text_default;
            TextView text_edit;
            TextView text_shuihao;
            TextView text_fapiao_type;
            public VH(View itemView) {
                super(itemView);
                image_select = itemView.findViewById(R.id.image_select);
                text_name = itemView.findViewById(R.id.text_name);
                text_default = itemView.findViewById(R.id.text_default);
                text_edit = itemView.findViewById(R.id.text_edit);
                text_shuihao = itemView.findViewById(R.id.text_shuihao);
                text_fapiao_type = itemView.findViewById(R.id.text_fapiao_type);
            }
        }
    }

    /**
     * Uses the same target activity and request code as adding; the inv_id string extra is the
     * only difference the add screen receives.
     */
    private void toEditActivity(int inv_id) {
        Intent editIntent = new Intent(this, FapiaoAddActivity.class);
        editIntent.putExtra("inv_id", "" + inv_id);
        startActivityForResult(editIntent, 1);
    }
}
