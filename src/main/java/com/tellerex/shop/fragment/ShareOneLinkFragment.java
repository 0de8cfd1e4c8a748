/*
 * Shows one goods item as a five-line share text (description, name, mall price, flash-sale price
 * and link) and lets the user copy that text or send it to a WeChat chat. The goods bean arrives
 * through the constructor and a Bundle. initData reads it back from the arguments and fills the
 * bound text views. Both click actions then rebuild the text from those views, so what is shared
 * is whatever the screen currently shows.
 */
package com.tellerex.shop.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.tellerex.shop.bean.ShareMainGoodsBean;

public class ShareOneLinkFragment extends BaseLazyFragment {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.btn_copy_text)
    Button btnCopyText;
    @BindView(R.id.img_share_wechat)
    ImageView imgShareWechat;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_share_price)
    TextView tvSharePrice;
    @BindView(R.id.tv_link)
    TextView tvLink;
    /**
     * Set by the argument constructor, then replaced in initData by the copy in the arguments
     * whenever arguments exist; it stays null for a fragment built without one, and initData then
     * fills nothing.
     */
    private ShareMainGoodsBean.CommonGoodsListBean goodsListBean;

    /**
     * The bean must come through here: initData leaves the views empty for a fragment built
     * with the no-argument constructor. It is kept in the arguments too, so that an instance that
     * the system recreates through that constructor reads it back in initData.
     */
    public ShareOneLinkFragment(ShareMainGoodsBean.CommonGoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
        Bundle bundle = new Bundle();
        // The key "goods" must match the key read back in initData, or a recreated fragment finds
        // no bean and shows empty views.
        bundle.putSerializable("goods", goodsListBean);
        setArguments(bundle);
    }

    public ShareOneLinkFragment() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_one_link;
    }

    @Override
    public void prepareFetchData(boolean isVisibleToHint) {
        // Ignores the flag it is given and always forwards false to the base class.
        super.prepareFetchData(false);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            goodsListBean = (ShareMainGoodsBean.CommonGoodsListBean) getArguments().getSerializable("goods");
        }

        //设置数据
        if (goodsListBean == null) {
            return;
        }
        tvTitle.setText(goodsListBean.getDesc());
        tvGoodsName.setText(goodsListBean.getGoods_name());
        tvPrice.setText("【商城价】"+goodsListBean.getPrice_market()+"元");
        tvSharePrice.setText("【抢购价】"+goodsListBean.getPrice()+"元");
        tvLink.setText("抢购链接："+goodsListBean.getShare_url());

        //给链接部分加下划线
        SpannableString spanableInfo = new SpannableString(tvLink.getText().toString());
        // The prefix "抢购链接：" is five characters, so the span from index 5 to the text length
        // underlines only the URL. For example, a share_url of "abc" gives a text length of 8 and
        // a span of 5..8; an empty URL gives an empty span of 5..5.
        spanableInfo.setSpan(new UnderlineSpan(), 5, tvLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLink.setText(spanableInfo);
    }

    @Override
    protected void loadLazyData() {

    }

    @OnClick({R.id.btn_copy_text, R.id.img_share_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both cases join the same five views with newlines; toString drops the underline
            // span, so only plain text is copied or sent.
            case R.id.btn_copy_text:
              //设置剪切板
                String copyText = tvTitle.getText().toString()+"\n"+
                        tvGoodsName.getText().toString()+"\n"+
                        tvPrice.getText().toString()+"\n"+
                        tvSharePrice.getText().toString()+"\n"+
                        tvLink.getText().toString();
                // Calling setText on this ClipboardManager replaces the current clip with the
                // joined text.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(copyText);
                ToastUtils.showShortToast(mContext,"复制成功");
                break;
            case R.id.img_share_wechat:

                String info = tvTitle.getText().toString()+"\n"+
                        tvGoodsName.getText().toString()+"\n"+
                        tvPrice.getText().toString()+"\n"+
                        tvSharePrice.getText().toString()+"\n"+
                        tvLink.getText().toString();
                shareTextToWeChat(info);
                break;
        }
    }

    //微信分享文本
    private void shareTextToWeChat(String text) {
        IWXAPI api;
        // This first handle, created with signature checking off, serves only the installed-app
        // check; when WeChat is missing the user gets a toast and nothing is sent.
        api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
            return;
        }

        // The handle used for sending is created again with signature checking on and registered
        // with the app ID before sendReq is called.
        api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);

        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = textObject;
        mediaMessage.description = text;


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request, so the SDK's response to it can be
        // matched back by this transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // WXSceneSession targets a chat conversation, so the user picks the recipient inside
        // WeChat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);


    }
}
