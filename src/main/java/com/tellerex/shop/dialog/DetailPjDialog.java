/*
 * Lists the gift entries given to the constructor in a vertical RecyclerView through
 * DetailGiftAdapter, with a close icon that dismisses; show() then pins the window to the bottom
 * edge at full width.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.adapter.DetailGiftAdapter;
import com.tellerex.shop.bean.GoodsDetailBean;

import java.util.List;

/**
 * Bottom sheet listing every gift and accessory that comes with the goods on its detail page.
 */
public class DetailPjDialog extends Dialog {

    private Context mContext;
    /**
     * Read only when onCreate builds the adapter, which happens on the first show().
     */
    private List<GoodsDetailBean.Gift> data;

    public DetailPjDialog(Context context, List<GoodsDetailBean.Gift> data) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail_pj);
        RecyclerView recyclerView = findViewById(R.id.recycler_pj);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new DetailGiftAdapter(data));
        findViewById(R.id.img_pj_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show() creates the window: bottom gravity, full width, content height,
        // and no decor padding so the sheet spans edge to edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
