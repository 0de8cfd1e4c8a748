/*
 * Loads the after-sale details for the refund serial number passed in the intent. It shows the
 * return address, the existing return express number and the goods being returned, then lets the
 * user pick a courier and type a tracking number before submitting both. onCreate reads
 * "refund_sn" and calls initData, whose success listener parses the JSON with Gson, fills the
 * views through setData and stores the courier list that showDialog needs later. The two dialogs
 * write expressName, expressId and expressNo into fields that request() checks and then posts to
 * "AfterSale.expressSubmit". A network error on either request closes the screen.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.GoodsReturnAdapter;
import com.tellerex.shop.pojo.Aftersale_Details;
import com.tellerex.shop.utils.CommonUtils;
import com.tellerex.shop.widget.BottomExpressDialogView;
import com.tellerex.shop.widget.CustomInputDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请售后填写退货物流信息
 */
public class GoodsReturnExpressActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.rl_sale_address)
    RelativeLayout rlSaleAddress;
    @BindView(R.id.bt_goods_return_express)
    TextView btGoodsReturnExpress;
    @BindView(R.id.bt_goods_return_order)
    TextView btGoodsReturnOrder;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_goods_return_info)
    LinearLayout llGoodsReturnInfo;
    @BindView(R.id.tv_goods_return_express_num)
    TextView tvGoodsReturnExpressNum;
    @BindView(R.id.goods_recycler_view)
    RecyclerView goodsRecyclerView;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mobile)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.zip_code)
    TextView zipCode;
    @BindView(R.id.btn_sale_copy)
    TextView btnSaleCopy;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;


    @BindView(R.id.tv_bottom_btn)
    TextView tvBottomBtn;

    /**
     * Return address from the last loaded details; it stays null until initData's response
     * arrives, which is why the copy button checks it first.
     */
    private Aftersale_Details.ResultBean.ReturnAddressBean addressEntity;
    /**
     * Courier options from the details response; showDialog refuses to open while this is still
     * null.
     */
    private List<Aftersale_Details.ResultBean.ExpressListBean> expressList;
    private String refundSn;
    /**
     * Set together with expressName from the chosen courier; request() tests only expressName to
     * decide whether a courier was picked.
     */
    private String expressId;
    /**
     * Tracking number typed in CustomInputDialog; request() rejects the submit while it is null or
     * empty.
     */
    private String expressNo;
    private String expressName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_return_express);
        // Binding must come before initData, because its response writes into the bound views.
        ButterKnife.bind(this);

        // The same serial number is sent with both the detail load and the express submit.
        refundSn = getIntent().getStringExtra("refund_sn");

        initData();
    }

    /**
     * Opens the courier picker over expressList. The chosen entry's name becomes both expressName
     * and the button label, and its id is concatenated with an empty string so it is stored as
     * text.
     */
    private void showDialog() {
        if (expressList == null) {
            Toast.makeText(this, "没有找到快递公司", Toast.LENGTH_SHORT).show();
            return;
        }
        BottomExpressDialogView bottomExpressDialogView = new BottomExpressDialogView(GoodsReturnExpressActivity.this, expressList);
        bottomExpressDialogView.show();
        bottomExpressDialogView.setCheckExpressListener(new BottomExpressDialogView.CheckedExpressListener() {
            @Override
            public void setExpressEntity(Aftersale_Details.ResultBean.ExpressListBean entity) {
                expressName = entity.getName();
                expressId = entity.getId() + "";
                btGoodsReturnExpress.setText(entity.getName());
            }
        });
    }

    /**
     * Each value the dialog hands back replaces expressNo and the button text, so the last entry
     * wins.
     */
    private void showInputDialog() {
        final CustomInputDialog customInputDialog = new CustomInputDialog(this);
        customInputDialog.setInputChangeListener(new CustomInputDialog.InputChangeListener() {
            @Override
            public void setInputContext(String s) {
                expressNo = s;
                btGoodsReturnOrder.setText(s);
            }
        });
        customInputDialog.show();
    }


    /**
     * 加载售后详情数据
     */
    private void initData() {
        // The device IMEI, the app version name and the method name are all folded into the
        // endpoint URL.
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "AfterSale.detail");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Gson gson = new Gson();
                Aftersale_Details details = gson.fromJson(response, Aftersale_Details.class);

                // The views are filled before expressList is assigned, so the courier picker only
                // works once both steps have run.
                setData(details);

                expressList = details.getResult().getExpress_list();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any load failure closes the screen rather than leaving the fields empty.
                finish();
            }
        });


        // Credentials come from the "user" preferences; a missing user id is sent as "0".
        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId + "");
        map.put("sign", sign + "");
        map.put("refund_sn", refundSn);
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    //加载获取好的数据
    private void setData(Aftersale_Details details) {
        addressEntity = details.getResult().getReturn_address();
        name.setText(addressEntity.getName());
        phone.setText(addressEntity.getMobile());
        address.setText(addressEntity.getAddress());
        zipCode.setText(addressEntity.getZip_code());

        tvGoodsReturnExpressNum.setText("退货物流订单号:" + details.getResult().getExpress_no());

        GoodsReturnAdapter goodsReturnAdapter = new GoodsReturnAdapter(details.getResult().getGoods_list());
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes to the adapter's content do not change the view's own
        // size, so it can skip a relayout.
        goodsRecyclerView.setHasFixedSize(true);
        goodsRecyclerView.setAdapter(goodsReturnAdapter);


    }

    /**
     * Both checks run before any network work, courier first; with neither set, only the courier
     * message shows.
     */
    private void request() {
        if (TextUtils.isEmpty(expressName)) {
            Toast.makeText(this, "请选择快递公司", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(expressNo)) {
            Toast.makeText(this, "请填写快递单号", Toast.LENGTH_SHORT).show();
            return;
        }
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), imei, "AfterSale.expressSubmit");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As with the detail load, a failed submit closes the screen.
                finish();
            }
        });


        int userId = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        // Sends the same user_id, sign and refund_sn as the detail load, plus the selected courier
        // id and the tracking number.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId + "");
        map.put("express_id", expressId + "");
        map.put("sign", sign + "");
        map.put("express_no", expressNo + "");
        map.put("refund_sn", refundSn);

        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    /**
     * A single handler serves the four clickable views, dispatched by view id.
     */
    @OnClick({R.id.btn_sale_copy, R.id.bt_goods_return_express, R.id.bt_goods_return_order, R.id.tv_bottom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sale_copy:
                // Before the details load there is no address, so the copy is skipped without a
                // message.
                if (addressEntity == null) {
                    break;
                }
                // Joins name, mobile, address and zip code with two tabs between each, e.g.
                // "A\t\tB\t\tC\t\tD"; the boolean from CommonUtils.copy picks the success or
                // failure toast.
                boolean isCopy = CommonUtils.copy(GoodsReturnExpressActivity.this, addressEntity.getName() + "\t\t" + addressEntity.getMobile() + "\t\t" + addressEntity.getAddress() + "\t\t" + addressEntity.getZip_code());
                if (isCopy) {
                    Toast.makeText(GoodsReturnExpressActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GoodsReturnExpressActivity.this, "复制失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_goods_return_express:
                showDialog();
                break;
            case R.id.bt_goods_return_order:
                showInputDialog();
                break;

            case R.id.tv_bottom_btn:
                request();
                break;
            default:
                break;
        }
    }
}
