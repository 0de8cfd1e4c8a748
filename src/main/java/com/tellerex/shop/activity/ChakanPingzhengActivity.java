/*
 * Shows up to three images whose sources arrive as a JSON string array in the "photo_list" extra,
 * each in its own ImageView. Tapping a shown image opens GlideUtil's large-image viewer on the
 * full parsed list at that image's index. `strings` is the state shared between onCreate, which
 * fills it, and onClick, which reads it.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class ChakanPingzhengActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    Gson gson = new Gson();
    String photoList;
    /**
     * The parsed list; onClick hands it whole to the viewer, so entries beyond the third can still
     * be paged to there.
     */
    List<String> strings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakan_pinzheng);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());
        photoList =getIntent().getStringExtra("photo_list");
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);

        // Parses a JSON array such as ["a","b"] into a list of two strings.
        strings =gson.fromJson(photoList, new TypeToken<List<String>>(){}.getType());
        Logger.e("photolist"+photoList);
        // With an empty array nothing is made visible, so the three ImageViews keep their layout
        // visibility.
        if (strings.size()<1){
            return;
        }
        // Each ImageView is filled from the entry with the same index; for example, with 5 entries
        // the default branch fills img1 to img3 from entries 0 to 2 and ignores the rest.
        switch (strings.size()){
            case 1:
                setView(strings.get(0),img1);
                break;
            case 2:
                setView(strings.get(0),img1);
                setView(strings.get(1),img2);
                break;
            case 3:
                setView(strings.get(0),img1);
                setView(strings.get(1),img2);
                setView(strings.get(2),img3);
                break;
            default:
                setView(strings.get(0),img1);
                setView(strings.get(1),img2);
                setView(strings.get(2),img3);
        }

    }

    /**
     * Makes the view visible before loading, because only the images that receive an entry become
     * visible.
     */
    private void setView(String str, ImageView img){
        img.setVisibility(View.VISIBLE);
        GlideUtil.show(mContext,str,img);
    }


    /**
     * The fixed indexes 0, 1 and 2 match the entries placed into img1, img2 and img3 by onCreate.
     */
    @Override
    public void onClick(View v) {
        if (img1==v){
            GlideUtil.lookBigImage(mContext,strings,0,false);
        }else if (img2==v){
            GlideUtil.lookBigImage(mContext,strings,1,false);
        }else if (img3==v){
            GlideUtil.lookBigImage(mContext,strings,2,false);
        }
    }
}
