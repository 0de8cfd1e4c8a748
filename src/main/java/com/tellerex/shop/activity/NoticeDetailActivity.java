/*
 * Shows one notice and reports it as read. The title and rich-text body come from the launching
 * Intent, and links in the body open in H5CommonActivity. After rendering, a read request goes to
 * the server; when it answers with status 200 and the Intent set msg_jian, the stored notice count
 * drops by one and a MessageEvent(true) is posted on the default EventBus. The flow is onCreate,
 * then initData, then requestSetMsgRed, with contentId and isMsgJian carrying Intent values into
 * the response callback.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.event.MessageEvent;
import com.tellerex.shop.manager.HttpManager;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Taken from the msg_id extra and sent as content_id when marking the notice read.
     */
    private String contentId;

    /**
     * From the msg_jian extra, false when absent; only when true does a successful read report
     * lower the stored count.
     */
    private boolean isMsgJian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Binding must follow setContentView so the toolbar and text views exist before initData
        // uses them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolBar.setNavigationOnClickListener(view -> finish());
        String title = getIntent().getStringExtra("msg_title");
        String content = getIntent().getStringExtra("msg_content");
        contentId = getIntent().getStringExtra("msg_id");
        isMsgJian = getIntent().getBooleanExtra("msg_jian",false);
        Logger.e("是否减少通知数量" + isMsgJian);
        tvTitle.setText(title);
        // A link with a non-empty URL opens in H5CommonActivity with rich_text set, and returning
        // true claims the click; an empty URL returns false, so this handler does not claim it.
        RichText.from(content).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mContext, H5CommonActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("rich_text",true);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        }).into(tvContent);
        //已读消息
        requestSetMsgRed();

    }

    /**
     * 设置消息已读并且当前消息减掉
     */
    private void requestSetMsgRed() {
        HttpManager httpManager = new HttpManager();
        Map<String, String> map = new HashMap<>();
        // The request carries the stored sign together with the notice's id.
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("content_id", contentId);
        httpManager.setMesRead(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A body that is not JSON or lacks an integer status throws JSONException,
                    // which is caught and printed, leaving the count unchanged.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        Logger.e("成功");
                        if(isMsgJian) {
                            int noticeMess = SharedPreferencesUtils.getNoticeMess(mContext);
                            // The decrement has no lower bound: a stored 3 becomes 2 and a stored
                            // 0 becomes -1.
                            SharedPreferencesUtils.setNoticeMess(mContext, noticeMess - 1);
                            EventBus.getDefault().post(new MessageEvent(true));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int status, String message) {

            }
        });
    }
}
