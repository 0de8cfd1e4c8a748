/*
 * Screen for choosing one of three modes (BUKAI, DIANZI, ZENGZHI) and filling in the matching
 * panel of fields. onCreate binds every view and listener, then initView reads the launching
 * Intent's "type" string and prefill extras to pick the starting mode and panel. onClick changes
 * the mode and the GEREN/GONGSI sub-choice, keeping the shared fields type, dianZiType and
 * gongsiSelected in step with what is shown. The ibt_do button validates through checkAllData,
 * builds a result Intent using the same extra keys initView reads, and sendMessage hands it back
 * and closes the screen.
 */
package com.tellerex.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.lib_common.utils.StringUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;

@Deprecated
public class FapiaoActivity extends BaseActivity implements View.OnClickListener{

    private EditText geren_name;
    private EditText gongsi_name;
    /**
     * Kept from getIntent() in onCreate so that initView can read the prefill extras.
     */
    Intent intent;

    private Button ibt_do;
    private RelativeLayout btn_cancle2;
    private ImageView fapiao_geren;
    private ImageView fapiao_gongsi;
    private LinearLayout layout_dianzifapiao;
    private ScrollView layout_zengzhifapiao;
    private RelativeLayout layout_nothing;
    private EditText gongsi_shibiehao;
    private EditText danweimingchen;
    private EditText nashuirenshibiehao;
    private EditText zhucedizhi;
    private EditText zhucedianhua;
    private EditText kaihuyinhang;
    private EditText yinhangzhanghao;
    private EditText shoupiaorenxingming;
    private EditText shoupiaorenshoujihao;
    private EditText shoupiaorendizhi;

    /**
     * Current mode, BUKAI until initView or a mode button changes it; the ibt_do branch of onClick
     * switches on it to decide what to validate and return.
     */
    FapiaoType type = FapiaoType.BUKAI;
    /**
     * Read only by checkAllData for DIANZI, where GONGSI requires both a name and an identifier
     * and GEREN only a name.
     */
    DianZiType dianZiType = DianZiType.GEREN;
    /**
     * Decides whether the ibt_do DIANZI branch returns the company fields and checks the
     * identifier's first character; every place in this class that sets it also sets dianZiType to
     * the matching value.
     */
    private boolean gongsiSelected;
    private TextView ibt_bukaifapiao;
    private TextView ibt_dianzifapiao;
    private TextView ibt_zengzhifapiao;


    /**
     * Each constant pairs with one literal "type" string, which initView matches on and the ibt_do
     * branch writes back.
     */
    enum FapiaoType{
        BUKAI,DIANZI,ZENGZHI
    }

