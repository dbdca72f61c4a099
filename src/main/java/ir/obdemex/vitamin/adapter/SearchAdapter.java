/*
 * Grid adapter for search results. Each cell shows a Media thumbnail loaded by AQuery and a play
 * overlay that depends on video_type. Tapping the thumbnail hands the cell's position to
 * MediaClickListener. The cell count comes from ids, while content comes from media at the same
 * position, so media needs an entry for every id. Cells are recycled through a
 * SearchAdapterViewHolder kept in the view's tag.
 */
package ir.obdemex.vitamin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.Media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchAdapter extends ArrayAdapter<Integer> {
    ArrayList<Media> media;
    Context context;
    List<Integer> ids;
    int columns;
    private int mode;

    /**
     * mode and columnCount are stored as given. getView reads only media and the position.
     */
    public SearchAdapter(Context context, int resource, List<Integer> ids, ArrayList<Media> media, int mode, int columnCount) {
        super(context, resource, ids);
        this.context = context;
        this.ids = ids;
        this.media = media;
        this.mode = mode;
        this.columns = columnCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchAdapterViewHolder holder = null;
        View rowView = null;

        // Inflation and view lookup happen only without a recycled view. Otherwise the holder
        // comes back from the tag.
        if (convertView == null) {
            LayoutInflater gridViewInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = gridViewInflater.inflate(R.layout.details_recycle_item, null);
            holder = new SearchAdapterViewHolder(this);
            holder.thumbnail = rowView.findViewById(R.id.photo_recycler_thumbnail);
            holder.playIcon = rowView.findViewById(R.id.photo_recycler_false);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (SearchAdapterViewHolder) convertView.getTag();
        }

        AQuery aq = new AQuery(rowView);
        // The thumbnail path is url, then "thumbnail/", then the file name and ".jpg". For
        // example, url "m/" and filename "a7" load "m/thumbnail/a7.jpg". AQuery's true flags use
        // its memory and file caches.
        aq.id(R.id.photo_recycler_thumbnail).image(media.get(position).url +
                "thumbnail/" +
                media.get(position).filename + ".jpg", true, true);
        // A video_type of 0 hides the play overlay. Other values show it, since a recycled cell
        // may have hidden it.
        if (media.get(position).video_type == 0) {
            holder.playIcon.setVisibility(View.GONE);
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
        }
        // A new listener is bound each time, so a recycled cell opens the media at its current
        // position.
        holder.thumbnail.setOnClickListener(new MediaClickListener(this, position));

        return rowView;
    }

    @Override
    public void addAll(Collection<? extends Integer> collection) {
        super.addAll(collection);
    }
}
