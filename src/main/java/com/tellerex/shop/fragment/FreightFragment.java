/*
 * Shows a shipment's carrier name and tracking number above a vertical list of trace entries, with
 * a button that copies the tracking number to the clipboard. newInstance packs the three values
 * into the argument Bundle, onCreate reads them back into fields, and onCreateView inflates the
 * layout, binds the views and fills them through iniView. The order matters: the fields must be
 * read in onCreate before iniView uses them.
 */
package com.tellerex.shop.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.FreightAdapter;
import com.tellerex.shop.bean.TraceListBean;

import java.io.Serializable;
import java.util.List;

public class FreightFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_express_name)
    TextView tv_express_name;
    @BindView(R.id.tv_shipping_code)
    TextView tv_shipping_code;
    @BindView(R.id.tv_copy)
    TextView tv_copy;

    FreightAdapter adapter;
    List<TraceListBean> data;
    /**
     * Both stay null when the fragment has no arguments, since onCreate reads them only when
     * getArguments is non-null.
     */
    private String express_name,shipping_code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast needs the root of fragment_tab_freight to be a RelativeLayout.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_tab_freight,container,false);
        ButterKnife.bind(this, view);
        iniView();
        return view;
    }

    private void iniView() {
        tv_express_name.setText("配送公司："+express_name);
        tv_shipping_code.setText("快递单号："+shipping_code);
        adapter = new FreightAdapter(getContext(),data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the shipping code as plain text, then confirms with a short toast.
                ClipboardManager cm =(ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(shipping_code);
                ToastUtils.showShortToast(getActivity(),"复制成功");
            }
        });
    }

    public static FreightFragment newInstance(String express_name,String shipping_code,List<TraceListBean> data) {
        FreightFragment fragment = new FreightFragment();
        Bundle args = new Bundle();
        // The list is cast to Serializable, so the caller must pass one that implements it, such
        // as an ArrayList; otherwise the cast throws ClassCastException.
        args.putSerializable("list", (Serializable) data);
        args.putString("express_name",express_name);
        args.putString("shipping_code",shipping_code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list stored by newInstance under key list.
            data = (List<TraceListBean>) getArguments().getSerializable("list");
            express_name = getArguments().getString("express_name");
            shipping_code = getArguments().getString("shipping_code");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
