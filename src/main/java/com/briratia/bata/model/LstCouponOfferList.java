/*
 * Wraps a list of CouponOfferList entries.
 */
package com.briratia.bata.model;

import java.util.ArrayList;
import java.util.List;

public class LstCouponOfferList
{
    /**
     * Starts empty, so the getter returns a list rather than null unless the setter is passed
     * null.
     */
    private List<CouponOfferList> couponOfferList = new ArrayList<>();

    public List<CouponOfferList> getCouponOfferList ()
    {
        return couponOfferList;
    }

    public void setCouponOfferList (List<CouponOfferList> couponOfferList)
    {
        this.couponOfferList = couponOfferList;
    }
}
