package app.dialog;

import android.content.Context;

import photo.smile.hair.eyes.R;

/**
 * Help for dialog id 1 (eyes states A and THOAICHON3): placing the eye markers.
 */
public class DetectEyesDialog extends HelpDialog {

    public DetectEyesDialog(Context context) {
        super(context, R.string.detect_eyes_title, R.string.detect_eyes_text);
    }
}
