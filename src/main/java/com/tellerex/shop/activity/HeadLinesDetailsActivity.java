/*
 * Shows one headline article. The article id comes in as an intent extra, and the answer request
 * returns the title, an HTML body and related goods. The body is turned into styled text on a
 * background thread that downloads and scales each inline image. The parsed text returns to the
 * main thread through mHandler with what = 1, where it is set on tvAnswer with links made
 * clickable. Tapping the goods label opens a dialog over the goods list saved from the response.
 */
package com.tellerex.shop.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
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
import com.tellerex.shop.bean.GoodsNewBean;
import com.tellerex.shop.bean.HelpAnswerBean;
import com.tellerex.shop.dialog.HeadLineGoodsDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.DensityUtils;
import com.zzhoujay.richtext.RichText;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 头条--详情
 */
public class HeadLinesDetailsActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the article id; a missing extra reads as 0.
     */
    public static final String CONTENT_ID = "content_id";
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.img_add_cart)
    TextView tvContentGoods;
    private int content_id;
    private boolean isCommit=false;
    /**
     * Set only when the response has goods, and passed as-is to the goods dialog on click.
     */
    private List<GoodsNewBean> listDatas;
    HttpManager manager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headlines_detail);
        ButterKnife.bind(this);
        manager=new HttpManager();
        toolbar.setNavigationOnClickListener(v -> finish());
        getLoadingDialog();
        content_id=getIntent().getIntExtra(CONTENT_ID,0);
        // Prepares RichText's cache directory before any content is loaded.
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
        params.put("content_id", String.valueOf(content_id));
        // Same answer request as the help-center screen, with type selecting headline content.
        params.put("type", "Headlines");
        manager.getHelpAnswer(params, new Callback<HelpAnswerBean>() {
            @Override
            public void getData(HelpAnswerBean data) {
                hideLoading();
                // With 3 goods the label reads "相关商品(3)". With none it is GONE, so it cannot be
                // tapped and the dialog is never opened without listDatas having been set.
                if(data.getGoods_list().size()>0){
                    listDatas=data.getGoods_list();
                    tvContentGoods.setVisibility(View.VISIBLE);
                    tvContentGoods.setText("相关商品("+data.getGoods_list().size()+")");
                }else{
                    tvContentGoods.setVisibility(View.GONE);
                }
                tvTitle.setText(data.getTitle());
                // Parsing is handed off because image loading inside it does network I/O.
                setActivityContent(data.getContent());

            }

            @Override
            public void error(int error, String errorEvent) {
                hideLoading();
                ToastUtils.showShortToast(mContext, errorEvent);
            }
        });
    }
    /**
     * Created as a field during construction on the main thread, so handleMessage runs there, the
     * only place views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what = 1 is handled, the code setActivityContent posts with the parsed text.
            if (msg.what == 1) {
                CharSequence response = (CharSequence) msg.obj;
                if (response != null) {
                    tvAnswer.setText(response);
                    // Without LinkMovementMethod, link spans in the parsed HTML would show but not
                    // respond to taps.
                    tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    };
    /**
     * Html.fromHtml calls the image getter synchronously for each img tag, and that getter
     * downloads the image. Android forbids network access on the main thread, so the whole parse
     * runs on a new thread.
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
                            // Images under 10 px of intrinsic width are enlarged 3x on devices
                            // narrower than 800 px and 7x otherwise. Wider images keep their size
                            // below 800 px and are tripled otherwise; e.g. a 200x100 image on a
                            // 1080-wide device gets 600x300 bounds.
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
                // Leading and trailing whitespace is trimmed so it does not produce extra blank
                // space in the text view.
                result = Html.fromHtml(content.trim(), imageGetter, null);
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                // Hands the Spanned result to the main thread, where mHandler applies it.
                mHandler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * Opens the URL, decodes the response stream into a Bitmap and wraps it as a drawable. Any
     * exception, such as a malformed URL or I/O failure, is printed and null is returned. The
     * connection is disconnected in finally whether or not decoding succeeds.
     */
    public Drawable getImageNetwork(String imageUrl) {
        Drawable drawable = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            drawable = new BitmapDrawable(bitmap);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return drawable;
    }
    /**
     * Reachable only while the goods label is visible, that is, after a response with goods.
     */
    @OnClick(R.id.img_add_cart)
    public void onViewClicked() {
        HeadLineGoodsDialog dialog=new HeadLineGoodsDialog(mContext,listDatas);
        dialog.show();
    }
}
