/*
 * Event message posted on an RxBus: an int type code tells receivers what happened, and an
 * optional payload object, select-all flag and list position carry the details. Each constructor
 * fills only some fields, and the rest keep Java defaults (0, null, false) until a setter changes
 * them.
 */
package com.example.junchizhilianproject.bean;

public class RxBusManageModel {
    /**
     * The refresh codes share values with the customer-detail codes below, so a receiver must
     * already know which group a message belongs to.
     */
    public static final int REFRESH_HEADER = 1;
    public static final int REFRESH_PROGRESS = 2;

    public static final int CustomerDetails_CustomerInformation = 0;
    public static final int CustomerDetails_FollowUpHistory = 1;
    public static final int CustomerInformationResult_FollowUpHistory = 2;

    //RxBus 携带的参数与类型
    private int type;
    private Object object;
    private boolean isSelectedAll;
    private int position;

    public RxBusManageModel(int type) {
        this.type = type;
    }

    public RxBusManageModel(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public RxBusManageModel(int type, Object object, int position) {
        this.type = type;
        this.object = object;
        this.position = position;
    }

    /**
     * No type is set here, so getType returns 0, the same value as
     * CustomerDetails_CustomerInformation.
     */
    public RxBusManageModel(Object object, int position) {
        this.object = object;
        this.position = position;
    }

    public RxBusManageModel(int type, int position) {
        this.type = type;
        this.position = position;
    }

    /**
     * Also leaves type at 0; only the flag and position are meaningful.
     */
    public RxBusManageModel(boolean isSelectedAll, int position) {
        this.isSelectedAll = isSelectedAll;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    public void setSelectedAll(boolean selectedAll) {
        isSelectedAll = selectedAll;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
