/*
 * Holds the activity-scoped coupon list and a LiveData whose value is set once, in the
 * constructor, to that very list object, so code that fills the list changes what observers
 * receive without calling setValue again.
 */
package com.briratia.bata.loyalty;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.briratia.bata.model.CouponOfferList;

import java.util.ArrayList;

public class GetAvailableCouponsViewModel extends ViewModel {

    public ArrayList<CouponOfferList> couponOfferListArrayList = new ArrayList<>();
    MutableLiveData<ArrayList<CouponOfferList>> couponOfferListLiveData = new MutableLiveData<>();

    public GetAvailableCouponsViewModel(){
        init();
    }
    public MutableLiveData<ArrayList<CouponOfferList>> getCouponOfferListMutableLiveData() {
        return couponOfferListLiveData;
    }

    public void init(){
        try{
            // setValue throws when called off the main thread; this catch would swallow that and
            // leave the LiveData with no value.
            couponOfferListLiveData.setValue(couponOfferListArrayList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
