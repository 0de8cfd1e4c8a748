/*
 * Shows a list of subsidy messages in a RecyclerView, drawing each with one of five layouts chosen
 * from the message's type string. getItemViewType maps the types "1", "2", "3", "4" and "6" to the
 * matching ITEM_ constant and any other type to 0. onCreateViewHolder inflates the matching layout
 * and holder, or an empty placeholder for 0. onBindViewHolder picks its binding branch by the
 * holder's class, so the three methods must agree on the type, layout and holder. Taps on money
 * rows open SubsidyDetailActivity with the message's extra data, while the membership buttons open
 * IdVerificationActivity or a mini program page.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.IdVerificationActivity;
import com.tellerex.shop.activity.SubsidyDetailActivity;
import com.tellerex.shop.bean.BuTieMsgBean;
import com.tellerex.shop.utils.ApiUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class SubsidyMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held as passed in; every callback indexes straight into it by position, so
     * changes made to it by the caller only show after the adapter is notified.
     */
    private List<BuTieMsgBean> listBeans;
    /**
     * Used to start activities, load images and read the saved user avatar.
     */
    private Context mContext;

    /**
     * Each view-type code equals the number in the type string it stands for; there is no code 5,
     * so a message of type "5" falls into the default 0 case.
     */
    public static final int ITEM_ONE = 1;

    public static final int ITEM_TWO = 2;

    public static final int ITEM_THREE = 3;

    public static final int ITEM_FOUR = 4;

    public static final int ITEM_SIX = 6;

    public SubsidyMsgAdapter(Context mContext, List<BuTieMsgBean> listBeans) {
        this.mContext  = mContext;
        this.listBeans = listBeans;
    }

    /**
     * Types are compared with a switch on String, so a null type throws a NullPointerException.
     * For example, type "6" gives ITEM_SIX, while "5" or "" gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        switch (listBeans.get(position).getType()) {
            case "1":
                return ITEM_ONE;
            case "2":
                return ITEM_TWO;
            case "3":
                return ITEM_THREE;
            case "4":
                return ITEM_FOUR;
            case "6":
                return ITEM_SIX;
            default:
                return 0;
        }
    }

    /**
     * Each layout gets its own holder class, so that onBindViewHolder can tell the rows apart with
     * instanceof.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ITEM_ONE:
                View view0 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subsidy_one, viewGroup, false);
                return new OneHolder(view0);
            case ITEM_TWO:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subsidy_two, viewGroup, false);
                return new TwoHolder(view);
            case ITEM_THREE:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subsidy_three, viewGroup, false);
                return new ThreeHolder(view2);

            case ITEM_FOUR:
                View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subsidy_four, viewGroup, false);
                return new FourHolder(view3);
            case ITEM_SIX:
                View view5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subsidy_six, viewGroup, false);
                return new SixHolder(view5);
        }
        // View type 0 gets a blank anonymous holder that matches none of the instanceof branches,
        // so such rows bind nothing and show empty.
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Captured by the click listeners below; every bind replaces those listeners, so a
        // recycled holder acts on the message it currently shows.
        final BuTieMsgBean itemData = listBeans.get(i);
        if (holder instanceof OneHolder) {
            OneHolder holder1 = (OneHolder) holder;
            holder1.tv_time.setText(itemData.getNotice_time());
            // The amount is written only when the extra data carries a non-empty money value,
            // shown with a "¥" prefix. Otherwise the label is cleared.
            if (itemData.getExtra_data() != null &&  !TextUtils.isEmpty(itemData.getExtra_data().getMoney())) {
                holder1.tv_money.setText("¥"+itemData.getExtra_data().getMoney());
            } else {
                holder1.tv_money.setText("");
            }
            // A tap does nothing when there is no extra data; otherwise the five extra-data fields
            // go to SubsidyDetailActivity under the hb_ keys, without the red_type extra that the
            // type 6 branch adds.
            holder1.ll_money_container.setOnClickListener(view -> {
                if (itemData.getExtra_data() == null) return;
                Intent intent = new Intent(mContext, SubsidyDetailActivity.class);
                intent.putExtra("hb_money", itemData.getExtra_data().getMoney());
                intent.putExtra("hb_time", itemData.getExtra_data().getTime());
                intent.putExtra("hb_order_sn", itemData.getExtra_data().getOrder_sn());
                intent.putExtra("hb_order_amount", itemData.getExtra_data().getOrder_amount());
                intent.putExtra("hb_qt_amount", itemData.getExtra_data().getQt_amount());
                mContext.startActivity(intent);
            });
        } else if (holder instanceof TwoHolder) {
            final TwoHolder holder1 = (TwoHolder) holder;
            holder1.tv_time.setText(itemData.getNotice_time());
            // The content is rendered as HTML in the row's WebView with a null base URL, so
            // relative links inside it have nothing to resolve against.
            holder1.web_view.loadDataWithBaseURL(null, itemData.getContent(), "text/html", "utf-8", null);
            // The membership button shows for any is_vip value other than 1, including 0 and
            // unexpected values.
            if (itemData.getIs_vip() != 1) {
                holder1.tv_go_vip.setVisibility(View.VISIBLE);
            } else {
                holder1.tv_go_vip.setVisibility(View.GONE);
            }
            // Logs a click event first, then opens IdVerificationActivity.
            holder1.tv_go_vip.setOnClickListener(view -> {
                ApiUtils.pushData("msg_click_textbtn","{\"click_location\": \"立即认证会员\"}");
                Intent intent = new Intent(mContext, IdVerificationActivity.class);
                mContext.startActivity(intent);
            });
        } else if (holder instanceof ThreeHolder) {
            ThreeHolder holder1 = (ThreeHolder) holder;
            holder1.tv_time.setText(itemData.getNotice_time());
            holder1.web_view.loadDataWithBaseURL(null, itemData.getContent(), "text/html", "utf-8", null);
            // There are three outcomes: a member with is_qt 1 gets the go-to label, is_vip 0 gets
            // the verify label, and anything else hides the button, for example is_vip 1 with
            // is_qt 0, or is_vip 2.
            if (itemData.getIs_vip() == 1 && itemData.getIs_qt() == 1) {
                holder1.tv_ti_xian.setVisibility(View.VISIBLE);
                holder1.tv_ti_xian.setText("点击前往");
            } else if (itemData.getIs_vip() == 0) {
                holder1.tv_ti_xian.setVisibility(View.VISIBLE);
                holder1.tv_ti_xian.setText("立即认证会员");
            } else {
                holder1.tv_ti_xian.setVisibility(View.GONE);
            }
            holder1.tv_ti_xian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click checks the same condition again, so every visible state other than
                    // member-with-is_qt takes the verification path.
                    if (itemData.getIs_vip() == 1 && itemData.getIs_qt() == 1) {//跳转小程序
                        ApiUtils.pushData("msg_click_textbtn","{\"click_location\": \"立即前往\"}");
                        // Opens the user page path of a mini program through AppUtils2, after
                        // logging the click.
                        AppUtils2.goXcxPath(mContext, "pages/user/user", "YOUR_MINI_PROGRAM_ID");
                    } else {
                        ApiUtils.pushData("msg_click_textbtn","{\"click_location\": \"立即认证会员\"}");
                        Intent intent = new Intent(mContext, IdVerificationActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof FourHolder) {
            FourHolder holder1 = (FourHolder) holder;
            holder1.tv_time.setText(itemData.getNotice_time());
            holder1.tv_content.setText(itemData.getContent());
            // The avatar saved in SharedPreferences wins over the message's avatar_url; the
            // message URL is used only when the saved value is null or empty.
            String image = SharedPreferencesUtils.getUserImage(mContext);
            if (!TextUtils.isEmpty(image)) {
                GlideUtil.showHead(mContext, image, holder1.img_user);
            } else {
                GlideUtil.showHead(mContext, itemData.getAvatar_url(), holder1.img_user);
            }
        } else if (holder instanceof SixHolder) {
            SixHolder holder1 = (SixHolder) holder;
            holder1.tv_time.setText(itemData.getNotice_time());
            // In this layout the amount label shows the message title rather than a money field.
            holder1.tv_money.setText(itemData.getTitle());

            // An order number in the extra data selects the order-reward label; missing extra data
            // or an empty order_sn selects the system-issued label.
            if (itemData.getExtra_data() != null && !TextUtils.isEmpty(itemData.getExtra_data().getOrder_sn())) {
                holder1.tv_send_type.setText("下单返金币");
            } else {
                holder1.tv_send_type.setText("系统发放");
            }

            // Sends the same extras as the type 1 tap, plus red_type set to 1.
            holder1.rl_money_container.setOnClickListener(view -> {
                if (itemData.getExtra_data() == null) return;
                Intent intent = new Intent(mContext, SubsidyDetailActivity.class);
                intent.putExtra("hb_money", itemData.getExtra_data().getMoney());
                intent.putExtra("hb_time", itemData.getExtra_data().getTime());
                intent.putExtra("hb_order_sn", itemData.getExtra_data().getOrder_sn());
                intent.putExtra("hb_order_amount", itemData.getExtra_data().getOrder_amount());
                intent.putExtra("hb_qt_amount", itemData.getExtra_data().getQt_amount());
                intent.putExtra("red_type",1);
                mContext.startActivity(intent);
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts every message, including those whose unknown type draws a blank row.
        return listBeans.size();
    }

    public static class OneHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_money;
        private LinearLayout ll_money_container;

        public OneHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
            ll_money_container = itemView.findViewById(R.id.ll_money_container);
        }
    }

    /**
     * Each row holds its own WebView, so a recycled row reloads its HTML on every bind.
     */
    public static class TwoHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_go_vip;
        private WebView web_view;

        public TwoHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            web_view = itemView.findViewById(R.id.web_view);
            tv_go_vip = itemView.findViewById(R.id.tv_go_vip);
        }
    }

    public static class ThreeHolder extends RecyclerView.ViewHolder {
        private TextView tv_ti_xian;
        private TextView tv_time;
        private WebView web_view;

        public ThreeHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            web_view = itemView.findViewById(R.id.web_view);
            tv_ti_xian = itemView.findViewById(R.id.tv_ti_xian);
        }
    }

    public static class FourHolder extends RecyclerView.ViewHolder {
        private ImageView img_user;
        private TextView tv_time;
        private TextView tv_content;

        public FourHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            img_user = itemView.findViewById(R.id.img_user);
        }
    }

    public static class SixHolder extends RecyclerView.ViewHolder {
        /**
         * Here tv_money shows the message title, as set in onBindViewHolder.
         */
        private TextView tv_send_type, tv_time, tv_money;
        private RelativeLayout rl_money_container;

        public SixHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_send_type = itemView.findViewById(R.id.tv_send_type);
            rl_money_container = itemView.findViewById(R.id.rl_money_container);
        }
    }
}
