/*
 * Shows one product's detail screen. initView builds a list whose header holds the media pager,
 * price, stock, origin and delivery and payment rows, with a fixed footer, and reads the session
 * token and product id. initData asks the presenter for the product, and getProductSucceed fills
 * the header, the media pager and the detail rows from the response. The loaded product, its
 * variants sorted by price and its photo URLs are kept in fields, so the 选择 row and the tv_shop
 * button can open ProductDetailShowSelectPopup with them.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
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

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.ProductBean;
import com.velmera.seller.app.model.event.ProductDetailShowEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ProductDetailContract;
import com.velmera.seller.presenter.presenterImpl.ProductDetailImpl;
import com.velmera.seller.ui.adapter.ProductDetailShowAdapter;
import com.velmera.seller.ui.adapter.ViewPagerAdapter;
import com.velmera.seller.ui.fragment.ProductImgFM;
import com.velmera.seller.ui.fragment.ProductVideoFM;
import com.velmera.seller.ui.view.ProductDetailShowSelectPopup;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailShowAT extends BaseActivity<ProductDetailImpl> implements View.OnClickListener, ProductDetailContract.View {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    FragmentManager mFragmentManager;
    ProductDetailShowSelectPopup selectPopup;
    @Override
    public void initContentView() {
        setContentView(R.layout.at_product_detail);
    }

    ProductDetailShowAdapter adapter;
    /**
     * Session token read from shared preferences under the key "token" in initView and passed to
     * getProduct.
     */
    String token;
    /**
     * Product to show, from the "productId" intent extra; it is -1 when the extra is absent, and
     * that value goes to the presenter unchanged.
     */
    Integer productId;

    @Override
    protected void initData() {
        // Uses the token and productId stored by initView; both are still null if this runs first.
        // The answer arrives in getProductSucceed.
        mPresenter.getProduct(token, productId);
    }

    @Override
    public ProductDetailImpl getPresenter() {
        return new ProductDetailImpl();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        adapter=new ProductDetailShowAdapter(this);

        LayoutInflater inflater=getLayoutInflater();
        // The header and footer are inflated once and handed to the adapter as fixed views.
        View headerView=inflater.inflate(R.layout.header_product_detail,null);
        View footerView=inflater.inflate(R.layout.footer_product_detail,null);
        addFooter(adapter,footerView);
        findViewByIdHeader(headerView);
        addHeader(adapter,headerView);
        adapter.setHasStableIds(true);
        // A one-column vertical staggered grid, so items lay out as a single vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        token=(String) SharedPreferencesUtils.getParam(this,"token","token");
        productId=getIntent().getIntExtra("productId",-1);
    }


    /**
     * Registers footerView as the adapter's footer. onCreateView returns that same instance and
     * onBindView does nothing, so the footer shows whatever is set on the view directly.
     */
    private void  addFooter(ProductDetailShowAdapter adapter,final View footerView){
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return footerView;
            }

            @Override
            public void onBindView(View footerView) {
            }
        });
    }

    /**
     * Same as addFooter, for the header. All header content is written straight into the fields
     * found by findViewByIdHeader, not through onBindView.
     */
    private void addHeader(ProductDetailShowAdapter adapter,final View headerView){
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

    ViewPager viewPager;
    TextView tvProductName;
    TextView tvPrice;//价钱
    TextView tvStock;//库存
    TextView tvOriginalCost;//原价
    TextView tvArea;//产地
    TextView tvSelect;
    TextView tvCashondelivery;//是否货到付款
    TextView tvOnlinepayment;//是否在线付款
    TextView tips_deposit;//定金支付
    TextView tips_see_product;
    TextView tv_photo_num;

    private void findViewByIdHeader(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        llSelect=view.findViewById(R.id.ll_select);

        tv_photo_num=view.findViewById(R.id.tv_photo_num);
        tvProductName=view.findViewById(R.id.tv_product_name);
        tvPrice=view.findViewById(R.id.tv_price);
        tips_deposit=view.findViewById(R.id.tips_deposit);
        tvStock=view.findViewById(R.id.tv_stock);
        tvOriginalCost=view.findViewById(R.id.tv_original_cost);
        tvArea=view.findViewById(R.id.tv_area);
        tvSelect=view.findViewById(R.id.tv_select);
        tvCashondelivery=view.findViewById(R.id.tv_cashondelivery);
        tvOnlinepayment=view.findViewById(R.id.tv_onlinepayment);
        tips_see_product=view.findViewById(R.id.tips_see_product);
        ll_pay_tips=view.findViewById(R.id.ll_pay_tips);
        llLocalDelivery=view.findViewById(R.id.ll_local_delivery);
        llUserSince=view.findViewById(R.id.ll_user_since);
        llExpressDelivery=view.findViewById(R.id.ll_express_delivery);
        llLogistics=view.findViewById(R.id.ll_logistics);
        llSelect.setOnClickListener(this);
    }
    LinearLayout llSelect ;
    /**
     * Sorts the list in place by variant price ascending, breaking ties by original price
     * ascending, and returns the same list; null stays null. Example: prices 12.0 and 9.5 put 9.5
     * first; two variants at 10.0 with original prices 15.0 and 13.0 put the 13.0 one first.
     */
    List<ProductBean.ProductItemVOListBean> arrangeItem(List<ProductBean.ProductItemVOListBean> list) {
        if (list != null) {
            Collections.sort(list, new Comparator<ProductBean.ProductItemVOListBean>() {
                @Override
                public int compare(ProductBean.ProductItemVOListBean o1, ProductBean.ProductItemVOListBean o2) {
                    int result = Double.compare(o1.getProductItemPrice(), o2.getProductItemPrice());
                    if (result == 0) {
                        result = Double.compare(o1.getProductItemOriginalPrice(), o2.getProductItemOriginalPrice());
                    }
                    return result;
                }
            });
        }
        return list;
    }

    /**
     * ButterKnife handler for the back arrow and tv_shop; tv_shop opens the same popup as the 选择
     * row.
     */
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

    /**
     * Listener set on ll_select in findViewByIdHeader; the iv_back case mirrors onViewClicked.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select:
                if (bean == null) break;
                showSelectPopup();
                break;
        }
    }
    /**
     * Until getProductSucceed has run, bean is null and itemList and imgList are empty, so the
     * 选择 tap is ignored until then.
     */
    void showSelectPopup(){
        // A new popup is built on each tap, so it gets the current bean, itemList and imgList.
        selectPopup=new ProductDetailShowSelectPopup(ProductDetailShowAT.this,bean,itemList,imgList);
        selectPopup.showPopupWindow();
    }

    InfoBean storeInfo = new InfoBean();
    ProductBean bean;
    /**
     * Photo pages for the pager, filled by initViewPager and placed after any video pages.
     */
    List<ProductImgFM> imgFMList = new ArrayList<>();

    //图片列表
    List<String> imgList = new ArrayList<>();
    /**
     * Product variants sorted by arrangeItem; index 0 is the cheapest and supplies the header
     * price, stock and original price.
     */
    List<ProductBean.ProductItemVOListBean> itemList = new ArrayList<>();
    ListView list;
    /**
     * Holds the most recent video page created by initViewPager.
     */
    ProductVideoFM videoFM;

    /**
     * Reads this.bean throughout, so getProductSucceed assigns it first. The product is posted as
     * a sticky ProductDetailShowEvent, so subscribers that register later still receive it.
     */
    public void initViewPager() {
        EventBus.getDefault().postSticky(new ProductDetailShowEvent(bean));
        mFragmentManager = getSupportFragmentManager();
        viewPager.setOffscreenPageLimit(2);
        final List<Fragment> fragmentList = new ArrayList<>();
        // Fills imgList with the non-empty photo URLs that showSelectPopup passes on.
        arrangeImgs();


        // Entries of type "photo" become ProductImgFM pages, and any other type becomes a
        // ProductVideoFM page; entries with an empty URL are skipped. Video pages go into
        // fragmentList at once, and photos are appended after the loop, so videos come first.
        // Example: photo, video, photo gives pages video, photo, photo.
        for (int i = 0; i < bean.getProductMultimediaVOList().size(); i++) {
            if (bean.getProductMultimediaVOList().get(i).getType().equals("photo")) {
                if(!bean.getProductMultimediaVOList().get(i).getMultimediaUrl().equals(""))
                    imgFMList.add(ProductImgFM.newInstance(bean.getProductMultimediaVOList().get(i).getMultimediaUrl()));
            } else {
                Log.e("ddd","ddafds");
                if(!bean.getProductMultimediaVOList().get(i).getMultimediaUrl().equals("")) {
                    videoFM = new ProductVideoFM();
                    fragmentList.add(videoFM);
                }
            }
        }
        fragmentList.addAll(imgFMList);
        // With no pages the counter is hidden; otherwise it starts at 1 of the page count, e.g.
        // "1/4" for one video and three photos.
        if(fragmentList.size()==0){
            tv_photo_num.setVisibility(View.GONE);
        }else{
            tv_photo_num.setText("1/"+fragmentList.size());
            }
        viewPager.setAdapter(new ViewPagerAdapter(mFragmentManager, fragmentList, null));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position+1 is added as an integer before the string join, and pages are 0-based,
                // so selecting index 2 of 4 shows "3/4".
                tv_photo_num.setText(position+1+"/"+fragmentList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private List<String> arrangeImgs() {
        List<ProductBean.ProductMultimediaVOListBean> list = bean.getProductMultimediaVOList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equals("photo")) {
                if(!list.get(i).getMultimediaUrl().equals("")) {
                    imgList.add(list.get(i).getMultimediaUrl());
                    Log.d("iiiiiiii", list.get(i).getMultimediaUrl());
                }
            }
        }
        return imgList;
    }
    LinearLayout llLocalDelivery;
    LinearLayout llUserSince;
    LinearLayout llExpressDelivery;
    LinearLayout llLogistics;
    LinearLayout ll_pay_tips;
    @Override
    public void getProductSucceed(SingleBaseResponse<ProductBean> bean) {
        if (bean.isSuccess()) {

            this.bean = bean.getData();
            initViewPager();
            // Detail entries become the list rows between the header and the footer.
            adapter.addAll(bean.getData().getProductDetailVOList());
            tvProductName.setText(bean.getData().getProductName());
            itemList.addAll(bean.getData().getProductItemVOList());
            // Sorts itemList in place so index 0 is the cheapest variant.
            arrangeItem(itemList);
            // With no variants, the price, stock and original price keep their layout text.
            if(itemList.size()!=0) {
                ProductBean.ProductItemVOListBean bean1 = itemList.get(0);
                tvPrice.setText("¥ " + PriceUtil.priceFormat(bean1.getProductItemPrice()));
                tvStock.setText(bean1.getProductItemStockAmount() + "");
                String original_price_str = "原价：¥ " + PriceUtil.priceFormat(bean1.getProductItemOriginalPrice());
                SpannableString sp = new SpannableString(original_price_str);
                // The strikethrough covers the whole string, including the 原价 label.
                sp.setSpan(new StrikethroughSpan(), 0, original_price_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOriginalCost.setText(sp);
            }
            String provice_str;
            String city_str;

            // A province containing 省 or a city containing 市 has its last character dropped: 浙江省
            // and 杭州市 give 浙江-杭州. The check looks anywhere in the name, but the cut is the final
            // character.
            boolean contains_provice=bean.getData().getProvince().contains("省");
            boolean contains_city=bean.getData().getCity().contains("市");

            if(contains_provice){
                provice_str=bean.getData().getProvince().substring(0,bean.getData().getProvince().length()-1);
            }else{
                provice_str=bean.getData().getProvince();
            }
            if(contains_city){
                city_str=bean.getData().getCity().substring(0,bean.getData().getCity().length()-1);
            }else{
                city_str=bean.getData().getCity();
            }
            tvArea.setText(provice_str+"-"+city_str);

            // For staging and each delivery option, null or "0" hides the row; any other value
            // leaves it as the layout set it.
            if(bean.getData().getStaging()==null||bean.getData().getStaging().equals("0")){
                ll_pay_tips.setVisibility(View.GONE);
            }
            if(bean.getData().getLocalDelivery()==null||bean.getData().getLocalDelivery().equals("0")){
                llLocalDelivery.setVisibility(View.GONE);
            }
            if(bean.getData().getUserSinceMention()==null||bean.getData().getUserSinceMention().equals("0")){
                llUserSince.setVisibility(View.GONE);
            }
            if(bean.getData().getExpressDelivery()==null||bean.getData().getExpressDelivery().equals("0")){
                llExpressDelivery.setVisibility(View.GONE);
            }
            if(bean.getData().getLogistics()==null||bean.getData().getLogistics().equals("0")){
                llLogistics.setVisibility(View.GONE);
            }
            // The deposit tip depends only on whether a deposit rate is present, not on its value.
            if(bean.getData().getDepositRate()==null){
                tips_deposit.setVisibility(View.GONE);
            }else{
                tips_deposit.setVisibility(View.VISIBLE);

            }
            // Payment tags: "0" hides and "1" shows. Other values, or a null pay method object,
            // leave the tags as they are.
            if(bean.getData().getProductPayMethodVO()!=null) {
                if (bean.getData().getProductPayMethodVO().getCashOnDelivery().equals("0")) {
                    tvCashondelivery.setVisibility(View.GONE);
                }
                if (bean.getData().getProductPayMethodVO().getCashOnDelivery().equals("1")) {
                    tvCashondelivery.setVisibility(View.VISIBLE);
                }
                if (bean.getData().getProductPayMethodVO().getOnlinePayment().equals("0")) {
                    tvOnlinepayment.setVisibility(View.GONE);
                }
                if (bean.getData().getProductPayMethodVO().getOnlinePayment().equals("1")) {
                    tvOnlinepayment.setVisibility(View.VISIBLE);
                }
            }
            // Fixed notice rendered from HTML so both parts show in red.
            String str="<font color='#e92d11'>商品支持上门看货，店铺详情地址可以咨询</font>" +
                    "<font color='#e92d11'>客服人员</font>";
            tips_see_product.setText(Html.fromHtml(str));

        } else {
            // On failure only a toast with the server message is shown, and the header keeps its
            // layout defaults.
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
