/*
 * ViewModel holding a text LiveData, set once at construction and exposed read-only through
 * getText.
 */
package com.example.junchizhilianproject.activity.cheliangguanli;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CheliangguanliViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public CheliangguanliViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is tools fragment");
    }

    /**
     * Returns the mutable holder typed as LiveData so observers cannot set it.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
