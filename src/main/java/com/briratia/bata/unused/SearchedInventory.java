/*
 * Gson data holder for one inventory search hit: an article's number, name, size, EAN and MRP, its
 * total stock, and the shop holding it with its name, phone and coordinates. Each field maps to
 * the JSON key of the same name, and @Expose includes it when Gson honours that annotation.
 */
package com.briratia.bata.unused;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All values are kept as strings, including stock, price and coordinates, so callers must convert
 * them before doing arithmetic.
 */
public class SearchedInventory {
    @SerializedName("articleMRP")
    @Expose
    public String articleMRP;
    @SerializedName("shopLongitude")
    @Expose
    public String shopLongitude;
    @SerializedName("shopNo")
    @Expose
    public String shopNo;
    @SerializedName("totalStock")
    @Expose
    public String totalStock;
    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;
    @SerializedName("articleNo")
    @Expose
    public String articleNo;
    @SerializedName("articleName")
    @Expose
    public String articleName;
    @SerializedName("articleSize")
    @Expose
    public String articleSize;
    @SerializedName("eanNo")
    @Expose
    public String eanNo;
    @SerializedName("shopLatitude")
    @Expose
    public String shopLatitude;
    @SerializedName("shopName")
    @Expose
    public String shopName;
}
