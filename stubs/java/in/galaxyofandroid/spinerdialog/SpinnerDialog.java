// Stand-in for the in.galaxyofandroid spinerdialog library, which no registry serves: a dialog
// listing the given items; picking one hands the item and its position in the list to the bound
// listener and closes the dialog.
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

public class SpinnerDialog {

    private Activity context;
    private ArrayList<String> items;
    private String dialogTitle;
    private OnSpinerItemClick onSpinerItemClick;

    public SpinnerDialog(Activity activity, ArrayList<String> items, String dialogTitle) {
        this.context = activity;
        this.items = items;
        this.dialogTitle = dialogTitle;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public void showSpinerDialog() {
        // The library's dialog also has a search box that filters the list; this stub lists the
        // items with no search.
        final String[] names = items.toArray(new String[0]);
        // The listener is read at the pick, since callers bind it after showing. A pick closes
        // the dialog.
        new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onSpinerItemClick != null) {
                            onSpinerItemClick.onClick(names[which], which);
                        }
                    }
                })
                .show();
    }
}
