/*
 * Shows a read-only preview of a product being listed. The product body and store info arrive as a
 * sticky ProductAddShowEvent, which is received when initView registers with EventBus. initView
 * then builds a list from the body's detail entries and wraps it in a pre-inflated header and
 * footer. The header is filled from the body: the lowest-priced item, the area, and the visibility
 * of the delivery and payment rows. initViewPager re-posts the body as a sticky
 * ProductDetailShowEvent and pages through video and photo fragments. The sorted items and photo
 * URLs are kept in fields that the selection popup also reads.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.ProductDetailBean;
import com.velmera.seller.app.model.body.AddProductBody;
import com.velmera.seller.app.model.event.ProductAddShowEvent;
import com.velmera.seller.app.model.event.ProductDetailShowEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.ui.adapter.ProductDetailAdapter;
import com.velmera.seller.ui.adapter.ViewPagerAdapter;
import com.velmera.seller.ui.fragment.ProductImgFM;
import com.velmera.seller.ui.fragment.ProductVideoFM;
import com.velmera.seller.ui.view.ProductDetailSelectPopup;
import com.velmera.seller.utils.PriceUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailAT extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the sticky subscription ends with the
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    ProductDetailAdapter adapter;
    /**
     * Holds only a blank body until eventBusReceive replaces it, so every header value depends on
     * that event having been posted.
     */
    AddProductBody body = new AddProductBody();
    InfoBean storeInfo = new InfoBean();
    FragmentManager mFragmentManager;
    ProductVideoFM videoFM;

    ViewPager viewPager;
    TextView tv_photo_num;
    LinearLayout llSelect;
    TextView tvProductName;
    TextView tvPrice;
    TextView tvStock;
    TextView tvOriginalCost;
    TextView tvArea;
    TextView tvSelect;
    TextView tvCashondelivery;
    TextView tvOnlinepayment;
    LinearLayout ll_pay_tips;
    TextView tips_deposit;
    ProductDetailSelectPopup selectPopup;
    ListView list;
    /**
     * Photo fragments are collected separately so they can be appended after any video fragment.
     */
    List<ProductImgFM> imgFMList = new ArrayList<>();
    /**
     * Filled by arrangeImgs and passed to the selection popup; it only ever grows, so each call to
     * arrangeImgs adds its URLs again.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Sorted in place by arrangeItem; the header shows its first entry and the popup receives the
     * same list.
     */
    List<AddProductBody.ProductItemDTOListBean> itemList = new ArrayList<>();
    LinearLayout llLocalDelivery,llUserSince,llExpressDelivery,llLogistics;

    @OnClick({R.id.iv_back, R.id.tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;

            case R.id.tv_shop:
                showSelectPopup();
                break;

        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_product_detail);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must stay before any use of body. A sticky event already posted is handed to the new
        // subscriber during register, and with MAIN mode on the main thread that runs
        // eventBusReceive immediately.
        EventBus.getDefault().register(this);
        // Converts the body's detail entries into ProductDetailBean objects by serializing them to
        // JSON and parsing the result back with fastjson.
        List<ProductDetailBean> detailList = JSON.parseArray(JSON.toJSONString(body.getProductDetailsDTOList()), ProductDetailBean.class);
        adapter = new ProductDetailAdapter(ProductDetailAT.this);
        LayoutInflater layoutInflater1 = getLayoutInflater();
        View footview = layoutInflater1.inflate(R.layout.footer_product_detail, null);
        addFooter(adapter, footview);

        /*商品详情头部*/
        layoutInflater1 = getLayoutInflater();
        View headerView = layoutInflater1.inflate(R.layout.header_product_detail, null);
        /*viewPager页面 头部*/
        findViewByIdHeader(headerView);
        addHeader(adapter, headerView);
        adapter.addAll(detailList);
        adapter.setHasStableIds(true);
        // One span with orientation 1, the vertical constant, lays the details out as a single
        // vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        recyclerView.setAdapter(adapter);


    }

    private void addFooter(ProductDetailAdapter adapter, final View footview) {
        // The same pre-inflated view is returned each time, and onBindView is empty because its
        // content is set once in findViewByIdHeader.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return footview;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    private void addHeader(ProductDetailAdapter adapter, final View headerView) {
        // As with the footer, the header view is built and filled before it is attached, so the
        // adapter never rebinds it.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    private void findViewByIdHeader(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        llSelect = view.findViewById(R.id.ll_select);
        tv_photo_num = view.findViewById(R.id.tv_photo_num);
        tvProductName = view.findViewById(R.id.tv_product_name);
        tvPrice = view.findViewById(R.id.tv_price);
        tvStock = view.findViewById(R.id.tv_stock);
        tvOriginalCost = view.findViewById(R.id.tv_original_cost);
        tvArea = view.findViewById(R.id.tv_area);
        tvSelect = view.findViewById(R.id.tv_select);
        tvCashondelivery = view.findViewById(R.id.tv_cashondelivery);
        tvOnlinepayment = view.findViewById(R.id.tv_onlinepayment);
        tips_deposit = view.findViewById(R.id.tips_deposit);
        ll_pay_tips = view.findViewById(R.id.ll_pay_tips);
        llLocalDelivery = view.findViewById(R.id.ll_local_delivery);
        llUserSince = view.findViewById(R.id.ll_user_since);
        llExpressDelivery = view.findViewById(R.id.ll_express_delivery);
        llLogistics = view.findViewById(R.id.ll_logistics);
        llSelect.setOnClickListener(this);
        // From here on, the header is filled from body and storeInfo, so those fields must already
        // hold the event's data.
        tvProductName.setText(body.getProductName());
        itemList.addAll(body.getProductItemDTOList());
        // After sorting, index 0 is the cheapest item. For example, prices 20, 15 and 15 with
        // originals 30, 25 and 18 give the 15/18 item first.
        arrangeItem(itemList);
        if (itemList.size() != 0) {
            AddProductBody.ProductItemDTOListBean bean = itemList.get(0);
            tvPrice.setText("¥ " + PriceUtil.priceFormat(bean.getProductItemPrice()));
            tvStock.setText(bean.getProductItemStockAmount() + "");

            String original_price_str = "原价：¥ " + PriceUtil.priceFormat(bean.getProductItemOriginalPrice());
            SpannableString sp = new SpannableString(original_price_str);
            // The span covers the whole string, label included, from 0 to its length.
            sp.setSpan(new StrikethroughSpan(), 0, original_price_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriginalCost.setText(sp);

        }
        String province_str;
        String city_str;
        // When the name contains the character, only its last character is dropped. For example,
        // 广东省 becomes 广东 and 深圳市 becomes 深圳, giving 广东-深圳.
        boolean contains_provice = body.getProvince().contains("省");
        boolean contains_city = body.getCity().contains("市");
        if (contains_provice) {
            province_str = body.getProvince().substring(0, body.getProvince().length() - 1);
        } else {
            province_str = body.getProvince();
        }
        if (contains_city) {
            city_str = body.getCity().substring(0, body.getCity().length() - 1);
        } else {
            city_str = body.getCity();
        }
        tvArea.setText(province_str + "-" + city_str);

        // Each flag equal to "0" hides its row. Any other value leaves the row as laid out.
        if (body.getStaging().equals("0")) {
            ll_pay_tips.setVisibility(View.GONE);
        }
        if (body.getLocalDelivery().equals("0")) {
            llLocalDelivery.setVisibility(View.GONE);
        }
        if (body.getUserSinceMention().equals("0")) {
            llUserSince.setVisibility(View.GONE);
        }
        if (body.getExpressDelivery().equals("0")) {
            llExpressDelivery.setVisibility(View.GONE);
        }
        if (body.getLogistics().equals("0")) {
            llLogistics.setVisibility(View.GONE);
        }
        // The deposit tip depends only on whether a rate is present, not on its value.
        if (body.getDepositRate() == null) {
            tips_deposit.setVisibility(View.GONE);
        } else {
            tips_deposit.setVisibility(View.VISIBLE);
        }
        // The event may carry no store info. In that case both payment labels are hidden.
        if (storeInfo != null) {
            if (storeInfo.getCashOnDelivery().equals("0")) {
                tvCashondelivery.setVisibility(View.GONE);
            } else {
                tvCashondelivery.setVisibility(View.VISIBLE);
            }
            if (storeInfo.getOnlinePayment().equals("0")) {
                tvOnlinepayment.setVisibility(View.GONE);
            } else {
                tvOnlinepayment.setVisibility(View.VISIBLE);
            }
        } else {
            Log.e("ddd", "wwwwwwwww");
            tvOnlinepayment.setVisibility(View.GONE);
            tvCashondelivery.setVisibility(View.GONE);
        }
        initViewPager();
    }

    /**
     * Sorts ascending by item price and breaks ties by original price. The list is sorted in place
     * and also returned; a null list is returned unchanged.
     */
    List<AddProductBody.ProductItemDTOListBean> arrangeItem(List<AddProductBody.ProductItemDTOListBean> list) {
        if (list != null) {
            Collections.sort(list, new Comparator<AddProductBody.ProductItemDTOListBean>() {

                @Override
                public int compare(AddProductBody.ProductItemDTOListBean o1, AddProductBody.ProductItemDTOListBean o2) {

                    int price = Double.compare(o1.getProductItemPrice(), o2.getProductItemPrice());
                    if (price == 0) {
                        price = Double.compare(o1.getProductItemOriginalPrice(), o2.getProductItemOriginalPrice());
                    }
                    return price;
                }
            });
        }
        return list;
    }

    /**
     * Sticky delivery lets this receive an event posted before the activity existed. It replaces
     * both fields, including storeInfo with null if the event holds none.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ProductAddShowEvent event) {
        Log.d("pdpdpd", "111111111");
        body = event.getBody();
        storeInfo = event.getStoreInfo();
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select:
                showSelectPopup();
                break;
        }
    }

    /**
     * A new popup is built on each tap, reading the current body, the sorted items and the
     * collected photo URLs.
     */
    void showSelectPopup() {
        selectPopup = new ProductDetailSelectPopup(ProductDetailAT.this, body, itemList, imgList);
        selectPopup.showPopupWindow();
    }

    public void initViewPager() {
        // Reposts the body as a sticky event so that the fragments created below can read it after
        // they attach.
        EventBus.getDefault().postSticky(new ProductDetailShowEvent(body));
        mFragmentManager = getSupportFragmentManager();
        // Keeps two pages on each side of the current one alive, so nearby video and photo
        // fragments are not destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);

        final List<Fragment> fragmentList = new ArrayList<>();

        // Collects photo URLs into imgList for the popup. The loop below builds the fragments
        // separately.
        arrangeImgs();
        for (int i = 0; i < body.getProductMultimediaDTOList().size(); i++) {
            // Any type other than "photo" is treated as video, and entries with an empty URL are
            // skipped. The video fragment takes no URL, so its content comes from the sticky event
            // posted above.
            if (body.getProductMultimediaDTOList().get(i).getType().equals("photo")) {
                if (!body.getProductMultimediaDTOList().get(i).getMultimediaUrl().equals("")) {
                    imgFMList.add(ProductImgFM.newInstance(body.getProductMultimediaDTOList().get(i).getMultimediaUrl()));
                }
            } else {
                Log.e("ddd", "ddafds");
                if (!body.getProductMultimediaDTOList().get(i).getMultimediaUrl().equals("")) {
                    videoFM = new ProductVideoFM();
                    fragmentList.add(videoFM);
                }
            }
        }
        // Video fragments come first, followed by photos in list order. For example, one video and
        // three photos give four pages, and the counter starts at 1/4.
        fragmentList.addAll(imgFMList);
        if (fragmentList.size() == 0) {
            tv_photo_num.setVisibility(View.GONE);
        } else {
            // The counter counts every page, videos included, not just photos.
            tv_photo_num.setText("1/" + fragmentList.size());
        }

        viewPager.setAdapter(new ViewPagerAdapter(mFragmentManager, fragmentList, null));

        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page positions are zero-based, so one is added before display. Position 2 of 4
                // shows as 3/4.
                tv_photo_num.setText((position + 1) + "/" + fragmentList.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Keeps only entries of type "photo" with a non-empty URL, in list order, and appends them to
     * the shared imgList.
     */
    private List<String> arrangeImgs() {
        List<AddProductBody.ProductMultimediaDTOListBean> list = body.getProductMultimediaDTOList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equals("photo") && !list.get(i).getMultimediaUrl().equals("")) {
                imgList.add(list.get(i).getMultimediaUrl());
                Log.d("iiiiiiii", list.get(i).getMultimediaUrl());
            }
        }
        return imgList;
    }
}
