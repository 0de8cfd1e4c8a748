/*
 * Lets the user search brands by keyword and open a tapped brand's message screen. A search starts
 * from the keyboard's search action or from the search button, and both call requestSearchDatas.
 * That method posts the user id, sign and keyword through HttpManager, parses the JSON reply with
 * Gson, and refills listNotice in place. listNotice is the same list object the adapter renders,
 * so notifyDataSetChanged shows the new rows. Item clicks read the tapped row from that list and
 * pass its id, title and image URL to BrandMessActivity.
 */
package com.tellerex.shop.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.BrandMessSearchBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandMessSearchActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.img_clear_input)
    ImageView img_clear_input;
    @BindView(R.id.edit_input)
    EditText editText;
    private HttpManager httpManager;
    private BrandMessSearchBean brandMessSearchBean;
    Gson gson = new Gson();
    @BindView(R.id.tv_search_do)
    TextView tvSearchDo;
    /**
     * The adapter holds this exact list, so results must be changed with clear and addAll;
     * assigning a new list here would leave the adapter showing stale rows.
     */
    private List<BrandMessSearchBean.ResultBean.ListBean> listNotice = new ArrayList<>();
    private BrandSearchAdapter mainAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_mess_search);
        // Binding must run before anything below touches the toolbar, edit text or recycler view,
        // or those fields are still null.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        httpManager = new HttpManager();


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mainAdapter = new BrandSearchAdapter(listNotice);
        recyclerView.setAdapter(mainAdapter);

        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listNotice directly because the adapter renders that same list.
                int brand_id = listNotice.get(position).getBrand_id();
                String title = listNotice.get(position).getTitle();
                String image_url = listNotice.get(position).getImage_url();

                Intent intent = new Intent(mContext,BrandMessActivity.class);
                // The id goes out as a string extra, so an id of 15 is sent as "15".
                intent.putExtra("brand_id", String.valueOf(brand_id));
                intent.putExtra("brand_name", title);
                intent.putExtra("brand_img_url", image_url);
                startActivity(intent);

            }
        });
    }
    private void initView() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box has text; INVISIBLE keeps its space in
                // the layout so the field does not shift.
                if (!TextUtils.isEmpty(s.toString())) {
                    img_clear_input.setVisibility(View.VISIBLE);
                } else {
                    img_clear_input.setVisibility(View.INVISIBLE);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; for other actions, or for input that is
                // blank after trimming, false leaves the key to default handling and the keyboard
                // stays open.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(s) && s != null) {
                        requestSearchDatas(s);
                        AppUtils.hideKeyboard(v);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void requestSearchDatas(String key) {
        // The dialog is dismissed in both callbacks, so every request path hides it again.
        getLoadingDialog().show();

        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("user_id", SharedPreferencesUtils.getUserId(mContext));
        stringMap.put("sign", SharedPreferencesUtils.getSign(mContext));
        stringMap.put("keyword", key);
        httpManager.getBrandSearch(stringMap, new Callback<String>() {
            @Override
            public void getData(String json) {
                hideLoading();
                brandMessSearchBean = gson.fromJson(json, BrandMessSearchBean.class);
                // On any status other than 200, the list, the adapter and the empty-state view are
                // left untouched.
                if (brandMessSearchBean.getStatus() == 200) {

                    // A null list skips the clear, so the rows from the previous search stay in
                    // place.
                    if (brandMessSearchBean.getResult().getList() != null) {
                        listNotice.clear();
                        listNotice.addAll(brandMessSearchBean.getResult().getList());
                    }
                    //刷新数据
                    mainAdapter.notifyDataSetChanged();
                    // For example, a reply with 0 rows shows the no-data layout, and a reply with
                    // 3 rows hides it.
                    if (listNotice.size() > 0) {
                        rlNodata.setVisibility(View.GONE);
                    } else {
                        rlNodata.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                // The toast shows the message text passed to the error callback.
                ToastUtils.showShortToast(mContext, msg);

            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_clear_input, R.id.tv_search_do})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_clear_input:
                // Emptying the text fires afterTextChanged, which hides the clear icon again.
                editText.setText("");
                break;
            case R.id.tv_search_do:
                String s = editText.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and sends no request.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShortToast(mContext, "请输入关键字搜索");
                    return;
                }
                requestSearchDatas(s);
                break;


        }
    }

    /**
     * Each row uses item_brand_mess_search; convert fills the brand title and loads the brand
     * image into img_brand.
     */
    class BrandSearchAdapter extends BaseQuickAdapter<BrandMessSearchBean.ResultBean.ListBean, BaseViewHolder> {

        public BrandSearchAdapter(List<BrandMessSearchBean.ResultBean.ListBean> data) {
            super(R.layout.item_brand_mess_search, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, BrandMessSearchBean.ResultBean.ListBean data) {
            helper.setText(R.id.tv_brand_name, data.getTitle());
            GlideUtil.show(mContext, data.getImage_url(), (ImageView) helper.getView(R.id.img_brand));
        }
    }
}
