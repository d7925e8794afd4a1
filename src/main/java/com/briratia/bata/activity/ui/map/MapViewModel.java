/*
 * Shares the currently selected ShopData between fragments of one activity: select stores it with
 * setValue, which must be called on the main thread, and getSelected lets observers react to each
 * change.
 */
package com.briratia.bata.activity.ui.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.briratia.bata.model.ShopData;

public class MapViewModel extends ViewModel {

    private MutableLiveData<ShopData> selected = new MutableLiveData<>();

    public void select(ShopData item) {
        selected.setValue(item);
    }

    public LiveData<ShopData> getSelected() {
        return selected;
    }
}
