package app.dialog;

import android.content.Context;

import photo.smile.hair.eyes.R;

/**
 * Help for dialog id 5 (the main eyes edit states): choosing and adjusting the eyes.
 */
public class EnjoyDialog extends HelpDialog {

    public EnjoyDialog(Context context) {
        super(context, R.string.enjoy_title, R.string.enjoy_text);
    }
}
