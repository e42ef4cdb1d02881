/*
 * Shows a seller's products in one second-level category, with a filter drop-down (all, under
 * carriage, on sale, recommended), a sort drop-down and a batch-manage mode. The current
 * filterType, orderType and page are sent to the presenter, whose callbacks append rows to the
 * adapter and refresh the status label and counts. Single-row actions from the adapter and batch
 * actions from the bottom bars both wrap product ids in a JSON body and call the presenter; every
 * successful action calls onRefresh, which reloads from page 1. The static status flag decides
 * which bars and labels updataStatus shows, and sharing posts a sticky event before opening
 * PushProductAT.
 */
package com.velmera.seller.ui.activity;

import static com.velmera.seller.ui.fragment.ProductFM.status;

import android.app.Activity;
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
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ClassifyProductListContract;
import com.velmera.seller.presenter.presenterImpl.ClassifyProductListImpl;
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

/**
 * 商品的分类页面,对商品的布置以及商品
 */
public class ClassifyProductListAT extends BaseActivity<ClassifyProductListImpl> implements CompoundButton.OnCheckedChangeListener, ClassifyProductListContract.View, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.cb_sale_all)
    CheckBox cbSaleAll;
    @BindView(R.id.tv_sale_down)
    TextView tvSaleDown;
    @BindView(R.id.tv_sale_delete)
    TextView tvSaleDelete;
    @BindView(R.id.tv_sale_share)
    TextView tvSaleShare;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.cb_down_all)
    CheckBox cbDownAll;
    @BindView(R.id.tv_down_up)
    TextView tvDownDown;
    @BindView(R.id.tv_down_delete)
    TextView tvDownDelete;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    /**
     * Holds whichever drop-down is showing, so its item click listener can dismiss it; the sort
     * and filter popups both overwrite this field.
     */
    private PopupWindow popupWindow;


    // The batch mode (0 browse, 1 manage) is ProductFM.status, which the ProductAdapter rows read.
    Activity activity;
    //用来记录是几页的显示
    Integer page=1;
    //排序的值
    String orderType="0";
    //筛选的状态
    String filterType="0";
    //上架状态的List
    List<String> onSaleList=new ArrayList<>();
    //排序状态的List
    List<String> orderTypeList=new ArrayList<>();
    //二级分类的名称
    String secondCategoryName;
    //二级分类的id
    Integer categoryId;
    /**
     * Read once in initView and passed as the first argument of every presenter request.
     */
    String token;
    ProductAdapter adapter;
    MsgPopup msgPopup;
    //四个选项的数值
    Integer onSaleProductCount = 0;
    /**
     * Like onSaleProductCount, these stay 0 until the first count response arrives, so a popup
     * opened before then shows zeros.
     */
    Integer underCarriageProductCount = 0;
    Integer recommendProductCount = 0;
    /**
     * Total for the "全部" row and label, filled by getSellerProductCountSucceed.
     */
    Integer allCount=0;
    @Override
    public void initContentView() {
        setContentView(R.layout.fm_goods);
    }

    @Override
    protected void initData() {

    }

    @Override
    public ClassifyProductListImpl getPresenter() {
        return new ClassifyProductListImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets result code 2 at startup, so the calling screen receives it however this screen
        // later finishes.
        setResult(2,null);
        activity=this;

        secondCategoryName = getIntent().getStringExtra("secondCategoryName");
        // Falls back to 0 when the intent carries no category id; that 0 is then sent with every
        // list and count request.
        categoryId = getIntent().getIntExtra("secondCategoryId",0);
        tvTitle.setText(secondCategoryName);
        tvRight.setText("批量管理");
        onSaleList.add("全部");
        onSaleList.add("未上架");
        onSaleList.add("已上架");
        onSaleList.add("推荐");

        orderTypeList.add("综合排序");
        orderTypeList.add("按销量");
        orderTypeList.add("按售价");
        orderTypeList.add("按时间");

        // Both select-all boxes share one listener, onCheckedChanged, which marks or clears every
        // loaded row.
        cbDownAll.setOnCheckedChangeListener(this);
        cbSaleAll.setOnCheckedChangeListener(this);

        // The stored value is cast to String, so a non-String value under this key would throw
        // here.
        token= (String) SharedPreferencesUtils.getParam(this,"token","token");
        //布局管理器
        recyclerView.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        recyclerView.setRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //Adapter
        adapter=new ProductAdapter(this);
        // Passing this registers onLoadMore, which runs when the user scrolls to the "more"
        // footer.
        adapter.setMore(R.layout.view_more,this);
        adapter.setNoMore(R.layout.view_nomore);

        // Row listeners are attached before the adapter is set and before the first load, so the
        // first rows already have them.
        setAdapterListener();

        recyclerView.setAdapter(adapter);

        // Starts the first load; it must come after setAdapter because onRefresh clears the
        // adapter and updataStatus notifies it.
        onRefresh();
    }

    private void setAdapterListener() {
        //有关编辑，删除，推荐，上架，下架的点击事件
        adapter.setOnClickDoListener(new ProductAdapter.OnClickDoListener() {
            @Override
            public void onDelete(Integer productId) {
                // Row deletion is confirmed first; only the right button of the popup sends the
                // request.
                msgPopup=new MsgPopup(activity, "是否删除该商品！\n（点击确定后将从服务器永久删除该商品！）");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        // The single id is wrapped in the same body shape as the batch calls, so
                        // one row reuses the batch delete request.
                        mPresenter.batchDeleteProduct(token,getOneProduct(productId));
                        msgPopup.dismiss();
                    }
                });
            }

            @Override
            public void onEdit(Integer productId) {
                Intent intent=new Intent(activity,ProductAddAT.class);
                intent.putExtra("productId",productId);
                startActivity(intent);
            }
            //点击推荐按钮
            @Override
            public void recommendProduct(Integer productId) {
                mPresenter.recommendProduct(token,getOneProduct(productId));
            }
            //点击下架按钮
            @Override
            public void batchUnderCarriage(Integer productId) {
                mPresenter.batchUnderCarriage(token,getOneProduct(productId));
            }

            @Override
            public void pushProduct(PushProductBody.AddPushProductDTOListBean bean) {
                // A one-element list is used so a single row can be shared through the same event
                // that batch sharing uses.
                List<PushProductBody.AddPushProductDTOListBean> pushProductList=new ArrayList<>();
                pushProductList.clear();
                pushProductList.add(bean);

                // Posted sticky so PushProductAT, which starts only after this line, can still
                // receive the event once it registers.
                EventBus.getDefault().postSticky(new ProductPushEvent(pushProductList));
                Intent intent=new Intent(activity,PushProductAT.class);
                startActivity(intent);
            }
            //点击上架按钮
            @Override
            public void onSale(Integer productId) {
                mPresenter.onSale(token,getOneProduct(productId));
            }

            @Override
            public void batchRemoveRecommend(Integer productId) {
                mPresenter.batchRemoveRecommend(token,getOneProduct(productId));
            }
        });

    }
    /**
     * Builds a DoMoreProductBody holding one id and serializes it with fastjson as an
     * application/json request body; for example, productId 42 gives a body whose productIdDTOList
     * has one entry with id 42.
     */
    RequestBody getOneProduct(Integer productId)
    {
        DoMoreProductBody body=new DoMoreProductBody();
        List<DoMoreProductBody.ProductIdDTOListBean> list=new ArrayList<>();
        DoMoreProductBody.ProductIdDTOListBean bean=new DoMoreProductBody.ProductIdDTOListBean();
        bean.setProductId(productId);
        list.add(bean);
        body.setProductIdDTOList(list);
        return RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));
    }


    //点击的事件
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.ll_status, R.id.ll_sort, R.id.tv_add, R.id.tv_sale_down, R.id.tv_sale_delete, R.id.tv_sale_share, R.id.tv_down_up, R.id.tv_down_delete})
    public void onViewClicked(View view) {
        // ll_left and ll_right switch the batch mode, the two popups change the filter and sort,
        // and the bar buttons act on the checked rows.
        switch (view.getId()) {
            case R.id.ll_left:
                // In browse mode the back button closes the screen; in manage mode it only returns
                // to browse mode, which also clears every check.
                if(status==0) {
                    finish();
                }else
                {
                    status=0;
                    updataStatus();
                }
                break;
            case R.id.ll_right:
                // The right button toggles between the two modes; updataStatus then redraws the
                // labels and bars for the new mode.
                if(status==1)
                {
                    status=0;
                }else
                {
                    status=1;
                }
                updataStatus();
                break;
            case R.id.ll_status:
                showPopup_OnSale();
                break;
            case R.id.ll_sort:
                showPopup_OrderType();
                break;
            case R.id.tv_add:
                startActivity(new Intent(activity,ProductAddAT.class));
                break;
            case R.id.tv_sale_down:
                // Only rows already loaded into the adapter can be checked, so only products from
                // pages fetched so far are sent.
                RequestBody checkedBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                mPresenter.batchUnderCarriage(token,checkedBody);
                break;
            case R.id.tv_down_up:
                RequestBody checkedBody2 = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                // The down bar's up button puts the checked products on sale; its result arrives
                // in onSaleSucceed.
                mPresenter.onSale(token,checkedBody2);
                break;
            //删除商品的操作
            case R.id.tv_sale_delete:
            // Both bars' delete buttons share this confirmation, and the checked ids are gathered
            // only when the user confirms.
            case R.id.tv_down_delete:
                msgPopup=new MsgPopup(activity,"是否删除选中商品！点击确定后将从服务器永久删除该商品！");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        RequestBody checkedBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                        mPresenter.batchDeleteProduct(token,checkedBody);
                        msgPopup.dismiss();
                    }
                });
                break;
            //点击分享图标,点击分享操作
            case R.id.tv_sale_share:
                List<PushProductBody.AddPushProductDTOListBean> pushProductList = getCheckedProduct_share();
                // Sharing needs 1 to 9 checked products; for example, 10 checked rows show
                // "已选择10件商品，最多只能选择9件！" and nothing is posted. Each break here leaves the whole
                // switch.
                if(pushProductList.size()==0)
                {
                    ToastUitl.show("至少选择一件商品",1000);
                    break;
                }else if(pushProductList.size()>9)
                {
                    ToastUitl.show("已选择"+pushProductList.size()+"件商品，最多只能选择9件！",1000);
                    break;
                }

                EventBus.getDefault().postSticky(new ProductPushEvent(pushProductList));
                Intent intent=new Intent(activity,PushProductAT.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Starts by hiding both bottom bars, the add button and the back icon, so a bar left from an
     * earlier filter or mode cannot stay visible; each mode then shows only its own views.
     */
    private void updataStatus()
    {
        llSale.setVisibility(View.GONE);
        llDown.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        if(status==0)
        {
            tvRight.setText("批量管理");
            tvLeft.setText("");
            ivLeft.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
            //将全选选择框的checkbox清空
            cbSaleAll.setChecked(false);
            cbDownAll.setChecked(false);
            setAllChecked(false);
        }else if(status==1)
        {
            tvRight.setText("完成");
            tvLeft.setText("取消");
            // In manage mode, filterType "0" or "1" shows the down bar and "2" shows the sale bar.
            // "3" shows neither.
            if(filterType.equals("0")) {
                llDown.setVisibility(View.VISIBLE);
            }else if(filterType.equals("1"))
            {
                llDown.setVisibility(View.VISIBLE);
            }else if(filterType.equals("2"))
            {
                llSale.setVisibility(View.VISIBLE);
            }
        }
        // Rows are redrawn so they pick up the mode that was just set.
        adapter.notifyDataSetChanged();

    }
    /**
    * 全选的操作
     */
    void setAllChecked(boolean checked)
    {
        // Returns early when nothing is loaded, so an empty list is never notified.
        if(adapter.getAllData().size()==0)return;

        List<ProductListBean.ProductListData> list=adapter.getAllData();

        for(int i=0;i<list.size();i++)
        {
            // Only the checked flag on each loaded row model is changed; getCheckedProduct and
            // getCheckedProduct_share read these flags later.
            list.get(i).setChecked(checked);

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 返回的是选中的商品
     * @return
     */
     DoMoreProductBody getCheckedProduct()
    {
        DoMoreProductBody body=new DoMoreProductBody();
        List<DoMoreProductBody.ProductIdDTOListBean> list=new ArrayList<>();
        if(adapter.getAllData().size()==0)
        {
            body.setProductIdDTOList(list);
            return body;
        }
        List<ProductListBean.ProductListData> allList=adapter.getAllData();
        for(int i=0;i<allList.size();i++)
        {
            if(allList.get(i).getChecked())
            {
                DoMoreProductBody.ProductIdDTOListBean bean=new DoMoreProductBody.ProductIdDTOListBean();
                bean.setProductId(allList.get(i).getId());
                list.add(bean);
            }
        }
        body.setProductIdDTOList(list);
        return body;
    }
    /**
     * 返回将要分享的商品
     * @return
     */
    List<PushProductBody.AddPushProductDTOListBean> getCheckedProduct_share()
    {
        List<PushProductBody.AddPushProductDTOListBean> pushProductList=new ArrayList<>();


        if(adapter.getAllData().size()==0)
        {
            return pushProductList;
        }
        List<ProductListBean.ProductListData> allList=adapter.getAllData();
        for(int i=0;i<allList.size();i++)
        {
            if(allList.get(i).getChecked())
            {
                ProductListBean.ProductListData bean=allList.get(i);
                PushProductBody.AddPushProductDTOListBean mainBean=new PushProductBody.AddPushProductDTOListBean();
                mainBean.setPhotoUrl(bean.getOriginalImg());
                mainBean.setSerialNumber("0");
                mainBean.setProductId(bean.getId());
                mainBean.setProductMoney(bean.getPrice());
                pushProductList.add(mainBean);
            }
        }
        return pushProductList;
    }

    @Override
    public void getProductListSucceed(SingleBaseResponse<ProductListBean> bean) {
        // On success the page is appended to what onRefresh or earlier pages left in the adapter.
        // The refresh spinner is turned off in both branches.
        if (bean.isSuccess()) {
            adapter.addAll(bean.getData().getList());
            recyclerView.setRefreshing(false);
        } else {
            recyclerView.setRefreshing(false);
            // When a later page fails, an empty page is added so the adapter's footer leaves its
            // loading state; a failed first page leaves the list empty.
            if (page != 1) {
                adapter.addAll(new ArrayList<ProductListBean.ProductListData>());
            }

        }
    }

    @Override
    public void getSellerProductCountSucceed(SingleBaseResponse<SellerProductCountBean> bean) {
        if(bean.isSuccess())
        {
            allCount=bean.getData().getAllProductCount();
            onSaleProductCount=bean.getData().getOnSaleProductCount();
            underCarriageProductCount=bean.getData().getUnderCarriageProductCount();
            recommendProductCount=bean.getData().getRecommendProductCount();

            if(filterType.equals("0"))
            {
                tvStatus.setText("全部（"+bean.getData().getAllProductCount()+"）");
            }else if(filterType.equals("1"))
            {
                tvStatus.setText("已下架（"+underCarriageProductCount+"）");
            }else if(filterType.equals("2"))
            {
                tvStatus.setText("已上架（"+onSaleProductCount+"）");
            }else if(filterType.equals("3"))
            {
                tvStatus.setText("推荐（"+recommendProductCount+"）");
            }

        }else
        {
            // On failure the stored counts and the label keep their previous values and only the
            // server message is shown.
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void onSaleSucceed(SingleBaseResponse bean) {
        if(bean.isSuccess())
        {
            onRefresh();
        }else
        {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void batchUnderCarriageSucceed(SingleBaseResponse bean) {
        if(bean.isSuccess())
        {
            onRefresh();
        }else
        {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void recommendProductSucceed(SingleBaseResponse bean) {
        if(bean.isSuccess())
        {
            onRefresh();
        }else
        {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void batchDeleteProductSucceed(SingleBaseResponse bean) {
        if(bean.isSuccess())
        {
            onRefresh();
        }else
        {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void batchRemoveRecommendSucceed(SingleBaseResponse bean) {
        if(bean.isSuccess())
            onRefresh();
        else
        {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * 展示排序的
     */
    private void showPopup_OrderType() {
        // Inflates a list of the four sort names and drops it below the divider view, at the
        // divider's width.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.drop_list_product, null);
        ListView listView = (ListView) layout.findViewById(R.id.list);

        listView.setAdapter(new CommonAdapter<String>(this, orderTypeList, R.layout.item_product_screen) {
            @Override
            public void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.getView(R.id.iv).setVisibility(View.GONE);

                // orderType holds the chosen row index as a string, so the check mark shows on the
                // row whose position matches; for example, orderType "2" marks "按售价".
                if(orderType.equals(""+position))
                {
                    viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                }
                viewHolder.setText(R.id.text,item);
            }
        });
        popupWindow = new PopupWindowUT(this, layout).getPopupWindow();
        popupWindow.setWidth(view.getWidth());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(view, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position becomes the new orderType and is sent with the reload that
                // follows.
                orderType=position+"";
                tvSort.setText(orderTypeList.get(position));
                onRefresh();
                popupWindow.dismiss();
            }
        });

    }
    //展示 上架的状态
    private void showPopup_OnSale() {
        // Builds the filter drop-down the same way as the sort drop-down, with each row also
        // showing the count stored from the last count response.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.drop_list_product, null);
        ListView listView = (ListView) layout.findViewById(R.id.list);

        listView.setAdapter(new CommonAdapter<String>(this, onSaleList, R.layout.item_product_screen) {
            @Override
            public void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.getView(R.id.iv).setVisibility(View.GONE);
                // Positions 0 to 3 map to filterType "0" to "3"; each row shows its own count and
                // a check mark when its type is the current filter.
                if(position==0) {
                    viewHolder.setText(R.id.count,"（"+allCount+"）");

                    if(filterType.equals("0"))
                    {
                        viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                if(position==1) {
                    viewHolder.setText(R.id.count, "（"+underCarriageProductCount+"）");

                    if(filterType.equals("1"))
                    {
                        viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                if(position==2) {
                    viewHolder.setText(R.id.count, "（"+onSaleProductCount+"）");

                    if(filterType.equals("2"))
                    {
                        viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                if(position==3) {
                    viewHolder.setText(R.id.count, "（"+recommendProductCount+"）");

                    if(filterType.equals("3"))
                    {
                        viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                viewHolder.setText(R.id.text,item);
            }
        });
        popupWindow = new PopupWindowUT(this, layout).getPopupWindow();
        popupWindow.setWidth(view.getWidth());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(view, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is set at once from the stored counts; the count request started by
                // onRefresh then sets it again from fresh numbers.
                if(position==0) {
                    filterType = "0";
                    tvStatus.setText("全部（"+allCount+"）");
                }else if(position==1)
                {
                    tvStatus.setText("已下架（"+underCarriageProductCount+"）");
                    filterType = "1";
                }else if(position==2)
                {
                    tvStatus.setText("已上架（"+onSaleProductCount+"）");
                    filterType = "2";
                }else if(position==3)
                {
                    tvStatus.setText("推荐（"+recommendProductCount+"）");
                    filterType = "3";
                }
                // Reloading with the new filterType also runs updataStatus, which in manage mode
                // switches to the bottom bar that fits the new filter.
                onRefresh();
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 选定选中框得时候
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Either select-all box checks or unchecks every row loaded so far, not only the visible
        // ones.
        setAllChecked(isChecked);
    }

    @Override
    public void onRefresh() {
        // Goes back to page 1 and empties the adapter before the request, so the response replaces
        // the list instead of adding to it.
        page = 1;
        adapter.clear();
        // Requests 10 products per page using the current filter, sort and category.
        mPresenter.getProductList(token,"",filterType,orderType,categoryId,10,page);
        // Counts are fetched on every reload, so the status label follows each filter change and
        // each successful action.
        mPresenter.getSellerProductCount(token,"",categoryId);
        // Reapplies the current mode, which in browse mode also clears every check and both
        // select-all boxes.
        updataStatus();
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the first load-more asks for page 2 with the
        // same filter, sort and page size as onRefresh.
        page++;
        mPresenter.getProductList(token,"",filterType,orderType,categoryId,10,page);
    }
}
