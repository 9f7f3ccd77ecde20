package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import photo.smile.hair.eyes.R;

/**
 * Asks for a rating; "Rate" opens the app's store page.
 */
public class RatingDialog extends HelpDialog {

    public RatingDialog(final Context context) {
        super(context, R.layout.dialog_rating);
        findViewById(R.id.dialog_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        });
    }
}
