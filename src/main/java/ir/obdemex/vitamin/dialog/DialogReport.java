package ir.obdemex.vitamin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import ir.obdemex.vitamin.R;

/**
 * Dialog with the report form of the media screen. The layout is set when the dialog is first shown, so callers may still
 * request window features before show() and look its views up after.
 */
public class DialogReport extends Dialog {

    public DialogReport(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);
    }
}
