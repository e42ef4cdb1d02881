/*
 * Lists the products inside one after-sale request as rows nested in a ServiceListAdapter item.
 * Each bind loads the product photo with Glide, shows the count, and turns the product's status
 * code into a label. The list is used as given, and a null list yields no rows.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ServiceListBean;

import java.util.List;

public class ServiceListChildAdapter extends RecyclerView.Adapter<ServiceListChildAdapter.MyHolder> {
    private Context context;
    private List<ServiceListBean.AfterSaleVO.ProductVO> cbeanList;

    public ServiceListChildAdapter(Context context,List<ServiceListBean.AfterSaleVO.ProductVO> cbeanList) {
        this.cbeanList = cbeanList;
        this.context = context;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_child_rebuy, viewGroup,false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Loads with the Context given at construction rather than the parent's. The image is
        // centre-cropped, shows the logo while loading and on error, and its source image is
        // cached on disk.
        Glide.with(context).load(cbeanList.get(position).getProductItemPhoto())
                .placeholder(R.mipmap.icon_logo)
                .error(R.mipmap.icon_logo)
                .crossFade()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.getShopImg());

        // Concatenating with an empty string turns the count into text. A bare int passed to
        // setText would be read as a string resource id instead.
        holder.getChild_count().setText(""+cbeanList.get(position).getCount());
        // This uses the same code-to-label mapping as the single-row list, from "0" withdrawn
        // through "9" exchange succeeded. Any other code shows as closed on timeout, and a null
        // status would throw here.
        if (cbeanList.get(position).getStatus().equals("0")){
            holder.getService_status().setText("已撤销申请");
        }else if (cbeanList.get(position).getStatus().equals("1")){
            holder.getService_status().setText("申请中");
        }else if (cbeanList.get(position).getStatus().equals("2")){
            holder.getService_status().setText("同意申请");
        }else if (cbeanList.get(position).getStatus().equals("3")){
            holder.getService_status().setText("申请拒绝");
        }else if (cbeanList.get(position).getStatus().equals("4")){
            holder.getService_status().setText("买家退货");
        }else if (cbeanList.get(position).getStatus().equals("5")){
            holder.getService_status().setText("收到货");
        }else if (cbeanList.get(position).getStatus().equals("6")){
            holder.getService_status().setText("已发货");
        }else if (cbeanList.get(position).getStatus().equals("7")){
            holder.getService_status().setText("退款中");
        }else if (cbeanList.get(position).getStatus().equals("8")){
            holder.getService_status().setText("退款成功");
        }else if (cbeanList.get(position).getStatus().equals("9")){
            holder.getService_status().setText("换货成功");
        } else {
            holder.getService_status().setText("超时关闭");
        }



        // The row view's id becomes its adapter position; for example, the third product's row
        // gets id 2.
        holder.itemView.setId(position);


    }

    @Override
    public int getItemCount() {
        // A null product list yields zero rows.
        return cbeanList==null?0:cbeanList.size();
    }

    /**
     * Looks up the photo, count and status views once per row view, so binds avoid repeated
     * findViewById calls.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private TextView child_count;
        private ImageView shopImg;
        private TextView service_status;



        public TextView getService_status() {
            return service_status;
        }

        public ImageView getShopImg() {
            return shopImg;
        }

        public TextView getChild_count() {
            return child_count;
        }

        public void setChild_count(TextView child_count) {
            this.child_count = child_count;
        }

        public MyHolder(View itemView) {
            super(itemView);
            shopImg=(ImageView)itemView.findViewById(R.id.shopImg);
            child_count=(TextView)itemView.findViewById(R.id.child_count);
            service_status=(TextView)itemView.findViewById(R.id.service_status);

        }
    }
}
