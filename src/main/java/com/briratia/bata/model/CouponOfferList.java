/*
 * Holds one coupon offer as a mutable bean, where each private field has a public getter and
 * setter that read or assign it with no checks or conversion. Dates, status and the promo amount
 * are kept as strings exactly as supplied. uses and claimedDate are typed Object, and the redeem
 * brand data hangs off a nested RedeemBrandList.
 */
package com.briratia.bata.model;

public class CouponOfferList
{
    /**
     * Typed Object, so any value stored comes back unchanged, and callers must test its runtime
     * type before using it.
     */
    private Object uses;
    private String couponOfferName;
    private String couponCode;
    private String couponNarration;
    private String couponStatus;
    private String expiryDate;
    /**
     * Kept as text, so no numeric parsing or rounding happens here; its accessor pair is named
     * getPOSPromoAmount and setPOSPromoAmount.
     */
    private String pOSPromoAmount;
    private Object claimedDate;
    private String issuedDate;
    /**
     * RedeemBrandList is package-private, so code outside com.briratia.bata.model can call the
     * public accessors but cannot declare a variable of that type.
     */
    private RedeemBrandList redeemBrandList;

    public String getCouponOfferName ()
    {
        return couponOfferName;
    }

    public void setCouponOfferName (String couponOfferName)
    {
        this.couponOfferName = couponOfferName;
    }

    public String getCouponCode ()
    {
        return couponCode;
    }

    public void setCouponCode (String couponCode)
    {
        this.couponCode = couponCode;
    }

    public String getCouponNarration ()
    {
        return couponNarration;
    }

    public void setCouponNarration (String couponNarration)
    {
        this.couponNarration = couponNarration;
    }

    public String getCouponStatus ()
    {
        return couponStatus;
    }

    public void setCouponStatus (String couponStatus)
    {
        this.couponStatus = couponStatus;
    }

    public Object getUses ()
    {
        return uses;
    }

    public void setUses (Object uses)
    {
        this.uses = uses;
    }

    public String getExpiryDate ()
    {
        return expiryDate;
    }

    public void setExpiryDate (String expiryDate)
    {
        this.expiryDate = expiryDate;
    }

    public String getPOSPromoAmount ()
    {
        return pOSPromoAmount;
    }

    public void setPOSPromoAmount (String pOSPromoAmount)
    {
        this.pOSPromoAmount = pOSPromoAmount;
    }

    public Object getClaimedDate ()
    {
        return claimedDate;
    }

    public void setClaimedDate (Object claimedDate)
    {
        this.claimedDate = claimedDate;
    }

    public String getIssuedDate ()
    {
        return issuedDate;
    }

    public void setIssuedDate (String issuedDate)
    {
        this.issuedDate = issuedDate;
    }

    public RedeemBrandList getRedeemBrandList ()
    {
        return redeemBrandList;
    }

    public void setRedeemBrandList (RedeemBrandList redeemBrandList)
    {
        this.redeemBrandList = redeemBrandList;
    }
}
