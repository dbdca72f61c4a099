/*
 * Minimal activity that only inflates the activity_test layout and has no other behavior.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.os.Bundle;

import ir.obdemex.vitamin.R;

public class test extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
