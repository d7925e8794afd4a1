/*
 * Keeps the session list in a view model so it outlives SessionsFragment's view. The constructor
 * creates one ArrayList and makes that same instance the LiveData value, so the fragment fills and
 * filters it in place.
 */
package com.briratia.bata.activity.ui.session;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.briratia.bata.model.SessionDetails;

import java.util.ArrayList;

public class SessionsViewModel extends ViewModel {

    MutableLiveData<ArrayList<SessionDetails>> sessionDetailsLiveData;
    ArrayList<SessionDetails> sessionDetailsArrayList;


    private MutableLiveData<SessionDetails> filterText = new MutableLiveData<>();
    public SessionsViewModel() {
        sessionDetailsArrayList = new ArrayList<>();
        sessionDetailsLiveData = new MutableLiveData<>();
        init();
    }
    public MutableLiveData<ArrayList<SessionDetails>> getSessionDetailsMutableLiveData() {
        return sessionDetailsLiveData;
    }

    public void init() {
        try {
            // LiveData.setValue must run on the main thread; the fragment creates this view model
            // from onCreateView, which runs there.
            sessionDetailsLiveData.setValue(sessionDetailsArrayList);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
