/*
 * Runs the logo change as a chain, each step started by the previous one's result: the update
 * button asks for storage and camera permission, opens a one-image picker that can also take a
 * photo, passes the chosen image to a crop screen, uploads the cropped file through the presenter,
 * then asks the presenter to set the uploaded URL as the shop logo. The token read in initView is
 * sent with both requests. A failed step shows the server message or a short notice and leaves the
 * screen open.
 */
package com.velmera.seller.ui.activity;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.app.model.event.StoreInfoRefreshEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.component.ImageLoader;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.UpdataPhotoContract;
import com.velmera.seller.presenter.presenterImpl.UpdataPhotoImpl;
import com.velmera.seller.utils.ToastUitl;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

/**
 * Shows the store logo ("imgUrl" extra) and replaces it: pick one image, crop it from a square
 * frame that the user may resize, upload it, save it as the shop logo, then tell the store
 * screens to reload and close.
 */
public class UpdataPhotoAT extends BaseActivity<UpdataPhotoImpl> implements UpdataPhotoContract.View {
    /**
     * Only needs to differ from UCrop.REQUEST_CROP, since onActivityResult tells the picker and
     * crop results apart by request code.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    /**
     * Read once in initView and reused for both the upload and the logo update.
     */
    String token;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_updata_photo);
    }

    @Override
    protected void initData() {

    }

    @Override
    public UpdataPhotoImpl getPresenter() {
        return new UpdataPhotoImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("店铺logo");
        // When no token has been saved, the literal default string is returned and sent as it is.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        ImageLoader.load(this, getIntent().getStringExtra("imgUrl"), ivPhoto);
    }

    @OnClick({R.id.ll_left, R.id.tv_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_updata:
                choosePhoto();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void choosePhoto() {
        // The single Boolean is true only when both permissions are granted; refusing either shows
        // the notice and ends the flow.
        new RxPermissions(this).request(permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            // maxSelectable(1) with capture(true) means the result holds one
                            // image, picked or newly shot, which onActivityResult takes as item 0.
                            Matisse.from(UpdataPhotoAT.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .theme(R.style.matisse)
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.velmera.seller.FileProvider"))
                                    .maxSelectable(1)
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);
                        } else {
                            ToastUitl.showShort("获取读取文件权限失败，需要自行开通对应权限！");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            // The crop goes to a fixed cache file, overwritten by each crop.
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(90);
            options.setHideBottomControls(false);
            options.setFreeStyleCropEnabled(true);
            // The 50:50 ratio starts with a square frame, free-style cropping then lets the user
            // drag it to other proportions, and the result is saved as JPEG at quality 90.
            UCrop.of(Matisse.obtainResult(data).get(0), Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpg")))
                    .withAspectRatio(50f, 50f)
                    .withOptions(options)
                    .start(this);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The crop output is the cache file set above; it is sent as a single multipart part
            // named "picFile".
            File file = new File(UCrop.getOutput(data).getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            List<MultipartBody.Part> parts = Collections.singletonList(
                    MultipartBody.Part.createFormData("picFile", file.getName(), requestBody));
            mPresenter.uploadPic(token, "other", "seller_user_info", parts);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUitl.showShort("错误提示：剪裁错误");
        }
    }

    @Override
    public void addUploadPicInfo(SingleBaseResponse<SingleImageBean> bean) {
        if (bean.isSuccess()) {
            // The new URL is saved under "headImageUrl" and shown before the logo update is
            // confirmed, so both stay changed even if updateShopLogo then fails.
            SharedPreferencesUtils.setParam(this, "headImageUrl", bean.getData().getUrl());
            ImageLoader.load(this, bean.getData().getUrl(), ivPhoto);
            mPresenter.updateShopLogo(token, bean.getData().getUrl());
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void addUpdateShopLogoInfo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // A sticky event stays posted, so store screens that register after this one finishes
            // still get the refresh.
            EventBus.getDefault().postSticky(new StoreInfoRefreshEvent());
            ToastUitl.showShort("修改成功");
            finish();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
