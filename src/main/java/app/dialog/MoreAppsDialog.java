package app.dialog;

import android.content.Context;

import photo.smile.hair.eyes.R;

/**
 * The promo dialog; "More apps" opens the developer's store page.
 */
public class MoreAppsDialog extends HelpDialog {

    public MoreAppsDialog(Context context) {
        super(context, R.layout.dialog_more_apps, context.getString(R.string.more_apps_url));
    }
}
