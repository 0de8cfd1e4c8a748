/*
 * Takes the certificate kind and its list of batches from the launching intent, titles the screen
 * by the kind and lists the batches. A tapped row opens the first of its urls that contains .pdf
 * in the PDF viewer. When none does, all its urls are shown as pictures from the first, and a row
 * with no urls does nothing.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.invoicemanager.CpzsPdfShowActivity;
import com.tellerex.shop.adapter.BarListAdapter;
import com.tellerex.shop.bean.CpzsBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods item's certificates of one kind ("type": customs_declaration or bat_cert), one row per
 * batch ("data", from CpzsAdapter). A row opens its PDF, or else its pictures.
 */
public class BarListActivity extends BaseActivity {

    /**
     * Backs the adapter; the click handler reads rows from it by the clicked position.
     */
    private List<CpzsBean.ListDTO.ButtonListDTO.ImageDTO> listDatas = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_list);
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setNavigationOnClickListener(view -> finish());
        TextView tvTitle = findViewById(R.id.tv_title);
        // Any other type, including none, is titled as a batch inspection report.
        tvTitle.setText("customs_declaration".equals(getIntent().getStringExtra("type")) ? "报关单" : "批次检验报告");

        // The cast is unchecked; a missing extra leaves the list empty.
        List<CpzsBean.ListDTO.ButtonListDTO.ImageDTO> data =
                (List<CpzsBean.ListDTO.ButtonListDTO.ImageDTO>) getIntent().getSerializableExtra("data");
        if (data != null) {
            listDatas.addAll(data);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BarListAdapter adapter = new BarListAdapter(listDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> urls = listDatas.get(position).getUrl();
                if (urls == null || urls.isEmpty()) {
                    return;
                }
                for (String url : urls) {
                    // Only lowercase or uppercase .pdf anywhere in the url matches, so a
                    // mixed-case .Pdf is shown as a picture.
                    if (url.contains(".pdf") || url.contains(".PDF")) {
                        Intent intent = new Intent(mContext, CpzsPdfShowActivity.class);
                        intent.putExtra("cp_pdf_url", url);
                        startActivity(intent);
                        return;
                    }
                }
                // The urls are copied into a new list before the picture viewer gets them.
                GlideUtil.lookBigImage(mContext, new ArrayList<>(urls), 0, true);
            }
        });
    }
}
