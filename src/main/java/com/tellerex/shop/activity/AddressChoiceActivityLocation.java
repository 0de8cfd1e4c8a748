/*
 * Lets the user switch location by picking one entry at each of two area levels, both fetched from
 * the "Address.areaList" endpoint. onCreate requests the top level with parent_id 0. A tap on a
 * first-level row sets deep to 1, and toNextAddress requests that row's children by area_id. The
 * response shows them in the same ListView, recolours the two headers and stores the parent's name
 * as name_1 in the shared intent. A second-level tap adds name_2 and returns the intent with
 * result code 66.
 */
package com.tellerex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Address_AreaList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 切换定位地址
 */
public class AddressChoiceActivityLocation extends BaseActivity {

    /**
     * A single ListView shows both levels; each successful response replaces its adapter.
     */
    private ListView listView1;
    Gson gson = new Gson();
    //层级
    private int deep = 0;
    /**
     * Result intent that gets name_1 when the second level loads and name_2 on the final tap.
     */
    Intent intent = new Intent();
    private RelativeLayout ibt_cancle2;

    private TextView textView1;
    private TextView textView2;

    /**
     * listBean1 is also used as a reference: the tap handler compares an adapter's list with it to
     * tell which level a row belongs to.
     */
    private List<Address_AreaList.ResultBean.ListBean> listBean1;
    private List<Address_AreaList.ResultBean.ListBean> listBean2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_switch);
        listView1 = this.findViewById(R.id.list_view1);
        ibt_cancle2 = this.findViewById(R.id.btn_cancle2);
        textView1 = findViewById(R.id.text_1);
        textView2 = findViewById(R.id.text_2);
        // deep is still 0, so 0 is sent as parent_id for the top-level list.
        toNextAddress(0);

        ibt_cancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    /**
     * At deep 0 index is the parent_id itself; at deep 1 it selects the row in listBean1 whose
     * area_id becomes the parent_id.
     */
    private void toNextAddress(int index) {
        Logger.e("deep" + deep);
        Logger.e("下标" + index);
        switch (deep) {
            case 0:
                getMessage(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Logger.e("" + s);
                        Address_AreaList address_areaList = gson.fromJson(s, Address_AreaList.class);
                        // Only status 200 replaces the list; otherwise the previous list stays on
                        // screen.
                        if (address_areaList.getStatus() == 200) {
                            listBean1 = address_areaList.getResult().getList();
                            listView1.setAdapter(new MyAdapter(listBean1, getApplicationContext()));
                            textView1.setTextColor(getResources().getColor(R.color.red_color));
                            textView2.setTextColor(getResources().getColor(R.color.black_color));
                        }
                    }
                }, index);
                break;

            case 1:
                getMessage(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Address_AreaList address_areaList = gson.fromJson(s, Address_AreaList.class);
                        if (address_areaList.getStatus() == 200) {
                            listBean2 = address_areaList.getResult().getList();
                            listView1.setAdapter(new MyAdapter(listBean2, getApplicationContext()));
                            textView2.setTextColor(getResources().getColor(R.color.red_color));
                            textView1.setTextColor(getResources().getColor(R.color.black_color));

                            // Only the parent's name is stored at this level, with no id.
                            intent.putExtra("name_1", listBean1.get(index).getName());
                        }
                    }
                }, listBean1.get(index).getArea_id());
                break;
        }
    }


    /**
     * Builds the URL from the app version name, the device IMEI and the method name, posts
     * parent_id as a form field, and queues the request. The error listener does nothing, so the
     * current list stays on screen.
     */
    private void getMessage(Response.Listener<String> listener, int parent_id) {
        String deviceCode = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(
                AppUtils.getCurrentAppVerName(getApplicationContext()), deviceCode, "Address.areaList");

        BaseRequest request = new BaseRequest(url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        Map<String, String> body = new HashMap<>();
        body.put("parent_id", parent_id + "");
        request.setBody(body);
        VolleyControl.addRequest(request);

    }

    /**
     * Each instance wraps one level's list. The click handler reads listBean1, listBean2 and
     * intent from the activity.
     */
    class MyAdapter extends BaseAdapter {

        private List<Address_AreaList.ResultBean.ListBean> listBean;
        private Context context;

        public MyAdapter(List<Address_AreaList.ResultBean.ListBean> listBean,
                         Context context) {
            this.listBean = listBean;
            this.context = context;

        }

        @Override
        public int getCount() {
            return listBean.size();
        }

        @Override
        public Object getItem(int position) {
            return listBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.moudle_address_choice_add_item, null);
            TextView cityName = relativeLayout.findViewById(R.id.city_name);
            cityName.setText(listBean.get(position).getName());
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deep follows the list that was tapped. A tap on the first list makes it 1 and
                    // loads children; a tap on the second makes it 2 and finishes.
                    deep = listBean == listBean1 ? 1 : 2;
                    if (deep <= 1) {
                        toNextAddress(position);
                    } else {
                        intent.putExtra("name_2", listBean2.get(position).getName());
                        // name_1 was stored when this second-level list loaded, so the result
                        // carries both names.
                        AddressChoiceActivityLocation.this.setResult(66, intent);
                        finish();
                    }
                }
            });
            return relativeLayout;
        }

    }
}
