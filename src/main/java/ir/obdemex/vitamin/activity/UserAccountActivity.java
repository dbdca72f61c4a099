/*
 * Shows the user's own uploads in a video tab or a photo tab, and their stored profile in an info
 * tab. Media lists are requested from the server by user id and type, and the replies go to
 * UserAccountMediaHandler. new_showList turns a received list into the list view's adapter. The
 * info tab fills its form from the local database, and saving sends the edited fields to the users
 * edit service. mediaType remembers which media tab is open, so onResume reloads the same kind.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.adapter.newListViewUserData;
import ir.obdemex.vitamin.database.Contacts;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.model.Media;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

import java.util.ArrayList;
import java.util.List;

public class UserAccountActivity extends Activity implements View.OnClickListener {

    Dbhandler dbHandler;
    Typeface typeface;
    ArrayList<String> mediaTitles = new ArrayList<>();
    ArrayList<Media> mediaList = new ArrayList<>();

    String serviceUrl ="http://site.example/shabKook/dataAccessObject/userController.php";
    TextView titleView;
    ProgressBar loadingBar;
    LinearLayout infoTab;
    LinearLayout videoTab;
    LinearLayout photoTab;
    LinearLayout mediaContainer;
    LinearLayout infoContainer;
    EditText userNameInput , emailInput , cityInput , ageInput , socialNumberInput , phoneNumberInput , cellNumberInput;
    ListView mediaListView;
    String allVideoType = "allVideo" ;
    /**
     * Decides what onResume reloads and is passed to the list adapter, so each tab sets it before
     * requesting media.
     */
    String mediaType = "video";
    List<Integer> mediaIds;
    newListViewUserData mediaAdapter;

    /**
     * The list index new_showList scrolls to after every rebuild; it starts at 0.
     */
    int scrollPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account);
        dbHandler = new Dbhandler(getApplicationContext());
        findViewById(R.id.menuIcon).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.okCancleLabelTxt).setOnClickListener(new TitleFinishClickListener(this));
        ((ImageView) findViewById(R.id.backImg)).setImageResource(R.drawable.arcip);
        // After init the video tab is the one shown: the photo and info tabs lose their highlight,
        // and the media container replaces the info form.
        init();
        infoTab.setBackgroundResource(0);
        photoTab.setBackgroundResource(0);
        mediaType="video";
        serviceUrl ="http://site.example/shabKook/dataAccessObject/videoController.php";
        loadMedia("video");
        mediaContainer.setVisibility(View.VISIBLE);
        infoContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whichever media tab was last chosen each time the screen returns to the
        // foreground. mediaType becomes "photo" only after the image tab is tapped.
        if(mediaType.equals("video"))
            loadMedia("video");
        else
            loadMedia("photo");
        App.currentActivity = this;
    }

    public void init(){
        typeface = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");

        TextView title = findViewById(R.id.okCancleLabelTxt);
        title.setText(getResources().getText(R.string.personalpage));
        title.setTypeface(typeface);

        mediaContainer = findViewById(R.id.mediaListContainer);
        infoContainer = findViewById(R.id.infoContainer);
        // ---- tabs to choose info - video - image ------ //
        TextView infoLbl = findViewById(R.id.infoLbl);
        infoLbl.setTypeface(typeface);
        TextView imageLbl = findViewById(R.id.imgLbl);
        imageLbl.setTypeface(typeface);
        TextView videoLbl = findViewById(R.id.videoLbl);
        videoLbl.setTypeface(typeface);
        infoTab = findViewById(R.id.infoTab);
        infoTab.setOnClickListener(this);
        videoTab = findViewById(R.id.vidTab);
        videoTab.setOnClickListener(this);
        photoTab = findViewById(R.id.imageTab);
        photoTab.setOnClickListener(this);
        // This highlight is cleared a few lines below, when the video tab becomes the highlighted
        // one.
        photoTab.setBackgroundResource(R.drawable.category_play_bg);
        

        titleView = findViewById(R.id.titleOfItems);
        titleView.setTypeface(typeface);
        mediaListView = findViewById(R.id.listViewVideo);

        loadingBar = findViewById(R.id.dataAjaxLoader);


        loadMedia("video");

        infoTab.setBackgroundResource(0);
        videoTab.setBackgroundResource(R.drawable.category_play_bg);
        photoTab.setBackgroundResource(0);


        TextView inputTxt = findViewById(R.id.userInfoTxt);
        inputTxt.setTypeface(typeface);

        userNameInput = findViewById(R.id.adUserName);
        userNameInput.setTypeface(typeface);

        ageInput = findViewById(R.id.adAge);
        ageInput.setTypeface(typeface);

        socialNumberInput = findViewById(R.id.adSocialNumber);
        socialNumberInput.setTypeface(typeface);


        phoneNumberInput = findViewById(R.id.adPNumber);
        phoneNumberInput.setTypeface(typeface);

        emailInput = findViewById(R.id.adEmail);
        emailInput.setTypeface(typeface);

        cellNumberInput = findViewById(R.id.adCellNumber);
        cellNumberInput.setTypeface(typeface);

        cityInput = findViewById(R.id.adCity);
        cityInput.setTypeface(typeface);

        Button saveBtn = findViewById(R.id.adSave);
        saveBtn.setTypeface(typeface);
        saveBtn.setOnClickListener(this);

    }


    /**
     * Rebuilds the id list from scratch so it lines up index for index with mList. It then
     * replaces the adapter with one built for the current mediaType and jumps to scrollPosition.
     * An empty list gives an empty adapter.
     */
    public void new_showList(ArrayList<Media> mList){
        mediaIds= new ArrayList<>();
        mediaIds.clear();
        for(int i = 0 ; i<mList.size() ; i++){
            mediaIds.add(mList.get(i).media_id);

        }
        mediaAdapter = new newListViewUserData(this, R.layout.listdata_layout, mediaIds, mList , mediaType);
        mediaListView.setAdapter(mediaAdapter);
        mediaListView.setSelection(scrollPosition);
        mediaListView.setOnScrollListener(new MediaScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        // The media tabs set mediaType before calling loadMedia, so the reply is shown with the
        // matching adapter type. The info tab hides the list and overwrites the form with the
        // stored values, so unsaved edits are replaced. The save button sends the form to the
        // server.
        switch (v.getId()){
            case R.id.infoTab:
                infoTab.setBackgroundResource(R.drawable.category_play_bg);
                videoTab.setBackgroundResource(0);
                photoTab.setBackgroundResource(0);
                mediaContainer.setVisibility(View.GONE);
                infoContainer.setVisibility(View.VISIBLE);
                fillUserInfo();
                break;
            case R.id.vidTab:
                infoTab.setBackgroundResource(0);
                videoTab.setBackgroundResource(R.drawable.category_play_bg);
                photoTab.setBackgroundResource(0);
                mediaType="video";
                serviceUrl ="http://site.example/shabKook/dataAccessObject/videoController.php";
                loadMedia("video");
                mediaContainer.setVisibility(View.VISIBLE);
                infoContainer.setVisibility(View.GONE);
                break;
            case R.id.imageTab:
                infoTab.setBackgroundResource(0);
                videoTab.setBackgroundResource(0);
                photoTab.setBackgroundResource(R.drawable.category_play_bg);
                mediaType="photo";
                serviceUrl ="http://site.example/shabKook/dataAccessObject/photoController.php";
                loadMedia("photo");
                mediaContainer.setVisibility(View.VISIBLE);
                infoContainer.setVisibility(View.GONE);
                break;
            case R.id.adSave:
                submitUserInfo();
                break;
        }
    }



    /**
     * Posts the local user's id and the requested type. The reply goes to UserAccountMediaHandler,
     * which is given this activity.
     */
    final void loadMedia(String type){

        new WebService<>(this,Request.Method.POST,
                "http://api.example/media/get-user-media",WebServiceType.WEBSERVICE_RESPONSE,new UserAccountMediaHandler(this))
                .addParams("user_id",String.valueOf(dbHandler.get_user_id()))
                .addParams("type",type).start();
    }

    private void fillUserInfo() {
        // With several stored rows, the last one fills the form; with no rows, the fields stay as
        // they are. An age of 0 is shown as an empty field.
        List<Contacts> contactList = dbHandler.get_user_info();
        for (Contacts cn : contactList) {

            userNameInput.setText(cn.getUserName());
            if (cn.getAge() != 0)
                ageInput.setText(cn.getAge() + "");
            else
                ageInput.setText("");
            socialNumberInput.setText(cn.getSocial_number());
            emailInput.setText(cn.getEmail());
            cellNumberInput.setText(cn.getCell_number());
            phoneNumberInput.setText(cn.getPhoneNumber());
            cityInput.setText(cn.getCity());
        }
    }

    /**
     * Sends the form fields as typed text, together with the user id from the local database. Age
     * is sent without being parsed, so an empty age goes out as an empty string.
     */
    private void submitUserInfo() {

        new WebService<>(this,Request.Method.POST,
                "http://api.example/users/edit",WebServiceType.WEBSERVICE_RESPONSE,new UserAccountResponseHandler(this))
                .addParams("id",String.valueOf(dbHandler.get_user_id()))
                .addParams("username",userNameInput.getText().toString())
                .addParams("age",ageInput.getText().toString())
                .addParams("social_number",socialNumberInput.getText().toString())
                .addParams("p_number",phoneNumberInput.getText().toString())
                .addParams("city",cityInput.getText().toString())
                .addParams("email",emailInput.getText().toString())
                .start();
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen directly, without the default back handling.
        finish();
    }


}
