/*
 * Supplies the drop-down rows of a spinner. Each row is inflated from the given layout, and the
 * given TextView is filled with the item's toString(). Items are read from the List or from the
 * array, depending on which constructor was used. When a SpinnerItemClickListener is supplied,
 * each row's spinner_item_layout view gets an ItemClickHandler. That handler reports the tapped
 * position back through the listener.
 */
package ir.obdemex.vitamin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.interfaces.SpinnerItemClickListener;

import java.util.List;

public class ArrayAdapterPersian<T> extends ArrayAdapter<T> {


    private int resource;
    private List<T> objects;
    private Context context;
    Typeface typeface;
    SpinnerItemClickListener itemClickListener;
    private T[] stringObjects;
    int selectedIndex = -1;
    int textViewId;

    /**
     * This constructor takes no listener, so getDropDownView attaches no click handler to its
     * rows.
     */
    public ArrayAdapterPersian(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId,objects);
        this.resource = resource;
        this.objects = objects;
        this.context = context;
        this.textViewId = textViewResourceId;

    }

    public ArrayAdapterPersian(Context context, int resource, int textViewResourceId, List<T> objects, SpinnerItemClickListener itemClickListener) {
        super(context, resource, textViewResourceId,objects);
        this.resource = resource;
        this.objects = objects;
        this.itemClickListener = itemClickListener;
        this.context = context;
        typeface = Typeface.createFromAsset(context.getAssets(), "font/BYekan.ttf");
        this.textViewId = textViewResourceId;

    }


    /**
     * The array form leaves objects null. That null is what makes getDropDownView read from
     * stringObjects instead of the list. The context field is not set here.
     */
    public ArrayAdapterPersian(Context context, int resource,int textViewResourceId, T[] objects, SpinnerItemClickListener itemClickListener) {

        super(context, resource, textViewResourceId,objects);
        this.resource = resource;
        this.stringObjects = objects;
        this.itemClickListener = itemClickListener;
        this.textViewId = textViewResourceId;

    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // getContext() is cast to Activity, so the adapter must be built with an Activity context.
        // Any other Context throws ClassCastException on the first drop-down row.
        LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
        // A new row is inflated on every call, and convertView is not reused. As a result, no
        // listener or text is left over from another position.
        View row = inflater.inflate(resource, parent, false);

        // textViewId must name a TextView inside the resource layout. Otherwise setText below
        // fails on a null view.
        TextView textView = row.findViewById(textViewId);

        // Items come either from the list or from the array, depending on the constructor used
        if (objects != null) {
            textView.setText(objects.get(position).toString());
        } else {
            textView.setText(stringObjects[position].toString());
        }
        if (itemClickListener != null) {
            // With a listener set, the row layout must contain a view with id spinner_item_layout.
            // A new handler is bound each time, so it always carries this row's position.
            row.findViewById(R.id.spinner_item_layout).setOnClickListener(new ItemClickHandler(this, position));
        }
        return row;
    }



}
