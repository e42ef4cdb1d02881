/*
 * Shows and edits a seller's store profile. It loads the store info through the presenter when the
 * screen opens and again when an open-service, payment-account or store-info refresh event
 * arrives, then copies the reply into the form and into the shared request body. The status switch
 * and the area picker write into that body at once, while text fields and checkboxes are copied in
 * only on submit, which validates the form, serialises the body to JSON and sends it. Picking and
 * cropping an image chain through onActivityResult to upload a file, set it as the shop logo and
 * post a refresh event that reloads this screen.
 */
package com.velmera.seller.ui.activity;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmera.seller.MainActivity;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.app.model.body.UpdateSellerInfoBody;
import com.velmera.seller.app.model.event.OpenServiceSuccessEvent;
import com.velmera.seller.app.model.event.PayAccountListOnRefreshEvent;
import com.velmera.seller.app.model.event.StoreInfoRefreshEvent;
import com.velmera.seller.app.model.event.StoreOpenSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.StoreInfoContract;
import com.velmera.seller.presenter.presenterImpl.StoreInfoImpl;
import com.velmera.seller.ui.view.GlideRoundTransform;
import com.velmera.seller.utils.ToastUitl;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

/**
 * Server replies come back through the add* callbacks, and the EventBus handlers are live only
 * between the register in initView and the unregister in onDestroy.
 */
