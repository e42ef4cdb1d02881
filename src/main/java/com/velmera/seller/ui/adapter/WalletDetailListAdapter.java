/*
 * Fills the rows of a wallet transaction list in an easy-recyclerview array adapter, where every
 * view type uses the same holder. Each holder finds its icon and three text views once, then
 * setData picks the icon, the sign of the amount and the label from the record's type code and
 * always writes the formatted creation time.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.WalletDetailListBean;
import com.velmera.seller.utils.DateUtil;
import com.velmera.seller.utils.PriceUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class WalletDetailListAdapter extends RecyclerArrayAdapter<WalletDetailListBean> {
    public WalletDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates item_wallet_detail_list.
        return new WalletDetailListHolder(parent);
    }

    public class WalletDetailListHolder extends BaseViewHolder<WalletDetailListBean>{
        ImageView iv_type;
        TextView tv_type_and_name,tv_money,tv_time;
        String month;
        public WalletDetailListHolder(ViewGroup parent) {
            super(parent, R.layout.item_wallet_detail_list);

            // $ looks the view up inside this holder's inflated row, once per holder rather than
            // once per bind.
            iv_type = (ImageView)$(R.id.iv_type);
            tv_type_and_name = (TextView)$(R.id.tv_type_and_name);
            tv_money = (TextView)$(R.id.tv_money);
            tv_time = (TextView)$(R.id.tv_time);
        }

        @Override
        public void setData(WalletDetailListBean data) {
            super.setData(data);


            //type: 1收款 2提现 3退款

            switch (data.getType()){
                // Types "2" and "3" show the amount with a minus sign and type "1" with a plus.
                // Only "1" and "3" append the buyer's name to the label.
                case "2":
                    iv_type.setImageResource(R.mipmap.icon_withdraw);
                    tv_money.setText("-"+ PriceUtil.priceFormat(data.getMoney()));
                    tv_type_and_name.setText("提现");
                    break;
                case "1":
                    iv_type.setImageResource(R.mipmap.icon_receive);
                    tv_money.setText("+"+ PriceUtil.priceFormat(data.getMoney()));
                    tv_type_and_name.setText("收款-"+data.getBuyerUserName());
                    break;
                case "3":
                    iv_type.setImageResource(R.mipmap.icon_refund);
                    tv_money.setText("-"+ PriceUtil.priceFormat(data.getMoney()));
                    tv_type_and_name.setText("退款-"+data.getBuyerUserName());
                    break;
            }

            // Written for every record, whatever its type.
            tv_time.setText(DateUtil.getNewsTime(data.getCreateTime()));
        }
    }
}
