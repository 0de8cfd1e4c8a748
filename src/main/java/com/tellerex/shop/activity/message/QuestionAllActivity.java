/*
 * Reads the goods id, name, image and spec id from the intent, shows the goods header, and fills a
 * list of questions through requestDatas. The adapter wraps listDatas, so each reload clears,
 * refills and notifies that same list. ask checks the typed question, sends the user to login when
 * no user id is stored, and otherwise posts the question and reloads the list when the status is
 * 200. The inner adapter fills each row and opens QuestionDetailActivity, using this screen's
 * goods extras wherever the row lacks its own name, image or spec id.
 */
package com.tellerex.shop.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.GoodsQuestionBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All questions about one goods item (GoodsQuestion.questionList for "goods_id"), each opening its
 * detail, and a field to ask a new one (GoodsQuestion.addQuestion). Asking needs a login: without
 * one LoginActivity opens with from "question_answer" and the goods extras, and comes back here.
 */
public class QuestionAllActivity extends BaseActivity {

    private EditText edtQuestion;
    private TextView tvNoData;

    /**
     * One HttpManager instance serves both the list request and the ask request.
     */
    private HttpManager httpManager;
    private QuestionAdapter adapter;
    /**
     * Shared with the adapter by reference; it is only ever cleared and refilled in place.
     */
    private List<GoodsQuestionBean.ListDTO> listDatas = new ArrayList<>();
    private String goodsId;
    private String goodsName;
    private String goodsImg;
    private String goodsSpecId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_all);
        // Any of these extras may be null if the caller left it out; they are passed on unchanged
        // to the requests, the login redirect and the detail screen.
        goodsId = getIntent().getStringExtra("goods_id");
        goodsName = getIntent().getStringExtra("goods_name");
        goodsImg = getIntent().getStringExtra("goods_img");
        goodsSpecId = getIntent().getStringExtra("goods_spec_id");

        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setNavigationOnClickListener(view -> finish());
        TextView tvGoodsName = findViewById(R.id.tv_goods_name);
        ImageView imgGoods = findViewById(R.id.img_goods);
        tvGoodsName.setText(goodsName);
        GlideUtil.show(mContext, goodsImg, imgGoods);
        edtQuestion = findViewById(R.id.edt_question);
        tvNoData = findViewById(R.id.tv_no_data);
        // ask receives the tapped view so that isFastClick can check it.
        findViewById(R.id.tv_ask).setOnClickListener(this::ask);

        httpManager = new HttpManager();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new QuestionAdapter(listDatas);
        recyclerView.setAdapter(adapter);
        requestDatas();
    }

    private void requestDatas() {
        getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>();
        // Sent as is on this read even without a login; only ask treats a user id of 0 or below as
        // logged out.
        params.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("goods_id", goodsId);
        httpManager.getGoodsQuestionList(params, new Callback2<GoodsQuestionBean>() {
            @Override
            public void getData(GoodsQuestionBean bean, long time) {
                hideLoading();
                listDatas.clear();
                // A null bean or a null list leaves the list empty and shows the no-data label.
                if (bean != null && bean.getList() != null) {
                    listDatas.addAll(bean.getList());
                }
                adapter.notifyDataSetChanged();
                tvNoData.setVisibility(listDatas.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                // The list and the no-data label keep their previous state on failure, since
                // tvNoData is only updated on success.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    private void ask(View view) {
        if (isFastClick(view)) {
            return;
        }
        // Trimmed before the empty check, so a question of only spaces is refused; the trimmed
        // text is what gets sent.
        String question = edtQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            ToastUtils.showShortToast(mContext, "请输入您的问题");
            return;
        }
        // A stored user id of 0 or below counts as logged out; the typed question is dropped,
        // because only the goods extras and the from marker go to the login screen and this screen
        // finishes.
        if (SharedPreferencesUtils.getUserId(mContext) <= 0) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("from", "question_answer");
            intent.putExtra("goods_id", goodsId);
            intent.putExtra("goods_name", goodsName);
            intent.putExtra("goods_img", goodsImg);
            intent.putExtra("goods_spec_id", goodsSpecId);
            startActivity(intent);
            finish();
            return;
        }
        getLoadingDialog().show();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("goods_id", goodsId);
        params.put("goods_spec_id", goodsSpecId);
        params.put("question", question);
        httpManager.addQuestion(params, new Callback<String>() {
            @Override
            public void getData(String json) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("status") == 200) {
                        ToastUtils.showShortToast(mContext, "提问成功");
                        // The field is cleared and the list reloaded only on a status of 200, so
                        // after a rejection the question stays in the box for another try.
                        edtQuestion.setText("");
                        hideKeyboard();
                        requestDatas();
                    } else {
                        // The server's msg is shown for any status other than 200.
                        ToastUtils.showShortToast(mContext, object.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks a numeric status only prints the trace;
                    // the dialog is already hidden and no toast appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Declared as an inner class so convert can read the activity's goodsName, goodsImg and
     * goodsSpecId as fallbacks.
     */
    class QuestionAdapter extends BaseQuickAdapter<GoodsQuestionBean.ListDTO, BaseViewHolder> {

        QuestionAdapter(List<GoodsQuestionBean.ListDTO> data) {
            super(R.layout.item_message_question_all, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsQuestionBean.ListDTO itemData) {
            LinearLayout main = helper.getView(R.id.main);
            TextView tvQuestion = helper.getView(R.id.tv_question);
            TextView tvAnswer = helper.getView(R.id.tv_answer);
            tvQuestion.setText(itemData.getQuestion());
            // A null or empty answer shows the placeholder text instead of a blank line.
            tvAnswer.setText(TextUtils.isEmpty(itemData.getAnswer()) ? "暂无人作答。" : itemData.getAnswer());
            main.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                intent.putExtra("goods_name", TextUtils.isEmpty(itemData.getGoods_name()) ? goodsName : itemData.getGoods_name());
                intent.putExtra("goods_img", TextUtils.isEmpty(itemData.getGoods_image()) ? goodsImg : itemData.getGoods_image());
                intent.putExtra("goods_question", itemData.getQuestion());
                // The raw answer is passed on, even when it is empty; the detail screen applies
                // its own placeholder.
                intent.putExtra("goods_answer", itemData.getAnswer());
                // A row spec id of 0 or below counts as none, so the screen's own goodsSpecId is
                // sent instead; for example 57 is sent as "57", while 0 falls back.
                intent.putExtra("goods_spec_id", itemData.getGoods_spec_id() > 0 ? String.valueOf(itemData.getGoods_spec_id()) : goodsSpecId);
                startActivity(intent);
            });
        }
    }
}
