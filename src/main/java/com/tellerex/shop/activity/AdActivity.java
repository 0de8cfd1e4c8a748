package com.tellerex.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellerex.shop.R;

/**
 * Launch ad from StartActivity: shows the "img" picture for a few seconds, then the main screen.
 * "跳过" goes there at once; a tap on the picture goes there and opens the ad's "url" as the home
 * page opens server links (http pages in H5CommonActivity, app links through their path).
 */
public class AdActivity extends BaseActivity {

    private static final int SECONDS = 3;

    private ImageView imgAd;
    private TextView tvSkip;
    private CountDownTimer timer;
    private String url;
    private boolean left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        imgAd = findViewById(R.id.img_ad);
        tvSkip = findViewById(R.id.tv_skip);

        String img = getIntent().getStringExtra("img");
        url = getIntent().getStringExtra("url");
        Glide.with(this).load(img).into(imgAd);

        tvSkip.setText("跳过 " + SECONDS + "s");
        tvSkip.setOnClickListener(v -> toMain(false));
        imgAd.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(url)) {
                toMain(true);
            }
        });
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSkip.setText("跳过 " + ((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                toMain(false);
            }
        };
        timer.start();
    }

    private void toMain(boolean openAd) {
        if (left) {
            return;
        }
        left = true;
        timer.cancel();
        startActivity(new Intent(this, MainActivity.class));
        if (openAd) {
            if (url.startsWith("http")) {
                startActivity(new Intent(this, H5CommonActivity.class).putExtra("url", url));
            } else {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
