package app.dialog;

import android.content.Context;

import photo.smile.hair.eyes.R;

/**
 * Help for dialog id 11 (hair state TOC_A): cropping the photo.
 */
public class CropImageDialog extends HelpDialog {

    public CropImageDialog(Context context) {
        super(context, R.string.crop_image_title, R.string.crop_image_text);
    }
}
