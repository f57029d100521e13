/*
 * Holds process-wide billing state in static lists and shows the dialogs that announce a completed
 * premium purchase. The lists are created once in the static initializer and shared by every
 * caller; billingItems and productList start empty, and nothing here fills them. Both dialogs use
 * the app name, tinted in colorPrimary, as their title. They differ in what their button does: one
 * cancels the dialog, the other finishes the given activity.
 */
package app.premium;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norsalix.logo.creator.logomaker.R;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PremiumUtils {
    /**
     * Built with Collections.singletonList, so it is immutable, and add or remove throw
     * UnsupportedOperationException.
     */
    public static final List<String> removeAdsSkus;

    public static final ArrayList<Purchase> billingItems;
    public static final ArrayList<ProductInfo> productList;

    public static final List<String> getRemoveAdsSkus() {
        return removeAdsSkus;
    }

    public static final ArrayList<Purchase> getBillingItems() {
        return billingItems;
    }

    public final static ArrayList<ProductInfo> getProductList() {
        return productList;
    }

    public static final void showPremiumDialog(Activity activity) {
            ForegroundColorSpan foregroundColorSpanBuy = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary));
            String app_name = activity.getString(R.string.app_name);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(app_name);
            // The span runs from 0 to the name's length, which colours the whole title;
            // SPAN_EXCLUSIVE_EXCLUSIVE stops it from growing over text inserted at either edge.
            spannableStringBuilder.setSpan(foregroundColorSpanBuy, 0, app_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(spannableStringBuilder);
            builder.setMessage("Now you are Premium User!! Ads remove successfully from app. Enjoy the app without any interference.");
            // The shared, stateless listener only cancels the dialog, so one instance serves every
            // call.
            builder.setPositiveButton("Ok", CancelClickListener.instance);

            builder.show();
    }

    public static final class CancelClickListener implements DialogInterface.OnClickListener {
        /**
         * Single shared instance; the package-private constructor stops other packages from
         * creating more.
         */
        public static final CancelClickListener instance = new CancelClickListener();

        CancelClickListener() {
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.cancel();
        }
    }

    /**
     * context supplies resources and hosts the dialog, while activity is the one finished when OK
     * is pressed; the two may be the same object.
     */
    public static final void showPurchaseSuccess(Context context, final Activity activity) {
        ForegroundColorSpan foregroundColorSpanBuy = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
        String app_name = context.getString(R.string.app_name);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(app_name);
        spannableStringBuilder.setSpan(foregroundColorSpanBuy, 0, app_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(spannableStringBuilder).setMessage("Now you are Premium User!! Ads remove successfully from app. Enjoy the app without any interference.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        activity.finish();
                    }
                }).show();
        ((TextView) alertDialog.findViewById(android.R.id.message)).setTextSize(2, 15.0f);

    }

    static {
        List<String> skus = Collections.singletonList("com.pixelcreator.premium.removeads");
        removeAdsSkus = skus;
        ArrayList<Purchase> items = new ArrayList<>();
        billingItems = items;
        ArrayList<ProductInfo> products = new ArrayList<>();
        productList = products;
    }
}
