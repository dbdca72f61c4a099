/*
 * Grid adapter for media thumbnails. Each cell loads url + "thumbnail/" + filename + ".jpg"
 * through AQuery and shows a video overlay when video_type is 1. A tap on the thumbnail goes to
 * NewGridMediaClickListener with this adapter and the cell's position. rows and columns are kept
 * as given, and videoFlags is filled once in the constructor.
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

public class new_GridView_Data_Handler extends ArrayAdapter<Integer> {

    Context context;
    List<Integer> items;

    ArrayList<Media> medias;
    private ArrayList<Boolean> videoFlags = new ArrayList<>();

    int rows;
    private int columns;

    public new_GridView_Data_Handler(Context context, int resource, final List<Integer> items, final ArrayList<Media> medias, int columns, int rows) {

        super(context, resource, items);

        this.context = context;
        this.items = items;
        this.medias = medias;

        this.columns = columns;
        this.rows = rows;

        // One flag per media at construction; positions added later have no flag, so getView
        // reads video_type itself.
        for (int i = 0; i < this.medias.size(); i++){
            if (this.medias.get(i).video_type == 1){
                videoFlags.add(true);
            }else videoFlags.add(false);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        NewGridViewHolder viewHolder;

        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {

            view = vi.inflate(R.layout.activity_new_grid_view_items, null);
            viewHolder = new NewGridViewHolder(this);

            viewHolder.thumbnail = view.findViewById(R.id.new_gridview_thumbnail);
            viewHolder.overlay = view.findViewById(R.id.new_gridview_video_overlay);

            view.setTag(viewHolder);

        }else {

            viewHolder = (NewGridViewHolder) view.getTag();
        }

        // A new AQuery is wrapped around the cell on each bind; the two true arguments turn on its
        // memory and file caches for the thumbnail.
        AQuery aQuery = new AQuery(view);
        aQuery.id(R.id.new_gridview_thumbnail).image(medias.get(position).url + "thumbnail/" + medias.get(position).filename + ".jpg", true, true);

        if (medias.get(position).video_type == 0) viewHolder.overlay.setVisibility(View.GONE);

        // Any video_type other than 1 hides the overlay, which a recycled cell needs because it
        // may still show an earlier video's overlay.
        if (medias.get(position).video_type == 1){
            viewHolder.overlay.setVisibility(View.VISIBLE);
        }else viewHolder.overlay.setVisibility(View.GONE);

        // The click listener is replaced on each bind so a recycled cell opens its current
        // position.
        viewHolder.thumbnail.setOnClickListener(new NewGridMediaClickListener(this, position));

        return view;
    }

    /**
     * Hands the ids to ArrayAdapter.addAll unchanged; medias and videoFlags are not extended here,
     * while getView reads medias by position.
     */
    @Override
    public void addAll(Collection<? extends Integer> collection) {
        super.addAll(collection);
    }
}
