/*
 * Describes one shop with its location, phone number and the inventory lines found for it, and
 * totals their stock.
 */
package com.briratia.bata.model;

import com.briratia.bata.bottomlist.SearchedInventory2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopData {
    @Expose
    @SerializedName("shopNo")
    public String shopNo;

    @Expose
    @SerializedName("shopName")
    public String shopName;

    @Expose
    @SerializedName("shopLongitude")
    public String shopLongitude;

    @Expose
    @SerializedName("shopLatitude")
    public String shopLatitude;

    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;

    @Expose
    @SerializedName("searchedInventory")
    public List<SearchedInventory2> searchedInventory = new ArrayList<>();

    /**
     * Recreates the list if it is null, which is what Gson leaves when the JSON holds null for
     * searchedInventory.
     */
    public void addInventory(SearchedInventory2 si){
        if (searchedInventory==null){
            searchedInventory = new ArrayList<>();
        }
        searchedInventory.add(si);
    }

    /**
     * Sums each item's totalStock, so items with 3 and 5 give 8 and an empty list gives 0.
     */
    public int getTotalStock(){
        int totalStock=0;
        for (SearchedInventory2 item: searchedInventory){
            totalStock = totalStock + item.totalStock;
        }
        return totalStock;
    }

}
