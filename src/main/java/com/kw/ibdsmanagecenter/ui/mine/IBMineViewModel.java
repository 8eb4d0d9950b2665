package com.kw.ibdsmanagecenter.ui.mine;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds one fixed text value. The fragment creates this ViewModel but never reads it.
 */
public class IBMineViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public IBMineViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
