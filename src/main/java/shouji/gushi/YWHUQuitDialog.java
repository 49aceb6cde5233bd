package shouji.gushi;

import android.content.Context;
import android.view.View;

/** The quit dialog: the same OK and Cancel handling as YWHCirformDialog. */
public class YWHUQuitDialog extends YWHCirformDialog {

    public YWHUQuitDialog(Context context, int width, int height, View layout, int style,
                          LeaveMyDialogListener listener) {
        // Adds no behaviour. WebPageTest recognises the quit dialog by this type.
        super(context, width, height, layout, style, listener);
    }
}
