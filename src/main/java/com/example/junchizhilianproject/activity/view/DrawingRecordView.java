/*
 * Declares one callback whose BaseModel wraps a List of DrawingRecordBean, a collection of records
 * rather than a single bean.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.bin.DrawingRecordBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

import java.util.List;

public interface DrawingRecordView extends BaseView {
    void getDrawingRecordView(BaseModel<List<DrawingRecordBean>>listBaseModel);
}
