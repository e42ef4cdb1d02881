/*
 * Lets a seller ask to leave the platform. On start it asks the presenter for the quit reasons and
 * the seller's payout accounts, and the presenter answers through addQuitReasonInfo and
 * addPayAccountListInfo. The reasons are kept in reasonList and offered in a drop-down popup under
 * the reason row. Picking one stores its id in reasonId, which the submit button needs before it
 * sends the reason id and the free-text note. The bank line shows the first bound account masked
 * to its last four digits, or a bind prompt that opens SetBankAccountAT when tapped.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.app.model.bean.QuitReasonBean;
import com.velmera.seller.app.model.bean.QuitStatusBean;
import com.velmera.seller.app.model.bean.SellerQuitBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.QuitSellerContract;
import com.velmera.seller.presenter.presenterImpl.QuitSellerImpl;
import com.velmera.seller.ui.view.PopupWindowUT;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 申请退出平台
 */
public class QuitSellerAT extends BaseActivity<QuitSellerImpl> implements QuitSellerContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.iv_reason)
    ImageView ivReason;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tc_bank)
    TextView tc_bank;

    /**
     * Created again on each showPopupReason call; the item click listener dismisses the latest
     * instance.
     */
    private PopupWindow popupWindow;
    /**
     * Read from preferences in initView and passed to every presenter call; it is the literal
     * "token" when no value is stored.
     */
    private String token;
    /**
     * Replaced as a whole by the server list in addQuitReasonInfo. Whether it is empty decides if
     * tapping the reason row reloads the reasons or opens the popup.
     */
    List<QuitReasonBean> reasonList = new ArrayList<>();
    List<QuitStatusBean> noteList = new ArrayList<>();

    /**
     * Stays null until the user picks a reason from the popup, and while null it blocks
     * submission.
     */
    Integer reasonId;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_seller_quit);
    }

    @Override
    protected void initData() {
        // Both requests carry token, so it must already hold the stored value when this runs. The
        // results come back through the addQuitReasonInfo and addPayAccountListInfo callbacks.
        mPresenter.loadQuitReasonInfo(token);
        mPresenter.getPaymentAccountList(token);
    }

    @Override
    public QuitSellerImpl getPresenter() {
        return new QuitSellerImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("申请退出平台");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");

        getQuitNoteList();
    }

    private void getQuitNoteList() {
        QuitStatusBean bean1 = new QuitStatusBean();
        bean1.setQuitNoteString("暂停营业");
        bean1.setQuitNoteId("0");
        QuitStatusBean bean2 = new QuitStatusBean();
        bean2.setQuitNoteString("退出平台");
        bean2.setQuitNoteId("1");
        noteList.add(bean1);
        noteList.add(bean2);
    }

    @OnClick({R.id.ll_left, R.id.ll_reason, R.id.tv_submit, R.id.tc_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_reason:
                // If the reasons have not arrived yet, a tap only asks for them again. The popup
                // opens on a later tap, once addQuitReasonInfo has filled the list.
                if (reasonList.size() == 0) {
                    mPresenter.loadQuitReasonInfo(token);
                } else {
                    showPopupReason();
                }
                break;
            case R.id.tv_submit:
                if (reasonId == null) {
                    ToastUitl.show("请选择退出理由", 1000);
                } else {
                    // The note may be empty; only the reason is checked.
                    String quitNote = etContent.getText().toString();
                    mPresenter.loadSellerQuitInfo(token, quitNote, reasonId);
                }
                break;
            case R.id.tc_bank:
                // Only the unbound-state text leads to the bind screen; tapping a masked account
                // does nothing.
                if (tc_bank.getText().equals("立即绑定")) {
                    startActivity(new Intent(QuitSellerAT.this, SetBankAccountAT.class));
                }

        }
    }

    //申请退出平台
    @Override
    public void addSellerQuitInfo(SingleBaseResponse<SellerQuitBean> bean) {
        // On success the screen closes. On failure the server message is shown and the form stays
        // as entered.
        if (bean.isSuccess()) {
            finish();
            ToastUitl.show("提交成功！", 1000);
        } else {
            ToastUitl.show(bean.getMessage(), 1000);
        }
    }

    @Override
    public void addQuitReasonInfo(BaseResponse<QuitReasonBean> bean) {
        if (bean.isSuccess()) {
            // The popup rows and the reasonId lookup both index this same list, so it must stay
            // unchanged while a popup is open.
            reasonList = bean.getData();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    private void showPopupReason() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(QuitSellerAT.this).inflate(R.layout.drop_list, null);
        ListView listView = (ListView) layout.findViewById(R.id.list);
        // The adapter is built from reasonList in order, so a row position in the popup is also
        // the index into reasonList that the click handler below uses.
        listView.setAdapter(initPopAdapterReason(reasonList));
        popupWindow = new PopupWindowUT(QuitSellerAT.this, layout).getPopupWindow();
        // The width matches the reason row, and showAsDropDown anchors the popup directly under
        // that row with no offset.
        popupWindow.setWidth(llReason.getWidth());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(llReason, 0, 0);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvReason.setText(reasonList.get(position).getReason());
                reasonId = reasonList.get(position).getId();
                popupWindow.dismiss();
            }
        });
    }

    private ListAdapter initPopAdapterReason(List<QuitReasonBean> list) {
        ArrayList<HashMap<String, Object>> textlist = new ArrayList<HashMap<String, Object>>();

        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Each row map holds only the reason text under the key "text", which SimpleAdapter
            // binds to R.id.tv in item_drop_list.
            map.put("text", list.get(i).getReason());
            textlist.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, textlist, R.layout.item_drop_list, new String[]{"text"}, new int[]{R.id.tv});
        return simpleAdapter;
    }

    @Override
    public void addPayAccountListInfo(BaseResponse<PayAccountListBean> bean) {
        // Only the first account in the returned list is shown.
        if (bean.isSuccess() && bean.getData() != null && !bean.getData().isEmpty()) {
            // Masking example: the number "6222020012345678" has length 16, so subSequence(12, 16)
            // gives "5678" and the label reads the bank name plus "(****5678)".
            int l = bean.getData().get(0).getAccountNumber().length();
            tc_bank.setText(bean.getData().get(0).getBankName() + "(****" + bean.getData().get(0).getAccountNumber().subSequence(l - 4, l) + ")");
        } else {
            // This is also reached when the request fails, so an error shows the same bind prompt
            // as having no account.
            tc_bank.setText("立即绑定");
        }
    }
}
