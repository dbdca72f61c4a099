/*
 * Opens mediaActivity for the tapped search result, copying that media's fields from the adapter's
 * list into intent extras under fixed keys.
 */
package ir.obdemex.vitamin.adapter;

import android.content.Intent;
import android.view.View;

import ir.obdemex.vitamin.activity.mediaActivity;

class MediaClickListener implements View.OnClickListener {
    final SearchAdapter adapter;
    final int position;

    MediaClickListener(SearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The count is raised in the in-memory list before it is copied into VIEW, so the new
        // screen receives the incremented value; nothing here sends it anywhere else.
        adapter.media.get(position).view_number++;

        Intent new_intent = new Intent(adapter.context, mediaActivity.class);

        new_intent.putExtra("POSITION", position);
        new_intent.putExtra("ID", adapter.media.get(position).media_id);
        new_intent.putExtra("URL", adapter.media.get(position).url);
        new_intent.putExtra("NAME", adapter.media.get(position).filename);
        new_intent.putExtra("LIKE", adapter.media.get(position).like_number);
        new_intent.putExtra("VIEW", adapter.media.get(position).view_number);
        new_intent.putExtra("TAG", adapter.media.get(position).group_name);
        new_intent.putExtra("DATE", adapter.media.get(position).date);

        // Video wins when both flags are 1; when neither is 1, no TYPE extra is put at all.
        if (adapter.media.get(position).video_type == 1) {
            new_intent.putExtra("TYPE", "video");
        } else if (adapter.media.get(position).image_type == 1) {
            new_intent.putExtra("TYPE", "photo");
        }

        // STAT carries the adapter's columns value unchanged.
        new_intent.putExtra("STAT", adapter.columns);

        adapter.context.startActivity(new_intent);
    }
}
