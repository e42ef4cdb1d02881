/*
 * Lists after-sale requests in a RecyclerView, and each row nests a ServiceListChildAdapter that
 * shows the request's products. onBindViewHolder fills in the buyer name and a type label. It
 * wires a details button to ServiceDetailsAT with the request id, and a contact button to
 * ChatActivity with the buyer's app key, name and face. The constructor stores the caller's list
 * itself, so later changes to that list show up only after the adapter is notified.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ServiceListBean;
import com.velmera.seller.emchat.ChatActivity;
import com.velmera.seller.ui.activity.ServiceDetailsAT;
import com.velmera.seller.utils.ToastUitl;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.MyHolder> {
    private Context context;
    private List<ServiceListBean.AfterSaleVO> list;
    public ServiceListAdapter(Context context,List<ServiceListBean.AfterSaleVO> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_list, viewGroup, false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // A new child adapter is created on every bind. This way a recycled row shows the products
        // of its current request, not those of the row it showed before.
        holder.adapter = new ServiceListChildAdapter(context,list.get(position).getProductVOList());
        holder.recyclerView.setAdapter(holder.adapter);

        holder.getShop_name().setText(list.get(position).getBuyerUserVO().getBuyerName());

        // getType() must be non-null. "1" shows return, "2" shows exchange, and any other value
        // falls through to refund.
        if (list.get(position).getType().equals("1")){
            holder.getStatus().setText("退货");
        }else if (list.get(position).getType().equals("2")){
            holder.getStatus().setText("换货");
        }else {
            holder.getStatus().setText("退款");
        }
        // The listeners capture the bound position. When clicked, they read whatever item sits at
        // that index in the list at that moment.
        holder.getLook_details().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ServiceDetailsAT.class);
                intent.putExtra("afterSaleId",list.get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.getContact().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chat needs the buyer's app key as its userId. Without it, nothing opens and a
                // long toast says the userId could not be fetched.
                if (list.get(position).getBuyerUserVO().getBuyerAppkey() != null) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",  list.get(position).getBuyerUserVO().getBuyerAppkey());
                    intent.putExtras(bundle);
                    intent.putExtra("objectUserName", list.get(position).getBuyerUserVO().getBuyerName());
                    intent.putExtra("objectHeadImageUrl", list.get(position).getBuyerUserVO().getFace());
                    context.startActivity(intent);
                } else {
                    ToastUitl.showLong("获取userId失败");
                }
            }
        });
        // The whole item is stored as the row view's tag.
        holder.itemView.setTag(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return list==null?0:list.size();
    }

    /**
     * Caches the row's views and owns a vertical LinearLayoutManager for the nested product list.
     * The manager is set once when the holder is created, so each bind only swaps the adapter.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private ServiceListChildAdapter adapter;
        private TextView shop_name;
        private TextView service_status;
        private TextView status;
        private TextView look_details;
        private TextView contact;
        private RecyclerView recyclerView;
        private RecyclerView.LayoutManager manager;

        public TextView getContact() {
            return contact;
        }

        public TextView getService_status() {
            return service_status;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public TextView getShop_name() {
            return shop_name;
        }

        public TextView getStatus() {
            return status;
        }

        public TextView getLook_details() {
            return look_details;
        }

        public MyHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            shop_name=(TextView)itemView.findViewById(R.id.shop_name);
            status=(TextView)itemView.findViewById(R.id.status);
            look_details=(TextView)itemView.findViewById(R.id.look_details);
            contact=(TextView)itemView.findViewById(R.id.contact);
//          设置layoutManager
            manager = new LinearLayoutManager(itemView.getContext());
            recyclerView.setLayoutManager(manager);
        }
    }
}
