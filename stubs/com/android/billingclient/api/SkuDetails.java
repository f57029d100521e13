// Stand-in for Play Billing's SkuDetails: the billing stand-in knows no product, so none exists.
package com.android.billingclient.api;

public abstract class SkuDetails {

    public abstract String getSku();

    public abstract String getPrice();

    public abstract String getPriceCurrencyCode();
}
