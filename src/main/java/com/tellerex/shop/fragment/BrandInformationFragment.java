/*
 * Lists a brand's downloadable resources, each row showing a picture, a title and a button that
 * opens the resource's download URL in PDFActivity. getInstance stores the BrandInfo in a static
 * field, and loadLazyData reads it to choose between the list and the no-data icon. MyAdapter
 * binds ResourceBean entries into rows through the ViewHolderList pattern.
 */
package com.tellerex.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.PDFActivity;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.pojo.BrandInfo;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.view.ListViewForScrollView;

import java.util.List;

public class BrandInformationFragment extends BaseLazyFragment {

    private static final String TAG = "BrandInfoFragment";

    private static final String BRAND_KEY = "brand_key";
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.icon_no_data)
    ImageView iconNoData;

    private String down_load_file;

    /**
     * Being static, this is shared by every instance. Each getInstance call replaces it, so all
     * instances show the BrandInfo passed most recently. loadLazyData expects it to be set.
     */
    private static BrandInfo brandData;

    public static BrandInformationFragment getInstance(BrandInfo brandData) {
        BrandInformationFragment f = new BrandInformationFragment();
        BrandInformationFragment.brandData = brandData;
        return f;
    }

    @Override
    protected void loadLazyData() {
        // The list is shown only when result and resource are non-null and there is at least one
        // resource. Otherwise the no-data icon is shown.
        if (brandData.getResult() != null
                && brandData.getResult().getResource() != null
                && brandData.getResult().getResource().size() > 0) {
            iconNoData.setVisibility(View.GONE);
            MyAdapter adapter = new MyAdapter(getActivity(), brandData.getResult().getResource());
            listview.setAdapter(adapter);
        } else {
            iconNoData.setVisibility(View.VISIBLE);
        }
    }

    class MyAdapter extends BaseAdapter {

        private Context context;
        private List<BrandInfo.ResultBean.ResourceBean> resourceBeans;

        public MyAdapter(Context context, List<BrandInfo.ResultBean.ResourceBean> resourceBeans) {
            this.context = context;
            this.resourceBeans = resourceBeans;
        }

        @Override
        public int getCount() {
            return resourceBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return resourceBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
            // row is first inflated.
            ViewHolderList holder = null;
            if (convertView == null) {
                holder = new ViewHolderList();
                convertView = View.inflate
                        (context, R.layout.moudle_pinpai_detail_item, null);
                holder.img = convertView.findViewById(R.id.img);
                holder.text_name = convertView.findViewById(R.id.name);
                holder.btn_to_use = convertView.findViewById(R.id.btn_to_use);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderList) convertView.getTag();
            }
            final BrandInfo.ResultBean.ResourceBean bean = resourceBeans.get(position);
            // The listener is set again on every bind, so a recycled row's button always refers to
            // the bean at its current position.
            holder.btn_to_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty download URL shows a toast and opens nothing.
                    if (bean.getDown_url() == null || bean.getDown_url().isEmpty()) {
                        ToastUtils.showShortToast(getActivity(), "找不到下载链接。");
                        return;
                    }
                    // The field holds the URL of the last row clicked.
                    down_load_file = bean.getDown_url();
                    toPDFActivity(down_load_file);
                }
            });
            holder.text_name.setText(bean.getTitle());
            GlideUtil.show(context, bean.getPicture_url(), holder.img);
            return convertView;
        }
    }

    class ViewHolderList {
        ImageView img;
        TextView text_name;
        TextView btn_to_use;
    }

    /**
     * The URL is passed to PDFActivity as the "url" extra.
     */
    private void toPDFActivity(String url) {
        Intent intent = new Intent(getContext(), PDFActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_information;
    }

    @Override
    protected void initData() {

    }


}
