/*
 * Static Glide helpers: load shows a picture as it is with a cross-fade, while display crops it to
 * the view and draws it as a circle. Both cache on disk with DiskCacheStrategy.ALL, keeping the
 * downloaded source and the resized result.
 */
package com.velmera.seller.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imageView);
    }

    /**
     * A round picture, for logos and avatars.
     */
    public static void display(final Context context, final ImageView imageView, String url) {
        // asBitmap hands setResource a Bitmap to wrap; centerCrop fills the view first, and
        // setCircular then cuts the circle from that cropped result.
        Glide.with(context).load(url).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Built from the context's resources, so the drawable takes the screen's
                        // density.
                        RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        round.setCircular(true);
                        imageView.setImageDrawable(round);
                    }
                });
    }
}
