/*
 * List adapter for a music track list. Each row shows "id . title / singer" and a play or download
 * icon. The icon depends on whether the track file exists under App.DIR_DUB_SOUND, on the
 * per-position selectedStates and loadingStates flags, and on whether App.downloadQueue is empty.
 * Icon taps go to MusicListThumbnailClickListener, which receives the file, row view, position and
 * holder. Taps on the row container go to MusicEmptyClickListener. setRowPlaying and resetRow
 * restyle rows that are already on screen. They switch a row between the active look
 * (border_pause, pause colour, progress bar) and the idle look (border_play, bluee colour,
 * enable_play icon).
 */
package ir.obdemex.vitamin.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceMusicObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.content.StringBody;

public class ListViewMusicList extends ArrayAdapter<Integer> {
    ArrayList<WebServiceMusicObject> musicObjects;
    List<Integer> items;
    String soundDirectory;
    Context context;
    MediaPlayer player;
    /**
     * selectedStates and loadingStates hold one flag per musicObjects entry, all false at
     * construction. getView reads them by position, so musicObjects must not gain entries unless
     * these lists gain matching ones.
     */
    ArrayList<Boolean> selectedStates = new ArrayList<Boolean>();
    private ArrayList<Boolean> loadingStates = new ArrayList<Boolean>();
    SharedPreferences preferences;
    Typeface typeface;
    boolean paused = false;
    boolean enabled = true;
    Boolean autoPlay = false;
   SharedPreferences.Editor editor;
    View selectedView = null;
    View playingView = null;
    int selectedIndex = -1;
    int playingIndex = -1;
    AnimationDrawable animation = null;

