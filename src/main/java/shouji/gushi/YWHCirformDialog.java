package shouji.gushi;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Shows the given view and hands clicks on its textview_ok and textView_canel to the listener. */
public class YWHCirformDialog extends Dialog {

    public interface LeaveMyDialogListener {
        void onClick(View view);
    }

    /** width and height in pixels; 0 keeps the layout's own size. */
    public YWHCirformDialog(Context context, int width, int height, View layout, int style,
                            LeaveMyDialogListener listener) {
        super(context, style);
        setContentView(layout);
        if (width > 0 && height > 0) {
            getWindow().setLayout(width, height);
        }
        // Both buttons go to the one listener, which tells them apart by view id. The layout must
        // hold both ids, or findViewById gives null and this throws.
        layout.findViewById(R.id.textview_ok).setOnClickListener(listener::onClick);
        layout.findViewById(R.id.textView_canel).setOnClickListener(listener::onClick);
    }
}
