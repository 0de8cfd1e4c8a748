package com.tellerex.shop.pojo;

import java.util.Map;

/**
 * The outcome the payment SDK hands back as a map of strings: "resultStatus" (e.g. "9000" paid,
 * "6001" cancelled) and "result". Keys that are missing leave the fields null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
