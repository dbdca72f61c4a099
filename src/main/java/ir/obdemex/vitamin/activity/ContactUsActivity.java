/*
 * Contact form whose submit button posts the sender's name, email and message to the backend's
 * email endpoint. onCreate sets the header text and font and wires the close, back and submit
 * buttons to listeners that receive this activity. submitForm reads the three inputs and passes
 * them, with the request, to ContactUsResponseHandler.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

public class ContactUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");

        ((TextView) findViewById(R.id.header_text)).setText(getResources().getString(R.string.text_contact_us));
        ((TextView) findViewById(R.id.header_text)).setTypeface(typeface);
        ((TextView) findViewById(R.id.contact_us_title)).setTypeface(typeface);

        findViewById(R.id.header_close).setOnClickListener(new ContactUsCloseClickListener(this));
        findViewById(R.id.header_back).setOnClickListener(new ContactUsBackClickListener(this));
        ((ImageView) findViewById(R.id.header_back)).setImageResource(R.drawable.icon_back);

        findViewById(R.id.contact_us_submit_btn).setOnClickListener(new ContactUsSubmitClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void submitForm() {
        EditText fullNameInput = this.findViewById(R.id.fullname_input);
        String fullName = fullNameInput.getText().toString();
        EditText emailInput = this.findViewById(R.id.email_input);
        String email = emailInput.getText().toString();
        EditText textInput = this.findViewById(R.id.text_inpu);
        String text = textInput.getText().toString();

        // If any field is empty the method returns with no request and no message; text made only
        // of spaces still passes.
        if (fullName.equals("") || email.equals("") || text.equals("")) {
            return;
        }

        Log.d("SERVER_LOG", "http://app-backend.example/users/email");
        // The handler receives the three input views along with the activity, so it can act on the
        // form once the reply arrives.
        WebService webService = new WebService(ContactUsActivity.this, Request.Method.POST, "http://app-backend.example/users/email", WebServiceType.WEBSERVICE_RESPONSE, new ContactUsResponseHandler(this, fullNameInput, emailInput, textInput));
        webService.addParams("name", fullName);
        webService.addParams("email", email);
        webService.addParams("content", text);
        webService.start();
    }
}
