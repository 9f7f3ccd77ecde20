package app.dialog;

import android.content.Context;
import android.view.View;

import app.shaders.GameListener;
import photo.smile.hair.eyes.R;

/**
 * Dialog id 4: the exit prompt, for the back key on the start menu. Stay closes it; Leave ends the
 * app through the activity's exitApp.
 */
public class CreditDialog extends HelpDialog {

    public CreditDialog(final Context context) {
        super(context, R.layout.dialog_exit);
        findViewById(R.id.dialog_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ((GameListener) context).exitApp();
            }
        });
    }
}
