// Plain stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app); the payment service is not
// rebuilt. payV2 always answers "not paid" (resultStatus 6001, cancelled by the user); only a test's
// own call to setPaidForTest(true) makes it answer paid (resultStatus 9000). Main code never calls it.
// isPaid stands in for the gateway's trade query that the shop server replacement makes.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PayTask {
    private static volatile boolean paidForTest;
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** True once payV2 has paid this order string. */
    public static boolean isPaid(String orderInfo) {
        return paid.contains(orderInfo);
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (paidForTest && orderInfo != null) paid.add(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("memo", paidForTest ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
