/*
 * Plain holder for one cart line: the session, shop, user and customer keys, the item's barcode,
 * EAN and cart id, and its article name and MRP, all as strings. Each field has a getter and a
 * setter and none is validated, so empty, null or non-numeric values pass through unchanged.
 */
package com.briratia.bata.model;

public class CartDetails {
    private String sessionId;
    private String shopNo;
    private String userName;
    private String customerMobile;
    private String barcode;
    private String eanNo;
    private String cartId;
    private String artName;
    /**
     * artMRP is text, so compare or add it only after parsing; as strings, "1299.00" sorts before
     * "999" because '1' < '9'.
     */
    private String artMRP;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getEanNo() {
        return eanNo;
    }

    public void setEanNo(String eanNo) {
        this.eanNo = eanNo;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
    }

    public String getArtMRP() {
        return artMRP;
    }

    public void setArtMRP(String artMRP) {
        this.artMRP = artMRP;
    }
}
