package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import photo.smile.hair.eyes.R;

/**
 * A help dialog: a title, a text and a close button (layout dialog_help).
 */
public class HelpDialog extends Dialog {

    public HelpDialog(Context context, int titleId, int textId) {
        this(context, R.layout.dialog_help);
        ((TextView) findViewById(R.id.dialog_title)).setText(titleId);
        ((TextView) findViewById(R.id.dialog_text)).setText(textId);
    }

    /** A dialog of that layout whose close button closes it. */
    protected HelpDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** A dialog of that layout whose action button closes it and opens the url. */
    protected HelpDialog(final Context context, int layoutId, final String url) {
        this(context, layoutId);
        findViewById(R.id.dialog_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
