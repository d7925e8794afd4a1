/*
 * Gson model of one inventory record: shop identity, location and phone, plus article name,
 * numbers, size, MRP and total stock.
 */
package com.briratia.bata.bottomlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchedInventory2 {
    @SerializedName("shopNo")
    @Expose
    public String shopNo;
    @SerializedName("shopName")
    @Expose
    public String shopName;
    @SerializedName("shopLongitude")
    @Expose
    public String shopLongitude;
    @SerializedName("shopLatitude")
    @Expose
    public String shopLatitude;
    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;
    @SerializedName("articleName")
    @Expose
    public String articleName;
    @SerializedName("articleNo")
    @Expose
    public String articleNo;
    @SerializedName("eanNo")
    @Expose
    public String eanNo;
    @SerializedName("articleSize")
    @Expose
    public String articleSize;
    @SerializedName("articleMRP")
    @Expose
    public String articleMRP;
    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @SerializedName("totalStock")
    @Expose
    public int totalStock;
}
