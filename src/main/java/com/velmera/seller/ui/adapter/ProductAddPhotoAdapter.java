/*
 * Works on the caller's list in place: addEmpty and notifyDataSetChanged append to it and renumber
 * its items. Item 0 is the video slot and must exist before the first refresh. Each tap is routed
 * by the cell's index and whether its URL is empty, and the listener only receives the request.
 * Whoever changes the list must call notifyDataSetChanged afterwards so the trailing add cell and
 * the numbering are restored.
 */
package com.velmera.seller.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.body.AddProductBody;

import java.util.List;

/**
 * The media grid of the product form: cell 0 is the video slot, the others are photos, the last
 * one always an empty "add" cell. Taps are handed to the OnclickItemListener.
 */
public class ProductAddPhotoAdapter extends BaseAdapter {
    private final List<AddProductBody.ProductMultimediaDTOListBean> list;
    private final Context context;
    private OnclickItemListener listener;

    public ProductAddPhotoAdapter(List<AddProductBody.ProductMultimediaDTOListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnclickItemListener(OnclickItemListener listener) {
        this.listener = listener;
    }

    /** Appends an empty photo cell. */
    public void addEmpty() {
        // Does not refresh the grid by itself; notifyDataSetChanged does that.
        AddProductBody.ProductMultimediaDTOListBean bean = new AddProductBody.ProductMultimediaDTOListBean();
        bean.setType("photo");
        bean.setMultimediaUrl("");
        list.add(bean);
    }

    /**
     * Keeps the photos numbered in grid order and an empty add cell at the end (a loaded product
     * or a deletion can leave none).
     */
    @Override
    public void notifyDataSetChanged() {
        // A list holding only the video cell gets its first add cell; otherwise one is added only
        // when the last cell is filled, so repeated refreshes never stack empty cells. The list
        // must not be empty, or the last index would be -1.
        if (list.size() == 1 || !isEmpty(list.size() - 1)) {
            addEmpty();
        }
        // Cell i gets serial number i - 1, the trailing empty cell included: [video, A, B] becomes
        // [video, A(0), B(1), empty(2)].
        for (int i = 1; i < list.size(); i++) {
            list.get(i).setSerialNumber(i - 1);
        }
        super.notifyDataSetChanged();
    }

    private boolean isEmpty(int position) {
        // A null or empty URL counts as empty.
        return TextUtils.isEmpty(list.get(position).getMultimediaUrl());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_product_add_photo, parent, false);
        }
        ImageView ivPhoto = view.findViewById(R.id.iv_photo);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        TextView tv = view.findViewById(R.id.tv);
        // position and empty are captured per bind, so the listeners below act on the cell as it
        // was drawn.
        final boolean empty = isEmpty(position);
        if (position == 0) {
            ivPhoto.setImageDrawable(null);
            tv.setText(empty ? "添加视频" : "视频");
        } else if (empty) {
            ivPhoto.setImageDrawable(null);
            tv.setText("添加图片");
        } else {
            Glide.with(context).load(list.get(position).getMultimediaUrl()).into(ivPhoto);
            tv.setText("");
        }
        // Every filled cell, the video one included, can be deleted; empty cells cannot.
        ivDelete.setVisibility(empty ? View.GONE : View.VISIBLE);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Tapping a filled photo does nothing; an empty video slot asks for a video, a
                // filled one plays it, and an empty photo cell asks for a photo at its own index.
                if (position == 0) {
                    if (empty) {
                        listener.takeVideo(0);
                    } else {
                        listener.showVideo();
                    }
                } else if (empty) {
                    listener.takenPhoto(position);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete(position);
                }
            }
        });
        return view;
    }

    public interface OnclickItemListener {
        void takeVideo(int position);

        void takenPhoto(int position);

        void delete(int position);

        void showVideo();
    }
}
