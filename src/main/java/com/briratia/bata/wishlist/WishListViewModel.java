/*
 * Holds the wish-list rows and exposes them as LiveData whose value is the very list the fragment
 * appends to.
 */
package com.briratia.bata.wishlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.briratia.bata.model.WishListDetails;

import java.util.ArrayList;

public class WishListViewModel extends ViewModel {

    MutableLiveData<ArrayList<WishListDetails>> wishListDetailsLiveData = new MutableLiveData<>();
    ArrayList<WishListDetails> wishListDetailsArrayList = new ArrayList<>();

    public WishListViewModel(){
        init();
    }

    public MutableLiveData<ArrayList<WishListDetails>> getWishListDetailsMutableLiveData(){
        return wishListDetailsLiveData;
    }

    public void init(){
        try {

            // Publishing the list object at construction means later additions need no new
            // setValue before observers see them.
            wishListDetailsLiveData.setValue(wishListDetailsArrayList);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
