/*
 * Shows one entry of a product's detail list, either a text block or a photo, and offers edit and
 * delete buttons. Clicks don't change the list here; they post ProductAddDetailItemEditEvent or
 * ProductAddDetailItemDeleteEvent on the default EventBus for a subscriber to act on.
 */
package com.velmera.seller.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.body.AddProductBody;
import com.velmera.seller.app.model.event.ProductAddDetailItemDeleteEvent;
import com.velmera.seller.app.model.event.ProductAddDetailItemEditEvent;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ProductAddHolder extends BaseViewHolder<AddProductBody.ProductDetailsDTOListBean> {
    ImageView iv_content;
    TextView tv_content,tv_edit,tv_delete;

    public ProductAddHolder(ViewGroup parent) {
        super(parent, R.layout.item_product_add_detail);
        iv_content = $(R.id.iv_content);
        tv_content = $(R.id.tv_content);
        tv_edit = $(R.id.tv_edit);
        tv_delete = $(R.id.tv_delete);
    }

    @Override
    public void setData(AddProductBody.ProductDetailsDTOListBean data) {
        super.setData(data);
        // Only "text" and "photo" are handled; any other type leaves both views as the previous
        // binding left them.
        if (data.getType().equals("text")){
            tv_content.setText(data.getData());
            tv_content.setVisibility(View.VISIBLE);
            iv_content.setVisibility(View.GONE);
        }else if(data.getType().equals("photo")){
            tv_content.setVisibility(View.GONE);
            iv_content.setVisibility(View.VISIBLE);
            // Without a stored width Glide sizes the image itself; with one, width and height are
            // both parsed and passed to override, so both must be numeric strings or parseInt
            // throws.
            if (data.getPhotoWidth() == null){
                Glide.with(getContext())
                        .load(data.getData())
                        .into(iv_content);
            }else {

                Glide.with(getContext())
                        .load(data.getData())
                        .override(Integer.parseInt(data.getPhotoWidth()),Integer.parseInt(data.getPhotoHeight()))
                        .into(iv_content);
            }
        }
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit event carries the holder position minus one, so the subscriber receives
                // an index one lower than the adapter position.
                EventBus.getDefault().post(new ProductAddDetailItemEditEvent(getPosition()-1));
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete passes the bean bound here, captured by the listener, so the entry is
                // identified by object rather than by index.
                EventBus.getDefault().post(new ProductAddDetailItemDeleteEvent(data));
            }
        });
    }
}
