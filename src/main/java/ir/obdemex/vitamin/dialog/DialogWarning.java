package ir.obdemex.vitamin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import ir.obdemex.vitamin.R;

/**
 * Dialog with a short warning line. The layout is set when the dialog is first shown, so callers may still
 * request window features before show() and look its views up after.
 */
public class DialogWarning extends Dialog {

    public DialogWarning(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_warning);
    }
}
