/*
 * Lets the seller pick products to push from a paged list that can be re-sorted and narrowed to
 * one category, then returns the picks to the screen that opened it. Products chosen earlier
 * arrive through a sticky PushProductEvent and are kept in beforeList. On 完成, getCheckedProduct
 * puts them ahead of the newly checked rows, and the combined list is posted as a
 * PushProductSelectEvent unless it exceeds checkedMax. Sort and category changes both reset page
 * to 1, clear the adapter and request again with the shared orderType and productCategoryId, while
 * onLoadMore only advances page.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.PushProductSelectBean;
import com.velmera.seller.app.model.body.PushProductBody;
import com.velmera.seller.app.model.event.PushProductEvent;
import com.velmera.seller.app.model.event.PushProductSelectEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.PushProductSelectContract;
import com.velmera.seller.presenter.presenterImpl.PushProductSelectImpl;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.adapter.PushProductSelectAdapter;
import com.velmera.seller.ui.view.PopupWindowUT;
import com.velmera.seller.ui.viewholder.ViewHolder;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择推送商品
 */
public class PushProductSelectAT extends BaseActivity<PushProductSelectImpl> implements PushProductSelectContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    PushProductSelectAdapter adapter;
    String orderType = "0";//商品排序规则(0:最新上架,1:销量最高)
    /**
     * Stays 0 until a category is picked; sent as the category filter on every request.
     */
    Integer productCategoryId = 0;
    Integer page = 1;
    private PopupWindow popupWindow;
    private String token;
    /**
     * Upper bound on the combined list of earlier and newly checked products.
     */
    int checkedMax = 9;
    /**
     * Row labels of the sort popup; a row's index, as a string, is the orderType that gets sent,
     * so index 0 gives "0".
     */
    List<String> orderTypeList = new ArrayList<>();
    /**
     * Products already chosen before this screen opened, filled by eventBusReceive.
     */
    List<PushProductBody.AddPushProductDTOListBean> beforeList = new ArrayList<>();

    @Override
    public void initContentView() {
        setContentView(R.layout.at_select_push_product);
    }

    @Override
    protected void initData() {
        // Requests the first page with the current sort and category.
        mPresenter.getPushProduct(token, orderType, productCategoryId, 10, page);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvLeft.setText("取消");
        ivLeft.setVisibility(View.GONE);
        tvRight.setText("完成");
        tvTitle.setText("选择推送商品");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PushProductSelectAdapter(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(adapter);

        // Falls back to the literal "token" when none has been saved.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // Registered only after the adapter exists, because a pending sticky PushProductEvent is
        // delivered during register and its handler writes to the adapter.
        EventBus.getDefault().register(this);

        orderTypeList.add("最新上架");
        orderTypeList.add("销量最高");
    }

    @Override
    public PushProductSelectImpl getPresenter() {
        return new PushProductSelectImpl();
    }

    @Override
    public void getPushProductSucceed(SingleBaseResponse<PushProductSelectBean> list) {
        if (list.isSuccess()) {
            adapter.addAll(list.getData().getList());
        } else {
            // On a failed later page, adding an empty list lets the adapter finish the pending
            // load-more instead of waiting; a failed first page adds nothing.
            if (page != 1)
                adapter.addAll(new ArrayList<PushProductSelectBean.PushProductSelectData>());
        }
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.ll_sort, R.id.ll_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                List<PushProductBody.AddPushProductDTOListBean> list = getCheckedProduct();
                // The limit counts earlier picks too: 3 from beforeList plus 7 checked gives 10,
                // which is over 9, so the toast shows and the screen stays open.
                if (list.size() > checkedMax) {
                    ToastUitl.show("最多只能再添加" + checkedMax + "件商品", 1000);
                } else {
                    // Posted non-sticky, so only a subscriber already registered receives the
                    // selection.
                    EventBus.getDefault().post(new PushProductSelectEvent(list));
                    finish();
                }
                break;
            case R.id.ll_sort:
                showPopup_orderType();
                break;
            case R.id.ll_classify:
                Intent intent = new Intent(this, ProductClassifySelectAT.class);
                // Request code 1 pairs with the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    private void showPopup_orderType() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.drop_list_product, null);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(new CommonAdapter<String>(this, orderTypeList, R.layout.item_product_screen) {
            @Override
            public void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.getView(R.id.iv).setVisibility(View.GONE);
                // Marks the row whose index matches the current orderType.
                if (orderType.equals(position + ""))
                    viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.text, item);
            }
        });
        popupWindow = new PopupWindowUT(this, view).getPopupWindow();
        // The popup is as wide as the top bar and drops down directly under it.
        popupWindow.setWidth(llTop.getWidth());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(llTop, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new sort starts again from page 1 with an empty adapter, so pages from two
                // orders never mix.
                page = 1;
                tvSort.setText(orderTypeList.get(position));
                orderType = position + "";
                adapter.clear();
                mPresenter.getPushProduct(token, orderType, productCategoryId, 10, page);
                popupWindow.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 from the category screen carries a category; any other result
        // leaves the list as it is.
        if (requestCode == 1 && resultCode == 1001) {
            page = 1;
            tvClassify.setText(data.getStringExtra("secondCategoryName"));
            // A missing extra yields 0, the same value as no category.
            productCategoryId = data.getIntExtra("secondCategoryId", 0);
            adapter.clear();
            mPresenter.getPushProduct(token, orderType, productCategoryId, 10, page);
        }
    }

    /**
     * 获取被选中商品信息
     */
    List<PushProductBody.AddPushProductDTOListBean> getCheckedProduct() {
        // Serial numbers continue after the earlier picks. Each checked row gets num plus its
        // index in the whole adapter list, so with 2 earlier picks, checked rows at indexes 0 and
        // 3 get "2" and "5".
        int num = beforeList.size();//之前已选的商品数
        List<PushProductBody.AddPushProductDTOListBean> checkedList = new ArrayList<>();
        List<PushProductSelectBean.PushProductSelectData> list = new ArrayList<>();
        if (beforeList.size() != 0)
            checkedList.addAll(beforeList);
        // Scans every loaded row across all pages, so rows checked on earlier pages are kept.
        list.addAll(adapter.getAllData());
        for (int i = 0; i < list.size(); i++) {
            PushProductSelectBean.PushProductSelectData b = list.get(i);
            if (b.isChecked()) {
                PushProductBody.AddPushProductDTOListBean bean = new PushProductBody.AddPushProductDTOListBean();
                bean.setPhotoUrl(b.getOriginalImg());
                bean.setProductId(b.getId());
                bean.setProductMoney(b.getPrice());
                bean.setSerialNumber(num + i + "");
                checkedList.add(bean);
            }
        }
        return checkedList;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(PushProductEvent event) {
        // Appends instead of replacing, and gives the adapter the same list object.
        beforeList.addAll(event.getList());
        adapter.setBeforeList(beforeList);
    }

    @Override
    public void onLoadMore() {
        // Unlike the list screen, page advances before the request, whether or not that page
        // loads.
        page++;
        mPresenter.getPushProduct(token, orderType, productCategoryId, 10, page);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
