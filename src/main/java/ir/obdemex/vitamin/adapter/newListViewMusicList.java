/*
 * List adapter for music rows: each row shows "id . name" and, depending on whether the file
 * exists in App.DIR_DUB_SOUND, a play or download icon. Per-position playingStates and
 * downloadingStates pick a highlighted busy look instead. getView binds a row and gives both click
 * listeners this adapter, the file, the row view, the position and the holder. updateItemState and
 * resetItemState switch a row's views between the busy and the idle look.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.Music;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.content.StringBody;

public class newListViewMusicList extends ArrayAdapter<Integer> {

    Context context;
    List<Integer> items;
    ArrayList<Music> musics;

    AnimationDrawable animation = null;

    Typeface font;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    MediaPlayer player;
    boolean isPlaying = false;

    /**
     * One false flag per music is added in the constructor; getView reads them by position, so a
     * position at or past the size musics had then throws IndexOutOfBoundsException.
     */
    ArrayList<Boolean> playingStates = new ArrayList<>();
    private ArrayList<Boolean> downloadingStates = new ArrayList<>();

    /**
     * Both start at -1, a value no list position takes.
     */
    int playingPosition = -1;
    int previousPosition = -1;

    View playingView = null;
    View previousView = null;

    boolean enabled = true;
    Boolean finished = false;

    /**
     * The stream type is set on the player right away; Android requires setAudioStreamType before
     * prepare, so the player passed in must not be prepared yet.
     */
    public newListViewMusicList(Context context, int resource, final List<Integer> items, final ArrayList<Music> musics, final MediaPlayer player) {

        super(context, resource, items);

        this.context = context;
        this.items = items;
        this.musics = musics;

        this.player = player;
        this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // The font is loaded from assets once per adapter and reused for every row title.
        font = Typeface.createFromAsset(context.getAssets(), "font/BYekan.ttf");
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        prefsEditor = prefs.edit();

        for (int i = 0; i < musics.size(); i++) {
            playingStates.add(false);
            downloadingStates.add(false);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        MusicViewHolder viewHolder;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated and its child lookups are cached in a holder stored as the view's
        // tag; a recycled row reuses that holder, so every branch below must set each view's state
        // explicitly.
        if (view == null) {

            viewHolder = new MusicViewHolder(this);
            view = vi.inflate(R.layout.activity_new_list_view_music_list_items, null);

            viewHolder.container = view.findViewById(R.id.musics_container);
            viewHolder.title = view.findViewById(R.id.music_title);
            viewHolder.title.setTypeface(font);
            viewHolder.thumbnail = view.findViewById(R.id.music_thumbnail);
            viewHolder.progress = view.findViewById(R.id.music_progress);

            view.setTag(viewHolder);
        } else {

            viewHolder = (MusicViewHolder) view.getTag();
        }

        try {

            StringBody sb = new StringBody(musics.get(position).music_name);

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // With music_id 3 and music_name "Rain" the title reads "3 . Rain".
        viewHolder.title.setText(musics.get(position).music_id + " . " + musics.get(position).music_name);

        // The file path is built and checked on disk on every bind, so a finished download
        // switches the row from download to play look on its next redraw.
        File f = new File(App.DIR_DUB_SOUND + "/" + musics.get(position).music_filename);

        // downloaded files show play state, others show download state
        if (f.exists()) {
            // A downloaded, not-playing row gets the idle look: normal background and text colour,
            // play icon shown, progress hidden.
            if (playingStates.get(position).equals(false)) {
                viewHolder.container.setBackgroundResource(R.drawable.new_bg_header_footer_listview_vodub_item);
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.new_border_list_item));
                viewHolder.thumbnail.setBackgroundResource(R.drawable.new_play_icon);
                viewHolder.thumbnail.setVisibility(View.VISIBLE);
                viewHolder.progress.setVisibility(View.GONE);
            } else {
                // A playing row is highlighted with the loading icon.
                viewHolder.container.setBackgroundResource(R.drawable.new_bg_selected_list_items);
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.new_title_text_diolog));
                viewHolder.thumbnail.setBackgroundResource(R.drawable.new_loading_icon);
                // The progress bar is shown only when the thumbnail is already GONE, as
                // updateItemState leaves it; otherwise visibilities are left as the recycled view
                // had them.
                if (viewHolder.thumbnail.getVisibility() == View.GONE) {
                    viewHolder.progress.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With the download queue empty, every missing file gets the idle download look
            // whatever its downloadingStates flag says.
            if (App.downloadQueue.isEmpty()) {
                viewHolder.container.setBackgroundResource(R.drawable.new_bg_header_footer_listview_vodub_item);
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.new_border_list_item));
                viewHolder.thumbnail.setBackgroundResource(R.drawable.new_download_icon);
                viewHolder.thumbnail.setVisibility(View.VISIBLE);
                viewHolder.progress.setVisibility(View.GONE);
            } else {
                // With downloads queued, only rows whose flag is true get the highlighted
                // downloading look.
                if (downloadingStates.get(position).equals(false)) {
                    viewHolder.container.setBackgroundResource(R.drawable.new_bg_header_footer_listview_vodub_item);
                    viewHolder.title.setTextColor(context.getResources().getColor(R.color.new_border_list_item));
                    viewHolder.thumbnail.setBackgroundResource(R.drawable.new_download_icon);
                    viewHolder.thumbnail.setVisibility(View.VISIBLE);
                    viewHolder.progress.setVisibility(View.GONE);
                } else {
                    viewHolder.container.setBackgroundResource(R.drawable.new_bg_selected_list_items);
                    viewHolder.title.setTextColor(context.getResources().getColor(R.color.new_title_text_diolog));
                    viewHolder.thumbnail.setBackgroundResource(R.drawable.new_downloading_icon);
                    if (viewHolder.thumbnail.getVisibility() == View.GONE) {
                        viewHolder.progress.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        final File file = f;
        final View itemView = view;

        // Both listeners are replaced on every bind, so a recycled row acts on its current
        // position and file, not on the one it was first bound to.
        viewHolder.thumbnail.setOnClickListener(new MusicThumbnailClickListener(this, file, itemView, position, viewHolder));
        viewHolder.container.setOnClickListener(new MusicItemClickListener(this, file, itemView, position, viewHolder));

        if (finished.equals(true)) {

        }

        return view;
    }

    /**
     * Puts a row into the busy look: thumbnail hidden, progress shown, container and title
     * highlighted. downloaded false picks the loading icon and true the downloading icon. The
     * thumbnail is searched under thumbView, which may be the thumbnail itself because
     * findViewById matches the view it is called on; the other children are searched under
     * musicView.
     */
    final void updateItemState(View thumbView,View musicView, Boolean downloaded) {
        if (!downloaded) {
            thumbView.findViewById(R.id.music_thumbnail).setBackgroundResource(R.drawable.new_loading_icon);
            thumbView.findViewById(R.id.music_thumbnail).setVisibility(View.GONE);
            musicView.findViewById(R.id.music_progress).setVisibility(View.VISIBLE);
            musicView.findViewById(R.id.musics_container).setBackgroundResource(R.drawable.new_bg_selected_list_items);
            ((TextView) musicView.findViewById(R.id.music_title)).setTextColor(context.getResources().getColor(R.color.new_title_text_diolog));
        } else {
            thumbView.findViewById(R.id.music_thumbnail).setBackgroundResource(R.drawable.new_downloading_icon);
            thumbView.findViewById(R.id.music_thumbnail).setVisibility(View.GONE);
            musicView.findViewById(R.id.music_progress).setVisibility(View.VISIBLE);
            musicView.findViewById(R.id.musics_container).setBackgroundResource(R.drawable.new_bg_selected_list_items);
            ((TextView) musicView.findViewById(R.id.music_title)).setTextColor(context.getResources().getColor(R.color.new_title_text_diolog));
        }
    }

    /**
     * Returns rows to the idle look, branching on thumbView's id: a thumbnail resets its own row,
     * found through its parents, and musicView, then puts the play icon on musicView's thumbnail.
     * A container resets itself and musicView, then puts the play icon on its own thumbnail. Any
     * other id does nothing, and downloaded is not read.
     */
    final void resetItemState(View thumbView,View musicView, Boolean downloaded) {
        if (thumbView.getId() == R.id.music_thumbnail) {
            ImageView m = (ImageView) thumbView;
            // The thumbnail must sit exactly two levels below a LinearLayout row; another nesting
            // throws ClassCastException here.
            LinearLayout musicViewtemp = (LinearLayout) m.getParent().getParent();

            musicViewtemp.findViewById(R.id.musics_container).setBackgroundResource(R.drawable.new_bg_header_footer_listview_vodub_item);
            ((TextView) musicViewtemp.findViewById(R.id.music_title)).setTextColor(context.getResources().getColor(R.color.new_border_list_item));
            ((TextView) musicViewtemp.findViewById(R.id.music_title)).setAnimation(null);
            musicViewtemp.findViewById(R.id.music_progress).setVisibility(View.GONE);

            musicView.findViewById(R.id.musics_container).setBackgroundResource(R.drawable.new_bg_header_footer_listview_vodub_item);
            ((TextView) musicView.findViewById(R.id.music_title)).setTextColor(context.getResources().getColor(R.color.new_border_list_item));
            ((TextView) musicView.findViewById(R.id.music_title)).setAnimation(null);

            musicView.findViewById(R.id.music_thumbnail).setBackgroundResource(R.drawable.new_play_icon);
            musicView.findViewById(R.id.music_thumbnail).setVisibility(View.VISIBLE);
            musicView.findViewById(R.id.music_progress).setVisibility(View.GONE);
        } else if (thumbView.getId() == R.id.musics_container) {
            LinearLayout m = (LinearLayout) thumbView;

            // m is the container itself, so this lookup returns m because findViewById matches the
            // view it is called on.
            m.findViewById(R.id.musics_container).setBackgroundResource(R.drawable.new_bg_header_footer_listview_vodub_item);
            ((TextView) m.findViewById(R.id.music_title)).setTextColor(context.getResources().getColor(R.color.new_border_list_item));
            ((TextView) m.findViewById(R.id.music_title)).setAnimation(null);
            m.findViewById(R.id.music_progress).setVisibility(View.GONE);

            musicView.findViewById(R.id.musics_container).setBackgroundResource(R.drawable.new_bg_header_footer_listview_vodub_item);
            ((TextView) musicView.findViewById(R.id.music_title)).setTextColor(context.getResources().getColor(R.color.new_border_list_item));
            ((TextView) musicView.findViewById(R.id.music_title)).setAnimation(null);

            m.findViewById(R.id.music_thumbnail).setBackgroundResource(R.drawable.new_play_icon);
            m.findViewById(R.id.music_thumbnail).setVisibility(View.VISIBLE);
            musicView.findViewById(R.id.music_progress).setVisibility(View.GONE);
        }
    }

    /**
     * Callback with a single finish(boolean) method; nothing in this class calls it.
     */
    public interface onMusicFinish {
    	public void finish(boolean b);
    }
}
