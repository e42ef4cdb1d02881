/*
 * Checks the shop statistics screen and its four detail screens against figures the fake server
 * derives from seeded data. `statistics` opens the screen and moves the ViewPager to a page.
 * `loaded` then polls until the fragment for that page has filled all five figures. Fragments are
 * found by their "date" argument, not by position, because the pager keeps more than one alive.
 * `detail` always works from the seven-day page, and `row` scrolls a detail list so a row is laid
 * out before reading its cells.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.ui.fragment.StatisticsFM;

import org.junit.Test;

/** The statistics of seller 1's shop, computed by the server from its orders, refunds and visitors. */
public class StatisticsTest extends AppTestBase {

    /** The statistics screen from the store menu, on the tab of that page (0 today, 1 seven days...), its figures loaded. */
    private Activity statistics(int page) throws Exception {
        Activity main = startLoggedIn(OWNER);
        click(main, R.id.ll_data_statistics);
        Activity stats = next(main);
        assertEquals("数据统计", text(stats, R.id.tv_title));
        ((ViewPager) view(stats, R.id.viewPager)).setCurrentItem(page);
        // Figures arrive from the server after the page is shown, so reading them earlier would
        // see empty text.
        waitFor(() -> loaded(stats, page));
        return stats;
    }

    /** True once the page shows all five figures. */
    private static boolean loaded(Activity stats, int page) {
        // Returns false while no fragment for the page has a view yet, so the figure reads below
        // never hit null.
        if (figures(stats, page) == null) return false;
        for (int id : new int[]{R.id.tv_buyder, R.id.tv_pay, R.id.tv_refund, R.id.tv_history, R.id.tv_money}) {
            if (figure(stats, page, id).isEmpty()) return false;
        }
        return true;
    }

    private static View figures(Activity stats, int page) {
        // Page to day-count mapping: 0 gives 0, 1 gives 7, 2 gives 30, 3 gives 90. A page above 3
        // throws an index error.
        int days = new int[]{0, 7, 30, 90}[page];
        for (Fragment f : ((FragmentActivity) stats).getSupportFragmentManager().getFragments()) {
            // Only the fragment whose "date" argument matches the page's day count is used. For
            // example, page 1 needs 7.
            if (f instanceof StatisticsFM && f.getArguments().getInt("date") == days && f.getView() != null) return f.getView();
        }
        return null;
    }

    private static String figure(Activity stats, int page, int id) {
        return ((TextView) figures(stats, page).findViewById(id)).getText().toString();
    }

