package com.quaberio.kjjl.bean.resp;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map the Alipay SDK returns: the status code
 * ("9000" when paid) and the result text.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * rawResult must not be null. An absent key leaves its field null, so write
     * "9000".equals(getResultStatus()) rather than calling equals on the getter's result.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
