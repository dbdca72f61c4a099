/*
 * Music list screen. onCreate sets the header and the close and back listeners, then checks the
 * write-external-storage permission and passes the outcome to MusicPermissionListener.
 * loadMusicList posts to the backend and gives the spinner and list to MusicListRequestListener,
 * and showList builds an adapter that shares this activity's single MediaPlayer. The player is
 * stopped on resume, pause and back and released in onDestroy, and the screen finishes itself
 * whenever it is paused, so leaving it ends both the playback and the screen.
 */
package ir.obdemex.vitamin.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.adapter.newListViewMusicList;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.helper.PermissionHandler;
import ir.obdemex.vitamin.model.Music;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends Activity implements View.OnClickListener {
    Typeface typeface;
    Dbhandler dbHandler;
    ListView listView;
    MediaPlayer mediaPlayer;

    /**
     * Used as the list's initial selection in showList; it defaults to 0.
     */
    int selectedPosition;

    List<Integer> musicIds;

    newListViewMusicList adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        dbHandler = new Dbhandler(getApplicationContext());

        init();

        /**
         * click listener
         */
        this.findViewById(R.id.header_close).setOnClickListener(new MusicFinishClickListener(this));

        this.findViewById(R.id.header_back).setOnClickListener(new MusicExitClickListener(this));
        ((ImageView) this.findViewById(R.id.header_back)).setImageResource(R.drawable.icon_back);

        new PermissionHandler().checkPermission(MusicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new MusicPermissionListener(this));
    }

    @Override
    public void onClick(View v) {
    }

    public void init() {

        typeface = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");

        TextView headerText = this.findViewById(R.id.header_text);
        headerText.setText(getResources().getText(R.string.music_activity_title));
        headerText.setTypeface(typeface);

        listView = this.findViewById(R.id.music_list);
        // One player per screen is passed to the list adapter, so every row plays through the same
        // instance.
        mediaPlayer = new MediaPlayer();
    }

    final void loadMusicList() {

        // The spinner is looked up by the help_load_spinner id inside this screen's layout.
        ProgressBar progressBar = this.findViewById(R.id.help_load_spinner);
        ListView listView = this.findViewById(R.id.music_list);

        WebService webService = new WebService(MusicActivity.this, Request.Method.POST, "http://app-backend.example/music/music-list", WebServiceType.WEBSERVICE_RESPONSE, new MusicListRequestListener(this, progressBar, listView));
        webService.start();
    }

    public void showList(ArrayList<Music> musicList) {

        // Ids are kept parallel to musicList by index for the adapter.
        musicIds = new ArrayList<Integer>();
        musicIds.clear();
        for (int i = 0; i < musicList.size(); i++) {
            musicIds.add(musicList.get(i).music_id);
        }

        adapter = new newListViewMusicList(MusicActivity.this, R.layout.music_list_item, musicIds, musicList, mediaPlayer);
        listView.setAdapter(adapter);
        listView.setSelection(selectedPosition);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Stops the shared player whenever the screen comes back to the front.
        mediaPlayer.stop();
        App.currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayer.stop();
        // Finishing on pause means the screen does not survive going to the background, and
        // opening any other screen closes it.
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mediaPlayer.stop();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen never comes back once finished, so its player's resources are freed here.
        mediaPlayer.release();
    }
}
