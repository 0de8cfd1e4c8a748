/*
 * onCreate measures the photo cache folder under the app's external files directory and shows or
 * hides the account-only rows by stored user id. It also sets the recommendation switch from the
 * stored user rule. Clearing the cache asks for confirmation, then deletes the folder contents and
 * the SQLite cache on a worker thread. It posts back through the shared Handler to measure the
 * size again on the main thread. Toggling the switch stores 1 or 0 and posts a REFRESH_TUI_JIAN
 * event on the default EventBus. Logout clears login state through AppUtils2, opens LoginActivity
 * and finishes; the other rows only start activities.
 */
package com.tellerex.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.dataHelper.CacheSqlitManager;
import com.example.lib_common.utils.FileUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.utils.AppUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Settings screen. It shows the cache size, the recommendation switch and links to account, address,
 * policy and permission pages.
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.guanlianzhanghu)
    RelativeLayout guanlianzhanghu;
    @BindView(R.id.xiugaimima)
    RelativeLayout xiugaimima;
    @BindView(R.id.about_us)
    RelativeLayout guanyuwomen;
    @BindView(R.id.lianxiwomen)
    RelativeLayout lianxiwomen;
    @BindView(R.id.logout_btn)
    Button logoutBtn;
    // 缓存量大小
    @BindView(R.id.huancunliang)
    TextView huancunliang;
    @BindView(R.id.qingchuhuancun)
    RelativeLayout qingchuhuancun;
    // 隐私设置
    @BindView(R.id.rl_private)
    RelativeLayout rlPrivate;
    @BindView(R.id.rl_zhuxiao)
    RelativeLayout rlZhuXiao;
    @BindView(R.id.rl_quan_xian)
    RelativeLayout rlQuanXian;
    @BindView(R.id.rl_fuwu)
    RelativeLayout rlFuwu;
    @BindView(R.id.switchShare)
    Switch switchShare;
    @BindView(R.id.rl_receiver_address)
    RelativeLayout rlReceiverAddress;
    @BindView(R.id.rl_yjlogin)
    RelativeLayout rlYiLogin;

    /**
     * This Handler is created on the main thread, so runnables posted to it from the
     * cache-clearing worker run on the UI thread, where huancunliang may be updated.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // The same path is used for the first measurement, the delete and the later measurement,
        // so all three act on one folder.
        final String path = getApplicationContext().getExternalFilesDir("cachePhoto").getAbsolutePath();
        initHuancunliang(path);
        initData();
        // Any nonzero stored rule turns the switch on and only 0 turns it off; the state is set
        // before the listener is attached, so this first setChecked neither writes preferences nor
        // posts an event.
        int is_share = SharedPreferencesUtils.getUserRule(this);
        if (is_share == 0){
            switchShare.setChecked(false);
        } else {
            switchShare.setChecked(true);
        }

        rlYiLogin.setOnClickListener(v -> {
        });

        switchShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPreferencesUtils.setUserRule(SettingActivity.this,1);
                } else {
                    SharedPreferencesUtils.setUserRule(SettingActivity.this,0);
                }
                // The event is posted after the new value is stored, so a subscriber that reads
                // the rule again sees the updated value.
                EventBus.getDefault().post(new Event(Event.REFRESH_TUI_JIAN));
            }
        });
        qingchuhuancun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog alertDialog = new AlertDialog.Builder(SettingActivity.this)
                        .setTitle("警告")
                        .setMessage("您确定清除缓存吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // File and database deletes run off the main thread; the negative
                                // button's handler is empty, so that button just closes the
                                // dialog.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileUtils.deleteFolderFile(path, false);
                                        CacheSqlitManager.getInstance(getApplicationContext()).clearCache();
                                        // Views may only be touched on the main thread, so the
                                        // size refresh goes back through handler.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 更新页面数据
                                                initHuancunliang(path);
                                            }
                                        });
                                    }
                                }).start();
                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
        toolBar.setNavigationOnClickListener((v) -> finish());
        rlReceiverAddress.setOnClickListener(v->{
            Intent intent = new Intent(mContext,AddressActivity.class);
            // The type extra is set here for AddressActivity to read.
            intent.putExtra("type","noClickListener");
            startActivity(intent);
        });
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is cleared before LoginActivity starts, and finishing takes the
                // settings screen off the back stack.
                AppUtils2.loginOut(getActivity());
                startActivity(new Intent(getActivity(), LoginActivity.class));
                finish();
            }
        });
        rlZhuXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,CloseAccountActivity.class);
                startActivity(intent);
            }
        });
        guanlianzhanghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关联账号
                Intent intent = new Intent(SettingActivity.this,GuanLianActivity.class);
                startActivity(intent);
            }
        });
        guanyuwomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  关于我们
                Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });
        xiugaimima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, ChangePswActivity.class);
                startActivity(intent);
            }
        });
        lianxiwomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, YonghufankuiActivity.class);
                startActivity(intent);
            }
        });
        rlFuwu.setOnClickListener(v->{
            Intent intent = new Intent(mContext, H5PrivateActivity.class);
            intent.putExtra("url", "https://image.shop-assets.example/tool/PrivacyPolicy.html");
            startActivity(intent);
        });
        rlPrivate.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, H5PrivateActivity.class);
            intent.putExtra("url", "https://image.shop-assets.example/tool/personalInformationSharing.html");
            startActivity(intent);
        });
        rlQuanXian.setOnClickListener(v->{
            Intent intent = new Intent(mContext, PermissionListActivity.class);
            // PermissionListActivity gets the same url extra that the privacy row passes.
            intent.putExtra("url", "https://image.shop-assets.example/tool/personalInformationSharing.html");
            startActivity(intent);
        });
    }



    /**
     * A stored user id above 0 counts as logged in; 0 or less hides logout, account closing and
     * the feedback row. This runs only in onCreate, so a login change made while the screen is
     * open does not show until it is recreated.
     */
    private void initData() {
        int user_id = SharedPreferencesUtils.getUserId(mContext);
        if (user_id > 0) {
            logoutBtn.setVisibility(View.VISIBLE);
            rlZhuXiao.setVisibility(View.VISIBLE);
            lianxiwomen.setVisibility(View.VISIBLE);
        } else {
            logoutBtn.setVisibility(View.GONE);
            rlZhuXiao.setVisibility(View.GONE);
            lianxiwomen.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化缓存量
     *
     * @param path
     */
    private void initHuancunliang(String path) {
        // Each call walks the folder again to total its size, then FileUtils formats the number
        // for display; it runs on the main thread in onCreate and again from the posted runnable
        // after clearing.
        long size = FileUtils.folderSize(path);
        huancunliang.setText(FileUtils.getFormatSize(size));
    }

    private void crashInJavaNull() {
        String foo = null;
        boolean strEquals = foo.equals("");
    }

    private void crashInJavaClassCast() {
        TextView tv = (TextView) new View(mContext);
    }

    private void crashInJavaOutOfBounds() {
        ArrayList<String> list = new ArrayList<String>(10);
        list.get(11);
    }



}
