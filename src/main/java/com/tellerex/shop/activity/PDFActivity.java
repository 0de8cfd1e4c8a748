/*
 * Displays a PDF downloaded from the url extra. onCreate passes the URL to a RemotePDFViewPager,
 * with this activity as its download listener. On success, a PDFPagerAdapter for the file named in
 * the URL is attached to the bound pdfViewPager; on failure a toast appears. onDestroy closes the
 * adapter if one was created.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PDFActivity extends BaseActivity implements DownloadFile.Listener {

    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    private PDFPagerAdapter adapter;
    private RemotePDFViewPager remotePDFViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        setDownloadListener(getIntent().getStringExtra("url"));
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Starts the download; RemotePDFViewPager reports back through onSuccess, onFailure and
     * onProgressUpdate on this activity.
     */
    protected void setDownloadListener(String pdfUrl) {
        remotePDFViewPager =
                new RemotePDFViewPager(this,
                        pdfUrl,
                        this);

        remotePDFViewPager.setId(R.id.pdfViewPager);


    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The file is opened by the name taken from the URL; for example, a URL ending in /doc.pdf
        // gives doc.pdf. destinationPath is not used.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        pdfViewPager.setAdapter(adapter);
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showShortToast(this,"数据加载错误");

    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter stays null when no download succeeded, so closing is skipped in that case.
        if (adapter != null) {
            adapter.close();
        }
    }

    private void updateLayout() {

    }
}
