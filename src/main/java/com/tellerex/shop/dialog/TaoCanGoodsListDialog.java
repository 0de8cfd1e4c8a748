/*
 * Shows a bottom-anchored dialog that lists the goods in a bundle, with a line stating how much
 * the bundle saves. The constructor only stores the context, the list and the discount. onCreate
 * binds the views, builds TaoCanSpecAdapter over that same list, and makes a tap on a row open
 * that row's URL in whatever app can handle it. show() stretches the window along the bottom of
 * the screen, and both the close icon and the confirm text only dismiss the dialog.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.TaoCanSpecAdapter;
import com.tellerex.shop.bean.GoodsDetailSuitList;

import java.util.List;

/**
 * @Description: 套餐商品列表
 */
public class TaoCanGoodsListDialog extends Dialog {
    private Context mContext;
    /**
     * The adapter shares this list, and the tap handler reads it again by position, so the rows
     * and the list entries must stay in step.
     */
    private List<GoodsDetailSuitList> listDatas;
    private TaoCanSpecAdapter specAdapter;
    private double suitDiscount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewSpec;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public TaoCanGoodsListDialog(Context context, List<GoodsDetailSuitList> datas, double suitDiscount) {
        super(context, R.style.MyDialogTwo);
        this.mContext = context;
        this.listDatas = datas;
        this.suitDiscount = suitDiscount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_detail_suit_goods);
        ButterKnife.bind(this);


        specAdapter = new TaoCanSpecAdapter(listDatas, mContext);
        // The double is concatenated in its default string form, so 12.5 shows as "12.5" and 10
        // shows as "10.0".
        tvDesc.setText("购买套餐立省 " +suitDiscount + " 元");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSpec.setLayoutManager(layoutManager);
        recyclerViewSpec.setAdapter(specAdapter);

        specAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into listDatas, the list the adapter was
                // built on.
                String url = listDatas.get(position).getUrl();
                // Null or empty URLs are skipped, so a row without a link does nothing when
                // tapped.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.setData(Uri.parse(url));
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open this URL; the tap does nothing.
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show(), once the window exists, which gives a
        // full-width panel as tall as its content and fixed to the bottom.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();//设置dialog位置
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);//消除边距
        this.getWindow().setAttributes(params);
    }

    @OnClick(R.id.imgClose)
    void imgClose() {
        // Dismisses only while the dialog is showing.
        if (isShowing()) {
            dismiss();
        }
    }
    @OnClick(R.id.tv_confirm)
    void btn_add_card() {
        // The confirm text only closes the dialog and submits nothing.
        dismiss();
    }
}
