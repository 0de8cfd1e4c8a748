/*
 * Shows the user's own buy-help lists in a swipeable RecyclerView and lets them open, delete or
 * create one. `list` is the state shared by the adapter, the load callback, the delete callback
 * and the click listeners. onCreate binds views, registers with EventBus, creates the HttpManager
 * and adapter, then calls getData, which starts the first load with initData and attaches the row
 * listeners. A server-confirmed delete removes one row from `list`, and an event of type 12001
 * clears `list` and loads it again. The empty-state view is switched after each load and each
 * delete.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.MyBuyListAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.api.Callback2;
import com.tellerex.shop.bean.BuyHelpBean;
import com.tellerex.shop.dialog.CreateBuyListDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.widget.SwipeItemLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyMyListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_nodata)
    RelativeLayout relativeNodata;
    @BindView(R.id.img_add)
    ImageView imgAdd;

    private MyBuyListAdapter myBuyListAdapter;
    Gson gson = new Gson();
    /**
     * Rows shown by the adapter and read by position in the click listeners; initData only appends
     * to it, so a reload must clear it first or every row would appear twice.
     */
    List<BuyHelpBean.ListBean> list = new ArrayList<>();

    HttpManager manager;

    /**
     * EventBus subscriber for the whole app's Event stream; only type 12001 triggers a reload, and
     * other types are ignored here.
     */
    @Subscribe
    @Override
    public void updateUI(Event event) {
        if (event.getType()==12001){
            Logger.e("刷新清单");
            // Clearing and notifying before initData empties the screen while the new request is
            // in flight; if the reply has no rows the empty-state view is shown instead.
            list.clear();
            myBuyListAdapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_my_list);
        ButterKnife.bind(this);
        // Registration lasts until onDestroy unregisters, so updateUI can run at any time while
        // the activity exists.
        EventBus.getDefault().register(this);
        manager=new HttpManager();
        toolbar.setNavigationOnClickListener(view -> finish());

        // Runs before getData because initData immediately calls loadingDialog.show().
        getLoadingDialog();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SwipeItemLayout.OnSwipeItemTouchListener itemTouchHelper=new SwipeItemLayout.OnSwipeItemTouchListener (this);
        recyclerView.addOnItemTouchListener(itemTouchHelper);
        // The adapter must exist before getData, since getData sets its listeners and initData's
        // callback calls notifyDataSetChanged on it.
        myBuyListAdapter = new MyBuyListAdapter(mContext,list);
        recyclerView.setAdapter(myBuyListAdapter);

        getData();
    }

    /**
     * Starts the first load, then attaches the listeners; the listeners look up `list` by position
     * only when a click happens, so attaching them before the reply arrives is fine.
     */
    private void getData(){
       initData();
        myBuyListAdapter.setOnItemClickListener(new MyBuyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(mContext,BuyListDetailActivity.class);
                // The id is passed as a String extra together with the title, which the detail
                // screen receives as "helper_name".
                intent.putExtra("helper_id",String.valueOf(list.get(position).getHelper_id()));
                intent.putExtra("helper_name",list.get(position).getTitle());
                startActivity(intent);
            }
        });

        myBuyListAdapter.setOnButtonClickListener(new MyBuyListAdapter.OnButtonClickListener() {
            @Override
            public void delete(int position) {
                ToastUtils.showShortToast(mContext,"删除"+list.get(position).getTitle());
                deleteOperation(list.get(position).getHelper_id(),position);
            }
        });
    }

    /**
     * Loads the user's lists by sending user_id (0 when none is stored), sign ("0000" when none is
     * stored) and type "my_list". A non-empty reply is appended to `list` and the empty-state view
     * is hidden. An empty reply shows the empty-state view and leaves `list` untouched. A null
     * reply only hides the loader.
     */
    private void initData() {
        loadingDialog.show();
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
                .getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
                .getString("sign", "0000");
        Map<String,String> map=new HashMap<>();
        map.put("user_id",""+user_id);
        map.put("sign",sign);
        map.put("type","my_list");
        manager.getBuyHelp(map, new Callback2<BuyHelpBean>() {
            @Override
            public void getData(BuyHelpBean buyHelpBean, long date) {
                hideLoading();
                if (buyHelpBean!=null){
                    if (buyHelpBean.getList().size()>0){
                        relativeNodata.setVisibility(View.GONE);
                        list.addAll(buyHelpBean.getList());
                        myBuyListAdapter.notifyDataSetChanged();
                    }else {
                        relativeNodata.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void error(int statusCode, String msg) {
                // The loader is hidden on failure as well, so it never stays up after an error;
                // the list keeps whatever it held before.
                hideLoading();
                ToastUtils.showShortToast(mContext,msg);
            }
        });
    }

    /**
     * The row with helperId is removed only after the server answers status 200.
     * A response that is not JSON is only logged.
     */
    private void deleteOperation(int helperId, final int position) {
        int user_id = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
                .getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getApplicationContext(), "user")
                .getString("sign", "0000");
        Map<String,String> map=new HashMap<>();
        map.put("user_id",""+user_id);
        map.put("sign",sign);
        // The request identifies the row only by helper_id, alongside the same user_id and sign
        // pair that initData sends.
        map.put("helper_id",String.valueOf(helperId));
        manager.deleteMyHelp(map, new Callback<String>() {
            @Override
            public void getData(String str) {
                try {
                    JSONObject jsonObject=new JSONObject(str);
                    // Only the numeric "status" field decides success; any other value shows the
                    // failure toast and leaves the list as it was.
                    if (jsonObject.getInt("status")==200){
                        ToastUtils.showShortToast(mContext,"删除成功");
                        // Removal is by helper id, so a reload that changes list before this reply
                        // arrives cannot remove a different row.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getHelper_id() == helperId) {
                                list.remove(i);
                                break;
                            }
                        }
                        myBuyListAdapter.notifyDataSetChanged();
                        // After a removal the empty-state view follows the remaining count: for
                        // example, deleting the only row leaves size 0 and shows the empty-state
                        // view.
                        if (list.size()>0){
                            relativeNodata.setVisibility(View.GONE);
                        }else {
                            relativeNodata.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ToastUtils.showShortToast(mContext,"删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int statusCode, String msg) {
                // A failed request only shows the message; the list and the empty-state view are
                // unchanged.
                ToastUtils.showShortToast(mContext,msg);
            }
        });

    }

    /**
     * Opens the create dialog and does not reload here; the screen refreshes only when updateUI
     * receives type 12001.
     */
    @OnClick(R.id.img_add)
    public void onViewClicked() {
        new CreateBuyListDialog(mContext).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
