/*
 * Shows a form for creating or editing a personal or company invoice record and sends it to the
 * server. When the screen is opened with an "inv_id" extra, onCreate calls initDate, which
 * requests "Invoive.info" and fills the form and the default toggle from the reply. The OK button
 * runs checkUpdateData and then toSubmit, which builds an "Invoive.store" request. That request's
 * inv_state (3, 4 or 5) and field set depend on the radio choice and on checkIsZengzhi. The inv_id
 * and isMoren fields are shared by the load and submit paths, and both requests answer
 * asynchronously through Volley listeners.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.tellerex.shop.pojo.Invoive_info;
import com.tellerex.shop.pojo.Invoive_store;
import com.tellerex.shop.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class FapiaoAddActivity extends BaseActivity {


    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sign_1)
    TextView sign1;
    @BindView(R.id.select_geren)
    RadioButton selectGeren;
    @BindView(R.id.select_qiye)
    RadioButton selectQiye;
    @BindView(R.id.type_selet_group)
    RadioGroup typeSeletGroup;
    @BindView(R.id.textView23)
    TextView textView23;
    @BindView(R.id.editText_taitou)
    EditText editTextTaitou;
    @BindView(R.id.textView24)
    TextView textView24;
    @BindView(R.id.editText_shuihao)
    EditText editTextShuihao;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.sign_2)
    TextView sign2;
    @BindView(R.id.editText_yinhang)
    EditText editTextYinhang;
    @BindView(R.id.sign_3)
    TextView sign3;
    @BindView(R.id.editText_yinhang_zhanghu)
    EditText editTextYinhangZhanghu;
    @BindView(R.id.sign_4)
    TextView sign4;
    @BindView(R.id.editText_qiye_dizhi)
    EditText editTextQiyeDizhi;
    @BindView(R.id.sign_5)
    TextView sign5;
    @BindView(R.id.editText_qiye_phone)
    EditText editTextQiyePhone;
    @BindView(R.id.mid_layout)
    RelativeLayout midLayout;
    @BindView(R.id.sign_6)
    TextView sign6;
    @BindView(R.id.default_layout)
    RelativeLayout defaultLayout;
    @BindView(R.id.button_ok)
    Button buttonOk;
    @BindView(R.id.layout_new)
    RelativeLayout layoutNew;
    @BindView(R.id.select_moren)
    ImageView selectMoren;

    /**
     * Empty means a new invoice. It is set only from a non-empty intent extra, and toSubmit sends
     * "inv_id" only when it is non-empty.
     */
    private String inv_id="";//编辑的发票id
    /**
     * Starts true, so a new invoice is sent with default "1" unless the user taps the toggle;
     * initDate overwrites it from the server reply.
     */
    private boolean isMoren = true;//选"默认"

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fapiao_add);
        ButterKnife.bind(this);
        // Checking for null and empty means a missing or blank extra leaves inv_id as "" and skips
        // the load request entirely.
        if(getIntent().getStringExtra("inv_id")!=null&&!getIntent().getStringExtra("inv_id").isEmpty()){
            inv_id=getIntent().getStringExtra("inv_id");
            initDate(getIntent().getStringExtra("inv_id"));
        }
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check covers only the title, plus the tax number for the company type; the
                // tax-number length is checked later inside toSubmit.
                if (checkUpdateData()) {
                    toSubmit();
                }else{
                    ToastUtils.showShortToast(getApplicationContext(),"请填写所有数据.");
                }
            }
        });
        selectMoren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon must stay in step with the flag, because toSubmit reads only isMoren:
                // true shows select_2 and false shows select_1.
                isMoren = !isMoren;
                if (isMoren) {
                    selectMoren.setImageDrawable(getResources().getDrawable(R.mipmap.select_2));
                } else {
                    selectMoren.setImageDrawable(getResources().getDrawable(R.mipmap.select_1));
                }
            }
        });
        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The load request was queued above, but Volley delivers its reply later on the main
        // thread, so the setChecked calls in initDate still reach this listener and update field
        // visibility.
        toSetRadioGropListener();


    }

    /**
     * 给选择发票类型group设置监听
     */
    private void toSetRadioGropListener() {

        typeSeletGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching type hides or shows the views but keeps their text, so values typed
                // while on the company type stay in the fields but are not sent for type 3.
                switch (i) {
                    case R.id.select_geren:
                        textView24.setVisibility(View.GONE);
                        editTextShuihao.setVisibility(View.GONE);
                        midLayout.setVisibility(View.GONE);
                        break;
                    case R.id.select_qiye:
                        midLayout.setVisibility(View.VISIBLE);
                        textView24.setVisibility(View.VISIBLE);
                        editTextShuihao.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    /**
     * 查询是否填写完所有数据
     */
    private boolean checkUpdateData() {
        // Any state other than personal being checked, including neither button checked, is
        // treated as company and requires the tax number.
        if (selectGeren.isChecked()) {
            if (TextUtils.isEmpty(editTextTaitou.getText().toString())) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(editTextTaitou.getText().toString()) || TextUtils.isEmpty(editTextShuihao.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 查询是否填写完所有必填的增值发票数据
     */
    private boolean checkIsZengzhi() {
        // Returns true only for the company type with bank name, account, address and phone all
        // non-empty; it always returns false for personal.
        if (selectGeren.isChecked()) {
            return false;
        } else {
            if (TextUtils.isEmpty(editTextYinhangZhanghu.getText().toString()) || TextUtils.isEmpty(editTextYinhang.getText().toString())||
                    TextUtils.isEmpty(editTextQiyePhone.getText().toString())||TextUtils.isEmpty(editTextQiyeDizhi.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 提交添加数据
     */
    private void toSubmit() {
        // The request URL is built from the app version name, the device IMEI and the API method
        // name.
        final String Imie = PhoneUtils.getSingleIMEI(getApplicationContext());
        String apiurl = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), Imie, "Invoive.store");
        BaseRequest request = new BaseRequest(apiurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Invoive_store option = GsonUtils.getInstance().fromJson(s, Invoive_store.class);
                // Any status other than 200 is treated as a failure, and the server's message is
                // shown as it is.
                if (option.getStatus() != 200) {
                    ToastUtils.showShortToast(getActivity(), option.getMessage());
                } else {
                    ToastUtils.showShortToast(getActivity(), "新增成功");
                    // Hands result code 1 back to the launching activity before closing.
                    setResult(1);
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(getApplicationContext(), "保存失败，请检查网络后重试");
            }
        });

        // When preferences lack these entries, the request is sent with member_id "0" and sign
        // "0000".
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");

        Map<String, String> data= new HashMap<>();
        data.put("member_id", user_id + "");
        data.put("sign", sign);

        // Example: the company type with an 18-character tax number and an empty bank name fails
        // checkIsZengzhi, so it takes the state "4" branch and sends only the title and the tax
        // number.
        if (selectGeren.isChecked()) {
            data.put("inv_state", "3");
            data.put("inv_title", editTextTaitou.getText().toString());
        } else  {
            if(selectQiye.isChecked()&&checkIsZengzhi()){
              // The tax number must be 15 to 20 characters inclusive. A 14- or 21-character value
              // shows a toast and returns before the request is queued, so nothing is sent.
              if(editTextShuihao.getText().toString().length()<15||editTextShuihao.getText().toString().length()>20){
                  ToastUtils.showShortToast(getApplicationContext(),"税号不规范");
                  return;
              }
                data.put("inv_state", "5");
                data.put("inv_title", editTextTaitou.getText().toString());
                data.put("inv_code", editTextShuihao.getText().toString());
                data.put("inv_reg_bname", editTextYinhang.getText().toString());
                data.put("inv_reg_baccount", editTextYinhangZhanghu.getText().toString());
                data.put("inv_reg_addr", editTextQiyeDizhi.getText().toString());
                data.put("inv_reg_phone", editTextQiyePhone.getText().toString());
            }else{
                if(editTextShuihao.getText().toString().length()<15||editTextShuihao.getText().toString().length()>20){
                    ToastUtils.showShortToast(getApplicationContext(),"税号不规范");
                    return;
                }
                data.put("inv_state", "4");
                data.put("inv_code", editTextShuihao.getText().toString());
                data.put("inv_title", editTextTaitou.getText().toString());
            }
        }
        // The server receives the toggle as the strings "1" or "0".
        if (isMoren) {
            data.put("default", "1");
        } else {
            data.put("default", "0");
        }
        // A new invoice carries no inv_id, and an edit carries the id it was loaded with.
        if(!inv_id.isEmpty()){
            data.put("inv_id",inv_id);
        }
        request.setBody(data);

        //将请求加入全局队列中
        VolleyControl.addRequest(request);
    }


    /**
     *  根据inv_id来查询发票信息，初始化界面数据
     * @param inv_id 发票id
     */
    private void  initDate(String inv_id){
        // Uses the same URL scheme as toSubmit, with the method "Invoive.info".
        final String Imie= PhoneUtils.getSingleIMEI(getApplicationContext());
        String apiurl= ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getApplicationContext()), Imie,"Invoive.info");
        // 查询发票信息数据
        BaseRequest request=new BaseRequest(apiurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Invoive_info option= GsonUtils.getInstance().fromJson(s, Invoive_info.class);
                if(option.getStatus()!=200)
                {
                    ToastUtils.showShortToast(getApplicationContext(),option.getMessage());
                }else{
                    // States 4 and 5 both select company and fill every company field. Any other
                    // state value leaves the radio group and the fields untouched.
                    switch (option.getResult().getInv_state()){
                        case "3":
                            selectGeren.setChecked(true);
                            editTextTaitou.setText(option.getResult().getInv_title());
                            break;
                        case "4":
                        case "5":
                            selectQiye.setChecked(true);
                            editTextTaitou.setText(option.getResult().getInv_title());
                            editTextShuihao.setText(option.getResult().getInv_code());
                            editTextYinhang.setText(option.getResult().getInv_reg_bname());
                            editTextYinhangZhanghu.setText(option.getResult().getInv_reg_baccount());
                            editTextQiyeDizhi.setText(option.getResult().getInv_reg_addr());
                            editTextQiyePhone.setText(option.getResult().getInv_reg_phone());
                            break;
                    }

                    // Only the value 1 turns the default on; any other value turns it off, and the
                    // icon is set to match.
                    if(option.getResult().getDefaultX()==1){
                        isMoren=true;
                        selectMoren.setImageDrawable(getResources().getDrawable(R.mipmap.select_2));
                    }else{
                        isMoren=false;
                        selectMoren.setImageDrawable(getResources().getDrawable(R.mipmap.select_1));
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShortToast(getApplicationContext(), "发票信息加载失败，请检查网络后重试");
            }
        });

        int user_id= SharedPreferencesUtils.getPreferences(getApplicationContext(),"user").getInt("user_id",0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(),"user").getString("sign","0000");
        Map<String,String> data= new HashMap<>();
        // The user is sent under the key "user_id" here, while toSubmit sends the same value as
        // "member_id".
        data.put("user_id",user_id+"");
        data.put("sign",sign);
        data.put("inv_id",inv_id);
        request.setBody(data);

        //将请求加入全局队列中
        VolleyControl.addRequest(request);

    }
}
