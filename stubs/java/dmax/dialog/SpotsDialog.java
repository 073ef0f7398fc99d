// Stand-in for the dmax spots-dialog library, which no registry serves: an AlertDialog showing
// the given message above a spinning ProgressBar.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    public SpotsDialog(Context context, String message, int theme) {
        super(context, theme);
        setMessage(message);
        setView(new ProgressBar(getContext()));
    }
}
