/*
 * Shows three fixed coupon groups taken from CouponBean (the getable, replenish and usable lists),
 * each in its own nested vertical list. For each group a ChildAdapter is built, and its item
 * clicks are dispatched by the type that the child reports. Type 0 claims the coupon through a
 * Volley request, type 1 notifies the outer listener and then opens the coupon's URL, and type 2
 * only notifies the outer listener. The outer OnMyItemClickListener is also called after a
 * successful claim, always with a null URL.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponBean;
import com.tellerex.shop.bean.CouponItemBean;
import com.tellerex.shop.listener.OnMyItemClickListener;
import com.tellerex.shop.pojo.Cancle_aftersale;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券分组列表适配器
 */
public class ShopCouponAdapter extends RecyclerView.Adapter<ShopCouponAdapter.ItemViewHolder> {
    /**
     * A single Gson instance parses every claim response from this adapter.
     */
    Gson gson = new Gson();
    private Context mContext;
    private OnMyItemClickListener mItemClickListener;
    /**
     * Read at each bind, so changes to its lists show once a row is bound again.
     */
    private CouponBean data;

    public ShopCouponAdapter(Context mContext, CouponBean data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to
        // parent.
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_coupon_item_list, parent,false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // 绑定数据
        int type = 0;
        // Starts with the getable list so couponList is always assigned. Only positions 0 to 2 occur,
        // because getItemCount returns 3.
        List<CouponItemBean> couponList = data.getGetable_list();
        if(position == 0){
            couponList = data.getGetable_list();
            type = 0;
        }else if(position == 1){
            couponList = data.getReplenish_list();
            type = 1;
        }else if(position == 2){
            couponList = data.getUsable_list();
            type = 2;
        }

        // A null or empty group clears the child adapter, so this bind shows no rows in the nested
        // list.
        if(couponList != null && couponList.size() > 0){
            // The group's position is passed as its type; for example, position 1 builds a child
            // with type 1 from the replenish list.
            ChildAdapter childAdapter = new ChildAdapter(couponList, mContext,type);
            // 设置列表子项监听
            childAdapter.setOnItemClickListener(new OnMyItemClickListener() {
                @Override
                public void onItemClick(String url, int type, int cpid) {
                    switch (type){
                        case 0:
                            // 领取优惠券
                            Logger.e("----id----" + cpid);
                            getCoupon(cpid);
                            break;
                        case 1:
                            // 通知外部监听
                            if (mItemClickListener != null) {
                                // The outer listener is notified before the link opens, so it runs
                                // even if starting the activity fails.
                                mItemClickListener.onItemClick(null, 1,cpid);
                            }

                            // 按链接跳转
                            Intent intent = new Intent();
                            Uri uri = Uri.parse(url);
                            intent.putExtra("intentType", "1");
                            intent.setData(uri);
                            mContext.startActivity(intent);
                            break;
                        case 2:
                            // 交给外部监听处理
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(null, 2,cpid);
                            }

                            break;
                    }
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // A LayoutManager cannot be attached to two RecyclerViews at once, so each bind
            // creates its own.
            holder.recList.setLayoutManager(layoutManager);
            holder.recList.setAdapter(childAdapter);
        }else{
            holder.recList.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // Always three rows, one per group, even when a group is empty; an empty group stays as a
        // row whose nested list has no adapter.
        return 3;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        RecyclerView recList;


        public ItemViewHolder(View view) {
            super(view);
            recList = view.findViewById(R.id.recList);
        }
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnMyItemClickListener listener) {
        // Optional, since every call on it is null-checked, so clicks and claims still work
        // without one.
        this.mItemClickListener = listener;
    }

    // 领取优惠券
    private void getCoupon(int cpId){
        // The IMEI and the app version name go into the request URL, which is built for the
        // Coupon.get method.
        String phoneIme = PhoneUtils.getSingleIMEI(mContext);
        String api_version = AppUtils.getCurrentAppVerName(mContext);
        String url = ApiTerm.getCommonUrl(api_version, phoneIme, "Coupon.get");
        BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only the status and message of the parsed object are used; a body that is not
                // valid JSON makes fromJson throw inside this callback.
                Cancle_aftersale pojo = gson.fromJson(response, Cancle_aftersale.class);
                // Status 200 means the coupon was claimed: a success toast shows and the outer
                // listener gets type 0 with the claimed id, so cpId 42 gives onItemClick(null, 0,
                // 42).
                if (pojo.getStatus() == 200) {

                    ToastUtils.showShortToast(mContext,"领取成功");
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(null, 0,cpId);
                    }
                }else{
                    // Any other status shows the message the server returned.
                    ToastUtils.showShortToast(mContext,pojo.getMessage());
                }

            }

        }, new Response.ErrorListener() {
            // A network failure shows a toast and does not notify the listener.
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(mContext,"领取失败");
            }
        });


        // The session values are read when the request is built and sent as form parameters, with
        // the scheme id converted to a string.
        int user_id = SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id + "");
        params.put("sign", sign);
        params.put("scheme_id", cpId+"");

        baseRequest.setBody(params);
        // The request is only queued here, and the listeners above run later with its result.
        VolleyControl.addRequest(baseRequest);

    }
}
