/*
 * Immutable carrier: the string is fixed at construction and only read afterwards.
 */
package com.example.junchizhilianproject.bean;

/**
 * EventBus 消息：支付密码输入完成时携带密码
 */
public class EventMessage {

    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
