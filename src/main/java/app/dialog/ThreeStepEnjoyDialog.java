package app.dialog;

import android.content.Context;

import photo.smile.hair.eyes.R;

/**
 * Help for dialog id 13 (hair state TOC_SHADERFINAL): colouring and saving the hair.
 */
public class ThreeStepEnjoyDialog extends HelpDialog {

    public ThreeStepEnjoyDialog(Context context) {
        super(context, R.string.three_step_title, R.string.three_step_text);
    }
}
