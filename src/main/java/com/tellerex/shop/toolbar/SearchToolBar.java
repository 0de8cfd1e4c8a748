package com.tellerex.shop.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.tellerex.shop.R;

public class SearchToolBar  extends Toolbar {
    private ImageView searchImg;
    private ImageView infoImg;
    public SearchToolBar(Context context) {
        super(context,null);
    }

    public SearchToolBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SearchToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children exist only after inflation, so both fields stay null until this runs.
        searchImg = findViewById(R.id.search_img);
        infoImg = findViewById(R.id.info_img);
    }

    /**
     * Call only after inflation, and only with a layout that holds search_img. Otherwise searchImg
     * is null.
     */
    public void setSearchClick(View.OnClickListener listener){
        searchImg.setOnClickListener(listener);
    }
    public void setInfoClick(View.OnClickListener listener){
        infoImg.setOnClickListener(listener);
    }

}
