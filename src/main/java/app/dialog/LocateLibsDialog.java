package app.dialog;

import android.content.Context;

import photo.smile.hair.eyes.R;

/**
 * Help for dialog id 3 (eyes state C2): placing the eyelid lines.
 */
public class LocateLibsDialog extends HelpDialog {

    public LocateLibsDialog(Context context) {
        super(context, R.string.locate_lids_title, R.string.locate_lids_text);
    }
}
