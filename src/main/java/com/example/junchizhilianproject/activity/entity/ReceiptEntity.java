/*
 * Wraps an integer item type so a multi-type list adapter from BaseRecyclerViewAdapterHelper can
 * choose a row layout; getItemType returns whatever value the constructor received.
 */
package com.example.junchizhilianproject.activity.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReceiptEntity implements MultiItemEntity {

    public int Type;
    /**
     * The constants run from 1 to 14 in pairs, a NEW_VIEW value followed by its ASSIGN_VIEW value,
     * for seven categories. Type is not checked against them, so any int is accepted and returned.
     */
    public static final int DELIVERY_ITEM_NEW_VIEW = 1;
    public static final int DELIVERY_ITEM_ASSIGN_VIEW = 2;
    public static final int INSTALL_ITEM_NEW_VIEW = 3;
    public static final int INSTALL_ITEM_ASSIGN_VIEW = 4;
    public static final int DISTRIBUTIONANDINSTALLATION_ITEM_NEW_VIEW = 5;
    public static final int DISTRIBUTIONANDINSTALLATION_ITEM_ASSIGN_VIEW = 6;
    public static final int CUSTOMERSERVICEAPPRAISAL_ITEM_NEW_VIEW = 7;
    public static final int CUSTOMERSERVICEAPPRAISAL_ITEM_ASSIGN_VIEW = 8;
    public static final int REPLENISHMENTORDER_ITEM_NEW_VIEW = 9;
    public static final int REPLENISHMENTORDER_ITEM_ASSIGN_VIEW = 10;
    public static final int WHOLESALE_ITEM_NEW_VIEW = 11;
    public static final int WHOLESALE_ITEM_ASSIGN_VIEW = 12;
    public static final int QUICK_REPAIR_INSURANCE_ITEM_NEW_VIEW = 13;
    public static final int QUICK_REPAIR_INSURANCE_ITEM_ASSIGN_VIEW = 14;



    public ReceiptEntity(int type) {
        Type = type;
    }

    @Override
    public int getItemType() {
        return Type;
    }
}
