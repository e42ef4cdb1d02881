/*
 * Popup that shows a product's name, a cover image and a grid of its items, and lets the user pick
 * one item. The four-argument constructor stores the product, item and image lists, then bindEvent
 * fills the header from the first image and the first item and attaches a grid adapter over that
 * same item list. Tapping a cell records its position and refreshes the name, stock, price and
 * picture. Submit passes that position to the listener, or shows a toast while nothing is picked.
 */
package com.velmera.seller.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.body.AddProductBody;
import com.velmera.seller.ui.adapter.ProductSelectGridAdapter;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ProductDetailSelectPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    TextView tv_submit;
    LinearLayout llTop;
    ImageView ivShow;
    TextView tvSelect;
    TextView tvProductName;
    TextView tvPrice;
    TextView tvStock;
    ImageView iv_close;
    AddHeightGridView gv;
    ProductSelectGridAdapter adapter;

    OnClickPopupListener oncheckPopupListener;
    Activity activity;
    /**
     * These defaults give the one-argument constructor a non-null body and empty lists for
     * bindEvent to read.
     */
    AddProductBody body =new AddProductBody();
    List<AddProductBody.ProductItemDTOListBean> itemList=new ArrayList<>();
    List<String> imgList=new ArrayList<>();
    /**
     * -1 means nothing is picked. Otherwise it is a position in the grid, which also indexes
     * itemList because the adapter shares that list.
     */
    int select=-1;

    public ProductDetailSelectPopup(Activity context) {
        super(context);
        bindEvent();
        initView();
    }

    public ProductDetailSelectPopup(Activity context, AddProductBody body, List<AddProductBody.ProductItemDTOListBean> itemList,List<String> imgList) {
        super(context);
        // The assignments must come before bindEvent, which reads body, itemList and imgList. The
        // field initializers have already run at this point, so these values replace the defaults.
        this.body=body;
        this.itemList=itemList;
        this.imgList=imgList;
        bindEvent();

    }

    private void initView() {
        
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
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_product_detail_select, null);
        return popupView;
    }


    @Override
    public View initAnimaView() {
        return null;
    }

    private void bindEvent() {
        if (popupView != null) {
            llTop = popupView.findViewById(R.id.ll_top);
            ivShow = popupView.findViewById(R.id.iv_show);
            iv_close = popupView.findViewById(R.id.iv_close);
            tvProductName = popupView.findViewById(R.id.tv_product_name);
            tvPrice = popupView.findViewById(R.id.tv_price);
            tvStock = popupView.findViewById(R.id.tv_stock);
            tvSelect = popupView.findViewById(R.id.tv_select);
            gv = popupView.findViewById(R.id.gv);
            tv_submit = popupView.findViewById(R.id.tv_submit);

            iv_close.setOnClickListener( this);
            llTop.setOnClickListener( this);
            tv_submit.setOnClickListener( this);
            tvProductName.setText(body.getProductName());
            tvSelect.setText("");
            if(imgList.size()!=0)
            {

                Glide.with(getContext()).load(imgList.get(0)).into(ivShow);
            }
            // The header starts with the first item's price and stock, but select stays -1, so
            // submit still requires a tap.
            if(itemList.size()!=0)
            {
                AddProductBody.ProductItemDTOListBean bean=itemList.get(0);
                tvPrice.setText(PriceUtil.priceFormat(bean.getProductItemPrice().doubleValue()));
                tvStock.setText(""+bean.getProductItemStockAmount());
            }

            // The adapter gets the same list object, so grid position n is itemList.get(n).
            adapter=new ProductSelectGridAdapter(getContext(),itemList);
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setCheckItem(position);
                    select=position;
                    AddProductBody.ProductItemDTOListBean bean=itemList.get(position);
                    tvSelect.setText("“"+bean.getProductItemName()+"”");
                    tvStock.setText(""+bean.getProductItemStockAmount());
                    tvPrice.setText(PriceUtil.priceFormat(bean.getProductItemPrice().doubleValue()));
                    // The item's own photo takes priority; an empty string falls back to the first
                    // gallery image. If both are missing, ivShow keeps whatever image it last
                    // showed.
                    if (!bean.getProductItemPhoto().equals(""))
                    {
                        Glide.with(getContext()).load(bean.getProductItemPhoto()).into(ivShow);
                    }
                    else if(imgList.size()!=0){
                        Glide.with(getContext()).load(imgList.get(0)).into(ivShow);
                    }

                }
            });
        }
    }






    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_top:
                dismiss();
                break;
            case R.id.tv_submit:
                // The listener is called only once something is picked, and it must be set by
                // then. It runs before dismiss.
                if(select!=-1) {
                    oncheckPopupListener.OnClick(select);
                    dismiss();
                }
                else ToastUitl.showLong("请选择分类/规格");
                break;
            default:
                break;
        }
    }

    public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
        this.oncheckPopupListener = oncheckPopupListener;
    }

    /**
     * select is the position of the chosen item in the list passed to the constructor.
     */
    public interface OnClickPopupListener {
        public void OnClick(int select);
    }

}
