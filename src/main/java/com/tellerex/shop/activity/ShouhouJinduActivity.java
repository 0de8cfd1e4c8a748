/*
 * Shows the progress steps of an after-sale request as a vertical list. The steps arrive as a JSON
 * array in the "info" intent extra. onCreate parses that array with Gson into step beans and
 * inflates one row per step into listLayout, in array order. The first row gets its own icon and
 * text color so it stands apart from the others.
 */
package com.tellerex.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Shouhou_detail;

import java.util.ArrayList;
import java.util.List;

public class ShouhouJinduActivity extends BaseActivity {
    Gson gson = new Gson();
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.list_layout)
    LinearLayout listLayout;
    String stepList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouhou_jindu);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a non-empty "info" extra there is nothing to parse, so the screen closes before
        // any row is built.
        if (getIntent().getStringExtra("info") == null || getIntent().getStringExtra("info").isEmpty()) {
            finish();
            return;
        }
        List<Shouhou_detail.ResultBean.StepListBean> stepListBeans = new ArrayList<>();
        stepList = getIntent().getStringExtra("info");
        // The TypeToken keeps the generic element type, so Gson builds step beans rather than
        // plain maps.
        stepListBeans = gson.fromJson(stepList, new TypeToken<List<Shouhou_detail.ResultBean.StepListBean>>() {
        }.getType());
        // Only the first step in the array is highlighted; every later step gets the plain style.
        boolean isFirst = true;
        for (Shouhou_detail.ResultBean.StepListBean stepListBean : stepListBeans) {
            RelativeLayout view = (RelativeLayout) View.inflate(getApplicationContext(), R.layout.moudle_shouhou_jindu_item, null);
            TextView name = view.findViewById(R.id.name);
            TextView time = view.findViewById(R.id.time_layout);
            ImageView img = view.findViewById(R.id.img);
            name.setText(stepListBean.getDesc());
            time.setText(stepListBean.getTime());
            if (isFirst) {
                img.setImageDrawable(getDrawable(R.mipmap.icon_wuliu_1));
                name.setTextColor(Color.parseColor("#e0147c"));

                isFirst = false;
            } else {
                name.setTextColor(Color.parseColor("#333333"));
                img.setImageDrawable(getDrawable(R.mipmap.icon_wuliu_2));
            }
            listLayout.addView(view);
        }

    }
}
