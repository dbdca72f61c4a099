/*
 * Opens mediaActivity for a tapped grid item, passing its fields one by one as extras after
 * raising its view count in place.
 */
package ir.obdemex.vitamin.adapter;

import android.content.Intent;
import android.view.View;

import ir.obdemex.vitamin.activity.mediaActivity;

class NewGridMediaClickListener implements View.OnClickListener {
    final new_GridView_Data_Handler adapter;
    final int position;

    NewGridMediaClickListener(new_GridView_Data_Handler adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The increment comes before the extras are built, so VIEW carries the new count; for
        // example, 7 becomes 8.
        adapter.medias.get(position).view_number++;
        Intent intent = new Intent(adapter.context, mediaActivity.class);
        intent.putExtra("POSITION", position);
        intent.putExtra("ID", adapter.medias.get(position).media_id);
        intent.putExtra("URL", adapter.medias.get(position).url);
        intent.putExtra("NAME", adapter.medias.get(position).filename);
        intent.putExtra("MIME_TYPE", adapter.medias.get(position).mime_type);
        intent.putExtra("LIKE", adapter.medias.get(position).like_number);
        intent.putExtra("VIEW", adapter.medias.get(position).view_number);
        intent.putExtra("TAG", adapter.medias.get(position).group_name);
        intent.putExtra("DATE", adapter.medias.get(position).date);
        // video_type is checked first, so an item flagged both ways opens as video; with neither
        // flag set to 1, no TYPE extra is added.
        if (adapter.medias.get(position).video_type == 1)
            intent.putExtra("TYPE", "video");
        else if (adapter.medias.get(position).image_type == 1)
            intent.putExtra("TYPE", "photo");
        intent.putExtra("STAT", adapter.rows);
        adapter.context.startActivity(intent);
    }
}
