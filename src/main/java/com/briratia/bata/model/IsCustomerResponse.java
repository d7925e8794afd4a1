/*
 * Holds a customer's profile and loyalty figures together with a return code and message, as
 * private fields with one getter and setter each and no logic between them. Text values such as
 * names, dates and tier are stored as given. Counts and amounts use primitive int and float, so a
 * fresh instance reports zero for them rather than an absent value.
 */
package com.briratia.bata.model;

public class IsCustomerResponse {
    private String FirstName;
    private String LastName;
    private String Email;
    private String Mobile;
    private String ClientID;
    private String DateOfBirth;
    /**
     * A float keeps roughly seven significant digits, so large balances lose precision: 12345678.9
     * is stored as 12345679.0.
     */
    private float AvailablePoints;
    private String MembershipCardNumber;
    private String CurrentTier;
    /**
     * A primitive int starts at 0, so a response without this value cannot be told apart from a
     * true count of zero.
     */
    private int TotalVisits;
    /**
     * Kept as free text beside TierDiscount; nothing in this class ties the discount number to
     * this type or checks either one.
     */
    private String TierDiscountType;
    private float TierDiscount;
    private String CustomerType;
    private String ReferralCode;
    private String MobileCountryCode;
    /**
     * The same float precision limit as AvailablePoints applies to this total.
     */
    private float TotalSpends;
    /**
     * Defaults to 0 until set; nothing in this class interprets it, so callers decide which codes
     * count as success.
     */
    private int ReturnCode;
    private String ReturnMessage;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }

    public String getReturnMessage() {
        return ReturnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        ReturnMessage = returnMessage;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public float getAvailablePoints() {
        return AvailablePoints;
    }

    public void setAvailablePoints(float availablePoints) {
        AvailablePoints = availablePoints;
    }

    public String getMembershipCardNumber() {
        return MembershipCardNumber;
    }

    public void setMembershipCardNumber(String membershipCardNumber) {
        MembershipCardNumber = membershipCardNumber;
    }

    public String getCurrentTier() {
        return CurrentTier;
    }

    public void setCurrentTier(String currentTier) {
        CurrentTier = currentTier;
    }

    public int getTotalVisits() {
        return TotalVisits;
    }

    public void setTotalVisits(int totalVisits) {
        TotalVisits = totalVisits;
    }

    public String getTierDiscountType() {
        return TierDiscountType;
    }

    public void setTierDiscountType(String tierDiscountType) {
        TierDiscountType = tierDiscountType;
    }

    public float getTierDiscount() {
        return TierDiscount;
    }

    public void setTierDiscount(float tierDiscount) {
        TierDiscount = tierDiscount;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }

    public String getReferralCode() {
        return ReferralCode;
    }

    public void setReferralCode(String referralCode) {
        ReferralCode = referralCode;
    }

    public String getMobileCountryCode() {
        return MobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        MobileCountryCode = mobileCountryCode;
    }

    public float getTotalSpends() {
        return TotalSpends;
    }

    public void setTotalSpends(float totalSpends) {
        TotalSpends = totalSpends;
    }
}
