/*
 * Shows the seller's product categories in a pull-to-refresh list and lets the user add a
 * top-level category with up to three second-level names through a form in the list header. Server
 * work goes through the presenter, whose callbacks update the views here and, on success, reload
 * the categories and recommended-product count through onRefresh. Delete, rename and add-second
 * requests arrive as EventBus events and are forwarded to the presenter. Edit mode is kept in the
 * static Edit_Status flag, and the list adapter is redrawn each time it changes. Events are
 * received between initView's register and onDestroy's unregister.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.app.model.body.AddProductCategoryBody;
import com.velmera.seller.app.model.body.AddSecondCategoryBody;
import com.velmera.seller.app.model.event.AddSecondCategoryEvent;
import com.velmera.seller.app.model.event.DeleteProductCategoryEvent;
import com.velmera.seller.app.model.event.ProductClassifyAddEvent;
import com.velmera.seller.app.model.event.UpdateProductCategoryNameEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ProductClassifyContract;
import com.velmera.seller.presenter.presenterImpl.ProductClassifyImpl;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.adapter.ProductClassifyAdapter;
import com.velmera.seller.ui.view.AddHeightListView;
import com.velmera.seller.ui.viewholder.ViewHolder;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the click listener for the header's own views, and as the
 * refresh listener for the list.
 */
