/*
 * Grid adapter that shows a thumbnail for each WebServiceTemporaryObject. The image is loaded with
 * AQuery from urlThumb, and a GridMediaClickListener carrying the cell's position is attached. The
 * cell count comes from ids, while cell content is read from objects at the same position. So
 * objects must hold at least as many entries as ids. Cells are recycled through a GridViewHolder
 * stored in the view's tag.
 */
package ir.obdemex.vitamin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceTemporaryObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GridView_Data_Handler extends ArrayAdapter<Integer> {
ArrayList<WebServiceTemporaryObject> objects;
    List<Integer> ids;
   Context context ;
    int columnCount;
    String label ;
    /**
     * ids drives getCount through ArrayAdapter. objects is indexed by the same position in
     * getView.
     */
    public GridView_Data_Handler(Context context, int resource, List<Integer> ids,ArrayList<WebServiceTemporaryObject> objects, String label, int columnCount) {
        super(context, resource, ids);
        this.context = context;
        this.ids = ids;
        this.objects = objects;
        this.label  = label ;
        this.columnCount = columnCount;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        View rowView = null;

        // A layout is inflated and its views looked up only when there is no recycled view. A
        // recycled view brings its holder from the tag.
        if (convertView == null) {
            LayoutInflater gridViewInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = gridViewInflater.inflate(R.layout.details_recycle_item, null);
            holder = new GridViewHolder(this);
            holder.thumbnail = rowView.findViewById(R.id.photo_recycler_thumbnail);
            holder.overlay = rowView.findViewById(R.id.photo_recycler_false);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (GridViewHolder) convertView.getTag();
        }

        AQuery aq = new AQuery(rowView);
        // AQuery's two true flags turn on its memory and file caches, so scrolling back to a cell
        // reuses the downloaded thumbnail.
        aq.id(R.id.photo_recycler_thumbnail).image(objects.get(position).urlThumb, true, true);
        Log.d("LOOO",objects.get(position).is_like);
        // A fresh listener is set on every bind, so a recycled cell reports its current position,
        // not the one it was first built for.
        holder.thumbnail.setOnClickListener(new GridMediaClickListener(this, position));
        return rowView;
    }

    @Override
    public void addAll(Collection<? extends Integer> collection) {
        super.addAll(collection);
    }
}
