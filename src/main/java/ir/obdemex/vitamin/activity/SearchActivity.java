/*
 * Search screen that loads the available tags from the backend when it is created and shows them
 * in a TagView. Typing in the search field is watched by SearchTextWatcher, a tapped tag goes to
 * SearchTagClickListener and the search button to SearchSubmitClickListener. The tag and button
 * listeners are both given the input field, and SearchRequestListener handles the tag reply.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.helper.MyArrayList;
import ir.obdemex.vitamin.view.tagview.TagView;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

public class SearchActivity extends Activity {
    Typeface typeface;
    Dbhandler dbHandler;
    MyArrayList tagList = new MyArrayList();

    TagView tagView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        dbHandler = new Dbhandler(getApplicationContext());

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as the foreground activity in the shared App state.
        App.currentActivity = this;
    }

    public void init() {

        typeface = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");

        this.findViewById(R.id.header_close).setOnClickListener(new SearchCloseClickListener(this));

        this.findViewById(R.id.header_back).setOnClickListener(new SearchBackClickListener(this));
        ((ImageView) this.findViewById(R.id.header_back)).setImageResource(R.drawable.icon_back);

        TextView headerText = this.findViewById(R.id.header_text);
        headerText.setText(getResources().getText(R.string.search_activity_title));
        headerText.setTypeface(typeface);

        final EditText tagInput = this.findViewById(R.id.search_txt_input);
        tagInput.addTextChangedListener(new SearchTextWatcher(this));

        tagView = this.findViewById(R.id.tavview);
        // The tag listener gets the input field as well as the activity, so a tapped tag can be
        // applied to the search text.
        tagView.setOnTagClickListener(new SearchTagClickListener(this, tagInput));
        this.findViewById(R.id.search_btn).setOnClickListener(new SearchSubmitClickListener(this, tagInput));

        // Called last, after tagView is assigned, so the field is already set when the reply is
        // handled.
        loadTags();

    }

    private void loadTags() {
        // Method 1 is Volley's POST, and the request uses the application context rather than the
        // activity.
        WebService webService = new WebService(getApplicationContext(), 1, "http://app-backend.example/media/search-tag", WebServiceType.WEBSERVICE_RESPONSE, new SearchRequestListener(this));
        webService.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
