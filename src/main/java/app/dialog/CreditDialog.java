package app.dialog;

import android.content.Context;

import photo.smile.hair.eyes.R;

/**
 * Dialog id 4: the credits.
 */
public class CreditDialog extends HelpDialog {

    public CreditDialog(Context context) {
        super(context, R.string.credit_title, R.string.credit_text);
    }
}
