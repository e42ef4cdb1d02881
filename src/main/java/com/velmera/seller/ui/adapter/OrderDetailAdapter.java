/*
 * Shows the product lines of one order. Each row holds the image, name, spec, count and price, and
 * when the static flag OrderDetailAT.moneyEdit is 1 it swaps the price text for an editable box
 * plus deposit toggles. Edits are written back into the beans in getAllData(), which are indexed
 * by adapter position minus one. The host is then told through OnClickDoListener to recompute the
 * order total or deposit. Each holder keeps one TextWatcher that limits input to two decimals and
 * caps it at the item's original price. The listener must be set before the user edits a price or
 * taps a deposit toggle, because the holders call it directly.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.OrderDetailBean;
import com.velmera.seller.ui.activity.OrderDetailAT;
import com.velmera.seller.ui.activity.ProductDetailShowAT;
import com.velmera.seller.utils.DoubleUtil;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OrderDetailAdapter extends RecyclerArrayAdapter<OrderDetailBean.OrderDetailsProductVOListBean> {

    public OrderDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A single holder type serves every view type.
        return new OrderDetailHolder(parent);
    }


    public class OrderDetailHolder extends BaseViewHolder<OrderDetailBean.OrderDetailsProductVOListBean> {

        /**
         * These field initialisers run after the super constructor has inflated item_order_detail,
         * so $(...) can find each view in it.
         */
        private ImageView shopImg = $(R.id.shopImg);
        private TextView good_name = $(R.id.good_name);
        private TextView good_money = $(R.id.good_money);
        private TextView sort = $(R.id.sort);
        private TextView count = $(R.id.count);
        private LinearLayout ll_edit_price = $(R.id.ll_edit_price);
        private EditText et_edit_price = $(R.id.et_edit_price);

        private TextView tv_deposited = $(R.id.tv_deposited);
        private LinearLayout handsel = $(R.id.handsel);
        private TextView tv_handsel = $(R.id.tv_handsel);
        private TextView handsel_money = $(R.id.handsel_money);
        /**
         * Kept so the watcher from a previous bind can be detached. Otherwise a recycled EditText
         * would collect watchers that all write prices back on each keystroke.
         */
        private TextWatcher priceWatcher;

        public OrderDetailHolder(ViewGroup parent) {
            super(parent, R.layout.item_order_detail);
        }

        @Override
        public void setData(final OrderDetailBean.OrderDetailsProductVOListBean data) {
            super.setData(data);

            // Tapping the image or the name opens the product detail screen for this productId.
            shopImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), ProductDetailShowAT.class)
                            .putExtra("productId", data.getProductId()));
                }
            });

            good_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), ProductDetailShowAT.class)
                            .putExtra("productId", data.getProductId()));
                }
            });

            count.setText("x " + data.getProductItemCount());

            // A non-null modifyAmount replaces the item's own price in the display.
            if (data.getModifyAmount() == null) {
                good_money.setText("¥ " + PriceUtil.priceFormat(data.getProductItemPrice()));
            } else {
                good_money.setText("¥ " + PriceUtil.priceFormat(data.getModifyAmount()));
            }


            // The flag is static on OrderDetailAT, so every row switches between edit and view
            // mode together.
            if (OrderDetailAT.moneyEdit == 1) {
                ll_edit_price.setVisibility(View.VISIBLE);
                good_money.setVisibility(View.GONE);

                // A price the user has already typed wins over modifyAmount, which wins over the
                // item price. This way notifyDataSetChanged rebinds keep the typed value.
                if(data.isEditProductItemPrice()){
                    et_edit_price.setText(PriceUtil.priceFormat(data.getEditProductItemPrice()));
                }else {
                    if (data.getModifyAmount() == null) {
                        et_edit_price.setText(PriceUtil.priceFormat(data.getProductItemPrice()));
                    } else {
                        et_edit_price.setText(PriceUtil.priceFormat(data.getModifyAmount()));
                    }
                }

                et_edit_price.setSelection(et_edit_price.getText().length());

                // Deposit toggles appear only when the rate is non-zero and the order type is not
                // "03". OrderType must be non-null here.
                if (data.getDepositRate()!=0 && !OrderDetailAT.OrderType.equals("03")) {

                    // Shows "add deposit" (tv_handsel) while unchecked and "remove deposit"
                    // (tv_deposited) once checked.
                    if (!data.ischeckedDeposit()) {
                        tv_handsel.setVisibility(View.VISIBLE);
                        tv_deposited.setVisibility(View.GONE);
                    } else {
                        tv_deposited.setVisibility(View.VISIBLE);
                        tv_handsel.setVisibility(View.GONE);
                    }

                } else {
                    tv_handsel.setVisibility(View.GONE);
                    tv_deposited.setVisibility(View.GONE);
                }


            } else {
                ll_edit_price.setVisibility(View.GONE);
                good_money.setVisibility(View.VISIBLE);
                tv_handsel.setVisibility(View.GONE);
                tv_deposited.setVisibility(View.GONE);

            }

            sort.setText(data.getProductItemName());
            good_name.setText(data.getProductName());
            if (data.getProductItemPhoto() != null) {
                Glide.with(getContext()).load(data.getProductItemPhoto())
                        .placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo)
                        .crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(shopImg);
            } else {
                Glide.with(getContext()).load(data.getOriginalImg())
                        .placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo)
                        .crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(shopImg);

            }


            // INVISIBLE rather than GONE keeps the row's layout space. Unless one of the branches
            // below sets it visible, the deposit line stays hidden.
            handsel.setVisibility(View.INVISIBLE);
            // A deposit amount from the server takes priority. It is hidden when it formats to
            // "0.00"; otherwise it shows the displayed unit price × count × rate / 100.
            if (data.getDepositAmount() != null) {
                if(PriceUtil.priceFormat(data.getDepositAmount()).equals("0.00")){
                    handsel.setVisibility(View.INVISIBLE);
                }else {
                    handsel.setVisibility(View.VISIBLE);
                    handsel_money.setText("¥ " + PriceUtil.priceFormat((data.getModifyAmount() == null ? data.getProductItemPrice() : data.getModifyAmount()) * data.getProductItemCount() * (data.getDepositRate() / 100)));
                }
            } else if(data.getEditDepositAmount() != null && data.ischeckedDeposit()){
                handsel.setVisibility(View.VISIBLE);
                handsel_money.setText("¥ " + PriceUtil.priceFormat(data.getEditDepositAmount()));
            }else if(data.getEditDepositAmount() == null && data.ischeckedDeposit()){
                handsel.setVisibility(View.VISIBLE);
                handsel_money.setText("¥ 0");
            }


            tv_handsel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Adapter positions are one ahead of getAllData() indexes, and every data
                    // access in this holder subtracts 1. An empty or lone-dot price box counts as
                    // 0. For example, a price of 80 at rate 30 gives 80 × 30 / 100 = 24.
                    String price = et_edit_price.getText().toString();
                    getAllData().get(getAdapterPosition() - 1).setIscheckedDeposit(true);
                    getAllData().get(getAdapterPosition() - 1).setEditDepositAmount(DoubleUtil.div(DoubleUtil.mul(Double.parseDouble(price.isEmpty() || price.equals(".") ? "0" : price), data.getDepositRate()), 100, 2));
                    // The host is told first so its order deposit total updates. The full rebind
                    // then flips the toggles and deposit line in every row.
                    onClickDoListener.updataOrderDeposit();
                    notifyDataSetChanged();
                }
            });

            tv_deposited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking clears the edited deposit, so the next bind falls through to the
                    // hidden deposit line.
                    getAllData().get(getAdapterPosition() - 1).setIscheckedDeposit(false);
                    getAllData().get(getAdapterPosition() - 1).setEditDepositAmount(null);
                    onClickDoListener.updataOrderDeposit();
                    notifyDataSetChanged();
                }
            });

            // Must run before the new watcher is added, so at most one watcher is attached per
            // EditText.
            if (priceWatcher != null) {
                et_edit_price.removeTextChangedListener(priceWatcher);
            }
            priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {


                    // Empty input is priced as "0".
                    String temp = s.toString();
                    if (temp.equals("")) {

                        doAutoPrice("0",getAdapterPosition() - 1);

                    } else {
                        // 判断小数点后只能输入两位
                        if (temp.contains(".")) {
                            int posDot = temp.indexOf(".");
                            // A dot at index 0, such as ".5", is parsed as is (0.5), and a lone
                            // "." counts as 0. Neither case goes through the two-decimal trim.
                            if (posDot <= 0) {
                                doAutoPrice(temp.equals(".") ? "0" : temp,getAdapterPosition() - 1);
                                return;
                            }
                            // For "12.345", posDot is 2 and three digits follow, so index 5 is
                            // deleted, leaving "12.34". The delete fires this watcher again with
                            // the shorter text, so returning here avoids pricing the same edit
                            // twice.
                            if (temp.length() - posDot - 1 > 2) {
                                s.delete(posDot + 3, posDot + 4);
                                return;
                            }
                        }

                        doAutoPrice(temp,getAdapterPosition() - 1);
                    }

                }
            };
            et_edit_price.addTextChangedListener(priceWatcher);


        }


        /**
         * Caps the typed price at the item's own price, not at modifyAmount. For example, typing
         * 60 on a 50 item resets the box to the formatted 50 and shows a toast. That setText fires
         * the watcher again with the capped text. The price and the edited flag are then stored on
         * the bean. The deposit is recomputed as price × rate / 100 through DoubleUtil with scale
         * 2, so a price of 40 at rate 25 gives 10. Finally the host is told to refresh the order
         * total.
         */
        void doAutoPrice(String temp,int position) {
            double price=getAllData().get(position).getProductItemPrice();
            if (Double.parseDouble(temp) > price) {
                temp = PriceUtil.priceFormat(price);
                et_edit_price.setText(temp);
                et_edit_price.setSelection(et_edit_price.getText().length());
                ToastUitl.show("输入金额不能超过商品原价", 1000);
            }
            getAllData().get(position).setEditProductItemPrice(true);
            getAllData().get(position).setEditProductItemPrice(Double.parseDouble(temp));

            // The watcher always passes getAdapterPosition() - 1 as position, so this reads and
            // writes the same bean as above.
            if (getAllData().get(getAdapterPosition()-1).isEditProductItemPrice()) {

                getAllData().get(getAdapterPosition()-1).setEditDepositAmount(DoubleUtil.div(DoubleUtil.mul(Double.parseDouble(temp), getAllData().get(position).getDepositRate()), 100, 2));

                handsel_money.setText("¥ "+PriceUtil.priceFormat(getAllData().get(position).getEditDepositAmount()));

            }

            // The host recomputes the order total from the updated beans.
            onClickDoListener.updataOrderMoney();

        }
    }


    /**
     * Null until setOnClickDoListener is called. The holders call it without a null check.
     */
    OnClickDoListener onClickDoListener;

    public void setOnClickDoListener(OnClickDoListener onClickDoListener) {
        this.onClickDoListener = onClickDoListener;
    }

    /**
     * updataOrderMoney follows each price edit, and updataOrderDeposit follows each deposit
     * toggle.
     */
    public interface OnClickDoListener {
        void updataOrderMoney();

        void updataOrderDeposit();

    }
}
