/*
 * Looks up UserInfoActivity's views by id, assigns them to its fields and attaches a debouncing
 * click listener to nine of them. Each of those listeners calls onViewClicked with the tapped
 * view, so that method must tell the views apart by the view it gets. Each clickable view is also
 * kept in a private field, which is unbind's only way to detach its listener. The lookups run in
 * the constructor and throw on an absent id or a wrong view type. Unbind then nulls every field
 * and listener and may run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;

/**
 * ButterKnife's binding of UserInfoActivity (missing from the sources, where the other screens have
 * theirs): binds its view fields and routes the clicks of its rows and avatar to onViewClicked.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * One saved view per clickable id, set in the constructor and cleared in unbind. The other
     * lookups need no saved view because they get no listener.
     */
    private View view_img_head;
    private View view_img_right_head;
    private View view_rl_nick_name;
    private View view_rl_phone;
    private View view_rl_we_chat;
    private View view_rl_birthday;
    private View view_rl_receiver_address;
    private View view_rl_renzheng;
    private View view_rl_pass_word;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // The decor view is the search root, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Declared final so the anonymous listeners below can capture it.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, and it appears in the
        // exception when the id is not found.
        view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        // castView throws, naming the field, if the found view is not a RoundedImageView.
        target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
        view_img_head = view;
        // The listener passes the tapped view on, so onViewClicked can tell the views apart. The
        // debouncing base drops a click that arrives before the main thread's next pass after the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Also calls onViewClicked, but with this view rather than img_head as its argument.
        view = Utils.findRequiredView(source, R.id.img_right_head, "field 'imgRightHead' and method 'onViewClicked'");
        target.imgRightHead = Utils.castView(view, R.id.img_right_head, "field 'imgRightHead'", ImageView.class);
        view_img_right_head = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get no listener; they are only assigned to fields.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvPassWord = Utils.findRequiredViewAsType(source, R.id.tvPassWord, "field 'tvPassWord'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'tvWeChat'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
        // The nickname, phone, WeChat and birthday rows follow the same find, cast, save and
        // listen steps.
        view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName' and method 'onViewClicked'");
        target.rlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
        view_rl_nick_name = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
        target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        view_rl_phone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_we_chat, "field 'rlWeChat' and method 'onViewClicked'");
        target.rlWeChat = Utils.castView(view, R.id.rl_we_chat, "field 'rlWeChat'", RelativeLayout.class);
        view_rl_we_chat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
        target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
        view_rl_birthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_id is bound as a field but, unlike the rows around it, gets no click listener.
        target.rlId = Utils.findRequiredViewAsType(source, R.id.rl_id, "field 'rlId'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_receiver_address, "field 'rlReceiverAddress' and method 'onViewClicked'");
        target.rlReceiverAddress = Utils.castView(view, R.id.rl_receiver_address, "field 'rlReceiverAddress'", RelativeLayout.class);
        view_rl_receiver_address = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_renzheng, "field 'rlRenzheng' and method 'onViewClicked'");
        target.rlRenzheng = Utils.castView(view, R.id.rl_renzheng, "field 'rlRenzheng'", RelativeLayout.class);
        view_rl_renzheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRenzhengTitle = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_title, "field 'tvRenzhengTitle'", TextView.class);
        target.imgFix = Utils.findRequiredViewAsType(source, R.id.img_fix, "field 'imgFix'", ImageView.class);
        target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
        // The toolbar field is filled from the id tv_toolbar, not tool_bar, so a layout change
        // must keep that id.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
        // The binding assigns the field by exactly the name the activity declares, here the
        // snake-case rl_pass_word.
        view = Utils.findRequiredView(source, R.id.rl_pass_word, "field 'rl_pass_word' and method 'onViewClicked'");
        target.rl_pass_word = Utils.castView(view, R.id.rl_pass_word, "field 'rl_pass_word'", RelativeLayout.class);
        view_rl_pass_word = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind throws here, because the first one set target to null before clearing
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-two view fields are nulled, so any activity code that runs after unbind sees
        // null views.
        target.imgHead = null;
        target.imgRightHead = null;
        target.tvName = null;
        target.tvId = null;
        target.tvPassWord = null;
        target.tvPhone = null;
        target.tvWeChat = null;
        target.tvBirthday = null;
        target.tvAddress = null;
        target.tvRenzheng = null;
        target.rlNickName = null;
        target.rlPhone = null;
        target.rlWeChat = null;
        target.rlBirthday = null;
        target.rlId = null;
        target.rlReceiverAddress = null;
        target.rlRenzheng = null;
        target.tvRenzhengTitle = null;
        target.imgFix = null;
        target.imgTwo = null;
        target.toolbar = null;
        target.rl_pass_word = null;

        // Each saved view drops its listener before its reference is cleared. Clearing the field
        // first would leave the listener attached with no way to reach it.
        view_img_head.setOnClickListener(null);
        view_img_head = null;
        view_img_right_head.setOnClickListener(null);
        view_img_right_head = null;
        view_rl_nick_name.setOnClickListener(null);
        view_rl_nick_name = null;
        view_rl_phone.setOnClickListener(null);
        view_rl_phone = null;
        view_rl_we_chat.setOnClickListener(null);
        view_rl_we_chat = null;
        view_rl_birthday.setOnClickListener(null);
        view_rl_birthday = null;
        view_rl_receiver_address.setOnClickListener(null);
        view_rl_receiver_address = null;
        view_rl_renzheng.setOnClickListener(null);
        view_rl_renzheng = null;
        // After this the binding holds no views and no target.
        view_rl_pass_word.setOnClickListener(null);
        view_rl_pass_word = null;
    }
}
