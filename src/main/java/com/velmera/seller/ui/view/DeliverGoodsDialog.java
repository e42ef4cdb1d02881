/*
 * Builds a dialog that marks an order as shipped and uploads the delivery record. Builder.create
 * inflates the layout, binds views in findId, and then in initData reads the saved token and
 * labels the delivery type. The logistics section is shown only for the express types "03" and
 * "04". For express delivery the carrier is picked in SelectLogisticsCompanyAT and comes back
 * through setEvent, which stores companyType and companyBean for the confirm handler to read.
 * Confirming posts a JSON LogisticsBody through the UploadLogistics presenter, whose result
 * arrives in uploadLogisticsSucceed or requstFail.
 */
package com.velmera.seller.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.LogisticsCompanyBean;
import com.velmera.seller.app.model.bean.OrderDetailBean;
import com.velmera.seller.app.model.body.LogisticsBody;
import com.velmera.seller.app.model.event.SelectLogisticsCompanyEvent;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.presenter.UploadLogistics;
import com.velmera.seller.presenter.presenterImpl.UploadLogisticsImpl;
import com.velmera.seller.ui.activity.SelectLogisticsCompanyAT;
import com.velmera.seller.utils.ToastUitl;
import com.velmera.seller.view.UploadLogisticsView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A themed Dialog with no logic of its own; all setup is done by Builder.
 */
public class DeliverGoodsDialog extends Dialog {

    public DeliverGoodsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builder is both the click listener for the dialog's views and the UploadLogisticsView that
     * receives the upload result.
     */
    public static class Builder implements View.OnClickListener, UploadLogisticsView{
        private Context context;
        /**
         * Supplies the system order id and order number placed in every upload; it is read only on
         * confirm.
         */
        SingleBaseResponse<OrderDetailBean> bean;
        /**
         * Delivery method code "01" to "04". It picks the label, whether the logistics section
         * shows, and which fields confirm requires.
         */
        String type;
        List<LogisticsCompanyBean> list = new ArrayList<>();
        LinearLayout click_to_dismiss;
        DeliverGoodsDialog dialog;
        TextView tv_type;
        TextView tv_company;
        TextView tv_confirm_sended;
        EditText et_number;
        LinearLayout ll_company_select;
        LinearLayout ll_logistics;
        LinearLayout ll_edit;
        LinearLayout ll_select;

        /**
         * Carrier picked in the selection screen; it stays null until setEvent receives a source-0
         * event.
         */
        LogisticsCompanyBean companyBean;
        UploadLogistics uploadLogistics;//上传物流信息

        OnClickPopupListener oncheckPopupListener;

        String token;

        /**
         * Company type carried by the selection event; only "00" adds the company code to the
         * upload.
         */
        String companyType;

        public Builder(Context context, SingleBaseResponse<OrderDetailBean> bean, String type) {
            this.context = context;
            this.bean = bean;
            this.type = type;
            // The presenter gets this builder as its view, so results come back to
            // uploadLogisticsSucceed and requstFail.
            uploadLogistics = new UploadLogisticsImpl(this);
        }

