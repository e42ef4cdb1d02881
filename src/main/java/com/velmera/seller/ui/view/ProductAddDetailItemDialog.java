/*
 * Builds a dialog for adding or editing one product detail entry, which is either a photo or a
 * block of text picked with two radio buttons. create() inflates the layout, binds the views and
 * listeners in findId, and then fills them from an optional existing bean in initData, so the
 * views exist before any data is written to them. Tapping the image asks the host listener to take
 * a photo, and the host must pass the result back through setImg. A valid submit hands the type,
 * the content and the photo size to the listener and then dismisses the dialog.
 */
package com.velmera.seller.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Only passes the context and theme to Dialog; the form itself is built and handled by Builder.
 */
public class ProductAddDetailItemDialog extends Dialog {

    public ProductAddDetailItemDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds every view reference and the chosen image state for the dialog it creates; calling
     * create() again replaces dialog and all view fields.
     */
    public static class Builder implements View.OnClickListener {
        private Context context;
        ProductAddDetailItemDialog dialog;
        RadioButton rb1;
        RadioButton rb2;
        RadioGroup rg;
        EditText etContent;
        ImageView ivContent;
        LinearLayout llImg;
        TextView tv_submit;
        LinearLayout click_to_dismiss;
        ImageView iv_close;
        /**
         * Stays empty until a URL comes from the bean or from setImg; submit treats empty as no
         * photo chosen.
         */
        String imgUrl = "";
        LinearLayout ll_edit;
        /**
         * Entry being edited; when it is null the form starts blank and the submit label keeps its
         * layout text.
         */
        AddProductBody.ProductDetailsDTOListBean bean;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, AddProductBody.ProductDetailsDTOListBean bean) {
            this.context = context;
            this.bean = bean;
        }

        public ProductAddDetailItemDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ProductAddDetailItemDialog(context, R.style.Theme_AppCompat_Dialog);
            View layout = inflater.inflate(R.layout.popup_product_add_detail_item, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // findId must run before initData, because initData writes into the views that findId
            // looks up. The radio listener registered there is also what switches between the
            // image and text areas when initData checks a button.
            findId(layout);
            initData();
            return dialog;
        }

        private void initData() {
            if (bean != null) {
                // Only the types "text" and "photo" preset an input; any other type leaves the
                // radio buttons as the layout has them, but the photo size is still copied and the
                // label still changes.
                if (bean.getType().equals("text")) {
                    etContent.setText(bean.getData());
                    rb2.setChecked(true);
                } else if (bean.getType().equals("photo")) {
                    Glide.with(context).load(bean.getData()).into(ivContent);
                    imgUrl = bean.getData();
                    rb1.setChecked(true);
                }
                // Kept so that a photo submit without a new image still reports the stored size.
                photoHeight=bean.getPhotoHeight();
                photoWidth=bean.getPhotoWidth();
                tv_submit.setText("确认修改");
            }
        }

        private void findId(View layout) {
            if (layout != null) {
                rb1 = layout.findViewById(R.id.rb1);
                rb2 = layout.findViewById(R.id.rb2);
                rg = layout.findViewById(R.id.rg);
                etContent = layout.findViewById(R.id.et_content);
                ivContent = layout.findViewById(R.id.iv_content);
                iv_close = layout.findViewById(R.id.iv_close);
                llImg = layout.findViewById(R.id.ll_img);
                tv_submit = layout.findViewById(R.id.tv_submit);
                click_to_dismiss = layout.findViewById(R.id.click_to_dismiss);
                ll_edit = layout.findViewById(R.id.ll_edit);

                iv_close.setOnClickListener(this);
                tv_submit.setOnClickListener(this);
                click_to_dismiss.setOnClickListener(this);
                // ll_edit gets a listener but has no case in onClick, so tapping it does nothing.
                ll_edit.setOnClickListener(this);
                ivContent.setOnClickListener(this);
                // Shows exactly one input at a time: rb1 shows the image area and hides the text,
                // and rb2 does the reverse. Any other id changes nothing.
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
         * Must be set through setOncheckPopupListener before the user submits or taps the image,
         * since onClick calls it directly.
         */
        OnClickPopupListener oncheckPopupListener;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_submit:
                    // Each failed check breaks out of the switch before dismiss, so the dialog
                    // stays open for correction. If neither button is checked, no callback is made
                    // and the dialog just closes.
                    if (rb1.isChecked()) {
                        if (imgUrl.equals("")) {
                            ToastUitl.showLong("图片不能为空");
                            break;
                        } else {
                            oncheckPopupListener.OnClick("photo", imgUrl,photoHeight,photoWidth);
                        }
                    }
                    if (rb2.isChecked()) {
                        String et_content = etContent.getText().toString();
                        if (et_content.equals("")) {
                            ToastUitl.showLong("内容不能为空");
                            break;
                        } else if (et_content.length() > 700) {
                            ToastUitl.showLong("字符长度不能大于500");
                            break;
                        } else {
                            // Text entries carry no size, so both dimensions go to the listener as
                            // null.
                            oncheckPopupListener.OnClick("text", et_content,null,null);
                        }
                    }
                    dialog.dismiss();
                    break;
                case R.id.iv_content:
                    oncheckPopupListener.takePhoto();
                    break;
                case R.id.click_to_dismiss:
                    dialog.dismiss();
                    break;
                case R.id.iv_close:
                    dialog.dismiss();
                    break;
            }
        }

        /**
         * Both start empty and are set from the bean in initData or by setImg; a photo submit
         * sends them as they stand.
         */
        String photoHeight="";
        String photoWidth="";
        /**
         * Call this only after create(), because ivContent is bound there. The URL and size
         * replace whatever the bean supplied.
         */
        public void setImg(String imgUrl,String photoHeight,String photoWidth) {
            Glide.with(context).load(imgUrl).into(ivContent);
            this.imgUrl = imgUrl;
            this.photoHeight=photoHeight;
            this.photoWidth=photoWidth;
        }

        public interface OnClickPopupListener {
            void OnClick(String type, String content,String photoHeight,String photoWidth);
            void takePhoto();
        }

        public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
            this.oncheckPopupListener = oncheckPopupListener;
        }
    }
}
