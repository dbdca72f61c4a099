/*
 * Shows a grid of media for a search tag taken from the launching intent. A media list passed in
 * the intent is shown at once. Otherwise, when a network is up, the tag is sent to a result-size
 * endpoint whose reply goes to SearchListPagingCallback, and searchMedia requests result parts for
 * SearchListLoadCallback. showList rebuilds the id list and adapter from a media list and attaches
 * a scroll listener. onResume applies a like or unlike recorded in shared preferences to the
 * matching item, then clears that record.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.adapter.new_GridView_Data_Handler;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.model.Media;
import ir.obdemex.vitamin.model.WebServiceTemporaryObject;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchListActivity extends Activity implements View.OnClickListener {
    Typeface font;
    GridView gridView;
    /**
     * Page counter that starts at 1 and is handed to the adapter in showList.
     */
    int currentPage = 1;
    ArrayList<Integer> seenIds = new ArrayList<Integer>();
    ArrayList<String> names = new ArrayList<String>();
    String maxSeenKey = "maxSeen";
    ArrayList<WebServiceTemporaryObject> temporaryObjects = new ArrayList<WebServiceTemporaryObject>();
    String tag;
    new_GridView_Data_Handler adapter;
    ArrayList<Media> mediaList = new ArrayList<Media>();
    int scrollPosition;
    public ArrayList<Integer> arrayPart = new ArrayList<Integer>();
    int part;
    int loadLimit;
    int loadedCount = 0;
    Dbhandler dbHandler;
    boolean loading = false;
    long lastPart = 0;
    SharedPreferences prefs;
    /**
     * True when the list is fetched from the server and false when it came from the intent;
     * searchMedia zeroes part and loadedCount while it is true.
     */
    Boolean fromServer = false;
    Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        dbHandler = new Dbhandler(getApplicationContext());
        init();

        findViewById(R.id.toolbar_menu).setVisibility(View.GONE);

        // An intent list is shown without any network call; fetchResultSize is only tried when no
        // list was passed.
        if (loadFromIntent()) {
            fromServer = false;
            showList(mediaList);
        } else {
            if (isNetworkAvailable()) {
                fromServer = true;
                fetchResultSize(currentPage);
            } else {
                // With no list and no network nothing is loaded, and only a short toast is shown.
                String NETWORK_ERROR = getResources().getString(R.string.communication_failed);
                Toast.makeText(this, NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Returns true only when the intent carries a MAIN_MEDIA extra, and in that case replaces
     * mediaList with that parcelable list.
     */
    private Boolean loadFromIntent() {
        Boolean loaded = false;
        Intent intent = getIntent();
        if (intent.hasExtra("MAIN_MEDIA")) {
            mediaList = intent.getParcelableArrayListExtra("MAIN_MEDIA");
            loaded = true;
        }
        return loaded;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // selected_position and like_status act as a one-shot message in shared preferences, with
        // -1 and 2 meaning nothing pending, so both are written back to those values once handled.
        String prefPosition = prefs.getString("selected_position", "-1");
        int position = Integer.valueOf(prefPosition);
        if (!prefPosition.equals("-1")) {
            String status = prefs.getString("like_status", "2");

            if (!mediaList.isEmpty()) {

                // Status 0 removes one like and 1 adds one; for position 3 with like_number 10 and
                // status 1, item 3 becomes 11.
                if (!status.equals("2")) {
                    int likeCount = mediaList.get(position).like_number;

                    if (status.equals("0")) {
                        mediaList.get(position).like_number = likeCount - 1;
                    } else if (status.equals("1")) {
                        mediaList.get(position).like_number = likeCount + 1;
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("like_status", "2");
                    editor.commit();
                }

            }

            // The position is reset even when the list is empty, so the same selection is not
            // applied again on a later resume.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("selected_position", "-1");
            editor.commit();
        }
    }


    public void init() {
        font = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");

        // The tag is both the search term sent to the server and the text of the header title.
        tag = getIntent().getStringExtra("tag");

        View close = findViewById(R.id.close);
        close.setOnClickListener(new SearchListCloseClickListener(this));

        View exit = findViewById(R.id.txt_back);
        exit.setOnClickListener(new SearchListBackClickListener(this));

        ImageView logo = findViewById(R.id.logo);
        logo.setImageResource(R.drawable.logo);

        TextView title = findViewById(R.id.txt_back);
        title.setText(tag);
        title.setTypeface(font);

        gridView = findViewById(R.id.list);
    }

    public void showList(ArrayList<Media> mediaArray) {
        // mediaIds is rebuilt in the same order as mediaArray, so index i in both refers to the
        // same item for the adapter.
        mediaIds = new ArrayList<>();
        mediaIds.clear();
        for (int i = 0; i < mediaArray.size(); i++) {
            mediaIds.add(mediaArray.get(i).media_id);
        }
        // loadLimit is the list size capped at 100, and 100 for an empty list: 40 items give 40,
        // 250 give 100, 0 gives 100.
        loadLimit = 100;
        if (mediaArray.size() < 100 && mediaArray.size() != 0) {
            loadLimit = mediaArray.size();
        }
        adapter = new new_GridView_Data_Handler(this, R.layout.list_item, mediaIds, mediaArray, currentPage, scrollPosition);
        gridView.setAdapter(adapter);
        // Scrolls the new grid to scrollPosition, the same value handed to the adapter.
        gridView.setSelection(scrollPosition);
        gridView.setOnScrollListener(new SearchListScrollListener(this));
    }

    List<Integer> mediaIds;

    @Override
    public void onClick(View v) {

    }

    private void fetchResultSize(final int currentPage) {
        final ProgressBar progressBar = findViewById(R.id.main_css_loading);
        final GridView gridView = findViewById(R.id.list);
        LinearLayout linearLayout = findViewById(R.id.empty_layout);

        // The size request posts only the tag; SearchListPagingCallback receives the grid, the
        // empty-state layout and the progress bar to update.
        final WebService<Integer> webService = new WebService<>(
                this, 1, "http://api.example/media/search-size", WebServiceType.WEBSERVICE_RESPONSE,
                new SearchListPagingCallback(this, gridView, linearLayout, progressBar));
        webService.addParams("tag", tag).start();
    }

    final void searchMedia(int requestedPart, int limit) {
        final GridView gridView = findViewById(R.id.list);
        final ProgressBar progressBar = findViewById(R.id.main_css_loading);
        LinearLayout linearLayout = findViewById(R.id.empty_layout);

        if (fromServer) {
            loadedCount = 0;
            part = 0;
        }

        // part is logged after the reset above, so a server-driven search logs 0.
        Log.d("LOG_PART", "" + part);
        final WebService<Media> webService = new WebService<>(
                this, 1, "http://api.example/media/search", WebServiceType.WEBSERVICE_RESPONSE,
                new SearchListLoadCallback(this, gridView, progressBar, linearLayout));
        // Sends the tag, the current part and a page size of 30.
        webService.addParams("tag", tag)
                .addParams("part", String.valueOf(part))
                .addParams("limit", String.valueOf(30))
                .start();

    }


    @Override
    public void onBackPressed() {
        this.finish();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself both available and connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
