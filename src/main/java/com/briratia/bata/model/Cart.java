/*
 * Request holder for a cart action, covering the user, shop and smCode, the customer's mobile and
 * session, and the item's barcode, EAN and cart id. It has setters only, so values leave the
 * object only through reflection such as JSON serialization. Fields never set stay null, and a
 * default Gson leaves null fields out of its output.
 */
package com.briratia.bata.model;

public class Cart {
    private String userName;
    private String shopNo;
    private String customerMobile;
    private String smCode;
    private String sessionId;
    private String barcode;
    private String eanNo;
    private String cartId;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setSmCode(String smCode) {
        this.smCode = smCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setEanNo(String eanNo) {
        this.eanNo = eanNo;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
