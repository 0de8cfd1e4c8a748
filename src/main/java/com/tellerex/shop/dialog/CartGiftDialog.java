package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.adapter.CartGiftAdapter;
import com.tellerex.shop.bean.CartGiftBean;

import java.util.List;

/**
 * Bottom sheet listing every gift (or accessory) of a cart line or promotion group.
 */
public class CartGiftDialog extends Dialog {

    private Context mContext;
    private List<CartGiftBean> data;

    public CartGiftDialog(Context context, List<CartGiftBean> data) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cart_gift);
        RecyclerView recyclerView = findViewById(R.id.recycler_gift);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new CartGiftAdapter(data));
        findViewById(R.id.img_gift_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
