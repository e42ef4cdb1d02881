/*
 * Builds the screen where a seller fills in one product and sends it to the presenter as a single
 * JSON body: category, name, a media grid, spec items, payment split, delivery options, ship-from
 * address and detail blocks. initView inflates a header and a footer that hold most of the form,
 * and places them around recycler rows that come from the detail list. It then asks the presenter
 * for categories and store info, and also for the product itself when a productId extra is
 * present, which is edit mode. Picked or recorded media come back through onActivityResult and are
 * uploaded. addUploadPicInfo then routes the returned URL, using the shared takePhotoType flag, to
 * the media grid, the spec dialog or the detail dialog. arrangeAllData copies the whole form into
 * one reused body, which serves both submit and preview.
 */
package com.velmera.seller.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.ProductBean;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.app.model.body.AddProductBody;
import com.velmera.seller.app.model.event.AreaSelectEvent;
import com.velmera.seller.app.model.event.ProductAddDetailItemDeleteEvent;
import com.velmera.seller.app.model.event.ProductAddDetailItemEditEvent;
import com.velmera.seller.app.model.event.ProductAddShowEvent;
import com.velmera.seller.app.model.event.ProductClassifyAddEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ProductAddContract;
import com.velmera.seller.presenter.presenterImpl.ProductAddImpl;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.adapter.ProductAddAdapter;
import com.velmera.seller.ui.adapter.ProductAddPhotoAdapter;
import com.velmera.seller.ui.view.AddHeightGridView;
import com.velmera.seller.ui.view.MediaRecorderActivity;
import com.velmera.seller.ui.view.PopupWindowUT;
import com.velmera.seller.ui.view.ProductAddDetailItemDialog;
import com.velmera.seller.ui.view.ProductAddItemDialog;
import com.velmera.seller.ui.viewholder.ViewHolder;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;
import com.velmera.seller.utils.VideoPathUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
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
 * 添加商品
 */
public class ProductAddAT extends BaseActivity<ProductAddImpl> implements View.OnClickListener, ProductAddContract.View {


    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Points at this activity and is set in initView. Anonymous listeners use it as the dialog
     * context and as the launcher for the small-video recorder.
     */
    Activity activity;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * The recycler adapter holds a fixed header view, one body row per entry in detalList, and a
     * fixed footer view. Whenever detalList changes, the body rows are rebuilt with clear followed
     * by addAll.
     */
    ProductAddAdapter adapter;

    TextView tvClassifyAdd;
    /**
     * ListView adapter over allList. Each row shows a spec item's name with edit and delete
     * actions.
     */
    CommonAdapter<AddProductBody.ProductItemDTOListBean> itemAdapter;

    /**
     * Spec items sent as productItemDTOList. Submit is refused while this list is empty, and
     * getProductSucceed appends the loaded product's items to it.
     */
    List<AddProductBody.ProductItemDTOListBean> allList = new ArrayList<>();
    EditText etProduct;
    EditText etDeposit;
    TextView tvClassify;

    LinearLayout ll_classify;

    ImageView ivClassify;
    AddHeightGridView gv;
    ProductAddPhotoAdapter gridAdapter;
    /**
     * Backing list of the media grid. Index 0 is the video slot (type "video", serial number null)
     * and index 1 is the first photo slot. initGridAdapter and initTop set up this shape, and both
     * submit validation and arrangeAllData read lists.get(1) as the main photo.
     */
    List<AddProductBody.ProductMultimediaDTOListBean> lists = new ArrayList<>();
    /**
     * Second-level categories. getAllSecondCategorySucceed replaces the whole list on each
     * successful load.
     */
    List<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> productClassifyList = new ArrayList<>();

    /**
     * Detail blocks (type, data, photo size, dataNo) sent as productDetailsDTOList. They are also
     * the body rows of the recycler adapter.
     */
    List<AddProductBody.ProductDetailsDTOListBean> detalList = new ArrayList<>();

    LinearLayout llOther;
    ListView lv_item;

    TextView tv_add_item;

    TextView tvAddDetail;
    TextView tvSubmit;

    TextView tvBalancePayment;
    LinearLayout llPayPart;
    TextView tvPayPart;

    /**
     * The six address fields below describe the "other address" option. They are filled from the
     * area-select activity result, from an AreaSelectEvent, or from a loaded product.
     * arrangeAllData sends them only when rb1 is not checked.
     */
    String area = "";
    String areaId = "";
    String city = "";
    String cityId = "";
    String province = "";
    String provinceId = "";

    EditText etLocalDelivery;

    CheckBox cbLogistics;
    CheckBox local_delivery;
    LinearLayout ll_local_delivery;

    LinearLayout llLogisticsFreight;
    EditText etLogisticsFreight;

    CheckBox cbExpressDelivery;
    LinearLayout llExpressDeliveryFreight;
    EditText etExpressDeliveryFreight;

    RadioButton rb1;
    RadioButton rb2;
    RadioGroup rgAddress;
    TextView tvArea;
    EditText etDetailedAddress;

    CheckBox cbPayAll;
    CheckBox cbPayPart;
    private PopupWindow popupWindow;

    /**
     * URL of the main image. It is set when slot 1 finishes uploading or when a product is loaded,
     * and cleared when slot 1 is deleted. When it is empty, arrangeAllData falls back to
     * lists.get(1).
     */
    String originalImg = "";
    private String mHeaderAbsolutePath;
    String productName = "";
    String address = "";
    /**
     * Size of the most recently compressed image, stored as strings. They are written in Luban's
     * onSuccess before the upload starts, so they are ready when addUploadPicInfo hands them to
     * the detail dialog.
     */
    String photoHeight;
    String photoWidth;

    ImageView iv_dingjin_help;

    CheckBox cb_can_after_sale;

