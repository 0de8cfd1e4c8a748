/*
 * Lets the user pick an address by drilling down through up to three levels of areas (province,
 * city, area). Each level is fetched from the "Address.areaList" endpoint, using the parent's
 * area_id. onCreate loads level 0; each row tap in MyAdapter raises deep and calls toNextAddress,
 * whose listener swaps the adapter, highlights the matching header and stores the tapped parent's
 * name and id in the shared result intent. deep and requesting are shared by the tap handler, the
 * listeners and the error path: requesting blocks taps while a request is in flight, and failures
 * step deep back. A third-level tap, or any first-level tap when the "from" extra is set, ends the
 * activity with a result.
 */
package com.tellerex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.tellerex.shop.event.Event;
import com.tellerex.shop.pojo.Address_AreaList;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//添加地址
public class AddressChoiceActivity extends BaseActivity {

    /**
     * One ListView serves every level; each successful response replaces its adapter.
     */
    private ListView listView1;
    Gson gson = new Gson();
    //层级
    private int deep = 0;
    /**
     * True from getMessage until the response or error listener runs; the tap handler ignores taps
     * while it is set.
     */
    private boolean requesting;
    /**
     * Result intent that builds up name_1/id_1, name_2/id_2 and name_3/id_3 as the user goes
     * deeper, and is returned by setResult.
     */
    Intent intent = new Intent();
    private RelativeLayout ibt_cancle2;

    /**
     * Header labels for the three levels; the one for the level on screen is coloured red and the
     * others black.
     */
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;

    /**
     * Names chosen at each level, joined into the text of the event posted on the final pick.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Each level's list is kept so that after moving deeper the tapped parent's name and id can
     * still be read by index.
     */
    private List<Address_AreaList.ResultBean.ListBean> listBean1;
    private List<Address_AreaList.ResultBean.ListBean> listBean2;
    private List<Address_AreaList.ResultBean.ListBean> listBean3;

