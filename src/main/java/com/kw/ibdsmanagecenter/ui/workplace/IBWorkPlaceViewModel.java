/*
 * Holds one LiveData string for the workplace screen, set to a fixed text when the model is
 * created and handed out read-only by getText.
 */
package com.kw.ibdsmanagecenter.ui.workplace;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class IBWorkPlaceViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public IBWorkPlaceViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
