/*
 * Opens mediaActivity for a tapped grid cell, first raising that item's view count in place so the
 * extras carry the new count.
 */
package ir.obdemex.vitamin.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import ir.obdemex.vitamin.activity.mediaActivity;

class GridMediaClickListener implements View.OnClickListener {
    final GridView_Data_Handler adapter;
    final int position;

    GridMediaClickListener(GridView_Data_Handler adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // numberOfView is kept as text, so "12" parses to 12 and is stored back as "13"; a
        // non-numeric value throws NumberFormatException and the activity is not opened.
        int num = Integer.valueOf(adapter.objects.get(position).numberOfView);
        num++;
        adapter.objects.get(position).numberOfView = String.valueOf(num);
        Intent intent = new Intent(adapter.context, mediaActivity.class);
        intent.putExtra("MAIN_MEDIA", adapter.objects);
        intent.putExtra("POSITION", position);
        intent.putExtra("MEDIA", (Parcelable) adapter.objects.get(position));
        intent.putExtra("TYPE", adapter.label);
        intent.putExtra("STAT", adapter.columnCount);
        adapter.context.startActivity(intent);
    }
}
