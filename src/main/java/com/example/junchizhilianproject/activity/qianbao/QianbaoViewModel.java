/*
 * Holds one text value as LiveData, set to a fixed string when the model is created and handed out
 * read-only through getText.
 */
package com.example.junchizhilianproject.activity.qianbao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class QianbaoViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public QianbaoViewModel() {
        mText = new MutableLiveData<>();
        // setValue is LiveData's main-thread setter, so the model has to be created on the main
        // thread.
        mText.setValue("This is gallery fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
