/*
 * A dialog for changing an amount applied against a bill total, built through its nested Builder.
 * create inflates the layout, binds views in findId and fills them from bean in initData, so bean
 * must come from the two-argument constructor first. tv_updata toggles between showing the amount
 * as text and editing it in a box. While editing, a TextWatcher limits input to two decimals and
 * doAutoPrice caps it at the total and shows the remainder. Submit works only outside editing and
 * passes both parsed amounts to the listener.
 */
package com.velmera.seller.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.OrderDetailBean;
import com.velmera.seller.utils.KeybordSUtil;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;

import java.math.BigDecimal;

public class ZhangqiUpdataDialog extends Dialog {
    public ZhangqiUpdataDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener {
        Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, OrderDetailBean.ZhangqiVOBean bean) {
            this.context = context;
            this.bean = bean;
        }

        /**
         * Assigned by create; onClick dismisses it, so clicks only work on a Builder that has
         * already run create.
         */
        ZhangqiUpdataDialog dialog;

        ImageView ivClose;
        TextView tvTime;
        EditText etApplyMoney;
        TextView tvApplyMoney;
        //        修改动作
        TextView tvUpdata;
        //        当前申请金额
        TextView tvNowMoney;
        TextView tvTips;
        TextView tvSubmit;
        LinearLayout llEdit;
        OrderDetailBean.ZhangqiVOBean bean;
        //        点击关闭的背景布局
        LinearLayout clickToDismiss;

        public ZhangqiUpdataDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ZhangqiUpdataDialog(context, R.style.Theme_AppCompat_Dialog);
            View layout = inflater.inflate(R.layout.dialog_zhangqi_updata, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Binding must come before initData, which writes into the views that findId looks up.
            findId(layout);
            initData();
            return dialog;
        }

        private void findId(View content) {
            if (content != null) {
                ivClose = content.findViewById(R.id.iv_close);
                tvTime = content.findViewById(R.id.tv_time);
                tvApplyMoney = content.findViewById(R.id.tv_apply_money);
                etApplyMoney = content.findViewById(R.id.et_apply_money);
                tvUpdata = content.findViewById(R.id.tv_updata);
                tvNowMoney = content.findViewById(R.id.tv_now_money);
                tvTips = content.findViewById(R.id.tv_tips);
                tvSubmit = content.findViewById(R.id.tv_submit);
                llEdit = content.findViewById(R.id.ll_edit);
                clickToDismiss = content.findViewById(R.id.click_to_dismiss);
                ivClose.setOnClickListener(this);
                tvUpdata.setOnClickListener(this);
                tvSubmit.setOnClickListener(this);
                llEdit.setOnClickListener(this);
                clickToDismiss.setOnClickListener(this);
            }
        }

