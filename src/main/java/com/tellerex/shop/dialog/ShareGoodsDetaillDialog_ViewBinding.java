/*
 * Looks up the five share-sheet views of a ShareGoodsDetaillDialog by id, stores them in its
 * fields and clears those fields on unbind. Click handling is left to the dialog itself.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShareGoodsDetaillDialog_ViewBinding implements Unbinder {
    private ShareGoodsDetaillDialog target;

    public ShareGoodsDetaillDialog_ViewBinding(ShareGoodsDetaillDialog target) {
        // Searches from the window's decor view, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public ShareGoodsDetaillDialog_ViewBinding(ShareGoodsDetaillDialog target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw with the field named in
        // the message.
        target.llShareWechatFriend = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_friend, "field 'llShareWechatFriend'", LinearLayout.class);
        target.llShareWechatQuan = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat_quan, "field 'llShareWechatQuan'", LinearLayout.class);
        target.llShareCopy = Utils.findRequiredViewAsType(source, R.id.ll_share_copy, "field 'llShareCopy'", LinearLayout.class);
        target.llShareHaibao = Utils.findRequiredViewAsType(source, R.id.ll_share_haibao, "field 'llShareHaibao'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", Button.class);
    }

    @Override
    public void unbind() {
        ShareGoodsDetaillDialog target = this.target;
        // unbind works only once: the first call nulls target, and any later call reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llShareWechatFriend = null;
        target.llShareWechatQuan = null;
        target.llShareCopy = null;
        target.llShareHaibao = null;
        target.tvCancel = null;
    }
}
