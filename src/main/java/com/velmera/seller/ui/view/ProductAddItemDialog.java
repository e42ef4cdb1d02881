/*
 * Builds a dialog for adding or editing one product item, with fields for name, original price,
 * sale price, weight and stock, plus an image. create() inflates the layout, binds the views and
 * listeners in findId, and then preloads values from an optional existing bean in initData. Both
 * price fields share one watcher that trims input to two decimals. Submit checks that the image
 * and every field are filled in, parses the numbers, passes them with the image URL to the host
 * listener and dismisses. Tapping the image instead asks the host for a photo, which comes back
 * through setImg.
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

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.body.AddProductBody;
import com.velmera.seller.utils.ToastUitl;

import java.text.DecimalFormat;

public class ProductAddItemDialog extends Dialog {

    public ProductAddItemDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the view references, the chosen image URL and the listener for the single dialog it
     * creates.
     */
    public static class Builder implements View.OnClickListener {
        private Context context;
        AddProductBody.ProductItemDTOListBean bean;
        ProductAddItemDialog dialog;
        EditText etProductItemCategory;
        EditText etProductItemOriginalPrice;
        EditText etProductItemPrice;
        EditText etProductItemWeight;
        EditText etProductItemStockAmount;
        ImageView ivProductItemImage;
        TextView tv_submit;
        LinearLayout click_to_dismiss;
        ImageView iv_close;
        /**
         * Empty means no image has been chosen, and submit refuses that case first.
         */
        String imgUrl = "";
        LinearLayout ll_edit;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, AddProductBody.ProductItemDTOListBean bean) {
            this.context = context;
            this.bean = bean;
        }

        public ProductAddItemDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ProductAddItemDialog(context, R.style.Theme_AppCompat_Dialog);
            View layout = inflater.inflate(R.layout.popup_product_add_item, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // findId runs first so initData has views to fill. Because the price watcher is
            // already attached, the preset prices also pass through it.
            findId(layout);
            initData();
            return dialog;
        }

        private void initData() {
            if (bean != null) {
                // The pattern always gives two decimals and allows an empty integer part: 12.5
                // shows as "12.50" and 0.5 as ".50". The watcher leaves ".50" alone because its
                // dot is at index 0, and Double.parseDouble still accepts it on submit.
                DecimalFormat df = new DecimalFormat("#.00");
                etProductItemCategory.setText(bean.getProductItemName());
                etProductItemOriginalPrice.setText("" + df.format(bean.getProductItemOriginalPrice()));
                etProductItemPrice.setText("" + df.format(bean.getProductItemPrice()));
                etProductItemStockAmount.setText("" + bean.getProductItemStockAmount());
                etProductItemWeight.setText("" + bean.getProductItemWeight());
                // The bean's photo counts as the chosen image, so an edit passes the image check
                // without a new photo.
                Glide.with(context).load(bean.getProductItemPhoto()).into(ivProductItemImage);
                imgUrl = bean.getProductItemPhoto();
                tv_submit.setText("确认修改");
            }
        }

        private void findId(View layout) {
            if (layout != null) {
                etProductItemCategory = layout.findViewById(R.id.et_productItemCategory);
                etProductItemOriginalPrice = layout.findViewById(R.id.et_productItemOriginalPrice);
                etProductItemPrice = layout.findViewById(R.id.et_productItemPrice);
                etProductItemWeight = layout.findViewById(R.id.et_productItemWeight);
                etProductItemStockAmount = layout.findViewById(R.id.et_productItemStockAmount);
                ivProductItemImage = layout.findViewById(R.id.iv_productItemImage);
                iv_close = layout.findViewById(R.id.iv_close);
                tv_submit = layout.findViewById(R.id.tv_submit);
                click_to_dismiss = layout.findViewById(R.id.click_to_dismiss);
                ll_edit = layout.findViewById(R.id.ll_edit);

                tv_submit.setOnClickListener(this);
                click_to_dismiss.setOnClickListener(this);
                ivProductItemImage.setOnClickListener(this);
                // mTextWatcher is a field initialised when the Builder is constructed, so it is
                // non-null here even though it is declared further down. One instance can serve
                // both fields because it keeps no state and only edits the Editable it is given.
                etProductItemOriginalPrice.addTextChangedListener(mTextWatcher);
                etProductItemPrice.addTextChangedListener(mTextWatcher);
                // ll_edit has no case in onClick, so its clicks do nothing.
                ll_edit.setOnClickListener(this);
                iv_close.setOnClickListener(this);
            }
        }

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
                // A leading dot or no dot skips trimming. For "9.999", posDot is 1 and three
                // digits follow, so delete(4, 5) drops the last 9 and leaves "9.99". That delete
                // edits the text again and re-runs this watcher, which then finds nothing to trim.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        };

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_submit:
                    String et_productItemCategory = etProductItemCategory.getText().toString();
                    String et_productItemOriginalPrice = etProductItemOriginalPrice.getText().toString();
                    String et_productItemPrice = etProductItemPrice.getText().toString();
                    String et_productItemWeight = etProductItemWeight.getText().toString();
                    String et_productItemStockAmount = etProductItemStockAmount.getText().toString();
                    // Checks run in a fixed order, image first, then name, original price, sale
                    // price, weight and stock. Each stops at the first failure with a toast and
                    // leaves the dialog open.
                    if (imgUrl.equals("")) {
                        ToastUitl.showLong("规格图片不能为空！");
                        break;
                    } else if (et_productItemCategory.equals("")) {
                        ToastUitl.showLong("分类/规划不能为空！");
                        break;
                    } else if (et_productItemOriginalPrice.equals("")) {
                        ToastUitl.showLong("原价不能为空！");
                        break;
                    } else if (et_productItemPrice.equals("")) {
                        ToastUitl.showLong("出售价不能为空！");
                        break;
                    } else if (et_productItemWeight.equals("")) {
                        ToastUitl.showLong("重量不能为空！");
                        break;
                    } else if (et_productItemStockAmount.equals("")) {
                        ToastUitl.showLong("库存不能为空！");
                        break;
                    } else {
                        // These are assigned only inside the try block; the catch breaks out of
                        // the switch, so the callback below runs only when all four values parsed.
                        double productItemOriginalPrice;
                        double productItemPrice;
                        double productItemWeight;
                        int productItemStockAmount;
                        try {
                            if (et_productItemOriginalPrice.equals("")) {
                                productItemOriginalPrice = Double.parseDouble("0.00");
                            }else{
                                productItemOriginalPrice = Double.parseDouble(et_productItemOriginalPrice);
                            }


                            // Text that is not a number, such as a lone ".", or a stock beyond int
                            // range makes these parses throw NumberFormatException, which the
                            // catch below turns into a message.
                            productItemPrice = Double.parseDouble(et_productItemPrice);
                            productItemWeight = Double.parseDouble(et_productItemWeight);
                            productItemStockAmount = Integer.parseInt(et_productItemStockAmount);
                        } catch (NumberFormatException e) {
                            ToastUitl.showLong("请输入正确的数字！");
                            break;
                        }
                        // The parsed numbers go to the listener as they are; this code applies no
                        // range check to prices, weight or stock.
                        oncheckPopupListener.OnClick(et_productItemCategory, productItemOriginalPrice, productItemPrice, productItemWeight, productItemStockAmount, imgUrl);
                        dialog.dismiss();
                    }
                    break;
                // The host is expected to answer by calling setImg with the new image URL.
                case R.id.iv_productItemImage:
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
         * Call this only after create(), since ivProductItemImage is bound there; the new URL
         * replaces any photo from the bean.
         */
        public void setImg(String imgUrl) {
            Glide.with(context).load(imgUrl).into(ivProductItemImage);
            this.imgUrl = imgUrl;
        }

        /**
         * Must be set before the user submits or taps the image, since onClick calls it directly.
         */
        OnClickPopupListener oncheckPopupListener;

        /**
         * Receives the item name, original price, sale price, weight, stock and image URL in that
         * order, already parsed from the form.
         */
        public interface OnClickPopupListener {
            void OnClick(String productItemCategory,
                         double productItemOriginalPrice,
                         double productItemPrice,
                         double productItemWeight,
                         int productItemStockAmount,
                         String imgUrl);

            void takePhoto();
        }

        public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
            this.oncheckPopupListener = oncheckPopupListener;
        }

    }
}
