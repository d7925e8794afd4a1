/*
 * Holder for a wishlist entry: the session, shop, user and customer, the item's barcode and EAN,
 * and the wishlist id; only the EAN can be read back. The field is named barCode, unlike barcode
 * in Cart and CartDetails, so the key differs when these objects are serialized by field name.
 */
package com.briratia.bata.model;

public class WishListDetails {
    private String sessionId;
    private String shopNo;
    private String userName;
    private String customerMobile;
    private String barCode;
    private String eanNo;
    private String wishlistid;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getEanNo() {
        return eanNo;
    }

    public void setEanNo(String eanNo) {
        this.eanNo = eanNo;
    }

    public void setWishlistid(String wishlistid) {
        this.wishlistid = wishlistid;
    }
}
