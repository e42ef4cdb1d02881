/*
 * Collects a seller's store application, checks every required field, and submits it through the
 * presenter as JSON: a new application, or an update when a sticky SellerUserInfoEvent has
 * preloaded an existing record. initView reads the token and registers with EventBus, and initData
 * then asks for the top-level categories. Choosing a type fetches its detailed categories. Each
 * photo goes through a permission request, the Matisse picker, Luban compression, a Handler
 * preview and a multipart upload. The returned URL lands in the slot named by takePhoto_url, so
 * that field must be set before choosePhoto runs.
 */
package com.velmera.seller.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.SellerUserInfo;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.app.model.bean.StoreTypeBean;
import com.velmera.seller.app.model.body.SaveOrUpdateSellerUserInfoBody;
import com.velmera.seller.app.model.body.UpdateSellerUserInfoBody;
import com.velmera.seller.app.model.event.ApplySucceedEvent;
import com.velmera.seller.app.model.event.SellerUserInfoEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.component.ImageLoader;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ApplyContract;
import com.velmera.seller.presenter.presenterImpl.ApplyImpl;
import com.velmera.seller.ui.view.PopupWindowUT;
import com.velmera.seller.utils.RegularUtils;
import com.velmera.seller.utils.ToastUitl;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the View of ApplyContract: the ApplyImpl made in getPresenter makes the network calls
 * and hands each response back through one of the add... callbacks below.
 */
