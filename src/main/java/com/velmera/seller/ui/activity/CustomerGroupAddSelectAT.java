/*
 * Lets the user pick customers for a tag from the full customer list, sorted by pinyin, with a
 * letter sidebar and a search box. Registering in initView delivers the sticky
 * CustomerGroupAddSelectedEvent with the ids already chosen on CustomerGroupAddAT. initData
 * requests all customers, and addAllCustomerInfo gives each one a sort letter, pre-checks the
 * known ids, sorts the list and wires the adapter, sidebar and search. On 完成, the checked rows are
 * copied and posted back to CustomerGroupAddAT before the screen closes.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.app.model.body.CustomerGroupAddBody;
import com.velmera.seller.app.model.event.CustomerGroupAddSelectedEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.CustomerGroupAddSelectContract;
import com.velmera.seller.presenter.presenterImpl.CustomerGroupAddSelectContractImpl;
import com.velmera.seller.ui.adapter.CustomerGroupAddSelectAdapter;
import com.velmera.seller.ui.view.ClearEditText;
import com.velmera.seller.ui.view.SideBar;
import com.velmera.seller.utils.CharacterParser;
import com.velmera.seller.utils.PinyinComparator;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建标签 选择客户
 */

public class CustomerGroupAddSelectAT extends BaseActivity<CustomerGroupAddSelectContractImpl> implements CustomerGroupAddSelectContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.dialog)
    TextView dialog;

    CustomerGroupAddSelectAdapter adapter;

    /**
     * Raw customer list from the last successful response.
     */
    List<CustomerListBean> allList = new ArrayList<>();
    /**
     * Full list behind the adapter once labelled and sorted; filterData filters it and
     * getCheckedList reads the checked state from it.
     */
    List<CustomerListBean> sourceDateList = new ArrayList<>();
    /**
     * Ids already chosen on the previous screen, replaced by the sticky event and used by
     * doCheckedList to pre-check rows.
     */
    List<CustomerGroupAddBody.BuyerUserIdDTOListBean> checkedList = new ArrayList<>();
    /**
     * Copies of the checked customers, built by getCheckedList and posted on 完成; null until that
     * runs.
     */
    List<CustomerListBean> newList;

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private String token;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so no further events reach this screen after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initContentView() {
        setContentView(R.layout.at_customer_group_add_select);
    }

    @Override
    protected void initData() {
        // The response is handled in addAllCustomerInfo.
        mPresenter.getAllCustomer(token);
    }

    @Override
    public CustomerGroupAddSelectContractImpl getPresenter() {
        return new CustomerGroupAddSelectContractImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("选择客户");
        tvRight.setText("完成");
        // The sticky CustomerGroupAddSelectedEvent is delivered during this call, so checkedList
        // holds the previous ids before the customer list arrives.
        EventBus.getDefault().register(this);
        token = (String) SharedPreferencesUtils.getParam(CustomerGroupAddSelectAT.this,"token","token");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // getCheckedList also fills newList as a side effect, and newList is what gets
                // posted.
                checkedList = getCheckedList();
                // CustomerGroupAddAT, open underneath, receives this list and merges it into its
                // rows. Not sticky: a stale list would reach CommentCicleAT's sticky List subscriber.
                EventBus.getDefault().post(newList);
                finish();
                break;
        }
    }


    /**
     * An empty query restores the full list. Otherwise a row is kept when its name contains the
     * query or its getSelling string starts with it, e.g. "li" keeps names containing "li" or
     * whose getSelling output begins with "li". Both checks are case-sensitive.
     */
    private void filterData(String filterStr) {
        List<CustomerListBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // The full list itself is reused here, so the sort below re-sorts sourceDateList in
            // place.
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (CustomerListBean customerListBean : sourceDateList) {
                String name = customerListBean.getName();
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(customerListBean);
                }
            }
        }

        // Sorted before it reaches the adapter so section positions follow the letter order.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * Gives each bean a sortLetters value: the uppercased first character of its getSelling string
     * when that is A–Z, otherwise "#", e.g. "b…" gives "B" and "3…" gives "#". The same bean
     * objects are changed in place and returned in a new list.
     */
    private List<CustomerListBean> filledData(List<CustomerListBean> nList) {
        List<CustomerListBean> mSortList = new ArrayList<>();

        for (int i = 0; i < nList.size(); i++) {
            CustomerListBean bean = nList.get(i);
            String selling = characterParser.getSelling(bean.getName());
            // The empty check keeps substring from failing on an empty string.
            String sortString = selling.isEmpty() ? "#" : selling.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                bean.setSortLetters(sortString.toUpperCase());
            } else {
                bean.setSortLetters("#");
            }
            mSortList.add(bean);
        }
        return mSortList;
    }

    @Override
    public void addAllCustomerInfo(BaseResponse<CustomerListBean> list) {
        if (list.isSuccess()){
            allList = list.getData();

            sidebar.setTextView(dialog);
            sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Jumps to the first row of the touched letter; -1 means no row has that
                    // letter, so the list does not move.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if(position != -1){

                        listView.setSelection(position);
                    }
                }
            });

            sourceDateList = filledData(allList);
            // Pre-checks must be applied to the beans before the adapter is built so those rows
            // show as checked.
            doCheckedList(sourceDateList);
            Collections.sort(sourceDateList, pinyinComparator);
            adapter = new CustomerGroupAddSelectAdapter(this, sourceDateList);
            listView.setAdapter(adapter);
            // The watcher is added only after the adapter exists, because filterData calls
            // adapter.updateListView.
            filterEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    filterData(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }else {
            ToastUitl.showShort(list.getMessage());
        }

    }

    /**
     * Walks the full sourceDateList, not the filtered view, so a row checked and then hidden by a
     * filter still counts. It returns id beans and sets newList to new CustomerListBean objects
     * carrying name, face, order count, amount and id, in the same order.
     */
    List<CustomerGroupAddBody.BuyerUserIdDTOListBean> getCheckedList() {
        List<CustomerGroupAddBody.BuyerUserIdDTOListBean> list = new ArrayList<>();
        newList = new ArrayList<>();
        for (int i = 0; i < sourceDateList.size(); i++) {
            if (sourceDateList.get(i).isChecked()) {
                CustomerGroupAddBody.BuyerUserIdDTOListBean bean = new CustomerGroupAddBody.BuyerUserIdDTOListBean();
                CustomerListBean newBean = new CustomerListBean();
                newBean.setName(sourceDateList.get(i).getName());
                newBean.setFace(sourceDateList.get(i).getFace());
                newBean.setOrderCount(sourceDateList.get(i).getOrderCount());
                newBean.setTransactionAmount(sourceDateList.get(i).getTransactionAmount());
                newBean.setBuyerUserId(sourceDateList.get(i).getBuyerUserId());
                bean.setBuyerUserId(sourceDateList.get(i).getBuyerUserId());
                newList.add(newBean);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Nested scan that marks each row whose id appears in checkedList. It only sets rows checked
     * and never clears them.
     */
    void doCheckedList(List<CustomerListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < checkedList.size(); j++) {
                if (checkedList.get(j).getBuyerUserId() == list.get(i).getBuyerUserId()) {
                    list.get(i).setChecked(true);
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(CustomerGroupAddSelectedEvent event) {
        // Keeps the sender's list reference as it is.
        checkedList = event.getCheckedList();

    }

}
