/*
 * Lists the signed-in user's saved delivery addresses and lets the user add, edit, delete, choose,
 * or toggle the default address. initView posts user_id and sign to the "Address.listing"
 * endpoint, parses the reply into Address_list and binds the rows to MyAdapter. Row actions lead
 * to toEditView, toDeleteAddress, setDefaultAddress, or a direct pick that posts an Event 104
 * carrying the address as JSON. The activity and the adapter share list, and selectPosition,
 * address_id and isEdit decide which address is reported back. EditAddActivity is opened with
 * request code 2, and a result code of 2 reloads the list.
 */
package com.tellerex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.pojo.Address_list;
import com.tellerex.shop.pojo.ViewHistoryClean;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址列表界面
 */
public class AddressActivity extends BaseActivity {

    private ListView listview;
    private MyAdapter adapter;
    private Button do_button;
    private int edit_index;
    private RelativeLayout ibt_cancle;
    /**
     * Rows from the latest listing reply. initView hands this same object to MyAdapter, so
     * removals made here show in the adapter after notifyDataSetChanged.
     */
    private List<Address_list.ResultBean.ListBean> list;
    private Address_list address_list;
    private Gson gson = new Gson();
    /**
     * True when the launching intent carries any non-null "type" extra. In that case tapping a row
     * does not pick it.
     */
    private boolean noClickListener = false;
    /**
     * Id of the address the caller passed in, may be null. Delete and edit compare it with row ids
     * to find the caller's current address.
     */
    private String address_id = null;
    RelativeLayout quick_link;
    /**
     * Index into list of the address to report back, or -1 when none is chosen. Cancel, the back
     * key and the reload after an edit read it.
     */
    int selectPosition = -1;
    /**
     * Set once the caller's current address is opened for editing. Each later reload then posts
     * the refreshed entry at selectPosition.
     */
    boolean isEdit = false;
    private ImageView imgNoData;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        listview = findViewById(R.id.layout_listview);
        do_button = findViewById(R.id.ibt_do);
        ibt_cancle = findViewById(R.id.btn_cancle2);
        quick_link = findViewById(R.id.quick_link);
        imgNoData = findViewById(R.id.imgNoData);
        // Any value works here; only whether the "type" extra exists is checked.
        if (getIntent().getStringExtra("type") != null) {
            noClickListener = true;
        }
        address_id = getIntent().getStringExtra("address_id");
        initView();

        // Opens EditAddActivity without "edit_data" to add a new address. It uses request code 2,
        // which onActivityResult checks before reloading.
        do_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, EditAddActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        ibt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a selection, the chosen address goes out as Event 104 before the screen
                // closes. With -1, the screen closes without posting anything.
                if (selectPosition != -1) {
                    String address_data = gson.toJson(list.get(selectPosition));
                    EventBus.getDefault().post(new Event(104, address_data));
                }

