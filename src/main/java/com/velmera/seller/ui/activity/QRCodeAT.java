/*
 * Displays the shop's QR code and lets the seller share or save a branded copy of it. Shop info is
 * loaded through the presenter with the stored token, both at start and on pull-to-refresh.
 * addMyinfo keeps the shop title, then on a worker thread encodes the shop id (with the logo) into
 * mBitmap and posts a QRShowEvent. The main-thread subscriber then shows that bitmap. Share and
 * save first request storage permissions, then place the QR on the img_qc background and stamp the
 * shop title under it. Share writes a JPEG and opens a chooser, while save hands the image to
 * ImgUtils for the gallery.
 */
package com.velmera.seller.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.QRCodeBean;
import com.velmera.seller.app.model.event.QRShowEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseObserver;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.QRCodeContract;
import com.velmera.seller.presenter.presenterImpl.QRCodeImpl;
import com.velmera.seller.utils.ImgUtils;
import com.velmera.seller.utils.ToastUitl;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRCodeAT extends BaseActivity<QRCodeImpl>implements QRCodeContract.View, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Read from shared preferences in initView, falling back to the literal "token" when nothing
     * is stored; both load paths pass it to the presenter.
     */
    String token;
    Activity activity;


    /**
     * Written on the worker thread in addMyinfo and read on the main thread by the event handler
     * and click handlers. It stays null until the first successful load, which the click handlers
     * check.
     */
    Bitmap mBitmap;


    /**
     * Set only when the info call succeeds; drawTextToBitmap draws it, so it must be non-null by
     * the time mBitmap is.
     */
    String shopTitle;


    @Override
    public void initContentView() {
        setContentView(R.layout.at_qr_code);
    }

    @Override
    protected void initData() {
        // Depends on token having been set in initView; a null token would be passed straight to
        // the presenter.
        mPresenter.info(token);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needed so eventBusReceive gets the QRShowEvent from the worker thread; paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        activity = this;
        tvTitle.setText("商家二维码");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");

        ivRight.setImageResource(R.mipmap.icon_forward);

        // A pull gesture calls onRefresh, which repeats the info request; this is the recovery
        // path the null-bitmap toasts point to.
        srl.setOnRefreshListener(this);
    }

    @Override
    public QRCodeImpl getPresenter() {
        return new QRCodeImpl();
    }

    @Override
    public void encodeQRCodeSucceed(SingleBaseResponse<QRCodeBean> bean) {

    }

    @Override
    public void addMyinfo(final SingleBaseResponse<InfoBean> bean) {
        // Stops the refresh spinner on both success and failure so it never stays stuck.
        srl.setRefreshing(false);
        if (bean.isSuccess()){
            shopTitle=bean.getData().getShopTitle();

            // Loading the logo and encoding the QR run off the main thread, so the view is updated
            // later through the event bus rather than directly here.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bb = ImgUtils.getBitmap(bean.getData().getShopLogo());
                    // The numeric shop id becomes the QR text via string concatenation, encoded at
                    // 400x400 pixels with the logo bitmap passed in for embedding.
                    mBitmap = CodeUtils.createImage(bean.getData().getId()+"", 400, 400, bb);
                    EventBus.getDefault().post(new QRShowEvent());
                }
            }).start();
        }else{
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * Suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_save,R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            // The title-bar forward icon and the share button fall through to the same share
            // logic.
            case R.id.ll_right:
            case R.id.tv_share:
                if (mBitmap!=null){

                RxPermissions rxPermission = new RxPermissions(this);
                // RxPermissions emits a single Boolean that is true only when both permissions are
                // granted.
                rxPermission
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void onSucceed(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Builds the image in three steps: getShareQR centres the QR
                                    // on the background, drawTextToBitmap adds the title, and
                                    // saveImage writes the JPEG.
                                    File file = saveImage(drawTextToBitmap(getShareQR(mBitmap), shopTitle));
                                    if (file != null) {
                                        // saveImage returns its File even when writing failed, so
                                        // the file's existence is checked before sharing.
                                        if (file.exists() && file.isFile()) {
                                            Uri imageUri = Uri.fromFile(file);
                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                            shareIntent.setType("image/*");
                                            startActivity(Intent.createChooser(shareIntent, "分享图片"));
                                        }
                                    }
                                }else{
                                    ToastUitl.showShort("获取读取文件权限失败，需要自行开通对应权限！");
                                }
                            }

                            @Override
                            protected void onFail(Throwable e) {

                            }
                        });
                }else{
                    ToastUitl.showShort("请下拉刷新重新获取！");
                }
                break;

            case R.id.tv_save:
                if (mBitmap!=null){
                    RxPermissions rx = new RxPermissions(this);
                    rx.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                            new BaseObserver<Boolean>() {
                                @Override
                                protected void onSucceed(Boolean aBoolean) {
                                    if (aBoolean){
                                        // Only success shows a toast; when ImgUtils returns false
                                        // nothing is shown.
                                        if (ImgUtils.saveImageToGallery(activity, drawTextToBitmap(getShareQR(mBitmap), shopTitle))){
                                            ToastUitl.showShort("保存成功，请查看相册！");
                                        }
                                    }else{
                                        ToastUitl.showShort("获取读取文件权限失败，需要自行开通对应权限！");
                                    }
                                }

                                @Override
                                protected void onFail(Throwable e) {

                                }
                            }
                    );
                }else{
                    ToastUitl.showShort("请下拉刷新重新获取！");
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.info(token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(QRShowEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the bitmap produced on the worker
        // thread can be set on the view.
        ivQrCode.setImageBitmap(mBitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }






    /**
     * Writes to a "dearxy" folder under external storage, created with mkdir (one level only) if
     * absent. The file is named by the current millisecond timestamp and encoded as JPEG at
     * quality 100. I/O errors are only printed, and the File is returned regardless.
     */
    public static File saveImage(Bitmap bmp) {
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even if compress or flush throws.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return file;
    }

    /**
     * Decodes the img_qc background, copies it as ARGB_8888, and draws the QR onto a canvas over
     * that background, returning the composed bitmap.
     */
    public Bitmap getShareQR(Bitmap qr) {
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_qc).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap bitmap2 = qr;
        Bitmap newBitmap = Bitmap.createBitmap(bitmap1);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();

        int w = bitmap1.getWidth(),
                h = bitmap1.getHeight(),
                w_2 = bitmap2.getWidth(),
                h_2 = bitmap2.getHeight();
        paint.setAlpha(0);
        canvas.drawRect(0f, 0f, bitmap1.getWidth(), bitmap1.getHeight(), paint);

        paint = new Paint();
        // Centres the QR on the background. For example, an 800x1000 background and a 400x400 QR
        // give an offset of (200, 300).
        canvas.drawBitmap(bitmap2, Math.abs(w - w_2) / 2, Math.abs(h - h_2) / 2, paint);

        //把canvas的储存状态保存下来，也就是天明框绘制完成的图片
        canvas.save(Canvas.ALL_SAVE_FLAG);

        //最后 需要把图层的储存状态恢复，否则一直处于保存状态，是不能进行其他绘制的
        canvas.restore();
        return newBitmap;
    }

    /**
     * Copies the bitmap so it can be drawn on, using its own config or ARGB_8888 when that is
     * null. The text is drawn in black at 14dp, centred horizontally and placed low in the image.
     */
    private Bitmap drawTextToBitmap(Bitmap bitmap, String gText) {
        // Get bitm properties
        // Bitmap should be mutable
        Bitmap.Config bitmapConfig = bitmap.getConfig();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.BLACK);
        // Text size in pixels
        paint.setTextSize(dp2px(this, 14f));

        Rect bounds = new Rect();
        // The text is measured before drawing so its width and height can be used to position it.
        paint.getTextBounds(gText, 0, gText.length(), bounds);

        paint.setDither(true);
        paint.setFilterBitmap(true);

        if (bitmapConfig == null)
            bitmapConfig = Bitmap.Config.ARGB_8888;

        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);

        // Horizontal centring. For example, an 800px-wide image and 200px-wide text give x = 300.
        int x = (bitmap.getWidth() - bounds.width()) / 2 ;
        // The baseline is 1260/1695 of (image height + text height), multiplied before dividing to
        // keep integer precision. For example, height 1695 and text height 40 give 1735*1260/1695
        // = 1289.
        int y = ((bitmap.getHeight() + bounds.height()) ) * 1260 / 1695;
        canvas.drawText(gText, x, y, paint);
        return bitmap;
    }

    /**
     * Converts dp to pixels using this activity's display density, rounded to nearest. For
     * example, 14dp at density 3.0 gives (int)(42 + 0.5) = 42.
     */
    public int dp2px(Context context, float dpVal) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dpVal * density + 0.5f);
    }
}
