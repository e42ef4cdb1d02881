/*
 * Shows the customers of one customer group, sorted by the first pinyin letter of each name, with
 * a letter side bar for jumping through the list, and lets the user select customers and remove
 * them from a custom group. A sticky CustomerListShowEvent supplies the group in eventBusReceive,
 * which sets the title and asks the presenter for that group's customers. The presenter answers
 * through addCustomerListInfo, which tags, sorts and binds the list. The static REMOVE_STATUS flag
 * switches between browsing (0) and selection (1), and the left and right title buttons toggle it.
 * A successful removal reloads the list and posts an event so the group list refreshes.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerGroupListBean;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.app.model.body.CustomerRemoveBody;
import com.velmera.seller.app.model.event.CustomerGroupListRefreshEvent;
import com.velmera.seller.app.model.event.CustomerListShowEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.CustomerListContract;
import com.velmera.seller.presenter.presenterImpl.CustomerListImpl;
import com.velmera.seller.ui.adapter.CustomerListAdapter;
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

public class CustomerListAT extends BaseActivity<CustomerListImpl> implements CustomerListContract.View {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.ll_cb)
    LinearLayout llCb;
    CustomerListAdapter adapter;

    /**
     * Read in initView; falls back to the literal "token" when nothing is stored, and is passed to
     * every presenter request.
     */
    private String token;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    /**
     * Raw customers from the last successful response; sourceDateList holds the same beans after
     * filledData tagging and sorting, and selection and removal work on that list.
     */
    List<CustomerListBean> allList = new ArrayList<>();
    List<CustomerListBean> sourceDateList = new ArrayList<>();
    /**
     * Empty placeholder until the sticky event replaces it with the group being shown; its id and
     * tag name drive loading, removal and the edit check.
     */
    CustomerGroupListBean bean = new CustomerGroupListBean();

    /**
     * Static, so the value outlives a single screen instance, which is why initView resets it.
     */
    public static int REMOVE_STATUS = 0;//0：正常状态  1：选择要移除的客户

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_customer_list);
    }

    @Override
    public CustomerListImpl getPresenter() {
        return new CustomerListImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Start every new screen in browse mode whatever a previous instance left behind.
        REMOVE_STATUS = 0;
        tvRight.setText("管理");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // Registration comes after the token is read because the sticky subscriber can be called
        // during register with an already posted event, and that call uses the token to request
        // the list.
        EventBus.getDefault().register(this);

        // Select-all writes the checked flag onto every customer and then redraws the rows.
        cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAllChecked(b);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // In browse mode back closes the screen; in selection mode it only leaves
                // selection mode, restoring the back icon and hiding the select-all bar.
                if(REMOVE_STATUS==0){
                    finish();
                }else {
                    REMOVE_STATUS = 0;
                    tvRight.setText("管理");
                    tvLeft.setText("");
                    ivLeft.setVisibility(View.VISIBLE);
                    llCb.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_right:
                // The two default groups cannot be edited, so the right button does nothing for
                // them; eventBusReceive also blanks its text for those groups.
                if (!bean.getTagName().equals("【默认】会员客户")
                        && !bean.getTagName().equals("【默认】普通客户")) {//默认分组不能编辑
                    if (REMOVE_STATUS == 0) {
                        REMOVE_STATUS = 1;
                        tvRight.setText("移除分组");
                        tvLeft.setText("完成");
                        llCb.setVisibility(View.VISIBLE);
                        ivLeft.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The second press in selection mode collects the checked customers; with
                        // none checked only a toast is shown and no request is sent.
                        reList = getCheckedCustmor();
                        if (reList.size() == 0) {
                            ToastUitl.showShort("请选择需要移除的客户！");
                        } else {
                            // The request carries the group id and the buyer ids; the result comes
                            // back in addRemoveCustomerInfo.
                            CustomerRemoveBody body = new CustomerRemoveBody();
                            body.setSystemGrouppingId(bean.getId());
                            body.setBuyerUserIdDTOList(reList);
                            mPresenter.removeCustomer(token, body);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 为ListView填充数据
     *
     * @param nList
     * @return
     */
    private List<CustomerListBean> filledData(List<CustomerListBean> nList) {
        // Tags each bean in place with a sort letter: the upper-cased first pinyin letter, or "#"
        // when the pinyin is empty or does not start with A-Z. A name whose pinyin is "zhang" gets
        // "Z"; a name beginning with "8" gets "#". The returned list is new but holds the same
        // bean objects.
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
    public void addCustomerListInfo(BaseResponse<CustomerListBean> list) {
        if (list.isSuccess()) {
            allList = list.getData();
            // 设置右侧触摸监听
            sidebar.setTextView(dialog);
            sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // 该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            });

            // Tagging must come before the sort because pinyinComparator orders the beans by these
            // letters.
            sourceDateList = filledData(allList);
            // 根据a-z进行排序源数据
            Collections.sort(sourceDateList, pinyinComparator);
            adapter = new CustomerListAdapter(this, sourceDateList);
            listView.setAdapter(adapter);
        } else {
            // On failure the manage button is hidden so removal cannot be started on an unloaded
            // list.
            tvRight.setVisibility(View.GONE);
        }
    }


    @Override
    public void addRemoveCustomerInfo(SingleBaseResponse beans) {
        if (beans.isSuccess()) {
            // On success the list is emptied and redrawn at once, the group list is told to
            // refresh, and this group's customers are requested again, which rebuilds the adapter
            // in addCustomerListInfo.
            sourceDateList.clear();
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new CustomerGroupListRefreshEvent());//通知分组列表刷新
            mPresenter.customerList(token, bean.getId());
        } else {
            ToastUitl.showShort(beans.getMessage());
        }
    }

    /**
     * Sticky, so a group event posted before this screen registered still arrives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(CustomerListShowEvent event) {
        bean = event.getBean();
        if (bean.getTagName().equals("【默认】会员客户")) {
            tvRight.setText("");
            tvTitle.setText("会员客户");
        } else if (bean.getTagName().equals("【默认】普通客户")) {
            tvRight.setText("");
            tvTitle.setText("普通客户");
        } else {
            tvTitle.setText(bean.getTagName());
        }
        mPresenter.customerList(token, bean.getId());
    }


    /**
     * Changes only the model flags; the caller must notify the adapter to redraw.
     */
    void setAllChecked(boolean b) {
        for (int i = 0; i < sourceDateList.size(); i++) {
            sourceDateList.get(i).setChecked(b);
        }
    }

    List<CustomerRemoveBody.BuyerUserIdDTOListBean> reList = new ArrayList<>();

    /**
     * Builds a new request item holding the buyer id for each checked customer, in list order;
     * returns an empty list when nothing is checked.
     */
    List<CustomerRemoveBody.BuyerUserIdDTOListBean> getCheckedCustmor() {
        List<CustomerRemoveBody.BuyerUserIdDTOListBean> checked = new ArrayList<>();
        for (int i = 0; i < sourceDateList.size(); i++) {
            if (sourceDateList.get(i).isChecked()) {
                CustomerRemoveBody.BuyerUserIdDTOListBean bean = new CustomerRemoveBody.BuyerUserIdDTOListBean();
                bean.setBuyerUserId(sourceDateList.get(i).getBuyerUserId());
                checked.add(bean);
            }
        }
        return checked;
    }

}
