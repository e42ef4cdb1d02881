/*
 * Picks a logistics company for another screen. The full company list comes from the presenter
 * into allList, and typing in the search box filters it by a case-insensitive prefix of the name
 * or code. Tapping a row or confirming typed text posts a SelectLogisticsCompanyEvent and closes
 * the screen. The source value from the intent is echoed in every event so the receiver can tell
 * which request it answers. "00" marks a company from the list and "01" a name typed by hand.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.LogisticsCompanyBean;
import com.velmera.seller.app.model.event.SelectLogisticsCompanyEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.SelectLogisticsCompanyContract;
import com.velmera.seller.presenter.presenterImpl.SelectLogisticsCompanyImpl;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.viewholder.ViewHolder;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择物流公司
 */
public class SelectLogisticsCompanyAT extends BaseActivity<SelectLogisticsCompanyImpl> implements SelectLogisticsCompanyContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Read from the "source" extra, 0 when absent, and returned unchanged in each event.
     */
    int source;
    /**
     * Rebuilt on every text change once allList is loaded; it holds the matches for the current
     * input.
     */
    List<LogisticsCompanyBean> searchList;
    /**
     * Only getSystemLogisticsCodeSucceed fills it. Both the filter and the exact-name check on
     * confirm read from it.
     */
    List<LogisticsCompanyBean> allList = new ArrayList<>();

    @Override
    public void initContentView() {
        setContentView(R.layout.at_select_logistics_company);
    }

    String token;

    @Override
    protected void initData() {
        // token is read in initView, so it must be set before this request is sent.
        mPresenter.getSystemLogisticsCode(token);
    }

    @Override
    public SelectLogisticsCompanyImpl getPresenter() {
        return new SelectLogisticsCompanyImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("选择配送公司");
        source = getIntent().getIntExtra("source", 0);
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edString = etCompany.getText().toString();

                // A fresh list for each change keeps earlier matches from piling up.
                if (allList.size() != 0) {
                    searchList = new ArrayList<LogisticsCompanyBean>();
                }
                for (int i = 0; i < allList.size(); i++) {
                    String name = allList.get(i).getCompanyName();
                    String code = allList.get(i).getCompanyCode();
                    // The three branches only take a prefix from a string long enough to have one.
                    // A string shorter than the input cannot match and is skipped. For example,
                    // the input "sf" matches the code "SF" through the code prefix, even when the
                    // name is shorter or differs. An empty input has length 0, so every company
                    // matches and the full list comes back.
                    if (name.length() >= edString.length() && code.length() >= edString.length()) {
                        if (name.substring(0, edString.length()).equalsIgnoreCase(edString) || code.substring(0, edString.length()).equalsIgnoreCase(edString)) {
                            searchList.add(allList.get(i));
                        }
                    } else if (name.length() >= edString.length() && code.length() < edString.length()) {
                        if (name.substring(0, edString.length()).equalsIgnoreCase(edString)) {
                            searchList.add(allList.get(i));
                        }
                    } else if (name.length() < edString.length() && code.length() >= edString.length()) {
                        if (code.substring(0, edString.length()).equalsIgnoreCase(edString)) {
                            searchList.add(allList.get(i));
                        }
                    }
                }
                updataList(searchList);
            }
        });
    }

    void updataList(final List<LogisticsCompanyBean> list) {
        // A new adapter is made for each update, and each row shows only the company name.
        listview.setAdapter(new CommonAdapter<LogisticsCompanyBean>(this, list, R.layout.item_area) {
            @Override
            public void convert(ViewHolder viewHolder, LogisticsCompanyBean item, int position) {
                viewHolder.setText(R.id.tv_name, item.getCompanyName());
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the list passed in, which is the filtered list, so the position matches
                // the row on screen.
                EventBus.getDefault().post(new SelectLogisticsCompanyEvent(source, "00", list.get(position)));
                finish();
            }
        });
    }

    @OnClick({R.id.ll_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_confirm:
                String edString = etCompany.getText().toString();
                if (edString.equals("")) {
                    ToastUitl.show("物流公司不能为空！", 1000);
                } else {
                    for (int i = 0; i < allList.size(); i++) {
                        // An exact, case-sensitive name match. The first hit is sent as a list
                        // company, and return stops any further handling.
                        if (edString.equals(allList.get(i).getCompanyName())) {
                            EventBus.getDefault().post(new SelectLogisticsCompanyEvent(source, "00", allList.get(i)));
                            finish();
                            return;
                        }
                    }
                    // With no exact match, a bean holding only the typed name is sent, flagged
                    // "01".
                    LogisticsCompanyBean bean = new LogisticsCompanyBean();
                    bean.setCompanyName(edString.toString());
                    EventBus.getDefault().post(new SelectLogisticsCompanyEvent(source, "01", bean));//01代表手动输入
                    finish();
                }
                break;
        }
    }

    @Override
    public void getSystemLogisticsCodeSucceed(BaseResponse<LogisticsCompanyBean> list) {
        if (list.isSuccess()) {
            // Appends to the list rather than replacing it, then shows the full list before any
            // filtering.
            allList.addAll(list.getData());
            updataList(allList);
        } else {
            ToastUitl.showShort(list.getMessage());
        }
    }
}
