/*
 * Fills the goods header, the question and the answer from the intent extras, each line prefixed
 * with its label, and makes the goods row open GoodsDeatilActivityTwo. The spec id is read once in
 * onCreate and captured by the row's click listener.
 */
package com.tellerex.shop.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.GoodsDeatilActivityTwo;
import com.tellerex.shop.utils.GlideUtil;

/**
 * One question and its answer (the extras of the question lists), under the goods it is about;
 * the goods row opens the goods detail for "goods_spec_id".
 */
public class QuestionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setNavigationOnClickListener(view -> finish());

        String goodsSpecId = getIntent().getStringExtra("goods_spec_id");
        String answer = getIntent().getStringExtra("goods_answer");
        TextView tvGoodsName = findViewById(R.id.tv_goods_name);
        ImageView imgGoods = findViewById(R.id.img_goods);
        TextView tvQuestion = findViewById(R.id.tv_question);
        TextView tvAnswer = findViewById(R.id.tv_answer);
        tvGoodsName.setText(getIntent().getStringExtra("goods_name"));
        GlideUtil.show(mContext, getIntent().getStringExtra("goods_img"), imgGoods);
        tvQuestion.setText("问：" + getIntent().getStringExtra("goods_question"));
        // A null or empty answer shows the placeholder after the answer prefix.
        tvAnswer.setText("答：" + (TextUtils.isEmpty(answer) ? "暂无人作答。" : answer));

        findViewById(R.id.ll_goods).setOnClickListener(view -> {
            // Taps do nothing when the spec id is null, empty or exactly "0"; any other text, such
            // as "57", opens the goods detail.
            if (!TextUtils.isEmpty(goodsSpecId) && !"0".equals(goodsSpecId)) {
                // The spec id is sent under the goods_id key, and no other extra goes to the
                // detail screen.
                startActivity(new Intent(mContext, GoodsDeatilActivityTwo.class).putExtra("goods_id", goodsSpecId));
            }
        });
    }
}
