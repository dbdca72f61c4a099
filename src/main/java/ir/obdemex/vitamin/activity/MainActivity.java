/*
 * Main screen that shows media in a grid, filtered by a category chosen in a spinner whose ids and
 * titles come from the local database. Media either arrives ready-made in the launching intent
 * under MAIN_MEDIA or is fetched online: loadMediaSize asks the backend for the size of a category
 * through MainCountResponseHandler, and loadMedia requests one part of up to 30 items through
 * MainMediaResponseHandler. The paging fields are package-visible, so those handlers and the
 * scroll listener, all built with this activity, can read and update them. onResume applies like
 * changes left in shared preferences by other screens to the shown list.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.adapter.ArrayAdapterPersian;
import ir.obdemex.vitamin.adapter.new_GridView_Data_Handler;
import ir.obdemex.vitamin.database.Contacts;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.model.Media;
import ir.obdemex.vitamin.model.WebServiceTemporaryObject;
import ir.obdemex.vitamin.view.SpinnerTextView;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends SlidingMenuActivity implements View.OnClickListener {
    /**
     * This is used for paging
     */
    int part;
    /**
     * Set by showList to 30, or to the list size when a non-empty list is shorter; 12 items give
     * 12, while an empty list leaves 30.
     */
    int pageSize;
    int offset = 0;
    /**
     * Passed to the grid adapter and used as the grid's selection, so a redrawn grid returns to
     * this item; it starts at 0.
     */
    int scrollPosition;
    long lastPart = 0;

    SharedPreferences preferences;
    new_GridView_Data_Handler gridAdapter;
    Typeface typeface;
    Dbhandler dbHandler2;

    GridView gridView;

    /**
     * Category ID's and titles
     */
    public ArrayList<Integer> arrayPart = new ArrayList<Integer>();
    /**
     * Kept parallel to categoryTitles by index, both filled by set_data_array.
     */
    ArrayList<Integer> categoryIds = new ArrayList<Integer>();
    ArrayList<String> categoryTitles = new ArrayList<String>();
    /**
     * Starts at 1; it is sent as "type" in the size request and as "category_id" in the media
     * request.
     */
    int categoryId = 1;
    String filter = "";

    /**
     * The list of shown media; media passed in with the intent is stored in it
     */
    ArrayList<WebServiceTemporaryObject> tempMedia = new ArrayList<WebServiceTemporaryObject>();
    ArrayList<Media> mediaList = new ArrayList<Media>();
    /**
     * Ids of the medias
     */
    List<Integer> mediaIds;

    boolean loading = false;
    /**
     * True when a fresh network load starts, so loadMedia rewinds to the first part; false when
     * the list comes from the intent.
     */
    Boolean resetPaging = false;

    Random random = new Random();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        dbHandler2 = new Dbhandler(getApplicationContext());

        // Categories must be loaded before init, because the spinner adapter built there is given
        // categoryTitles.
        set_data_array();

        init();

        findViewById(R.id.main_search).setVisibility(View.VISIBLE);
        findViewById(R.id.main_search).setOnClickListener(new MainSearchClickListener(this));

        /**
         * sliding menu
         */
        setParentViews();

        // An intent-supplied list is shown without any network call; otherwise nothing is loaded,
        // and only a toast appears, when there is no connection.
        if (loadFromIntent()) {
            resetPaging = false;
            showList(mediaList); //shows the media ids to the user

        } else {
            if (isOnline()) {
                resetPaging = true;
                loadMediaSize(categoryId);
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.exception_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }

        if (preferences.getBoolean("comExpire", false)) {
        }

    }

    /**
     * Returns true only when the intent carries MAIN_MEDIA; that list is then stored in mediaList.
     */
    private Boolean loadFromIntent() {
        Intent intent = getIntent();
        Boolean dataExist = false;

        if (intent.hasExtra("MAIN_MEDIA")) {
            dataExist = true;
            mediaList = intent.getParcelableArrayListExtra("MAIN_MEDIA");
        }

        return dataExist;
    }

    /**
     * After returning from other activities
     * the like status of the selected media
     * is applied to mediaList
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Both values are stored as strings, with "-1" meaning no selection and "2" meaning no
        // like change; a non-numeric position would make Integer.valueOf throw.
        String selectedPositionText = preferences.getString("selected_position", "-1");
        int selectedPosition = Integer.valueOf(selectedPositionText);

        if (!selectedPositionText.equals("-1")) {
            String likeStatus = preferences.getString("like_status", "2");

            // With position "4" and status "1", item 4 gains one like and the status is reset to
            // "2"; status "0" removes one. The position must be a valid index into mediaList.
            if (!mediaList.isEmpty() && !likeStatus.equals("2")) {
                int likeNumber = mediaList.get(selectedPosition).like_number;
                if (likeStatus.equals("0"))
                    likeNumber--;
                else if (likeStatus.equals("1"))
                    likeNumber++;
                mediaList.get(selectedPosition).like_number = likeNumber;

                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("like_status", "2");
                editor.commit();
            }

            // The position is cleared even when no like change was applied, so the same selection
            // is not handled twice.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("selected_position", "-1");
            editor.commit();
        }
    }


    /**
     * this method defines views and sets some mics
     */
    public void init() {

        typeface = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");

        TextView headerText = this.findViewById(R.id.header_text);

        headerText.setText(getResources().getText(R.string.app_NAME));
        headerText.setTypeface(typeface);
        ((TextView) this.findViewById(R.id.main_vitamin_empty_text)).setTypeface(typeface);

        SpinnerTextView categoriesSpinner = this.findViewById(R.id.main_select_category);
        // The spinner's item listener is given both this activity and the spinner, and the same
        // item layout is used for the closed spinner and its drop-down.
        ArrayAdapterPersian adapterCategory = new ArrayAdapterPersian<String>(MainActivity.this, R.layout.spinner_category_item_persian, R.id.main_tabTitle, categoryTitles, new MainSpinnerItemClickListener(this, categoriesSpinner));

        // Specify the layout to use when the list of choices appears
        adapterCategory.setDropDownViewResource(R.layout.spinner_category_item_persian);

        // Apply the adapter to the spinner
        categoriesSpinner.setAdapter(adapterCategory);

        gridView = this.findViewById(R.id.main_grid_view);
    }

    /**
     * this method loads the category ids and titles
     * from the data base, replacing the previous ones
     */
    public void set_data_array() {

        // Both lists are cleared first, so calling this again replaces the categories instead of
        // appending duplicates, and filling them in one loop keeps ids and titles aligned by
        // index.
        List<Contacts> fetchedList = dbHandler2.Select_category();
        categoryIds.clear();
        categoryTitles.clear();
        for (int i = 0; i < fetchedList.size(); i++) {
            categoryIds.add(fetchedList.get(i).getCatId());
            categoryTitles.add(fetchedList.get(i).getCaTitle());

        }
    }

    /**
     * this method shows the given media in the grid view
     *
     * @param list the media to show
     */
    public void showList(ArrayList<Media> list) {

        // The id list is rebuilt from the given list, in the same order, for the adapter.
        mediaIds = new ArrayList<>();
        mediaIds.clear();
        for (int i = 0; i < list.size(); i++) {
            mediaIds.add(list.get(i).media_id);
        }

        pageSize = 30;
        if (list.size() < pageSize && list.size() != 0) {
            pageSize = list.size();
        }

        // A new adapter is built on every call, so the grid is redrawn from scratch and then moved
        // to scrollPosition.
        gridAdapter = new new_GridView_Data_Handler(MainActivity.this, R.layout.list_item_music, mediaIds, list, categoryId, scrollPosition);
        gridView.setAdapter(gridAdapter); //apply grid adapter to List view
        gridView.setSelection(scrollPosition);

        gridView.setOnScrollListener(new MainScrollListener(this));
    }

    final void loadMediaSize(final int categoryId) {
        ProgressBar progressBar = this.findViewById(R.id.main_vitamin_load_spinner);
        GridView gridView = this.findViewById(R.id.main_grid_view);
        LinearLayout emptyLayout = this.findViewById(R.id.main_vitamin_empty);

        // Method 1 is Volley's POST; the category is sent as "type".
        WebService webService = new WebService(MainActivity.this, 1, "http://app-backend.example/media/size", WebServiceType.WEBSERVICE_RESPONSE, new MainCountResponseHandler(this, gridView, emptyLayout, progressBar));
        webService.addParams("type", String.valueOf(categoryId));
        webService.start();
    }

    final void loadMedia(final int requestedPart, final int limit) {

        GridView gridView = this.findViewById(R.id.main_grid_view);
        ProgressBar progressBar = this.findViewById(R.id.main_vitamin_load_spinner);
        LinearLayout empty_Layout = this.findViewById(R.id.main_vitamin_empty);

        // A reset zeroes offset and part so the request starts from the first part; otherwise the
        // current part is sent.
        if (resetPaging) {
            this.offset = 0;
            this.part = 0;
        }

        Log.d("LOG_PART", "" + this.part);

        WebService webService = new WebService(MainActivity.this, 1, "http://app-backend.example/media/get-all", WebServiceType.WEBSERVICE_RESPONSE, new MainMediaResponseHandler(this, gridView, progressBar, empty_Layout));
        // The category and part come from the fields, and the limit of 30 matches the page size
        // used by showList.
        webService.addParams("category_id", String.valueOf(this.categoryId));
        webService.addParams("part", String.valueOf(this.part));
        webService.addParams("limit", String.valueOf(30));
        webService.start();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so back always closes this screen.
        this.finish();
    }


    /**
     * check network state
     *
     * @return true if network is available
     */
    final boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The device counts as online only when an active network exists and is both available and
        // connected.
        return ((cm.getActiveNetworkInfo() != null) && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
    }
}
