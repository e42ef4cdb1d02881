/*
 * Builds the seller home page. It shows a two-column grid of hot products, and the grid's adapter
 * carries a header view that holds a vertical list of recommended products. initView wires both
 * lists and their tap handlers, and initData asks the presenter for the hot list and the
 * recommended list using the stored token. Results come back through the two contract callbacks,
 * which replace each adapter's data on success. On failure they either toast a message or hide the
 * recommendation section. Tapping an item in either list opens the product detail screen with that
 * item's id.
 */
package com.velmera.seller.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.SellerShopHomeBean;
import com.velmera.seller.base.BaseFragment;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.SellerHomeContract;
import com.velmera.seller.presenter.presenterImpl.SellerHomeImpl;
import com.velmera.seller.ui.activity.ProductDetailShowAT;
import com.velmera.seller.ui.adapter.SellerShopHomeHotAdapter;
import com.velmera.seller.ui.adapter.SellerShopHomeIntroAdapter;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家模块首页
 */
public class SellerHomeFM extends BaseFragment<SellerHomeImpl> implements SellerHomeContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This field is not bound by ButterKnife because it lives inside the header layout.
     * getHeaderView assigns it, so it stays null until that method has run.
     */
    private RecyclerView recyclerIntroView;


    private View headerView;
    /**
     * getHeaderView assigns both from the header it inflates, so every later inflation replaces
     * these references.
     */
    private LinearLayout linear_intro, linear_hot;
    private SellerShopHomeHotAdapter hotAdapter;  //热门推荐适配器
    private SellerShopHomeIntroAdapter adapter;   //推荐介绍适配器
    String orderType = "0";
    String filterType = "3";
    Integer categoryId;
    private String token;
    /**
     * Both adapters are constructed on this same list instance.
     */
    List<SellerShopHomeBean> hotData = new ArrayList<>();

    public static SellerHomeFM newInstance() {
        Bundle args = new Bundle();
        SellerHomeFM fragment = new SellerHomeFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_seller_home;
    }

    @Override
    public void initView() {
        // Falls back to the literal "token" when no token has been saved.
        token = (String) SharedPreferencesUtils.getParam(getContext(), "token", "token");
        hotAdapter = new SellerShopHomeHotAdapter(hotData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(hotAdapter);
        //热门推荐item监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Casts the tapped adapter item to SellerShopHomeBean and opens the detail screen
                // with its id.
                SellerShopHomeBean itemBean = (SellerShopHomeBean) baseQuickAdapter.getItem(i);
                getContext().startActivity(new Intent(getContext(), ProductDetailShowAT.class).putExtra("productId", itemBean.getId()));

            }
        });
        // Inflating the header here also assigns recyclerIntroView, which the intro-list setup
        // below depends on. Moving this call after that setup would leave the field null.
        headerView = getHeaderView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotAdapter.addHeaderView(getHeaderView(getRemoveHeaderListener()), 0);
            }
        });
        //添加头布局
        hotAdapter.addHeaderView(headerView);
        /************************ 推荐介绍产品显示    ********************************/
        adapter = new SellerShopHomeIntroAdapter(hotData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerIntroView.setLayoutManager(layoutManager);
        recyclerIntroView.setAdapter(adapter);
        // Recommended items fade in through an alpha animation as they appear.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerIntroView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                SellerShopHomeBean itemBean = (SellerShopHomeBean) baseQuickAdapter.getItem(i);
                getContext().startActivity(new Intent(getContext(), ProductDetailShowAT.class).putExtra("productId", itemBean.getId()));
            }
        });

    }

    @Override
    protected void initData() {
        // Both requests are sent back to back, and their replies arrive independently through
        // getHotProductSucceed and getProductListSucceed.
        mPresenter.getHotProduct(token);       //热门推荐产品请求
        mPresenter.getProductList(token);   //推荐介绍请求

    }

    @Override
    public SellerHomeImpl getPresenter() {
        return new SellerHomeImpl();
    }

    private View getHeaderView(View.OnClickListener listener) {
        // The header is inflated against the grid's parent to get layout params but is not
        // attached, because the adapter places it as a header itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.header_seller_home, (ViewGroup) recyclerView.getParent(), false);
        linear_intro = (LinearLayout) view.findViewById(R.id.linear_intro);
        linear_hot = (LinearLayout) view.findViewById(R.id.linear_hot);
        recyclerIntroView = (RecyclerView) view.findViewById(R.id.recyclerIntroView);
        return view;
    }

    /**
     * The returned listener removes the clicked view from the hot adapter's headers.
     */
    private View.OnClickListener getRemoveHeaderListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotAdapter.removeHeaderView(v);
            }
        };
    }

    //获取成功-----------推荐介绍
    @Override
    public void getProductListSucceed(BaseResponse<SellerShopHomeBean> bean) {
        // On failure the recommendation block is hidden rather than toasting. linear_intro refers
        // to the most recently inflated header.
        if (bean.isSuccess()) {
            adapter.setNewData(bean.getData());
        } else {
            linear_intro.setVisibility(View.GONE);
        }

    }

    //获取成功---------热门推荐
    @Override
    public void getHotProductSucceed(BaseResponse<SellerShopHomeBean> list) {
        // On failure the grid keeps its previous data and the server message is toasted.
        if (list.isSuccess()) {
            hotAdapter.setNewData(list.getData());

        } else {
            ToastUitl.showShort(list.getMessage());
        }
    }
}
