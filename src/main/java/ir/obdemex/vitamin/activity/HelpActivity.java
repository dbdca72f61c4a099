/*
 * Help screen that requests its content from the backend each time it comes to the front. init
 * sets the header, the fonts and the close and back listeners, and looks up the video view and a
 * media controller. loadHelp posts the request and hands the spinner and content layout to
 * HelpResponseHandler, which shows the result.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Request;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

public class HelpActivity extends Activity {
    Typeface typeface;
    VideoView videoView;
    MediaController mediaController;
    TextView helpTextView;
    Dbhandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helps);

        dbHandler = new Dbhandler(getApplicationContext());

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.currentActivity = this;
        // Loading here instead of in onCreate means the help content is fetched again whenever the
        // screen returns to the front.
        loadHelp();
    }

    public void init() {
        typeface = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        ((TextView) findViewById(R.id.header_text)).setText(getResources().getString(R.string.text_help)); //get the text via resource
        ((TextView) findViewById(R.id.header_text)).setTypeface(typeface);

        ((TextView) findViewById(R.id.help_text)).setTypeface(typeface);

        this.findViewById(R.id.header_close).setOnClickListener(new HelpCloseClickListener(this));

        this.findViewById(R.id.header_back).setOnClickListener(new HelpBackClickListener(this));
        ((ImageView) this.findViewById(R.id.header_back)).setImageResource(R.drawable.icon_back);

        helpTextView = findViewById(R.id.help_text);
        helpTextView.setTypeface(typeface);

        ((TextView) findViewById(R.id.video_title)).setTypeface(typeface);

        videoView = findViewById(R.id.videoview);
        mediaController = new MediaController(this);

    }

    private void loadHelp() {
        // The spinner and content layout are passed to the handler so it can swap the spinner for
        // the content once the reply arrives.
        final ProgressBar progressBar = this.findViewById(R.id.help_load_spinner);
        final LinearLayout contentLayout = this.findViewById(R.id.help_content_main_layout);

        // The request is built with the application context, not the activity.
        WebService webService = new WebService(getApplicationContext(), Request.Method.POST, "http://app-backend.example/help/show", WebServiceType.WEBSERVICE_RESPONSE, new HelpResponseHandler(this, progressBar, contentLayout));
        webService.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This ensures the activity is removed from the back stack once back is pressed.
        this.finish();
    }
}
