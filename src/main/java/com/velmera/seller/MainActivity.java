/*
 * Shows the seller's main screen, with one fragment for each of the three bottom tabs. initView
 * registers with EventBus and opens the tab index saved under "tab", or tab 2 when there is none.
 * onSaveInstanceState writes the selected index back under the same key. Tab clicks and
 * ShowProductFMEvent both go through select, which finds each fragment by the tag "tab" plus its
 * index. ExitLoginEvent finishes the screen, and onDestroy unregisters from EventBus.
 */
package com.velmera.seller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindViews;
import butterknife.OnClick;

import com.velmera.seller.app.model.event.ExitLoginEvent;
import com.velmera.seller.app.model.event.ShowProductFMEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.ui.fragment.OrderFM;
import com.velmera.seller.ui.fragment.ProductFM;
import com.velmera.seller.ui.fragment.StoreFM;
import com.velmera.seller.ui.view.TabBar_Mains;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The open store's main screen: the order, product and store tabs, switched by the bottom bar.
 * A tab's fragment is added the first time it is shown and then only hidden and shown again.
 */
public class MainActivity extends BaseActivity {
    private static final int[] ICONS_ON = {R.mipmap.icon_main_order_on, R.mipmap.icon_main_product_on, R.mipmap.icon_main_store_on};
    private static final int[] ICONS_OFF = {R.mipmap.icon_main_order_off, R.mipmap.icon_main_product_off, R.mipmap.icon_main_store_off};

    /**
     * The list keeps the ids' order, so index 0 is orders, 1 is products and 2 is store; select
     * and onViewClicked both rely on this order.
     */
    @BindViews({R.id.tab_order, R.id.tab_product, R.id.tab_store})
    List<TabBar_Mains> tabs;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy; both event handlers below only
        // receive events between the two.
        EventBus.getDefault().register(this);
        // After a recreation with the products tab open, the bundle holds 1, so select(1) runs and
        // the restored fragments are found by tag instead of being added again.
        select(savedInstanceState == null ? 2 : savedInstanceState.getInt("tab", 2));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a tab marked selected by select is written; if none is selected, nothing is stored
        // and restore falls back to tab 2.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isSelected()) {
                outState.putInt("tab", i);
            }
        }
    }

    /** Shows tab index (0 orders, 1 products, 2 store) and hides the others. */
    private void select(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            // Looking fragments up by tag finds the ones the fragment manager restored itself,
            // which keeps a tab from getting a second copy.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    // Any index other than 0 or 1 creates StoreFM.
                    fragment = i == 0 ? OrderFM.newInstance() : i == 1 ? ProductFM.newInstance() : StoreFM.newInstance();
                    transaction.add(R.id.fl_content, fragment, "tab" + i);
                }
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setIcon(getResources().getDrawable(i == index ? ICONS_ON[i] : ICONS_OFF[i]));
        }
        // Allowing state loss lets an event call select after state was saved without an exception
        // being thrown, at the cost that this switch may be lost.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tab_order, R.id.tab_product, R.id.tab_store})
    public void onViewClicked(View view) {
        select(tabs.indexOf(view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** StoreFM's "商品管理" entry. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ShowProductFMEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the fragment transaction in select
        // runs on the UI thread.
        select(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ExitLoginEvent event) {
        finish();
    }
}
