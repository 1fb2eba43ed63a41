/*
 * Holds a fixed text in a MutableLiveData set once in the constructor, and exposes it read-only as
 * LiveData.
 */
package com.example.junchizhilianproject.activity.shezhi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShezhiViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ShezhiViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
