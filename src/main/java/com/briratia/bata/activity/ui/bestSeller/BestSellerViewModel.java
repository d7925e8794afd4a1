/*
 * Holds the rows for the list screen. In the constructor the LiveData value is set to the same
 * ArrayList that the fragment edits directly. That value is never set again, so an observer only
 * gets the current contents when it is given the value, such as when it starts observing.
 */
package com.briratia.bata.activity.ui.bestSeller;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.briratia.bata.model.BestSellerDetails;

import java.util.ArrayList;

public class BestSellerViewModel extends ViewModel {
    MutableLiveData<ArrayList<BestSellerDetails>> bestSellerDetailsLiveData = new MutableLiveData<>();
    ArrayList<BestSellerDetails> bestSellerDetailsArrayList = new ArrayList<>();

    public BestSellerViewModel() {
        init();
    }

    public MutableLiveData<ArrayList<BestSellerDetails>> getBestSellerDetailsMutableLiveData() {
        return bestSellerDetailsLiveData;
    }

    public void init() {
        try {
            bestSellerDetailsLiveData.setValue(bestSellerDetailsArrayList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
