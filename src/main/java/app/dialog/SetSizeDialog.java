package app.dialog;

import android.content.Context;

import photo.smile.hair.eyes.R;

/**
 * Help for dialog id 2 (eyes state C1): fitting the outline to the eye.
 */
public class SetSizeDialog extends HelpDialog {

    public SetSizeDialog(Context context) {
        super(context, R.string.set_size_title, R.string.set_size_text);
    }
}