    /**
     * Intent extra key; when its value is non-empty, only a first-level entry is picked and the
     * activity returns at once.
     */
    public static final String KEY = "from";
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_arealist);
        listView1 = this.findViewById(R.id.list_view1);
        ibt_cancle2 = this.findViewById(R.id.btn_cancle2);
        textView1 = findViewById(R.id.text_1);
        textView2 = findViewById(R.id.text_2);
        textView3 = findViewById(R.id.text_3);
        // May be null; the tap handler uses TextUtils.isEmpty, which treats null and "" alike.
        from = getIntent().getStringExtra(KEY);
        // Called before the first request, because getMessage shows loadingDialog.
        getLoadingDialog();
        // deep is 0 here, so index 0 itself is sent as parent_id for the top-level list.
        toNextAddress(0);

        ibt_cancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    /**
     * The switch on deep picks the level to load, and index is the row tapped in the previous
     * level. At deep 0 index is the parent_id; at deep 1 and 2 the parent_id is the area_id of
     * listBean1 or listBean2 at index. For example, tapping row 3 of the province list makes deep
     * 1 and requests listBean1.get(3).getArea_id().
     */
    private void toNextAddress(int index) {
        switch (deep) {
            case 0:
                getMessage(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Logger.e("" + s);
                        loadingDialog.dismiss();
                        requesting = false;
                        Address_AreaList address_areaList = gson.fromJson(s, Address_AreaList.class);
                        // Only status 200 replaces the list; at level 0 there is no else branch,
                        // because deep is already 0.
                        if (address_areaList.getStatus() == 200) {
                            listBean1 = address_areaList.getResult().getList();
                            listView1.setAdapter(new MyAdapter(listBean1, getApplicationContext()));
                            textView1.setTextColor(getResources().getColor(R.color.red_color));
                            textView2.setTextColor(getResources().getColor(R.color.black_color));
                            textView3.setTextColor(getResources().getColor(R.color.black_color));
                        }
                    }
                }, index);
                break;

            case 1:
                getMessage(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        loadingDialog.dismiss();
                        Address_AreaList address_areaList = gson.fromJson(s, Address_AreaList.class);
                        if (address_areaList.getStatus() == 200) {
                            listBean2 = address_areaList.getResult().getList();
                            listView1.setAdapter(new MyAdapter(listBean2, getApplicationContext()));
                            textView2.setTextColor(getResources().getColor(R.color.red_color));
                            textView3.setTextColor(getResources().getColor(R.color.black_color));
                            textView1.setTextColor(getResources().getColor(R.color.black_color));

                            // The parent's name and id are stored only after its children arrive,
                            // so a failed load leaves the intent unchanged; the id is stored as a
                            // string.
                            intent.putExtra("name_1", listBean1.get(index).getName());
                            intent.putExtra("id_1", listBean1.get(index).getArea_id() + "");
                            province = listBean1.get(index).getName();
                        } else {
                            // Undoes the deep++ from the tap, so the next tap reloads this level
                            // from the list still on screen.
                            deep--;
                        }
                        // Cleared only after deep is settled, so a new tap sees the right level.
                        requesting = false;
                    }
                }, listBean1.get(index).getArea_id());
                break;
            case 2:
                getMessage(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        loadingDialog.dismiss();
                        Address_AreaList address_areaList = gson.fromJson(s, Address_AreaList.class);
                        if (address_areaList.getStatus() == 200) {
                            listBean3 = address_areaList.getResult().getList();
                            listView1.setAdapter(new MyAdapter(listBean3, getApplicationContext()));
                            textView3.setTextColor(getResources().getColor(R.color.red_color));
                            textView2.setTextColor(getResources().getColor(R.color.black_color));
                            textView1.setTextColor(getResources().getColor(R.color.black_color));

                            intent.putExtra("name_2", listBean2.get(index).getName());
                            intent.putExtra("id_2", listBean2.get(index).getArea_id() + "");
                            city = listBean2.get(index).getName();
                        } else {
                            deep--;
                        }
                        requesting = false;
                    }
                }, listBean2.get(index).getArea_id());
                break;
        }
    }



    /**
     * Shows the dialog and sets requesting, then builds the URL from the app version name, the
     * device IMEI and "Address.areaList". It posts parent_id as a form field and queues the
     * request. Success goes to the caller's listener; errors are handled here.
     */
    private void getMessage(Response.Listener<String> listener, int parent_id) {

        loadingDialog.show();
        requesting = true;
        String deviceCode = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(
                AppUtils.getCurrentAppVerName(getApplicationContext()), deviceCode, "Address.areaList");

        BaseRequest request = new BaseRequest(url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                requesting = false;
                // Undoes the tap's deep++ so the user stays on the level shown; the guard keeps
                // deep from going below 0 when the initial load fails.
                if (deep > 0) {
                    deep--;
                }
            }
        });
        Map<String, String> body = new HashMap<>();
        body.put("parent_id", parent_id + "");
        request.setBody(body);
        VolleyControl.addRequest(request);

    }

    /**
     * Shows one row per area entry. Its click handler reads and changes the activity's deep,
     * requesting and intent.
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
                    // Registration mode: the pick always comes from listBean1 and returns result
                    // code 6 without going deeper.
                    if (!TextUtils.isEmpty(from)) {
                        intent.putExtra("registerName", listBean1.get(position).getName());
                        intent.putExtra("registerId", listBean1.get(position).getArea_id() + "");
                        AddressChoiceActivity.this.setResult(6, intent);
                        finish();
                    } else {
                        // Without this guard, two quick taps would raise deep twice for one
                        // pending load.
                        if (requesting) {
                            return;
                        }
                        // deep is raised before the request, and failures lower it again. At the
                        // city list deep is 1, so a tap makes it 2 and loads areas; at the area
                        // list a tap makes it 3 and finishes.
                        deep++;
                        if (deep <= 2) {
                            toNextAddress(position);
                        } else {
                            intent.putExtra("name_3", listBean3.get(position).getName());
                            intent.putExtra("id_3", listBean3.get(position).getArea_id() + "");
                            area = listBean3.get(position).getName();
                            // Posts an Event with code 10089 whose text is province, city and area
                            // joined with no separator.
                            EventBus.getDefault().post(new Event(10089, province + city + area));
                            // Result code 3 carries all three name/id pairs.
                            AddressChoiceActivity.this.setResult(3, intent);
                            finish();
                        }
                    }
                }
            });
            return relativeLayout;
        }

    }
}
