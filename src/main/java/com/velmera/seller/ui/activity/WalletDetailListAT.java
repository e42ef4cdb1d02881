/*
 * Shows a seller's wallet entries for one month as a refreshable list, filtered by transaction
 * type and an optional money range, and opens a detail screen for each entry. Every filter change
 * ends in onRefresh: the month picker, the type popup, the money popup and pull-to-refresh all
 * lead there. onRefresh clears the list and asks the presenter for data using the shared fields
 * checkedTypeId, min, max and yyyymm. The presenter answers through walletDetailsSucceed, which
 * fills the adapter and the totals line. The two filter popups share the single popupWindow field,
 * so its dismiss handlers act on whichever popup was shown last.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.WalletDetailListBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.WalletDetailListContract;
import com.velmera.seller.presenter.presenterImpl.WalletDetailListImpl;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.adapter.WalletDetailListAdapter;
import com.velmera.seller.ui.view.PopupWindowUT;
import com.velmera.seller.ui.viewholder.ViewHolder;
import com.velmera.seller.utils.DateUtil;
import com.velmera.seller.utils.EditTextUtils;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WalletDetailListAT extends BaseActivity<WalletDetailListImpl> implements WalletDetailListContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * Backs the RecyclerView; onRefresh clears it and each successful response refills it.
     */
    WalletDetailListAdapter adapter;
    /**
     * Holds whichever filter popup was created last, because showType and showMoney each overwrite
     * it.
     */
    private PopupWindow popupWindow;

    /**
     * Read once in initView and sent with every presenter request.
     */
    String token;

    /**
     * Last full response list, replaced on each success; getCheckedList filters it by month.
     */
    List<WalletDetailListBean> list = new ArrayList<>();
    /**
     * Labels for the type popup. A label's position is the value stored in checkedTypeId, and
     * positions 1 to 3 line up with the item type codes "1", "2" and "3" that the item click
     * handler routes on.
     */
    List<String> typeList = new ArrayList<>();
    /**
     * Selected type position, with 0 meaning all types; it is sent to the presenter as is and also
     * decides between the split and the combined totals text.
     */
    Integer checkedTypeId = 0;
    /**
     * Money range bounds, null when that side is unset; only the money popup's submit button
     * changes them.
     */
    Double min = null;
    Double max = null;
    /**
     * Month filter as a yyyy-MM string, set to the current month in initView and replaced by the
     * month picker.
     */
    String yyyymm = null;


    @Override
    public void initContentView() {
        setContentView(R.layout.at_wallet_detail_list);
    }

    @Override
    protected void initData() {

    }

    @Override
    public WalletDetailListImpl getPresenter() {
        return new WalletDetailListImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to the literal string "token" when no token is stored.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        recyclerView.setRefreshListener(this);
        adapter = new WalletDetailListAdapter(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Routes by the tapped item's type code: "1" opens the receipt detail, "3" the
                // refund detail and "2" the withdrawal detail. Each gets the item id under the key
                // sellerWalletInfoId, and any other code does nothing.
                switch (adapter.getAllData().get(position).getType()) {
                    case "1":
                        startActivity(new Intent(getApplicationContext(), WalletDetailReceiveAT.class)
                                .putExtra("sellerWalletInfoId", adapter.getAllData().get(position).getId()));
                        break;
                    case "3":
                        startActivity(new Intent(getApplicationContext(), WalletDetailRefundAT.class)
                                .putExtra("sellerWalletInfoId", adapter.getAllData().get(position).getId()));
                        break;
                    case "2":
                        startActivity(new Intent(getApplicationContext(), WalletDetailWithdrawAT.class)
                                .putExtra("sellerWalletInfoId", adapter.getAllData().get(position).getId()));
                        break;
                    default:
                        break;
                }

            }
        });
        recyclerView.setAdapter(adapter);

        // yyyymm must be set before the onRefresh call below, because that call sends it to the
        // presenter.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        yyyymm = formatter.format(curDate);

        tvMonth.setText("本月");
        onRefresh();

        // Filled after the first request is sent, which is harmless because the labels are only
        // read when the type popup opens.
        typeList.add("全部");
        typeList.add("收款");
        typeList.add("提现");
        typeList.add("退款");
    }

    /**
     * 根据时间获取列表
     */
    List<WalletDetailListBean> getCheckedList(Date yyyymm) {
        List<WalletDetailListBean> checkedList = new ArrayList<>();
        try {
            // Keeps entries whose createTime, parsed with DateUtil.formatter, gives the same
            // DateUtil.getNewsMon value as the given date. A parse failure ends the loop and
            // returns the matches found so far.
            for (int i = 0; i < list.size(); i++) {
                Date dateItem = DateUtil.formatter.parse(list.get(i).getCreateTime());
                if (DateUtil.getNewsMon(dateItem).equals(DateUtil.getNewsMon(yyyymm)))
                    checkedList.add(list.get(i));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        return checkedList;
    }

    /**
     * 获取总额
     */
    BigDecimal getAllMoney(List<WalletDetailListBean> items) {
        // Starts at zero, so an empty list yields 0, and every item is added whatever its type.
        BigDecimal count = BigDecimal.valueOf(0);
        for (int i = 0; i < items.size(); i++) {
            count = count.add(BigDecimal.valueOf(items.get(i).getMoney()));
        }

        return count;
    }

    /**
     * 获取收款金额
     */
    BigDecimal getAllGetMoney(List<WalletDetailListBean> items) {
        BigDecimal count = BigDecimal.valueOf(0);
        for (int i = 0; i < items.size(); i++) {
            // Income counts only type "1" entries: for type-1 items of 50 and 20 and a type-2 item
            // of 30, this returns 70.
            if (items.get(i).getType().equals("1"))
                count = count.add(BigDecimal.valueOf(items.get(i).getMoney()));
        }

        return count;
    }

    /**
     * 获取收款以外（提现、退款）的金额
     */
    BigDecimal getAllPutMoney(List<WalletDetailListBean> items) {
        BigDecimal count = BigDecimal.valueOf(0);
        for (int i = 0; i < items.size(); i++) {
            // Expense is the complement of getAllGetMoney, since every type other than "1" counts;
            // the same example gives 30, and the two results always add up to getAllMoney.
            if (!items.get(i).getType().equals("1"))
                count = count.add(BigDecimal.valueOf(items.get(i).getMoney()));
        }

        return count;
    }

    @Override
    public void walletDetailsSucceed(BaseResponse<WalletDetailListBean> response) {
        if (response.isSuccess()) {
            // Replaces list with the new data and appends it to the adapter, which onRefresh has
            // already cleared.
            list = response.getData();
            adapter.addAll(response.getData());
            // Stops the spinner that onRefresh started.
            recyclerView.setRefreshing(false);
            // With the all-types filter (0) the line shows expense and income separately; with a
            // single type it shows one combined total of the returned items.
            if (checkedTypeId == 0)
                tvCount.setText("支出 ¥" + getAllPutMoney(response.getData()) + "        收入 ¥" + getAllGetMoney(response.getData()));
            else
                tvCount.setText("合计 ¥" + getAllMoney(response.getData()));
            tvTitle.setText("钱包明细");
        } else {
            // On failure the message is shown and the totals drop to zero in the format that
            // matches the current filter, while the list stays empty from onRefresh.
            ToastUitl.showShort(response.getMessage());
            if (checkedTypeId == 0)
                tvCount.setText("支出 ¥0        收入 ¥0");
            else
                tvCount.setText("合计 ¥0");
            recyclerView.setRefreshing(false);
        }
    }

    @OnClick({R.id.ll_money, R.id.ll_type, R.id.ll_left, R.id.iv_select_mon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_money:
                showMoney();
                break;
            case R.id.ll_type:
                showType();
                break;
            case R.id.iv_select_mon:
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so month 9 is October; the picker range runs
                // from the first of that month in 2017 up to now.
                startDate.set(2017, 9, 1);
                Calendar endDate = Calendar.getInstance();
                //时间选择器
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Shows the chosen month label, stores the month as yyyy-MM through
                        // DateUtil.getyyyy_mm and reloads.
                        tvMonth.setText(DateUtil.getNewsMon(date));
                        adapter.clear();
                        new ArrayList<>();
                        yyyymm = DateUtil.getyyyy_mm(date);
                        onRefresh();
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setRangDate(startDate, endDate).build();
                pvTime.setDate(Calendar.getInstance());//注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
                pvTime.show();
                break;
        }
    }

    /**
     * 类型选择
     */
    private void showType() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.drop_list_product, null);

        ListView listView = (ListView) layout.findViewById(R.id.list);
        LinearLayout ll_list = (LinearLayout) layout.findViewById(R.id.ll_list);
        // Tapping ll_list closes the popup without changing the filter.
        ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        listView.setAdapter(new CommonAdapter<String>(this, typeList, R.layout.item_product_screen) {
            @Override
            public void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.getView(R.id.iv).setVisibility(View.GONE);
                // Hides the mark first and then shows it only on the row equal to checkedTypeId,
                // so exactly one row is marked even if a row view is reused.
                if (checkedTypeId == position) {
                    viewHolder.getView(R.id.iv).setVisibility(View.VISIBLE);
                }
                viewHolder.setText(R.id.text, item);
            }
        });
        // The popup takes the width of ll_select and the height of ll_content, and drops down
        // directly below ll_select.
        popupWindow = new PopupWindowUT(this, layout).getPopupWindow();
        popupWindow.setWidth(ll_select.getWidth());
        popupWindow.setHeight(ll_content.getHeight());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(ll_select, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position as the new type filter, updates the label and reloads
                // before closing.
                tvType.setText(typeList.get(position));
                checkedTypeId = position;
                onRefresh();
                popupWindow.dismiss();
            }
        });

    }


    /**
     * 金额选择
     */
    private void showMoney() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.drop_money, null);
        final EditText et_min = (EditText) layout.findViewById(R.id.et_min);
        final EditText et_max = (EditText) layout.findViewById(R.id.et_max);
        TextView tv_clean = (TextView) layout.findViewById(R.id.tv_clean);
        TextView tv_submit = (TextView) layout.findViewById(R.id.tv_submit);
        LinearLayout ll_list = (LinearLayout) layout.findViewById(R.id.ll_list);
        ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Prefills each box with the current bound, formatted by PriceUtil, and moves the cursor
        // to its end; a null bound leaves the box empty.
        if (min == null) {
            et_min.setText("");
        } else {
            et_min.setText(PriceUtil.priceFormat(min));
            EditTextUtils.setLastSelection(et_min);
        }


        if (max == null) {
            et_max.setText("");
        } else {
            et_max.setText(PriceUtil.priceFormat(max));
            EditTextUtils.setLastSelection(et_max);
        }


        // Only empties the two boxes; the stored bounds and the list change only on submit.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_min.setText("");
                et_max.setText("");
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Double newMin;
                Double newMax;
                // An empty box means no bound on that side. Text that Double.valueOf cannot parse
                // ends the click silently, so the popup stays open and the filters are unchanged.
                try {
                    if (et_min.getText().toString().equals("")) {
                        newMin = null;
                    } else {
                        newMin = Double.valueOf(et_min.getText().toString());
                    }

                    if (et_max.getText().toString().equals("")) {
                        newMax = null;
                    } else {
                        newMax = Double.valueOf(et_max.getText().toString());
                    }
                } catch (NumberFormatException e) {
                    return;
                }

                // A range whose max is below its min is refused with a toast and the popup stays
                // open; equal bounds, or a missing side, are accepted.
                if (newMax != null && newMin != null && newMax < newMin) {
                    ToastUitl.showShort("最大金额不能小于最小金额！");
                } else {
                    min = newMin;
                    max = newMax;
                    // The label shows which sides are set: a min of 10 with no max shows the
                    // formatted 10 followed by the max placeholder, and with neither side set it
                    // returns to the plain title.
                    if (max == null && min == null) {
                        tvMoney.setText("金额");
                    } else if (max == null) {
                        tvMoney.setText(PriceUtil.priceFormat(min) + "-最大值");
                    } else if (min == null) {
                        tvMoney.setText("最小值-" + PriceUtil.priceFormat(max));
                    } else {
                        tvMoney.setText(PriceUtil.priceFormat(min) + "-" + PriceUtil.priceFormat(max));
                    }
                    onRefresh();
                    popupWindow.dismiss();
                }

            }
        });

        popupWindow = new PopupWindowUT(this, layout).getPopupWindow();
        popupWindow.setWidth(ll_select.getWidth());
        popupWindow.setHeight(ll_content.getHeight());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(ll_select, 0, 0);
    }

    @Override
    public void onRefresh() {
        // Clears the visible rows before the request so the response is not appended to old ones;
        // the request carries every current filter, and walletDetailsSucceed turns the spinner off
        // again.
        adapter.clear();
        mPresenter.walletDetails(token, checkedTypeId, min, max, yyyymm);


        recyclerView.setRefreshing(true);
    }
}
