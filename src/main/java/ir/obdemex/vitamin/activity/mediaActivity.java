/*
 * Shows one photo or video item whose details arrive as intent extras: like and view counts, days
 * since upload, a tag, and a media URL built from a base URL, a name and an extension. onCreate
 * binds views through initViews, reads the extras, turns the upload date into a day count against
 * App.Now and asks the server for the user's like status. init fills the views and starts video
 * playback, so it needs initViews and the extras to have run first. Like taps update the counter,
 * the icon and the like_status preference at once and post the change without waiting for a reply.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Request;
import com.androidquery.AQuery;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogReport;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class mediaActivity extends Activity implements View.OnClickListener {
    Dbhandler db;
    Typeface BYekan;

    /**
     * After onCreate this is "photo" or "video"; any TYPE extra other than "photo" becomes
     * "video".
     */
    String type;
    String mediaURL;
    /**
     * "1" means the user liked this item and anything else means not liked; onCreate starts it at
     * "0".
     */
    String likeStatus;

    /**
     * Default shared preferences; selected_position and like_status are written through prefsEdit
     * with commit, which writes synchronously.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEdit;

    /**
     * Read from the extras with 0 as the default; likeCount also changes locally on like taps.
     */
    int position, item_id, likeCount, viewCount;
    String date, tag, mime_type;

    TextView tvLike, tvView, tvDate, tvTag;
    ImageView btnLike, ivImage;
    VideoView videoPlayer;
    LinearLayout btnVideo;
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEdit = prefs.edit();

        // Must run before init or onClick, since both use the view fields it assigns.
        initViews();

        TextView menuTitle;
        // Stays not-liked until the check-like reply is handled, so a tap before then sends a
        // like.
        likeStatus = "0";

        db = new Dbhandler(getApplicationContext());

        menuTitle = findViewById(R.id.text_page_item_click_presenter_title);
        menuTitle.setText(getResources().getString(R.string.txt_link_music_title));

        View btnBack = findViewById(R.id.btn_page_item_click_back);
        btnBack.setOnClickListener(new MediaBackClickListener(this));

        menuTitle.setOnClickListener(new MediaCloseClickListener(this));

        ImageView ivMediaTitle = findViewById(R.id.iv_page_item_click_presenter_icon);
        ivMediaTitle.setImageResource(R.drawable.ic_photo_size);


        Bundle data = getIntent().getExtras();
        if (data != null) {
            type = data.getString("TYPE");
            position = data.getInt("POSITION", 0);
            // Stored as a string; for example, position 3 is saved as "3".
            prefsEdit.putString("selected_position", String.valueOf(position));
            prefsEdit.commit();
            item_id = data.getInt("ID", 0);
            likeCount = data.getInt("LIKE", 0);
            viewCount = data.getInt("VIEW", 0);
            date = data.getString("DATE");
            tag = data.getString("TAG");
            mime_type = data.getString("MIME_TYPE");

            // Keeps only the text before the first space, so a date-and-time value becomes its
            // date part for the yyyy-MM-dd parser.
            String[] dateParts = date.split(" ");
            date = dateParts[0];

            Calendar uploadCalendar = stringToCalendar(date);
            // App.Now must use the same yyyy-MM-dd form, because a parse failure yields null.
            Calendar nowCalendar = stringToCalendar(App.Now);
            // From here on, date holds a day count as text, for example "0" for an upload on the
            // current day, which init shows as the today label.
            date = getElapsedDaysText(uploadCalendar, nowCalendar);

            // The extension comes from MIME_TYPE when it is non-empty, so "png" gives NAME.png
            // under URL + "media/"; an empty value falls back to .jpg for photos and .mp4 for
            // videos.
            if (type.equals("photo")) {
                type = "photo";
                if(!mime_type.equals("")){
                    mediaURL = data.getString("URL") + "media/" + data.getString("NAME") + "." + mime_type;
                }else{
                    mediaURL = data.getString("URL") + "media/" + data.getString("NAME") + ".jpg";
                }
            } else {
                type = "video";
                if(!mime_type.equals("")){
                    mediaURL = data.getString("URL") + "media/" + data.getString("NAME") + "." + mime_type;
                }else{
                    mediaURL = data.getString("URL") + "media/" + data.getString("NAME") + ".mp4";
                }
            }

            // Sent after item_id is set, because the request posts it.
            loadLikeStatus();
        }

        // Runs outside the extras check and uses the type normalised above.
        if (type.equals("video")) {
            menuTitle.setText(getResources().getString(R.string.txt_link_music_video));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies the item fields into the views and prepares the media view for the item's type.
     */
    public void init() {
        tvLike.setText(String.valueOf(likeCount));
        tvView.setText(String.valueOf(viewCount));

        // A count of "0" shows the today label; any other count shows the number followed by the
        // date suffix string.
        if(date.equals("0")) {
            tvDate.setText(getResources().getString(R.string.txt_today));
        }else{
            tvDate.setText(date + getResources().getString(R.string.txt_date_fa));
        }
        tvTag.setText(tag);
        // Only tags that contain '#' turn blue and get a click handler that leads to
        // MediaSearchListClickListener.
        if(tag.contains("#")) {
            tvTag.setTextColor(getResources().getColor(R.color.blue));
            tvTag.setOnClickListener(new MediaSearchListClickListener(this));
        }

        AQuery aQuery = new AQuery(this);
        // Loads mediaURL into the view behind ivImage for both types; for a video that view is
        // hidden just below.
        aQuery.id(R.id.iv_page_media_thumb).image(mediaURL, true, true);

        // Only the liked state changes the icon here; otherwise the layout's own icon stays.
        if (likeStatus.equals("1")) {
            btnLike.setImageResource(R.drawable.ic_heart_red);
        }

        if (type.equals("video")) {
            ivImage.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            btnVideo.setVisibility(View.VISIBLE);

            //Create a MediaController and specify it for use with our VideoView
            MediaController mediaController = new MediaController(this);
            videoPlayer.setMediaController(mediaController);

            //Location of the media
            Uri uri = Uri.parse(mediaURL);

            //Setup VideoView to play specified video
            videoPlayer.setVideoURI(uri);

            //Start playing...
            videoPlayer.requestFocus();
            // Playback is requested before the video is prepared. The spinner layout stays visible
            // and is passed to MediaVideoPreparedListener for the prepared callback.
            videoPlayer.start();

            // This is the linear_progress_bar layout, not the ProgressBar that the photo branch
            // hides.
            LinearLayout loadingLayout = findViewById(R.id.linear_progress_bar);
            loadingLayout.setVisibility(View.VISIBLE);

            videoPlayer.setOnPreparedListener(new MediaVideoPreparedListener(this, loadingLayout));

        } else if (type.equals("photo")) {
            ivImage.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            btnVideo.setVisibility(View.GONE);
            // For photos the ProgressBar is hidden at once, without waiting for the image.
            progressBar.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // A single BYekan typeface from assets is shared by the title and all counter, date and
        // tag text views.
        BYekan = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");

        TextView menuTitle = findViewById(R.id.text_page_item_click_presenter_title);
        menuTitle.setTypeface(BYekan);

        tvLike = findViewById(R.id.tv_page_media_like);
        tvLike.setTypeface(BYekan);
        // tvLike and btnLike both route to onClick, where their two cases run the same toggle.
        tvLike.setOnClickListener(this);

        tvView = findViewById(R.id.tv_page_media_view);
        tvView.setTypeface(BYekan);

        tvDate = findViewById(R.id.tv_page_media_upload_date);
        tvDate.setTypeface(BYekan);

        tvTag = findViewById(R.id.tv_page_media_tag);
        tvTag.setTypeface(BYekan);

        btnLike = findViewById(R.id.btn_page_media_like);
        btnLike.setOnClickListener(this);

        ivImage = findViewById(R.id.iv_page_media_thumb);

        progressBar = findViewById(R.id.progress_page_media);

        videoPlayer = findViewById(R.id.video_player_page_media);
        videoPlayer.setOnClickListener(this);

        btnVideo = findViewById(R.id.btn_page_media_watch_video);
        btnVideo.setOnClickListener(this);
    }

    /**
     * Posts the media id and the user id from the local Dbhandler; the reply goes to
     * MediaFavoriteResponseHandler.
     */
    private void loadLikeStatus() {
        new WebService<>(this, Request.Method.POST, "http://api.example/media/check-like",
                WebServiceType.WEBSERVICE_RESPONSE, new MediaFavoriteResponseHandler(this))
                .addParams("media_id", String.valueOf(item_id))
                .addParams("user_id", String.valueOf(db.get_user_id()))
                .start();
    }

    /**
     * status is "1" to like and "0" to unlike; the reply goes to MediaToastResponseHandler.
     */
    private void sendLike(String status) {
        new WebService<>(this, Request.Method.POST, "http://api.example/media/like",
                WebServiceType.WEBSERVICE_RESPONSE, new MediaToastResponseHandler(this))
                .addParams("id", String.valueOf(item_id))
                .addParams("like", status)
                .addParams("user_id", String.valueOf(db.get_user_id()))
                .start();
    }

    /**
     * Posts only the item id; the reply goes to MediaCounterResponseHandler.
     */
    final void recordView() {
        new WebService<>(this, Request.Method.POST, "http://api.example/media/view",
                WebServiceType.WEBSERVICE_RESPONSE, new MediaCounterResponseHandler(this))
                .addParams("id", String.valueOf(item_id))
                .start();
    }

    /**
     * Shows the report dialog with no title bar and a transparent window background, and lets a
     * touch outside it dismiss it.
     */
    private void showReportDialog() {
        DialogReport dialogReport = new DialogReport(mediaActivity.this);
        dialogReport.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before show.
        dialogReport.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogReport.setCanceledOnTouchOutside(true);
        dialogReport.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // An unlike lowers the count but never below 0: 3 becomes 2, and 0 would give -1,
            // which is shown and stored as 0. A like adds 1. In both cases the text, the field,
            // the icon and the like_status preference change right after the request is sent,
            // without waiting for the server.
            case R.id.tv_page_media_like: {
                if (likeStatus.equals("1")) {
                    sendLike("0");
                    int likeCount_mynus = likeCount - 1;
                    if (likeCount_mynus > 0) {
                        tvLike.setText(likeCount_mynus + "");
                        this.likeCount = likeCount_mynus;
                    } else {
                        tvLike.setText("0");
                        this.likeCount = 0;
                    }
                    this.likeStatus = "0";
                    btnLike.setImageResource(R.drawable.ic_heart);
                    prefsEdit.putString("like_status", "0");
                    prefsEdit.commit();
                } else {
                    sendLike("1");
                    likeStatus = "1";
                    int likeCount_plus = likeCount + 1;
                    tvLike.setText(likeCount_plus + "");
                    btnLike.setImageResource(R.drawable.ic_heart_red);
                    likeStatus = "1";
                    likeCount = likeCount_plus;
                    prefsEdit.putString("like_status", "1");
                    prefsEdit.commit();
                }
                break;
            }
            // Hands mediaURL to an external player, always with the type video/mp4, whatever the
            // real extension.
            case R.id.btn_page_media_watch_video: {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mediaURL));
                intent.setDataAndType(Uri.parse(mediaURL), "video/mp4");
                startActivity(intent);
                break;
            }
            // Same toggle as the like-counter case above, so both controls change one shared
            // state.
            case R.id.btn_page_media_like: {
                if (likeStatus.equals("1")) {
                    sendLike("0");
                    int likeCount_mynus = likeCount - 1;
                    if (likeCount_mynus > 0) {
                        tvLike.setText(likeCount_mynus + "");
                        this.likeCount = likeCount_mynus;
                    } else {
                        tvLike.setText("0");
                        this.likeCount = 0;
                    }
                    this.likeStatus = "0";
                    btnLike.setImageResource(R.drawable.ic_heart);
                    prefsEdit.putString("like_status", "0");
                    prefsEdit.commit();
                } else {
                    sendLike("1");
                    likeStatus = "1";
                    int likeCount_plus = likeCount + 1;
                    tvLike.setText(likeCount_plus + "");
                    btnLike.setImageResource(R.drawable.ic_heart_red);
                    likeStatus = "1";
                    likeCount = likeCount_plus;
                    prefsEdit.putString("like_status", "1");
                    prefsEdit.commit();
                }
                break;
            }
            // Opens the report dialog.
            case R.id.btn_report:
                showReportDialog();
                break;
        }
    }

    /**
     * Parses a yyyy-MM-dd string into a Calendar set to that date's midnight in the default time
     * zone, or returns null if parsing fails. DateFormat.parse reads from the start of the text
     * and may leave trailing text unread.
     */
    public static Calendar stringToCalendar(String date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // This starting Date is always replaced or dropped: success overwrites it, and failure
        // returns null.
        Date parsedDate = new Date();

        try {
            parsedDate = format.parse(date);
            cal.setTime(parsedDate);
        } catch (ParseException e) {
            cal = null;
        }

        return cal;
    }

    /**
     * Counts whole days between two midnights, rounded to the nearest day, so a 23- or 25-hour
     * daylight-saving day counts as one. A first date later than now gives a negative count.
     */
    public String getElapsedDaysText(Calendar calendarCompare, Calendar calendarNow) {
        long firstDate = calendarCompare.getTimeInMillis();
        long secondDate = calendarNow.getTimeInMillis();

        // Milliseconds become days and are then rounded: 36 hours gives 1.5 and rounds to 2, and
        // 60 hours gives 2.5 and rounds to 3.
        long uiRelativeTime = Math.round((secondDate - firstDate) / 1000.0 / 60 / 60 / 24);

        // %d prints the plain number, for example "2", which init compares with "0".
        return String.format("%d", uiRelativeTime);
    }

}