    /**
     * Holds -1 when the intent has no "productId" extra, which means add mode. Any other value
     * means edit mode and is copied into the body by arrangeAllData.
     */
    Integer productId;
    /**
     * One body instance is reused by every call to arrangeAllData. A field that a later call does
     * not set keeps its earlier value, for example the deposit rate or the detailed address when
     * their inputs are empty.
     */
    AddProductBody body = new AddProductBody();
    /**
     * Starts as an empty InfoBean and is replaced when info() succeeds. It supplies the
     * store-address option, the address comparison in edit mode, and the preview event.
     */
    InfoBean storeInfo = new InfoBean();
    /**
     * Upload target: 0 is the media grid, 1 the open spec dialog, 2 the open detail dialog. It is
     * set just before a picker opens and read when the upload result arrives, so only one pending
     * upload can be routed at a time.
     */
    int takePhotoType = 0;
    /**
     * Grid index that receives the URL of a pending mode-0 upload.
     */
    int photo_position;
    /**
     * Category id sent as sellerProductCategoryId. It comes from the category-select result or
     * from a loaded product.
     */
    Integer sellerUserCategoryId;


    /**
     * Read in initView and passed to every presenter call.
     */
    String token;
    @Override
    protected void onDestroy() {
        // Unregistering from EventBus mirrors the register call in initView, so no event reaches a
        // destroyed activity.
        super .onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_product_add);
    }

    @Override
    protected void initData() {

    }

    @Override
    public ProductAddImpl getPresenter() {
        return new ProductAddImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Initial title and right-hand label. The title is replaced further down when a productId
        // is supplied.
        tvTitle.setText("添加商品");
        tvRight.setText("预览");
        // Registration happens before any presenter request, so events posted while the screen is
        // open are delivered to the @Subscribe methods below.
        EventBus.getDefault().register(this);
        this.activity = this;
        adapter = new ProductAddAdapter(this);
        //添加 头布局
        LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(R.layout.header_product_add, null);
        //添加 脚布局
        View footerView = inflater.inflate(R.layout.footer_product_add, null);
        // Header and footer views are looked up and wired before they are handed to the adapter,
        // so their listeners already exist when the views appear.
        findViewByIdHeader(headerView);
        findViewByIdFooter(footerView);
        addHeader(adapter, headerView);
        addFooter(adapter, footerView);
        // detalList is still empty at this point. In edit mode its rows are added later by
        // getProductSucceed.
        adapter.addAll(detalList);
        adapter.setHasStableIds(true);
        // A staggered grid with a single vertical span behaves as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        // If no token is stored, the literal default "token" is returned and sent to the
        // presenter.
        token = (String) SharedPreferencesUtils.getParam(this,"token","token");
        // Categories and store info are requested here. Their answers arrive separately through
        // getAllSecondCategorySucceed and addMyinfo.
        mPresenter.getAllSecondCategory(token);
        mPresenter.info(token);

        // -1 is both the default and the add-mode marker that addProductSucceed and arrangeAllData
        // check.
        productId = getIntent().getIntExtra("productId", -1);
        if (productId != -1) {
            tvTitle.setText("修改商品");
            mPresenter.getProduct(token,productId);
        }

    }


    /**
     * Looks up every header control, wires click listeners, builds the spec list adapter, and
     * attaches the checkbox and radio listeners that show or hide the optional rows.
     */
    private void findViewByIdHeader(View view) {
        iv_dingjin_help=view.findViewById(R.id.iv_dingjin_help);
        tvClassify = view.findViewById(R.id.tv_classify);
        ivClassify = view.findViewById(R.id.iv_classify);
        ll_classify = view.findViewById(R.id.ll_classify);

        tvClassifyAdd = view.findViewById(R.id.tv_classify_add);
        etProduct = view.findViewById(R.id.et_product);
        gv = view.findViewById(R.id.gv);

        tvClassifyAdd.setOnClickListener(this);
        ll_classify.setOnClickListener(this);
        // initHeader sets gv's adapter, so it must run after gv is looked up just above.
        initHeader();
        tv_add_item = view.findViewById(R.id.tv_add_item);
        tv_add_item.setOnClickListener(this);

        cbPayAll = view.findViewById(R.id.cb_pay_all);
        cbPayPart = view.findViewById(R.id.cb_pay_part);
        llPayPart = view.findViewById(R.id.ll_pay_part);
        tvPayPart = view.findViewById(R.id.tv_pay_part);
        etDeposit = view.findViewById(R.id.et_deposit);
        tvBalancePayment = view.findViewById(R.id.tv_balancePayment);
        etLocalDelivery = view.findViewById(R.id.et_localDelivery);
        cbLogistics = view.findViewById(R.id.cb_logistics);
        local_delivery = view.findViewById(R.id.local_delivery);
        llLogisticsFreight = view.findViewById(R.id.ll_logisticsFreight);
        ll_local_delivery = view.findViewById(R.id.ll_local_delivery);
        etLogisticsFreight = view.findViewById(R.id.et_logisticsFreight);
        cbExpressDelivery = view.findViewById(R.id.cb_expressDelivery);
        llExpressDeliveryFreight = view.findViewById(R.id.ll_expressDeliveryFreight);
        etExpressDeliveryFreight = view.findViewById(R.id.et_expressDeliveryFreight);
        rb1 = view.findViewById(R.id.rb1);
        rb2 = view.findViewById(R.id.rb2);

        rgAddress = view.findViewById(R.id.rg_address);

        tvArea = view.findViewById(R.id.tv_area);
        etDetailedAddress = view.findViewById(R.id.et_detailedAddress);

        llOther = view.findViewById(R.id.ll_other);
        lv_item = view.findViewById(R.id.lv_item);
        llLogisticsFreight=view.findViewById(R.id.ll_logisticsFreight);

        cb_can_after_sale=view.findViewById(R.id.cb_can_after_sale);

        tvArea.setOnClickListener(this);
        iv_dingjin_help.setOnClickListener(this);

        // The position is captured as a final value for each bind. Every click handler on a row
        // therefore acts on the index that row had when it was last bound.
        itemAdapter = new CommonAdapter<AddProductBody.ProductItemDTOListBean>(this, allList, R.layout.item_product_add) {
            @Override
            public void convert(ViewHolder viewHolder, final AddProductBody.ProductItemDTOListBean item, final int position) {
                TextView tv_item_name = viewHolder.getView(R.id.tv_item_name);
                TextView tv_edit = viewHolder.getView(R.id.tv_edit);
                TextView tv_delete = viewHolder.getView(R.id.tv_delete);

                tv_item_name.setText(item.getProductItemName());

                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing by index shifts the later items down. notifyDataSetChanged
                        // rebinds the rows so their captured positions match again.
                        allList.remove(position);
                        notifyDataSetChanged();
                    }
                });

                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The spec dialog opens prefilled with the item at this position. Its
                        // callback writes the edited values back into that same item instead of
                        // adding a new one.
                        itemBuilder = new ProductAddItemDialog.Builder(activity, allList.get(position));
                        itemBuilder.create().show();
                        itemBuilder.setOncheckPopupListener(new ProductAddItemDialog.Builder.OnClickPopupListener() {
                            @Override
                            public void OnClick(String et_productItemCategory, double et_productItemOriginalPrice, double et_productItemPrice, double et_productItemWeight, int et_productItemStockAmount, String imgUrl) {
                                allList.get(position).setProductItemWeight(et_productItemWeight);
                                allList.get(position).setProductItemPhoto(imgUrl);
                                allList.get(position).setProductItemName(et_productItemCategory);
                                allList.get(position).setProductItemOriginalPrice(et_productItemOriginalPrice);
                                allList.get(position).setProductItemPrice(et_productItemPrice);
                                allList.get(position).setProductItemStockAmount(et_productItemStockAmount);
                                notifyDataSetChanged();
                                ToastUitl.showLong("修改成功！");
                            }

                            @Override
                            public void takePhoto() {
                                // Mode 1 routes the uploaded URL to itemBuilder, which holds the
                                // spec dialog that is open at that moment.
                                takePhotoType=1;
                                showTakePhotoDialog();
                            }
                        });

                    }
                });
            }
        };
        lv_item.setAdapter(itemAdapter);


        // The part-payment checkbox shows or hides the deposit row and its hint text.
        cbPayPart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llPayPart.setVisibility(View.VISIBLE);
                    tvPayPart.setVisibility(View.VISIBLE);
                } else {
                    llPayPart.setVisibility(View.GONE);
                    tvPayPart.setVisibility(View.GONE);
                }
            }
        });

        etDeposit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the deposit also clears the balance. Submit then rejects part payment
                // because the balance text is empty.
                if (etDeposit.getText().toString().equals("")) {
                    tvBalancePayment.setText("");
                } else {
                    // The deposit is capped at 30 and the balance is shown as 100 minus the
                    // deposit. "45" is rewritten to "30" with balance "70", and "20" gives "80".
                    // "0" leaves the balance text unchanged. The setText call re-enters this
                    // watcher once with "30", which takes the second branch and writes "70" again.
                    int deposit=Integer.parseInt(etDeposit.getText().toString());
                    if (deposit>30){
                        etDeposit.setText("30");
                        tvBalancePayment.setText("70");
                    } else if (deposit>0){
                        tvBalancePayment.setText(""+(100-deposit));
                    }
                }
            }
        });

        // Each delivery checkbox shows its freight row only while it is checked. The same applies
        // to express delivery and local delivery below.
        cbLogistics.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llLogisticsFreight.setVisibility(View.VISIBLE);
                } else {
                    llLogisticsFreight.setVisibility(View.GONE);
                }
            }
        });


        cbExpressDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llExpressDeliveryFreight.setVisibility(View.VISIBLE);
                } else {
                    llExpressDeliveryFreight.setVisibility(View.GONE);
                }
            }
        });
        local_delivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_local_delivery.setVisibility(View.VISIBLE);
                } else {
                    ll_local_delivery.setVisibility(View.GONE);
                }
            }
        });
        // rb1 means the store's own address, and the extra address row is hidden. rb2 shows the
        // area picker and the detailed-address field.
        rgAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    // 使用店铺地址
                    case R.id.rb1:
                        llOther.setVisibility(View.GONE);
                        break;
                    // 使用其他地址
                    case R.id.rb2:
                        llOther.setVisibility(View.VISIBLE);

                        break;

                    default:
                        break;
                }
            }
        });


    }

    /**
     * Seeds the media grid list and attaches the grid adapter to the header's grid view.
     */
    private void initHeader() {
        initGridAdapter();
        gv.setAdapter(gridAdapter);
    }

    /**
     * Wraps each file as a multipart part under the form key "picFile" with the file's own name.
     * Every file, videos included, is labelled with the MIME type image/png.
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {

            // 创建RequestBody，用于封装构建RequestBody
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // MultipartBody.Part  和后端约定好Key，这里的partName是用picFile
            MultipartBody.Part part = MultipartBody.Part.createFormData("picFile", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * The footer holds the add-detail and submit buttons, and both are routed through onClick.
     */
    private void findViewByIdFooter(View view) {
        tvAddDetail = view.findViewById(R.id.tv_add_detail);
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        tvAddDetail.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Handles the header and footer buttons. The title bar's left and right buttons are
        // handled in onViewClicked.
        switch (v.getId()) {
            case R.id.iv_dingjin_help:
                startActivity(new Intent(this, ProductDepositExplainAT.class));
                break;
            case R.id.ll_classify:
                // Request code 2 comes back to onActivityResult with result code 1001, which
                // carries the chosen category name and id.
                startActivityForResult(new Intent(ProductAddAT.this, ProductClassifySelectAT.class), 2);
                break;

            case R.id.tv_classify_add:
                // This opens the category management screen. When a ProductClassifyAddEvent
                // arrives later, the category list is reloaded.
                startActivity(new Intent(this, ProductClassifyAT.class));
                break;
            case R.id.tv_add_detail:
                //添加详情
                detailItemBuilder = new ProductAddDetailItemDialog.Builder(this);
                detailItemBuilder.create().show();
                detailItemBuilder.setOncheckPopupListener(new ProductAddDetailItemDialog.Builder.OnClickPopupListener() {
                    @Override
                    public void OnClick(String type, String data,String photoHeight, String photoWidth) {
                        AddProductBody.ProductDetailsDTOListBean bean = new AddProductBody.ProductDetailsDTOListBean();
                        bean.setType(type);
                        bean.setData(data);
                        bean.setPhotoHeight(photoHeight);
                        bean.setPhotoWidth(photoWidth);
                        // dataNo is the list size before the add, so details are numbered 0, 1, 2…
                        // in the order they are added. The existing details are renumbered in list
                        // order first, so numbers stay unique after a delete.
                        for (int i = 0; i < detalList.size(); i++) {
                            detalList.get(i).setDataNo(i);
                        }
                        bean.setDataNo(detalList.size());
                        detalList.add(bean);
                        // The rows are rebuilt from detalList and then notified. Each detail's
                        // dataNo follows its position in detalList.
                        adapter.clear();
                        adapter.addAll(detalList);
                        adapter.notifyItemInserted(detalList.size() - 1);

                    }

                    @Override
                    public void takePhoto() {
                        // Mode 2 sends the uploaded URL, along with the measured photo size, to
                        // the detail dialog.
                        takePhotoType=2;
                        showTakePhotoDialog();
                    }
                });


                break;
            case R.id.tv_add_item:
                // The spec dialog opens empty, and its callback appends a new item to allList.
                itemBuilder = new ProductAddItemDialog.Builder(this);
                itemBuilder.create().show();
                itemBuilder.setOncheckPopupListener(new ProductAddItemDialog.Builder.OnClickPopupListener() {
                    @Override
                    public void OnClick(String et_productItemCategory, double et_productItemOriginalPrice, double et_productItemPrice, double et_productItemWeight, int et_productItemStockAmount, String imgUrl) {
                        AddProductBody.ProductItemDTOListBean bean = new AddProductBody.ProductItemDTOListBean();
                        bean.setProductItemWeight(et_productItemWeight);
                        bean.setProductItemPhoto(imgUrl);
                        bean.setProductItemName(et_productItemCategory);
                        bean.setProductItemOriginalPrice(et_productItemOriginalPrice);
                        bean.setProductItemPrice(et_productItemPrice);
                        bean.setProductItemStockAmount(et_productItemStockAmount);
                        allList.add(bean);
                        itemAdapter.notifyDataSetChanged();
                        ToastUitl.showLong("规格添加成功！");
                    }

                    @Override
                    public void takePhoto() {
                        takePhotoType=1;
                        showTakePhotoDialog();
                    }
                });

                break;

            case R.id.tv_area:
                // Request code 1 is also used by the video file picker. onActivityResult tells
                // them apart by result code: AreaSelectAT.AREASELECT for the area, RESULT_OK for a
                // video.
                startActivityForResult(new Intent(ProductAddAT.this, AreaSelectAT.class), 1);
                break;
            case R.id.tv_submit:
                //提交
                if (tvClassify.getText().toString().equals("")) {
                    ToastUitl.showShort("分类不能为空！");
                } else if(etProduct.getText().toString().equals("")) {
                    ToastUitl.showShort("商品名称不能为空！");
                }else if(lists.get(1).getMultimediaUrl().equals("")) {
                    ToastUitl.showShort("商品图片不能为空！");
                }else if(allList.size()==0) {
                    ToastUitl.showShort("商品规格不能为空！");
                }else if(!cbPayAll.isChecked()&&!cbPayPart.isChecked()) {
                    ToastUitl.showShort("支付方式至少选取一种！");
                }else if(cbPayPart.isChecked()&&tvBalancePayment.getText().toString().equals("")) {
                    ToastUitl.showShort("定金比例不能为空！");
                }  else if(rb2.isChecked()&&tvArea.getText().toString().equals("")) {
                    ToastUitl.showShort("地址不能为空！");
                }else if(rb2.isChecked()&&etDetailedAddress.getText().toString().equals("")) {
                    ToastUitl.showShort("详细地址不能为空！");
                }else if(detalList.size()==0) {
                    ToastUitl.showShort("商品详情不能为空！");
                } else {
                    // The body is serialized with fastjson. The same addProduct call serves add
                    // and edit; edit differs only by the productId that arrangeAllData puts into
                    // the body.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(arrangeAllData()));
                    mPresenter.addProduct(token,requestBody);
                }
                break;
            default:
                break;
        }
    }

    private void addEmpty(List<AddProductBody.ProductItemDTOListBean> allList) {
        AddProductBody.ProductItemDTOListBean bean = new AddProductBody.ProductItemDTOListBean();
        bean.setProductItemName("");
        bean.setProductItemPhoto("");
        bean.setProductItemOriginalPrice(0.0);
        bean.setProductItemPrice(0.0);
        bean.setProductItemStockAmount(0);
        bean.setProductItemWeight(0.0);
        allList.add(bean);
    }

    /**
     * Wraps an already inflated view as a recycler header. onCreateView returns that same instance
     * every time, and onBindView does nothing because the header's content lives in this
     * activity's fields.
     */
    private void addHeader(RecyclerArrayAdapter adapter, final View view) {

        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    /**
     * Footer counterpart of addHeader, with the same single-instance behaviour.
     */
    private void addFooter(RecyclerArrayAdapter adapter, final View view) {
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        // The left button closes the screen without saving. The right button opens a preview.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                //预览
                EventBus.getDefault().postSticky(new ProductAddShowEvent(arrangeAllData(), storeInfo));
                startActivity(new Intent(ProductAddAT.this, ProductDetailAT.class));
                break;
            default:
                break;
        }
    }

    /**
     * Seeds lists with an empty video slot at index 0 and an empty photo slot at index 1, builds
     * the grid adapter over it, and wires the grid's item callbacks.
     */
    void initGridAdapter() {
        AddProductBody.ProductMultimediaDTOListBean bean1 = new AddProductBody.ProductMultimediaDTOListBean();
        bean1.setType("video");
        bean1.setMultimediaUrl("");
        bean1.setSerialNumber(null);
        AddProductBody.ProductMultimediaDTOListBean bean2 = new AddProductBody.ProductMultimediaDTOListBean();
        bean2.setType("photo");
        bean2.setMultimediaUrl("");
        bean2.setSerialNumber(0);
        lists.add(bean1);
        lists.add(bean2);

        gridAdapter = new ProductAddPhotoAdapter(lists, this);
        gridAdapter.setOnclickItemListener(new ProductAddPhotoAdapter.OnclickItemListener() {
            @Override
            public void takeVideo(int position) {

                // Grid uploads always use mode 0. The tapped slot is stored so that
                // addUploadPicInfo knows which entry gets the URL.
                takePhotoType=0;
                photo_position = position;
                showTakeVideoDialog();
            }

            @Override
            public void takenPhoto(int postion) {
                takePhotoType=0;
                photo_position = postion;
                showTakePhotoDialog();
            }

            @Override
            public void delete(int postion) {
                // The video slot is only emptied, never removed, so that index 0 stays the video
                // slot. Any other slot is removed. Removing slot 1 moves the next photo into slot
                // 1 and clears originalImg, so arrangeAllData then uses the new lists.get(1).
                if (postion == 0) {
                    lists.get(0).setMultimediaUrl("");
                } else {
                    lists.remove(postion);
                    if (postion == 1) {
                        originalImg = "";
                    }
                }
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void showVideo() {
                Log.d("dddddd", "ddddddddddd");
            }
        });

    }

    private void showTakeVideoDialog() {
        // Offers two choices: record a new video, or pick an existing file.
        String[] items = new String[]{"拍摄", "文件"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择视频");
        //    设置一个下拉的列表选择项
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                if (which == 0) {
                    // Recording requests read-storage permission and then camera permission, one
                    // after the other. Denial at either step shows a toast and stops.
                    RxPermissions rxPermission = new RxPermissions(ProductAddAT.this);
                    rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                RxPermissions rxPermission = new RxPermissions(ProductAddAT.this);
                                rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {

                                            Camera camera = new Camera();
                                            // Recorder settings: 720×720 frames, 9 s maximum and
                                            // 1.5 s minimum length, 20 fps, 600000 bit/s.
                                            // onActivityResult reads the resulting path from the
                                            // "video_uri" extra under request code 11011.
                                            MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                                                    .fullScreen(false)
                                                    .smallVideoWidth(720)
                                                    .smallVideoHeight(720)
                                                    .recordTimeMax(9*1000)
                                                    .recordTimeMin(1500)
                                                    .maxFrameRate(20)
                                                    .videoBitrate(600000)
                                                    .captureThumbnailsTime(1)
                                                    .build();

                                            MediaRecorderActivity.goSmallVideoRecorder(activity, config);
                                        } else {
                                            ToastUitl.showShort("获取摄像头权限失败，需要自行开通对应权限！");
                                        }
                                    }
                                });
                            } else {
                                ToastUitl.showShort("获取读取文件权限失败，需要自行开通对应权限！");
                            }
                        }
                    });
                } else {
                    RxPermissions rxPermission = new RxPermissions(ProductAddAT.this);
                    rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                Intent intent = new Intent();
                                //开启系统的文件选择页面
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                intent.setType("video/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(intent, 1);
                            } else {
                                ToastUitl.showShort("获取读取文件权限失败，需要自行开通对应权限！");
                            }
                        }
                    });
                }
            }
        });
        builder.create().show();

    }

    /**
     * Every photo request in this screen goes through the Matisse picker in choosePhoto.
     */
    private void showTakePhotoDialog() {
        choosePhoto();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The blocks below are independent ifs, each keyed on its own request code and result
        // code.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {

            // Resolves the picked video's content URI to a local path. The MediaPlayer is prepared
            // only to read the duration, and any exception releases it, shows a toast and drops
            // the video.
            Uri uri = data.getData();
            String path = VideoPathUtils.getLocalPath(ProductAddAT.this,uri);

            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(path);
                player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                ToastUitl.showShort("无法读取该视频！");
                return;
            } catch ( Exception e ){
                e.printStackTrace();
                player.release();
                ToastUitl.showShort("无法读取该视频！");
                return;
            }
            double duration = player.getDuration();
            player.release();

            int size = 0;
            // The size comes from available(). If the file cannot be opened, size stays 0 and the
            // size check below passes.
            try {
                File ff = new File(path);
                FileInputStream fis = null;
                fis = new FileInputStream(ff);
                size = fis.available();
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The duration is in milliseconds and matches the recorder's 9-second cap. If prepare
            // failed, the video was already rejected above.
            if (duration > 9*1000) {
                ToastUitl.showShort("选取视频的时长不能超过9秒！");
                return;
            }
            // Integer division gives whole megabytes, and anything at 3 MB or more is rejected.
            // 3145728 bytes gives 3 and is rejected; 3145727 bytes gives 3071 / 1024 = 2 and is
            // accepted.
            if (size / 1024 / 1024 >= 3) {
                ToastUitl.showShort("选取视频文件的不能大于3M！");
                return;
            }
            List<File> fileList = new ArrayList<>();
            fileList.add(new File(path));
            List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);
            // The video dialog is reached only from the grid, where takePhotoType is 0, so the
            // returned URL goes into lists at photo_position.
            mPresenter.uploadPic(token, "product", "", partList);
        }
        // Area result. The six address fields are stored for the "other address" option, and the
        // joined names are shown.
        if (requestCode == 1 && resultCode == AreaSelectAT.AREASELECT) {
            province = data.getStringExtra("province");
            provinceId = data.getStringExtra("provinceId");
            city = data.getStringExtra("city");
            cityId = data.getStringExtra("cityId");
            area = data.getStringExtra("area");
            areaId = data.getStringExtra("areaId");
            tvArea.setText(province + city + area);
        }
        // Category result. A missing id defaults to 0.
        if (requestCode == 2 && resultCode == 1001) {
            productName = data.getStringExtra("secondCategoryName");
            sellerUserCategoryId = data.getIntExtra("secondCategoryId", 0);
            tvClassify.setText(productName);
        }

        // Recorded video from the small-video recorder. Unlike a picked file, it skips the
        // duration and size checks because the recorder config already limits length.
        if (requestCode == 11011) { // 录制视频的请求码
            if (resultCode == RESULT_OK) {
                Log.d("视频路径：", data.getStringExtra("video_uri"));
                String path = data.getStringExtra("video_uri");
                List<File> fileList = new ArrayList<>();
                fileList.add(new File(path));
                List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);
                mPresenter.uploadPic(token, "product", "", partList);
            }
        }

        // The picker allows only one item, so only the first path is used. The image is compressed
        // with Luban before upload, and ignoreBy(100) sets Luban's threshold in KB below which no
        // compression is applied.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            final List<String> pathList = Matisse.obtainPathResult(data);

            File file = new File(pathList.get(0));
            mHeaderAbsolutePath = file.getAbsolutePath();
            Luban.with(this)
                    .load(new File(file.getAbsolutePath()))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file is handed to mHandler, which starts the upload.
                            // The bitmap is decoded first only to record its height and width for
                            // a possible detail block.
                            Message msg = mHandler.obtainMessage();
                            msg.what = 0;
                            msg.obj = file;
                            //解析图片高宽
                            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                            String path = uri.getPath();
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            photoHeight = bitmap.getHeight() + "";
                            photoWidth = bitmap.getWidth() + "";

                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // When compression fails, nothing is uploaded and the pending target
                            // stays unchanged.
                            ToastUitl.showShort("图片处理失败，请重新选择！");
                        }
                    }).launch();


        }


    }

    @Override
    public void addUploadPicInfo(SingleBaseResponse<SingleImageBean> bean) {
        if (bean.isSuccess()) {
            if (takePhotoType==0){
                lists.get(photo_position).setMultimediaUrl(bean.getData().getUrl());
                if (photo_position != 0) {
                    gridAdapter.addEmpty();
                }
                if (photo_position == 1) {
                    originalImg = bean.getData().getUrl();
                }
                gridAdapter.notifyDataSetChanged();
            } else if (takePhotoType==1){
                itemBuilder.setImg(bean.getData().getUrl());
            } else if (takePhotoType==2){
                detailItemBuilder.setImg(bean.getData().getUrl(),photoHeight, photoWidth);
            }

        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    private void showPopup_type() {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.drop_list, null);
        ListView listView = layout.findViewById(R.id.list);
        listView.setAdapter(initPopAdapter(productClassifyList));
        popupWindow = new PopupWindowUT(this, layout).getPopupWindow();
        popupWindow.setWidth(ll_classify.getWidth());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(ll_classify, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                productName = productClassifyList.get(position).getSecondCategoryName();
                sellerUserCategoryId = productClassifyList.get(position).getSecondCategoryId();

                tvClassify.setText(productName);
                popupWindow.dismiss();
            }
        });
    }

    private ListAdapter initPopAdapter(List<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> beans) {
        ArrayList<HashMap<String, Object>> textlist = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("text", beans.get(i).getSecondCategoryName());
            textlist.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, textlist,
                R.layout.item_drop_list, new String[]{"text"},
                new int[]{R.id.tv});
        return simpleAdapter;
    }

    /**
     * Removes the bean by equality and rebuilds the rows. The remaining dataNo values are not
     * renumbered here; the next add renumbers them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ProductAddDetailItemDeleteEvent event) {
        detalList.remove(event.getBean());
        adapter.clear();
        adapter.addAll(detalList);
    }

    /**
     * A row's edit action arrives as an event that carries the row's position in detalList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ProductAddDetailItemEditEvent event) {
        showUpdataItem(event.getPosition());
    }

    /**
     * Reloads the categories so a newly created one can be chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ProductClassifyAddEvent event) {
        mPresenter.getAllSecondCategory(token);
    }

    /**
     * Another way to fill the "other address" fields, alongside the request-code-1 result in
     * onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(AreaSelectEvent areaSelectEvent) {

        province = areaSelectEvent.getProvince();
        city = areaSelectEvent.getCity();
        area = areaSelectEvent.getArea();
        provinceId = areaSelectEvent.getProvinceId();
        cityId = areaSelectEvent.getCityId();
        areaId = areaSelectEvent.getAreaId();
        tvArea.setText(province + city + area);
    }

    ProductAddDetailItemDialog.Builder detailItemBuilder;

    /**
     * Opens the detail dialog prefilled with the entry at this position and writes the edits back
     * into that entry. dataNo is left unchanged.
     */
    void showUpdataItem(final int position) {
        detailItemBuilder = new ProductAddDetailItemDialog.Builder(this, detalList.get(position));
        detailItemBuilder.create().show();
        detailItemBuilder.setOncheckPopupListener(new ProductAddDetailItemDialog.Builder.OnClickPopupListener() {
            @Override
            public void OnClick(String type, String data, String photoHeight, String photoWidth) {
                detalList.get(position).setData(data);
                detalList.get(position).setType(type);
                detalList.get(position).setPhotoHeight(photoHeight);
                detalList.get(position).setPhotoWidth(photoWidth);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void takePhoto() {
                takePhotoType=2;
                showTakePhotoDialog();
            }
        });

    }

    ProductAddItemDialog.Builder itemBuilder;

    @Override
    public void addProductSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            if (productId!=-1){
                ToastUitl.showShort("成功修改商品！");
            } else {
                ToastUitl.showShort("成功添加商品！");
            }
            finish();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void getAllSecondCategorySucceed(BaseResponse<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> list) {
        if (list.isSuccess()) {
            productClassifyList = list.getData();

        } else {
            ToastUitl.showShort(list.getMessage());
        }

    }

    /**
     * Reads the current form into the shared body and returns it. When rb1 is checked but
     * storeInfo is null, it requests the store info again, shows a toast, and leaves the body's
     * previous address fields in place.
     */
    AddProductBody arrangeAllData() {
        if (productId!=null && productId!=-1){
            body.setProductId(productId);
        }
        body.setSellerUserCategoryName(tvClassify.getText().toString());
        body.setSellerProductCategoryId(sellerUserCategoryId);

        body.setProductName(etProduct.getText().toString());
        body.setProductMultimediaDTOList(lists);
        // Uses the URL recorded for slot 1 if there is one, otherwise whatever is in lists.get(1)
        // now.
        if (!originalImg.equals("")) {
            body.setOriginalImg(originalImg);
        } else {
            body.setOriginalImg(lists.get(1).getMultimediaUrl());
        }
        body.setProductItemDTOList(allList);
        if (cbPayAll.isChecked()) {
            body.setFullPayment("1");
        } else {
            body.setFullPayment("0");
        }
        if (cbPayPart.isChecked()) {
            body.setStaging("1");
            if (!tvBalancePayment.getText().toString().equals("")) {
                // Rates are parsed as double and truncated to int, so "25" becomes 25 and "70"
                // becomes 70. Each rate is set only when its text is non-empty.
                body.setBalancePaymentRate(Double.valueOf(tvBalancePayment.getText().toString()).intValue());
            }
            if (!etDeposit.getText().toString().equals("")) {
                body.setDepositRate(Double.valueOf(etDeposit.getText().toString()).intValue());
            }
        } else {
            body.setStaging("0");
        }

        // userSinceMention and localDelivery are always "1", whatever the local-delivery checkbox
        // says. Local delivery freight is always read from its field, and an empty field sends
        // 0.00.
        body.setUserSinceMention("1");

        body.setLocalDelivery("1");
        if (!etLocalDelivery.getText().toString().equals("")) {
            body.setLocalDeliveryFreight(Double.valueOf(etLocalDelivery.getText().toString()));
        } else {
            body.setLocalDeliveryFreight(0.00);
        }

        // Logistics and express delivery send "1" with their freight, or 0.00 when the field is
        // empty, only while their checkbox is checked. Otherwise they send "0" and leave the
        // freight as it was.
        if (cbLogistics.isChecked()) {
            body.setLogistics("1");
            if (!etLogisticsFreight.getText().toString().equals("")) {
                body.setLogisticsFreight(Double.valueOf(etLogisticsFreight.getText().toString()));
            } else {
                body.setLogisticsFreight(0.00);
            }
        } else {
            body.setLogistics("0");
        }
        if (cbExpressDelivery.isChecked()) {
            body.setExpressDelivery("1");

            if (!etExpressDeliveryFreight.getText().toString().equals("")) {
                body.setExpressDeliveryFreight(Double.valueOf(etExpressDeliveryFreight.getText().toString()));
            } else {
                body.setExpressDeliveryFreight(0.00);
            }
        } else {
            body.setExpressDelivery("0");
        }

        // Any state other than rb1 checked, including neither button checked, uses the
        // other-address fields.
        if (rb1.isChecked()) {
            if (storeInfo != null) {
                body.setArea(storeInfo.getArea());
                // Numeric store ids are turned into strings by concatenating them with an empty
                // string.
                body.setAreaId(storeInfo.getAreaId() + "");
                body.setCity(storeInfo.getCity());
                body.setCityId(storeInfo.getCityId() + "");
                body.setProvince(storeInfo.getProvince());
                body.setProvinceId(storeInfo.getProvinceId() + "");
                body.setAddress(storeInfo.getDetailedAddress());
            } else {
                mPresenter.info(token);
                ToastUitl.showLong("请重新点击提交");

            }

        } else {
            body.setArea(area);
            body.setAreaId(areaId);
            body.setCity(city);
            body.setCityId(cityId);
            body.setProvince(province);
            body.setProvinceId(provinceId);

            // An empty detailed address leaves whatever address the body already held.
            if (!etDetailedAddress.getText().toString().equals("")) {
                body.setAddress(etDetailedAddress.getText().toString());
            }
        }
        // After-sale support is sent as the string "1" or "0".
        if (cb_can_after_sale.isChecked()) {
            body.setCanAfterSale("1");
        } else {
            body.setCanAfterSale("0");
        }

        body.setProductDetailsDTOList(detalList);
        return body;
    }

    @Override
    public void addMyinfo(SingleBaseResponse<InfoBean> infoBean) {
        if (infoBean.isSuccess()) {
            storeInfo = infoBean.getData();
        } else {
            ToastUitl.showShort(infoBean.getMessage());
        }
    }

    @Override
    public void getProductSucceed(SingleBaseResponse<ProductBean> bean) {
        if (bean.isSuccess()) {
            if (bean.getData().getCanAfterSale().equals("1")) {
                cb_can_after_sale.setChecked(true);
            } else {
                cb_can_after_sale.setChecked(false);
            }
            originalImg = bean.getData().getOriginalImg();
            tvClassify.setText(bean.getData().getSellerProductCategoryName());
            sellerUserCategoryId=bean.getData().getSellerProductCategoryId();
            etProduct.setText(bean.getData().getProductName());
            tvBalancePayment.setText(PriceUtil.priceFormat(bean.getData().getBalancePaymentRate()));
            // The server's VO lists are converted to the request's DTO beans by writing them to a
            // JSON string and reading them back. Only fields whose JSON names match carry over.
            initTop(JSONObject.parseArray(JSON.toJSONString(bean.getData().getProductMultimediaVOList()), AddProductBody.ProductMultimediaDTOListBean.class));
            allList.addAll(JSONObject.parseArray(JSON.toJSONString(bean.getData().getProductItemVOList()), AddProductBody.ProductItemDTOListBean.class));
            if (bean.getData().getProductDetailVOList()!=null){
                detalList.addAll(JSONObject.parseArray(JSON.toJSONString(bean.getData().getProductDetailVOList()), AddProductBody.ProductDetailsDTOListBean.class));
            }
            // addAll appends the loaded details as body rows. The itemAdapter refresh shows the
            // loaded specs.
            adapter.addAll(detalList);
            itemAdapter.notifyDataSetChanged();
            if (bean.getData().getFullPayment().equals("1")) {
                cbPayAll.setChecked(true);
            }
            if (bean.getData().getStaging().equals("1")) {
                cbPayPart.setChecked(true);
                // The deposit rate is shown as a whole number, so 25.0 becomes "25". Setting the
                // text runs the deposit watcher, which fills the balance as 75.
                etDeposit.setText("" + Double.valueOf(bean.getData().getDepositRate().doubleValue()).intValue());
            }
            if (bean.getData().getLogistics().equals("1")) {
                cbLogistics.setChecked(true);
                etLogisticsFreight.setText(PriceUtil.priceFormat(bean.getData().getLogisticsFreight()));
            }
            if (bean.getData().getExpressDelivery().equals("1")) {
                cbExpressDelivery.setChecked(true);
                etExpressDeliveryFreight.setText(PriceUtil.priceFormat(bean.getData().getExpressDeliveryFreight()));
            }

            if (bean.getData().getLocalDelivery().equals("1")) {
                local_delivery.setChecked(true);
                etLocalDelivery.setText(PriceUtil.priceFormat(bean.getData().getLocalDeliveryFreight()));
            }
            // The loaded product counts as using the store address only when province, city,
            // area and detailed address all equal the store's. This compares against storeInfo,
            // which is filled by the separate info() request.
            if ( bean.getData().getProvince().equals(storeInfo.getProvince())
                    && bean.getData().getCity().equals(storeInfo.getCity())
                    && bean.getData().getArea().equals(storeInfo.getArea())
                    && TextUtils.equals(bean.getData().getAddress(), storeInfo.getDetailedAddress())){
                rb1.setChecked(true);
            } else {
                rb2.setChecked(true);
                tvArea.setText(bean.getData().getProvince()+bean.getData().getCity()+bean.getData().getArea());
                etDetailedAddress.setText(bean.getData().getAddress());
                area = bean.getData().getArea();
                areaId = bean.getData().getAreaId();
                city = bean.getData().getCity();
                cityId = bean.getData().getCityId();
                province = bean.getData().getProvince();
                provinceId = bean.getData().getProvinceId();
            }


        } else {
            ToastUitl.showShort(bean.getMessage());
        }

    }

    /**
     * Rebuilds lists from the server's media. If the first entry is not a video, an empty video
     * slot is placed at index 0 to keep the grid's layout. For example, [photo A, photo B] becomes
     * [video "", A, B].
     */
    private void initTop(List<AddProductBody.ProductMultimediaDTOListBean> list) {
        lists.clear();
        if (list == null || list.isEmpty() || !list.get(0).getType().equals("video")){
            AddProductBody.ProductMultimediaDTOListBean bean1 = new AddProductBody.ProductMultimediaDTOListBean();
            bean1.setType("video");
            bean1.setMultimediaUrl("");
            bean1.setSerialNumber(null);
            lists.add(bean1);
        }
        if (list != null) {
            lists.addAll(list);
        }
        gridAdapter.notifyDataSetChanged();
    }
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            List<File> fileList = new ArrayList<>();
            fileList.add((File) msg.obj);
            List<MultipartBody.Part> partList = filesToMultipartBodyParts(fileList);
            mPresenter.uploadPic(token, "product", "", partList);
            super.handleMessage(msg);
        }
    };

    @SuppressLint("CheckResult")
    private void choosePhoto() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Matisse.from(ProductAddAT.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .theme(R.style.matisse)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(
                                    new CaptureStrategy(true, "com.velmera.seller.FileProvider"))
                            .maxSelectable(1)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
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

    /**
     * Request code for the Matisse picker. Its value differs from the other request codes handled
     * in onActivityResult (1, 2 and 11011).
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

}
