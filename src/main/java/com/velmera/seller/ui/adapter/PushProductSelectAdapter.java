/*
 * Lists products a seller can choose to push, each row with an image, name, price and checkbox. A
 * box is ticked when the row's own checked flag is set or when beforeList holds an earlier pick
 * with the same product id. Unticking clears the flag and drops the matching earlier picks.
 * Ticking only sets the flag, so callers read new picks from the items and old ones from
 * beforeList.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.PushProductSelectBean;
import com.velmera.seller.app.model.body.PushProductBody;
import com.velmera.seller.utils.PriceUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义推送商品选择可视内容样式适配器
 */
public class PushProductSelectAdapter extends RecyclerArrayAdapter<PushProductSelectBean.PushProductSelectData> {

    /**
     * Entries chosen earlier, matched to rows by product id. It starts as an empty list so rows
     * can be bound before setBeforeList is called.
     */
    List<PushProductBody.AddPushProductDTOListBean> beforeList = new ArrayList<>();

    public PushProductSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PushProductSelectHolder(parent);
    }

    /**
     * Keeps the caller's list object itself, so entries removed here when a box is unticked also
     * disappear from the caller's list.
     */
    public void setBeforeList(List<PushProductBody.AddPushProductDTOListBean> beforeList) {
        this.beforeList = beforeList;
    }

    class PushProductSelectHolder extends BaseViewHolder<PushProductSelectBean.PushProductSelectData> {

        CheckBox cb = $(R.id.cb);

        ImageView imageView = $(R.id.imageView);

        TextView tv_name = $(R.id.tv_name);

        TextView tv_price = $(R.id.tv_price);

        public PushProductSelectHolder(ViewGroup parent) {
            super(parent, R.layout.item_select_push_product);
        }

        @Override
        public void setData(PushProductSelectBean.PushProductSelectData data) {
            super.setData(data);
            //图片
            Glide.with(getContext())
                    .load(data.getOriginalImg())
                    .placeholder(R.mipmap.icon_logo)
                    .error(R.mipmap.icon_logo)
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            //商品名称
            tv_name.setText(data.getProductName());
            //价格
            tv_price.setText("¥ " + PriceUtil.priceFormat(data.getPrice()));
            //选择回显
            // A rebound holder still has its old listener, which would drop the echoed pick.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(data.isChecked());
            // The box first takes the item's own checked flag because holders are recycled. It is then ticked
            // if any earlier entry has this product's id.
            for (int i = 0; i < beforeList.size(); i++) {
                if (data.getId() == beforeList.get(i).getProductId()) {
                    cb.setChecked(true);
                }
            }
            //选择
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unticking removes every matching earlier pick, so a rebind will not tick the
                    // box again. Example: beforeList holds product 7 and the user unticks row 7,
                    // so the item's flag becomes false, the entry leaves beforeList, and on rebind
                    // neither check ticks the box.
                    getAllData().get(getAdapterPosition()).setChecked(isChecked);
                    if (!isChecked) {
                        for (int i = 0; i < beforeList.size(); i++) {
                            if (beforeList.get(i).getProductId() == getAllData().get(getAdapterPosition()).getId()) {
                                beforeList.remove(i);
                            }
                        }
                    }
                }
            });
        }
    }
}
