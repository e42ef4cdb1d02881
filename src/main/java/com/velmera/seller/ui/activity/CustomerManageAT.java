/*
 * Lists every customer of the seller, sorted by the first pinyin letter of each name, with a
 * letter side bar for jumping and a search box that narrows the list as the user types. initView
 * sets the title from the "label" extra and reads the token, and initData sends that token to the
 * presenter to load all customers. addAllCustomerInfo tags and sorts the result, binds the adapter
 * and then attaches the search watcher, which calls filterData on each text change. The group
 * button opens the customer group list.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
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
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.CustomerManageContract;
import com.velmera.seller.presenter.presenterImpl.CustomerManageImpl;
import com.velmera.seller.ui.adapter.CustomerManageAdapter;
import com.velmera.seller.ui.view.ClearEditText;
import com.velmera.seller.ui.view.SideBar;
import com.velmera.seller.utils.CharacterParser;
import com.velmera.seller.utils.PinyinComparator;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerManageAT extends BaseActivity<CustomerManageImpl> implements CustomerManageContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.sidebar)
    SideBar sidebar;

    /**
     * Read from SharedPreferences in initView, with "token" as the fallback, and used by initData
     * for the load request.
     */
    private String token;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    CustomerManageAdapter customerManageAdapter;
    private PinyinComparator pinyinComparator;

    List<CustomerListBean> allList = new ArrayList<>();
    /**
     * Full tagged and sorted customer list; filterData searches it and passes the matches to the
     * adapter.
     */
    List<CustomerListBean> SourceDateList = new ArrayList<CustomerListBean>();

    @Override
    protected void initData() {
        // Uses the token that initView stores.
        mPresenter.getAllCustomer(token);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_customer_manage);
    }

    @Override
    public CustomerManageImpl getPresenter() {
        return new CustomerManageImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Any nonzero "label" extra gives the search title; a missing extra reads as 0 and gives
        // the management title.
        int lable = getIntent().getIntExtra("label", 0);
        if (lable != 0) {
            tvTitle.setText("搜索客户");
        } else {
            tvTitle.setText("客户管理");
        }

        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }


    @OnClick({R.id.ll_left, R.id.ll_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_group:
                startActivity(new Intent(this, CustomerGroupListAT.class));
                break;
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // An empty filter hands the whole source list to the adapter, so that list itself is
        // sorted again in place.
        List<CustomerListBean> filterDateList = new ArrayList<CustomerListBean>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (CustomerListBean customerListBean : SourceDateList) {
                String name = customerListBean.getName();
                // A customer matches when the typed text appears anywhere in the name, or when the
                // name's full pinyin starts with it: typing "li" matches a name whose pinyin is
                // "lihua". The text is compared as typed, without changing case.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(customerListBean);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter is given the filtered list to show in place of its current rows.
        customerManageAdapter.updateListView(filterDateList);
    }

    /**
     * 为ListView填充数据
     *
     * @param nList
     * @return
     */
    private List<CustomerListBean> filledData(List<CustomerListBean> nList) {
        // Same tagging as the customer group screen: upper-cased first pinyin letter, or "#" for
        // empty pinyin or a non A-Z first letter, so the sort and side bar agree.
        List<CustomerListBean> mSortList = new ArrayList<>();
        for (int i = 0; i < nList.size(); i++) {
            CustomerListBean bean = nList.get(i);
            // 汉字转换成拼音
            String selling = characterParser.getSelling(bean.getName());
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
        if (list.isSuccess()) {
            allList = list.getData();
            // 设置右侧触摸监听
            sidebar.setTextView(dialog);
            // The side bar needs the adapter built below, and it is only reached after the list
            // has loaded.
            sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // 该字母首次出现的位置
                    int position = customerManageAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            });

            SourceDateList = filledData(allList);
            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            customerManageAdapter = new CustomerManageAdapter(this, SourceDateList);
            listView.setAdapter(customerManageAdapter);

            // 根据输入框输入值的改变来过滤搜索
            filterEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                    filterData(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } else {
            // On failure the list stays empty and the server's message is shown.
            ToastUitl.showShort(list.getMessage());
        }
    }

}
