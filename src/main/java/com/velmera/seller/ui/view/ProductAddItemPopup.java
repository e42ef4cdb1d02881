/*
 * Popup form for entering or editing one product item: its name, original price, sale price,
 * stock, weight and an image. The one-argument constructor opens it empty, while the two-argument
 * one fills every field from an existing item bean and relabels the submit button. Tapping the
 * image asks the listener to take a photo, and the caller passes the resulting URL back through
 * setImg, which shows it and stores it for submission. On submit the five fields are checked and
 * parsed, then handed with the stored image URL to the listener before the popup closes.
 */
package com.velmera.seller.ui.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.body.AddProductBody;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.utils.ToastUitl;

import java.text.DecimalFormat;

import razerdp.basepopup.BasePopupWindow;

public class ProductAddItemPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    EditText etProductItemCategory;
    EditText etProductItemOriginalPrice;
    EditText etProductItemPrice;
    EditText etProductItemStockAmount;
    EditText etProductItemWeight;
    ImageView ivProductItemImage;
    ImageView iv_close;
    TextView tv_submit;
    LinearLayout click_to_dismiss;
    LinearLayout ll_edit;
    OnClickPopupListener oncheckPopupListener;
    /**
     * Image URL sent on submit; it stays "" unless the edit constructor or setImg sets it. This
     * initializer runs only after super() returns, so it would overwrite anything assigned during
     * the superclass constructor.
     */
    String imgUrl="";
    Activity activity;
    String token;

    public ProductAddItemPopup(Activity context) {
        super(context);
        bindEvent();
        activity=context;
        // Read from shared preferences under the key "token", with the literal "token" as the
        // fallback value.
        token= (String) SharedPreferencesUtils.getParam(context,"token","token");
    }

    public ProductAddItemPopup(Activity context, AddProductBody.ProductItemDTOListBean bean) {
        super(context);
        // bindEvent must run before the field writes below, because it is what fills the EditText
        // and ImageView fields, which are null until then.
        bindEvent();
        activity=context;
        // "#.00" always prints exactly two decimals and drops a zero integer part: 5 gives "5.00",
        // 12.5 gives "12.50", 0.5 gives ".50".
        DecimalFormat df=new DecimalFormat("#.00");
        token= (String) SharedPreferencesUtils.getParam(context,"token","token");
        etProductItemCategory.setText(bean.getProductItemName());
        etProductItemOriginalPrice.setText(""+df.format(bean.getProductItemOriginalPrice()));
        etProductItemPrice.setText(""+df.format(bean.getProductItemPrice()));
        etProductItemStockAmount.setText(""+bean.getProductItemStockAmount());
        etProductItemWeight.setText(""+bean.getProductItemWeight());
        Glide.with(getContext()).load(bean.getProductItemPhoto()).into(ivProductItemImage);
        imgUrl=bean.getProductItemPhoto();
        tv_submit.setText("确认修改");

    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView()
    {
        // Keeps the inflated view so bindEvent can look up its children; bindEvent does nothing
        // until this has assigned popupView.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_product_add_item, null);
        return popupView;
    }


    @Override
    public View initAnimaView() {
        return null;
    }

    /**
     * Looks up the child views and wires the listeners. If popupView is still null, every view
     * field stays null, and later code that touches them depends on this having run with a view.
     */
    private void bindEvent() {
        if (popupView != null) {
            etProductItemCategory = popupView.findViewById(R.id.et_productItemCategory);
            etProductItemOriginalPrice = popupView.findViewById(R.id.et_productItemOriginalPrice);
            etProductItemPrice = popupView.findViewById(R.id.et_productItemPrice);
            etProductItemWeight = popupView.findViewById(R.id.et_productItemWeight);
            etProductItemStockAmount = popupView.findViewById(R.id.et_productItemStockAmount);
            ivProductItemImage = popupView.findViewById(R.id.iv_productItemImage);
            iv_close = popupView.findViewById(R.id.iv_close);
            tv_submit = popupView.findViewById(R.id.tv_submit);
            click_to_dismiss = popupView.findViewById(R.id.click_to_dismiss);
            ll_edit = popupView.findViewById(R.id.ll_edit);

            tv_submit.setOnClickListener(this);
            click_to_dismiss.setOnClickListener(this);
            ivProductItemImage.setOnClickListener(this);
            // Only the two price fields get the two-decimal limiter; weight and stock take any
            // text.
            etProductItemOriginalPrice.addTextChangedListener(mTextWatcher);
            etProductItemPrice.addTextChangedListener(mTextWatcher);
            ll_edit.setOnClickListener(this);
            iv_close.setOnClickListener(this);

        }
    }



    TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Trims the fraction to two digits by removing only the third digit after the dot on each
        // call. Example: typing "12.345" gives posDot 2 and length 6, so 6-2-1 = 3 > 2, and
        // delete(5,6) removes the "5", leaving "12.34".
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            //小数点后最多保留两位，多输入的一位删掉。
            int posDot = temp.indexOf(".");
            // posDot > 0 skips both text with no dot (-1) and text that starts with a dot, so
            // ".123" is left unchanged.
            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_productItemImage:
                // Only requests the photo; the picture appears later, when the caller calls
                // setImg. The listener must already be set.
                oncheckPopupListener.takePhoto();
                break;
            case R.id.click_to_dismiss:
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                String et_productItemCategory=etProductItemCategory.getText().toString();
                String et_productItemOriginalPrice=etProductItemOriginalPrice.getText().toString();
                String et_productItemPrice=etProductItemPrice.getText().toString();
                String et_productItemWeight=etProductItemWeight.getText().toString();
                String et_productItemStockAmount=etProductItemStockAmount.getText().toString();
                // The checks run in field order. The first empty field shows its toast and
                // returns, leaving the popup open with the input intact.
                if(et_productItemCategory.equals(""))
                {
                    ToastUitl.showLong("分类/规划不能为空");
                    return;
                }
                if(et_productItemOriginalPrice.equals(""))
                {
                    ToastUitl.showLong("原价不能为空");
                    return;
                }
                if(et_productItemPrice.equals(""))
                {
                    ToastUitl.showLong("出售价不能为空");
                    return;
                }
                if(et_productItemWeight.equals(""))
                {
                    ToastUitl.showLong("重量不能为空");
                    return;
                }
                if(et_productItemStockAmount.equals(""))
                {
                    ToastUitl.showLong("库存不能为空");
                    return;
                }
                double productItemOriginalPrice;
                double productItemPrice;
                double productItemWeight;
                int productItemStockAmount;
                // Any unparsable value aborts the whole submit, with a toast and the popup still
                // open. Stock goes through Integer.parseInt, so "10" passes but "10.5" or "10.0"
                // is rejected, while weight "10.5" parses as a double.
                try {
                if(et_productItemOriginalPrice.equals(""))
                {
                    productItemOriginalPrice=Double.parseDouble("0.00");
                }
                else {
                    productItemOriginalPrice = Double.parseDouble(et_productItemOriginalPrice);

                }
               productItemPrice = Double.parseDouble(et_productItemPrice);
                productItemWeight =Double.parseDouble(et_productItemWeight);
                productItemStockAmount = Integer.parseInt(et_productItemStockAmount);
                } catch (NumberFormatException e) {
                    ToastUitl.showLong("请输入正确的数字");
                    return;
                }
                // The listener receives the raw name text, the parsed numbers and imgUrl; dismiss
                // runs only after the callback returns.
                oncheckPopupListener.OnClick(et_productItemCategory,productItemOriginalPrice,productItemPrice,productItemWeight,productItemStockAmount,imgUrl);
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the image and stores its URL, so the next submit sends it. The edit constructor's URL
     * is replaced by this one.
     */
    public void setImg(String imgUrl)
    {
        Glide.with(getContext()).load(imgUrl).into(ivProductItemImage);
        this.imgUrl=imgUrl;
    }

    public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
        this.oncheckPopupListener = oncheckPopupListener;
    }

    /**
     * Callback contract: OnClick receives the validated values on submit, and takePhoto is called
     * when the image is tapped.
     */
    public interface OnClickPopupListener {
        public void OnClick(String ProductItemCategory,double ProductItemOriginalPrice,double ProductItemPrice,double ProductItemWeight,int ProductItemStockAmount,String img);
        public void takePhoto();

    }

}
