/*
 * Builds a shareable poster for one goods item inside a single layout: a large image picked from
 * the item's image list, the name, the price, and a QR code for its share URL. initData reads the
 * goods from the fragment's arguments, and loadLazyData fills the views. The save button draws
 * that layout into a bitmap and writes it as a JPEG under external storage on a background thread.
 * It then opens a dialog whose WeChat option sends that file as an image message through the
 * WeChat SDK.
 */
package com.tellerex.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.ShareImageSelectAdapter;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.ShareImage;
import com.tellerex.shop.bean.ShareMainGoodsBean;
import com.tellerex.shop.dialog.TuiGuangDialog;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.utils.QRCodeUtil;
import com.tellerex.shop.utils.ShareWx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareOneImageFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewAll;
    @BindView(R.id.round_img)
    ImageView roundImg;
    @BindView(R.id.img_sanner)
    ImageView imgSanner;
    @BindView(R.id.btn_save_img)
    Button btnSaveImg;
    private ShareImageSelectAdapter selectAdapter;
    /**
     * The adapter and the item click handler share this list. Each entry's selected flag is what
     * the adapter shows, and flag changes appear after notifyDataSetChanged.
     */
    private List<ShareImage> imagesList = new ArrayList<>();
    /**
     * Set by the one-argument constructor and again from the arguments in initData. When it is
     * null, the poster is left without goods details.
     */
    private ShareMainGoodsBean.CommonGoodsListBean goodsListBean;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.scroll_View)
    ScrollView scrollView;
    Unbinder unbinder;

    @Override
    public void prepareFetchData(boolean forceUpdate) {
        // forceUpdate is dropped, so the base class always gets false.
        super.prepareFetchData(false);
    }

    public ShareOneImageFragment() {
    }

    /**
     * The goods is kept in the arguments too, so that an instance that the system recreates
     * through the empty constructor reads it back in initData.
     */
    public ShareOneImageFragment(ShareMainGoodsBean.CommonGoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
        Bundle bundle = new Bundle();
        // initData reads it back under the same "goods" key.
        bundle.putSerializable("goods", goodsListBean);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_one_image;
    }

    /**
     * Only reads the goods back from the arguments; the views are filled in loadLazyData.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            goodsListBean = (ShareMainGoodsBean.CommonGoodsListBean) getArguments().getSerializable("goods");
        }
    }

    private void setDatas() {
        if (null != goodsListBean) {
            // getImage_list() must not be null here, because size() is called on it directly.
            if (goodsListBean.getImage_list().size() > 0){
                for (String s : goodsListBean.getImage_list()) {
                    ShareImage shareImage =new ShareImage();
                    shareImage.setImgUrl(s);
                    imagesList.add(shareImage);
                }
                // The first image starts selected so that the list highlight matches the image
                // loaded into roundImg below.
                if (imagesList.size()>0){
                    imagesList.get(0).setSelect(true);
                }
            }
        }
        if (imagesList.size()>0){
            GlideUtil.show(mContext,imagesList.get(0).getImgUrl(),roundImg);
        }
        //商品信息
        if (goodsListBean == null) {
            // Without goods, the name, price, QR code and thumbnail list are all left unset.
            return;
        }
        tvGoodsName.setText(goodsListBean.getGoods_name());
        tvPrice.setText(MathUtils.doublePoint2(goodsListBean.getPrice()));

        // The QR code encodes the share URL as a 300 by 300 bitmap.
        imgSanner.setImageBitmap(QRCodeUtil.createQRImage(goodsListBean.getShare_url(), 300, 300));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal, so the thumbnails form one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewAll.setLayoutManager(manager);
        Logger.e("多少张图片" + imagesList.size());
        selectAdapter = new ShareImageSelectAdapter(imagesList);
        recyclerViewAll.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the tapped flag and clears every other one, then redraws the list and loads
                // that image into the poster. Example: tapping position 2 of 4 leaves the flags
                // false, false, true, false.
                for (int i = 0; i < imagesList.size(); i++) {
                    if (position == i) {
                        imagesList.get(i).setSelect(true);
                    } else {
                        imagesList.get(i).setSelect(false);
                    }
                }
                selectAdapter.notifyDataSetChanged();

                GlideUtil.show(mContext,imagesList.get(position).getImgUrl(),roundImg);
            }
        });
    }

    @Override
    protected void loadLazyData() {
        setDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.btn_save_img})
    public void onViewClicked() {
        try {
            Bitmap bitmap = captureView(llContent);
            // The name is the current time in milliseconds, so taps in different milliseconds
            // write different files.
            String fileName = System.currentTimeMillis() + ".jpg";
            saveImage(bitmap, mContext, fileName);
            // Must match the path built in saveImage and onSaveBitmap. The dialog opens at once
            // while the write may still be running on its thread.
            String imagePath = Environment.getExternalStorageDirectory() + "/YYB/" + fileName;
            showShareDialog(imagePath);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取View的Bitmap
     */
    public static Bitmap captureView(View view) throws Throwable {
        // Draws the view at its laid-out size. A view not yet laid out has width or height 0,
        // which makes createBitmap throw. ARGB_8888 takes four bytes per pixel, so a 1080 by 1920
        // view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
            view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存到本地
     */
    public void saveImage(Bitmap bitmap, Context mContext, String imageName) {
        String imagePath = Environment.getExternalStorageDirectory() + "/YYB/" + imageName;
        Logger.e("onViewClicked:sd卡== " + imagePath);
        final File file = new File(imagePath);
        // An existing file with that name is not rewritten; the user only gets a toast. The write
        // runs off the main thread, and its result toast is posted back to the main looper.
        if (!file.exists()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean saved = onSaveBitmap(bitmap, mContext, imageName);
                    new Handler(Looper.getMainLooper()).post(() ->
                            ToastUtils.showShortToast(mContext, saved ? "保存成功" : "保存失败"));
                }
            }).start();
        } else {
            ToastUtils.showShortToast(mContext, "已保存");
        }
    }


    private boolean onSaveBitmap(Bitmap bitmap, Context context, String imageName) {
        // mkdir creates only this one folder. A failure to create it shows up as the
        // FileNotFoundException below.
        File file = new File(Environment.getExternalStorageDirectory(), "YYB");
        if (!file.exists()) {
            file.mkdir();
        }
        File fileImage = new File(file, imageName);
        boolean saved = false;
        // try-with-resources closes the stream on every path. A FileNotFoundException leaves saved
        // false.
        try (FileOutputStream out = new FileOutputStream(fileImage)) {
            // JPEG at quality 100. A failed write makes compress return false.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        }
        //让图片能在手机相册当中能显示
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileImage)));
        return saved;
    }

    private void showShareDialog(String imagePath) {
        TuiGuangDialog shareDialogAll = new TuiGuangDialog(mContext);
        // Only the WeChat option is wired here, and it always passes true, which shares to a chat.
        shareDialogAll.setImgWeiXinListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.e("微信分享图片" + imagePath);
                shareImageSdWx(imagePath, true);
            }
        });
        shareDialogAll.show();
    }

    /**
     * @param isSession false 朋友圈 true  会话
     */
    private void shareImageSdWx(String imagePath, boolean isSession) {
        // A missing file, for example after a failed save, sends nothing and shows no message.
        if (new File(imagePath).exists()) {
            String APP_ID = "YOUR_WECHAT_APP_ID";
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, APP_ID, false);
            // 判断是否已安装微信
            if (!msgApi.isWXAppInstalled()) {
                ToastUtils.showShortToast(mContext, "您还未安装微信客户端");
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID, true);
            api.registerApp(APP_ID);
            //初始化 WXImageObject 和 WXMediaMessage 对象
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(imagePath);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            //设置缩略图
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            // A file that the save is still writing does not decode yet; as for a missing file,
            // nothing is sent.
            if (bmp == null) {
                return;
            }
            // The thumbnail is fixed at 150 by 150 whatever the image's ratio. The full bitmap is
            // recycled once scaled, because the image object carries only the file path.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            bmp.recycle();
            msg.thumbData = ShareWx.bmpToByteArray2(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();

            req.transaction = ShareWx.buildTransaction("img");
            req.message = msg;
            req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }

    }
}
