/*
 * Shows a grid of image URLs from a list-view adapter base. getView inflates or reuses a cell,
 * then loads the URL with Glide using a loading placeholder and a 500 ms cross-fade. Tapping a
 * cell opens BrowserImageActivity on the full list at that position. The Activity is kept only to
 * start that screen, while the Context goes to the base class for inflation and image loading.
 */
package com.velmera.seller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.ui.activity.BrowserImageActivity;
import com.velmera.seller.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailsGridAdapter extends BaseAblistViewAdapter<String> {
    private Activity activity;

    public ServiceDetailsGridAdapter(Activity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled cell is reused when the grid supplies one, so inflation happens only for new
        // cells.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_service_details_grid, parent, false);
        }
        ImageView imageView = ViewHolderUtil.get(view, R.id.img_photo);
        final String url = getData().get(position);
        Glide.with(mContext).load(url)
                .crossFade(500)
                .placeholder(R.mipmap.ic_image_loading)
                .into(imageView);
        final ArrayList<String> data=new ArrayList<>();


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null URL makes the cell do nothing on tap. Otherwise the pager gets
                // the whole data list, not just this URL, so it can open at this position.
                if (!TextUtils.isEmpty(url)){
                    BrowserImageActivity.startImagePagerActivity(activity,getData(),position,false);
                }

            }
        });
        return view;

    }

    @Override
    public void setData(List<String> data) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i))){
                break;
            }
        }


        super.setData(data);
    }

    @Override
    public void addAll(List<String> data) {
        super.addAll(data);
    }
}