public class StoreInfoAT extends BaseActivity<StoreInfoImpl> implements StoreInfoContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.et_principal)
    EditText etPrincipal;
    @BindView(R.id.tv_cellphoneNumber)
    TextView tvCellphoneNumber;
    @BindView(R.id.tv_certificationLevel)
    TextView tvCertificationLevel;
    @BindView(R.id.tv_paymentAccount)
    TextView tvPaymentAccount;
    @BindView(R.id.sc_status)
    SwitchCompat scStatus;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_detailedAddress)
    EditText etDetailedAddress;
    @BindView(R.id.et_lineBusiness)
    EditText etLineBusiness;
    @BindView(R.id.et_shopDescription)
    EditText etShopDescription;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.cb_onlinePayment)
    CheckBox cbOnlinePayment;
    @BindView(R.id.cb_cashOnDelivery)
    CheckBox cbCashOnDelivery;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.tv_set_certificationLevel)
    TextView tvSetCertificationLevel;
    @BindView(R.id.tv_set_account)
    TextView tvSetAccount;
    @BindView(R.id.tv_shopTitle)
    TextView tvShopTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Current logo URL, empty until a load succeeds; it is passed to the photo screen when the
     * logo is tapped.
     */
    String imgUrl = "";
    /**
     * Screen mode from the intent: 1, also the default when the extra is absent, means edit and
     * save; any other value means first-time store opening.
     */
    Integer sourse;
    Integer role;
    /**
     * Read from preferences with "token" as the fallback value and sent with every presenter
     * request.
     */
    String token;
    /**
     * Request body for submit; each successful load replaces it, so an area pick or switch change
     * made before a reload finishes is lost.
     */
    UpdateSellerInfoBody body = new UpdateSellerInfoBody();
    /**
     * Stays null until the first successful load. The phone button ignores taps until then.
     */
    InfoBean bean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it the bus would keep a reference to the
        // finished activity and go on calling onRefresh for it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_store_info);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("商户信息");
        // A missing extra yields 1, so the screen falls back to save mode.
        sourse = getIntent().getIntExtra("sourse", 1);
        if (sourse == 1) {
            tvSubmit.setText("保存");
        } else {
            tvSubmit.setText("开启店铺");
        }
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // Read from preferences with -1 as the fallback when no role is stored.
        role = (Integer) SharedPreferencesUtils.getParam(this, "roleId", -1);

        EventBus.getDefault().register(StoreInfoAT.this);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        // Starts the first load; when addMyinfo later sets the switch, the listener below fires
        // and writes the same suspendBusiness value that addMyinfo sets.
        onRefresh();
        scStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to suspendBusiness "0" and unchecked to "1"; the server sees it
                // only when submit serialises body.
                if (isChecked) {
                    tvStatus.setText("正常营业");
                    body.setSuspendBusiness("0");
                } else {
                    tvStatus.setText("暂停营业");
                    body.setSuspendBusiness("1");
                }
            }
        });


    }

    @Override
    public StoreInfoImpl getPresenter() {
        return new StoreInfoImpl();
    }

    @Override
    public void addUpdateSellerInfo(SingleBaseResponse bean) {
        // On success in open-store mode it opens the main screen and posts StoreOpenSuccessEvent
        // before finishing; on failure the form stays and the server message is shown.
        if (bean.isSuccess()) {

            if (sourse == 1) {
                ToastUitl.showShort("修改成功！");
                finish();

            } else {
                ToastUitl.showShort("成功开启店铺！");
                startActivity(new Intent(StoreInfoAT.this, MainActivity.class));
                EventBus.getDefault().post(new StoreOpenSuccessEvent());
                finish();
            }
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void addUploadPicInfo(SingleBaseResponse<SingleImageBean> bean) {
        if (bean.isSuccess()) {
            // Saves the new URL in preferences under headImageUrl and shows it with the same crop
            // and rounded corners as a load, then asks the server to make it the shop logo; that
            // reply arrives in addUpdateShopLogoInfo.
            SharedPreferencesUtils.setParam(StoreInfoAT.this, "headImageUrl", bean.getData().getUrl());
            Glide.with(StoreInfoAT.this).load(bean.getData().getUrl())
                    .transform(new CenterCrop(StoreInfoAT.this), new GlideRoundTransform(StoreInfoAT.this, 10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(ivStore);
            mPresenter.updateShopLogo(token, bean.getData().getUrl());

        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void addUpdateShopLogoInfo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // A sticky post also reaches subscribers registered now, so this activity's
            // StoreInfoRefreshEvent handler reloads the form, and the event stays on the bus for
            // subscribers that register later.
            EventBus.getDefault().postSticky(new StoreInfoRefreshEvent());
            ToastUitl.showShort("修改成功");
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void addMyinfo(SingleBaseResponse<InfoBean> infoBean) {
        if (infoBean.isSuccess()) {
            bean = infoBean.getData();
            // The spinner is stopped in both branches, so a failed load does not leave it running.
            srl.setRefreshing(false);
            // Builds a fresh body by a JSON round trip, copying each info field whose name matches
            // a body field and dropping any edits the old body held.
            body = JSON.parseObject(JSON.toJSONString(infoBean.getData()), UpdateSellerInfoBody.class);
            imgUrl = infoBean.getData().getShopLogo();
            Glide.with(StoreInfoAT.this).load(imgUrl).transform(new CenterCrop(StoreInfoAT.this),
                    new GlideRoundTransform(StoreInfoAT.this, 10)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(ivStore);
            tvShopTitle.setText(infoBean.getData().getShopTitle());
            etPrincipal.setText(infoBean.getData().getPrincipal());
            tvCellphoneNumber.setText(infoBean.getData().getCellphoneNumber());
            tvCertificationLevel.setText(infoBean.getData().getCertificationLevel());
            // Any non-null value other than "0" counts as enabled, while null and "0" count as
            // off; this choice replaces the text set just above.
            if (infoBean.getData().getPlatformService() != null && !infoBean.getData().getPlatformService().equals("0")) {
                tvCertificationLevel.setText("已开启");
                tvSetCertificationLevel.setText("查看");
            } else {
                tvCertificationLevel.setText("未认证");
                tvSetCertificationLevel.setText("申请开启");
            }
            // The payment account comes back as display text, so "not set" is detected by
            // comparing with the exact server string.
            if (infoBean.getData().getPaymentAccount().equals("收款账户未设置")) {
                tvPaymentAccount.setText("未设置");
                tvSetAccount.setText("去设置");
            } else {
                tvPaymentAccount.setText("已设置");
                tvSetAccount.setText("查看");
            }
            // The same rule as platform service: a non-null value other than "0" ticks the box.
            if (infoBean.getData().getOnlinePayment() != null && !infoBean.getData().getOnlinePayment().equals("0")) {
                cbOnlinePayment.setChecked(true);
            } else {
                cbOnlinePayment.setChecked(false);
            }
            if (infoBean.getData().getCashOnDelivery() != null && !infoBean.getData().getCashOnDelivery().equals("0")) {
                cbCashOnDelivery.setChecked(true);
            } else {
                cbCashOnDelivery.setChecked(false);
            }
            if (infoBean.getData().getInvoice() != null && !infoBean.getData().getInvoice().equals("0")) {
                cbInvoice.setChecked(true);
            } else {
                cbInvoice.setChecked(false);
            }
            // "02" and "03" both show the store as paused and "01" as open; any other code leaves
            // the switch as it was and keeps the suspendBusiness value copied from the reply.
            String status = infoBean.getData().getStatus();
            if (status.equals("02")) {
                tvStatus.setText("暂停营业");
                scStatus.setChecked(false);
                body.setSuspendBusiness("1");
            } else if (status.equals("01")) {
                tvStatus.setText("正常营业");
                scStatus.setChecked(true);
                body.setSuspendBusiness("0");
            } else if (status.equals("03")) {
                tvStatus.setText("暂停营业");
                scStatus.setChecked(false);
                body.setSuspendBusiness("1");
            }


            // The three names are joined with no separator; submit checks only that this text is
            // non-empty, not the ids held in body.
            tvArea.setText(infoBean.getData().getProvince() + infoBean.getData().getCity() + infoBean.getData().getArea());
            etDetailedAddress.setText(infoBean.getData().getDetailedAddress());
            etLineBusiness.setText(infoBean.getData().getLineBusiness());
            etShopDescription.setText(infoBean.getData().getShopDescription());
        } else {
            srl.setRefreshing(false);
        }
    }

    /**
     * One handler for all bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.tv_submit, R.id.ll_left, R.id.iv_store, R.id.tv_updata_phone, R.id.tv_set_certificationLevel, R.id.tv_set_account, R.id.tv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_store:
                Intent intent = new Intent(StoreInfoAT.this, UpdataPhotoAT.class);
                intent.putExtra("imgUrl", imgUrl);
                startActivity(intent);
                break;
            case R.id.tv_updata_phone:
                if (bean != null) {
                    startActivity(new Intent(StoreInfoAT.this, SetNewPhoneSmsAT.class).putExtra("cellphoneNumber", bean.getCellphoneNumber()));
                }
                break;
            case R.id.tv_area:
                // Request code 1 is the one onActivityResult matches for the area result.
                startActivityForResult(new Intent(StoreInfoAT.this, AreaSelectAT.class), 1);
                break;
            case R.id.tv_set_certificationLevel:
                // Picks the screen by the label text set in addMyinfo: only "未认证" leads to
                // OpenServiceAT, and any other text leads to the success screen.
                if (tvCertificationLevel.getText().toString().equals("未认证")) {
                    startActivity(new Intent(StoreInfoAT.this, OpenServiceAT.class));
                } else {
                    startActivity(new Intent(StoreInfoAT.this, OpenServiceSuccessAT.class));
                }
                break;
            case R.id.tv_set_account:
                startActivity(new Intent(StoreInfoAT.this, PayAccountListAT.class));
                break;
            case R.id.tv_submit:
                // Checks run in order and stop at the first empty field, so only one message is
                // shown; the text is not trimmed, so a field holding only spaces passes.
                String principal = etPrincipal.getText().toString();
                String detailedAddress = etDetailedAddress.getText().toString();
                String lineBusiness = etLineBusiness.getText().toString();
                String shopDescription = etShopDescription.getText().toString();
                if (principal.equals("")) {
                    ToastUitl.showShort("负责人不能为空");
                    return;
                } else if (tvArea.getText().toString().equals("")) {
                    ToastUitl.showShort("所在地不能为空");
                    return;
                } else if (detailedAddress.equals("")) {
                    ToastUitl.showShort("详细地址不能为空");
                    return;
                } else if (lineBusiness.equals("")) {
                    ToastUitl.showShort("经营商品不能为空");
                    return;
                } else if (shopDescription.equals("")) {
                    ToastUitl.showShort("店铺描述不能为空");
                    return;
                } else {
                    body.setPrincipal(principal);
                    // Online payment is always sent as "1", whatever cbOnlinePayment shows; only
                    // the cash-on-delivery and invoice boxes are read.
                    body.setOnlinePayment("1");
                    if (cbCashOnDelivery.isChecked()) {
                        body.setCashOnDelivery("1");
                    } else {
                        body.setCashOnDelivery("0");
                    }
                    if (cbInvoice.isChecked()) {
                        body.setInvoice("1");
                    } else {
                        body.setInvoice("0");
                    }
                    body.setPrincipal(principal);
                    body.setDetailedAddress(detailedAddress);
                    body.setLineBusiness(lineBusiness);
                    body.setShopDescription(shopDescription);
                    // The whole body, including ids and fields copied from the last load, is sent
                    // as a JSON string.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));
                    mPresenter.updateSellerInfo(token, requestBody);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Called by pull-to-refresh, by the first load and by all three event handlers; each reply
        // goes to addMyinfo.
        mPresenter.info(token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(OpenServiceSuccessEvent event) {
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ids arrive as strings and go through parseId, so a missing or non-numeric id is stored
        // as null while its name is still set.
        if (requestCode == 1 && resultCode == AreaSelectAT.AREASELECT) {
            body.setProvince(data.getStringExtra("province"));
            body.setProvinceId(parseId(data.getStringExtra("provinceId")));
            body.setCity(data.getStringExtra("city"));
            body.setCityId(parseId(data.getStringExtra("cityId")));
            body.setArea(data.getStringExtra("area"));
            body.setAreaId(parseId(data.getStringExtra("areaId")));
            tvArea.setText(body.getProvince() + body.getCity() + body.getArea());
        }
        // The cropped file is uploaded as a single multipart part; the reply goes to
        // addUploadPicInfo, which continues the logo update.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //选取图片的完整路径
            Uri resultUri = UCrop.getOutput(data);
            final File file = new File(resultUri.getPath());
            List<File> fileList = new ArrayList<File>();
            fileList.add(file);
            List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);
            mPresenter.uploadPic(token, "other", "seller_user_info", partList);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            ToastUitl.showShort("错误提示：剪裁错误");
        }
        // Only the first picked URI is cropped; maxSelectable(1) in choosePhoto limits the picker
        // to one image.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris.get(0) != null) {
                startCrop(uris.get(0));
            }
        }
    }

    // Parses an id extra, returning null when it is missing or not a number
    private Integer parseId(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Links the picker's forResult call to the matching branch in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // Each file becomes one form part named "picFile" that carries its file name and an
        // image/png type; an empty list gives an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("picFile", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(PayAccountListOnRefreshEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StoreInfoRefreshEvent event) {
        onRefresh();
    }

    @SuppressLint("CheckResult")
    private void choosePhoto() {
        RxPermissions rxPermission = new RxPermissions(StoreInfoAT.this);
        rxPermission.request(permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Opens a one-image picker for JPEG and PNG with camera capture
                            // through the app's FileProvider, locked to portrait; the result
                            // arrives with REQUEST_CODE_CHOOSE.
                            Matisse.from(StoreInfoAT.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .theme(R.style.matisse)
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(
                                            new CaptureStrategy(true, "com.velmera.seller.FileProvider"))
                                    .maxSelectable(1)
                                    .gridExpectedSize(
                                            getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(
                                            SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);
                        } else {
                            ToastUitl.showShort("获取读取文件权限失败，需要自行开通对应权限！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //使用第三方裁剪库裁剪图片
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    /**
     * Writes to a fixed file name in the cache directory, so each crop overwrites the previous
     * output; the result arrives with UCrop.REQUEST_CROP.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
        destinationFileName += ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.start(StoreInfoAT.this);
    }

    private UCrop basisConfig(@NonNull UCrop uCrop) {
        // 50 by 50 sets a 1:1 square ratio.
        uCrop = uCrop.withAspectRatio(50f, 50f);
        return uCrop;
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        // Saves the crop as JPEG at quality 90, keeps the bottom controls visible and allows
        // free-style crop frames.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        return uCrop.withOptions(options);
    }

}