                finish();
            }
        });
    }

    private void initView() {
        // Every request URL is built from the app version name, the device id and the endpoint
        // name.
        String device_id = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), device_id, "Address.listing");
        BaseRequest br = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The reply is parsed before its status is read. Status 200 binds rows, 403 leaves
                // the screen, and any other status only shows a toast.
                address_list = gson.fromJson(response, Address_list.class);
                if (address_list.getStatus() == 200) {
                    list = address_list.getResult().getList();
                    // A null or empty list shows the no-data image and clears the previous rows.
                    if (null != list && list.size() > 0) {
                        imgNoData.setVisibility(View.GONE);
                        adapter = new MyAdapter(list, getApplicationContext());
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        listview.setAdapter(null);
                        imgNoData.setVisibility(View.VISIBLE);
                    }

                    // After the caller's address has been edited and reloaded, its new copy is
                    // posted again so the receiver sees the edited fields. The bounds check covers
                    // a reload that returns fewer rows than before.
                    if (isEdit) {
                        if (selectPosition != -1 && null != list && selectPosition < list.size()) {
                            String address_data = gson.toJson(list.get(selectPosition));
                            EventBus.getDefault().post(new Event(104, address_data));
                        }
                    }

                } else if (address_list.getStatus() == 403) {
                    // A 403 reply shows the server's message, opens MainActivity on "mainFragment"
                    // and closes this screen.
                    ToastUtils.showShortToast(getApplicationContext(), address_list.getMessage());
                    Intent mainIntent = new Intent(AddressActivity.this, MainActivity.class);
                    mainIntent.putExtra("toFragment", "mainFragment");
                    startActivity(mainIntent);
                    finish();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "获取地址失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse-level Volley error closes the screen without a message.
                finish();
            }
        });
        // When preferences have no values, user_id falls back to 0 and sign to "0000". Both are
        // sent in the form body with every request in this class.
        int uid = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id",
                0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", uid + "");
        params.put("sign", sign);
        br.setBody(params);
        VolleyControl.addRequest(br);
    }

    /**
     * Builds one row per address. Each button in a row acts on the position captured when the row
     * was built.
     */
    class MyAdapter extends BaseAdapter {

        private List<Address_list.ResultBean.ListBean> list;
        private Context context;

        public MyAdapter(List<Address_list.ResultBean.ListBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; no caller here uses row ids.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on each call and convertView is ignored. This way no listener
            // from a recycled row can point at an old position.
            final RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.moudle_address_item, null);
            TextView text_name = layout.findViewById(R.id.text_name);
            TextView phone_number = layout.findViewById(R.id.phone_number);
            TextView text_add = layout.findViewById(R.id.text_add);
            final ImageView img_allselect = layout.findViewById(R.id.img_allselect);
            final TextView text_moren = layout.findViewById(R.id.text_moren);
            RelativeLayout btn_edit = layout.findViewById(R.id.btn_edit);
            RelativeLayout btn_delete = layout.findViewById(R.id.btn_delete);
            RelativeLayout click_layout = layout.findViewById(R.id.click_layout);
            text_name.setText(list.get(position).getName());
            phone_number.setText(list.get(position).getMobile());
            // Joins the address parts, each followed by a space. For example, province "P", city
            // "C", area "A" and address "X" show as "P C A X ".
            StringBuilder sb = new StringBuilder();
            sb.append(list.get(position).getProvince() + " ").append(list.get(position).getCity() + " ").append(list.get(position)
                    .getArea() + " ").append(list.get(position).getAddress() + " ");
            text_add.setText(sb);


            // is_default 1 shows the select_2 icon, and any other value shows select_1.
            if (list.get(position).getIs_default() == 1) {
                img_allselect.setImageDrawable(context.getDrawable(R.mipmap.select_2));
            } else {
                img_allselect.setImageDrawable(context.getDrawable(R.mipmap.select_1));
            }
            btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // edit_index records the row being edited before the editor opens.
                    edit_index = position;
                    toEditView(position);
                }
            });
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Asks for confirmation first; toDeleteAddress runs only on the positive
                    // button.
                    new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("确定删除地址").setNegativeButton("取消", null)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toDeleteAddress(position);
                                }
                            }).show();
                }
            });
            img_allselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the current default clears only that row. Tapping another row clears
                    // every row first and then marks that one, so at most one row is flagged
                    // locally.
                    if (list.get(position).getIs_default() == 1) {
                        list.get(position).setIs_default(0);
                        // The local flag changes before the request is sent. If the request fails
                        // or the server rejects it, setDefaultAddress reloads the list.
                        setDefaultAddress(list.get(position), false);
                    } else {

                        for (Address_list.ResultBean.ListBean address : list) {
                            address.setIs_default(0);
                        }

                        list.get(position).setIs_default(1);
                        setDefaultAddress(list.get(position), true);
                    }
                    // The icons are redrawn at once from the local flags, without waiting for the
                    // server reply.
                    notifyDataSetChanged();
                }
            });
            // The "default" label toggles the flag the same way as the icon.
            text_moren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (list.get(position).getIs_default() == 1) {
                        list.get(position).setIs_default(0);
                        setDefaultAddress(list.get(position), false);


                    } else {

                        for (Address_list.ResultBean.ListBean address : list) {
                            address.setIs_default(0);
                        }

                        list.get(position).setIs_default(1);
                        setDefaultAddress(list.get(position), true);
                    }
                    notifyDataSetChanged();
                }
            });


            // Row picking is wired only when no "type" extra was given. A pick saves
            // selectPosition, posts the address as Event 104 and closes the screen.
            if (!noClickListener) {
                click_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPosition = position;
                        String address_data = gson.toJson(list.get(selectPosition));
                        EventBus.getDefault().post(new Event(104, address_data));
                        finish();
                    }
                });
            }
            return layout;
        }
    }

    /**
     * position is the row index captured when the dialog was built. The request body reads the
     * address id from list at that index.
     */
    private void toDeleteAddress(final int position) {
        String device_id = PhoneUtils.getSingleIMEI(getApplicationContext());
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), device_id, "Address.remove");
        BaseRequest br = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ViewHistoryClean viewHistoryClean = gson.fromJson(response, ViewHistoryClean.class);
                if (viewHistoryClean.getStatus() == 200) {
                    ToastUtils.showShortToast(getApplicationContext(), "删除成功");

                    // When the caller's current address is deleted, Event 103 is posted. This must
                    // run before list.remove, because it reads the row at position.
                    if (AndroidUtils.isNotEmpty(address_id)) {
                        if (address_id.equals(list.get(position).getAddress_id())) {
                            EventBus.getDefault().post(new Event(103));
                        }
                    }

                    // Removing from the shared list also removes the row from the adapter.
                    list.remove(position);
                    // Keeps selectPosition pointing at the same address. With selectPosition 3,
                    // deleting row 1 gives 2, deleting row 3 gives -1, and deleting row 5 leaves
                    // 3.
                    if (position == selectPosition) {
                        selectPosition = -1;
                    } else if (position < selectPosition) {
                        selectPosition--;
                    }
                    // adapter exists here because a delete can only start from a row it built.
                    adapter.notifyDataSetChanged();
                    // Deleting the last address brings back the no-data image.
                    if (list.size() == 0) {
                        imgNoData.setVisibility(View.VISIBLE);
                    } else {
                        imgNoData.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "删除失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As with listing, a Volley error closes the screen.
                finish();
            }
        });
        int uid = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id",
                0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", uid + "");
        params.put("sign", sign);
        params.put("address_id", list.get(position).getAddress_id());
        br.setBody(params);
        VolleyControl.addRequest(br);
    }

    /**
     * Sends is_default "1" when isDefault is true and "0" when false. A rejected or failed request
     * reloads the list from the server.
     */
    private void setDefaultAddress(Address_list.ResultBean.ListBean listBean, boolean isDefault) {
        String device_id = PhoneUtils.getSingleIMEI(getApplicationContext());
        // The "" + prefix turns the version name into a string before the URL is built.
        String url = ApiTerm.getCommonUrl("" + AppUtils.getCurrentAppVerName(getApplicationContext()), device_id, "Address.setDefault");
        BaseRequest br = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ViewHistoryClean result = gson.fromJson(response, ViewHistoryClean.class);
                // A null parse result counts as a failure too. The reload then undoes the local
                // flag change made by the click handler.
                if (result == null || result.getStatus() != 200) {
                    ToastUtils.showShortToast(getApplicationContext(), "设置默认地址失败");
                    initView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(getApplicationContext(), "设置默认地址失败");
                initView();
            }
        });
        // The body carries user_id, sign, address_id and is_default.
        Map<String, String> maps = new HashMap();
        int uid = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id",
                0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");

        maps.put("user_id", uid + "");
        maps.put("sign", sign);
        maps.put("address_id", listBean.getAddress_id());
        if (isDefault == true) {
            maps.put("is_default", "1");
        } else if (isDefault == false) {
            maps.put("is_default", "0");
        }
        br.setBody(maps);
        VolleyControl.addRequest(br);

    }

    /**
     * The back key acts like the cancel button and reports the selection before finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (selectPosition != -1) {
                String address_data = gson.toJson(list.get(selectPosition));
                EventBus.getDefault().post(new Event(104, address_data));
            }

            finish();
            return true;
        }
        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Marks an edit of the caller's current address so the next reload posts the updated copy.
     */
    private void toEditView(int position) {

        if (AndroidUtils.isNotEmpty(address_id)) {
            if (address_id.equals(list.get(position).getAddress_id())) {
                isEdit = true;
                selectPosition = position;
            }
        }

        Intent intent = new Intent(AddressActivity.this, EditAddActivity.class);
        // The row goes to the editor as JSON under "edit_data". Adding a new address sends no such
        // extra.
        intent.putExtra("edit_data", gson.toJson(list.get(position)));
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the editor returns result code 2 for request 2. Any other result, such
        // as a cancelled edit, leaves the list unchanged.
        if (requestCode == 2 && resultCode == 2) {
            initView();
        }
    }
}
