/*
 * A popup in which a seller picks one of four delivery methods for an after-sale record, types a
 * company, number and memo, and hands the collected values to a listener. onCreatePopupView
 * inflates the layout into popupView, which bindEvent, getClickToDismissView and initAnimaView all
 * search. Image clicks update the shared isLabel field and which input rows show. Submit packs
 * isLabel, afterSaleId and the three text fields into an UploadTransBody, so a listener must be
 * set beforehand because onClick calls it directly.
 */
package com.velmera.seller.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.body.UploadTransBody;

import razerdp.basepopup.BasePopupWindow;

public class UploadTransPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private OnListPopupItemClickListener mOnListPopupItemClickListener;
    private ImageView img1, img2, img3, img4;
    private TextView submit;
    private LinearLayout linear_num, linear_com, linear_service_money;
    private EditText memo, com, num;
    private TextView service_tpye, service_money;
    /**
     * Stays null until one of the four images is tapped; submit copies it into the body as the
     * delivery method exactly as it stands.
     */
    private String isLabel = null;
    /**
     * Fixed at construction and copied into every body that submit builds.
     */
    private int afterSaleId;

    public UploadTransPopup(Activity context, int afterSaleId) {

        super(context);
        this.afterSaleId = afterSaleId;
        // Finds views inside popupView, so it depends on the layout already being inflated here;
        // when popupView is null, no view is bound and no click listener is attached.
        bindEvent();
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_upload_trans, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }


    /**
     * 绑定视图和事件
     */
    private void bindEvent() {
        if (popupView != null) {
            submit = (TextView) popupView.findViewById(R.id.submit);
            service_tpye = (TextView) popupView.findViewById(R.id.service_tpye);
            service_money = (TextView) popupView.findViewById(R.id.service_money);
            img1 = (ImageView) popupView.findViewById(R.id.img1);
            img2 = (ImageView) popupView.findViewById(R.id.img2);
            img3 = (ImageView) popupView.findViewById(R.id.img3);
            img4 = (ImageView) popupView.findViewById(R.id.img4);
            linear_num = (LinearLayout) popupView.findViewById(R.id.linear_num);
            linear_com = (LinearLayout) popupView.findViewById(R.id.linear_com);
            memo = (EditText) popupView.findViewById(R.id.memo);
            com = (EditText) popupView.findViewById(R.id.com);
            num = (EditText) popupView.findViewById(R.id.num);
            linear_service_money = (LinearLayout) popupView.findViewById(R.id.linear_service_money);
            submit.setOnClickListener(this);
            img1.setOnClickListener(this);
            img2.setOnClickListener(this);
            img3.setOnClickListener(this);
            img4.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The four image cases form a single-choice group: each clears all four through reset
        // before marking itself, so at most one shows the checked icon.
        switch (view.getId()) {
            case R.id.img1:
                reset();
                img1.setImageResource(R.mipmap.icon_checbox_on);
                // The first two methods need a company and a number, so their rows are shown; the
                // last two methods hide the same rows.
                linear_num.setVisibility(View.VISIBLE);
                linear_com.setVisibility(View.VISIBLE);
                isLabel = "物流";
                break;
            case R.id.img2:
                reset();
                img2.setImageResource(R.mipmap.icon_checbox_on);
                linear_num.setVisibility(View.VISIBLE);
                linear_com.setVisibility(View.VISIBLE);
                isLabel = "快递";
                break;
            case R.id.img3:
                reset();
                img3.setImageResource(R.mipmap.icon_checbox_on);
                linear_num.setVisibility(View.GONE);
                linear_com.setVisibility(View.GONE);
                isLabel = "用户自提";
                break;
            case R.id.img4:
                reset();
                img4.setImageResource(R.mipmap.icon_checbox_on);
                linear_num.setVisibility(View.GONE);
                linear_com.setVisibility(View.GONE);
                isLabel = "商家配送";
                break;

            case R.id.submit:
                UploadTransBody uploadTransBody = new UploadTransBody();
                // Text is read even from hidden rows, so values typed before switching to a method
                // that hides them are still sent.
                String str_com = com.getText().toString();
                String str_num = num.getText().toString();
                String str_memo = memo.getText().toString();
                uploadTransBody.setAfterSaleId(afterSaleId);
                uploadTransBody.setDeliveryMethod(isLabel);
                uploadTransBody.setLogisticsCompany(str_com);
                uploadTransBody.setLogisticsNumber(str_num);
                uploadTransBody.setMemo(str_memo);
                mOnListPopupItemClickListener.onItemClick(uploadTransBody);
                break;

        }
    }


    /**
     * Puts every option back to the unchecked icon; it must run before an option marks itself, or
     * two options could appear checked.
     */
    private void reset() {
        img1.setImageResource(R.mipmap.icon_checbox);
        img2.setImageResource(R.mipmap.icon_checbox);
        img3.setImageResource(R.mipmap.icon_checbox);
        img4.setImageResource(R.mipmap.icon_checbox);
    }

    public OnListPopupItemClickListener getOnListPopupItemClickListener() {
        return mOnListPopupItemClickListener;
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener onListPopupItemClickListener) {
        mOnListPopupItemClickListener = onListPopupItemClickListener;
    }

    /**
     * item的点击事件
     */

    public interface OnListPopupItemClickListener {
        /**
         * Receives the fully filled body each time submit is tapped; the popup itself does not
         * dismiss.
         */
        void onItemClick(UploadTransBody uploadTransBody);
    }
}
