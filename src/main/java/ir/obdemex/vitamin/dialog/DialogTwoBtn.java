package ir.obdemex.vitamin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import ir.obdemex.vitamin.R;

/**
 * Dialog with two buttons; its one layout holds the views of every caller, each caller's in a section that is gone
 * until one of its views is looked up. The layout is set when the dialog is first shown, so callers may still
 * request window features before show() and look its views up after.
 */
public class DialogTwoBtn extends Dialog {

    public DialogTwoBtn(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_btn);
    }

    /** Shows the section that holds the view, so the dialog shows only the views its caller uses. */
    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        View sections = super.findViewById(R.id.dialog_sections);
        for (View v = view; v != null && v != sections; v = (View) v.getParent()) {
            if (v.getParent() == sections) {
                v.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
