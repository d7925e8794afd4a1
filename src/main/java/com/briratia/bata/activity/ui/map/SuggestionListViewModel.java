/*
 * Keeps the suggestion list in a LiveData for observers. The constructor creates an empty list and
 * publishes it at once, so observers first receive that empty list.
 */
package com.briratia.bata.activity.ui.map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.briratia.bata.model.SuggestionListDetails;

import java.util.ArrayList;

public class SuggestionListViewModel extends ViewModel {

    MutableLiveData<ArrayList<SuggestionListDetails>> suggestionListDetailsLiveData;
    ArrayList<SuggestionListDetails> suggestionListDetailsArrayList;

    public SuggestionListViewModel() {

        this.suggestionListDetailsLiveData = new MutableLiveData<>();
        suggestionListDetailsArrayList = new ArrayList<SuggestionListDetails>();

        init();
    }


    public MutableLiveData<ArrayList<SuggestionListDetails>> getSuggestionListDetailsLiveData() {
        return suggestionListDetailsLiveData;
    }

    /**
     * setValue throws IllegalStateException when it is not called on the main thread. The catch
     * only prints the trace and leaves the LiveData with no value.
     */
    public void init() {
        try {
                suggestionListDetailsLiveData.setValue(suggestionListDetailsArrayList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
