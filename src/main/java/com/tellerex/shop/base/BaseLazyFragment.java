/*
 * Loads a fragment's data only once its view exists and the user can see it. onCreateView inflates
 * getLayoutId, binds ButterKnife, optionally registers on EventBus and calls initData.
 * onActivityCreated and setUserVisibleHint set their flag and both call prepareFetchData, which
 * runs loadLazyData the first time both flags are true. onDestroyView clears the flags, so a
 * recreated view loads again.
 */
package com.tellerex.shop.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.utils.XClickUtil;

import de.greenrobot.event.EventBus;

public abstract class BaseLazyFragment extends Fragment {
	//是否可见
	protected boolean isVisibleToUser;
	//视图是否已经创建完
	protected boolean isViewInitiated;
	//是否调用了loadLazyData
	protected boolean isDataInitiated;

	public Context mContext;
	public QMUITipDialog loadingDialog;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// With a null parent, the layout params on the layout's root are ignored.
		rootView = inflater.inflate( getLayoutId(), null, false );
		mContext = getActivity();
		// The isRegistered check stops a double registration if the view is created again for the
		// same fragment.
		if (isRegisteredEventBus() && !EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		unbinder = ButterKnife.bind(this, rootView);
		// initData runs before onActivityCreated, so it always comes before the first
		// loadLazyData.
		initData();
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated( savedInstanceState );
		isViewInitiated = true;
		prepareFetchData();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint( isVisibleToUser );
		this.isVisibleToUser = isVisibleToUser;
		// Becoming hidden only clears the flag; it never triggers a load.
		if (isVisibleToUser) {
			prepareFetchData();
		}
	}

	protected abstract void initData();
	/**
	 * 当视图初始化完成且对用户可见时被调用，用于加载数据
	 */
	protected abstract void loadLazyData();

	public void prepareFetchData() {
		prepareFetchData( false );
	}

	/**
	 * 当视图初始化并且对用户可见的时候去真正的加载数据
	 *
	 * @param forceUpdate 是否强制更新，忽略 isDataInitiated
	 */
	public void prepareFetchData(boolean forceUpdate) {
		// Example: if the hint arrives first, isViewInitiated is false and nothing loads;
		// onActivityCreated then sets it and calls again, so loadLazyData runs once, whatever the
		// order.
		if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
			loadLazyData();
			// Set after loading, so later calls on the same view load again only with forceUpdate.
			isDataInitiated = true;
		}
	}

	/**
	 * 是否是双击
	 */
	public boolean isFastClick(View view){
		return XClickUtil.isFastDoubleClick(view,1000);
	}
	/**
	 * 是否是双击
	 */
	public boolean isFastClick(View view,int delayTime){
		return XClickUtil.isFastDoubleClick(view,delayTime);
	}

	public QMUITipDialog getLoadingDialog() {
		if (loadingDialog != null) {
			return loadingDialog;
		} else {
			loadingDialog = new QMUITipDialog
					.Builder(getActivity())
					.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
					.create(true);
			return loadingDialog;
		}
	}

	public void showDialog(){
		if(loadingDialog == null){
			getLoadingDialog();
		}
		// Unlike BaseFragment, there is no check here on whether the activity is finishing.
		if(!loadingDialog.isShowing()) {
			// *************** 更新界面 ***************
			loadingDialog.show();
		}
	}
	public void dismissDialog(){
		if(loadingDialog == null){
			getLoadingDialog();
		}
		if(loadingDialog.isShowing()) {
			// *************** 更新界面 ***************
			loadingDialog.dismiss(); //关闭对话框
		}
	}
	//看Fragment是否可见
	protected boolean isFragmentVisible() {
		return isVisibleToUser;
	}

	private View rootView;

	private Unbinder unbinder;

	protected abstract int getLayoutId();

	@Override
	public void onDestroy() {
		super.onDestroy();

		rootView = null;

		// Unregisters only if isRegisteredEventBus still returns true, the same answer that led
		// onCreateView to register.
		if (isRegisteredEventBus()) {
			EventBus.getDefault().unregister(this);
		}
	}
	/**
	 * Subclasses return true to be registered on EventBus in onCreateView and removed in
	 * onDestroy.
	 */
	protected boolean isRegisteredEventBus() {
		return false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isViewInitiated = false;
		// Resetting this lets the next created view run loadLazyData again without forceUpdate.
		isDataInitiated = false;
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

}