        public DeliverGoodsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context .getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            dialog = new DeliverGoodsDialog(context, R.style.Theme_AppCompat_Dialog);
            final View layout = inflater.inflate(R.layout.dialog_deliver_goods, null);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(-1 , -2));
            // findId must come before initData, which writes to tv_type and ll_logistics.
            findId(layout);
            initData();
            return dialog;
        }

        private void initData() {
            // Falls back to the string "token" when no token is saved.
            token = (String) SharedPreferencesUtils.getParam(context, "token", "token");

            // A code outside "01" to "04" leaves the label and the logistics section as inflated.
            switch (type){
                case "01":
                    tv_type.setText("商家配送");
                    ll_logistics.setVisibility(View.GONE);
                    break;
                case "02":
                    tv_type.setText("用户自提");
                    ll_logistics.setVisibility(View.GONE);
                    break;
                case "03":
                    tv_type.setText("物流/快递");
                    ll_logistics.setVisibility(View.VISIBLE);
                    break;
                case "04":
                    tv_type.setText("物流/快递");
                    ll_logistics.setVisibility(View.VISIBLE);
                    break;
            }
        }

        private void findId(View layout) {
            if (layout != null){
                tv_type = (TextView) layout.findViewById(R.id.tv_type);
                tv_company = (TextView) layout.findViewById(R.id.tv_company);
                tv_confirm_sended = (TextView) layout.findViewById(R.id.tv_confirm_sended);
                et_number = (EditText) layout.findViewById(R.id.et_number);
                ll_company_select = (LinearLayout) layout.findViewById(R.id.ll_company_select);
                ll_logistics = (LinearLayout) layout.findViewById(R.id.ll_logistics);
                ll_edit = (LinearLayout) layout.findViewById(R.id.ll_edit);
                click_to_dismiss = (LinearLayout) layout.findViewById(R.id.click_to_dismiss);
                ll_select = (LinearLayout) layout.findViewById(R.id.ll_select);
                // ll_edit is registered too but matches no case in onClick, so tapping it does
                // nothing.
                click_to_dismiss.setOnClickListener(this);
                ll_edit.setOnClickListener(this);
                ll_select.setOnClickListener(this);
                tv_confirm_sended.setOnClickListener(this);
            }
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.click_to_dismiss:
                    dialog.dismiss();
                    break;
                case R.id.ll_select:
                    // Source 0 tags the request as coming from shipping; setEvent accepts only
                    // events that carry that same source.
                    Intent intent = new Intent(context, SelectLogisticsCompanyAT.class);
                    intent.putExtra("source", 0);
                    context.startActivity(intent);
                    break;
                case R.id.tv_confirm_sended:
                    // Merchant delivery and customer pickup need no carrier, so the body carries
                    // only the method and the order identifiers.
                    if (type.equals("01") || type.equals("02")){
                        LogisticsBody logisticsBody = new LogisticsBody();
                        logisticsBody.setDeliveryMethod(type);
                        logisticsBody.setSystemOrderId(bean.getData().getSystemOrderId());
                        logisticsBody.setSystemOrderNumber(bean.getData().getOrderNumber());
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("application/json"), JSON.toJSONString(logisticsBody));
                        uploadLogistics.uploadLogistics(token, requestBody);
                    }else if (type.equals("03") || type.equals("04")){
                        // The carrier check reads the displayed text, which setEvent fills only
                        // for company types "00" and "01".
                        if (tv_company.getText().toString().equals("")){
                            ToastUitl.show("请选择或填写物流公司!", 1000);
                        }else if (et_number.getText().toString().equals("")){
                            ToastUitl.showLong("请填写运单编号!");
                        } else {
                            LogisticsBody logisticsBody = new LogisticsBody();
                            logisticsBody.setDeliveryMethod(type);
                            logisticsBody.setSystemOrderId(bean.getData().getSystemOrderId());
                            logisticsBody.setSystemOrderNumber(bean.getData().getOrderNumber());
                            logisticsBody.setLogisticsNumber(et_number.getText().toString());
                            // companyBean and companyType are read here, so both come from an
                            // earlier setEvent.
                            logisticsBody.setLogisticsCompany(companyBean.getCompanyName());
                            // Only company type "00" sends a company code; "01" sends just the
                            // name.
                            if (companyType.equals("00")){
                                logisticsBody.setLogisticsCompanyCode(companyBean.getCompanyCode());
                            }
                            // The body is serialized with fastjson and posted as application/json
                            // along with the saved token.
                            RequestBody requestBody = RequestBody.create(
                                    MediaType.parse("application/json"), JSON.toJSONString(logisticsBody));
                            uploadLogistics.uploadLogistics(token, requestBody);
                        }
                    }
                    break;
            }
        }


        public void setEvent(SelectLogisticsCompanyEvent event){
            // Events with any other source are ignored.
            if (event.getSource() == 0){//发货
                companyType = event.getType();
                companyBean = event.getBean();
                // Both known types show the company name. Any other type still stores the bean and
                // type but leaves the text unchanged.
                if (companyType.equals("00")){
                    tv_company.setText(companyBean.getCompanyName());
                } else if (companyType.equals("01")){
                    tv_company.setText(companyBean.getCompanyName());
                }
            }

        }

        @Override
        public void uploadLogisticsSucceed(SingleBaseResponse bean) {
            // The dialog closes either way. Only success calls onRefreshAT, which requires
            // setOncheckPopupListener to have been called.
            if (bean.isSuccess()){
                ToastUitl.show("提交成功", 2000);
                oncheckPopupListener.onRefreshAT();
                dialog.dismiss();
            } else {
                ToastUitl.show(bean.getMessage(), 1000);
                dialog.dismiss();
            }
        }

        @Override
        public void requstFail(String fail) {
            // Failures only show a toast; the dialog stays open, so confirm can be tapped again.
            ToastUitl.showShort(fail);
        }


        public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
            this.oncheckPopupListener = oncheckPopupListener;
        }


        public interface OnClickPopupListener {
            /**
             * Called after a successful upload, just before the dialog is dismissed.
             */
            void onRefreshAT();
        }
    }
}
