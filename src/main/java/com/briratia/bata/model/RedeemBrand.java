package com.briratia.bata.model;

/**
 * Held by RedeemBrandList; no caller reads anything from it.
 */
public class RedeemBrand {
}
