/*
 * Runs the search entry screen: a text box with a back button, a clear button, a search button, a
 * history label cloud, hot keyword labels, hot products and a live suggestion list. On create it
 * binds views, builds both lists, loads hot data once, and attaches listeners. Each onResume
 * rebuilds the history labels from the local search database. Typing hides the default panels and
 * requests suggestions, and clearing the text restores them. Every search path records the term in
 * history where it applies and goes through doSearch to the result screen. The result screen can
 * return a term that is written back into the box.
 */
package com.tellerex.shop.activity;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.donkingliang.labels.LabelsView;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.dataHelper.SearchSqlitManager;
import com.example.lib_common.pojo.SearchHistroy;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.HotSearchAdapter;
import com.tellerex.shop.adapter.SearchDimAdapter;
import com.tellerex.shop.interfaces.RvListener;
import com.tellerex.shop.pojo.Search_hot;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMidActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SearchMidActivity";

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.btn_doserarch)
    TextView btnDoserarch;
    @BindView(R.id.labelView)
    LabelsView labelsView;
    @BindView(R.id.labelViewNow)
    LabelsView labelViewNow;
    @BindView(R.id.tv_no_history)
    TextView tv_no_history;
    @BindView(R.id.tv_no_data) //匹配数据为空
            TextView tvNoData;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.ll_history)//历史
            LinearLayout ll_history;
    @BindView(R.id.rl_now_hot)//热门
            RelativeLayout rl_now_hot;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recyclerViewHot)  //热门商品
            RecyclerView recyclerViewHotGoods;
    @BindView(R.id.ll_hot)  //热门商品
            LinearLayout linearLayoutHot;
    @BindView(R.id.rl_history)
    RelativeLayout rl_history;
    @BindView(R.id.img_delete_history)
    ImageView img_delete_history;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    /**
     * Queue owned by this activity for suggestion requests only; the hot data request goes through
     * VolleyControl instead.
     */
    RequestQueue requestQueue;
    private LayoutInflater mInflater;
    private SearchDimAdapter searchDimAdapter;
    private HotSearchAdapter hotSearchAdapter;
    /**
     * Last text taken from the box by the search button, after the 18-character shortening.
     */
    String values;
    Gson gson = new Gson();
    private List<String> searchNameList = new ArrayList<>();
    /**
     * Backing list shared with hotSearchAdapter, so it is filled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<Search_hot.ResultBean.HotGoods> hotGoodsList = new ArrayList<>();  //热门商品数据
    /**
     * Indexed by label position in the hot keyword click handler, so it must stay in the same
     * order as the labels set from it.
     */
    private List<Search_hot.ResultBean.HoyKeywordBean> hotKeyList = new ArrayList<>();//热门关键词数据
    /**
     * History count cached by initView; the text watcher reads it to choose between the
     * empty-history text and the delete icon without querying the database.
     */
    private int historyListSize = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mid);
        getWindow().setEnterTransition(new Fade().setDuration(200));
        getWindow().setExitTransition(new Fade().setDuration(200));
        ButterKnife.bind(SearchMidActivity.this);
        // The passed name becomes the hint and, when the box is empty, is searched in its place.
        String search_name = getIntent().getStringExtra("search_name");//直接获取过来显示过来

        if (!TextUtils.isEmpty(search_name)) {
            editText.setHint(search_name);
        }
        imgBack.setOnClickListener(view -> {
            finish();
        });
        requestQueue = Volley.newRequestQueue(this);
        mInflater = LayoutInflater.from(this);
        clearInput.setOnClickListener(this);
        btnDoserarch.setOnClickListener(this);
        AppUtils.showKeyboard(editText);
        // Adapters and the text watcher must exist before requestData's response calls
        // hotSearchAdapter.notifyDataSetChanged.
        initHotGoods();
        requestData();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    String value = v.getText().toString().trim();

                    // Only an exact 18-character term is shortened: 15 characters plus "..." gives
                    // 18 again, while 17 or 19 characters pass unchanged.
                    if (value.length() == 18) {
                        value = value.substring(0, 15) + "...";
                    }
                    if (!TextUtils.isEmpty(value)) {
                        //保存数据到数据库
                        SearchHistroy histroy = new SearchHistroy();
                        histroy.setSearch_name(value);
                        // The delete comes before the insert so a repeated term is recorded again
                        // from a fresh insert.
                        SearchSqlitManager.getInstance(getApplicationContext()).deleteSearch(histroy);
                        SearchSqlitManager.getInstance(getApplicationContext()).insertSearch(value);
                        doSearch(value);
                        AppUtils.hideKeyboard(v);
                        // Returning true consumes the IME action. An empty box with an empty hint
                        // falls through to false and leaves the key to default handling.
                        return true;
                    } else {
                        // An empty box searches the hint but, unlike typed text, adds nothing to
                        // history.
                        if (v.getHint().toString().length() > 0) {
                            doSearch(v.getHint().toString());
                            return true;
                        }
                    }

                }
                return false;
            }
        });
        img_delete_history.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(SearchMidActivity.this).setTitle("提示").setMessage("您确定删除搜索记录吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the database is emptied, initView redraws history and shows the
                        // no-history text.
                        doClearAll();

                    }
                }).create().show();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 1000 matches the request code doSearch uses. Setting the text fires the text
            // watcher, which starts a suggestion request for the returned term.
            if (resultCode == 1000) {
                String searchName = data.getStringExtra("search_name");
                editText.setText(searchName);
                // Puts the cursor after the returned text, for example at 4 for a four-character
                // term.
                editText.setSelection(searchName.length());
            }
        }

    }

    private void initHotGoods() {
        recyclerViewHotGoods.setLayoutManager(new LinearLayoutManager(this));
        // Converts 8 dp to pixels for the device density before using it as the item gap.
        int space = DensityUtils.dp2px(mContext, 8);
        recyclerViewHotGoods.addItemDecoration(new LinerSpacesItemDecoration(space));
        hotSearchAdapter = new HotSearchAdapter(mContext, hotGoodsList);
        recyclerViewHotGoods.setAdapter(hotSearchAdapter);
        // Stops this list from scrolling by itself so it scrolls together with its parent.
        recyclerViewHotGoods.setNestedScrollingEnabled(false);
        hotSearchAdapter.setOnButtonClickListener(new HotSearchAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(View view, int position) {
                // Checks the list isn't empty before indexing it with the clicked position.
                if (hotGoodsList != null && hotGoodsList.size() > 0) {
                    String goods_id = hotGoodsList.get(position).getGoods_spec_id();
                    Intent intent = new Intent(mContext, GoodsDeatilActivityTwo.class);
                    // The spec id is sent under the "goods_id" key the detail screen reads.
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("from", "热搜商品");
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(SearchMidActivity.this).toBundle());
                }

            }
        });

        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        searchDimAdapter = new SearchDimAdapter(this, searchNameList, new RvListener() {
            @Override
            public void onItemClick(int viewType, int position) {
                Map<String, String> maps = new HashMap<>();
                // The analytics payload has both the typed text and the chosen suggestion, so the
                // typed text is read before doSearch leaves the screen.
                maps.put("search_keyword", editText.getText().toString().trim());
                maps.put("search_suggest_keyword", searchNameList.get(position));
                maps.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
                ApiUtils.pushData("search_suggest_keyword", gson.toJson(maps));

                SearchHistroy histroy = new SearchHistroy();
                String value = searchNameList.get(position);
                histroy.setSearch_name(value);
                SearchSqlitManager.getInstance(getApplicationContext()).deleteSearch(histroy);
                SearchSqlitManager.getInstance(getApplicationContext()).insertSearch(value);
                doSearch(value);


            }
        });
        recyclerViewSearch.setAdapter(searchDimAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            // Set on each change but not read anywhere in this class.
            long time = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.e("beforeTextChanged=" + s);
                // Every edit first hides all default panels and the suggestion list;
                // afterTextChanged then decides what reappears.
                linearLayoutHot.setVisibility(View.GONE);
                tvHistory.setVisibility(View.GONE);
                img_delete_history.setVisibility(View.GONE);
                tv_no_history.setVisibility(View.GONE);
                rl_history.setVisibility(View.GONE);
                labelsView.setVisibility(View.GONE);
                rl_now_hot.setVisibility(View.GONE);
                labelViewNow.setVisibility(View.GONE);
                recyclerViewSearch.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                time = System.currentTimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    //联想搜索
                    getSearchNameData(content);
                    clearInput.setVisibility(View.VISIBLE);

                } else {
                    // An empty box brings back the default layout and hides the suggestion list.
                    linearLayoutHot.setVisibility(View.VISIBLE);
                    tvHistory.setVisibility(View.VISIBLE);
                    img_delete_history.setVisibility(View.VISIBLE);
                    rl_history.setVisibility(View.VISIBLE);
                    labelsView.setVisibility(View.VISIBLE);
                    rl_now_hot.setVisibility(View.VISIBLE);
                    labelViewNow.setVisibility(View.VISIBLE);
                    recyclerViewSearch.setVisibility(View.GONE);
                    clearInput.setVisibility(View.INVISIBLE);
                    // Uses the count cached by the last initView, so history deleted since then is
                    // not reflected here until the next onResume or clear-all.
                    if (historyListSize == 0) {
                        tv_no_history.setVisibility(View.VISIBLE);
                        img_delete_history.setVisibility(View.GONE);
                    } else {
                        tv_no_history.setVisibility(View.GONE);
                        img_delete_history.setVisibility(View.VISIBLE);
                    }


                }
            }
        });

    }


    /**
     * 搜索联想
     *
     * @param search 输入的搜索文字
     */
    private void getSearchNameData(String search) {
        String url = "https://api.shop.example/search/suggest?key=";
        // Uri.encode percent-escapes the typed text, so spaces and non-ASCII characters go safely
        // into the query string.
        String finalUrl = url + Uri.encode(search);
        Logger.e("getSearchNameData" + finalUrl);
        // Cancelling earlier tagged requests first means Volley delivers no stale response, so
        // only the latest keystroke can fill the list.
        requestQueue.cancelAll("SearchMidActivity");
        StringRequest stringRequest = new StringRequest(finalUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("===" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // The list is replaced only for status 200 with a non-empty data array; an
                    // empty result leaves the previous suggestions in place.
                    if (status == 200) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        if (dataArray != null) {
                            if (dataArray.length() > 0) {
                                searchNameList.clear();
                                recyclerViewSearch.setVisibility(View.VISIBLE);
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // Each array element is stored through toString, so non-string
                                    // entries appear as their JSON text.
                                    searchNameList.add(dataArray.get(i).toString());
                                }
                                searchDimAdapter.notifyDataSetChanged();

                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The tag is what cancelAll here and in onDestroy match on.
        stringRequest.setTag("SearchMidActivity");
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onResume() {
        // Runs on each return to this screen so history labels show searches made from the result
        // screen.
        initView();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Cancels pending suggestion requests before stopping the queue, so no callback
            // touches views after the activity is torn down.
            requestQueue.cancelAll("SearchMidActivity");
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void requestData() {
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String versionName = AppUtils.getCurrentAppVerName(getApplicationContext());
        // The common URL is built from the app version name, a device identifier from PhoneUtils,
        // and the "Search.input" method name.
        String url = ApiTerm.getCommonUrl(versionName, imei, "Search.input");
        BaseRequest request = new BaseRequest(
                url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("---" + response);
                Search_hot searchHot = gson.fromJson(response, Search_hot.class);
                if (searchHot.getStatus() == 200) {
                    // Results are appended, not replaced; this is safe because requestData runs
                    // only once from onCreate.
                    hotGoodsList.addAll(searchHot.getResult().getHot_product());
                    hotKeyList.addAll(searchHot.getResult().getHoy_keyword());
                    hotSearchAdapter.notifyDataSetChanged();
                    labelViewNow.removeAllViews();
                    // Each hot keyword object is shown by its keyword text.
                    labelViewNow.setLabels(hotKeyList, (label, position, data) -> {
                        return data.getKeyword();
                    });
                    labelViewNow.setOnLabelClickListener((label, data, position) -> {
                        Map<String, String> maps = new HashMap<>();
                        maps.put("search_source", "热搜");
                        maps.put("search_keyword", hotKeyList.get(position).getKeyword());
                        maps.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
                        ApiUtils.pushData("search_keyword", gson.toJson(maps));
                        Intent intent = new Intent();
                        // The intent carries only a data URI taken from the keyword, so the system
                        // picks the screen that handles that link.
                        intent.setData(Uri.parse(hotKeyList.get(position).getUrl()));
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(SearchMidActivity.this).toBundle());

                    });

                }

            }
        }

                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network failure only shows a toast; the hot panels stay empty.
                ToastUtils.showShortToast(getApplicationContext(), R.string.net_error);
            }
        });
        VolleyControl.addRequest(request);
    }


    /**
     * 处理业务逻辑
     */


    private void initView() {
        //数据库查询数据
        labelsView.removeAllViews();
        // Captured by the click listener below, so label positions index this snapshot until the
        // next initView replaces it.
        List<SearchHistroy> searchHistroys = SearchSqlitManager.getInstance(getApplicationContext()).selectSearchs();
        historyListSize = searchHistroys.size();
        Logger.e("历史记录" + searchHistroys.size());
        // An empty history hides both history containers and shows the placeholder text instead.
        if (searchHistroys != null && searchHistroys.size() != 0) {
            rl_history.setVisibility(View.VISIBLE);
            ll_history.setVisibility(View.VISIBLE);
            tv_no_history.setVisibility(View.GONE);
            labelsView.setLabels(searchHistroys, new LabelsView.LabelTextProvider<SearchHistroy>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, SearchHistroy data) {
                    return data.getSearch_name();
                }
            });

            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("search_source", "历史");
                    maps.put("search_keyword", searchHistroys.get(position).getSearch_name());
                    maps.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
                    ApiUtils.pushData("search_keyword", gson.toJson(maps));
                    String value = searchHistroys.get(position).getSearch_name();
                    //保存数据到数据库
                    SearchSqlitManager.getInstance(getApplicationContext()).deleteSearch(searchHistroys.get(position));
                    SearchSqlitManager.getInstance(getApplicationContext()).insertSearch(value);

                    doSearch(value);
                }
            });

        } else {
            tv_no_history.setVisibility(View.VISIBLE);
            rl_history.setVisibility(View.GONE);
            ll_history.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View v) {
        if (btnDoserarch == v) {
            String search_name = getIntent().getStringExtra("search_name");//直接获取过来显示过来
            // A non-empty box counts as a manual search; otherwise the source is hot search and
            // the key falls back to the intent's search_name.
            String source = !TextUtils.isEmpty(editText.getText().toString().trim()) ? "手输" : "热搜";
            String key = !TextUtils.isEmpty(editText.getText().toString().trim()) ? editText.getText().toString().trim() : search_name;
            Map<String, String> maps = new HashMap<>();
            maps.put("search_source", source);
            maps.put("search_keyword", key);
            maps.put("user_unikue_id", "" + SharedPreferencesUtils.getUserId(mContext));
            ApiUtils.pushData("search_keyword", gson.toJson(maps));
            values = editText.getText().toString().trim();
            if (values.length() == 18) {
                values = values.substring(0, 15) + "...";
            }
            // With an empty box the hint is searched and nothing is added to history.
            if (values == null || values.isEmpty()) {
                editText.setText(values);
                if (editText.getHint().toString().length() > 0) {
                    doSearch(editText.getHint().toString());
                }

            } else {
                //保存数据到数据库
                SearchHistroy histroy = new SearchHistroy();
                histroy.setSearch_name(values);
                SearchSqlitManager.getInstance(getApplicationContext()).deleteSearch(histroy);
                SearchSqlitManager.getInstance(getApplicationContext()).insertSearch(values);
                doSearch(values);
                // Writing the shortened term back fires the text watcher again, and the cursor is
                // moved to its end.
                editText.setText(values);
                editText.setSelection(editText.getText().length());
            }
        } else if (v == clearInput) {
            // Clearing the text fires afterTextChanged's empty branch, which restores the panels;
            // the calls below repeat part of that and also drop old suggestions.
            editText.setText("");
            searchNameList.clear();
            linearLayoutHot.setVisibility(View.VISIBLE);
            tvHistory.setVisibility(View.VISIBLE);
            img_delete_history.setVisibility(View.VISIBLE);
            rl_history.setVisibility(View.VISIBLE);
            recyclerViewSearch.setVisibility(View.GONE);
            // Hides the no-match text if it is showing.
            if (tvNoData.getVisibility() == View.VISIBLE) {
                tvNoData.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Removes all stored history and redraws the history area through initView.
     */
    private void doClearAll() { //清空全部

        SearchSqlitManager.getInstance(getApplicationContext()).deleteAllSearch();
        initView();

    }

    private void doSearch(String value) {
        Intent intent = new Intent(SearchMidActivity.this, SearchResultActivity.class);
        // The term goes under the "typeinfo" key. Request code 1000 is what onActivityResult
        // checks when a term comes back.
        intent.putExtra("typeinfo", value);
        startActivityForResult(intent, 1000, ActivityOptions.makeSceneTransitionAnimation(SearchMidActivity.this).toBundle());
    }

    /**
     * Builds a JSON object with the user id, the sign and a "plat=android&imei=…" string. Its text
     * is encoded to bytes with the platform default charset and returned as standard Base64.
     */
    private String getParams_2() {
        String imei = PhoneUtils.getSingleIMEI(getApplicationContext());
        String params = "plat=android&imei=" + imei;
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", SharedPreferencesUtils.getUserId(this));
            object.put("sign", SharedPreferencesUtils.getSign(this));
            object.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Base64.getEncoder().encodeToString(object.toString().getBytes());
    }


}
