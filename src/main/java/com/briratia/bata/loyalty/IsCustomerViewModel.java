/*
 * Holds the customer records as a list. The constructor creates an empty list and publishes that
 * same list object through a LiveData.
 */
package com.briratia.bata.loyalty;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.briratia.bata.model.IsCustomerResponse;

import java.util.ArrayList;

public class IsCustomerViewModel extends ViewModel {
    MutableLiveData<ArrayList<IsCustomerResponse>> isCustomerLiveData;
    public ArrayList<IsCustomerResponse> IsCustomerDetailsArrayList;

    public IsCustomerViewModel() {
        isCustomerLiveData = new MutableLiveData<>();
        IsCustomerDetailsArrayList = new ArrayList<>();
    init();
    }
    public MutableLiveData<ArrayList<IsCustomerResponse>>  getCustomerDetailsMutableLiveData () {

        return isCustomerLiveData;
     }
    /*initialization*/
    public void init(){
        try {

            // setValue must run on the main thread. The constructor calls it, so the LiveData
            // starts out holding the empty list.
            isCustomerLiveData.setValue(IsCustomerDetailsArrayList);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
}
