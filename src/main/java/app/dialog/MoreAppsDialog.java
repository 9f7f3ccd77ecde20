package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import photo.smile.hair.eyes.R;

/**
 * The promo dialog; "More apps" opens the developer's store page.
 */
public class MoreAppsDialog extends HelpDialog {

    public MoreAppsDialog(final Context context) {
        super(context, R.layout.dialog_more_apps);
        findViewById(R.id.dialog_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(context.getString(R.string.more_apps_url))));
            }
        });
    }
}
