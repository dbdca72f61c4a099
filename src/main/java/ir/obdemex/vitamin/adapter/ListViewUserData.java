/*
 * List adapter for a user's uploaded media, where type chooses between video and image handling.
 * Each row shows score, view count and time in the BYekan typeface, plus a picture loaded with
 * AQuery. For "video", the picture comes from urlThumb and a play layout wired to
 * PlayVideoListener is shown. For any other type, the picture comes from url and the play layout
 * is hidden. Tapping a row passes its position to UserListDetailsClickListener. deleteItem posts a
 * delete action for one item through App.queue, and DeleteResponseListener and DeleteErrorListener
 * handle the result.
 */
package ir.obdemex.vitamin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.volley.Request;
import com.androidquery.AQuery;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceTemporaryObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListViewUserData extends ArrayAdapter<Integer> {
    List<Integer> positions;
    ArrayList<WebServiceTemporaryObject> items;
    /**
     * getView adds one entry on every bind, including re-binds of the same position. Scrolling
     * therefore grows this list, and it can hold the same value more than once.
     */
    ArrayList<String> okManagers = new ArrayList<String>();
    Context context;
    private WebServiceTemporaryObject temporaryObject;
    Typeface typeface;
    private String type;

    /**
     * positions sets the row count through ArrayAdapter. items is read at the same index, so it
     * needs an entry for every position.
     */
    public ListViewUserData(Context context, int resource, List<Integer> positions,  ArrayList<WebServiceTemporaryObject> items, String type) {
        super(context, resource, positions);
        this.context = context;
        this.positions = positions;
        this.items = items;
        this.type = type;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "font/BYekan.ttf");
        this.temporaryObject = new WebServiceTemporaryObject(Parcel.obtain());

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserDataListViewHolder holder = null;
        View rowView = null;

        // Views are looked up and the typeface applied only for a freshly inflated row. Recycled
        // rows take their holder from the tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = layoutInflater.inflate(R.layout.user_data_list_item, null);
            holder = new UserDataListViewHolder(this);
            holder.likeCountView = rowView.findViewById(R.id.user_data_list_like_counter);
            holder.likeCountView.setTypeface(typeface);
            holder.viewCountView = rowView.findViewById(R.id.user_data_list_view_counter);
            holder.viewCountView.setTypeface(typeface);
            holder.dateView = rowView.findViewById(R.id.user_data_list_date_of_upload);
            holder.dateView.setTypeface(typeface);
            holder.deleteButton = rowView.findViewById(R.id.user_data_list_cancel_button);
            holder.playButton = rowView.findViewById(R.id.user_data_list_play_ic);
            holder.thumbnail = rowView.findViewById(R.id.user_data_list_mediasrc);
            holder.videoView = rowView.findViewById(R.id.user_media_list_videoview);
            holder.playLayout = rowView.findViewById(R.id.user_media_list_play_button);
            holder.itemLayout = rowView.findViewById(R.id.user_data_list_parent);
            rowView.setTag(holder);

        } else {
            rowView = convertView;
            holder = (UserDataListViewHolder) convertView.getTag();
        }
        String okManager = items.get(position).okManager;
        okManagers.add(okManager);

        // The row listener is replaced on each bind, so a recycled row opens the details for its
        // current position.
        holder.itemLayout.setOnClickListener(new UserListDetailsClickListener(this,position));

        AQuery aq = new AQuery(rowView);

        // type is compared with equals, so it must not be null. Only the exact string "video"
        // takes this branch.
        if (type.equals("video")) {
           holder.thumbnail.setVisibility(View.VISIBLE);
           holder.playLayout.setVisibility(View.VISIBLE);
            // The inline videoView is hidden in both branches, so each row first shows only the
            // still picture.
            holder.videoView.setVisibility(View.GONE);
            aq.id(R.id.user_data_list_mediasrc).image(items.get(position).urlThumb, true, true);
           // The play listener is set only for videos. In image mode the play layout is hidden, so
           // a listener left over on a recycled view cannot be tapped.
           holder.playLayout.setOnClickListener(new PlayVideoListener(this, position));
        } else {
          holder.thumbnail.setVisibility(View.VISIBLE);
          holder.playLayout.setVisibility(View.GONE);
            holder.videoView.setVisibility(View.GONE);
            // Images load the full url, not urlThumb, into the same view that holds video
            // thumbnails.
            aq.id(R.id.user_data_list_mediasrc).image(items.get(position).url, true, true);
        }

        holder.likeCountView.setText(items.get(position).score);
        holder.viewCountView.setText(items.get(position).numberOfView);
        holder.dateView.setText(items.get(position).time);

        return rowView;
    }
    /**
     * Builds the POST for deleting one item of the adapter's type. For example, type "video" with
     * id 42 sends Action=deleteVideo and videoId=42 to the video controller. Only "video" and
     * "image" set a URL and parameters.
     */
    final void deleteItem(int id){
        String urlStr = "";
        Map<String, String> params = new HashMap<String, String>();
        if (type.equals("video")) {
            urlStr = "http://backend.example/shabKook/dataAccessObject/videoController.php";
            params.clear();
            params.put("Action", "deleteVideo");
            params.put("videoId", String.valueOf(id));
        } else if (type.equals("image")) {
            urlStr = "http://backend.example/shabKook/dataAccessObject/photoController.php";
            params.clear();
            params.put("Action", "deleteImage");
            params.put("photoId", String.valueOf(id));
        }
        // The request carries this adapter, so both response listeners can reach it when the
        // delete finishes.
        ParamStringRequest paramStringRequest = new ParamStringRequest(this, Request.Method.POST, urlStr, new DeleteResponseListener(this), new DeleteErrorListener(this), params);
        App.queue.add(paramStringRequest);
    }
}
