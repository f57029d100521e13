// Stand-in for the ad wrapper's AdDismissCallback: told when a shown ad shows and is dismissed.
package ads.callback;

public interface AdDismissCallback {
    void onAdShown();

    void onAdDismissed();
}
