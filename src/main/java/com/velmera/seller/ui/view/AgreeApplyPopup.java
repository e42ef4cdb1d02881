/*
 * Shows a popup where the seller approves an after-sale request, prefilled with the return or
 * exchange address, recipient and phone, plus the refund amount. The constructor binds the views
 * from popupView, which only onCreatePopupView assigns, and then fills them according to
 * serviceType. On submit, onClick copies the edited fields and the stored afterSaleId into an
 * AgreeApplyBody. It hands that body to the listener set through setOnListPopupItemClickListener
 * when every field is non-empty, and shows a toast otherwise.
 */
package com.velmera.seller.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.body.AgreeApplyBody;
import com.velmera.seller.presenter.contract.ServiceDetailsContract;
import com.velmera.seller.utils.ToastUitl;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description:        同意售后申请弹出框
 */
public class AgreeApplyPopup extends BasePopupWindow implements View.OnClickListener{

    private View popupView;
    private LinearLayout linear_service_money;
    private TextView submit;
    private TextView tc_address;//地址标题文字
    private TextView service_tpye;//同意类型
    private TextView service_money;//退款金额
    private EditText address;
    private EditText name;
    private EditText phone;
    /**
     * Set once in the constructor and copied into every body built on submit.
     */
    private int afterSaleId;
    public AgreeApplyPopup(Activity context, int afterSaleId, Double money, String str_address, String str_phone
            , String str_name, String serviceType, ServiceDetailsContract.View view) {
        super(context);
        this.afterSaleId = afterSaleId;
        // Runs after super(context) because it reads popupView; if popupView is still null, no
        // view gets bound.
        bindEvent();
        // "1" labels the popup as a return and keeps the refund row. "2" labels it an exchange and
        // hides that row. Any other value leaves the labels and the refund row as inflated.
        if (serviceType.equals("1")){
            service_tpye.setText("退货");
            tc_address.setText("退货地址：");
        }else if (serviceType.equals("2")){
            service_tpye.setText("换货");
            tc_address.setText("换货地址：");
            linear_service_money.setVisibility(View.GONE);
        }

        address.setText(str_address);
        phone.setText(str_phone);
        name.setText(str_name);
        // The Double is concatenated as is, so 12.5 shows as "¥ 12.5" and 30.0 as "¥ 30.0".
        service_money.setText("¥ " + money);

    }

    @Override
    protected Animation initShowAnimation() {
        // Gives the base popup its default scale animation, applied to the view returned by
        // initAnimaView.
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Hands the layout's click_to_dismiss view to the base popup as its dismiss area.
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // Keeps the inflated root so bindEvent, getClickToDismissView and initAnimaView can look
        // up children in it.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_agree_apply, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        if (popupView != null) {
            submit = (TextView) popupView.findViewById(R.id.submit);
            tc_address = (TextView) popupView.findViewById(R.id.tc_address);
            service_tpye = (TextView) popupView.findViewById(R.id.service_tpye);
            service_money = (TextView) popupView.findViewById(R.id.service_money);
            address = (EditText) popupView.findViewById(R.id.address);
            name = (EditText) popupView.findViewById(R.id.name);
            phone = (EditText) popupView.findViewById(R.id.phone);
            linear_service_money = (LinearLayout) popupView.findViewById(R.id.linear_service_money);
            // Only submit gets a listener; the three edit fields are read only when it is tapped.
            submit.setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // The body is filled before validation but is only passed on when all three fields
                // hold text.
                AgreeApplyBody agreeApplyBody = new AgreeApplyBody();
                agreeApplyBody.setAfterSaleId(afterSaleId);
                String str_address = address.getText().toString();
                String str_name = name.getText().toString();
                String str_phone = phone.getText().toString();
                agreeApplyBody.setAddress(str_address);
                agreeApplyBody.setCellphoneNumber(str_phone);
                agreeApplyBody.setRecipient(str_name);
                // The non-short-circuit & evaluates all three length checks; they have no side
                // effects, so the result equals &&. Text made only of spaces still counts as
                // filled.
                if (str_address.length() != 0 & str_name.length() != 0 & str_phone.length() != 0){
                    // Requires setOnListPopupItemClickListener to have been called first; the
                    // popup does not dismiss itself, so the listener decides what happens next.
                    mOnListPopupItemClickListener.onItemClick(agreeApplyBody);
                }else {
                    ToastUitl.showLong("输入的不能为空");
                }
                break;
        }
    }

    private OnListPopupItemClickListener mOnListPopupItemClickListener;


    public interface OnListPopupItemClickListener {

        void onItemClick(AgreeApplyBody agreeApplyBody);

    }

    public OnListPopupItemClickListener getOnListPopupItemClickListener() {
        return mOnListPopupItemClickListener;
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener onListPopupItemClickListener) {
        mOnListPopupItemClickListener = onListPopupItemClickListener;
    }
}
