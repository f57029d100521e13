// Stand-in for the app rating dialog: title, description, stars, note, optional comment and buttons, reporting to the host activity's RatingDialogListener.
package com.stepstone.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

public class AppRatingDialog {
    private final AlertDialog dialog;

    private AppRatingDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private String positiveText, negativeText, neutralText, title, description, hint;
        private List<String> notes;
        private int defaultRating, starColor, noteColor, titleColor, descriptionColor, hintColor, windowAnimation;
        private boolean commentInputEnabled, cancelable = true, canceledOnTouchOutside = true;

        public Builder setPositiveButtonText(String text) { positiveText = text; return this; }

        public Builder setNegativeButtonText(String text) { negativeText = text; return this; }

        public Builder setNeutralButtonText(String text) { neutralText = text; return this; }

        public Builder setNoteDescriptions(List<String> notes) { this.notes = notes; return this; }

        public Builder setDefaultRating(int rating) { defaultRating = rating; return this; }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setDescription(String description) { this.description = description; return this; }

        public Builder setCommentInputEnabled(boolean enabled) { commentInputEnabled = enabled; return this; }

        public Builder setStarColor(int colorRes) { starColor = colorRes; return this; }

        public Builder setNoteDescriptionTextColor(int colorRes) { noteColor = colorRes; return this; }

        public Builder setTitleTextColor(int colorRes) { titleColor = colorRes; return this; }

        public Builder setDescriptionTextColor(int colorRes) { descriptionColor = colorRes; return this; }

        public Builder setHint(String hint) { this.hint = hint; return this; }

        public Builder setHintTextColor(int colorRes) { hintColor = colorRes; return this; }

        public Builder setWindowAnimation(int styleRes) { windowAnimation = styleRes; return this; }

        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder setCanceledOnTouchOutside(boolean cancel) { canceledOnTouchOutside = cancel; return this; }

        /** The activity must implement RatingDialogListener. */
        public AppRatingDialog create(Activity activity) {
            final RatingDialogListener listener = (RatingDialogListener) activity;
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(pad, pad, pad, 0);
            addText(content, title, titleColor, 20);
            addText(content, description, descriptionColor, 14);

            final RatingBar stars = new RatingBar(activity);
            stars.setNumStars(5);
            stars.setStepSize(1);
            stars.setRating(defaultRating);
            if (starColor != 0) {
                stars.setProgressTintList(ColorStateList.valueOf(activity.getColor(starColor)));
            }
            content.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            final TextView note = addText(content, noteFor(defaultRating), noteColor, 14);
            stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> note.setText(noteFor((int) rating)));

            final EditText comment = new EditText(activity);
            comment.setHint(hint);
            if (hintColor != 0) {
                comment.setHintTextColor(activity.getColor(hintColor));
            }
            comment.setVisibility(commentInputEnabled ? View.VISIBLE : View.GONE);
            content.addView(comment);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(content).setCancelable(cancelable);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, (d, which) -> listener.onPositiveButtonClicked((int) stars.getRating(), comment.getText().toString()));
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, (d, which) -> listener.onNegativeButtonClicked());
            }
            if (neutralText != null) {
                builder.setNeutralButton(neutralText, (d, which) -> listener.onNeutralButtonClicked());
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (windowAnimation != 0) {
                dialog.getWindow().setWindowAnimations(windowAnimation);
            }
            return new AppRatingDialog(dialog);
        }

        // The note of a star count, or none when there are no notes for it.
        private String noteFor(int rating) {
            return notes != null && rating >= 1 && rating <= notes.size() ? notes.get(rating - 1) : null;
        }

        private static TextView addText(LinearLayout parent, String text, int colorRes, int sp) {
            TextView view = new TextView(parent.getContext());
            view.setText(text);
            view.setTextSize(sp);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            if (colorRes != 0) {
                view.setTextColor(parent.getContext().getColor(colorRes));
            }
            parent.addView(view);
            return view;
        }
    }
}