    /** The detail screen that the row of the seven-day page opens. */
    private Activity detail(int row) throws Exception {
        Activity stats = statistics(1);
        // The clicked view is a row of the seven-day page, so each detail screen covers those
        // seven days.
        click(figures(stats, 1).findViewById(row));
        return next(stats);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    /** The texts of the list row at that position (the header is position 0). */
    private static String row(Activity a, int position) throws Exception {
        RecyclerView rv = recycler(view(a, R.id.recyclerView));
        // `findViewByPosition` returns null until the row is laid out. `waitFor` keeps retrying
        // after the scroll until it is.
        rv.scrollToPosition(position);
        View row = waitFor(() -> rv.getLayoutManager().findViewByPosition(position));
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4}) {
            // Missing cells are skipped, and each text is followed by '|'. So a visitor row with
            // two cells reads "浙江省杭州市|张伟|".
            if (row.findViewById(id) != null) sb.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void figuresOfTodaySevenDaysAndThreeMonths() throws Exception {
        Activity stats = statistics(0);
        assertEquals("1", figure(stats, 0, R.id.tv_buyder));
        assertEquals("1", figure(stats, 0, R.id.tv_pay));
        assertEquals("0", figure(stats, 0, R.id.tv_refund));
        // Four of today's figures come back as integers. The amount on the next line is formatted
        // with two decimals.
        assertEquals("2", figure(stats, 0, R.id.tv_history));
        assertEquals("311.00", figure(stats, 0, R.id.tv_money));

        ((ViewPager) view(stats, R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> loaded(stats, 1));
        // The seven-day page has to be shown and loaded on its own before its figures can be read.
        assertEquals("826.70", figure(stats, 1, R.id.tv_money));
        assertEquals("3", figure(stats, 1, R.id.tv_buyder));
        assertEquals("5", figure(stats, 1, R.id.tv_pay));
        assertEquals("2", figure(stats, 1, R.id.tv_refund));
        assertEquals("4", figure(stats, 1, R.id.tv_history));

        ((ViewPager) view(stats, R.id.viewPager)).setCurrentItem(3);
        waitFor(() -> loaded(stats, 3));
        // The three-month page is index 3. The 30-day page is skipped.
        assertEquals("9", figure(stats, 3, R.id.tv_pay));
        assertEquals("3", figure(stats, 3, R.id.tv_buyder));
        assertEquals("5", figure(stats, 3, R.id.tv_history));
    }

    @Test
    public void buyersAndPaidOrdersSplitIntoOldAndNewCustomers() throws Exception {
        StatisticsDetailOrderAT buyers = (StatisticsDetailOrderAT) detail(R.id.ll_buyder);
        assertEquals("购买人数", text(buyers, R.id.tv_title));
        // The totals fill in after a request. Once tvNum shows 3, the old/new split is read: 2 old
        // plus 1 new.
        waitFor(() -> "3".equals(text(buyers.tvNum)));
        assertEquals("2", text(buyers.tvOldNum));
        assertEquals("1", text(buyers.tvNumNew));
        assertEquals("上海市上海市|李娜|DD202505060002|311.00|", row(buyers, 1));

        StatisticsDetailOrderAT paid = (StatisticsDetailOrderAT) detail(R.id.ll_pay);
        assertEquals("支付订单", text(paid, R.id.tv_title));
        waitFor(() -> "5".equals(text(paid.tvNum)));
        // Paid orders split the same way: 4 old plus 1 new makes the 5 shown on the seven-day
        // page.
        assertEquals("4", text(paid.tvOldNum));
        assertEquals("1", text(paid.tvNumNew));
        assertEquals("江苏省南京市|王芳|DD202505040003|118.00|", row(paid, 2));
    }

    @Test
    public void refundsAgainstNormalOrders() throws Exception {
        StatisticsDetailRefundAT refunds = (StatisticsDetailRefundAT) detail(R.id.ll_refund);
        // 7 orders in all: 2 refunded and 5 finished normally.
        assertEquals("7", text(refunds.tvCount));
        assertEquals("2", text(refunds.tvRefund));
        assertEquals("5", text(refunds.tvFinished));
        assertEquals("上海市上海市|李娜|1011|89.00|", row(refunds, 2));
        assertEquals("浙江省杭州市|张伟|1012|39.90|", row(refunds, 1));
    }

    @Test
    public void visitorsOldAndNew() throws Exception {
        StatisticsDetailVisitorAT visitors = (StatisticsDetailVisitorAT) detail(R.id.ll_history);
        assertEquals("访问人数", text(visitors, R.id.tv_title));
        assertEquals("4", text(visitors.tvCount));
        assertEquals("2", text(visitors.tv_old_num));
        assertEquals("2", text(visitors.tv_num_new));
        assertEquals("浙江省杭州市|张伟|", row(visitors, 1));
        assertEquals("四川省成都市|陈静|", row(visitors, 2));
    }

    @Test
    public void salesOfOldAndNewCustomers() throws Exception {
        Activity sales = detail(R.id.ll_money);
        assertEquals("成交金额", text(sales, R.id.tv_title));
        // The seven-day amount of 826.70 splits into 118.00 from new customers and 708.70 from old
        // ones. The 5 orders split into 1 new and 4 old.
        assertEquals("826.70", text(sales, R.id.tv_money_count));
        assertEquals("118.00", text(sales, R.id.tv_money_new));
        assertEquals("708.70", text(sales, R.id.tv_money_old));
        assertEquals("5", text(sales, R.id.tv_order_count));
        assertEquals("1", text(sales, R.id.tv_order_new));
        assertEquals("4", text(sales, R.id.tv_order_old));
    }
}
