/*
 * Opens with the image list, start position and indicator flag in its Intent, plus optional
 * per-page product ids and video URLs, and builds one ImageView per page on demand. Each page
 * change runs showPage, which sets the counter and shows the video and product buttons only when
 * that page has an entry. The buttons act on whatever page is current when tapped. The three lists
 * are matched by index, and a shorter optional list leaves the later pages without buttons.
 */
package com.velmera.seller.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over image URLs. A page whose post carries a video offers to play it, and one
 * tied to a product offers to open that product. Tapping an image closes the screen.
 */
public class BigImagePagerAT extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.video)
    TextView tvVideo;
    @BindView(R.id.tv_product)
    TextView tvProduct;

    private List<String> urls;
    /**
     * productIds and videos stay null when the screen is opened through putImages alone, as
     * BrowserImageActivity does, so both lookups below check for null.
     */
    private List<String> productIds;
    private List<String> videos;
    private boolean showIndicator;

    /**
     * The lists are copied into ArrayLists because an Intent only takes that list type; productIds
     * and videos must be non-null here.
     */
    public static void startImagePagerActivity(Activity activity, List<String> urls, List<String> productIds,
                                               List<String> videos, int position, boolean showIndicator) {
        Intent intent = new Intent(activity, BigImagePagerAT.class);
        intent.putStringArrayListExtra("productIds", new ArrayList<>(productIds));
        intent.putStringArrayListExtra("videos", new ArrayList<>(videos));
        activity.startActivity(putImages(intent, urls, position, showIndicator));
    }

    /**
     * Puts the extras both launchers share, so they and initView agree on the keys "urls",
     * "position" and "showIndicator".
     */
    static Intent putImages(Intent intent, List<String> urls, int position, boolean showIndicator) {
        return intent.putStringArrayListExtra("urls", new ArrayList<>(urls))
                .putExtra("position", position)
                .putExtra("showIndicator", showIndicator);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_big_image_pager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        urls = getIntent().getStringArrayListExtra("urls");
        productIds = getIntent().getStringArrayListExtra("productIds");
        videos = getIntent().getStringArrayListExtra("videos");
        showIndicator = getIntent().getBooleanExtra("showIndicator", false);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Each page is a fresh ImageView added to the container and returned as the page's
            // key, which is why isViewFromObject compares by identity and destroyItem removes that
            // same view.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(BigImagePagerAT.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(BigImagePagerAT.this).load(urls.get(position)).crossFade().into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        // showPage is called directly because onPageSelected is not raised for a starting page
        // that is already current, such as position 0.
        showPage(position);
    }

    private void showPage(int position) {
        tvNum.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        // Positions start at 0, so the third of five images reads "3/5".
        tvNum.setText((position + 1) + "/" + urls.size());
        tvVideo.setVisibility(TextUtils.isEmpty(video(position)) ? View.GONE : View.VISIBLE);
        tvProduct.setVisibility(productId(position) > 0 ? View.VISIBLE : View.GONE);
    }

    private String video(int position) {
        // A missing list or an index past its end gives null, which hides the video button.
        return videos == null || position >= videos.size() ? null : videos.get(position);
    }

    /** The product id of a page, or 0 when it has none ("null", "0" or nothing). */
    private int productId(int position) {
        if (productIds == null || position >= productIds.size()) {
            return 0;
        }
        try {
            // "12" gives 12; "null" or "" fail to parse and give 0, and "0" parses to 0, so all
            // three hide the product button.
            return Integer.parseInt(productIds.get(position));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick({R.id.video, R.id.tv_product})
    public void onViewClicked(View view) {
        // Acts on the page shown at tap time; each button is visible only when showPage found a
        // value for that page.
        int position = viewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.video:
                startActivity(new Intent(this, ShowVideoAT.class).putExtra("url", video(position)));
                break;
            case R.id.tv_product:
                startActivity(new Intent(this, ProductDetailShowAT.class).putExtra("productId", productId(position)));
                break;
        }
    }
}
