/*
 * Shows the detail screen for one seller order and drives the actions on it. initView builds a
 * pull-to-refresh list whose header and footer hold most of the fields, and initData asks the
 * presenter for the order. orderDetailsSucceed stores the response in bean, hides a fixed set of
 * views and re-shows those that match the order type and order status. Buttons and dialogs call
 * presenter methods, and most of their Succeed callbacks reload through onRefresh and post
 * OrderAllEvent. The static moneyEdit flag turns on a price-editing mode: onRefresh then skips
 * reloading, and the footer totals are recomputed from the edited item prices.
 */
package com.velmera.seller.ui.activity;

/**
 * Serves as the View of OrderDetailContract, as the click listener for header and footer views
 * that are wired by hand, and as the refresh listener of the list.
 */
public class OrderDetailAT extends com.velmera.seller.base.BaseActivity<com.velmera.seller.presenter.presenterImpl.OrderDetailImpl> implements com.velmera.seller.presenter.contract.OrderDetailContract.View, android.view.View.OnClickListener, android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    @java.lang.Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep a reference to
        // this activity and keep delivering SelectLogisticsCompanyEvent to it after it is
        // destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @java.lang.Override
// 初始化视图
    public void initContentView() {
        setContentView(com.velmera.seller.R.layout.at_order_detail);
    }

    @java.lang.Override
    protected void initData() {
        // Relies on token and orderId having been filled by initView; the response arrives in
        // orderDetailsSucceed, or in the same place through onRefresh later.
        mPresenter.orderDetails(token, orderId);
    }

    @java.lang.Override
    public com.velmera.seller.presenter.presenterImpl.OrderDetailImpl getPresenter() {
        // Creates the presenter type that mPresenter refers to throughout; each call returns a new
        // instance.
        return new com.velmera.seller.presenter.presenterImpl.OrderDetailImpl();
    }

    /**
     * Holds the product rows of the order, with the header and footer views as extra items; its
     * rows are cleared and refilled on each successful load.
     */
    com.velmera.seller.ui.adapter.OrderDetailAdapter adapter;

    /**
     * Login token read from SharedPreferences in initView and passed to every presenter request.
     */
    java.lang.String token;

    /**
     * Delivery dialog built by the send button or by depositReturn; eventBusReceive forwards the
     * chosen logistics company to it, so it must exist before that event arrives.
     */
    com.velmera.seller.ui.view.DeliverGoodsDialog.Builder deliverGoodsDialog;

    /**
     * Last successful order response; null until the first load succeeds, and most click handlers
     * read it without a null check, so they assume a completed load.
     */
    com.velmera.seller.base.SingleBaseResponse<com.velmera.seller.app.model.bean.OrderDetailBean> bean;

    private java.lang.Integer orderType;

    /**
     * Editable delivery fee in the footer, shown only in price-editing mode; its text feeds the
     * recomputed totals and the price-change request, and blank counts as 0.
     */
    android.widget.EditText et_delivery_money;

    /**
     * Order id from the launching intent, 0 when the extra is missing; used to load the order and
     * to confirm receipt, while the other requests use the server's systemOrderId.
     */
    java.lang.Integer orderId;

    /**
     * Starts empty and is replaced as a whole by getSystemLogisticsCodeSucceed.
     */
    java.util.List<com.velmera.seller.app.model.bean.LogisticsCompanyBean> logisticsCompanyBeanList = new java.util.ArrayList<>();

    /**
     * Reference to this instance, set at the start of initView.
     */
    com.velmera.seller.ui.activity.OrderDetailAT activity;

    /**
     * Delete confirmation popup; its item click sends deleteOrder, and the deleteOrder callback
     * dismisses it on success.
     */
    private com.velmera.seller.ui.popupwindow.PopupDelTips delTips;

    /**
     * Popup shown in place of the delivery dialog when a deposit order (type 02) is sent; a new
     * one is made on each tap.
     */
    private com.velmera.seller.ui.view.PopupDepositTrip depositTrip;

    @java.lang.Override
    public void initView(android.os.Bundle savedInstanceState) {
        activity = this;
        // moneyEdit is static and outlives any single screen, so it is reset here and every new
        // detail screen opens in view mode.
        com.velmera.seller.ui.activity.OrderDetailAT.moneyEdit = 0;
        tvTitle.setText("订单详情");
        // Paired with the unregister call in onDestroy; the subscriber method is eventBusReceive.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        delTips = new com.velmera.seller.ui.popupwindow.PopupDelTips(this);
        delTips.setOnListPopupItemClickListener(new com.velmera.seller.ui.popupwindow.PopupDelTips.OnPopupClickListener() {
            @java.lang.Override
            public void onItemClick() {
                // Deletion uses the server systemOrderId from the loaded order, so it needs a
                // completed load; the popup is closed by the deleteOrder callback, not here.
                mPresenter.deleteOrder(token, bean.getData().getSystemOrderId());
            }
        });
        // Falls back to the literal "token" when nothing is stored; the cast assumes the stored
        // value is a String.
        token = ((java.lang.String) (com.velmera.seller.emchat.utils.SharedPreferencesUtils.getParam(OrderDetailAT.this, "token", "token")));
        // A missing extra yields 0, which is then sent as the order id.
        orderId = getIntent().getIntExtra("orderId", 0);
        // A staggered grid with one vertical column behaves as a plain vertical list.
        recyclerView.setLayoutManager(new android.support.v7.widget.StaggeredGridLayoutManager(1, android.support.v7.widget.StaggeredGridLayoutManager.VERTICAL));
        adapter = new com.velmera.seller.ui.adapter.OrderDetailAdapter(this);
        android.view.LayoutInflater inflater = getLayoutInflater();
        // Header and footer are inflated without a parent, so layout parameters on their root
        // elements are not applied from any container.
        android.view.View headerView = inflater.inflate(com.velmera.seller.R.layout.header_order_detail, null);
        android.view.View footerView = inflater.inflate(com.velmera.seller.R.layout.footer_order_detail, null);
        // Must run before the adapter setup and before any data arrives, because every render and
        // every total calculation writes into the fields these two calls fill.
        findViewByIdHeader(headerView);
        findViewByIdFooter(footerView);
        // The header is placed before the products and the footer after them; both are fixed views
        // that the adapter reuses rather than rebuilds.
        addHeader(adapter, headerView);
        addFooter(adapter, footerView);
        recyclerView.setAdapter(adapter);
        // The refresh spinner cycles through these four colours; pulling calls onRefresh through
        // the listener set next.
        recyclerView.getSwipeToRefresh().setColorSchemeColors(android.graphics.Color.BLUE, android.graphics.Color.RED, android.graphics.Color.YELLOW, android.graphics.Color.GREEN);
        recyclerView.setRefreshListener(this);
        // Callbacks for OrderDetailAdapter; both recompute the footer totals from the edited
        // fields of the item beans held in bean.
        adapter.setOnClickDoListener(new com.velmera.seller.ui.adapter.OrderDetailAdapter.OnClickDoListener() {
            @java.lang.Override
            public void updataOrderMoney() {
                // Example: item A priced 10, count 3, deposit 2 checked; item B priced 5, count 2,
                // no deposit; delivery 5. Goods total 30 + 10 = 40 and deposit total 2 × 3 = 6, so
                // the footer shows 40, then 45 with delivery, payable now 11 and outstanding 34.
                java.util.List<com.velmera.seller.app.model.bean.OrderDetailBean.OrderDetailsProductVOListBean> list = bean.getData().getOrderDetailsProductVOList();
                java.math.BigDecimal totalDJ = new java.math.BigDecimal("0");
                java.math.BigDecimal totalSP = new java.math.BigDecimal("0");
                for (int i = 0; i < list.size(); i++) {
                    com.velmera.seller.app.model.bean.OrderDetailBean.OrderDetailsProductVOListBean bean = list.get(i);
                    // Each value passes through its string form into BigDecimal, so a double
                    // printed as 9.9 becomes exactly 9.9 rather than its binary expansion. Price
                    // is multiplied by count before it is added to the goods total.
                    totalSP = totalSP.add(new java.math.BigDecimal(("" + bean.getEditProductItemPrice())).multiply(new java.math.BigDecimal(("" + bean.getProductItemCount()))));
                    // Only items with the deposit box checked add to the deposit total; the
                    // deposit is per unit and is multiplied by the count.
                    if (bean.ischeckedDeposit()) {
                        totalDJ = totalDJ.add(new java.math.BigDecimal(("" + bean.getEditDepositAmount())).multiply(new java.math.BigDecimal(("" + bean.getProductItemCount()))));
                    }
                }
                // A blank field counts as zero; any other text that is not a number makes the
                // BigDecimal constructor throw.
                java.lang.String delivery_money = et_delivery_money.getText().toString();
                if (delivery_money.equals("")) {
                    delivery_money = "0";
                }
                java.math.BigDecimal delivery = new java.math.BigDecimal(delivery_money);
                // Writes the raw BigDecimal text without the formatting used at load time;
                // getUpdataPriceProduct later parses this label back as the new payment amount.
                tvProductMoney.setText(("" + totalSP));
                tvProductDeliveryMoney.setText(("" + totalSP.add(delivery)));
                if (delivery.equals("")) {
                    tv_dingjin_money_before.setText(("本次应付：" + "¥") + (totalDJ + ""));
                } else {
                    tv_dingjin_money_before.setText(("本次应付：" + "¥") + (totalDJ.add(delivery) + ""));
                }
                // The outstanding amount is the goods total minus the deposit total; delivery is
                // left out of it.
                tv_dingjin_money_after.setText(("待付：" + "¥") + (totalSP.subtract(totalDJ) + ""));
            }

            @java.lang.Override
            public void updataOrderDeposit() {
                // Both deposit rows start hidden. The loop shows ll_dingjin again as soon as any
                // item has its deposit checked, while ll_dingjin_agree_tips stays hidden, and the
                // goods labels are left unchanged.
                ll_dingjin.setVisibility(android.view.View.GONE);
                ll_dingjin_agree_tips.setVisibility(android.view.View.GONE);
                java.util.List<com.velmera.seller.app.model.bean.OrderDetailBean.OrderDetailsProductVOListBean> list = bean.getData().getOrderDetailsProductVOList();
                java.math.BigDecimal totalDJ = new java.math.BigDecimal("0");
                java.math.BigDecimal totalSP = new java.math.BigDecimal("0");
                for (int i = 0; i < list.size(); i++) {
                    com.velmera.seller.app.model.bean.OrderDetailBean.OrderDetailsProductVOListBean bean = list.get(i);
                    // The goods total is needed here only for the outstanding amount shown at the
                    // end.
                    totalSP = totalSP.add(new java.math.BigDecimal(("" + bean.getEditProductItemPrice())).multiply(new java.math.BigDecimal(("" + bean.getProductItemCount()))));
                    if (bean.ischeckedDeposit()) {
                        ll_dingjin.setVisibility(android.view.View.VISIBLE);
                        totalDJ = totalDJ.add(new java.math.BigDecimal(("" + bean.getEditDepositAmount())).multiply(new java.math.BigDecimal(("" + bean.getProductItemCount()))));
                    }
                }
                // Delivery is read as in updataOrderMoney, so payable now again comes out as
                // deposit total plus delivery.
                java.lang.String delivery_money = et_delivery_money.getText().toString();
                if (delivery_money.equals("")) {
                    delivery_money = "0";
                }
                java.math.BigDecimal delivery = new java.math.BigDecimal(delivery_money);
                if (delivery.equals("")) {
                    tv_dingjin_money_before.setText(("本次应付：" + "¥") + (totalDJ + ""));
                } else {
                    tv_dingjin_money_before.setText(("本次应付：" + "¥") + (totalDJ.add(delivery) + ""));
                }
                tv_dingjin_money_after.setText(("待付：" + "¥") + (totalSP.subtract(totalDJ) + ""));
            }
        });
    }

    /**
     * Wraps an already inflated view as an adapter footer: onCreateView returns the same instance
     * every time, and onBindView is empty because the fields are filled directly through the
     * references found earlier.
     */
    private void addFooter(com.velmera.seller.ui.adapter.OrderDetailAdapter adapter, final android.view.View footerView) {
        adapter.addFooter(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @java.lang.Override
            public android.view.View onCreateView(android.view.ViewGroup parent) {
                return footerView;
            }

            @java.lang.Override
            public void onBindView(android.view.View headerView) {
            }
        });
    }

    /**
     * Same wrapping as addFooter, for the header view.
     */
    private void addHeader(com.velmera.seller.ui.adapter.OrderDetailAdapter adapter, final android.view.View headerView) {
        adapter.addHeader(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @java.lang.Override
            public android.view.View onCreateView(android.view.ViewGroup parent) {
                return headerView;
            }

            @java.lang.Override
            public void onBindView(android.view.View headerView) {
            }
        });
    }

    @butterknife.BindView(com.velmera.seller.R.id.recyclerView)
    com.jude.easyrecyclerview.EasyRecyclerView recyclerView;

    @butterknife.BindView(com.velmera.seller.R.id.tv_cancel)
    android.widget.TextView tvCancel;

    @butterknife.BindView(com.velmera.seller.R.id.tv_edit_money)
    android.widget.TextView tvEditMoney;

    @butterknife.BindView(com.velmera.seller.R.id.tv_confirm_get_money)
    android.widget.TextView tvConfirmGetMoney;

    @butterknife.BindView(com.velmera.seller.R.id.tv_select_express_main)
    android.widget.TextView tvSelectExpressMain;

    @butterknife.BindView(com.velmera.seller.R.id.tv_select_express_secondary)
    android.widget.TextView tvSelectExpressSecondary;

    @butterknife.BindView(com.velmera.seller.R.id.tv_send)
    android.widget.TextView tvSend;

    @butterknife.BindView(com.velmera.seller.R.id.tv_delete_order)
    android.widget.TextView tv_delete_order;

    /**
     * Header container, found in findViewByIdHeader; hidden by setAllViewGone and shown again on
     * each successful load.
     */
    android.widget.LinearLayout ll_top;

    @butterknife.BindView(com.velmera.seller.R.id.tv_reminding_pay)
    android.widget.TextView tvRemindingPay;

    /**
     * Bottom action bar; some delivered and finished branches hide it, and this class never sets
     * it visible again.
     */
    @butterknife.BindView(com.velmera.seller.R.id.linear_bottom)
    android.widget.LinearLayout linear_bottom;

    @butterknife.BindView(com.velmera.seller.R.id.tv_title)
    android.widget.TextView tvTitle;

    /**
     * Save button of price-editing mode; shown when editing starts, hidden on discard and on every
     * render.
     */
    @butterknife.BindView(com.velmera.seller.R.id.tv_confirm_updata)
    android.widget.TextView tvConfirmUpdata;

    /**
     * Top-right area; its label tvRight reads 放弃修改 while editing, and a tap acts only when
     * moneyEdit is 1.
     */
    @butterknife.BindView(com.velmera.seller.R.id.ll_right)
    android.widget.LinearLayout llRight;

    @butterknife.BindView(com.velmera.seller.R.id.tv_right)
    android.widget.TextView tvRight;

    android.widget.ImageView ivStatus;

    android.widget.TextView receiverName;

    android.widget.TextView tvReceiverPhone;

    android.widget.TextView tvReceiverAddress;

    android.widget.LinearLayout llAddress;

    android.widget.TextView receiveTime;

    android.widget.TextView sendCompany;

    android.widget.TextView expressNumber;

    android.widget.LinearLayout llApplying;

    android.widget.TextView tvInvoiceType;

    android.widget.TextView tvInvoiceContent;

    android.widget.TextView tvProductCount;

    /**
     * Goods-plus-delivery total; set from the server at load and recomputed by updataOrderMoney
     * during editing.
     */
    android.widget.TextView tvProductDeliveryMoney;

    android.widget.TextView tvStatus;

    /**
     * Read-only delivery fee; swapped with et_delivery_money when editing starts and ends.
     */
    android.widget.TextView tvDeliveryMoney;

    /**
     * Delivery label whose text depends on the delivery method code, set on each load.
     */
    android.widget.TextView str_delivery;

    android.widget.LinearLayout llCount;

    android.widget.TextView payStatus;

    android.widget.TextView buyerName;

    android.widget.TextView tvZhangqiDate;

    android.widget.TextView tvZhangqiTime;

    android.widget.TextView tvApplyMoney;

    android.widget.TextView tvSumMoney;

    android.widget.TextView tvNowMoney;

    android.widget.TextView tvRefused;

    android.widget.TextView tvAgreeZhangqi;

    android.widget.TextView tvRejectZhangqi;

    android.widget.LinearLayout llApplyZhangqi;

    /**
     * Deposit block of the footer; shown for deposit statuses 02 to 05, whenever a DepositVO is
     * present, and during editing when any item has a checked deposit.
     */
    android.widget.LinearLayout ll_dingjin;

    /**
     * Shown for every deposit order except status 01 and hidden by updataOrderDeposit;
     * setAllViewGone does not reset it.
     */
    android.widget.LinearLayout ll_dingjin_agree_tips;

    android.widget.TextView tvTips;

    android.widget.TextView tvZhangqiMoney;

    android.widget.TextView tvZhangqiNowMoney;

    /**
     * Goods amount; getUpdataPriceProduct parses its text as a double, so it must hold a plain
     * number when the edits are saved.
     */
    android.widget.TextView tvProductMoney;

    android.widget.LinearLayout llProduct;

    android.widget.TextView tvBuyderWord;

    /**
     * zhangqi summary in the footer, shown for order type 03 in statuses 02 to 06.
     */
    android.widget.LinearLayout ll_count_zhangqi;

    android.widget.LinearLayout ll_zhangqi_pay;

    /**
     * Confirmation popup for rejecting a zhangqi application; a new one is made on each tap.
     */
    com.velmera.seller.ui.view.TextPopup textPopup;

    android.widget.ImageView ivZhangqiHelp;

    android.widget.ImageView iv_dingjin_help;

    /**
     * Looks up the header children by id and must receive the inflated header before any render;
     * it also routes the clicks of four header views to onClick.
     */
    private void findViewByIdHeader(android.view.View v) {
        ll_top = v.findViewById(com.velmera.seller.R.id.ll_top);
        ivStatus = v.findViewById(com.velmera.seller.R.id.iv_status);
        tvStatus = v.findViewById(com.velmera.seller.R.id.tv_status);
        tvTips = v.findViewById(com.velmera.seller.R.id.tv_tips);
        receiverName = v.findViewById(com.velmera.seller.R.id.receiver_name);
        tvReceiverPhone = v.findViewById(com.velmera.seller.R.id.tv_receiver_phone);
        tvReceiverAddress = v.findViewById(com.velmera.seller.R.id.tv_receiver_address);
        llAddress = v.findViewById(com.velmera.seller.R.id.ll_address);
        tvZhangqiDate = v.findViewById(com.velmera.seller.R.id.tv_zhangqi_date);
        tvZhangqiTime = v.findViewById(com.velmera.seller.R.id.tv_zhangqi_time);
        tvApplyMoney = v.findViewById(com.velmera.seller.R.id.tv_apply_money);
        tvSumMoney = v.findViewById(com.velmera.seller.R.id.tv_sum_money);
        tvNowMoney = v.findViewById(com.velmera.seller.R.id.tv_now_money);
        tvRefused = v.findViewById(com.velmera.seller.R.id.tv_refused);
        tvAgreeZhangqi = v.findViewById(com.velmera.seller.R.id.tv_agree_zhangqi);
        tvRejectZhangqi = v.findViewById(com.velmera.seller.R.id.tv_reject_zhangqi);
        llApplying = v.findViewById(com.velmera.seller.R.id.ll_applying);
        llApplyZhangqi = v.findViewById(com.velmera.seller.R.id.ll_apply_zhangqi);
        tvInvoiceType = v.findViewById(com.velmera.seller.R.id.tv_invoice_type);
        tvInvoiceCompany = v.findViewById(com.velmera.seller.R.id.tv_invoice_company);
        tvInvoiceNumber = v.findViewById(com.velmera.seller.R.id.tv_invoice_number);
        tvInvoiceContent = v.findViewById(com.velmera.seller.R.id.tv_invoice_content);
        llInvoice = v.findViewById(com.velmera.seller.R.id.ll_invoice);
        tvBuyderWord = v.findViewById(com.velmera.seller.R.id.tv_buyder_word);
        llBuyerWord = v.findViewById(com.velmera.seller.R.id.ll_buyer_word);
        buyerName = v.findViewById(com.velmera.seller.R.id.buyer_name);
        llProduct = v.findViewById(com.velmera.seller.R.id.ll_product);
        ivZhangqiHelp = v.findViewById(com.velmera.seller.R.id.iv_zhangqi_help);
        llContactBuyer = v.findViewById(com.velmera.seller.R.id.ll_contact_buyer);
        ll_zhangqi_pay = v.findViewById(com.velmera.seller.R.id.ll_zhangqi_pay);
        tv_zhangqi_pay_time = v.findViewById(com.velmera.seller.R.id.tv_zhangqi_pay_time);
        tv_zhangqi_pay_status = v.findViewById(com.velmera.seller.R.id.tv_zhangqi_pay_status);
        tv_zhangqi_is_payed = v.findViewById(com.velmera.seller.R.id.tv_zhangqi_is_payed);
        tv_agreed = v.findViewById(com.velmera.seller.R.id.tv_agreed);
        // These views sit in the header, outside the layout that ButterKnife binds, so their
        // listeners are set by hand and handled in onClick rather than onViewClicked.
        llContactBuyer.setOnClickListener(this);
        tvAgreeZhangqi.setOnClickListener(this);
        tvRejectZhangqi.setOnClickListener(this);
        ivZhangqiHelp.setOnClickListener(this);
    }

    android.widget.LinearLayout llBuyerWord;

    android.widget.TextView tvInvoiceCompany;

    android.widget.TextView tvInvoiceNumber;

    android.widget.LinearLayout llInvoice;

    /**
     * Order-info rows of the footer; their texts are rewritten on each load and their visibility
     * reset by setAllViewGone.
     */
    android.widget.TextView orderNumber;

    android.widget.TextView submitTime;

    android.widget.TextView payTime;

    android.widget.TextView payMethod;

    android.widget.TextView sendMethod;

    android.widget.TextView sendTime;

    android.widget.TextView arrive_pay;

    /**
     * Shown when ZhangqiVO status is 02.
     */
    android.widget.TextView tv_agreed;

    /**
     * This row and the two below it are shown only for order type 03 in status 05.
     */
    android.widget.TextView tv_zhangqi_pay_time;

    android.widget.TextView tv_zhangqi_pay_status;

    android.widget.TextView tv_zhangqi_is_payed;

    /**
     * Footer counterpart of findViewByIdHeader; copy is the only footer view given a click
     * listener here.
     */
    private void findViewByIdFooter(android.view.View v) {
        tvProductMoney = v.findViewById(com.velmera.seller.R.id.tv_product_money);
        tvDeliveryMoney = v.findViewById(com.velmera.seller.R.id.tv_delivery_money);
        str_delivery = v.findViewById(com.velmera.seller.R.id.str_delivery);
        et_delivery_money = v.findViewById(com.velmera.seller.R.id.et_delivery_money);
        tvProductCount = v.findViewById(com.velmera.seller.R.id.tv_product_count);
        tvProductDeliveryMoney = v.findViewById(com.velmera.seller.R.id.tv_product_delivery_money);
        arrive_pay = v.findViewById(com.velmera.seller.R.id.arrive_pay);
        tvZhangqiMoney = v.findViewById(com.velmera.seller.R.id.tv_zhangqi_money);
        tvZhangqiNowMoney = v.findViewById(com.velmera.seller.R.id.tv_zhangqi_now_money);
        llCount = v.findViewById(com.velmera.seller.R.id.ll_count);
        orderNumber = v.findViewById(com.velmera.seller.R.id.order_number);
        copy = v.findViewById(com.velmera.seller.R.id.copy);
        submitTime = v.findViewById(com.velmera.seller.R.id.submit_time);
        payTime = v.findViewById(com.velmera.seller.R.id.pay_time);
        payMethod = v.findViewById(com.velmera.seller.R.id.pay_method);
        payStatus = v.findViewById(com.velmera.seller.R.id.pay_status);
        sendMethod = v.findViewById(com.velmera.seller.R.id.send_method);
        sendTime = v.findViewById(com.velmera.seller.R.id.send_time);
        sendCompany = v.findViewById(com.velmera.seller.R.id.send_company);
        expressNumber = v.findViewById(com.velmera.seller.R.id.express_number);
        receiveTime = v.findViewById(com.velmera.seller.R.id.receive_time);
        llOrderDetail = v.findViewById(com.velmera.seller.R.id.ll_order_detail);
        ll_count_zhangqi = v.findViewById(com.velmera.seller.R.id.ll_count_zhangqi);
        is_updata = v.findViewById(com.velmera.seller.R.id.is_updata);
        tv_updata_time = v.findViewById(com.velmera.seller.R.id.tv_updata_time);
        tv_updata_content = v.findViewById(com.velmera.seller.R.id.tv_updata_time);
        ll_dingjin_agree_tips = v.findViewById(com.velmera.seller.R.id.ll_dingjin_agree_tips);
        ll_dingjin = v.findViewById(com.velmera.seller.R.id.ll_dingjin);
        iv_dingjin_help = v.findViewById(com.velmera.seller.R.id.iv_dingjin_help);
        tv_dingjin_money_before = v.findViewById(com.velmera.seller.R.id.tv_dingjin_money_before);
        tv_dingjin_tips = v.findViewById(com.velmera.seller.R.id.tv_dingjin_tips);
        tv_dingjin_money_after = v.findViewById(com.velmera.seller.R.id.tv_dingjin_money_after);
        ll_dingjin_after = v.findViewById(com.velmera.seller.R.id.ll_dingjin_after);
        tv_dingjin_after_time = v.findViewById(com.velmera.seller.R.id.tv_dingjin_after_time);
        tv_dingjin_after_method = v.findViewById(com.velmera.seller.R.id.tv_dingjin_after_method);
        tv_dingjin_after_status = v.findViewById(com.velmera.seller.R.id.tv_dingjin_after_status);
        tv_dingjin_after_seller_status = v.findViewById(com.velmera.seller.R.id.tv_dingjin_after_seller_status);
        copy.setOnClickListener(this);
    }

    android.widget.LinearLayout ll_dingjin_after;

    /**
     * Shown, together with tv_updata_time, when the response marks a modification with "1".
     */
    android.widget.LinearLayout is_updata;

    android.widget.TextView copy;

    android.widget.LinearLayout llContactBuyer;

    android.widget.LinearLayout llOrderDetail;

    android.widget.TextView tv_updata_time;

    android.widget.TextView tv_updata_content;

    /**
     * Deposit payable-now label; filled from DepositVO at load and rewritten during editing.
     */
    android.widget.TextView tv_dingjin_money_before;

    android.widget.TextView tv_dingjin_tips;

    /**
     * Outstanding-deposit label; filled from DepositVO at load and rewritten during editing.
     */
    android.widget.TextView tv_dingjin_money_after;

    android.widget.TextView tv_dingjin_after_time;

    android.widget.TextView tv_dingjin_after_method;

    android.widget.TextView tv_dingjin_after_status;

    android.widget.TextView tv_dingjin_after_seller_status;

    /**
     * zhangqi approval dialog; a new one is made on each tap of the agree button.
     */
    com.velmera.seller.ui.view.ZhangqiUpdataDialog.Builder zhangqiDialog;

    /**
     * ButterKnife click handler for buttons in the activity layout; header and footer views use
     * onClick instead.
     */
    @butterknife.OnClick({ com.velmera.seller.R.id.ll_left, com.velmera.seller.R.id.tv_send, com.velmera.seller.R.id.tv_cancel, com.velmera.seller.R.id.tv_reminding_pay, com.velmera.seller.R.id.tv_edit_money, com.velmera.seller.R.id.tv_confirm_updata, com.velmera.seller.R.id.tv_confirm_get_money, com.velmera.seller.R.id.tv_select_express_main, com.velmera.seller.R.id.tv_select_express_secondary, com.velmera.seller.R.id.ll_right, com.velmera.seller.R.id.tv_delete_order })
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case com.velmera.seller.R.id.tv_delete_order :
                // Only opens the confirmation; the request is sent by the popup listener set in
                // initView.
                delTips.showPopupWindow();
                break;
            case com.velmera.seller.R.id.ll_left :
                finish();
                break;
            case com.velmera.seller.R.id.ll_right :
                // Discards edits. moneyEdit must drop to 0 before onRefresh, because onRefresh
                // skips the reload while it is 1; the reload then replaces the edited item beans
                // with fresh ones from the server.
                if (com.velmera.seller.ui.activity.OrderDetailAT.moneyEdit == 1) {
                    tvRight.setText("");
                    com.velmera.seller.ui.activity.OrderDetailAT.moneyEdit = 0;
                    adapter.notifyDataSetChanged();
                    // Buttons hidden when editing started are not shown again here; the render
                    // after the reload decides their visibility.
                    tvConfirmUpdata.setVisibility(android.view.View.GONE);
                    et_delivery_money.setVisibility(android.view.View.GONE);
                    tvDeliveryMoney.setVisibility(android.view.View.VISIBLE);
                    onRefresh();
                }
                break;
            case com.velmera.seller.R.id.tv_cancel :
                // First step of cancelling; cancelOrderStep1Succeed uses the refund to decide
                // whether PayPwdDialog and cancelOrderStep2 follow.
                mPresenter.cancelOrderStep1(token, bean.getData().getSystemOrderId());
                break;
            case com.velmera.seller.R.id.tv_confirm_get_money :
                // Uses the intent orderId rather than systemOrderId, together with the orderType
                // set during rendering.
                mPresenter.confirmReceipt(token, orderId, orderType);
                break;
            case com.velmera.seller.R.id.tv_confirm_updata :
                // The body is built from the edited values before the flag is cleared, and the
                // flag must be 0 before onRefresh or that reload would be skipped;
                // modifyOrderPriceSucceed reloads again once the server answers.
                mPresenter.modifyOrderPrice(token, getUpdataPriceProduct());
                tvRight.setText("");
                com.velmera.seller.ui.activity.OrderDetailAT.moneyEdit = 0;
                adapter.notifyDataSetChanged();
                tvRemindingPay.setVisibility(android.view.View.VISIBLE);
                tvDeliveryMoney.setVisibility(android.view.View.VISIBLE);
                onRefresh();
                break;
            case com.velmera.seller.R.id.tv_edit_money :
                // The flag is set before notifyDataSetChanged rebinds the product rows, and the
                // delivery field is prefilled with the current server fee.
                com.velmera.seller.ui.activity.OrderDetailAT.moneyEdit = 1;
                tvRight.setText("放弃修改");
                et_delivery_money.setText(com.velmera.seller.utils.PriceUtil.priceFormat(bean.getData().getModifyDeliveryMethodMoney()));
                et_delivery_money.setVisibility(android.view.View.VISIBLE);
                tvDeliveryMoney.setVisibility(android.view.View.GONE);
                adapter.notifyDataSetChanged();
                tvCancel.setVisibility(android.view.View.GONE);
                tvRemindingPay.setVisibility(android.view.View.GONE);
                tvEditMoney.setVisibility(android.view.View.GONE);
                tvConfirmUpdata.setVisibility(android.view.View.VISIBLE);
                break;
            case com.velmera.seller.R.id.tv_reminding_pay :
                // The result goes to remindPay4OrderSucceed.
                mPresenter.remindPay4Order(token, bean.getData().getSystemOrderId());
                break;
            case com.velmera.seller.R.id.tv_select_express_main :
                // Both express buttons open the same logistics screen for systemOrderId; the
                // status branches in orderDetailsSucceed decide which of the two is visible.
                android.content.Intent intent1 = new android.content.Intent(this, com.velmera.seller.ui.activity.LogisticInfoAT.class);
                intent1.putExtra("orderId", bean.getData().getSystemOrderId());
                startActivity(intent1);
                break;
            case com.velmera.seller.R.id.tv_select_express_secondary :
                android.content.Intent intent = new android.content.Intent(this, com.velmera.seller.ui.activity.LogisticInfoAT.class);
                intent.putExtra("orderId", bean.getData().getSystemOrderId());
                startActivity(intent);
                break;
            case com.velmera.seller.R.id.tv_send :
                // Order type 02 goes through PopupDepositTrip first, and the break inside the if
                // skips the direct dialog below; the popup receives this activity as both of its
                // arguments.
                if (bean.getData().getOrderType().equals("02")) {
                    depositTrip = new com.velmera.seller.ui.view.PopupDepositTrip(this, this);
                    depositTrip.showPopupWindow();
                    break;
                }
                // A new builder on each tap, given the whole response and the delivery method; its
                // onRefreshAT callback reloads this screen.
                deliverGoodsDialog = new com.velmera.seller.ui.view.DeliverGoodsDialog.Builder(this, bean, bean.getData().getDeliveryMethod());
                deliverGoodsDialog.setOncheckPopupListener(new com.velmera.seller.ui.view.DeliverGoodsDialog.Builder.OnClickPopupListener() {
                    @java.lang.Override
                    public void onRefreshAT() {
                        onRefresh();
                    }
                });
                deliverGoodsDialog.create().show();
                break;
            default :
                break;
        }
    }

    /**
     * Password dialog for the second cancel step; built only when step 1 reports a non-zero
     * refund.
     */
    com.velmera.seller.ui.view.PayPwdDialog.Builder payBuilder;

    /**
     * Runs on the main thread and forwards a logistics company chosen elsewhere to the delivery
     * dialog, so deliverGoodsDialog must already have been built by the send button or by
     * depositReturn.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void eventBusReceive(com.velmera.seller.app.model.event.SelectLogisticsCompanyEvent event) {
        deliverGoodsDialog.setEvent(event);
    }

    /**
     * Handles the header and footer views wired by hand; the agree and reject cases read bean
     * without the null guard used by the first two cases.
     */
    @java.lang.Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case com.velmera.seller.R.id.copy :
                // Before the first successful load there is nothing to copy, so the tap is
                // ignored.
                if (bean == null) break;
                android.content.ClipboardManager cm = ((android.content.ClipboardManager) (getSystemService(android.content.Context.CLIPBOARD_SERVICE)));
                // 将文本内容放到系统剪贴板里。
                cm.setText(bean.getData().getOrderNumber());
                com.velmera.seller.utils.ToastUitl.showLong("复制成功");
                break;
            case com.velmera.seller.R.id.ll_contact_buyer :
                if (bean == null) break;
                // Opens a chat with the buyer: the buyer's appkey goes in as userId, and the chat
                // type is fixed to "item_robots".
                android.content.Intent intent = new android.content.Intent(this, com.velmera.seller.emchat.ChatActivity.class);
                intent.putExtra("chatType", "item_robots");
                intent.putExtra("objectHeadImageUrl", bean.getData().getBuyerUserVO().getFace());
                intent.putExtra("objectUserName", bean.getData().getBuyerUserVO().getBuyerName());
                intent.putExtra("userId", bean.getData().getBuyerUserVO().getBuyerAppkey());
                startActivity(intent);
                break;
            case com.velmera.seller.R.id.tv_agree_zhangqi :
                // The dialog receives the zhangqi data; its OnClick passes apply_money and
                // now_money, which agreeZhangqiApply receives in the order now_money, apply_money.
                zhangqiDialog = new com.velmera.seller.ui.view.ZhangqiUpdataDialog.Builder(this, bean.getData().getZhangqiVO());
                zhangqiDialog.create().show();
                zhangqiDialog.setOncheckPopupListener(new com.velmera.seller.ui.view.ZhangqiUpdataDialog.Builder.OnClickPopupListener() {
                    @java.lang.Override
                    public void OnClick(double apply_money, double now_money) {
                        mPresenter.agreeZhangqiApply(token, bean.getData().getSystemOrderId(), now_money, apply_money);
                    }
                });
                break;
            case com.velmera.seller.R.id.tv_reject_zhangqi :
                // Of the two callbacks, only left() sends the reject request; right() does
                // nothing.
                textPopup = new com.velmera.seller.ui.view.TextPopup(this, "", "拒绝用户的账期申请用户将需要全额支付当前订单总额，确认拒绝当前用户的账期申请？", "确定", "取消");
                textPopup.showPopupWindow();
                textPopup.setOncheckPopupListener(new com.velmera.seller.ui.view.TextPopup.OnClickPopupListener() {
                    @java.lang.Override
                    public void right() {
                    }

                    @java.lang.Override
                    public void left() {
                        mPresenter.rejectZhangqiApply(token, bean.getData().getSystemOrderId());
                    }
                });
                break;
            default :
                break;
        }
    }

    // 1 while the seller is editing the order prices
    public static int moneyEdit = 0;

    /**
     * Static copy of the order type last rendered ("01", "02" or "03"), set in
     * orderDetailsSucceed; it starts as "00", and an unmatched type keeps the previous value.
     */
    public static java.lang.String OrderType = "00";

    /**
     * Builds the JSON body for modifyOrderPrice from the edited item beans in bean, the delivery
     * field and the goods label; it must be called while bean still holds the edited beans, before
     * any reload.
     */
    okhttp3.RequestBody getUpdataPriceProduct() {
        java.util.List<com.velmera.seller.app.model.body.ModifyOrderPriceBody.ModifyProductPriceDTOListBean> mainList = new java.util.ArrayList<>();
        java.util.List<com.velmera.seller.app.model.bean.OrderDetailBean.OrderDetailsProductVOListBean> list = bean.getData().getOrderDetailsProductVOList();
        boolean isDeposit = false;
        for (int i = 0; i < list.size(); i++) {
            com.velmera.seller.app.model.bean.OrderDetailBean.OrderDetailsProductVOListBean bean = list.get(i);
            com.velmera.seller.app.model.body.ModifyOrderPriceBody.ModifyProductPriceDTOListBean bean1 = new com.velmera.seller.app.model.body.ModifyOrderPriceBody.ModifyProductPriceDTOListBean();
            // -1 marks an item that will not be sent; either condition below replaces it with the
            // real id.
            bean1.setProductItemId(-1);
            // Example: original 20, edited 18, no deposit gives an entry with modifyAmount 18;
            // edited 25 without a deposit is left out; edited 25 with the deposit checked gives an
            // entry that carries only its deposit amount.
            if (bean.getEditProductItemPrice() <= bean.getProductItemPrice()) {
                bean1.setProductItemId(bean.getProductItemId());
                bean1.setModifyAmount(bean.getEditProductItemPrice());
            }
            // A single checked deposit sets isDeposit for the whole order.
            if (bean.ischeckedDeposit()) {
                isDeposit = true;
                bean1.setProductItemId(bean.getProductItemId());
                bean1.setDepositAmount(bean.getEditDepositAmount());
            }
            if (bean1.getProductItemId() != -1)
                mainList.add(bean1);

        }
        com.velmera.seller.app.model.body.ModifyOrderPriceBody body = new com.velmera.seller.app.model.body.ModifyOrderPriceBody();
        body.setModifyProductPriceDTOList(mainList);
        body.setOrderId(this.bean.getData().getSystemOrderId());
        body.setIsDeposit(isDeposit);
        java.lang.String delivery_money = et_delivery_money.getText().toString();
        if (delivery_money.equals("")) {
            delivery_money = "0";
        }
        // Blank means 0; other text that is not a number makes parseDouble throw
        // NumberFormatException before any request is sent.
        body.setModifyDeliveryMethodMoney(java.lang.Double.parseDouble(delivery_money));
        // Reads back the goods total shown on screen, which updataOrderMoney writes as a plain
        // BigDecimal string.
        body.setModifyPaymentAmount(java.lang.Double.parseDouble(tvProductMoney.getText().toString()));
        // Serialised with fastjson into an application/json request body.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), com.alibaba.fastjson.JSON.toJSONString(body));
        return requestBody;
    }

    @java.lang.Override
    public void orderDetailsSucceed(com.velmera.seller.base.SingleBaseResponse<com.velmera.seller.app.model.bean.OrderDetailBean> bean) {
        if (bean.isSuccess()) {
            // Hiding first lets each status branch only turn views on, so nothing from an earlier
            // status lingers after a refresh.
            setAllViewGone();
            recyclerView.setRefreshing(false);
            ll_top.setVisibility(android.view.View.VISIBLE);
            // Stored only on success, so a failed reload leaves the previous order in bean.
            this.bean = bean;
            submitTime.setVisibility(android.view.View.VISIBLE);
            payMethod.setVisibility(android.view.View.VISIBLE);
            payStatus.setVisibility(android.view.View.VISIBLE);
            sendMethod.setVisibility(android.view.View.VISIBLE);
            // Types other than "01", "02" and "03", and statuses a branch does not list, skip the
            // status-specific views and keep only the common sections below.
            switch (this.bean.getData().getOrderType()) {
                case "01" :
                    com.velmera.seller.ui.activity.OrderDetailAT.OrderType = "01";
                    switch (this.bean.getData().getOrderStatus()) {
                        case "01" :// 待付款
                            tvStatus.setText("待付款");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_pay);
                            tvEditMoney.setVisibility(android.view.View.VISIBLE);
                            tvCancel.setVisibility(android.view.View.VISIBLE);
                            tvRemindingPay.setVisibility(android.view.View.VISIBLE);
                            tvTips.setVisibility(android.view.View.VISIBLE);
                            // Shows the server's remaining-payment-time text unchanged.
                            tvTips.setText(this.bean.getData().getPaymentTimeRest());
                            break;
                        case "02" :// 待发货
                            tvStatus.setText("待发货");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_send);
                            payTime.setVisibility(android.view.View.VISIBLE);
                            tvCancel.setVisibility(android.view.View.VISIBLE);
                            tvSend.setVisibility(android.view.View.VISIBLE);
                            break;
                        // Status 03 renders exactly like 02.
                        case "03" :
                            tvStatus.setText("待发货");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_send);
                            payTime.setVisibility(android.view.View.VISIBLE);
                            tvCancel.setVisibility(android.view.View.VISIBLE);
                            tvSend.setVisibility(android.view.View.VISIBLE);
                            break;
                        case "04" :// 待收货
                            tvStatus.setText("待收货");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_receive);
                            payTime.setVisibility(android.view.View.VISIBLE);
                            sendTime.setVisibility(android.view.View.VISIBLE);
                            expressNumber.setVisibility(android.view.View.VISIBLE);
                            sendCompany.setVisibility(android.view.View.VISIBLE);
                            // Delivery methods 01 and 02 hide the bottom bar and the secondary
                            // express button; other methods show that button.
                            boolean equals = this.bean.getData().getDeliveryMethod().equals("01");
                            if (this.bean.getData().getDeliveryMethod().equals("02") | equals) {
                                linear_bottom.setVisibility(android.view.View.GONE);
                                tvSelectExpressSecondary.setVisibility(android.view.View.GONE);
                            } else {
                                tvSelectExpressSecondary.setVisibility(android.view.View.VISIBLE);
                            }
                            break;
                        case "05" :// 已完成
                            tvStatus.setText("已完成");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_finish);
                            payTime.setVisibility(android.view.View.VISIBLE);
                            sendTime.setVisibility(android.view.View.VISIBLE);
                            expressNumber.setVisibility(android.view.View.VISIBLE);
                            receiveTime.setVisibility(android.view.View.VISIBLE);
                            sendCompany.setVisibility(android.view.View.VISIBLE);
                            // Same rule as for status 04, but it drives the main express button.
                            if (this.bean.getData().getDeliveryMethod().equals("02") || this.bean.getData().getDeliveryMethod().equals("01")) {
                                linear_bottom.setVisibility(android.view.View.GONE);
                                tvSelectExpressMain.setVisibility(android.view.View.GONE);
                            } else {
                                tvSelectExpressMain.setVisibility(android.view.View.VISIBLE);
                            }
                            break;
                        case "06" :// 已取消
                            tvStatus.setText("已取消");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_cancel);
                            // Of the type-01 statuses, only a cancelled order offers deletion.
                            tv_delete_order.setVisibility(android.view.View.VISIBLE);
                            break;
                        case "07" :// 已收货待付款
                            // orderType is the extra argument that confirmReceipt sends. It is
                            // assigned only in these branches and the deposit "07", "08" and "09"
                            // branches (value 0), and in the deposit "04" offline-payment case
                            // (value 1). Everywhere else it keeps its
                            // previous value, which is null until one of them runs.
                            orderType = 0;
                            tvStatus.setText("已收货待付款");
                            tvConfirmGetMoney.setVisibility(android.view.View.VISIBLE);
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_receive);
                            break;
                        case "08" :// 线下付款待商家确认
                            orderType = 0;
                            tvStatus.setText("线下付款待商家确认");
                            tvConfirmGetMoney.setVisibility(android.view.View.VISIBLE);
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_receive);
                            sendTime.setVisibility(android.view.View.VISIBLE);
                            break;
                        case "09" :// 售后
                            orderType = 0;
                            tvStatus.setText("售后");
                            tvConfirmGetMoney.setVisibility(android.view.View.VISIBLE);
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_receive);
                            break;
                    }
                    break;
                case "02" :// 定金
                    com.velmera.seller.ui.activity.OrderDetailAT.OrderType = "02";
                    // Shown for every deposit status, then hidden again in the status 01 branch.
                    ll_dingjin_agree_tips.setVisibility(android.view.View.VISIBLE);
                    switch (this.bean.getData().getOrderStatus()) {
                        case "01" :// 待付款
                            tvStatus.setText("待付款");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_pay);
                            tvTips.setVisibility(android.view.View.VISIBLE);
                            tvTips.setText(this.bean.getData().getPaymentTimeRest());
                            tvEditMoney.setVisibility(android.view.View.VISIBLE);
                            ll_dingjin_agree_tips.setVisibility(android.view.View.GONE);
                            tvRemindingPay.setVisibility(android.view.View.VISIBLE);
                            break;
                        case "02" :// 待发货
                            tvStatus.setText("待发货");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_send);
                            ll_dingjin.setVisibility(android.view.View.VISIBLE);
                            payTime.setVisibility(android.view.View.VISIBLE);
                            tvSend.setVisibility(android.view.View.VISIBLE);
                            if (!this.bean.getData().getPaymentStatus().equals("06"))
                                tvRemindingPay.setVisibility(android.view.View.GONE);

                            break;
                        case "03" :
                            tvStatus.setText("待发货");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_send);
                            ll_dingjin.setVisibility(android.view.View.VISIBLE);
                            payTime.setVisibility(android.view.View.VISIBLE);
                            tvSend.setVisibility(android.view.View.VISIBLE);
                            if (!this.bean.getData().getPaymentStatus().equals("06"))
                                tvRemindingPay.setVisibility(android.view.View.GONE);

                            break;
                        case "04" :// 待收货
                            tvStatus.setText("待收货");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_receive);
                            ll_dingjin.setVisibility(android.view.View.VISIBLE);
                            payTime.setVisibility(android.view.View.VISIBLE);
                            sendTime.setVisibility(android.view.View.VISIBLE);
                            expressNumber.setVisibility(android.view.View.VISIBLE);
                            sendCompany.setVisibility(android.view.View.VISIBLE);
                            tvSelectExpressMain.setVisibility(android.view.View.VISIBLE);
                            // Offline payment "01" on a delivered deposit order shows the
                            // confirm-money button; DepositVO must be present here because it is
                            // read before the null check.
                            if (this.bean.getData().getDepositVO().getOfflinePayment() != null) {
                                if (this.bean.getData().getDepositVO().getOfflinePayment().equals("01")) {
                                    tvConfirmGetMoney.setVisibility(android.view.View.VISIBLE);
                                    orderType = 1;
                                }
                            }
                            break;
                        case "05" :// 已完成
                            tvStatus.setText("已完成");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_finish);
                            ll_dingjin.setVisibility(android.view.View.VISIBLE);
                            payTime.setVisibility(android.view.View.VISIBLE);
                            sendTime.setVisibility(android.view.View.VISIBLE);
                            expressNumber.setVisibility(android.view.View.VISIBLE);
                            receiveTime.setVisibility(android.view.View.VISIBLE);
                            sendCompany.setVisibility(android.view.View.VISIBLE);
                            if (this.bean.getData().getDeliveryMethod().equals("02") || this.bean.getData().getDeliveryMethod().equals("01")) {
                                linear_bottom.setVisibility(android.view.View.GONE);
                                tvSelectExpressSecondary.setVisibility(android.view.View.GONE);
                            } else {
                                tvSelectExpressSecondary.setVisibility(android.view.View.VISIBLE);
                            }
                            break;
                        case "06" :// 已取消
                            tvStatus.setText("已取消");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_cancel);
                            break;
                        case "07" :// 已收货待支付
                            orderType = 0;
                            tvStatus.setText("已收货待支付");
                            tvConfirmGetMoney.setVisibility(android.view.View.VISIBLE);
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_receive);
                            break;
                        case "08" :// 线下付款待商家确认
                            orderType = 0;
                            tvStatus.setText("线下付款待商家确认");
                            tvConfirmGetMoney.setVisibility(android.view.View.VISIBLE);
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_receive);
                            break;
                        case "09" :// 售后
                            orderType = 0;
                            tvStatus.setText("售后");
                            tvConfirmGetMoney.setVisibility(android.view.View.VISIBLE);
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_receive);
                            break;
                    }
                    break;
                case "03" :// 账期
                    // Type 03 shows the zhangqi block even without ZhangqiVO; its contents are
                    // filled further down only when ZhangqiVO is present.
                    llApplyZhangqi.setVisibility(android.view.View.VISIBLE);
                    com.velmera.seller.ui.activity.OrderDetailAT.OrderType = "03";
                    switch (this.bean.getData().getOrderStatus()) {
                        case "01" :// 待付款
                            tvStatus.setText("待付款");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_pay);
                            tvTips.setVisibility(android.view.View.VISIBLE);
                            tvTips.setText(this.bean.getData().getPaymentTimeRest());
                            tvEditMoney.setVisibility(android.view.View.VISIBLE);
                            tvRemindingPay.setVisibility(android.view.View.VISIBLE);
                            break;
                        case "02" :// 待发货
                            tvStatus.setText("待发货");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_send);
                            ll_count_zhangqi.setVisibility(android.view.View.VISIBLE);
                            tvSend.setVisibility(android.view.View.VISIBLE);
                            break;
                        case "03" :
                            tvStatus.setText("待发货");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_send);
                            ll_count_zhangqi.setVisibility(android.view.View.VISIBLE);
                            tvSend.setVisibility(android.view.View.VISIBLE);
                            break;
                        case "04" :// 待收货
                            tvStatus.setText("待收货");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_wait_receive);
                            ll_count_zhangqi.setVisibility(android.view.View.VISIBLE);
                            payTime.setVisibility(android.view.View.VISIBLE);
                            sendTime.setVisibility(android.view.View.VISIBLE);
                            expressNumber.setVisibility(android.view.View.VISIBLE);
                            sendCompany.setVisibility(android.view.View.VISIBLE);
                            tvSelectExpressSecondary.setVisibility(android.view.View.VISIBLE);
                            break;
                        case "05" :// 已完成
                            tvStatus.setText("已完成");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_finish);
                            ll_count_zhangqi.setVisibility(android.view.View.VISIBLE);
                            payTime.setVisibility(android.view.View.VISIBLE);
                            sendTime.setVisibility(android.view.View.VISIBLE);
                            expressNumber.setVisibility(android.view.View.VISIBLE);
                            receiveTime.setVisibility(android.view.View.VISIBLE);
                            sendCompany.setVisibility(android.view.View.VISIBLE);
                            // Only completed type-03 orders show the balance-payment rows, and
                            // this branch reads ZhangqiVO without a null check; balance status
                            // "10" shows as paid, anything else as unpaid.
                            ll_zhangqi_pay.setVisibility(android.view.View.VISIBLE);
                            tv_zhangqi_is_payed.setVisibility(android.view.View.VISIBLE);
                            tv_zhangqi_pay_time.setText("尾款付款时间：" + this.bean.getData().getZhangqiVO().getBalancePaymentTime());
                            if (this.bean.getData().getZhangqiVO().getBalancePaymentStatus().equals("10"))
                                tv_zhangqi_pay_status.setText("付款状态：已付清");
                            else
                                tv_zhangqi_pay_status.setText("付款状态：待付款");

                            tvSelectExpressMain.setVisibility(android.view.View.VISIBLE);
                            break;
                        case "06" :// 已取消
                            tvStatus.setText("已取消");
                            ivStatus.setImageResource(com.velmera.seller.R.mipmap.icon_cancel);
                            ll_count_zhangqi.setVisibility(android.view.View.VISIBLE);
                            break;
                    }
                    break;
            }
            // The null check comes before equals so a missing marker is skipped; only "1" shows
            // the modification row.
            if (this.bean.getData().getModifyOrderContent() != null) {
                if (this.bean.getData().getModifyOrderContent().equals("1")) {
                    is_updata.setVisibility(android.view.View.VISIBLE);
                    tv_updata_time.setText("修改时间：" + this.bean.getData().getModifyOrderTime());
                }
            }
            // The address section appears only when the response carries an address; otherwise it
            // stays hidden from setAllViewGone.
            if (this.bean.getData().getOrderAddressVO() != null) {
                com.velmera.seller.app.model.bean.OrderDetailBean.OrderAddressVOBean addressBean = this.bean.getData().getOrderAddressVO();
                llAddress.setVisibility(android.view.View.VISIBLE);
                tvReceiverAddress.setText(addressBean.getBuyerShoppingAddressCompleteAddress());
                tvReceiverPhone.setText(addressBean.getBuyerShoppingAddressUserPhone());
                receiverName.setText(addressBean.getBuyerShoppingAddressUserName());
            }
            // Any order type that has ZhangqiVO shows this block, not only type 03. Status 01, 02
            // or 03 shows the applying, agreed or refused view, and any other value shows none of
            // them.
            if (this.bean.getData().getZhangqiVO() != null) {
                llApplyZhangqi.setVisibility(android.view.View.VISIBLE);
                com.velmera.seller.app.model.bean.OrderDetailBean.ZhangqiVOBean zqbean = this.bean.getData().getZhangqiVO();
                tvZhangqiDate.setText("账期时间：" + zqbean.getZhangqiExpireTime());
                tvZhangqiTime.setText("共：" + zqbean.getZhangqiDay() + "天");
                tvApplyMoney.setText("申请金额：" + zqbean.getBalancePaymentMoney());
                tvSumMoney.setText("订单总额：" + zqbean.getProductPriceAddDeliveryMoney());
                // Only the first payment goes through priceFormat; the other amounts are
                // concatenated as returned.
                tvNowMoney.setText("本次支付：" + com.velmera.seller.utils.PriceUtil.priceFormat(zqbean.getFirstPaymentMoney()));
                switch (zqbean.getStatus()) {
                    case "01" :
                        llApplying.setVisibility(android.view.View.VISIBLE);
                        break;
                    case "02" :
                        tv_agreed.setVisibility(android.view.View.VISIBLE);
                        break;
                    case "03" :
                        tvRefused.setVisibility(android.view.View.VISIBLE);
                        break;
                }
            }
            if (this.bean.getData().getInvoiceVO() != null) {
                com.velmera.seller.app.model.bean.OrderDetailBean.InvoiceVOBean invoiceBean = this.bean.getData().getInvoiceVO();
                llInvoice.setVisibility(android.view.View.VISIBLE);
                // When InvoiceVO exists, its type, title type and content are compared with equals
                // and so must not be null; codes that match no branch leave the text from the
                // previous render.
                if (invoiceBean.getInvoiceType().equals("01")) {
                    tvInvoiceType.setText("发票类型：纸质发票");
                } else
                    if (invoiceBean.getInvoiceType().equals("02")) {
                        tvInvoiceType.setText("发票类型：增值税发票");
                    }

                if (invoiceBean.getInvoiceTitleType().equals("01")) {
                    tvInvoiceCompany.setText("发票抬头：" + invoiceBean.getPersonalName());
                } else
                    if (invoiceBean.getInvoiceTitleType().equals("02")) {
                        tvInvoiceCompany.setText("发票抬头：" + invoiceBean.getEnterpriseName());
                        tvInvoiceNumber.setText("企业税号：" + invoiceBean.getEnterpriseTaxId());
                        tvInvoiceNumber.setVisibility(android.view.View.VISIBLE);
                    }

                if (invoiceBean.getInvoiceContent().equals("01")) {
                    tvInvoiceContent.setText("发票内容：明细");
                }
            }
            // Both a null and an empty message keep the row hidden.
            if (this.bean.getData().getBuyerMessage() != null) {
                if (!this.bean.getData().getBuyerMessage().equals("")) {
                    llBuyerWord.setVisibility(android.view.View.VISIBLE);
                    tvBuyderWord.setText("买家留言：" + this.bean.getData().getBuyerMessage());
                }
            }
            buyerName.setText(this.bean.getData().getBuyerUserVO().getBuyerName());
            // Server amounts are formatted with priceFormat here; during editing updataOrderMoney
            // overwrites these labels with unformatted sums.
            tvProductMoney.setText(com.velmera.seller.utils.PriceUtil.priceFormat(this.bean.getData().getModifyPaymentAmount()));
            tvDeliveryMoney.setText("¥ " + com.velmera.seller.utils.PriceUtil.priceFormat(this.bean.getData().getModifyDeliveryMethodMoney()));
            tvDeliveryMoney.setVisibility(android.view.View.VISIBLE);
            // Codes 01 to 03 get their own labels; any other code, including 04, falls to the last
            // label.
            if (this.bean.getData().getDeliveryMethod().equals("01")) {
                str_delivery.setText("运费（商家配送）");
            } else
                if (this.bean.getData().getDeliveryMethod().equals("02")) {
                    str_delivery.setText("运费（用户自提）");
                } else
                    if (this.bean.getData().getDeliveryMethod().equals("03")) {
                        str_delivery.setText("运费（物流）");
                    } else {
                        str_delivery.setText("运费（快递）");
                    }


            // Product count comes straight from the response, not from the size of the item list.
            tvProductCount.setText(("共" + this.bean.getData().getProductCount()) + "件商品");
            tvProductDeliveryMoney.setText(("¥ " + com.velmera.seller.utils.PriceUtil.priceFormat(this.bean.getData().getPaymentAmountAddDeliveryMoney())));
            // Only arrival methods 01 and 02 set text; other codes keep the previous text.
            if (this.bean.getData().getArrivalMethod().equals("02"))
                this.arrive_pay.setText("无忧退换");
            if (this.bean.getData().getArrivalMethod().equals("01"))
                this.arrive_pay.setText("即时到账");

            // Fills the footer zhangqi amounts by plain concatenation, without priceFormat.
            if (this.bean.getData().getZhangqiVO() != null) {
                com.velmera.seller.app.model.bean.OrderDetailBean.ZhangqiVOBean zqbean = this.bean.getData().getZhangqiVO();
                tvZhangqiMoney.setText(zqbean.getZhangqiMoney() + "");
                tvZhangqiNowMoney.setText(zqbean.getFirstPaymentMoney() + "");
            }
            llCount.setVisibility(android.view.View.VISIBLE);
            orderNumber.setText("订单编号：" + this.bean.getData().getOrderNumber());
            submitTime.setText("提交时间：" + this.bean.getData().getCreateTime());
            // Any code other than "01" gets the 货到付款 label.
            if (this.bean.getData().getPaymentMethod().equals("01")) {
                payMethod.setText("支付方式：在线支付");
            } else {
                payMethod.setText("支付方式：货到付款");
            }
            // The text is set first; the null check then hides the row even if a status branch
            // made it visible.
            payTime.setText("支付时间：" + this.bean.getData().getPaymentTime());
            if (this.bean.getData().getPaymentTime() == null) {
                payTime.setVisibility(android.view.View.GONE);
            }
            // Ten separate checks; a code outside 01 to 10 leaves the text from the previous
            // render.
            if (this.bean.getData().getPaymentStatus().equals("01"))
                payStatus.setText("支付状态：待支付");

            if (this.bean.getData().getPaymentStatus().equals("02"))
                payStatus.setText("支付状态：已支付");

            if (this.bean.getData().getPaymentStatus().equals("03"))
                payStatus.setText("支付状态：定金待支付");

            if (this.bean.getData().getPaymentStatus().equals("04"))
                payStatus.setText("支付状态：定金已支付");

            if (this.bean.getData().getPaymentStatus().equals("05"))
                payStatus.setText("支付状态：定金尾款待支付");

            if (this.bean.getData().getPaymentStatus().equals("06"))
                payStatus.setText("支付状态：定金尾款已支付");

            if (this.bean.getData().getPaymentStatus().equals("07"))
                payStatus.setText("支付状态：账期首期待支付");

            if (this.bean.getData().getPaymentStatus().equals("08"))
                payStatus.setText("支付状态：账期首期已支付");

            if (this.bean.getData().getPaymentStatus().equals("09"))
                payStatus.setText("支付状态：账期尾款待支付");

            if (this.bean.getData().getPaymentStatus().equals("10"))
                payStatus.setText("支付状态：账期尾款已支付");

            // Unlike str_delivery above, only the four listed codes set text here.
            if (this.bean.getData().getDeliveryMethod().equals("01")) {
                sendMethod.setText("配送方式：商家配送");
            }
            if (this.bean.getData().getDeliveryMethod().equals("02")) {
                sendMethod.setText("配送方式：用户自提");
            }
            if (this.bean.getData().getDeliveryMethod().equals("03")) {
                sendMethod.setText("配送方式：物流");
            }
            if (this.bean.getData().getDeliveryMethod().equals("04")) {
                sendMethod.setText("配送方式：快递");
            }
            // Logistics rows get text whenever LogisticsVO exists; a null company or number hides
            // that row again after a status branch showed it.
            if (this.bean.getData().getLogisticsVO() != null) {
                com.velmera.seller.app.model.bean.OrderDetailBean.LogisticsVOBean logbean = this.bean.getData().getLogisticsVO();
                android.util.Log.e("dddd", "dfddd");
                sendTime.setText("发货时间：" + logbean.getDeliveryTime());
                sendCompany.setText("物流公司：" + logbean.getLogisticsCompany());
                if (logbean.getLogisticsCompany() == null)
                    sendCompany.setVisibility(android.view.View.GONE);

                expressNumber.setText("运单编号：" + logbean.getLogisticsNumber());
                if (logbean.getLogisticsNumber() == null)
                    expressNumber.setVisibility(android.view.View.GONE);

                receiveTime.setText("收货时间：" + logbean.getConfirmReceiptTime());
            }
            // Both labels test firstPaymentStatus: "04" marks the first amount as paid and "06"
            // marks the second. Any DepositVO makes ll_dingjin visible whatever the order type.
            if (this.bean.getData().getDepositVO() != null) {
                com.velmera.seller.app.model.bean.OrderDetailBean.DepositVOBean depositBean = this.bean.getData().getDepositVO();
                if (depositBean.getFirstPaymentStatus().equals("04"))
                    tv_dingjin_money_before.setText("已付：" + com.velmera.seller.utils.PriceUtil.priceFormat(depositBean.getFirstPaymentMoney()));
                else
                    tv_dingjin_money_before.setText("本次应付：" + com.velmera.seller.utils.PriceUtil.priceFormat(depositBean.getFirstPaymentMoney()));

                if (depositBean.getFirstPaymentStatus().equals("06"))
                    tv_dingjin_money_after.setText("已付：" + com.velmera.seller.utils.PriceUtil.priceFormat(depositBean.getSecondPaymentMoney()));
                else
                    tv_dingjin_money_after.setText("待付：" + com.velmera.seller.utils.PriceUtil.priceFormat(depositBean.getSecondPaymentMoney()));

                ll_dingjin.setVisibility(android.view.View.VISIBLE);
            }
            llOrderDetail.setVisibility(android.view.View.VISIBLE);
            // Clearing before addAll makes a refresh replace the rows instead of appending copies.
            adapter.clear();
            adapter.addAll(this.bean.getData().getOrderDetailsProductVOList());
            llProduct.setVisibility(android.view.View.VISIBLE);
        } else {
            // On failure the views and bean keep the previous render; only the spinner stops and
            // the message is shown.
            recyclerView.setRefreshing(false);
            com.velmera.seller.utils.ToastUitl.showShort(bean.getMessage());
        }
    }

    @java.lang.Override
    public void cancelOrderStep1Succeed(com.velmera.seller.base.SingleBaseResponse<com.velmera.seller.app.model.bean.CancelOrderStepBean> refund) {
        // Null data or a refund of exactly 0.0 means the order is already cancelled, so the screen
        // reloads. Any other refund, e.g. 12.5, opens PayPwdDialog; only its afterConfirm sends
        // step 2, and cancel() leaves the order as it is.
        if (refund.isSuccess()) {
            java.lang.Double s;
            if (refund.getData() == null) {
                s = 0.0;
            } else {
                s = refund.getData().getRefund();
            }
            if (s == 0.0) {
                onRefresh();
                com.velmera.seller.utils.ToastUitl.showShort("成功取消订单！");
            } else {
                // A new dialog is built for each refund result.
                payBuilder = new com.velmera.seller.ui.view.PayPwdDialog.Builder(this);
                payBuilder.setOncheckPopupListener(new com.velmera.seller.ui.view.PayPwdDialog.Builder.OnClickPopupListener() {
                    @java.lang.Override
                    public void afterConfirm() {
                        mPresenter.cancelOrderStep2(token, bean.getData().getSystemOrderId());
                    }

                    @java.lang.Override
                    public void cancel() {
                    }
                });
                payBuilder.create().show();
            }
        } else {
            com.velmera.seller.utils.ToastUitl.showShort(refund.getMessage());
        }
    }

    @java.lang.Override
    public void cancelOrderStep2Succeed(com.velmera.seller.base.SingleBaseResponse bean) {
        // Final step after the PayPwdDialog confirm; a success reloads so the cancelled status
        // renders.
        if (bean.isSuccess()) {
            onRefresh();
            com.velmera.seller.utils.ToastUitl.showShort("成功取消订单！");
        } else {
            com.velmera.seller.utils.ToastUitl.showShort(bean.getMessage());
        }
    }

    @java.lang.Override
    public void agreeZhangqiApplySucceed(com.velmera.seller.base.SingleBaseResponse bean) {
        // Success reloads this screen and posts OrderAllEvent so other subscribers learn of the
        // change; failure only shows the message.
        if (bean.isSuccess()) {
            com.velmera.seller.utils.ToastUitl.show("已同意账期申请", 1000);
            onRefresh();
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.velmera.seller.app.model.event.OrderAllEvent());
        } else {
            com.velmera.seller.utils.ToastUitl.showShort(bean.getMessage());
        }
    }

    @java.lang.Override
    public void rejectZhangqiApplySucceed(com.velmera.seller.base.SingleBaseResponse bean) {
        // Same pattern as the agree callback, without a success toast.
        if (bean.isSuccess()) {
            onRefresh();
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.velmera.seller.app.model.event.OrderAllEvent());
        } else {
            com.velmera.seller.utils.ToastUitl.showShort(bean.getMessage());
        }
    }

    @java.lang.Override
    public void confirmReceiptSucceed(com.velmera.seller.base.SingleBaseResponse bean) {
        // Same reload-and-notify pattern after the seller confirms receipt or payment.
        if (bean.isSuccess()) {
            onRefresh();
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.velmera.seller.app.model.event.OrderAllEvent());
        } else {
            com.velmera.seller.utils.ToastUitl.showShort(bean.getMessage());
        }
    }

    @java.lang.Override
    public void getSystemLogisticsCodeSucceed(com.velmera.seller.base.BaseResponse<com.velmera.seller.app.model.bean.LogisticsCompanyBean> list) {
        // Replaces the cached company list only on success.
        if (list.isSuccess()) {
            logisticsCompanyBeanList = list.getData();
        } else {
            com.velmera.seller.utils.ToastUitl.showShort(list.getMessage());
        }
    }

    @java.lang.Override
    public void modifyOrderPriceSucceed(com.velmera.seller.base.SingleBaseResponse bean) {
        // A second reload after the one started by the save tap; this one follows the server's
        // answer, so the saved prices render.
        if (bean.isSuccess()) {
            onRefresh();
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.velmera.seller.app.model.event.OrderAllEvent());
        } else {
            com.velmera.seller.utils.ToastUitl.showShort(bean.getMessage());
        }
    }

    @java.lang.Override
    public void remindPay4OrderSucceed(com.velmera.seller.base.SingleBaseResponse bean) {
    }

    @java.lang.Override
    public void deleteOrder(com.velmera.seller.base.SingleBaseResponse bean) {
        // On success it dismisses the popup, notifies subscribers and closes the screen; on
        // failure the popup stays open.
        if (bean.isSuccess()) {
            com.velmera.seller.utils.ToastUitl.showShort("删除成功");
            delTips.dismiss();
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.velmera.seller.app.model.event.OrderAllEvent());
            finish();
        } else {
            com.velmera.seller.utils.ToastUitl.showShort(bean.getMessage());
        }
    }

    @java.lang.Override
    public void deleteOrderFailed(java.lang.String Msg) {
    }

    @java.lang.Override
    public void depositReturn() {
        // Builds the same delivery dialog as the non-deposit path of the send button; it needs
        // bean to be loaded.
        deliverGoodsDialog = new com.velmera.seller.ui.view.DeliverGoodsDialog.Builder(this, bean, bean.getData().getDeliveryMethod());
        deliverGoodsDialog.setOncheckPopupListener(new com.velmera.seller.ui.view.DeliverGoodsDialog.Builder.OnClickPopupListener() {
            @java.lang.Override
            public void onRefreshAT() {
                onRefresh();
            }
        });
        deliverGoodsDialog.create().show();
    }

    /**
     * Covers the views the status branches can turn on and also clears tvRight; linear_bottom and
     * ll_dingjin_agree_tips are not in the list, so their visibility carries over between renders.
     */
    void setAllViewGone() {
        ll_top.setVisibility(android.view.View.GONE);
        tv_agreed.setVisibility(android.view.View.GONE);
        tv_zhangqi_is_payed.setVisibility(android.view.View.GONE);
        ll_zhangqi_pay.setVisibility(android.view.View.GONE);
        llProduct.setVisibility(android.view.View.GONE);
        llBuyerWord.setVisibility(android.view.View.GONE);
        llInvoice.setVisibility(android.view.View.GONE);
        tvInvoiceNumber.setVisibility(android.view.View.GONE);
        tvTips.setVisibility(android.view.View.GONE);
        tvRight.setText("");
        tvCancel.setVisibility(android.view.View.GONE);
        tvEditMoney.setVisibility(android.view.View.GONE);
        tvSelectExpressMain.setVisibility(android.view.View.GONE);
        tvConfirmGetMoney.setVisibility(android.view.View.GONE);
        tvSelectExpressSecondary.setVisibility(android.view.View.GONE);
        tvSend.setVisibility(android.view.View.GONE);
        tvConfirmUpdata.setVisibility(android.view.View.GONE);
        tvRemindingPay.setVisibility(android.view.View.GONE);
        llAddress.setVisibility(android.view.View.GONE);
        llApplying.setVisibility(android.view.View.GONE);
        tvRefused.setVisibility(android.view.View.GONE);
        llApplyZhangqi.setVisibility(android.view.View.GONE);
        tvDeliveryMoney.setVisibility(android.view.View.GONE);
        llCount.setVisibility(android.view.View.GONE);
        submitTime.setVisibility(android.view.View.GONE);
        payTime.setVisibility(android.view.View.GONE);
        payMethod.setVisibility(android.view.View.GONE);
        payStatus.setVisibility(android.view.View.GONE);
        sendMethod.setVisibility(android.view.View.GONE);
        sendTime.setVisibility(android.view.View.GONE);
        sendCompany.setVisibility(android.view.View.GONE);
        expressNumber.setVisibility(android.view.View.GONE);
        receiveTime.setVisibility(android.view.View.GONE);
        llOrderDetail.setVisibility(android.view.View.GONE);
        ll_count_zhangqi.setVisibility(android.view.View.GONE);
        is_updata.setVisibility(android.view.View.GONE);
        ll_dingjin.setVisibility(android.view.View.GONE);
        // Hides the delivery field on every render, while the moneyEdit flag itself is left as it
        // is.
        et_delivery_money.setVisibility(android.view.View.GONE);
    }

    @java.lang.Override
    public void onRefresh() {
        // Called by pull-to-refresh and after actions. While editing it only stops the spinner, so
        // a pull cannot overwrite unsaved edits; callers that want a reload clear moneyEdit first.
        if (com.velmera.seller.ui.activity.OrderDetailAT.moneyEdit == 1) {
            recyclerView.setRefreshing(false);
        } else {
            mPresenter.orderDetails(token, orderId);
        }
    }
}
