/*
 * Shows one help-center answer and records whether it solved the user's problem. initData fetches
 * the title, HTML body and any earlier verdict, type 1 or 2, and styles the yes and no buttons to
 * match. The body is parsed on a background thread with inline network images and posted to the
 * main thread through mHandler. Tapping yes or no sends "1" or "2" through commitJieJue, and only
 * a response whose status is 200 restyles the buttons and shows a thanks toast. The same two
 * button stylings appear in both the load and submit paths, so a change to one must be mirrored in
 * the other.
 */
package com.tellerex.shop.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.HelpAnswerBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.zzhoujay.richtext.RichText;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助中心--详情
 */
public class HelpAnswerActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the answer id.
     */
    public static final String CONTENT_ID = "content_id";
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.ll_yes)
    LinearLayout llYes;
    @BindView(R.id.ll_no)
    LinearLayout llNo;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.img_yes)
    ImageView imgYes;
    @BindView(R.id.img_no)
    ImageView imgNo;
    private int content_id;
    /**
     * Set to true after a successful submission.
     */
    private boolean isCommit=false;
    HttpManager manager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_answer);
        ButterKnife.bind(this);
        manager=new HttpManager();
        toolbar.setNavigationOnClickListener(v -> finish());
        getLoadingDialog();
        // A missing extra gives 0, which is still sent as the content id.
        content_id=getIntent().getIntExtra(CONTENT_ID,0);
        RichText.initCacheDir(this);
        initData();
    }

    private void initData() {
        loadingDialog.show();
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id + "");
        params.put("sign", sign);
        // No type parameter here, unlike the headline details request that shares this call.
        params.put("content_id", String.valueOf(content_id));

        manager.getHelpAnswer(params, new Callback<HelpAnswerBean>() {
            @Override
            public void getData(HelpAnswerBean data) {
                hideLoading();
                tvTitle.setText(data.getTitle());
                setActivityContent(data.getContent());
                // Type 1 highlights yes and type 2 highlights no. Any other value leaves both
                // buttons in their layout defaults.
                if (data.getType()==1){
                    llYes.setBackgroundResource(R.drawable.bg_jie_red_15);
                    llNo.setBackgroundResource(R.drawable.bg_jie_gray_15);
                    imgYes.setImageResource(R.mipmap.img_jie_red);
                    imgNo.setImageResource(R.mipmap.img_no_jie_gray);
                    tvYes.setTextColor(Color.parseColor("#E40073"));
                    tvNo.setTextColor(Color.parseColor("#333333"));
                }else if(data.getType()==2){
                    llYes.setBackgroundResource(R.drawable.bg_jie_gray_15);
                    llNo.setBackgroundResource(R.drawable.bg_jie_red_15);
                    imgYes.setImageResource(R.mipmap.img_jie_gray);
                    imgNo.setImageResource(R.mipmap.img_no_jie_red);
                    tvYes.setTextColor(Color.parseColor("#333333"));
                    tvNo.setTextColor(Color.parseColor("#E40073"));
                }

            }

            @Override
            public void error(int error, String errorEvent) {
                hideLoading();
                ToastUtils.showShortToast(mContext, errorEvent);
            }
        });
    }

    /**
     * Sends the user's verdict ("1" or "2") for this content id with the stored credentials. The
     * server's reply arrives as a raw JSON string and is parsed here.
     */
    private void commitJieJue(String value){
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user").getString("sign", "0000");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id + "");
        params.put("sign", sign);
        params.put("content_id", String.valueOf(content_id));
        params.put("type",value);

        manager.commitHelp(params, new Callback<String>() {
            @Override
            public void getData(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // Only status 200 counts as success. Other statuses show a retry toast and
                    // leave the button styles unchanged. Malformed JSON or a missing status key
                    // throws JSONException, which is printed with no toast.
                    if(object.getInt("status")==200){
                        ToastUtils.showShortToast(mContext, "感谢您的反馈！");
                        isCommit=true;
                        // Any value other than "1" styles the no button; onViewClicked only ever
                        // passes "1" or "2".
                        if(value.equals("1")){
                            llYes.setBackgroundResource(R.drawable.bg_jie_red_15);
                            llNo.setBackgroundResource(R.drawable.bg_jie_gray_15);
                            imgYes.setImageResource(R.mipmap.img_jie_red);
                            imgNo.setImageResource(R.mipmap.img_no_jie_gray);
                            tvYes.setTextColor(Color.parseColor("#E40073"));
                            tvNo.setTextColor(Color.parseColor("#333333"));
                        }else{
                            llYes.setBackgroundResource(R.drawable.bg_jie_gray_15);
                            llNo.setBackgroundResource(R.drawable.bg_jie_red_15);
                            imgYes.setImageResource(R.mipmap.img_jie_gray);
                            imgNo.setImageResource(R.mipmap.img_no_jie_red);
                            tvYes.setTextColor(Color.parseColor("#333333"));
                            tvNo.setTextColor(Color.parseColor("#E40073"));
                        }

                    }else{
                        ToastUtils.showShortToast(mContext, "操作失败,请重试");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Network errors show a toast, with no restyling.
            @Override
            public void error(int error, String errorEvent) {
                ToastUtils.showShortToast(mContext, errorEvent);
            }
        });
    }

    /**
     * One handler serves both buttons and tells them apart by view id.
     */
    @OnClick({R.id.ll_yes, R.id.ll_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yes:
                commitJieJue("1");
                break;
            case R.id.ll_no:
                commitJieJue("2");
                break;
        }
    }

    /**
     * Runs on the main thread, where the parsed answer text is applied to tvAnswer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                CharSequence response = (CharSequence) msg.obj;
                if (response != null) {
                    tvAnswer.setText(response);
                    tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    };
    /**
     * Parsing runs on its own thread because the image getter downloads each picture during
     * fromHtml.
     */
    private void setActivityContent(String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = null;
                        drawable = getImageNetwork(source);
                        int width = DensityUtils.getDeviceWidth(mContext);
                        if (drawable != null) {
                            // Example: a 5x5 icon becomes 15x15 on a 720-wide device and 35x35 on
                            // a 1080-wide one.
                            if(drawable.getMinimumWidth()<10){
                                if(width<800){
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth()*3, drawable.getMinimumHeight()*3);//调整显示的图片大小
                                }else{
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth()*7, drawable.getMinimumHeight()*7);//调整显示的图片大小
                                }
                            }else{
                                Logger.e("--"+width);
                                if(width<800){
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//调整显示的图片大小
                                }else{
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth()*3, drawable.getMinimumHeight()*3);//调整显示的图片大小
                                }
                            }
                        } else if (drawable == null) {
                            drawable = null;
                        }
                        return drawable;
                    }
                };

                Spanned result = null;
                // Each img tag in the content triggers the image getter synchronously during this
                // call.
                result = Html.fromHtml(content.trim(), imageGetter, null);
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * Downloads and decodes an image into a drawable, returning null on any exception. The stream
     * is closed in finally so it is released even when decoding throws. A failure while closing is
     * printed, and the connection is still disconnected afterwards.
     */
    public Drawable getImageNetwork(String imageUrl) {
        Drawable drawable = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            drawable = new BitmapDrawable(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed before disconnecting, and only if it was opened.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return drawable;
    }
}
