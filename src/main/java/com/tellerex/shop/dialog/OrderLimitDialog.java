/*
 * Shows a centered, full-width dialog that lists GoodsLimitBean items in a vertical RecyclerView
 * with spacing between rows. The buy-now button only dismisses the dialog. The back-update button
 * leaves it open and passes the click to an optional listener set through setButtonListener.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.adapter.GoodsLimitAdapter;
import com.tellerex.shop.bean.GoodsLimitBean;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.List;

public class OrderLimitDialog extends Dialog {
	@BindView(R.id.btn_buy_now)
	Button btn_buy_now;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.btn_back_update)
	Button btn_back_update;
	private Context mContext;
	/**
	 * Handed to the adapter unchanged when onCreate runs; nothing else here reads it.
	 */
	private List<GoodsLimitBean> listDatas;
	private GoodsLimitAdapter goodsLimitAdapter;

	@OnClick(R.id.btn_back_update)
	void btnCancel() {
		// With no listener set, the tap does nothing and the dialog stays open; dismissing the
		// dialog is left to the listener.
		if (buttonListener != null) {
			buttonListener.onButtonClick();
		}
	}

	public interface OnClickButtonListener {
		void onButtonClick();
	}

	private OnClickButtonListener buttonListener;

	public void setButtonListener(OnClickButtonListener buttonListener) {
		this.buttonListener = buttonListener;
	}
	@OnClick(R.id.btn_buy_now)
	void btn_buy_now() {
		// Closes the dialog without calling any listener.
		dismiss();
	}

	public OrderLimitDialog(Context context, List<GoodsLimitBean> listDatas) {
		super(context, R.style.MyDialogTwo);
		mContext = context;
		this.listDatas = listDatas;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_order_limit_goods);
		ButterKnife.bind(this);
		// The adapter is built when the dialog is first created, so it shows the list passed to
		// the constructor.
		goodsLimitAdapter = new GoodsLimitAdapter(listDatas);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// 10dp in pixels, rounded by dp2px: at density 2.75 it is 27.5, giving 28px.
		recyclerView.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10)));
		recyclerView.setAdapter(goodsLimitAdapter);
	}

	@Override
	public void show() {
		super.show();
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		// Centered, unlike the bottom-anchored invoice dialog; full width, with a height that
		// wraps the content.
		wl.gravity = Gravity.CENTER;
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().getDecorView().setPadding(0, 0, 0, 0);//最关键的是这两句
		getWindow().setAttributes(wl);
	}
}
