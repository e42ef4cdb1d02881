/*
 * Pulls two keys from the payment map; a null map, or a missing key, leaves the matching field
 * null. Both fields are final, so their values cannot change after construction.
 */
package com.velmera.seller.component;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 answers with; resultStatus "9000" means paid.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