        private void initData() {
            tvTime.setText(bean.getZhangqiExpireTime());
            // The applied amount keeps a trailing "元"; submit and tv_updata both cut the text at
            // that character to parse it.
            tvApplyMoney.setText(bean.getBalancePaymentMoney() + "元");
            tvNowMoney.setText(PriceUtil.priceFormat(bean.getFirstPaymentMoney()) + "元");
            etApplyMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty input is treated as 0, and the cursor is moved to the end.
                    String temp = s.toString();
                    if (temp.equals("")) {
                        doAutoPrice("0");
                        etApplyMoney.setSelection(etApplyMoney.getText().length());
                    } else {
                        int posDot = temp.indexOf(".");
                        // posDot is -1 when there is no dot, so the text passes unchanged; at 0 it
                        // is a leading dot, so ".5" becomes "0.5" before parsing.
                        if (posDot <= 0) {
                            doAutoPrice(posDot == 0 ? "0" + temp : temp);
                        } else {
                            // With more than two decimals the extra digit is deleted: "12.345" has
                            // its dot at 2, and 6 - 2 - 1 = 3 > 2, so the "5" at index 5 goes.
                            // That edit fires this watcher again with "12.34", which then reaches
                            // doAutoPrice.
                            if (temp.length() - posDot - 1 > 2) {
                                s.delete(posDot + 3, posDot + 4);
                            } else {
                                doAutoPrice(temp);
                            }
                        }
                    }

                }
            });
        }

        void doAutoPrice(String temp) {
            // If the entry exceeds the total, the box is reset to the formatted total; setText
            // fires the watcher again with that value, and the remainder below is then computed
            // from the capped temp.
            if (Double.parseDouble(temp) > bean.getProductPriceAddDeliveryMoney()) {
                temp = PriceUtil.priceFormat(bean.getProductPriceAddDeliveryMoney());
                etApplyMoney.setText(temp);
                etApplyMoney.setSelection(etApplyMoney.getText().length());
                ToastUitl.show("输入金额不能超过账单总金额", 1000);
            }
            // Both values go through their double string form into BigDecimal so the subtraction
            // is decimal: total 100 with entry 30.5 gives "100.0" minus "30.5" = 69.5, shown as
            // "69.5元".
            BigDecimal NowMoney = new BigDecimal(bean.getProductPriceAddDeliveryMoney() + "")
                    .subtract(new BigDecimal(Double.parseDouble(temp) + ""));
            tvNowMoney.setText(NowMoney + "元");
        }

        //        点击确认按钮
        public interface OnClickPopupListener {
            /**
             * Receives the applied amount and the remainder, both parsed from the labels that are
             * on screen.
             */
            void OnClick(double ApplyMoney, double NowMoney);

        }

        /**
         * Must be set through setOncheckPopupListener before submit, since the submit case calls
         * it without checking.
         */
        OnClickPopupListener oncheckPopupListener;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.click_to_dismiss:
                    dialog.dismiss();
                    break;
                case R.id.iv_close:
                    dialog.dismiss();
                    break;
                case R.id.tv_submit:
                    // The button shows the edit label only outside editing mode, so submit is
                    // refused while an entry has not been saved back to tvApplyMoney.
                    if (tvUpdata.getText().equals("修改")) {
                        String k = tvApplyMoney.getText().toString();
                        String t = tvNowMoney.getText().toString();
                        // Cuts each label at "元": "30.5元" becomes "30.5" before parsing.
                        k = k.substring(0, k.indexOf("元"));
                        t = t.substring(0, t.indexOf("元"));
                        oncheckPopupListener.OnClick(Double.parseDouble(k), Double.parseDouble(t));
                        dialog.dismiss();
                    } else {
                        ToastUitl.show("请先点击“保存”，确认金额的修改", 1000);
                    }

                    break;
                case R.id.tv_updata:
                    if (tvUpdata.getText().equals("修改")) {
                        String k = tvApplyMoney.getText().toString().substring(0, tvApplyMoney.getText().toString().indexOf("元"));
                        // A stored 0 opens as an empty box, so the user types fresh digits instead
                        // of appending to "0".
                        if (Double.parseDouble(k) == 0) {
                            etApplyMoney.setText("");
                        } else {
                            etApplyMoney.setText(k);
                        }
                        KeybordSUtil.openKeybord(etApplyMoney, context);
                        // Swapping the label is what moves the dialog into editing mode; the next
                        // tap on the same view takes the save branch.
                        tvUpdata.setText("保存");
                        etApplyMoney.setVisibility(View.VISIBLE);
                        tvApplyMoney.setVisibility(View.GONE);
                        tvTips.setVisibility(View.VISIBLE);
                    } else {
                        tvUpdata.setText("修改");
                        KeybordSUtil.closeKeybord(etApplyMoney, context);
                        etApplyMoney.setVisibility(View.GONE);
                        tvApplyMoney.setVisibility(View.VISIBLE);
                        tvTips.setVisibility(View.GONE);
                        // Saving an empty field, or a lone dot, records the amount as 0.
                        if (etApplyMoney.getText().toString().equals("") || etApplyMoney.getText().toString().equals(".")) {
                            tvApplyMoney.setText("0元");
                        } else {
                            tvApplyMoney.setText(etApplyMoney.getText().toString() + "元");
                        }

                    }
                    break;
            }
        }

        public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
            this.oncheckPopupListener = oncheckPopupListener;

        }
    }
}
