/*
 * Inflates the given layout once in the constructor and sets it as the dialog's content, so
 * contentView is ready before show. The temporary FrameLayout only supplies layout params and is
 * not attached.
 */
package app.browser.vpn.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog showing one layout.
 */
public class CustomDialog extends AppCompatDialog {
    public final View contentView;

    public CustomDialog(Context context, int layoutId, boolean cancelable) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        setContentView(contentView);
        setCancelable(cancelable);
    }

    public View getContentView() {
        return contentView;
    }
}
