/*
 * Holds the cart item list and publishes it, plus its size as text, through LiveData. Callers fill
 * cartDetailsArrayList directly and then call setData.
 */
package com.briratia.bata.cart;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.briratia.bata.model.CartDetails;

import java.util.ArrayList;

public class CartViewModel extends ViewModel {
    MutableLiveData<ArrayList<CartDetails>> cartDetailsLiveData = new MutableLiveData<>();
    public ArrayList<CartDetails> cartDetailsArrayList = new ArrayList<>();

    public MutableLiveData<ArrayList<CartDetails>> getCartDetailsMutableLiveData() { return cartDetailsLiveData;}
    String strCartCount;

    public MutableLiveData<String> strCartSize;

    /**
     * Created lazily, so strCartSize stays null until this getter or setData runs.
     */
    public MutableLiveData<String> getCartSize() {
        if (strCartSize == null) {
            strCartSize = new MutableLiveData<>();
        }
        return strCartSize;
    }

    public CartViewModel() {
        init();
    }
    public void init() {
        try {
            cartDetailsLiveData.setValue(cartDetailsArrayList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setData(){
        try {
            // postValue delivers later on the main thread, while setValue below applies
            // immediately and needs the main thread. For example, three items publish the size
            // "3".
            cartDetailsLiveData.postValue(cartDetailsArrayList);
            getCartSize().setValue(cartDetailsArrayList.size()+"");
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