public class ProductClassifyAT extends BaseActivity<ProductClassifyImpl> implements ProductClassifyContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_goods_classify);
    }

    @Override
    protected void initData() {
        // The category list and the recommended count are loaded independently, and each fills its
        // own view when its callback arrives.
        mPresenter.getProductCategory(token);
        mPresenter.getSellerProductCount(token, "", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ProductClassifyImpl getPresenter() {
        return new ProductClassifyImpl();
    }

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    public void initView(Bundle savedInstanceState) {
        //注册EventBus
        EventBus.getDefault().register(this);
        tvTitle.setText("产品分类");
        // Edit_Status is static, so it is reset here; otherwise a value left by an earlier
        // instance of this screen would carry over.
        Edit_Status = 0;
        // If no token has been saved, the third argument is returned as the default, and that
        // value is then sent with every request.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        adapter = new ProductClassifyAdapter(this);

        LayoutInflater inflater = getLayoutInflater();
        // The header and footer are inflated once with no parent and handed back unchanged from
        // onCreateView, so the fields found in them stay valid for the activity's lifetime.
        View headerView = inflater.inflate(R.layout.header_goods_classify, null);
        View footerView = inflater.inflate(R.layout.footer_goods_classify, null);

        // Must run before any code touches the header fields, because tvAdd, etFirst, lvSecond and
        // the others are only assigned there.
        findID(headerView);

        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return footerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        // A swipe-down gesture calls onRefresh, which reloads both the categories and the
        // recommended count.
        recyclerView.setRefreshListener(this);
    }

    LinearLayout ll_recommend;
    TextView tvRecommend, tv_cancel, tvAdd;
    EditText etFirst;
    AddHeightListView lvSecond;
    LinearLayout llAddFirst;
    String token;
    /**
     * These header views are looked up by hand because they live in the inflated header rather
     * than in the activity layout that ButterKnife binds.
     */
    private void findID(View view) {
        ll_recommend = (LinearLayout) view.findViewById(R.id.ll_recommend);
        tvRecommend = (TextView) view.findViewById(R.id.tv_recommend);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvAdd = (TextView) view.findViewById(R.id.tv_add);
        etFirst = (EditText) view.findViewById(R.id.et_first);
        lvSecond = (AddHeightListView) view.findViewById(R.id.lv_second);
        llAddFirst = (LinearLayout) view.findViewById(R.id.ll_add_first);
        view1 = view.findViewById(R.id.view);

        ll_recommend.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // The add form stays hidden until the user taps the add button.
        llAddFirst.setVisibility(View.GONE);
        tvRight.setText("编辑分类");
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        // The left button leaves edit mode if it is on and closes the screen otherwise. The right
        // button toggles edit mode, but refuses to enter it while the add form is open.
        switch (view.getId()) {
            case R.id.ll_left:
                if (Edit_Status == 0)
                    finish();
                else {
                    Edit_Status = 0;
                    tvRight.setText("编辑分类");
                    tvLeft.setText("");
                    ivLeft.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    tvAdd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_right:
                if (Edit_Status == 1) {
                    Edit_Status = 0;
                    tvRight.setText("编辑分类");
                    tvLeft.setText("");
                    ivLeft.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    tvAdd.setVisibility(View.VISIBLE);
                } else {
                    // Whether the add form is open is tracked by tvAdd's label: it reads "保存"
                    // while a new category is being entered.
                    if (tvAdd.getText().equals("保存")) {
                        ToastUitl.showLong("请先保存或取消添加分类的操作！");
                    } else {
                        Edit_Status = 1;
                        tvRight.setText("完成");
                        adapter.notifyDataSetChanged();
                        tvAdd.setVisibility(View.GONE);
                        ivLeft.setVisibility(View.GONE);
                        tvLeft.setText("取消");
                    }
                }
                break;
        }
    }

    /**
     * Holds the second-level names queued for the new category. When the last entry has an empty
     * name, it is the row the user is currently typing into.
     */
    List<AddProductCategoryBody.SecondCategoryNameDTOListBean> addSecondList = new ArrayList<>();

    /**
     * Binds addSecondList to the nested list. Named entries show as plain text, and the empty
     * trailing entry shows an edit field with an add icon.
     */
    private void setAddSecondAdapter() {
        lvSecond.setAdapter(new CommonAdapter<AddProductCategoryBody.SecondCategoryNameDTOListBean>(this, addSecondList, R.layout.item_goods_classify_child) {
            @Override
            public void convert(ViewHolder viewHolder, AddProductCategoryBody.SecondCategoryNameDTOListBean item, int position) {
                final String secondName = addSecondList.get(position).getSecondCategoryName();
                EditText et_second = viewHolder.getView(R.id.et_second);
                TextView tv_second = viewHolder.getView(R.id.tv_second);
                final ImageView iv_second_right = viewHolder.getView(R.id.iv_second_right1);
                // An empty name marks the input row, which is always the last entry.
                if (!secondName.equals("")) {
                    tv_second.setText(secondName);
                    tv_second.setVisibility(View.VISIBLE);
                    et_second.setVisibility(View.GONE);
                    iv_second_right.setVisibility(View.GONE);
                } else {
                    tv_second.setVisibility(View.GONE);
                    et_second.setVisibility(View.VISIBLE);
                    iv_second_right.setImageResource(R.mipmap.icon_add);
                    iv_second_right.setVisibility(View.VISIBLE);
                    iv_second_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String addSecondName = et_second.getText().toString();
                            if (!addSecondName.equals("")) {
                                // Replaces the trailing input row with a named entry and appends a
                                // fresh input row only while fewer than three entries exist. For
                                // example, [""] becomes ["A",""], then ["A","B",""], then
                                // ["A","B","C"] with no input row left.
                                addSecondList.remove(addSecondList.size() - 1);
                                AddProductCategoryBody.SecondCategoryNameDTOListBean bean = new AddProductCategoryBody.SecondCategoryNameDTOListBean();
                                bean.setSecondCategoryName(addSecondName);
                                addSecondList.add(bean);
                                if (addSecondList.size() < 3) {
                                    addEmptySecond(addSecondList);
                                }
                                // This redraws the nested second-level list, not the activity's
                                // category adapter.
                                notifyDataSetChanged();
                            } else {
                                ToastUitl.showLong("二级分类名不能为空！");
                            }
                        }
                    });
                }
            }
        });
    }

    ProductClassifyAdapter adapter;

    @Override
    public void addProductCategorySucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            tvAdd.setText("添加分类");
            tvAdd.setEnabled(true);
            llAddFirst.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            lvSecond.setAdapter(null);
            mPresenter.getProductCategory(token);
            EventBus.getDefault().post(new ProductClassifyAddEvent());
        } else {
            ToastUitl.showShort(bean.getMessage());
            tvAdd.setEnabled(true);
            addEmptySecond(addSecondList);
        }
    }

    @Override
    public void getProductCategorySucceed(SingleBaseResponse<GoodsClassifyBean> bean) {
        if (bean.isSuccess()) {
            adapter.clear();
            // The whole list is replaced with the server's top-level categories.
            adapter.addAll(bean.getData().getParentCategoryVOList());
            view1.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void countProductCategorySucceed(SingleBaseResponse bean) {
        // A successful count needs no action here, so only failures are reported.
        if (!bean.isSuccess()) {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void deleteProductCategorySucceed(SingleBaseResponse bean) {
        // The deleted category disappears from the list because onRefresh reloads it from the
        // server.
        if (bean.isSuccess()) {
            //刷新界面
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void updateProductCategoryNameSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            //刷新界面
            onRefresh();
            ToastUitl.showShort("修改成功！");
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void addSecondCategorySucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            //刷新界面
            onRefresh();
            EventBus.getDefault().post(new ProductClassifyAddEvent());
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void getSellerProductCountSucceed(SingleBaseResponse<SellerProductCountBean> bean) {
        if (bean.isSuccess()) {
            // Shows the recommended-product count against a limit of three written into the label
            // text.
            tvRecommend.setText("店铺推荐（" + bean.getData().getRecommendProductCount() + "/3件商品）");
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * 1 means the category list is in edit mode and 0 means it is displayed normally. The field is
     * public and static, so it is readable without a reference to this activity.
     */
    public static int Edit_Status = 0;//0:直接显示
    View view1;

    /**
     * Appends the empty-named entry that the nested adapter renders as the input row.
     */
    void addEmptySecond(List<AddProductCategoryBody.SecondCategoryNameDTOListBean> list) {
        AddProductCategoryBody.SecondCategoryNameDTOListBean bean = new AddProductCategoryBody.SecondCategoryNameDTOListBean();
        bean.setSecondCategoryName("");
        list.add(bean);
    }

    /**
     * Drops the trailing input row so that only typed names are sent. The list must be non-empty,
     * because get(size - 1) is read before anything else.
     */
    void remoreLastEmptySecond(List<AddProductCategoryBody.SecondCategoryNameDTOListBean> list) {
        if (list != null && list.get(list.size() - 1).getSecondCategoryName().equals("")) {
            list.remove(list.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks on the three header views registered in findID.
        switch (v.getId()) {
            case R.id.ll_recommend:
                // Request code 1; onActivityResult reloads the screen whatever the result.
                startActivityForResult(new Intent(this, PushProductListAT.class), 1);
                break;
            case R.id.tv_add:
                // The label doubles as state: "添加分类" opens the form and "保存" submits it.
                String dotype = tvAdd.getText().toString();
                if (dotype.equals("添加分类")) {
                    tvAdd.setText("保存");
                    tv_cancel.setVisibility(View.VISIBLE);
                    llAddFirst.setVisibility(View.VISIBLE);
                    etFirst.setText("");
                    // A new list is created each time the form opens, so names left from an
                    // earlier, cancelled form are dropped.
                    addSecondList = new ArrayList<>();
                    addEmptySecond(addSecondList);
                    setAddSecondAdapter();
                } else if (dotype.equals("保存")) {
                    // Disabled while the request is pending so a second tap cannot send it twice.
                    // It is re-enabled on an empty name and once the server answers.
                    tvAdd.setEnabled(false);
                    String firstName = etFirst.getText().toString();
                    if (!firstName.equals("")) {

                        AddProductCategoryBody body = new AddProductCategoryBody();
                        body.setFirstCategoryName(firstName);
                        // The trailing input row is trimmed first, so the request carries only
                        // named entries.
                        remoreLastEmptySecond(addSecondList);
                        body.setSecondCategoryNameDTOList(addSecondList);

                        // The body is serialised with fastjson and sent as a JSON request body.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));

                        mPresenter.addProductCategory(token, requestBody);
                    } else {
                        tvAdd.setEnabled(true);
                        ToastUitl.showLong("一级分类名不能为空！");
                    }
                }
                break;
            case R.id.tv_cancel:
                // Cancelling closes and resets the form the same way a successful save does,
                // including the reload and the add event.
                tvAdd.setText("添加分类");
                tvAdd.setEnabled(true);
                llAddFirst.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                lvSecond.setAdapter(null);
                mPresenter.getProductCategory(token);
                EventBus.getDefault().post(new ProductClassifyAddEvent());
                break;
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getProductCategory(token);
        mPresenter.getSellerProductCount(token, "", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在那个线程工作，强制在主线程
    public void eventBusReceive(DeleteProductCategoryEvent event) {
        // Deletion is requested here, and deleteProductCategorySucceed refreshes the list once the
        // server answers.
        mPresenter.deleteProductCategory(token, event.getProductCategoryId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在那个线程工作，强制在主线程
    public void eventBusReceive(UpdateProductCategoryNameEvent event) {
        mPresenter.updateProductCategoryName(token, event.getProductCategoryId(), event.getProductCategoryName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在那个线程工作，强制在主线程
    public void eventBusReceive(AddSecondCategoryEvent event) {
        AddSecondCategoryBody body = new AddSecondCategoryBody();

        // Empty names are rejected here, so no request is sent for them.
        if (event.getSecondCategoryName().equals("")) {
            ToastUitl.showLong("二级分类名不能为空！");
        } else {
            body.setParentId(event.getParentId());

            // The request body takes a list, so the single new name is wrapped in a one-element
            // list under the given parent.
            List<AddSecondCategoryBody.ProductSecondCategoryDTOListBean> secondList = new ArrayList<>();
            AddSecondCategoryBody.ProductSecondCategoryDTOListBean bean = new AddSecondCategoryBody.ProductSecondCategoryDTOListBean();
            bean.setSecondCategoryName(event.getSecondCategoryName());
            secondList.add(bean);
            body.setProductSecondCategoryDTOList(secondList);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));

            mPresenter.addSecondCategory(token, requestBody);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes after any child screen returns, regardless of request or result code, so
        // changes made in the recommended-product list appear here.
        onRefresh();
    }
}
