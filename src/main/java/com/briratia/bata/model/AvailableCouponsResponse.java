/*
 * Response holder for a return code, a message and a coupon offer list. It is filled through
 * setters only; it has no getters, so its values can be read only by reflection, under their
 * capitalised field names.
 */
package com.briratia.bata.model;

public class AvailableCouponsResponse {
    private String ReturnCode;
    private String ReturnMessage;
    private LstCouponOfferList lstCouponOfferList;

    public void setReturnCode(String returnCode) {
        ReturnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        ReturnMessage = returnMessage;
    }

    public void setLstCouponOfferList(LstCouponOfferList lstCouponOfferList) {
        this.lstCouponOfferList = lstCouponOfferList;
    }
}
