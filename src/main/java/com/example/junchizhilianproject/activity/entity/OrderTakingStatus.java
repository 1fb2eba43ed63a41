/*
 * Tags a list row with one of the int view-type constants below, so a
 * BaseRecyclerViewAdapterHelper multi-item adapter can pick the row's layout through getItemType.
 * itemType holds whichever constant setItemType last received.
 */
package com.example.junchizhilianproject.activity.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderTakingStatus implements MultiItemEntity {

    /**
     *支配中心->配送点申请</>配送点创建
     */
    public static final int DELIVERY_ITEM_NEW_VIEW = 1;
    /**
     *配送点分银-已发货（银河购销）</>已领用（厂商行业授权）</>结单
     */
    public static final int DELIVERY_ITEM_ASSIGN_VIEW = 2;
    /**
     *安装团队、安装人员
     */
    public static final int INSTALL_ITEM_NEW_VIEW = 3;
    /**
     *安装团队-已受理</>安装团队分银-已受理（银河购销）</>分配中，接单报价工单，不强制要求点击受理量单也可以报价
     */
    public static final int INSTALL_ITEM_ASSIGN_VIEW = 4;
    /**
     * 配送安装点创建
     */
    public static final int DISTRIBUTIONANDINSTALLATION_ITEM_NEW_VIEW = 5;
    /**
     * 配送安装点
     *点击确认分银-已受理
     */
    public static final int DISTRIBUTIONANDINSTALLATION_ITEM_ASSIGN_VIEW = 6;
    /**
     * 客服专员
     */
    public static final int CUSTOMERSERVICEAPPRAISAL_ITEM_ASSIGN_VIEW = 8;

    /**
     *商品回收补货单
     */
    public static final int REPLENISHMENTORDER_ITEM_NEW_VIEW = 9;

    /**
     * Defaults to 0, which matches none of the constants. An item whose setItemType was never
     * called reports a type no constant names.
     */
    private int itemType;



    @Override
    public int getItemType()  {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