    enum DianZiType{
        GEREN,GONGSI
        
    }
    /**
     * Every view must be bound and intent assigned before initView runs, because initView writes
     * into these views straight from the extras.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fapiao);
        ibt_bukaifapiao = findViewById(R.id.ibt_bukaifapiao);
        ibt_dianzifapiao = findViewById(R.id.ibt_dianzifapiao);
        ibt_zengzhifapiao = findViewById(R.id.ibt_zengzhifapiao);

        layout_nothing = findViewById(R.id.layout_nothing);
        layout_dianzifapiao = findViewById(R.id.layout_dianzi);
        layout_zengzhifapiao = findViewById(R.id.layout_zengzhi);

        fapiao_gongsi = findViewById(R.id.fapiao_gongsi);
        fapiao_geren = findViewById(R.id.fapiao_geren);


        gongsi_shibiehao = findViewById(R.id.gongsi_shibiehao);

        ibt_do = findViewById(R.id.ibt_do);
        gongsi_name = findViewById(R.id.gongsi_name);
        geren_name = findViewById(R.id.geren_name);
        btn_cancle2 = findViewById(R.id.btn_cancle2);
        danweimingchen = findViewById(R.id.danweimingchen);
        nashuirenshibiehao = findViewById(R.id.nashuirenshibiehao);
        zhucedizhi = findViewById(R.id.zhucedizhi);
        zhucedianhua = findViewById(R.id.zhucedianhua);
        kaihuyinhang = findViewById(R.id.kaihuyinhang);
        yinhangzhanghao = findViewById(R.id.yinhangzhanghao);
        shoupiaorenxingming = findViewById(R.id.shoupiaorenxingming);
        shoupiaorenshoujihao = findViewById(R.id.shoupiaorenshoujihao);
        shoupiaorendizhi = findViewById(R.id.shoupiaorendizhi);

        ibt_zengzhifapiao.setOnClickListener(this);
        ibt_dianzifapiao.setOnClickListener(this);
        ibt_bukaifapiao.setOnClickListener(this);
        fapiao_gongsi.setOnClickListener(this);
        fapiao_geren.setOnClickListener(this);
        ibt_do.setOnClickListener(this);
        btn_cancle2.setOnClickListener(this);


        intent = getIntent();
        initView();



    }

    /**
     * Requires a "type" extra, because it is dereferenced directly. A value matching none of the
     * three cases leaves the defaults (BUKAI, GEREN) and the layout's own initial visibility
     * unchanged. Per branch it also dereferences "code", "title" and "register_address" directly,
     * so the caller must supply them.
     */
    private void initView() {

        String  fapiao = intent.getStringExtra("type");
        if(!fapiao.isEmpty()){
            switch (fapiao){
                // Styles the three mode buttons and panels exactly as the DIANZI branch of onClick
                // does, then chooses company or personal from the "code" extra.
                case "电子普通发票":
                    type = FapiaoType.DIANZI;
                    ibt_dianzifapiao.setBackgroundResource(R.drawable.textview_border_select);
                    ibt_bukaifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
                    ibt_zengzhifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
                    ibt_dianzifapiao.setTextColor(getResources().getColor(R.color.red_color));
                    ibt_bukaifapiao.setTextColor(getResources().getColor(R.color.black_color));
                    ibt_zengzhifapiao.setTextColor(getResources().getColor(R.color.black_color));
                    layout_dianzifapiao.setVisibility(View.VISIBLE);
                    layout_nothing.setVisibility(View.GONE);
                    layout_zengzhifapiao.setVisibility(View.GONE);
                    // Only spaces are removed before the check, so a code of "  " counts as empty
                    // and selects GEREN. This matches the ibt_do branch, which sends "" as the
                    // code for a personal choice.
                    if(!intent.getStringExtra("code").replaceAll(" ","").isEmpty()){
                        dianZiType = DianZiType.GONGSI;
                        gongsi_name.setText(intent.getStringExtra("title"));
                        gongsi_shibiehao.setText(intent.getStringExtra("code"));
                        gongsi_shibiehao.setVisibility(View.VISIBLE);
                        gongsi_name.setVisibility(View.VISIBLE);
                        geren_name.setVisibility(View.GONE);
                        // select_2 marks the chosen option and select_1 the other one, the same
                        // pairing onClick uses.
                        fapiao_gongsi.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
                        fapiao_geren.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
                        gongsiSelected = true;
                    }else{
                        dianZiType = DianZiType.GEREN;
                        gongsi_shibiehao.setVisibility(View.GONE);
                        gongsi_name.setVisibility(View.GONE);
                        geren_name.setVisibility(View.VISIBLE);
                        geren_name.setText(intent.getStringExtra("title"));
                        fapiao_gongsi.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
                        fapiao_geren.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
                        gongsiSelected = false;
                    }
                    break;
                // Fills all nine panel fields from the same keys that the ibt_do branch writes for
                // ZENGZHI.
                case "增值税专用发票":
                    type = FapiaoType.ZENGZHI;
                    ibt_zengzhifapiao.setBackgroundResource(R.drawable.textview_border_select);
                    ibt_dianzifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
                    ibt_bukaifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
                    layout_zengzhifapiao.setVisibility(View.VISIBLE);
                    layout_nothing.setVisibility(View.GONE);
                    ibt_zengzhifapiao.setTextColor(getResources().getColor(R.color.red_color));
                    ibt_bukaifapiao.setTextColor(getResources().getColor(R.color.black_color));
                    ibt_dianzifapiao.setTextColor(getResources().getColor(R.color.black_color));
                    layout_dianzifapiao.setVisibility(View.GONE);
                    danweimingchen.setText(intent.getStringExtra("title"));
                    nashuirenshibiehao.setText(intent.getStringExtra("code"));
                    zhucedizhi.setText(intent.getStringExtra("register_address"));
                    zhucedianhua.setText(intent.getStringExtra("register_phone"));
                    kaihuyinhang.setText(intent.getStringExtra("register_bank"));
                    yinhangzhanghao.setText(intent.getStringExtra("register_bank_account"));
                    shoupiaorenxingming.setText(intent.getStringExtra("receiver_name"));
                    shoupiaorenshoujihao.setText(intent.getStringExtra("receiver_phone"));
                    shoupiaorendizhi.setText(intent.getStringExtra("receiver_address"));
                    break;
                // Even when no invoice was chosen, earlier data is prefilled into the hidden
                // panels, so switching mode later shows it again.
                case "不用发票":
                    type = FapiaoType.BUKAI;
                    ibt_bukaifapiao.setBackgroundResource(R.drawable.textview_border_select);
                    ibt_dianzifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
                    ibt_zengzhifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
                    ibt_bukaifapiao.setTextColor(getResources().getColor(R.color.red_color));
                    ibt_dianzifapiao.setTextColor(getResources().getColor(R.color.black_color));
                    ibt_zengzhifapiao.setTextColor(getResources().getColor(R.color.black_color));
                    layout_nothing.setVisibility(View.VISIBLE);
                    layout_dianzifapiao.setVisibility(View.GONE);
                    layout_zengzhifapiao.setVisibility(View.GONE);

                    // Traced by blank-ness (spaces removed): if title, code and register_address
                    // are all non-blank, the ZENGZHI fields are filled. If title and code are
                    // non-blank but register_address is blank, the company DIANZI fields are
                    // filled and GONGSI is selected. If title is non-blank and code is blank, the
                    // personal name is filled. If title is blank, nothing is prefilled.
                    if(!intent.getStringExtra("title").replaceAll(" ","").isEmpty()) {
                        if(!intent.getStringExtra("code").replaceAll(" ","").isEmpty()){
                            if(!intent.getStringExtra("register_address").replaceAll(" ","").isEmpty()){
                                danweimingchen.setText(intent.getStringExtra("title"));
                                nashuirenshibiehao.setText(intent.getStringExtra("code"));
                                zhucedizhi.setText(intent.getStringExtra("register_address"));
                                zhucedianhua.setText(intent.getStringExtra("register_phone"));
                                kaihuyinhang.setText(intent.getStringExtra("register_bank"));
                                yinhangzhanghao.setText(intent.getStringExtra("register_bank_account"));
                                shoupiaorenxingming.setText(intent.getStringExtra("receiver_name"));
                                shoupiaorenshoujihao.setText(intent.getStringExtra("receiver_phone"));
                                shoupiaorendizhi.setText(intent.getStringExtra("receiver_address"));

                            }else{
//                                选中公司
                                dianZiType = DianZiType.GONGSI;
                                fapiao_gongsi.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
                                fapiao_geren.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
                                gongsiSelected = true;
                                gongsi_name.setText(intent.getStringExtra("title"));
                                gongsi_shibiehao.setText(intent.getStringExtra("code"));
                                gongsi_shibiehao.setVisibility(View.VISIBLE);
                                gongsi_name.setVisibility(View.VISIBLE);
                                geren_name.setVisibility(View.GONE);
                            }
                        }else{
//                            选择个人
                            dianZiType = DianZiType.GEREN;
                            fapiao_gongsi.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
                            fapiao_geren.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
                            gongsiSelected = false;
                            geren_name.setText(intent.getStringExtra("title"));
                            gongsi_shibiehao.setVisibility(View.GONE);
                            gongsi_name.setVisibility(View.GONE);
                            geren_name.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Dispatches by comparing the clicked view's identity against the bound fields, so each
     * listener set in onCreate needs a matching branch here.
     */
    @Override
    public void onClick(View view) {
        // The three mode branches only restyle the buttons and swap panels; text typed into a
        // hidden panel stays and is used if that mode is confirmed later.
        if(ibt_bukaifapiao == view){
            type = FapiaoType.BUKAI;
            ibt_bukaifapiao.setBackgroundResource(R.drawable.textview_border_select);
            ibt_dianzifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
            ibt_zengzhifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
            ibt_bukaifapiao.setTextColor(getResources().getColor(R.color.red_color));
            ibt_dianzifapiao.setTextColor(getResources().getColor(R.color.black_color));
            ibt_zengzhifapiao.setTextColor(getResources().getColor(R.color.black_color));
            layout_nothing.setVisibility(View.VISIBLE);
            layout_dianzifapiao.setVisibility(View.GONE);
            layout_zengzhifapiao.setVisibility(View.GONE);
        }else if(ibt_dianzifapiao == view) {
            type = FapiaoType.DIANZI;
            ibt_dianzifapiao.setBackgroundResource(R.drawable.textview_border_select);
            ibt_bukaifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
            ibt_zengzhifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
            ibt_dianzifapiao.setTextColor(getResources().getColor(R.color.red_color));
            ibt_bukaifapiao.setTextColor(getResources().getColor(R.color.black_color));
            ibt_zengzhifapiao.setTextColor(getResources().getColor(R.color.black_color));
            layout_dianzifapiao.setVisibility(View.VISIBLE);
            layout_nothing.setVisibility(View.GONE);
            layout_zengzhifapiao.setVisibility(View.GONE);
        }else if(ibt_zengzhifapiao == view){
            type = FapiaoType.ZENGZHI;
            ibt_zengzhifapiao.setBackgroundResource(R.drawable.textview_border_select);
            ibt_dianzifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
            ibt_bukaifapiao.setBackgroundResource(R.drawable.textview_border_unselect);
            layout_zengzhifapiao.setVisibility(View.VISIBLE);
            layout_nothing.setVisibility(View.GONE);
            ibt_zengzhifapiao.setTextColor(getResources().getColor(R.color.red_color));
            ibt_bukaifapiao.setTextColor(getResources().getColor(R.color.black_color));
            ibt_dianzifapiao.setTextColor(getResources().getColor(R.color.black_color));
            layout_dianzifapiao.setVisibility(View.GONE);

        }else if(fapiao_gongsi == view){
            gongsiSelected = true;
            fapiao_gongsi.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
            fapiao_geren.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
            gongsi_shibiehao.setVisibility(View.VISIBLE);
            gongsi_name.setVisibility(View.VISIBLE);
            geren_name.setVisibility(View.GONE);
            dianZiType = DianZiType.GONGSI;
        }else if(fapiao_geren == view){
            dianZiType = DianZiType.GEREN;
            gongsiSelected = false;
            fapiao_geren.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_2));
            fapiao_gongsi.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.select_1));
            gongsi_shibiehao.setVisibility(View.GONE);
            gongsi_name.setVisibility(View.GONE);
            geren_name.setVisibility(View.VISIBLE);

        }else if(btn_cancle2 == view){
            finish();
        }else if(view == ibt_do){
            // Result Intent built from the current mode's fields; each branch either returns early
            // or falls through to the shared extras below.
            Intent i = new Intent();
            switch (type){
                case DIANZI:
                    // When validation fails, checkAllData has already shown the toast, so the
                    // method just stops without a result.
                    if(!checkAllData(FapiaoType.DIANZI))
                        return;
                    i.putExtra("type", "电子普通发票");
                    if(gongsiSelected){
                        // 识别号首位必须是数字
                        try{
                            Integer.parseInt(gongsi_shibiehao.getText().toString().trim().substring(0,1));
                        }catch(Exception e){
                            ToastUtils.showShortToast(getApplicationContext(),"公司识别号输入不合法");
                            return;
                        }
                        // Spaces are stripped and the code is upper-cased, so "91 ab c" is
                        // returned as "91ABC".
                        i.putExtra("title",gongsi_name.getText().toString().replaceAll(" ",""));
                        i.putExtra("code",gongsi_shibiehao.getText().toString().replaceAll(" ","").toUpperCase());
                    }else{
                        i.putExtra("title",geren_name.getText().toString().replaceAll(" ",""));
                        // An empty code is what initView uses to recognise a personal choice when
                        // the screen is opened again with this result.
                        i.putExtra("code","");
                    }
                    // Returning here means a DIANZI result never carries the register_* or
                    // receiver_* extras added below.
                    sendMessage(i);
                    return;
                // Validates all nine fields and the first character of the identifier before any
                // extra is written; after the break, control reaches the shared extras below.
                case ZENGZHI:
                    if(!checkAllData(FapiaoType.ZENGZHI))
                        return;
                    // 识别号首位必须是数字
                    try{
                        Integer.parseInt(nashuirenshibiehao.getText().toString().trim().substring(0,1));
                    }catch(Exception e){
                        ToastUtils.showShortToast(getApplicationContext(),"纳税人识别号输入不合法");
                        return;
                    }
                    i.putExtra("type", "增值税专用发票");

                    i.putExtra("title",danweimingchen.getText().toString().replaceAll(" ",""));
                    i.putExtra("code",nashuirenshibiehao.getText().toString().replaceAll(" ","").toUpperCase());

                    break;
                // checkAllData always returns true for BUKAI, so its result is ignored. No title
                // or code extra is written in this mode, only the shared extras below.
                case BUKAI:
                    i.putExtra("type", "不用发票");
                    checkAllData(FapiaoType.BUKAI);
                    break;
            }
            // Reached only for ZENGZHI and BUKAI; the values are stripped of spaces but not
            // otherwise checked here.
            i.putExtra("register_address",zhucedizhi.getText().toString().replaceAll(" ",""));
            i.putExtra("register_phone",zhucedianhua.getText().toString().replaceAll(" ",""));
            i.putExtra("register_bank",kaihuyinhang.getText().toString().replaceAll(" ",""));
            i.putExtra("register_bank_account",yinhangzhanghao.getText().toString().replaceAll(" ",""));
            i.putExtra("receiver_name",shoupiaorenxingming.getText().toString().replaceAll(" ",""));
            i.putExtra("receiver_phone",shoupiaorenshoujihao.getText().toString().replaceAll(" ",""));
            i.putExtra("receiver_address",shoupiaorendizhi.getText().toString().replaceAll(" ",""));
            sendMessage(i);
        }

    }

    /**
     * The caller receives result code 1, which is not Activity.RESULT_OK (-1), so it must test for
     * 1 itself.
     */
    private void sendMessage(Intent i) {
        setResult(1,i);
        finish();
    }


    /**
     * Returns whether the fields needed for the given mode are non-blank after removing spaces,
     * and shows one generic toast when they are not. BUKAI needs nothing.
     */
    private boolean checkAllData(FapiaoType type) {
        boolean check = false;
        switch (type){
            case DIANZI:
                if(dianZiType == DianZiType.GEREN){
                    check = !geren_name.getText().toString().replaceAll(" ","").isEmpty();
                }else{
                    // A company choice needs both the name and the identifier; either one blank
                    // fails.
                    check = !gongsi_name.getText().toString().replaceAll(" ","").isEmpty() && !gongsi_shibiehao.getText().toString().replaceAll(" ","").isEmpty();
                }
                break;
            case ZENGZHI:
                // All nine fields must be non-blank. The phone field is then also passed raw,
                // spaces included, to StringUtils.isPhone, while the emptiness tests use the
                // space-stripped text.
                check = !danweimingchen.getText().toString().replaceAll(" ","").isEmpty()
                        && !nashuirenshibiehao.getText().toString().replaceAll(" ","").isEmpty()
                        && !zhucedizhi.getText().toString().replaceAll(" ","").isEmpty()
                        && !zhucedianhua.getText().toString().replaceAll(" ","").isEmpty()
                        && !kaihuyinhang.getText().toString().replaceAll(" ","").isEmpty()
                        && !yinhangzhanghao.getText().toString().replaceAll(" ","").isEmpty()
                        && !shoupiaorenxingming.getText().toString().replaceAll(" ","").isEmpty()
                        && !shoupiaorenshoujihao.getText().toString().replaceAll(" ","").isEmpty()
                        && !shoupiaorendizhi.getText().toString().replaceAll(" ","").isEmpty()
                        && StringUtils.isPhone(shoupiaorenshoujihao.getText().toString());
                break;
            case BUKAI:
                check = true;
                break;
        }
        // The single toast covers every failing case, so it does not say which field is missing.
        if(!check){
            ToastUtils.showShortToast(getApplicationContext(),"请输入完整的信息");
        }
        return check;
    }
}
