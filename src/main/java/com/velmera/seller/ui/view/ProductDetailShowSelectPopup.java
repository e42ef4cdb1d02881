/*
 * Item picker for a product read as a ProductBean. It shows the product name, a cover image and a
 * grid of items, with a currency sign and a stock label on the displayed values. The constructor
 * stores the product, item and image lists before bindEvent fills the header from the first image
 * and first item. The grid adapter takes a converted copy of the item list. A tap records the
 * position and refreshes the header, and submit reports that position to the listener.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ProductBean;
import com.velmera.seller.app.model.body.AddProductBody;
import com.velmera.seller.ui.adapter.ProductSelectGridAdapter;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ProductDetailShowSelectPopup extends BasePopupWindow implements View.OnClickListener {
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
     * Defaults give the one-argument constructor a non-null product and empty lists to read in
     * bindEvent.
     */
    ProductBean body=new ProductBean();
    List<ProductBean.ProductItemVOListBean> itemList=new ArrayList<>();
    List<String> imgList=new ArrayList<>();
    /**
     * -1 until a cell is tapped, then the tapped position, which also indexes itemList.
     */
    int select=-1;

    public ProductDetailShowSelectPopup(Activity context) {
        super(context);
        bindEvent();
        initView();
    }

    public ProductDetailShowSelectPopup(Activity context, ProductBean body, List<ProductBean.ProductItemVOListBean> itemList,List<String> imgList) {
        super(context);
        // These assignments must precede bindEvent, which reads them. They replace the field
        // defaults, which run right after super() returns.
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
                // The logo is shown while the image loads and when loading fails. The image is
                // cross-faded in and center-cropped, and the source image is cached on disk.
                Glide.with(getContext()).load(imgList.get(0)).placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivShow);
            }
            // The header shows the first item's values with "¥ " and a stock label, but nothing
            // counts as picked until a tap.
            if(itemList.size()!=0)
            {
                ProductBean.ProductItemVOListBean bean=itemList.get(0);
                tvPrice.setText("¥ "+PriceUtil.priceFormat(bean.getProductItemPrice()));
                tvStock.setText("库存："+bean.getProductItemStockAmount());
            }

            // The adapter expects AddProductBody item beans, so the ProductBean items are
            // serialized to a JSON array with fastjson and parsed back as that type. Properties
            // carry over by matching names and the order is kept, so grid position n still matches
            // itemList.get(n). The adapter holds this copy, not itemList.
            adapter=new ProductSelectGridAdapter(getContext(), JSON.parseArray(JSONArray.toJSONString(itemList),AddProductBody.ProductItemDTOListBean.class));
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setCheckItem(position);
                    select=position;
                    // Header values are read from the original ProductBean item, not from the
                    // adapter's converted copy.
                    ProductBean.ProductItemVOListBean bean=itemList.get(position);
                    tvSelect.setText("已选“"+bean.getProductItemName()+"”");
                    tvStock.setText("库存："+bean.getProductItemStockAmount());
                    tvPrice.setText("¥ "+PriceUtil.priceFormat(bean.getProductItemPrice()));
                    // The item's photo takes priority; an empty string falls back to the first
                    // gallery image. With neither, the current picture stays.
                    if (!bean.getProductItemPhoto().equals(""))
                    {
                        Glide.with(getContext()).load(bean.getProductItemPhoto()).placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivShow);
                    }
                    else if(imgList.size()!=0){
                        Glide.with(getContext()).load(imgList.get(0)).placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivShow);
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
                // Only a picked position reaches the listener, which must already be set, and the
                // popup closes after the callback returns.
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
     * select is a position in the item list given to the constructor.
     */
    public interface OnClickPopupListener {
        public void OnClick(int select);
    }

}
