/*
 * Shows the seller's product list with paging, a status filter and a sort dropdown, plus a manage
 * mode whose bottom bars act on checked rows. The list fetch, the per-filter counts and every
 * product action go through the presenter. Its success callbacks here either append rows or, for
 * actions, rerun onRefresh so that rows and counts are fetched again. filterType and orderType
 * hold the chosen dropdown index as a string and feed each list request, while status switches the
 * toolbar and bottom bars between normal and manage mode. Single-row actions and batch actions
 * both send an id-list JSON body, while push actions hand a sticky event to PushProductAT.
 */
package com.velmera.seller.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.app.model.body.DoMoreProductBody;
import com.velmera.seller.app.model.body.PushProductBody;
import com.velmera.seller.app.model.event.ProductPushEvent;
import com.velmera.seller.base.BaseFragment;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ProductListContract;
import com.velmera.seller.presenter.presenterImpl.ProductListImpl;
import com.velmera.seller.ui.activity.ProductAddAT;
import com.velmera.seller.ui.activity.ProductSearchAT;
import com.velmera.seller.ui.activity.PushProductAT;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.adapter.ProductAdapter;
import com.velmera.seller.ui.view.MsgPopup;
import com.velmera.seller.ui.view.PopupWindowUT;
import com.velmera.seller.ui.viewholder.ViewHolder;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/*商家-商品管理*/
public class ProductFM extends BaseFragment<ProductListImpl> implements
        SwipeRefreshLayout.OnRefreshListener,
        ProductListContract.View,
        CompoundButton.OnCheckedChangeListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.cb_sale_all)
    CheckBox cbSaleAll;
    @BindView(R.id.tv_sale_down)
    TextView tvSaleDown;
    @BindView(R.id.tv_sale_share)
    TextView tvSaleShare;
    @BindView(R.id.tv_sale_delete)
    TextView tvSaleDelete;
    @BindView(R.id.cb_down_all)
    CheckBox cbDownAll;
    @BindView(R.id.tv_down_up)
    TextView tvDownDown;
    @BindView(R.id.tv_down_delete)
    TextView tvDownDelete;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static ProductFM newInstance() {
        Bundle args = new Bundle();
        ProductFM fragment = new ProductFM();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static, so the mode is shared by every ProductFM instance; updataStatus reads it to decide
     * which bars show, and the ll_left and ll_right clicks change it.
     */
    public static Integer status = 0;//管理状态，0管理  1完成
    ProductAdapter adapter;
    /**
     * Starts at 1 and onRefresh resets it there; onLoadMore increments it, so the third load-more
     * after a refresh requests page 4 with page size 10.
     */
    Integer page = 1;//请求列表的页码
    /**
     * Holds the sort dropdown position as a string: picking the second entry sets "1", and the
     * dropdown marks the row whose index equals this value.
     */
    String orderType = "0";//排序
    /**
     * Filter position as a string, "0" to "3", matching the four onSaleList entries; it picks the
     * request filter, the tvStatus label with its count, and which bottom bar manage mode shows.
     */
    String filterType = "0";//状态筛选
    /**
     * Passed unchanged to every getProductList call.
     */
    Integer categoryId;//分类搜索

    /**
     * Read once in initView from SharedPreferencesUtils under the key "token" and sent with every
     * presenter call.
     */
    String token;
    /**
     * Reassigned for each confirmation; the listeners dismiss through this field, so they close
     * whichever popup was created last.
     */
    MsgPopup msgPopup;
    /**
     * Returns a fresh ProductListImpl, the presenter type this fragment's mPresenter calls are
     * made against.
     */
    @Override
    public ProductListImpl getPresenter() {
        return new ProductListImpl();
    }

    /**
     * @return fragment要填充的布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fm_goods;
    }

    /**
     * Fills the dropdown label lists, wires both select-all boxes and the refresh and load-more
     * hooks, then calls onRefresh last. onRefresh clears the adapter and updataStatus notifies it,
     * so the adapter must exist first. setMore registers this fragment as the load-more listener,
     * which is how onLoadMore gets called.
     */
    @Override
    public void initView() {
        tvTitle.setText("商品管理");
        tvRight.setText("批量管理");
        // Order matters: a label's position in onSaleList is its filterType value, and a label's
        // position in orderTypeList is its orderType value.
        onSaleList.add("全部");
        onSaleList.add("未上架");
        onSaleList.add("已上架");
        onSaleList.add("推荐");
        orderTypeList.add("综合排序");
        orderTypeList.add("按销量");
        orderTypeList.add("按售价");
        orderTypeList.add("按时间");

        ivLeft.setImageResource(R.mipmap.icon_search1);
        // Both select-all boxes share one handler, so either box checks or unchecks every loaded
        // row.
        cbDownAll.setOnCheckedChangeListener(this);
        cbSaleAll.setOnCheckedChangeListener(this);
        token = (String) SharedPreferencesUtils.getParam(getContext(), "token", "token");

        recyclerView.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        recyclerView.setRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProductAdapter(getContext());
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        setAdapterListener();
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    protected void initData() {
    }
    /**
     * Connects the adapter's per-row buttons to the presenter. Delete, recommend, take-down and
     * put-on-sale each ask for confirmation in a MsgPopup first and call the presenter only from
     * the right button. Removing a recommendation calls straight through. Each call wraps the
     * single id with getOneProduct, and the result lands in the matching Succeed callback below.
     */
    private void setAdapterListener() {
        adapter.setOnClickDoListener(new ProductAdapter.OnClickDoListener() {
            @Override
            public void onDelete(Integer productId) {
                msgPopup = new MsgPopup(getActivity(), "是否删除该商品！\n（点击确定后将从服务器永久删除该商品！）");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    // The left button only dismisses; the request goes out only from this branch,
                    // before the popup closes.
                    @Override
                    public void OnRightClick() {
                        mPresenter.batchDeleteProduct(token, getOneProduct(productId));
                        msgPopup.dismiss();
                    }
                });
            }
            @Override
            public void onEdit(Integer productId) {
                // Opens the same editor that tv_add opens, but with a productId extra; tv_add
                // starts it without one.
                Intent intent = new Intent(getContext(), ProductAddAT.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
            }
            @Override
            public void recommendProduct(Integer productId) {
                msgPopup = new MsgPopup(getActivity(), "是否推荐该商品）");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        mPresenter.recommendProduct(token, getOneProduct(productId));
                        msgPopup.dismiss();
                    }
                });
            }
            @Override
            public void batchUnderCarriage(Integer productId) {
                msgPopup = new MsgPopup(getActivity(), "是否下架该商品）");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        mPresenter.batchUnderCarriage(token, getOneProduct(productId));
                        msgPopup.dismiss();
                    }
                });
            }
            @Override
            public void pushProduct(PushProductBody.AddPushProductDTOListBean bean) {
                List<PushProductBody.AddPushProductDTOListBean> pushProductList = new ArrayList<>();
                pushProductList.clear();
                pushProductList.add(bean);
                // Posted sticky so that PushProductAT, started on the next line, can still receive
                // the list after it registers; a row push is a one-item list.
                EventBus.getDefault().postSticky(new ProductPushEvent(pushProductList));
                Intent intent = new Intent(getContext(), PushProductAT.class);
                startActivity(intent);
            }
            @Override
            public void onSale(Integer productId) {
                msgPopup = new MsgPopup(getActivity(), "是否上架该商品）");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        mPresenter.onSale(token ,getOneProduct(productId));
                        msgPopup.dismiss();
                    }
                });
            }
            @Override
            public void batchRemoveRecommend(Integer productId) {
                // Unlike the other row actions, this one has no confirmation step.
                mPresenter.batchRemoveRecommend(token, getOneProduct(productId));
            }
        });
    }
    /**
     * Uses fastjson to serialise a DoMoreProductBody that holds just this one id, the same body
     * shape getCheckedProduct builds for batches, and sends it as an application/json RequestBody.
     */
    RequestBody getOneProduct(Integer productId) {
        DoMoreProductBody body = new DoMoreProductBody();
        List<DoMoreProductBody.ProductIdDTOListBean> list = new ArrayList<>();
        DoMoreProductBody.ProductIdDTOListBean bean = new DoMoreProductBody.ProductIdDTOListBean();
        bean.setProductId(productId);
        list.add(bean);
        body.setProductIdDTOList(list);
        return RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));
    }


    /**
     * Dispatches toolbar, dropdown and bottom-bar clicks. The sale bar, shown for filter "2",
     * offers take-down, push and delete; the down bar, shown for filters "0" and "1", offers
     * put-on-sale and delete.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.ll_sort, R.id.ll_status, R.id.tv_add
            , R.id.tv_sale_down, R.id.tv_sale_share, R.id.tv_sale_delete
            , R.id.tv_down_up, R.id.tv_down_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // ll_left works as search in normal mode and as cancel in manage mode, where it
                // only leaves manage mode.
                if (status == 0) {
                    // Opens search with request code 1, then swaps in the platform fade-in and
                    // fade-out animations for the transition.
                    startActivityForResult(new Intent(getContext(), ProductSearchAT.class), 1);
                    getActivity().overridePendingTransition(
                            android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    status = 0;
                    updataStatus();
                }
                break;
            case R.id.ll_right:
                // Toggles between manage (1) and normal (0); updataStatus then redraws the bars
                // and, when leaving manage mode, clears all checks.
                if (status == 1) {
                    status = 0;
                } else {
                    status = 1;
                }
                updataStatus();
                break;
            case R.id.ll_sort:
                showPopup_OrderType();
                break;
            case R.id.ll_status:
                showPopup_OnSale();
                break;
            case R.id.tv_add:
                startActivity(new Intent(getContext(), ProductAddAT.class));
                break;
            case R.id.tv_sale_down:
                //下架
                RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                // Take-down sends every checked id without confirmation; with nothing checked the
                // id list is empty and the request still goes out.
                mPresenter.batchUnderCarriage(token, requestBody1);
                break;
            case R.id.tv_sale_share:
                //推送
                List<PushProductBody.AddPushProductDTOListBean> list = getCheckedProduct_share();
                // Push needs 1 to 9 checked rows. With 0 checked, or with 12 checked, only a toast
                // shows, and the second toast reports 12. With 1 to 9 checked, the list is posted
                // and PushProductAT opens.
                if (list.size() == 0) {
                    ToastUitl.show("至少选择一件商品", 1000);
                } else if (list.size() > 9) {
                    ToastUitl.show("已选择" + list.size() + "件商品，最多只能选择9件！", 1000);
                } else {
                    EventBus.getDefault().postSticky(new ProductPushEvent(list));
                    Intent intent = new Intent(getContext(), PushProductAT.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_sale_delete:
                //删除
                msgPopup = new MsgPopup(getActivity(), "是否删除选中商品！点击确定后将从服务器永久删除该商品！");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        // The checked ids are collected when the user confirms, not when the popup
                        // opens.
                        RequestBody requestBody2 = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                        mPresenter.batchDeleteProduct(token, requestBody2);
                        msgPopup.dismiss();
                    }
                });
                break;
            case R.id.tv_down_up:
                //上架
                RequestBody requestBody3 = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                // Like take-down, put-on-sale skips confirmation and sends all checked ids.
                mPresenter.onSale(token, requestBody3);
                break;
            case R.id.tv_down_delete:
                //删除
                msgPopup = new MsgPopup(getActivity(), "是否删除选中商品！点击确定后将从服务器永久删除该商品！");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        // Same confirm-then-delete flow as the sale bar's delete button.
                        RequestBody requestBody2 = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                        mPresenter.batchDeleteProduct(token, requestBody2);
                        msgPopup.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Hides every mode-dependent control first, so each branch only has to show what it needs. In
     * manage mode the bottom bar depends on the filter: "0" and "1" show llDown, "2" shows llSale,
     * "3" shows neither.
     */
    private void updataStatus() {
        llSale.setVisibility(View.GONE);
        llDown.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        if (status == 0) {
            tvRight.setText("批量管理");
            tvLeft.setText("");
            ivLeft.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
            // Leaving manage mode unchecks both select-all boxes and every row, so no selection
            // carries over into the next batch.
            cbSaleAll.setChecked(false);
            cbDownAll.setChecked(false);
            setAllChecked(false);
        } else if (status ==1){
            tvRight.setText("完成");
            tvLeft.setText("取消");
            if (filterType.equals("0")){
                llDown.setVisibility(View.VISIBLE);
            }else if (filterType.equals("1")){
                llDown.setVisibility(View.VISIBLE);
            }else if (filterType.equals("2")){
                llSale.setVisibility(View.VISIBLE);
            }
        }
        // Notifies the adapter on every call, so rows redraw after any mode change.
        adapter.notifyDataSetChanged();
    }

    //全选 / 全不选
    void setAllChecked(boolean check) {
        // Writes the flag into each loaded row's data object and redraws; rows not loaded yet are
        // unaffected, and an empty adapter skips the notify.
        if (adapter.getAllData().size() != 0) {
            List<ProductListBean.ProductListData> list = adapter.getAllData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(check);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the ids of rows whose checked flag is set, in adapter order, into a
     * DoMoreProductBody; unchecked rows are left out, and an empty adapter gives an empty list.
     */
    DoMoreProductBody getCheckedProduct() {
        DoMoreProductBody body = new DoMoreProductBody();
        List<DoMoreProductBody.ProductIdDTOListBean> list = new ArrayList<>();
        if (adapter.getAllData().size() != 0) {
            List<ProductListBean.ProductListData> allList = adapter.getAllData();
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getChecked()) {
                    DoMoreProductBody.ProductIdDTOListBean bean = new DoMoreProductBody.ProductIdDTOListBean();
                    bean.setProductId(allList.get(i).getId());
                    list.add(bean);
                }
            }
        }
        body.setProductIdDTOList(list);
        return body;
    }

    /**
     * Turns each checked row into a push entry carrying its original image as the photo, serial
     * number "0", its id and its price, in adapter order.
     */
    List<PushProductBody.AddPushProductDTOListBean> getCheckedProduct_share() {
        List<PushProductBody.AddPushProductDTOListBean> pushProductList = new ArrayList<>();
        if (adapter.getAllData().size() != 0) {
            List<ProductListBean.ProductListData> allList = adapter.getAllData();
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getChecked()) {
                    ProductListBean.ProductListData bean = allList.get(i);
                    PushProductBody.AddPushProductDTOListBean mainBean = new PushProductBody.AddPushProductDTOListBean();
                    mainBean.setPhotoUrl(bean.getOriginalImg());//图片路径1
                    mainBean.setSerialNumber("0");//图片序号
                    mainBean.setProductId(bean.getId());
                    mainBean.setProductMoney(bean.getPrice());
                    pushProductList.add(mainBean);
                }
            }
        }
        return pushProductList;
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resets paging and clears rows before requesting page 1, so the response appended by
        // getProductListSucceed makes up the whole list; the counts are requested alongside so the
        // filter label stays current.
        page = 1;
        adapter.clear();
        mPresenter.getProductList(token, "", filterType, orderType, categoryId, 10, page);
        mPresenter.getSellerProductCount(token, "", null);
        // Reapplies the bar layout, since the filter may have changed while in manage mode.
        updataStatus();
        recyclerView.setRefreshing(true);
    }

    /**
     * 商品列表
     *
     * @param list
     */
    @Override
    public void getProductListSucceed(SingleBaseResponse<ProductListBean> list) {
        // Stops the spinner whether or not the request succeeded; success appends the returned
        // rows to those already loaded, and right after onRefresh there are none.
        recyclerView.setRefreshing(false);
        if (list.isSuccess()) {
            adapter.addAll(list.getData().getList());
        } else {
            // When a later page fails, an empty batch is still passed to the adapter so its
            // load-more footer gets a result for that page; page 1 skips this because onRefresh
            // already cleared the adapter.
            if (page != 1) {
                adapter.addAll(new ArrayList<ProductListBean.ProductListData>());
            }
        }
    }

    /**
     * 刷新筛选状态数量
     *
     * @param bean
     */
    Integer onSaleProductCount = 0;
    /**
     * These four counts start at 0 and change only on a successful count response; the filter
     * dropdown and its label read them, so before the first response they show 0.
     */
    Integer underCarriageProductCount = 0;
    Integer recommendProductCount = 0;
    Integer allCount = 0;
    @Override
    public void getSellerProductCountSucceed(SingleBaseResponse<SellerProductCountBean> bean) {
        if (bean.isSuccess()) {
            onSaleProductCount = bean.getData().getOnSaleProductCount();
            allCount = bean.getData().getAllProductCount();
            underCarriageProductCount = bean.getData().getUnderCarriageProductCount();
            recommendProductCount = bean.getData().getRecommendProductCount();
            // Only the label for the current filter is updated: with filterType "2" and an on-sale
            // count of 7, the label shows the on-sale title with (7).
            if (filterType.equals("0")) {
                tvStatus.setText("全部（" + bean.getData().getAllProductCount() + "）");
            } else if (filterType.equals("1")) {
                tvStatus.setText("未上架（" + underCarriageProductCount + "）");
            } else if (filterType.equals("2")) {
                tvStatus.setText("已上架（" + onSaleProductCount + "）");
            } else if (filterType.equals("3")) {
                tvStatus.setText("推荐（" + recommendProductCount + "）");
            }
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * 上架成功
     *
     * @param bean
     */
    @Override
    public void onSaleSucceed(SingleBaseResponse bean) {
        // Every action callback follows this pattern: a successful response reruns onRefresh,
        // which reloads page 1 and the counts, and any other response shows the server message.
        if (bean.isSuccess()) {
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * 下架成功
     *
     * @param bean
     */
    @Override
    public void batchUnderCarriageSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * 推荐商品
     *
     * @param bean
     */
    @Override
    public void recommendProductSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * 删除成功
     *
     * @param bean
     */
    @Override
    public void batchDeleteProductSucceed(SingleBaseResponse bean) {
        // A successful delete reloads the list the same way, so removed rows vanish while status,
        // and thus manage mode, stays as it was.
        if (bean.isSuccess()) {
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * 取消推荐成功
     *
     * @param bean
     */
    @Override
    public void batchRemoveRecommendSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * Holds the most recently shown dropdown; both dropdowns reassign it, and their click handlers
     * dismiss through it.
     */
    private PopupWindow popupWindow;
    List<String> onSaleList = new ArrayList<>();
    List<String> orderTypeList = new ArrayList<>();
    /**
     * Inflates a fresh dropdown on each call and marks the row whose position equals orderType. It
     * takes the width of the view divider and the height of llContent, and opens just below that
     * divider. A click on the ll_list container closes it; picking a row stores its index, updates
     * tvSort and refreshes.
     */
    private void showPopup_OrderType() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.drop_list_product, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list);
        LinearLayout ll_list = (LinearLayout) contentView.findViewById(R.id.ll_list);
        ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        listView.setAdapter(new CommonAdapter<String>(getContext(), orderTypeList, R.layout.item_product_screen) {
            @Override
            public void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.getView(R.id.iv).setVisibility(View.GONE);
                // Compares against the position as a string: with orderType "3", only the fourth
                // row shows its mark.
                if (orderType.equals(position + "")) {
                    viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                }
                viewHolder.setText(R.id.text, item);
            }
        });
        popupWindow = new PopupWindowUT(getContext(), contentView).getPopupWindow();
        popupWindow.setWidth(view.getWidth());
        popupWindow.setHeight(llContent.getHeight());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(view, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index becomes the sort code sent in the next request; picking the second
                // row sends "1".
                orderType = i + "";
                tvSort.setText(orderTypeList.get(i));
                onRefresh();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same dropdown as the sort one, but each row also shows its cached count, and the mark
     * follows filterType.
     */
    private void showPopup_OnSale() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.drop_list_product, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list);
        LinearLayout ll_list = (LinearLayout) contentView.findViewById(R.id.ll_list);
        ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        listView.setAdapter(new CommonAdapter<String>(getContext(), onSaleList, R.layout.item_product_screen) {
            @Override
            public void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.getView(R.id.iv).setVisibility(View.GONE);
                // Positions 0 to 3 show allCount, underCarriageProductCount, onSaleProductCount
                // and recommendProductCount, matching filterType values "0" to "3".
                if (position == 0) {
                    viewHolder.setText(R.id.count, "（" + allCount + "）");
                    if (filterType.equals("0")) {
                        viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                if (position == 1) {
                    viewHolder.setText(R.id.count, "（" + underCarriageProductCount + "）");
                    if (filterType.equals("1")) {
                        viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                if (position == 2) {
                    viewHolder.setText(R.id.count, "（" + onSaleProductCount + "）");
                    if (filterType.equals("2")) {
                        viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                if (position == 3) {
                    viewHolder.setText(R.id.count, "（" + recommendProductCount + "）");
                    if (filterType.equals("3")) {
                        viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                viewHolder.setText(R.id.text, item);
            }
        });
        popupWindow = new PopupWindowUT(getContext(), contentView).getPopupWindow();
        popupWindow.setWidth(view.getWidth());
        popupWindow.setHeight(llContent.getHeight());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(view, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sets the filter and the label from the cached counts at once; onRefresh then
                // asks for fresh counts, which rewrite the label when they arrive.
                if (i == 0) {
                    filterType = "0";
                    tvStatus.setText("全部（" + allCount + "）");
                } else if (i == 1) {
                    filterType = "1";
                    tvStatus.setText("未上架（" + underCarriageProductCount + "）");
                } else if (i == 2) {
                    filterType = "2";
                    tvStatus.setText("已上架（" + onSaleProductCount + "）");
                } else if (i == 3) {
                    filterType = "3";
                    tvStatus.setText("推荐（" + recommendProductCount + "）");
                }
                onRefresh();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fires whenever either box changes state, including when updataStatus unchecks it, and that
     * clears every row's check again.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        setAllChecked(b);
    }

    /**
     * Asks for the next page with the current filter and sort; those rows arrive through
     * getProductListSucceed and are appended.
     */
    @Override
    public void onLoadMore() {
        page++;
        mPresenter.getProductList(token, "", filterType, orderType, categoryId, 10, page);
    }
}
