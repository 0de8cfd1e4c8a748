/*
 * Shows a share link after a fixed prefix, with only the link part underlined. It lets the user
 * copy the title and link to the clipboard or send them as a text message to a WeChat chat. The
 * link arrives through the constructor and is read back from the arguments in initData.
 */
package com.tellerex.shop.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lib_common.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.base.BaseLazyFragment;

public class ShareDayLinkFragment extends BaseLazyFragment {

    private static final String WEIXIN_APPID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.img_share_wechat)
    ImageView imgShareWechat;
    @BindView(R.id.btn_copy_text)
    Button btnCopyText;
    private String link;

    /**
     * The system uses this constructor on recreation, and the link then comes only from the
     * arguments.
     */
    public ShareDayLinkFragment(){

    }
    /**
     * The link is kept in the arguments too, so that an instance that the system recreates through
     * the empty constructor reads it back in initData.
     */
    public ShareDayLinkFragment(String link){
        this.link = link;
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        setArguments(bundle);
    }

    @Override
    public void prepareFetchData(boolean forceUpdate) {
        // forceUpdate is ignored, and false is always passed up.
        super.prepareFetchData(false);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            link = getArguments().getString("link");
        }
        // A null link shows as the text "null" after the prefix.
        tvLink.setText("抢购链接："+link);
        SpannableString spannableString = new SpannableString(tvLink.getText().toString());
//对前缀之后的链接文字设置下划线
        spannableString.setSpan(new UnderlineSpan(), 5, tvLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvLink.setText(spannableString);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_day_link;
    }

    @Override
    protected void loadLazyData() {
        setDatas();
    }

    @OnClick({R.id.img_share_wechat, R.id.btn_copy_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share_wechat:
                // The shared text is the displayed text, so it includes the prefix, with title and
                // link on separate lines.
                shareTextToWeChat(tvTitle.getText().toString()+"\n"+tvLink.getText().toString());
                break;
            case R.id.btn_copy_text:
                String copy = tvTitle.getText().toString()+"\n"+tvLink.getText().toString();
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // This replaces the clipboard's current content with plain text.
                cmb.setText(copy);
                ToastUtils.showShortToast(mContext, "复制成功");
                break;
        }
    }

   //分享到微信朋友
    private void shareTextToWeChat(String shareText) {
        // This first instance only tests whether WeChat is installed. A second one is created with
        // true and registered before sending.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WEIXIN_APPID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
            return;
        }
        api = WXAPIFactory.createWXAPI(mContext, WEIXIN_APPID, true);
        api.registerApp(WEIXIN_APPID);

        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = shareText;

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = wxTextObject;
        // The description is set to the same text as the message body.
        mediaMessage.description = shareText;


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp tells this request apart from others.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // The text always goes to a chat, never to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private void setDatas() {

    }





}
