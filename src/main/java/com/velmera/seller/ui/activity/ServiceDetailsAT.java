/*
 * Shows one after-sale case to the seller and lets the seller act on it. initView reads
 * afterSaleId from the launching intent and the token from shared preferences, initData asks the
 * presenter for the case, and addServiceDetailsInfo stores the reply in beans and fills the screen
 * by case type and status code, choosing which action buttons appear. Each action builds a request
 * body and sends it through the presenter; the matching add... callback usually calls addRefresh,
 * which reloads the case and posts a RefreshEvent on the default EventBus. A refund takes two
 * steps through a password keypad: the password is confirmed first, and only on success is the
 * refund request sent. Most click handlers and the payment callbacks read beans, so they depend on
 * a details load having succeeded first.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velmera.seller.R;
import com.velmera.seller.alipaydialog.Callback;
import com.velmera.seller.alipaydialog.PasswordKeypad;
import com.velmera.seller.app.model.bean.ServiceDetailsBean;
import com.velmera.seller.app.model.body.AgreeApplyBody;
import com.velmera.seller.app.model.body.RefuseApplyBody;
import com.velmera.seller.app.model.body.UploadTransBody;
import com.velmera.seller.app.model.event.RefreshEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.ChatActivity;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ServiceDetailsContract;
import com.velmera.seller.presenter.presenterImpl.ServiceDetailsImpl;
import com.velmera.seller.ui.adapter.ServiceDetailsGridAdapter;
import com.velmera.seller.ui.view.AgreeApplyPopup;
import com.velmera.seller.ui.view.NoScrollGridView;
import com.velmera.seller.ui.view.UploadTransPopup;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.RSAUtils;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceDetailsAT extends BaseActivity<ServiceDetailsImpl> implements ServiceDetailsContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.shopImg)
    ImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.good_name)
    TextView good_name;
    @BindView(R.id.sort)
    TextView sort;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.good_money)
    TextView good_money;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.cancel_reason)
    TextView cancel_reason;
    /**
     * Row for the buyer's problem description. addServiceDetailsInfo hides it when the description
     * is null or an empty string, for return, exchange and refund cases alike.
     */
    @BindView(R.id.linear_cancel_details)
    LinearLayout linear_cancel_details;
    @BindView(R.id.cancel_details)
    TextView cancel_details;
    @BindView(R.id.submit_time)
    TextView submit_time;
    @BindView(R.id.linear_tuikuan_money)
    LinearLayout linear_tuikuan_money;
    @BindView(R.id.tuikuan_money)
    TextView tuikuan_money;
    /**
     * Header block that the exchange states "5", "6", "9" and "10" and the return state "10" make
     * visible.
     */
    @BindView(R.id.bg_red)
    LinearLayout bg_red;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.apply_status)
    TextView apply_status;
    @BindView(R.id.rest_time)
    TextView rest_time;
    @BindView(R.id.tc_status_details)
    TextView tc_status_details;
    @BindView(R.id.linear_address)
    LinearLayout linear_address;
    @BindView(R.id.huanhuo_address_one)
    TextView huanhuo_address_one;
    @BindView(R.id.huanhuo_address_two)
    TextView huanhuo_address_two;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tc_cancel_details)
    TextView tc_cancel_details;
    /**
     * Notice shown only in the status "0" branches, where the buyer has withdrawn the request,
     * together with tc_cancel_details.
     */
    @BindView(R.id.linear_cancel)
    LinearLayout linear_cancel;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.linear_gridview)
    LinearLayout linear_gridview;
    /**
     * Logistics block. Its company, number and memo rows are filled from the buyer's logistics
     * record or from the seller's, depending on the case type and status.
     */
    @BindView(R.id.linear_delivery)
    LinearLayout linear_delivery;
    @BindView(R.id.delivery_com)
    TextView delivery_com;
    @BindView(R.id.delivery_code)
    TextView delivery_code;
    @BindView(R.id.delivery_memo)
    TextView delivery_memo;
    /**
     * Action bar. Each status branch that expects a seller action shows it and then picks which of
     * the buttons inside it are visible. States where the seller has nothing to do hide it.
     */
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    /**
     * Confirms receipt of goods the buyer sent back. Among the exchange states, only status "4"
     * makes it visible.
     */
    @BindView(R.id.agree_huanhuo)
    TextView agree_huanhuo;
    @BindView(R.id.tc_agree)
    TextView tc_agree;
    /**
     * Opens the password keypad to pay a refund. Only refund status "2" makes it visible.
     */
    @BindView(R.id.agree_tuikuan)
    TextView agree_tuikuan;
    /**
     * Takes the same keypad path as agree_tuikuan. The return states "4" and "8" make it visible.
     */
    @BindView(R.id.retuen_money)
    TextView retuen_money;
    /**
     * Opens the shipping popup. Among the exchange states, only status "5" makes it visible.
     */
    @BindView(R.id.agree_fahuo)
    TextView agree_fahuo;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.linear_item)
    LinearLayout linear_item;
    @BindView(R.id.tc_refuse)
    TextView tc_refuse;
    @BindView(R.id.linear_tuikuan)
    LinearLayout linear_tuikuan;
    @BindView(R.id.tuikuan_total_money)
    TextView tuikuan_total_money;
    @BindView(R.id.pay_money)
    TextView pay_money;
    /**
     * Block that the exchange states "6", "9" and "10" and the return state "10" make visible, and
     * that the return state "6" hides.
     */
    @BindView(R.id.service_info)
    LinearLayout service_info;
    /**
     * Agrees to a refund-only request without asking for a return address. Only refund status "1"
     * makes it visible.
     */
    @BindView(R.id.tc_agree_tuikuan)
    TextView tc_agree_tuikuan;
    /**
     * Case id from the launching intent, 0 when the extra is missing. It is used to load and
     * reload the case, to build the shipping popup and to fill the refund-agree body.
     */
    private int afterSaleId;
    /**
     * Read once in initView and passed to every presenter call.
     */
    private String token;
    /**
     * Rebuilt on every successful details load, so the grid always shows the photos of the latest
     * response.
     */
    private ServiceDetailsGridAdapter adapter;
    /**
     * A new instance is made on every tc_agree click. The field keeps it so that the popup's own
     * listener can dismiss it.
     */
    private AgreeApplyPopup applyPopup;
    /**
     * Created once and shared by both refund buttons. Each refund step reports its result back to
     * the keypad through setPasswordState.
     */
    private PasswordKeypad mKeypad;
    /**
     * Last successfully loaded case, null until the first success. The click handlers,
     * addConfirmPaymentInfo and addReturnMoneyInfo all read it.
     */
    private ServiceDetailsBean beans;
    /**
     * Assigned only in the status "1" branches: "1" for a return and "2" for an exchange. It is
     * passed to AgreeApplyPopup. Before any such load it is null, and after one it keeps its last
     * value.
     */
    private String serviceType;
    private boolean state;
    /**
     * Built once in initView with afterSaleId and reused for every agree_fahuo click.
     */
    private UploadTransPopup transPopup;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_service_details);
    }

    @Override
    protected void initData() {
        // Depends on afterSaleId and token, which initView sets. The presenter delivers the reply
        // to addServiceDetailsInfo.
        mPresenter.getServiceDetailsInfo(token, afterSaleId);
    }

    @Override
    public ServiceDetailsImpl getPresenter() {
        // Returns a new ServiceDetailsImpl each time it is called. The base class keeps it as
        // mPresenter.
        return new ServiceDetailsImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to 0 when the intent carries no "afterSaleId" extra. Every later load and
        // request then uses that 0.
        afterSaleId = getIntent().getIntExtra("afterSaleId", 0);
        // The string "token" is passed as the third argument of getParam, alongside the key of the
        // same text.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // The keypad is configured for a six-character password, and its callback drives the first
        // refund step.
        mKeypad = new PasswordKeypad();
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new Callback() {

            @Override
            public void onInputCompleted(CharSequence password) {

                // The password is turned into a String with + "" and passed through
                // RSAUtils.pwdRsaBase64 with this activity, and the result is what the presenter
                // sends. The reply arrives in addConfirmPaymentInfo, which starts the actual
                // refund only if the password was accepted.
                mPresenter.getConfirmPaymentInfo(token, RSAUtils.pwdRsaBase64(password + "", ServiceDetailsAT.this));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onForgetPassword() {
                // Opens PayPwdSettingAT using the application context. The keypad and the current
                // case stay as they are.
                startActivity(new Intent(getApplicationContext(), PayPwdSettingAT.class));
            }

            @Override
            public void onPasswordCorrectly() {
                // Closes the keypad once the keypad reports the password as correct.
                mKeypad.dismiss();
            }


        });
        transPopup = new UploadTransPopup(this, afterSaleId);
        // When the seller submits shipping details, the popup hands over a ready-made
        // UploadTransBody.
        transPopup.setOnListPopupItemClickListener(new UploadTransPopup.OnListPopupItemClickListener() {
            @Override

            public void onItemClick(UploadTransBody body) {
                // Sends the shipping details. addUploadTransInfo closes the popup only after the
                // server accepts them.
                mPresenter.loadUploadTransInfo(token, body);
            }
        });
    }

    /**
     * A single handler serves every id in the annotation. A view whose id is not listed never
     * reaches this switch, even if its case label were added.
     */
    @OnClick({R.id.ll_left, R.id.tc_agree, R.id.tc_agree_tuikuan, R.id.tc_refuse, R.id.agree_huanhuo, R.id.agree_tuikuan, R.id.retuen_money, R.id.agree_fahuo, R.id.contact, R.id.linear_item})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.agree_fahuo:  //发货
                // The same popup instance is shown again each time, so it was built with whatever
                // afterSaleId initView read.
                transPopup.showPopupWindow();
                break;
            case R.id.tc_agree_tuikuan: {
                /**
                 * 同意退款
                 */
                AgreeApplyBody applyBody = new AgreeApplyBody();
                // Refund-only agreement: no goods travel back, so the address, phone and recipient
                // fields are sent as null. The case id comes from the intent, not from beans.
                applyBody.setAfterSaleId(afterSaleId);
                applyBody.setAddress(null);
                applyBody.setCellphoneNumber(null);
                applyBody.setRecipient(null);
                // The reply goes to addAgreeApplyIndo, which refreshes only on success.
                mPresenter.getAgreeApplyInfo(token, applyBody);
                break;
            }
            case R.id.contact: {
                /**
                 * 联系买家
                 */
                if (beans != null && beans.getBuyerUserVO().getBuyerAppkey() != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    // The buyer's app key goes into a Bundle under "userId". The name and the head
                    // image URL are added as separate extras on the same intent.
                    bundle.putString("userId", beans.getBuyerUserVO().getBuyerAppkey());
                    intent.putExtras(bundle);
                    intent.putExtra("objectUserName", beans.getBuyerUserVO().getBuyerName());
                    intent.putExtra("objectHeadImageUrl", beans.getBuyerUserVO().getFace());
                    startActivity(intent);
                } else {
                    // Shown when the case has not loaded yet or the buyer has no app key.
                    ToastUitl.showLong("获取userId失败");
                }
                break;
            }
            // Builds a new AgreeApplyPopup from the loaded case: its id, the product refund
            // amount, the seller's return address, phone and recipient, and serviceType. It reads
            // beans and its product and seller-address objects directly, so a successful details
            // load must come first.
            case R.id.tc_agree:
                /**
                 * 同意申请
                 */
                applyPopup = new AgreeApplyPopup(this,
                        beans.getId(),
                        beans.getAfterSaleProductVO().getProductRefundMoney(),
                        beans.getSellerAddressVO().getAddress(),
                        beans.getSellerAddressVO().getCellphoneNumber(),
                        beans.getSellerAddressVO().getRecipient(),
                        serviceType,
                        this);
                applyPopup.showPopupWindow();
                // The listener is attached after the popup is shown. When the seller confirms, the
                // popup is dismissed first and then the agreement body it built is sent.
                applyPopup.setOnListPopupItemClickListener(new AgreeApplyPopup.OnListPopupItemClickListener() {
                    @Override
                    public void onItemClick(AgreeApplyBody body) {
                        applyPopup.dismiss();
                        mPresenter.getAgreeApplyInfo(token, body);
                    }
                });
                break;
            case R.id.agree_tuikuan: //退款
                // Only shows the keypad. The refund continues in the keypad callback's
                // onInputCompleted and then in addConfirmPaymentInfo.
                mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");


                break;
            case R.id.tc_refuse:
                // Refusal carries only the case id, here taken from the loaded beans rather than
                // from the intent's afterSaleId.
                RefuseApplyBody body = new RefuseApplyBody();
                body.setAfterSaleId(beans.getId());
                mPresenter.getRefuseApplyInfo(token, body);
                break;
            case R.id.agree_huanhuo: //确认收货
                // A RefuseApplyBody is also used as the request for confirming receipt, because
                // both requests carry nothing but the case id.
                RefuseApplyBody agree = new RefuseApplyBody();
                agree.setAfterSaleId(beans.getId());
                mPresenter.getMakeSureShouHuoInfo(token, agree);
                break;
            case R.id.retuen_money: //退款
                Log.e("sdfsd", "ssssss");
                // Same two-step password-then-refund path as agree_tuikuan.
                mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                break;
            case R.id.linear_item:
                // Leaves the switch quietly when nothing has loaded yet, because the product id
                // comes from beans.
                if (beans == null) {
                    break;
                }
                // Opens the product page, passing the product id of the after-sale item as
                // "productId".
                startActivity(new Intent(this, ProductDetailShowAT.class).putExtra("productId", beans.getAfterSaleProductVO().getProductId()));
                break;
        }
    }

    @Override
    public void addServiceDetailsInfo(SingleBaseResponse<ServiceDetailsBean> bean) {
        // A failed response changes nothing: beans, the views and the photo grid keep their
        // previous state.
        if (bean.isSuccess()) {
            // beans is stored before any view is filled, so a click handled after this point sees
            // the new case.
            beans = bean.getData();
            // The product photo uses icon_logo both while loading and on failure, is
            // center-cropped with a cross-fade, and is disk-cached as its original source data.
            Glide.with(this).load(bean.getData().getAfterSaleProductVO().getProductItemPhoto()).placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(shopImg);
            shop_name.setText(bean.getData().getBuyerUserVO().getBuyerName());
            good_name.setText(bean.getData().getAfterSaleProductVO().getProductName() + "");
            sort.setText(bean.getData().getAfterSaleProductVO().getProductItemName() + "");
            // For example, an item count of 2 is shown as "x 2".
            count.setText("x " + bean.getData().getAfterSaleProductVO().getProductItemCount());
            // The adjusted amount is converted with doubleValue(), formatted by
            // PriceUtil.priceFormat and prefixed with "¥ ".
            good_money.setText("¥ " + PriceUtil.priceFormat((bean.getData().getAfterSaleProductVO().getModifyAmount().doubleValue())));
            // Type "1" is a return. Types "1" to "4" are tested with separate ifs on the same
            // string, so at most one block runs. Any other type fills only the header fields above
            // and the photo grid. getType() must not return null.
            if (bean.getData().getType().equals("1")) {
                tv_title.setText("退货详情");
                type.setText("退货信息");
                linear_tuikuan_money.setVisibility(View.VISIBLE);
                // Only return and refund cases show a refund amount row, taken from the product's
                // refund money.
                tuikuan_money.setText("¥ " + PriceUtil.priceFormat((bean.getData().getAfterSaleProductVO().getProductRefundMoney().doubleValue())));
                cancel_reason.setText(bean.getData().getAfterSaleProductVO().getReason());
                if (bean.getData().getAfterSaleProductVO().getProblemDescription() != null && !bean.getData().getAfterSaleProductVO().getProblemDescription().equals("")) {
                    cancel_details.setText(bean.getData().getAfterSaleProductVO().getProblemDescription());
                } else {
                    linear_cancel_details.setVisibility(View.GONE);
                }
                submit_time.setText(bean.getData().getCreateTime());

                // Each status is tested with its own if on the same string, so at most one branch
                // runs per load. A status with no branch here, such as "7" or "9" for returns,
                // leaves the layout's default visibility.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("0")) {
                    tc_status_details.setText("撤销申请已关闭");
                    rest_time.setText(bean.getData().getCloseTime());
                    apply_status.setText("退货关闭");
                    linear_cancel.setVisibility(View.VISIBLE);
                    tc_cancel_details.setText("您已撤销本次退货申请，如果问题未解决，您还可以再次发起申请");
                }
                // Awaiting the seller's decision. Refuse and agree are the only visible buttons,
                // and serviceType is set to "1" so that a later tc_agree click opens the popup for
                // a return.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("1")) {
                    rest_time.setText(bean.getData().getRestHandleTime() + "");
                    serviceType = "1";
                    apply_status.setText("待商户确认");
                    tc_status_details.setText("买家申请退货");
                    linear_bottom.setVisibility(View.VISIBLE);
                    tc_refuse.setVisibility(View.VISIBLE);
                    tc_agree.setVisibility(View.VISIBLE);
                    retuen_money.setVisibility(View.GONE);
                    agree_huanhuo.setVisibility(View.GONE);
                    agree_tuikuan.setVisibility(View.GONE);
                    agree_fahuo.setVisibility(View.GONE);
                }
                // Agreed: the seller's address is shown so the buyer knows where to send the
                // goods, and the action bar is hidden until the buyer ships.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("2")) {
                    rest_time.setText(bean.getData().getRestHandleTime() + "");
                    tc_status_details.setText("请等待买家退货");
                    apply_status.setText("同意申请");
                    linear_address.setVisibility(View.VISIBLE);
                    linear_bottom.setVisibility(View.GONE);
                    huanhuo_address_one.setText("退货地址");
                    huanhuo_address_two.setText("退货地址：");
                    name.setText(bean.getData().getSellerAddressVO().getRecipient());
                    phone.setText(bean.getData().getSellerAddressVO().getCellphoneNumber());
                    address.setText(bean.getData().getSellerAddressVO().getAddress());

                }
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("3")) {
                    tc_status_details.setText("您已拒绝买家退货");
                    rest_time.setText(bean.getData().getCloseTime() + "");
                    apply_status.setText("拒绝申请");
                    linear_bottom.setVisibility(View.GONE);
                }
                // The buyer has shipped. The buyer's logistics are shown, and retuen_money is the
                // only visible action.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("4")) {
                    rest_time.setText(bean.getData().getRestHandleTime() + "");
                    apply_status.setText("买家退货");
                    tc_status_details.setText("请等待买家退货");
                    linear_bottom.setVisibility(View.VISIBLE);
                    linear_address.setVisibility(View.VISIBLE);
                    linear_delivery.setVisibility(View.VISIBLE);
                    huanhuo_address_one.setText("退货地址");
                    huanhuo_address_two.setText("退货地址：");
                    tc_refuse.setVisibility(View.GONE);
                    tc_agree.setVisibility(View.GONE);
                    retuen_money.setVisibility(View.VISIBLE);
                    agree_huanhuo.setVisibility(View.GONE);
                    agree_tuikuan.setVisibility(View.GONE);
                    agree_fahuo.setVisibility(View.GONE);
                    name.setText(bean.getData().getSellerAddressVO().getRecipient());
                    phone.setText(bean.getData().getSellerAddressVO().getCellphoneNumber());
                    address.setText(bean.getData().getSellerAddressVO().getAddress());

                    // A non-empty tracking number shows the company and the number. Otherwise only
                    // the delivery method is shown in the company row. A non-empty memo is shown;
                    // an empty memo hides it; a null memo also hides it.
                    if (bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber() != null && !bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber().equals("")) {
                        delivery_com.setText("物流公司：" + bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsCompany());
                        delivery_code.setText("运单编号：" + bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber());
                        if (bean.getData().getAfterSaleBuyerLogisticsVO().getMemo() != null) {
                            if (!bean.getData().getAfterSaleBuyerLogisticsVO().getMemo().equals("")) {
                                delivery_memo.setVisibility(View.VISIBLE);
                                delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleBuyerLogisticsVO().getMemo());
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }
                        } else {
                            delivery_memo.setVisibility(View.GONE);
                        }

                    } else {
                        // Example: tracking number "", memo "" leads to the delivery method in
                        // delivery_com, with delivery_code and delivery_memo both hidden. With a
                        // null memo, only delivery_memo is hidden and delivery_code keeps its
                        // previous state.
                        delivery_com.setText("配送方式：" + bean.getData().getAfterSaleBuyerLogisticsVO().getDeliveryMethod());
                        if (bean.getData().getAfterSaleBuyerLogisticsVO().getMemo() != null) {
                            if (!bean.getData().getAfterSaleBuyerLogisticsVO().getMemo().equals("")) {
                                delivery_memo.setVisibility(View.VISIBLE);
                                delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleBuyerLogisticsVO().getMemo());
                            } else {
                                delivery_code.setVisibility(View.GONE);
                                delivery_memo.setVisibility(View.GONE);
                            }
                        } else {
                            delivery_memo.setVisibility(View.GONE);
                        }
                    }
                }
                // Goods received by the seller. Unlike status "4", this branch makes the company
                // and number rows visible explicitly before filling them. It still reads the
                // buyer's logistics and the seller's address.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("5")) {
                    apply_status.setText("商家已收货");
                    tc_status_details.setText("商家已确认收货，等待商家发货");
                    linear_address.setVisibility(View.VISIBLE);
                    linear_delivery.setVisibility(View.VISIBLE);
                    huanhuo_address_one.setText("退货地址：");
                    huanhuo_address_two.setText("退货地址：");
                    name.setText(bean.getData().getSellerAddressVO().getRecipient());
                    phone.setText(bean.getData().getSellerAddressVO().getCellphoneNumber());
                    address.setText(bean.getData().getSellerAddressVO().getAddress());
                    if (bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber() != null && !bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber().equals("")) {
                        delivery_com.setVisibility(View.VISIBLE);
                        delivery_code.setVisibility(View.VISIBLE);
                        delivery_com.setText("物流公司：" + bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsCompany());
                        delivery_code.setText("运单编号：" + bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber());
                        if (bean.getData().getAfterSaleBuyerLogisticsVO().getMemo() != null) {
                            if (!bean.getData().getAfterSaleBuyerLogisticsVO().getMemo().equals("")) {
                                delivery_memo.setVisibility(View.VISIBLE);
                                delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleBuyerLogisticsVO().getMemo());
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }
                        } else {
                            delivery_memo.setVisibility(View.GONE);
                        }

                    } else {
                        delivery_com.setVisibility(View.VISIBLE);
                        delivery_com.setText("配送方式：" + bean.getData().getAfterSaleBuyerLogisticsVO().getDeliveryMethod());
                        if (bean.getData().getAfterSaleBuyerLogisticsVO().getMemo() != null) {
                            if (!bean.getData().getAfterSaleBuyerLogisticsVO().getMemo().equals("")) {
                                delivery_memo.setVisibility(View.VISIBLE);
                                delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleBuyerLogisticsVO().getMemo());
                            } else {
                                delivery_code.setVisibility(View.GONE);
                                delivery_memo.setVisibility(View.GONE);
                            }
                        } else {
                            delivery_memo.setVisibility(View.GONE);
                        }
                    }
                }
                // Return status "6" only changes visibility and the label. The address and
                // logistics rows keep whatever text the layout or an earlier load left in them.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("6")) {
                    apply_status.setText("已发货");
                    service_info.setVisibility(View.GONE);
                    linear_address.setVisibility(View.VISIBLE);
                    linear_delivery.setVisibility(View.VISIBLE);
                    linear_bottom.setVisibility(View.GONE);
                }
                // Timed out. The seller's logistics are shown only when that record exists, and
                // the address block is always hidden.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("10")) {
                    bg_red.setVisibility(View.VISIBLE);
                    apply_status.setText("超时关闭");
                    tc_status_details.setText("超时关闭");
                    rest_time.setText(bean.getData().getCloseTime());
                    service_info.setVisibility(View.VISIBLE);
                    linear_address.setVisibility(View.GONE);
                    linear_delivery.setVisibility(View.GONE);
                    if (bean.getData().getAfterSaleSellerLogisticsVO() != null) {
                        linear_delivery.setVisibility(View.VISIBLE);
                        if (bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber() != null && !bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber().equals("")) {
                            delivery_com.setText("物流公司：" + bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsCompany());
                            delivery_code.setText("运单编号：" + bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber());
                            if (bean.getData().getAfterSaleSellerLogisticsVO().getMemo() != null) {
                                if (!bean.getData().getAfterSaleSellerLogisticsVO().getMemo().equals("")) {
                                    delivery_memo.setVisibility(View.VISIBLE);
                                    delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleSellerLogisticsVO().getMemo());
                                } else {
                                    delivery_memo.setVisibility(View.GONE);
                                }
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }

                        } else {
                            delivery_com.setText("配送方式：" + bean.getData().getAfterSaleSellerLogisticsVO().getDeliveryMethod());
                            if (bean.getData().getAfterSaleSellerLogisticsVO().getMemo() != null) {
                                if (!bean.getData().getAfterSaleSellerLogisticsVO().getMemo().equals("")) {
                                    delivery_memo.setVisibility(View.VISIBLE);
                                    delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleSellerLogisticsVO().getMemo());
                                } else {
                                    delivery_code.setVisibility(View.GONE);
                                    delivery_memo.setVisibility(View.GONE);
                                }
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        linear_delivery.setVisibility(View.GONE);
                    }
                    linear_bottom.setVisibility(View.GONE);
                }
                // Refund done. The same refund amount fills both the total row and the paid row,
                // and the completion time replaces the deadline in rest_time.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("8")) {
                    apply_status.setText("退款成功");
                    tc_status_details.setText("退款成功");
                    linear_bottom.setVisibility(View.GONE);
                    linear_address.setVisibility(View.VISIBLE);
                    linear_delivery.setVisibility(View.VISIBLE);
                    huanhuo_address_one.setText("退货地址");
                    huanhuo_address_two.setText("退货地址：");
                    retuen_money.setVisibility(View.VISIBLE);
                    name.setText(bean.getData().getSellerAddressVO().getRecipient());
                    phone.setText(bean.getData().getSellerAddressVO().getCellphoneNumber());
                    address.setText(bean.getData().getSellerAddressVO().getAddress());

                    if (bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber() != null && !bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber().equals("")) {
                        delivery_com.setText("物流公司：" + bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsCompany());
                        delivery_code.setText("运单编号：" + bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber());
                        if (bean.getData().getAfterSaleBuyerLogisticsVO().getMemo() != null) {
                            if (!bean.getData().getAfterSaleBuyerLogisticsVO().getMemo().equals("")) {
                                delivery_memo.setVisibility(View.VISIBLE);
                                delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleBuyerLogisticsVO().getMemo());
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }
                        } else {
                            delivery_memo.setVisibility(View.GONE);
                        }

                    } else {
                        delivery_com.setText("配送方式：" + bean.getData().getAfterSaleBuyerLogisticsVO().getDeliveryMethod());
                        if (bean.getData().getAfterSaleBuyerLogisticsVO().getMemo() != null) {
                            if (!bean.getData().getAfterSaleBuyerLogisticsVO().getMemo().equals("")) {
                                delivery_memo.setVisibility(View.VISIBLE);
                                delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleBuyerLogisticsVO().getMemo());
                            } else {
                                delivery_code.setVisibility(View.GONE);
                                delivery_memo.setVisibility(View.GONE);
                            }
                        } else {
                            delivery_memo.setVisibility(View.GONE);
                        }
                    }
                    rest_time.setText(bean.getData().getCompleteTime());
                    linear_tuikuan.setVisibility(View.VISIBLE);
                    tuikuan_total_money.setText("¥ " + PriceUtil.priceFormat((bean.getData().getAfterSaleProductVO().getProductRefundMoney().doubleValue())));
                    pay_money.setText("¥ " + PriceUtil.priceFormat((bean.getData().getAfterSaleProductVO().getProductRefundMoney().doubleValue())));
                }
            }
            // Type "2" is an exchange. It has no refund amount row, and its address source
            // switches from the seller's address to the buyer's once the seller has received the
            // goods.
            if (bean.getData().getType().equals("2")) {
                tv_title.setText("换货详情");
                type.setText("换货信息");
                cancel_reason.setText(bean.getData().getAfterSaleProductVO().getReason());
                if (bean.getData().getAfterSaleProductVO().getProblemDescription() != null && !bean.getData().getAfterSaleProductVO().getProblemDescription().equals("")) {
                    cancel_details.setText(bean.getData().getAfterSaleProductVO().getProblemDescription());
                } else {
                    linear_cancel_details.setVisibility(View.GONE);
                }
                submit_time.setText(bean.getData().getCreateTime());
                // The close time is concatenated with "", so a null close time is shown as the
                // text "null" rather than an empty field.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("0")) {
                    tc_status_details.setText("撤销申请已关闭");
                    apply_status.setText("换货关闭");
                   rest_time.setText(bean.getData().getCloseTime()+"");
                    linear_cancel.setVisibility(View.VISIBLE);
                    tc_cancel_details.setText("您已撤销本次换货申请，如果问题未解决，您还可以再次发起申请");
                }
                // serviceType "2" makes the next tc_agree click open the agreement popup for an
                // exchange.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("1")) {
                    serviceType = "2";
                    apply_status.setText("待商户确认");
                    rest_time.setText(bean.getData().getRestHandleTime());
                    tc_status_details.setText("买家申请换货");
                    linear_bottom.setVisibility(View.VISIBLE);
                    tc_refuse.setVisibility(View.VISIBLE);
                    tc_agree.setVisibility(View.VISIBLE);
                    retuen_money.setVisibility(View.GONE);
                    agree_huanhuo.setVisibility(View.GONE);
                    agree_tuikuan.setVisibility(View.GONE);
                    agree_fahuo.setVisibility(View.GONE);
                }
                // Agreed: the seller's address is shown as the destination for the goods to be
                // sent back.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("2")) {
                    apply_status.setText("同意申请");
                    tc_status_details.setText("请等待买家寄回商品");
                    linear_address.setVisibility(View.VISIBLE);
                    linear_bottom.setVisibility(View.GONE);
                    huanhuo_address_one.setText("换货地址");
                    huanhuo_address_two.setText("换货地址：");
                    name.setText(bean.getData().getSellerAddressVO().getRecipient());
                    phone.setText(bean.getData().getSellerAddressVO().getCellphoneNumber());
                    address.setText(bean.getData().getSellerAddressVO().getAddress());
                }
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("3")) {
                    rest_time.setText(bean.getData().getCloseTime()+"");
                    tc_status_details.setText("您已拒绝买家申请换货");
                    apply_status.setText("拒绝申请");
                    linear_bottom.setVisibility(View.GONE);
                }
                // The buyer has shipped. agree_huanhuo is the only visible action. The logistics
                // rows are filled only when the buyer's logistics record is not null.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("4")) {
                    apply_status.setText("买家换货");
                    tc_status_details.setText("请等待买家寄回商品");
                    rest_time.setText(bean.getData().getRestHandleTime());
                    linear_address.setVisibility(View.VISIBLE);
                    linear_delivery.setVisibility(View.VISIBLE);
                    linear_bottom.setVisibility(View.VISIBLE);
                    tc_refuse.setVisibility(View.GONE);
                    tc_agree.setVisibility(View.GONE);
                    retuen_money.setVisibility(View.GONE);
                    agree_huanhuo.setVisibility(View.VISIBLE);
                    agree_tuikuan.setVisibility(View.GONE);
                    agree_fahuo.setVisibility(View.GONE);
                    huanhuo_address_one.setText("换货地址");
                    huanhuo_address_two.setText("换货地址：");

                    name.setText(bean.getData().getSellerAddressVO().getRecipient());
                    phone.setText(bean.getData().getSellerAddressVO().getCellphoneNumber());
                    address.setText(bean.getData().getSellerAddressVO().getAddress());
                    if (bean.getData().getAfterSaleBuyerLogisticsVO() != null) {
                        if (bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber() != null && !bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber().equals("")) {
                            delivery_com.setText("物流公司：" + bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsCompany());
                            delivery_code.setText("运单编号：" + bean.getData().getAfterSaleBuyerLogisticsVO().getLogisticsNumber());
                            if (bean.getData().getAfterSaleBuyerLogisticsVO().getMemo() != null) {
                                if (!bean.getData().getAfterSaleBuyerLogisticsVO().getMemo().equals("")) {
                                    delivery_memo.setVisibility(View.VISIBLE);
                                    delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleBuyerLogisticsVO().getMemo());
                                } else {
                                    delivery_memo.setVisibility(View.GONE);
                                }
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }

                        } else {
                            delivery_com.setText("配送方式：" + bean.getData().getAfterSaleBuyerLogisticsVO().getDeliveryMethod());
                            if (bean.getData().getAfterSaleBuyerLogisticsVO().getMemo() != null) {
                                if (!bean.getData().getAfterSaleBuyerLogisticsVO().getMemo().equals("")) {
                                    delivery_memo.setVisibility(View.VISIBLE);
                                    delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleBuyerLogisticsVO().getMemo());
                                } else {
                                    delivery_code.setVisibility(View.GONE);
                                    delivery_memo.setVisibility(View.GONE);
                                }
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // The seller has received the goods. The address block now shows the buyer's
                // address, since the replacement goes to the buyer, and agree_fahuo opens the
                // shipping popup.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("5")) {
                    bg_red.setVisibility(View.VISIBLE);
                    apply_status.setText("已确认");
                    tc_status_details.setText("卖家已收到货");
                    linear_address.setVisibility(View.VISIBLE);
                    linear_delivery.setVisibility(View.GONE);
                    linear_bottom.setVisibility(View.VISIBLE);
                    tc_refuse.setVisibility(View.GONE);
                    tc_agree.setVisibility(View.GONE);
                    retuen_money.setVisibility(View.GONE);
                    agree_huanhuo.setVisibility(View.GONE);
                    agree_tuikuan.setVisibility(View.GONE);
                    agree_fahuo.setVisibility(View.VISIBLE);
                    huanhuo_address_one.setText("换货地址");
                    huanhuo_address_two.setText("换货地址：");
                    name.setText(bean.getData().getBuyerAddressVO().getRecipient());
                    phone.setText(bean.getData().getBuyerAddressVO().getCellphoneNumber());
                    address.setText(bean.getData().getBuyerAddressVO().getAddress());

                }
                // The seller has shipped. rest_time shows the delivery time from the seller's
                // logistics, and the logistics rows show the seller's shipment.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("6")) {
                    rest_time.setText(bean.getData().getAfterSaleSellerLogisticsVO().getDeliveryTime());
                    bg_red.setVisibility(View.VISIBLE);
                    apply_status.setText("已发货");
                    tc_status_details.setText("商家已发货");
                    service_info.setVisibility(View.VISIBLE);
                    linear_address.setVisibility(View.GONE);
                    linear_delivery.setVisibility(View.VISIBLE);
                    if (bean.getData().getAfterSaleSellerLogisticsVO() != null) {
                        if (bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber() != null && !bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber().equals("")) {
                            delivery_com.setText("物流公司：" + bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsCompany());
                            delivery_code.setText("运单编号：" + bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber());
                            if (bean.getData().getAfterSaleSellerLogisticsVO().getMemo() != null) {
                                if (!bean.getData().getAfterSaleSellerLogisticsVO().getMemo().equals("")) {
                                    delivery_memo.setVisibility(View.VISIBLE);
                                    delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleSellerLogisticsVO().getMemo());
                                } else {
                                    delivery_memo.setVisibility(View.GONE);
                                }
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }

                        } else {
                            delivery_com.setText("配送方式：" + bean.getData().getAfterSaleSellerLogisticsVO().getDeliveryMethod());
                            if (bean.getData().getAfterSaleSellerLogisticsVO().getMemo() != null) {
                                if (!bean.getData().getAfterSaleSellerLogisticsVO().getMemo().equals("")) {
                                    delivery_memo.setVisibility(View.VISIBLE);
                                    delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleSellerLogisticsVO().getMemo());
                                } else {
                                    delivery_code.setVisibility(View.GONE);
                                    delivery_memo.setVisibility(View.GONE);
                                }
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }
                        }
                    }
                    linear_bottom.setVisibility(View.GONE);
                }
                // Exchange finished. The buyer's address and the seller's shipment are shown, and
                // the completion time goes into rest_time.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("9")) {
                    rest_time.setText(bean.getData().getCompleteTime());
                    bg_red.setVisibility(View.VISIBLE);
                    apply_status.setText("换货成功");
                    tc_status_details.setText("买家已收货");
                    service_info.setVisibility(View.VISIBLE);
                    linear_address.setVisibility(View.VISIBLE);
                    linear_delivery.setVisibility(View.VISIBLE);
                    name.setText(bean.getData().getBuyerAddressVO().getRecipient());
                    phone.setText(bean.getData().getBuyerAddressVO().getCellphoneNumber());
                    address.setText(bean.getData().getBuyerAddressVO().getAddress());
                    if (bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber() != null && !bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber().equals("")) {
                        delivery_com.setText("物流公司：" + bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsCompany());
                        delivery_code.setText("运单编号：" + bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber());
                        if (bean.getData().getAfterSaleSellerLogisticsVO().getMemo() != null) {
                            if (!bean.getData().getAfterSaleSellerLogisticsVO().getMemo().equals("")) {
                                delivery_memo.setVisibility(View.VISIBLE);
                                delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleSellerLogisticsVO().getMemo());
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }
                        } else {
                            delivery_memo.setVisibility(View.GONE);
                        }

                    } else {
                        delivery_com.setText("配送方式：" + bean.getData().getAfterSaleSellerLogisticsVO().getDeliveryMethod());
                        if (bean.getData().getAfterSaleSellerLogisticsVO().getMemo() != null) {
                            if (!bean.getData().getAfterSaleSellerLogisticsVO().getMemo().equals("")) {
                                delivery_memo.setVisibility(View.VISIBLE);
                                delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleSellerLogisticsVO().getMemo());
                            } else {
                                delivery_code.setVisibility(View.GONE);
                                delivery_memo.setVisibility(View.GONE);
                            }
                        } else {
                            delivery_memo.setVisibility(View.GONE);
                        }
                    }
                    linear_bottom.setVisibility(View.GONE);
                }
                // Timed out. This branch is identical to the return case's status "10": the
                // seller's logistics are shown only when that record exists.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("10")) {
                    bg_red.setVisibility(View.VISIBLE);
                    apply_status.setText("超时关闭");
                    tc_status_details.setText("超时关闭");
                    rest_time.setText(bean.getData().getCloseTime());
                    service_info.setVisibility(View.VISIBLE);
                    linear_address.setVisibility(View.GONE);
                    linear_delivery.setVisibility(View.GONE);
                    if (bean.getData().getAfterSaleSellerLogisticsVO() != null) {
                        linear_delivery.setVisibility(View.VISIBLE);
                        if (bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber() != null && !bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber().equals("")) {
                            delivery_com.setText("物流公司：" + bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsCompany());
                            delivery_code.setText("运单编号：" + bean.getData().getAfterSaleSellerLogisticsVO().getLogisticsNumber());
                            if (bean.getData().getAfterSaleSellerLogisticsVO().getMemo() != null) {
                                if (!bean.getData().getAfterSaleSellerLogisticsVO().getMemo().equals("")) {
                                    delivery_memo.setVisibility(View.VISIBLE);
                                    delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleSellerLogisticsVO().getMemo());
                                } else {
                                    delivery_memo.setVisibility(View.GONE);
                                }
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }

                        } else {
                            delivery_com.setText("配送方式：" + bean.getData().getAfterSaleSellerLogisticsVO().getDeliveryMethod());
                            if (bean.getData().getAfterSaleSellerLogisticsVO().getMemo() != null) {
                                if (!bean.getData().getAfterSaleSellerLogisticsVO().getMemo().equals("")) {
                                    delivery_memo.setVisibility(View.VISIBLE);
                                    delivery_memo.setText("备　　注：" + bean.getData().getAfterSaleSellerLogisticsVO().getMemo());
                                } else {
                                    delivery_code.setVisibility(View.GONE);
                                    delivery_memo.setVisibility(View.GONE);
                                }
                            } else {
                                delivery_memo.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        linear_delivery.setVisibility(View.GONE);
                    }
                    linear_bottom.setVisibility(View.GONE);
                }
            }
            // Type "3" is a refund with no goods returned, so none of its branches fill the
            // address or logistics blocks.
            if (bean.getData().getType().equals("3")) {
                tv_title.setText("退款详情");
                type.setText("退款信息");
                linear_tuikuan_money.setVisibility(View.VISIBLE);
                tuikuan_money.setText("¥ " + PriceUtil.priceFormat((bean.getData().getAfterSaleProductVO().getProductRefundMoney().doubleValue())));
                cancel_reason.setText(bean.getData().getAfterSaleProductVO().getReason());
                if (bean.getData().getAfterSaleProductVO().getProblemDescription() != null && !bean.getData().getAfterSaleProductVO().getProblemDescription().equals("")) {
                    cancel_details.setText(bean.getData().getAfterSaleProductVO().getProblemDescription());
                } else {
                    linear_cancel_details.setVisibility(View.GONE);
                }
                submit_time.setText(bean.getData().getCreateTime());
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("0")) {
                    rest_time.setText(bean.getData().getCloseTime()+"");
                    tc_status_details.setText("买家已撤销申请");
                    apply_status.setText("撤销申请");
                    linear_cancel.setVisibility(View.VISIBLE);
                    tc_cancel_details.setText("您已撤销本次退款申请，如果问题未解决，您还可以再次发起申请");
                }
                // Awaiting a decision. tc_agree_tuikuan replaces tc_agree, so agreeing skips the
                // address popup and sends the null-address body.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("1")) {
                    apply_status.setText("申请中");
                    rest_time.setText(bean.getData().getRestHandleTime()+"");
                    tc_status_details.setText("买家申请退款");
                    linear_bottom.setVisibility(View.VISIBLE);
                    tc_agree_tuikuan.setVisibility(View.VISIBLE);
                    tc_agree.setVisibility(View.GONE);
                    tc_refuse.setVisibility(View.VISIBLE);
                    retuen_money.setVisibility(View.GONE);
                    agree_huanhuo.setVisibility(View.GONE);
                    agree_tuikuan.setVisibility(View.GONE);
                    agree_fahuo.setVisibility(View.GONE);
                }
                // Agreed. The only visible action is agree_tuikuan, which starts the
                // password-then-refund path.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("2")) {
                    rest_time.setText(bean.getData().getRestHandleTime()+"");
                    apply_status.setText("同意申请");
                    tc_status_details.setText("同意退款");
                    linear_bottom.setVisibility(View.VISIBLE);
                    tc_agree_tuikuan.setVisibility(View.GONE);
                    tc_agree.setVisibility(View.GONE);
                    tc_refuse.setVisibility(View.GONE);
                    retuen_money.setVisibility(View.GONE);
                    agree_huanhuo.setVisibility(View.GONE);
                    agree_tuikuan.setVisibility(View.VISIBLE);
                    agree_fahuo.setVisibility(View.GONE);
                }
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("3")) {
                    rest_time.setText(bean.getData().getCloseTime()+"");
                    apply_status.setText("拒绝申请");
                    linear_bottom.setVisibility(View.GONE);
                    tc_status_details.setText("您已拒绝买家申请退款");
                }
                // Refund statuses "4" to "7" only change the status label. Every other view keeps
                // its previous state.
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("4")) {
                    apply_status.setText("买家退货");
                }
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("5")) {
                    apply_status.setText("收到货");
                }
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("6")) {
                    apply_status.setText("已发货");
                }
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("7")) {
                    apply_status.setText("退款中");
                }
                if (bean.getData().getAfterSaleProductVO().getStatus().equals("8")) {
                    rest_time.setText(bean.getData().getCompleteTime()+"");
                    apply_status.setText("退款成功");
                    tc_status_details.setText("退款成功");
                }
            }
            // Type "4" sets only the section label. Title and status fields keep their previous
            // text.
            if (bean.getData().getType().equals("4")) {
                type.setText("取消订单信息");
            }
            // A new adapter is built on every load. The photo URLs are copied into a fresh list
            // before being handed over. A null list hides the grid container; an empty list still
            // sets the adapter and leaves the container visible with no items.
            adapter = new ServiceDetailsGridAdapter(this, this);
            if (bean.getData().getPhotoUrlList() != null) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < bean.getData().getPhotoUrlList().size(); i++) {
                    list.add(bean.getData().getPhotoUrlList().get(i));
                }
                adapter.addAll(list);
                gridview.setAdapter(adapter);
            } else {
                linear_gridview.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Reloads after both success and failure, so the screen reflects the server's current state
     * either way. The success toast shows the server's message.
     */
    @Override
    public void addRefuseApplyInfo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            addRefresh();
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_success);
        } else {
            addRefresh();
        }
    }

    /**
     * On failure, nothing is reloaded and the server's message is shown as a plain long toast.
     */
    @Override
    public void addMakeSureShouHuoInfo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            addRefresh();
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_success);
        } else {
            ToastUitl.showLong(bean.getMessage());
        }
    }

    /**
     * Second refund step, reached from addConfirmPaymentInfo. On success, the keypad is told the
     * password state is true 1000 ms later, posted on a Handler tied to the calling thread's
     * Looper; the reload and the toast happen right away.
     */
    @Override
    public void addReturnMoneyInfo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mKeypad.setPasswordState(true);
                }
            }, 1000);
            addRefresh();
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_success);
        } else {
            // On failure, the keypad receives the server message and the seller's phone number
            // from beans, so getSellerUserVO() must not be null.
            mKeypad.setPasswordState(false, bean.getMessage(), beans.getSellerUserVO().getCellphoneNumber());
        }
    }

    /**
     * First refund step, reached after the keypad posts the encrypted password. On success it
     * requests the refund with the case id, the after-sale product id and the product refund
     * amount, all from beans.
     */
    @Override
    public void addConfirmPaymentInfo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            mPresenter.getReturnMoneyInfo(token, beans.getId(), beans.getAfterSaleProductVO().getId(), beans.getAfterSaleProductVO().getProductRefundMoney());
        } else {
            // A rejected password is reported to the keypad with the server message and the
            // seller's phone number, and no refund request is sent.
            mKeypad.setPasswordState(false, bean.getMessage(), beans.getSellerUserVO().getCellphoneNumber());
        }
    }

    /**
     * Shared by every action callback. It fetches the case again with the same token and
     * afterSaleId, then posts a RefreshEvent on the default EventBus so other subscribers can
     * reload their own data.
     */
    @Override
    public void addRefresh() {
        mPresenter.getServiceDetailsInfo(token, afterSaleId);
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * On failure, nothing happens: there is no toast and no reload, and the popup that sent the
     * request has already been dismissed.
     */
    @Override
    public void addAgreeApplyIndo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            addRefresh();
        }
    }

    /**
     * The shipping popup is dismissed only on success. After an error it stays open, showing the
     * server's message, so the seller can correct the details and submit again.
     */
    @Override
    public void addUploadTransInfo(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            addRefresh();
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_success);
            transPopup.dismiss();
        } else {
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_error);
        }
    }
}
