/*
 * Package-private holder for a single RedeemBrand reference, read and replaced through its getter
 * and setter.
 */
package com.briratia.bata.model;

class RedeemBrandList
{
    private RedeemBrand redeemBrand;

    public RedeemBrand getRedeemBrand ()
    {
        return redeemBrand;
    }

    public void setRedeemBrand (RedeemBrand redeemBrand)
    {
        this.redeemBrand = redeemBrand;
    }
}
