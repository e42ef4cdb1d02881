/*
 * Shows a popup-window form for adding or editing one product detail entry, either a photo or
 * text, chosen with two radio buttons. Each constructor calls bindEvent, which looks up the views
 * in popupView and attaches listeners only if popupView has already been inflated by
 * onCreatePopupView. The editing constructor then fills the form from the bean. Tapping the image
 * calls the listener's takePhoto, and the host returns the result through setImg. A valid submit
 * passes only the type and content, with no photo size, and then dismisses.
 */
package com.velmera.seller.ui.view;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.body.AddProductBody;
import com.velmera.seller.utils.ToastUitl;

import razerdp.basepopup.BasePopupWindow;

public class ProductAddDetailItemPopup extends BasePopupWindow implements View.OnClickListener {

    private View popupView;
    RadioButton rb1;
    RadioButton rb2;
    RadioGroup rg;
    EditText etContent;
    ImageView ivContent;
    LinearLayout llImg;
    TextView tv_submit;
    LinearLayout click_to_dismiss;
    ImageView iv_close;
    String imgUrl = "";
    LinearLayout ll_edit;
    // Keeps at most two digits after the decimal point
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            // With "12.345", posDot is 2 and three digits follow, so delete(5, 6) drops the third
            // decimal and leaves "12.34". A dot at index 0, or no dot at all (index -1), skips
            // trimming.
            if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };
    /**
     * Set by the second constructor after bindEvent has run; the first constructor leaves it null.
     */
    AddProductBody.ProductDetailsDTOListBean bean;

    public ProductAddDetailItemPopup(Activity context) {
        super(context);
        bindEvent();
    }

    /**
     * Reads bean without a null check, so it expects an existing entry; the view fields it writes
     * are the ones bindEvent bound.
     */
    public ProductAddDetailItemPopup(Activity context, AddProductBody.ProductDetailsDTOListBean bean) {
        super(context);
        bindEvent();
        this.bean = bean;
        // Only "text" and "photo" preset the form. Checking a radio button also fires the group
        // listener, which shows the matching input.
        if (bean.getType().equals("text")) {
            etContent.setText(bean.getData());
            rb2.setChecked(true);
        } else if (bean.getType().equals("photo")) {
            Glide.with(getContext()).load(bean.getData()).into(ivContent);
            imgUrl = bean.getData();
            rb1.setChecked(true);
        }
        tv_submit.setText("确认修改");
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * No click-to-dismiss view is handed to the base class; closing goes through the
     * click_to_dismiss and iv_close cases in onClick.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        // Kept in a field so bindEvent can look up the child views; it is inflated with no parent.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_product_add_detail_item, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    private void bindEvent() {
        // If popupView is still null, nothing is bound and every view field stays null.
        if (popupView != null) {
            rb1 = popupView.findViewById(R.id.rb1);
            rb2 = popupView.findViewById(R.id.rb2);
            rg = popupView.findViewById(R.id.rg);
            etContent = popupView.findViewById(R.id.et_content);
            ivContent = popupView.findViewById(R.id.iv_content);
            iv_close = popupView.findViewById(R.id.iv_close);
            llImg = popupView.findViewById(R.id.ll_img);
            tv_submit = popupView.findViewById(R.id.tv_submit);
            click_to_dismiss = popupView.findViewById(R.id.click_to_dismiss);
            ll_edit = popupView.findViewById(R.id.ll_edit);


            iv_close.setOnClickListener(this);
            tv_submit.setOnClickListener(this);
            click_to_dismiss.setOnClickListener(this);
            ll_edit.setOnClickListener(this);
            ivContent.setOnClickListener(this);
            // Keeps exactly one input visible: rb1 shows the image area and hides the text, and
            // rb2 does the reverse.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.rb1:
                            llImg.setVisibility(View.VISIBLE);
                            etContent.setVisibility(View.GONE);
                            break;
                        case R.id.rb2:
                            llImg.setVisibility(View.GONE);
                            etContent.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Must be set before the user submits or taps the image, because onClick calls it directly.
     */
    OnClickPopupListener oncheckPopupListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // A failed check shows a toast and breaks before dismiss, so the popup stays open.
                // If neither button is checked, it closes without any callback.
                if (rb1.isChecked()) {
                    if (imgUrl.equals("")) {
                        ToastUitl.showLong("图片不能为空");
                        break;
                    } else {
                        // Unlike the dialog form, photo submits here carry no size and this code
                        // applies no length limit to text.
                        oncheckPopupListener.OnClick("photo", imgUrl);
                    }
                }
                if (rb2.isChecked()) {
                    String et_content = etContent.getText().toString();
                    if (et_content.equals("")) {
                        ToastUitl.showLong("内容不能为空");
                        break;
                    } else {
                        oncheckPopupListener.OnClick("text", et_content);
                    }
                }
                dismiss();
                break;
            case R.id.iv_content:
                oncheckPopupListener.takePhoto();
                break;
            case R.id.click_to_dismiss:
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Replaces the shown image and the URL that submit will send; views must already be bound.
     */
    public void setImg(String imgUrl) {
        Glide.with(getContext()).load(imgUrl).into(ivContent);
        this.imgUrl = imgUrl;
    }

    /**
     * type is "photo" or "text", and content is the image URL or the entered text to match.
     */
    public interface OnClickPopupListener {
        void OnClick(String type, String content);

        void takePhoto();
    }

    public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
        this.oncheckPopupListener = oncheckPopupListener;
    }

}
