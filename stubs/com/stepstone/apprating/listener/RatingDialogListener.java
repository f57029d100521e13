// Stand-in for the app rating dialog's RatingDialogListener: implemented by the activity that shows the dialog.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
