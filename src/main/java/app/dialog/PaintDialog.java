package app.dialog;

import android.content.Context;

import photo.smile.hair.eyes.R;

/**
 * Help for dialog id 12 (hair state TOC_DRAW): painting the hair mask.
 */
public class PaintDialog extends HelpDialog {

    public PaintDialog(Context context) {
        super(context, R.string.paint_title, R.string.paint_text);
    }
}
