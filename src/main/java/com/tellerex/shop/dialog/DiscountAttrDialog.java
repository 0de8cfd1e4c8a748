/*
 * Fills a vertical RecyclerView with the discount entries through DiscountAttrAdapter and closes
 * on the confirm text; show() places it as a full-width sheet along the bottom edge.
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
import com.tellerex.shop.adapter.DiscountAttrAdapter;
import com.tellerex.shop.bean.OrderDiscountAmoutArr;

import java.util.List;

/**
 * Bottom sheet that breaks the order's discount into its plans, one line each.
 */
public class DiscountAttrDialog extends Dialog {

    private Context mContext;
    /**
     * Stored by the constructor and used once, when onCreate builds the adapter on the first
     * show().
     */
    private List<OrderDiscountAmoutArr> data;

    public DiscountAttrDialog(Context context, List<OrderDiscountAmoutArr> data) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discount_attr);
        RecyclerView recyclerView = findViewById(R.id.recycler_discount);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Built after setContentView, since findViewById finds no views before the layout is set.
        recyclerView.setAdapter(new DiscountAttrAdapter(data));
        findViewById(R.id.tv_discount_ok).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the window exists; bottom gravity with MATCH_PARENT width and
        // zero decor padding makes the sheet span the full screen width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
