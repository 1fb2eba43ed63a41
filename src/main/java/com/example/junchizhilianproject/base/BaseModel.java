/*
 * Gson fills these private fields straight from the JSON reply; with no setters, instances are
 * only read after parsing.
 */
package com.example.junchizhilianproject.base;

import java.io.Serializable;

/**
 * 接口统一返回：{"status":true,"msg":"...","data":...}；银行卡校验接口另有 validated/bank/cardType/key
 */
public class BaseModel<T> implements Serializable {
    /**
     * A reply without status parses as false, so isStatus checks treat it as a failure.
     */
    private boolean status;
    private String msg;
    private T data;
    private String bank;
    private String cardType;
    private String key;
    private Boolean validated;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getBank() {
        return bank;
    }

    public String getCardType() {
        return cardType;
    }

    public String getKey() {
        return key;
    }

    /**
     * 银行卡校验结果：false 为无效卡号，其他接口没有此字段（null）
     */
    public Boolean getValidated() {
        return validated;
    }
}
