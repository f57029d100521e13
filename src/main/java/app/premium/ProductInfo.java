/*
 * Immutable value holding one purchasable product's id, price, currency code and SkuDetails.
 * equals and hashCode both use all four fields, so two instances built from equal values compare
 * equal and hash alike.
 */
package app.premium;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.internal.Intrinsics;

public final class ProductInfo {
    public final String productId;
    public final String priceOfProduct;
    public final String currencyCode;

    public final SkuDetails skuDetails;

    public final String getProductId() {
        return this.productId;
    }

    public final String getPriceOfProduct() {
        return this.priceOfProduct;
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProductInfo) {
                ProductInfo productInfo = (ProductInfo) obj;
                // Intrinsics.areEqual is null-safe, so two null fields count as equal, and any one
                // differing field makes the objects unequal.
                if (!Intrinsics.areEqual(this.productId, productInfo.productId) || !Intrinsics.areEqual(this.priceOfProduct, productInfo.priceOfProduct) || !Intrinsics.areEqual(this.currencyCode, productInfo.currencyCode) || !Intrinsics.areEqual(this.skuDetails, productInfo.skuDetails)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int skuHash = 0;
        String id = this.productId;
        // Standard 31-multiplier combination in which null fields add 0. For example, a productId
        // hashing to 1 with every other field null gives 1*31*31*31 = 29791.
        int hash1 = (id != null ? id.hashCode() : 0) * 31;
        String price = this.priceOfProduct;
        int hash2 = (hash1 + (price != null ? price.hashCode() : 0)) * 31;
        String currency = this.currencyCode;
        int hash3 = (hash2 + (currency != null ? currency.hashCode() : 0)) * 31;
        SkuDetails details = this.skuDetails;
        if (details != null) {
            skuHash = details.hashCode();
        }
        return hash3 + skuHash;
    }

    @Override
    public String toString() {
        // Prints all four fields, with SkuDetails rendered by its own toString.
        return "DaoProducts(productId=" + this.productId + ", priceOfProduct=" + this.priceOfProduct + ", currencyCode=" + this.currencyCode + ", skuDetails=" + this.skuDetails + ")";
    }

    public ProductInfo(String productId, String priceOfProduct, String currencyCode, SkuDetails skuDetails) {
        this.productId = productId;
        this.priceOfProduct = priceOfProduct;
        this.currencyCode = currencyCode;
        this.skuDetails = skuDetails;
    }

}
