package app.dialog;

import android.content.Context;

import photo.smile.hair.eyes.R;

/**
 * Asks for a rating; "Rate" opens the app's store page.
 */
public class RatingDialog extends HelpDialog {

    public RatingDialog(Context context) {
        super(context, R.layout.dialog_rating, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }
}
