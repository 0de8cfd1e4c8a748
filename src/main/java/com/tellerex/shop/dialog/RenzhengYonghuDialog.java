/*
 * Shows a bottom-anchored dialog that lists the users tied to one credential, with unbind, approve
 * and reject actions on each row. The constructor only stores the shared list, the credential id
 * and the title. onCreate inflates the layout, binds the views and attaches the adapter, so the
 * dialog must be shown before any row exists. Each row action sends a request carrying that row's
 * user id, the credential id and the stored sign. On success, toUpdateSomeStatus removes the user
 * from the shared list, calls the refresh interface and redraws the rows. Because that interface
 * is called with no null check, setInterFace must run before any success response arrives.
 */
package com.tellerex.shop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import com.tellerex.shop.activity.Renzheng_NewActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Credentials_CredentialInfo;
import com.tellerex.shop.pojo.Credentials_Sample;
import com.tellerex.shop.utils.GsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RenzhengYonghuDialog extends Dialog {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_3_title)
    TextView text3Title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set only when the constructor receives an Activity. The requests, the layout manager and row
     * inflation all read it, so any other kind of context leaves it null.
     */
    Activity mActivity;
    /**
     * Held by reference, not copied. Removals in toUpdateSomeStatus change the caller's list, and
     * the adapter reads this same list for its counts and rows.
     */
    private List<Credentials_CredentialInfo.ResultBean.MasterBean> dataList;
    RecyclerAdapter adapter;
    private String credential_id;
    private String title;
    HttpManager manager;
    /**
     * Called after each successful removal so the owning screen can refresh; it is set through
     * setInterFace.
     */
    Renzheng_NewActivity.RefreshInterface refreshInterface;
    private int creater_id;

    public void setCreater_id(int creater_id) {
        this.creater_id = creater_id;
    }

    /**
     * Uses the MyDialog style. No views are touched here; they exist only after onCreate.
     */
    public RenzhengYonghuDialog(Context context, List<Credentials_CredentialInfo.ResultBean.MasterBean> dataList, String credential_id, String title) {
        super(context, R.style.MyDialog);
        //设置context
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
            mActivity= this.getOwnerActivity();
        }
        this.dataList=dataList;
        this.credential_id = credential_id;
        this.title = title;
    }

    public void setInterFace(Renzheng_NewActivity.RefreshInterface refreshInterface) {
        this.refreshInterface = refreshInterface;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before ButterKnife.bind, because binding looks up the
        // annotated fields in the inflated window content.
        setContentView(R.layout.dialog_renzheng_yonghu);
        ButterKnife.bind(this);
        // Only the approve path uses this manager; unbind and reject build Volley requests
        // directly.
        manager = new HttpManager();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);//布局样式
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapter();
        recyclerView.setAdapter(adapter);
        textTitle.setText(title);
    }

    /**
     * Sends the relieve request for one user. The URL combines the app version name, the device id
     * from PhoneUtils (used as channel) and the endpoint name. The body carries op_user_id, sign,
     * the logged-in user id and credential_id. A response status of 200 removes the user; any
     * other status, or a network error, only shows a toast.
     */
    private void toUnBindRenZheng(String op_user_id) {
        String channel_id = PhoneUtils.getSingleIMEI(mActivity);
        String versionName = AppUtils.getCurrentAppVerName(mActivity);
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(mActivity, "user");
        // Falls back to the literal default when the "user" preferences hold no sign.
        String sign = preferences.getString("sign", "0000");
        String mUrl = ApiTerm.getCommonUrl(versionName, channel_id, "UserCredential.credentialRelieve");
        BaseRequest request = new BaseRequest(mUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Credentials_Sample model = GsonUtils.getInstance().fromJson(response, Credentials_Sample.class);

                // Only status 200 counts as success, and the server message is toasted in both
                // branches.
                if (model.getStatus() != 200) {
                    ToastUtils.showShortToast(getContext(), model.getMessage());
                } else {
                    // op_user_id was built from an int user id, so parseInt yields that same
                    // number.
                    toUpdateSomeStatus(Integer.parseInt(op_user_id), -1);
                    ToastUtils.showShortToast(getContext(), model.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(getContext(), "网络异常，请稍后重试");
            }
        });

        Map map = new HashMap();
        map.put("op_user_id", op_user_id);
        map.put("sign", sign);
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getContext()));

        map.put("credential_id", credential_id);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * Approves the user through HttpManager.userCredentialAgree rather than a raw Volley request,
     * taking the sign from SharedPreferencesUtils.getSign. getData removes the user and toasts the
     * returned message; error toasts the error text.
     */
    private void toPassRenZheng(final String op_user_id) {
        String sign = SharedPreferencesUtils.getSign(getContext());

        Map map = new HashMap();
        map.put("op_user_id", op_user_id);
        map.put("sign", sign);
        map.put("credential_id", credential_id);
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(getContext()));
        manager.userCredentialAgree(map, new Callback<Map>() {
            @Override
            public void getData(Map re) {
                // Concatenating with an empty string turns a missing message into the text "null"
                // instead of throwing.
                String message = re.get("message") + "";
                toUpdateSomeStatus(Integer.parseInt(op_user_id), 1);
                ToastUtils.showShortToast(getContext(), message);
            }

            @Override
            public void error(int code, String error) {
                ToastUtils.showShortToast(getContext(), error);
            }
        });
    }

    /**
     * Sends the reject request through the credentialReject endpoint, reading the device id,
     * version and preferences from the application context. The body holds only op_user_id, sign
     * and credential_id. A status of 200 removes the user, as in the other two actions.
     */
    private void toRejectRenZheng(final String op_user_id) {
        String channel_id = PhoneUtils.getSingleIMEI(mActivity.getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(mActivity.getApplicationContext());
        SharedPreferences preferences = SharedPreferencesUtils.getPreferences(mActivity.getApplicationContext(), "user");
        String sign = preferences.getString("sign", "0000");
        String mUrl = ApiTerm.getCommonUrl(versionName, channel_id, "UserCredential.credentialReject");
        BaseRequest request = new BaseRequest(mUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Credentials_Sample model = GsonUtils.getInstance().fromJson(response, Credentials_Sample.class);

                if (model.getStatus() != 200) {
                    ToastUtils.showShortToast(getContext(), model.getMessage());
                } else {
                    toUpdateSomeStatus(Integer.parseInt(op_user_id), 8);
                    ToastUtils.showShortToast(getContext(), model.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(getContext(), "网络异常，请稍后重试");
            }
        });

        Map map = new HashMap();
        map.put("op_user_id", op_user_id);
        map.put("sign", sign);

        map.put("credential_id", credential_id);

        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * Walks the list with an explicit iterator so that matching entries can be removed during the
     * loop. Calling dataList.remove inside the loop would throw ConcurrentModificationException.
     * Every entry whose user id equals userId is dropped. With an empty list the loop body never
     * runs, so neither the refresh interface nor the adapter is notified.
     */
    private void toUpdateSomeStatus(int userId, int status) {
        Iterator<Credentials_CredentialInfo.ResultBean.MasterBean> it = dataList.iterator();
        while (it.hasNext()) {
            if (it.next().getUser_id() == userId) {
                it.remove();
            }
            refreshInterface.refreshViewForCreate();
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void show() {
        // The params are applied after super.show, once the window exists. They pin the dialog to
        // the bottom edge at full width and content height, and zero decor padding lets it reach
        // both screen sides.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//消除边距
    }

    /**
     * Reads dataList live, so notifyDataSetChanged after a removal is enough to bring the rows
     * back in line with the list.
     */
    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.VH> {
        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent with attachToRoot false so RecyclerView can add the row
            // itself. The cast requires the row layout's root to be a LinearLayout.
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.moudle_renzheng_yonghu_item, parent, false);
            return new VH(inflate);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Captured as final, so each click listener acts on this row's own user rather than on
            // a position that may shift after removals.
            final Credentials_CredentialInfo.ResultBean.MasterBean bean = dataList.get(position);
            holder.text_name.setText(bean.getCredential_name());
            holder.text_phone.setText(bean.getMobile());
            // Listeners are reassigned on every bind, which replaces the ones left from whichever
            // row the recycled holder showed before.
            holder.ibt_jiechu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toUnBindRenZheng(bean.getUser_id() + "");
                }
            });
            holder.btn_renzheng_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPassRenZheng(bean.getUser_id() + "");
                }
            });
            holder.btn_renzheng_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRejectRenZheng(bean.getUser_id() + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Finds the row views once per holder, so each bind only sets text and listeners.
         */
        public class VH extends RecyclerView.ViewHolder {
            TextView text_name;
            TextView text_phone;
            TextView btn_renzheng_refuse;
            TextView btn_renzheng_pass;
            TextView ibt_jiechu;
            RelativeLayout layout_single;
            RelativeLayout layout_double;

            public VH(View itemView) {
                super(itemView);
                text_name = itemView.findViewById(R.id.text_name);
                text_phone = itemView.findViewById(R.id.text_phone);
                btn_renzheng_refuse = itemView.findViewById(R.id.btn_renzheng_refuse);
                btn_renzheng_pass = itemView.findViewById(R.id.btn_renzheng_pass);
                ibt_jiechu = itemView.findViewById(R.id.ibt_jiechu);
                layout_single = itemView.findViewById(R.id.layout_single);
                layout_double = itemView.findViewById(R.id.layout_double);
            }
        }
    }

}