    /**
     * objects sets the row count through ArrayAdapter. musicObjects supplies the row content and
     * must have an entry for every row position.
     */
    public ListViewMusicList(Context context, int resource, List<Integer> objects, ArrayList<WebServiceMusicObject> musicObjects, String soundDirectory, MediaPlayer mediaPlayer) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
        this.soundDirectory = soundDirectory;
        this.musicObjects = musicObjects;
        this.player = mediaPlayer;
        // The shared player is set to the music stream before this adapter or its listeners
        // prepare any track, which is when MediaPlayer applies the stream type.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.typeface = Typeface.createFromAsset(context.getAssets(), "font/BYekan.ttf");
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
        editor = preferences.edit();
        // Sizes both state lists to musicObjects. For example, 5 tracks give 5 false flags in each
        // list.
        for (int i = 0; i < this.musicObjects.size(); i++) {
            selectedStates.add(false);
            loadingStates.add(false);
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MusicListViewHolder holder = null;
        View rowView = null;

        // Views are looked up and the typeface set only on first inflation. Recycled rows reuse
        // the holder from the tag.
        if (convertView == null) {
            LayoutInflater musicListInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = musicListInflater.inflate(R.layout.music_list_parent, null);
            holder = new MusicListViewHolder(this);
            holder.container = rowView.findViewById(R.id.music_list_parent);
            holder.title = rowView.findViewById(R.id.music_list_idea);
            holder.title.setTypeface(typeface);
            holder.thumbnail = rowView.findViewById(R.id.music_list_loading);
            holder.progress = rowView.findViewById(R.id.music_list_progressBar);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (MusicListViewHolder) convertView.getTag();
        }
        StringBody strTitle = null;
        StringBody strSinger = null;
        try {
            strTitle = new StringBody(musicObjects.get(position).title);
            strSinger = new StringBody(musicObjects.get(position).singer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For example, id 3, title "Rain" and singer "Sara" give "3 . Rain / Sara".
        holder.title.setText(musicObjects.get(position).id + " . " + musicObjects.get(position).title + " / " + musicObjects.get(position).singer);
        final File file = new File(App.DIR_DUB_SOUND + "/" + musicObjects.get(position).pathName);
        // An existing file means the track can play. Its look depends only on selectedStates:
        // false gives the play look, true gives the pause look.
        if (file.exists()) {
            if (selectedStates.get(position).equals(false)) {
                holder.container.setBackgroundResource(R.drawable.border_play);
                holder.title.setTextColor(context.getResources().getColor(R.color.bluee));
                holder.thumbnail.setBackgroundResource(R.drawable.enable_play);
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.GONE);
            } else {
                holder.container.setBackgroundResource(R.drawable.border_pause);
                holder.title.setTextColor(context.getResources().getColor(R.color.pause));
                holder.thumbnail.setBackgroundResource(R.drawable.pause);
                // The progress bar is shown only when the icon is already GONE, which is how
                // setRowPlaying leaves the active row. Otherwise the bar keeps whatever visibility
                // the recycled view had.
                if (holder.thumbnail.getVisibility() == View.GONE) {
                    holder.progress.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With nothing queued, every missing file shows the plain download icon, whatever its
            // loadingStates flag says.
            if (App.downloadQueue.isEmpty()) {
                holder.container.setBackgroundResource(R.drawable.border_play);
                holder.title.setTextColor(context.getResources().getColor(R.color.bluee));
                holder.thumbnail.setBackgroundResource(R.drawable.download_play);
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.GONE);
            } else {
                // While a download is queued, loadingStates picks the row that shows the
                // download_pause look. Every other row keeps download_play.
                if (loadingStates.get(position).equals(false)) {
                    holder.container.setBackgroundResource(R.drawable.border_play);
                    holder.title.setTextColor(context.getResources().getColor(R.color.bluee));
                    holder.thumbnail.setBackgroundResource(R.drawable.download_play);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.progress.setVisibility(View.GONE);
                } else {
                    holder.container.setBackgroundResource(R.drawable.border_pause);
                    holder.title.setTextColor(context.getResources().getColor(R.color.pause));
                    holder.thumbnail.setBackgroundResource(R.drawable.download_pause);
                    if (holder.thumbnail.getVisibility() == View.GONE) {
                        holder.progress.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Both listeners are rebuilt on each bind, so a recycled row acts on its current file,
        // view and position.
        holder.thumbnail.setOnClickListener(new MusicListThumbnailClickListener(this, file, rowView, position, holder));
        holder.container.setOnClickListener(new MusicEmptyClickListener(this));
        if (autoPlay.equals(true)) {
        }


        return rowView;
    }


    /**
     * Restyles two rows. previousPlayingRow gets its icon hidden and set to pause, or to
     * download_pause when isLoading is true. rowView gets its progress bar shown, the border_pause
     * background and the pause text colour. isLoading is unboxed, so it must not be null.
     */
    final void setRowPlaying(View previousPlayingRow, View rowView, Boolean isLoading) {
        if (!isLoading) {
            // The icon is hidden on previousPlayingRow, while the progress bar is shown on
            // rowView. When both arguments are the same row, that row swaps its icon for the
            // progress bar.
            previousPlayingRow.findViewById(R.id.music_list_loading).setBackgroundResource(R.drawable.pause);
            previousPlayingRow.findViewById(R.id.music_list_loading).setVisibility(View.GONE);
            rowView.findViewById(R.id.music_list_progressBar).setVisibility(View.VISIBLE);
            TextView music_title = rowView.findViewById(R.id.music_list_idea);
            int width_title = music_title.getWidth();
            TranslateAnimation animation = new TranslateAnimation(0, width_title - 5, 0, 0);
            animation.setDuration(5000);
            // The background and text colour match the pause look that getView gives a selected
            // row, so a later rebind keeps the same appearance.
            rowView.findViewById(R.id.music_list_parent).setBackgroundResource(R.drawable.border_pause);
            ((TextView) rowView.findViewById(R.id.music_list_idea)).setTextColor(this.context.getResources().getColor(R.color.pause));
        } else {
            previousPlayingRow.findViewById(R.id.music_list_loading).setBackgroundResource(R.drawable.download_pause);
            previousPlayingRow.findViewById(R.id.music_list_loading).setVisibility(View.GONE);
            rowView.findViewById(R.id.music_list_progressBar).setVisibility(View.VISIBLE);
            TextView music_title = rowView.findViewById(R.id.music_list_idea);
            int width_title = music_title.getWidth();
            TranslateAnimation animation = new TranslateAnimation(0, width_title - 5, 0, 0);
            animation.setDuration(5000);
            rowView.findViewById(R.id.music_list_parent).setBackgroundResource(R.drawable.border_pause);
            ((TextView) rowView.findViewById(R.id.music_list_idea)).setTextColor(this.context.getResources().getColor(R.color.pause));
        }
    }

    /**
     * Returns rows to the idle look. v must be the music_list_loading ImageView itself: it is cast
     * to ImageView, and findViewById on a view matches the view's own id. v's grandparent must be
     * a LinearLayout that holds the row's views.
     */
    final void resetRow(View v, View rowView) {
        ImageView imgs = (ImageView) v;
        // The row containing v is reached through two getParent() calls. It must be a
        // LinearLayout, or the cast throws ClassCastException.
        LinearLayout lnrLayout = (LinearLayout) v.getParent().getParent();
        // Both v's row and rowView get border_play, the bluee colour and no title animation. So
        // the row that was active and the row passed in are both reset.
        lnrLayout.findViewById(R.id.music_list_parent).setBackgroundResource(R.drawable.border_play);
        ((TextView) lnrLayout.findViewById(R.id.music_list_idea)).setTextColor(this.context.getResources().getColor(R.color.bluee));
        ((TextView) lnrLayout.findViewById(R.id.music_list_idea)).setAnimation(null);
        lnrLayout.findViewById(R.id.music_list_progressBar).setVisibility(View.GONE);
        rowView.findViewById(R.id.music_list_parent).setBackgroundResource(R.drawable.border_play);
        ((TextView) rowView.findViewById(R.id.music_list_idea)).setTextColor(this.context.getResources().getColor(R.color.bluee));
        ((TextView) rowView.findViewById(R.id.music_list_idea)).setAnimation(null);
        // v gets the enable_play icon and is shown again, undoing the hide that setRowPlaying
        // applied.
        imgs.findViewById(R.id.music_list_loading).setBackgroundResource(R.drawable.enable_play);
        imgs.findViewById(R.id.music_list_loading).setVisibility(View.VISIBLE);
        rowView.findViewById(R.id.music_list_progressBar).setVisibility(View.GONE);

    }
}
