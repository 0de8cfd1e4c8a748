/*
 * Lists products with their certificate buttons in item_cpzs rows. convert fills the picture and
 * the goods and spec names. It then shows either a tip, when there are no buttons, or a horizontal
 * nested list driven by a fresh CpzsBtnAdapter. Tapping a button in that list calls buttonClick
 * with the button's key and position. buttonClick then shows a toast or opens a certificate list
 * screen, a PDF viewer or a full-screen image gallery built from the button's image URLs.
 */
package com.tellerex.shop.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BarListActivity;
import com.tellerex.shop.activity.invoicemanager.CpzsPdfShowActivity;
import com.tellerex.shop.bean.CpzsBean;
import com.tellerex.shop.utils.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CpzsAdapter extends BaseQuickAdapter<CpzsBean.ListDTO, BaseViewHolder> {

    private static final String TAG = "CpzsAdapter";

    public CpzsAdapter(List<CpzsBean.ListDTO> data) {
        super(R.layout.item_cpzs, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CpzsBean.ListDTO item) {

        ImageView img = holder.getView(R.id.round_img);
        TextView tvCpzsTip = holder.getView(R.id.tv_cpzs_tip);
        RecyclerView recyclerViewButton = holder.getView(R.id.recyclerViewButton);

        GlideUtil.show(mContext, item.getImage(), img);
        holder.setText(R.id.tv_goods_name, item.getGoods_name());
        holder.setText(R.id.tv_spec_name, item.getSpec_name());

        // getButton_list must be non-null; an empty list shows the tip text in place of the button
        // row.
        if (item.getButton_list().size() == 0) {
            tvCpzsTip.setVisibility(View.VISIBLE);
            recyclerViewButton.setVisibility(View.GONE);
        } else {
            tvCpzsTip.setVisibility(View.GONE);
            recyclerViewButton.setVisibility(View.VISIBLE);
        }

        // A new button adapter is built on every bind so the nested list shows this item's
        // buttons. Nested scrolling is turned off so the inner horizontal list does not take over
        // the outer list's scrolling.
        CpzsBtnAdapter btnAdapter = new CpzsBtnAdapter(mContext, item.getButton_list());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewButton.setNestedScrollingEnabled(false);
        recyclerViewButton.setLayoutManager(layoutManager);
        recyclerViewButton.setAdapter(btnAdapter);
        // The lambda captures this item's button list, so position indexes the buttons of the
        // tapped row.
        btnAdapter.setOnItemClickListener(
                (view, position, keyName) -> buttonClick(keyName, position, item.getButton_list()));
    }

    private void buttonClick(String keyName, int position, List<CpzsBean.ListDTO.ButtonListDTO> btnLists) {
        Log.e(TAG, "buttonClick: " + keyName);
        // position must be a valid index into btnLists; the image list may be null and is
        // null-checked in the certificate case.
        CpzsBean.ListDTO.ButtonListDTO buttonListDTO = btnLists.get(position);
        List<CpzsBean.ListDTO.ButtonListDTO.ImageDTO> imageList = buttonListDTO.getImage();
        switch (keyName) {
            case "customs_declaration":
            case "bat_cert":
                Log.e(TAG, "buttonClick: " + buttonListDTO.getNeed_cert());
                // A need_cert of 0 only shows a toast saying no certificate is needed. More than
                // one image entry opens BarListActivity with the list, cast to Serializable, and
                // the key as the type. Exactly one entry goes on to the PDF-or-gallery choice. A
                // null or empty list does nothing.
                if (buttonListDTO.getNeed_cert() == 0) {
                    ToastUtils.showShortToast(mContext, "该商品无需提供此证书,如有疑问可联系客服");
                } else if (imageList != null && imageList.size() > 1) {
                    Intent intent1 = new Intent(mContext, BarListActivity.class);
                    intent1.putExtra("data", (Serializable) imageList);
                    intent1.putExtra("type", keyName);
                    mContext.startActivity(intent1);
                } else if (imageList != null && imageList.size() == 1) {
                    boolean hasPdf = false;
                    String pdfUrl = null;

                    // The first URL that contains .pdf or .PDF anywhere wins, so a.pdf?x=1 counts
                    // while a mixed-case .Pdf does not.
                    if (imageList.get(0).getUrl() != null && imageList.get(0).getUrl().size() > 0) {
                        for (String url : imageList.get(0).getUrl()) {
                            if (url.contains(".pdf") || url.contains(".PDF")) {
                                hasPdf = true;
                                pdfUrl = url;
                                break;
                            }
                        }
                    }
                    if (hasPdf) {
                        Intent intent = new Intent(mContext, CpzsPdfShowActivity.class);
                        intent.putExtra("cp_pdf_url",
                                pdfUrl);
                        mContext.startActivity(intent);
                    } else if (imageList.get(0).getUrl() != null) {
                        ArrayList<String> stringList = new ArrayList<>();
                        for (CpzsBean.ListDTO.ButtonListDTO.ImageDTO imageDTO : imageList) {
                            stringList.addAll(imageDTO.getUrl());
                        }
                        GlideUtil.lookBigImage(mContext, stringList, 0, true);
                    }
                }

                break;
            case "composites2":
            case "safe_composites":
            case "composites":
                // A has_pdf of 1 opens the first URL of the first image entry as a PDF, so that
                // list and its URL list must be non-empty. Otherwise the non-null URL lists are
                // merged into one gallery. A null or empty image list does nothing.
                if (buttonListDTO.getHas_pdf() == 1) {
                    Intent intent2 = new Intent(mContext, CpzsPdfShowActivity.class);
                    intent2.putExtra("cp_pdf_url",
                            imageList.get(0).getUrl().get(0));
                    mContext.startActivity(intent2);
                } else if (imageList != null && imageList.size() > 0) {
                    ArrayList<String> stringList1 = new ArrayList<>();
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i).getUrl() != null) {
                            stringList1.addAll(imageList.get(i).getUrl());
                        }
                    }

                    GlideUtil.lookBigImage(mContext, stringList1, 0, true);
                }
                break;
            // Unrecognized button keys do nothing.
            default:
                break;
        }
    }

}