public class ApplyAT extends BaseActivity<ApplyImpl> implements ApplyContract.View {
    @BindView(R.id.law_person)
    EditText lawPerson;
    @BindView(R.id.social_code)
    EditText socialCode;
    @BindView(R.id.door_img)
    ImageView doorImg;
    @BindView(R.id.et_recommend_num)
    EditText etRecommendNum;
    @BindView(R.id.cb_confirm)
    CheckBox cbConfirm;
    @BindView(R.id.tv_door_on)
    TextView tvDoorOn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.ll_type_select)
    LinearLayout llTypeSelect;
    @BindView(R.id.ll_type_drop)
    LinearLayout llTypeDrop;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_detailedAddress)
    EditText etDetailedAddress;
    @BindView(R.id.et_sale_goods)
    EditText etSaleGoods;
    @BindView(R.id.et_shopDescription)
    EditText etShopDescription;
    @BindView(R.id.et_type_detail)
    EditText etTypeDetail;
    @BindView(R.id.tv_type_detail)
    TextView tvTypeDetail;
    @BindView(R.id.ll_type_detail_select)
    LinearLayout llTypeDetailSelect;
    @BindView(R.id.ll_type_detail_drop)
    LinearLayout llTypeDetailDrop;
    @BindView(R.id.et_principal)
    EditText etPrincipal;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.iv_businessLicensePicUrl)
    ImageView ivBusinessLicensePicUrl;
    @BindView(R.id.tv_businessLicensePicUrl)
    TextView tvBusinessLicensePicUrl;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_confirm_context)
    TextView tvConfirmContext;
    LinearLayout llEducation;
    WindowManager wm;
    int width, height;
    /**
     * Province, city and area all start empty, so submit shows the address toast until the area
     * picker or the sticky event fills all three.
     */
    String area = "";
    String city = "";
    String province = "";
    private PopupWindow addrPopWindow;
    /**
     * One field is shared by both dropdowns; each show replaces it, and the item listener
     * dismisses whichever popup it points to at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * 0 means no existing record, and submit then sends SaveOrUpdateSellerUserInfoBody; a non-zero
     * id from the sticky event switches submit to UpdateSellerUserInfoBody.
     */
    int sellerUserInfoId = 0;
    /**
     * Replaced as a whole by addgetParentSystemCategoryInfo; until that response arrives it is
     * empty and the type dropdown has no rows.
     */
    List<StoreTypeBean> type = new ArrayList<StoreTypeBean>();
    /**
     * Position 0 is always the local placeholder with id -1 that selects free-text entry, followed
     * by the server's entries in their given order.
     */
    List<StoreTypeBean> detail = new ArrayList<StoreTypeBean>();
    /**
     * Stays null until a type is picked or loaded, and submit rejects a null value.
     */
    Integer typeId;
    /**
     * -1 means free-text mode: submit reads etTypeDetail when it is -1 and tvTypeDetail otherwise.
     */
    Integer detailId = -1;
    /**
     * Both photo URLs come either from an upload response or from the sticky event, and submit
     * rejects either one while it is empty.
     */
    String url_doorPic = "";
    String url_businessLicensePic = "";
    private String token;
    /**
     * Request code for the Matisse picker; the area picker uses 1, so onActivityResult can tell
     * the two results apart.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Names the image slot that the current pick targets. It is read later, when the preview
     * message and the upload response arrive, so both use whichever slot was chosen last.
     */
    private String takePhoto_url = "";
    /**
     * These two constants are the only values takePhoto_url is given, and both switches compare
     * against them.
     */
    public static final String businessLicensePicUrl = "businessLicensePicUrl";
    public static final String doorUrl = "doorUrl";
    /**
     * Created as a field, so it uses the looper of the thread that builds the activity. It takes
     * the compressed File from the Luban callback and loads it with Glide into the ImageView for
     * the current slot. An empty takePhoto_url matches neither case, so no preview is shown.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (takePhoto_url) {
                case businessLicensePicUrl:
                    Glide.with(ApplyAT.this).load((File) msg.obj).into(ivBusinessLicensePicUrl);
                    break;
                case doorUrl:
                    Glide.with(ApplyAT.this).load((File) msg.obj).into(doorImg);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initContentView() {
        setContentView(R.layout.at_apply);
    }


    @Override
    protected void initData() {
        // The response arrives in addgetParentSystemCategoryInfo and fills type, which the type
        // dropdown lists.
        mPresenter.getParentSystemCategory(token);
    }


    @Override
    public ApplyImpl getPresenter() {

        return new ApplyImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("入驻轻松开店");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        EventBus.getDefault().register(this);
    }


    /**
     * Builds a dropdown from the current type list, sized to the width of llTypeSelect and
     * anchored under it.
     */
    private void showPopup_type() {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).
                inflate(R.layout.drop_list, null);

        ListView listView = (ListView) layout.findViewById(R.id.list);

        listView.setAdapter(initPopAdapter(type));

        popupWindow = new PopupWindowUT(this, layout).getPopupWindow();

        popupWindow.setWidth(llTypeSelect.getWidth());

        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

        popupWindow.showAsDropDown(llTypeSelect, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                // Picking a type stores its id and asks for that type's detailed categories; the
                // detail list is rebuilt when addDefiniteSystemCategoryInfo answers.
                tvType.setText(type.get(i).getName());
                typeId = type.get(i).getId();
                mPresenter.getDefiniteSystemCategory(token, typeId);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Same dropdown as showPopup_type, but over the detail list and anchored under
     * llTypeDetailSelect.
     */
    private void showPopup_detail() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).
                inflate(R.layout.drop_list, null);

        ListView listView = (ListView) layout.findViewById(R.id.list);

        listView.setAdapter(initPopAdapter(detail));

        popupWindow = new PopupWindowUT(this, layout).getPopupWindow();

        popupWindow.setWidth(llTypeDetailSelect.getWidth());

        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

        popupWindow.showAsDropDown(llTypeDetailSelect, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                // Index 0 is the placeholder with id -1, so picking it sets detailId to -1 and
                // shows the EditText for free text. For example, picking index 2 stores that
                // entry's server id and shows its name in tvTypeDetail.
                detailId = detail.get(i).getId();
                if (i == 0) {
                    etTypeDetail.setVisibility(View.VISIBLE);
                    tvTypeDetail.setVisibility(View.GONE);
                } else {
                    etTypeDetail.setVisibility(View.GONE);
                    tvTypeDetail.setVisibility(View.VISIBLE);
                    tvTypeDetail.setText(detail.get(i).getName());
                }
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Wraps each name under the key "text" and binds it to R.id.tv in item_drop_list. Names are
     * listed in list order, and an empty list gives an empty dropdown.
     */
    private ListAdapter initPopAdapter(List<StoreTypeBean> beans) {
        ArrayList<HashMap<String, Object>> textlist = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map;
        for (int i = 0; i < beans.size(); i++) {
            map = new HashMap<>();
            map.put("text", beans.get(i).getName());
            textlist.add(map);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, textlist,
                R.layout.item_drop_list, new String[]{"text"},
                new int[]{R.id.tv});
        return simpleAdapter;

    }

    /**
     * Single click handler for all bound views, dispatching on the view id.
     */
    @OnClick({R.id.ll_left, R.id.tv_confirm_context, R.id.tv_door_on, R.id.tv_submit, R.id.tv_area, R.id.tv_businessLicensePicUrl, R.id.ll_type_detail_drop, R.id.ll_type_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_type_select:
                showPopup_type();
                break;
            case R.id.tv_door_on:
                // The slot must be set before choosePhoto, because the preview and the upload
                // response read it later.
                takePhoto_url = doorUrl;
                choosePhoto();
                break;
            case R.id.ll_type_detail_drop:
                showPopup_detail();
                break;
            case R.id.tv_area:
                // Request code 1 together with AreaSelectAT.AREASELECT is what onActivityResult
                // checks before reading the three area extras.
                startActivityForResult(new Intent(this, AreaSelectAT.class), 1);
                break;
            case R.id.tv_businessLicensePicUrl:
                takePhoto_url = businessLicensePicUrl;
                choosePhoto();
                break;
            case R.id.tv_confirm_context:
                Intent userArees = new Intent();
                userArees.setClass(this, HtlmAT.class);
                // The page host comes from the seller.pagehost system property, or a built-in
                // default when it is unset, and /common/index is appended to it.
                userArees.putExtra("url", System.getProperty("seller.pagehost", "http://203.0.113.10:8100") + "/common/index");
                startActivity(userArees);
                break;
            case R.id.tv_submit:

                String storeName = etStoreName.getText().toString();
                String definiteSystemCategoryName = "";
                // Free-text mode (-1) reads what the user typed; otherwise the name of the chosen
                // or loaded detail category is read from tvTypeDetail.
                if (detailId == -1) {
                    definiteSystemCategoryName = etTypeDetail.getText().toString();
                } else {
                    definiteSystemCategoryName = tvTypeDetail.getText().toString();
                }
                String lineBusiness = etSaleGoods.getText().toString();
                String shopDescription = etShopDescription.getText().toString();
                String detailedAddress = etDetailedAddress.getText().toString();
                String principal = etPrincipal.getText().toString();
                String principalIdCard = etIdcard.getText().toString();
                String recommend_num = etRecommendNum.getText().toString();
                String scoalcode = socialCode.getText().toString();
                String lawperson = lawPerson.getText().toString();

                // The checks run in form order. The first one that fails shows its toast and
                // returns, so nothing is sent; the recommend code is the only text field left
                // optional.
                if (storeName.equals("")) {
                    ToastUitl.showShort("店铺名称不能为空");
                    return;
                }
                if (typeId == null) {
                    ToastUitl.showShort("经营分类不能为空");
                    return;
                }
                if (definiteSystemCategoryName.equals("")) {
                    ToastUitl.showShort("具体分类不能为空");
                    return;
                }
                if (province.equals("") || city.equals("") || area.equals("")) {
                    ToastUitl.showShort("店铺地址不能为空");
                    return;
                }
                if (detailedAddress.equals("")) {
                    ToastUitl.showShort("详细地址不能为空");
                    return;
                }
                if (lineBusiness.equals("")) {
                    ToastUitl.showShort("经营商品不能为空");
                    return;
                }
                if (shopDescription.equals("")) {
                    ToastUitl.showShort("店铺描述不能为空");
                    return;
                }
                if (principal.equals("")) {
                    ToastUitl.showShort("负责人姓名不能为空");
                    return;
                }
                if (principalIdCard.equals("")) {
                    ToastUitl.showShort("负责人身份证不能为空");
                    return;
                } else {
                    // A non-empty ID number must also pass RegularUtils.decIDCard before the
                    // checks go on.
                    if (!RegularUtils.decIDCard(principalIdCard)) {
                        ToastUitl.showShort("请输入正确的身份证号码");
                        return;
                    }
                }
                if (url_businessLicensePic.equals("")) {
                    ToastUitl.showShort("个体工商户营业执照不能为空");
                    return;
                }

                if (scoalcode.equals("")) {
                    ToastUitl.showShort("社会统一信用代码不能为空");
                    return;
                }
                if (url_doorPic.equals("")) {
                    ToastUitl.showShort("门店照片不能为空");
                    return;
                }
                if (lawperson.equals("")) {
                    ToastUitl.showShort("法人姓名不能为空");
                    return;
                }

                // Submitting needs the agreement box ticked; the sticky event ticks it for a
                // loaded record.
                if (!cbConfirm.isChecked()) {
                    ToastUitl.showShort("请浏览协议内容，并勾选同意。");
                    return;
                }


                // Both branches fill the same fields, and the update body also carries
                // sellerUserInfoId.
                if (sellerUserInfoId == 0) {


                    SaveOrUpdateSellerUserInfoBody body = new SaveOrUpdateSellerUserInfoBody();
                    body.setShopTitle(storeName);
                    body.setSystemCategoryId(typeId);
                    body.setDefiniteSystemCategoryName(definiteSystemCategoryName);
                    body.setProvince(province);
                    body.setCity(city);
                    body.setArea(area);
                    body.setDetailedAddress(detailedAddress);
                    body.setLineBusiness(lineBusiness);
                    body.setLegalPersonIdCard(principalIdCard);
                    body.setShopDescription(shopDescription);
                    body.setPrincipal(principal);
                    body.setRecommendCode(recommend_num);
                    body.setBusinessLicensePicUrl(url_businessLicensePic);
                    body.setRealShopPhoto(url_doorPic);
                    body.setSocialCreditCode(scoalcode);
                    body.setLegalPersonName(lawperson);
                    // Serialised with fastjson and sent as an application/json body; both branches
                    // call the same presenter method.
                    String json = JSON.toJSONString(body);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
                    mPresenter.saveOrUpdateSellerUserInfo(token, requestBody);
                } else {
                    UpdateSellerUserInfoBody body = new UpdateSellerUserInfoBody();
                    body.setShopTitle(storeName);
                    body.setSystemCategoryId(typeId);
                    body.setDefiniteSystemCategoryName(definiteSystemCategoryName);
                    body.setProvince(province);
                    body.setCity(city);
                    body.setArea(area);
                    body.setDetailedAddress(detailedAddress);
                    body.setLineBusiness(lineBusiness);
                    body.setShopDescription(shopDescription);
                    body.setPrincipal(principal);
                    body.setLegalPersonIdCard(principalIdCard);
                    body.setRecommendCode(recommend_num);
                    body.setBusinessLicensePicUrl(url_businessLicensePic);
                    body.setRealShopPhoto(url_doorPic);
                    body.setSocialCreditCode(scoalcode);
                    body.setLegalPersonName(lawperson);
                    body.setSellerUserInfoId(sellerUserInfoId);
                    String json = JSON.toJSONString(body);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
                    mPresenter.saveOrUpdateSellerUserInfo(token, requestBody);
                }
                break;
        }
    }


    @Override
    public void addUploadPicInfo(SingleBaseResponse<SingleImageBean> bean) {
        if (bean.isSuccess()) {
            switch (takePhoto_url) {
                case businessLicensePicUrl:
                    url_businessLicensePic = bean.getData().getUrl();
                    break;
                case doorUrl:
                    url_doorPic = bean.getData().getUrl();
                    break;
            }
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * Each file becomes a form part named "picFile" with its own file name and an image/png
     * content type, whatever the real format. An empty list gives an empty part list.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("picFile", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is taken only when both the request code and AreaSelectAT.AREASELECT match.
        // The shown text joins the three parts with no separator: province "A", city "B" and area
        // "C" read "ABC".
        if (requestCode == 1 && resultCode == AreaSelectAT.AREASELECT) {
            area = data.getStringExtra("area");
            city = data.getStringExtra("city");
            province = data.getStringExtra("province");
            tvArea.setText(province + city + area);
        }
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Only the first path is used; the picker is limited to one selection.
            List<String> pathList = Matisse.obtainPathResult(data);
            final File file = new File(pathList.get(0));
            // With ignoreBy(100), Luban leaves files at or below 100 KB uncompressed and
            // compresses larger ones before calling back.
            Luban.with(this)
                    .load(new File(file.getAbsolutePath()))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File compressedFile) {
                            // 压缩成功后调用，返回压缩后的图片数据
                            Message msg = mHandler.obtainMessage();
                            msg.what = 0;
                            msg.obj = compressedFile;
                            mHandler.sendMessage(msg);
                            List<File> fileList = new ArrayList<File>();
                            fileList.add((File) msg.obj);
                            List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);
                            mPresenter.uploadPic(token, "other", "sellerUserInfo", partList);

                        }

                        // On a compression failure there is no preview and no upload, so the slot
                        // URL stays unchanged; a message asks for another photo.
                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            ToastUitl.showShort("图片处理失败，请重新选择！");
                        }
                    }).launch();

        }

    }


    @Override
    public void addgetParentSystemCategoryInfo(BaseResponse<StoreTypeBean> beans) {
        if (beans.isSuccess()) {
            type = beans.getData();
        } else {
            ToastUitl.showShort(beans.getMessage());
        }
    }

    @Override
    public void addDefiniteSystemCategoryInfo(BaseResponse<StoreTypeBean> beans) {
        // On success the list is rebuilt with the placeholder (id -1) first and the server entries
        // after it: three entries from the server give a list of four, where indices 1 to 3 are
        // the server entries. On failure the previous list is kept.
        if (beans.isSuccess()) {
            detail.clear();
            StoreTypeBean bean = new StoreTypeBean();
            bean.setId(-1);
            bean.setName("可直接输入内容");
            detail.add(bean);
            detail.addAll(beans.getData());

        } else {
            ToastUitl.showShort(beans.getMessage());
        }
    }

    @Override
    public void addSaveOrUpdateSellerUserInfo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            EventBus.getDefault().post(new ApplySucceedEvent());
            finish();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(SellerUserInfoEvent sellerUserInfoEvent) {
        EventBus.getDefault().removeStickyEvent(sellerUserInfoEvent);
        SingleBaseResponse<SellerUserInfo> bean = sellerUserInfoEvent.getSellerUserInfo();
        etStoreName.setText(bean.getData().getShopTitle());
        tvType.setText(bean.getData().getSystemCategoryName());
        typeId = bean.getData().getSystemCategoryId();
        tvTypeDetail.setText(bean.getData().getDefiniteSystemCategoryName());
        detailId = bean.getData().getSystemCategoryId();
        province = bean.getData().getProvince();
        city = bean.getData().getCity();
        area = bean.getData().getArea();
        tvArea.setText(province + city + area);

        etDetailedAddress.setText(bean.getData().getDetailedAddress());
        etSaleGoods.setText(bean.getData().getLineBusiness());
        etShopDescription.setText(bean.getData().getShopDescription());
        etPrincipal.setText(bean.getData().getPrincipal());
        etIdcard.setText(bean.getData().getLegalPersonIdCard());
        etRecommendNum.setText(bean.getData().getRecommendCode());
        socialCode.setText(bean.getData().getSocialCreditCode());
        lawPerson.setText(bean.getData().getLegalPersonName());
        url_businessLicensePic = bean.getData().getBusinessLicensePicUrl();
        url_doorPic = bean.getData().getRealShopPhoto();
        sellerUserInfoId = bean.getData().getSellerUserInfoId();
        tvTypeDetail.setVisibility(View.VISIBLE);
        etTypeDetail.setVisibility(View.GONE);

        ImageLoader.load(this, url_businessLicensePic, ivBusinessLicensePicUrl);
        ImageLoader.load(this, url_doorPic, doorImg);
        cbConfirm.setChecked(true);
        mPresenter.getDefiniteSystemCategory(token, typeId);

    }

    @SuppressLint("CheckResult")
    private void choosePhoto() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(Boolean aBoolean) {
                        // When either permission is refused, a toast is shown and no picker opens,
                        // so takePhoto_url keeps its new value but no slot changes.
                        if (aBoolean) {
                            // 已经获得权限

                            Matisse.from(ApplyAT.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .theme(R.style.matisse)
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.velmera.seller.FileProvider"))
                                    .maxSelectable(1)
                                    .gridExpectedSize(getResources()
                                            .getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);
                        } else {
                            // 未获得权限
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


}
