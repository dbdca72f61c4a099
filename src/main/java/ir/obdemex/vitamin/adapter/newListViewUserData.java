/*
 * Adapter for the user's own media rows. getView fills a cached holder with a cover loaded by
 * Picasso, like and view counts, the group name and the item's age in days; for type "video" it
 * also shows a play row. deleteMedia posts a delete request whose reply goes to
 * UserDataDeleteResponseListener with the row's position. stringToCalendar and getElapsedDaysText
 * turn the item's date and App.Now into "today" or "N days ago" text.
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
import com.squareup.picasso.Picasso;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.model.Media;
import ir.obdemex.vitamin.model.WebServiceTemporaryObject;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class newListViewUserData extends ArrayAdapter<Integer> {

    Context context;
    List<Integer> items;
    ArrayList<Media> medias;

    Typeface font;

    Dbhandler dbHelper;

    /**
     * A snapshot of each media's status, taken in the constructor; nothing here updates it
     * afterwards.
     */
    ArrayList<Integer> statuses = new ArrayList<>();

    String thumbnailUrl;
    String mediaUrl;

    private WebServiceTemporaryObject tempObject;
    private String mediaType;

    public newListViewUserData(Context context, int resource, final List<Integer> items, final ArrayList<Media> medias, String type) {

        super(context, resource, items);

        this.context = context;
        this.items = items;
        this.medias = medias;
        mediaType = type;

        font = Typeface.createFromAsset(context.getAssets(), "font/BYekan.ttf");
        tempObject = new WebServiceTemporaryObject(Parcel.obtain());

        statuses.clear();
        for (int i = 0; i < this.medias.size(); i++) {
            statuses.add(this.medias.get(i).status);
        }

        dbHelper = new Dbhandler(context);

    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        UserDataViewHolder viewHolder;

        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {

            view = vi.inflate(R.layout.activity_new_user_data_items, null);
            viewHolder = new UserDataViewHolder(this);
            viewHolder.title = view.findViewById(R.id.user_data_title);
            viewHolder.title.setTypeface(font);
            viewHolder.date = view.findViewById(R.id.user_data_date);
            viewHolder.date.setTypeface(font);
            viewHolder.count = view.findViewById(R.id.user_data_count_time);
            viewHolder.count.setTypeface(font);
            viewHolder.status = view.findViewById(R.id.user_data_status);
            viewHolder.status.setTypeface(font);
            viewHolder.typeIcon = view.findViewById(R.id.user_data_type_icon);
            viewHolder.moreIcon = view.findViewById(R.id.user_data_more_icon);
            viewHolder.cover = view.findViewById(R.id.user_data_cover_thumbnail);
            viewHolder.row = view.findViewById(R.id.user_data_status_player);

            view.setTag(viewHolder);

        }else {

            viewHolder = (UserDataViewHolder) view.getTag();
        }

        int status = medias.get(position).status;

        // The details listener is replaced on each bind so a recycled row opens details for its
        // current position.
        viewHolder.moreIcon.setOnClickListener(new UserDataDetailsClickListener(this, position));

        // These fields are overwritten on every bind and hold the last bound row's urls. The base
        // url must end with "/", since the folder names are appended directly: url "base/" gives
        // "base/thumbnail/" and "base/media/".
        thumbnailUrl = medias.get(position).url + "thumbnail/";
        mediaUrl = medias.get(position).url + "media/";

        // Only the exact string "video" takes this branch; any other type, such as "photo", loads
        // the full media file instead, and a null type throws NullPointerException here.
        if (mediaType.equals("video")) {

            Picasso.with(context)
                    .load(thumbnailUrl+medias.get(position).filename + ".jpg")
                    .fit()
                    .into(viewHolder.cover);
            viewHolder.cover.setVisibility(View.VISIBLE);

            viewHolder.row.setVisibility(View.VISIBLE);

            viewHolder.row.setOnClickListener(new UserDataVideoClickListener(this, position));
        }else {

        // Non-video rows load the media file itself: filename "a1" with mime_type "png" gives
        // mediaUrl + "a1.png".
        Picasso.with(context)
                .load(mediaUrl+medias.get(position).filename + "." + medias.get(position).mime_type)
                .fit()
                .into(viewHolder.cover);
            viewHolder.cover.setVisibility(View.VISIBLE);

            viewHolder.row.setVisibility(View.GONE);
        }

        // The title view shows the like count and the date view shows the view count, each turned
        // into text with +"".
        viewHolder.title.setText(medias.get(position).like_number+"");
        viewHolder.date.setText(medias.get(position).view_number+"");
        viewHolder.status.setText(medias.get(position).group_name);

        Calendar cal1 = null;
        Calendar cal2 = null;
        String count = "";
        // Only the part before the first space is kept, so a "yyyy-MM-dd HH:mm:ss" value is
        // compared at day level. Both dates must parse, because a null Calendar from
        // stringToCalendar makes getElapsedDaysText throw NullPointerException.
        cal1 = stringToCalendar(medias.get(position).date.split(" ")[0]);
        cal2 = stringToCalendar(App.Now);
        count = getElapsedDaysText(cal1, cal2);
        // "0" shows the today string; any other count, including a negative one when App.Now is
        // earlier than the item's date, is shown as the number followed by the ago_days text.
        if (count.equals("0")){
            viewHolder.count.setText(context.getText(R.string.toady));
        }else
            viewHolder.count.setText(count + context.getText(R.string.ago_days));

        return view;
    }

    /**
     * Posts the item id and the current user's id from the local database; start() sends the
     * request, and the reply listener gets position so it can act on that row.
     */
    final void deleteMedia(int item_id, int position) {
        new WebService<String>(context, Request.Method.POST, "http://app.example/media/delete", WebServiceType.WEBSERVICE_RESPONSE, new UserDataDeleteResponseListener(this, position))
                .addParams("id", String.valueOf(item_id))
                .addParams("user_id", String.valueOf(dbHelper.get_user_id()))
                .start();
    }

    /**
     * Parses a yyyy-MM-dd date at local midnight, or returns null when parsing fails.
     * SimpleDateFormat is lenient by default, so month 13 rolls into the next year, and text after
     * the date is ignored.
     */
    public static Calendar stringToCalendar(String strDate) {

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = dateFormat.parse(strDate);
            calendar.setTime(date);
        } catch (ParseException e) {
            calendar = null;
        }

        return calendar;
    }

    /**
     * Whole days from c1 to c2, rounded to the nearest day, so a 23- or 25-hour daylight-saving
     * day between two midnights counts as "1".
     */
    public String getElapsedDaysText(Calendar c1, Calendar c2) {
        long milis1 = c1.getTimeInMillis();
        long milis2 = c2.getTimeInMillis();
        long diff = milis2 - milis1; // difference in milliseconds
        // Three exact days are 259,200,000 ms, giving 3.0 and "3"; 71 hours gives 2.958, which
        // rounds to "3"; 11 hours gives 0.458, which rounds to "0".
        long diffDays = Math.round(diff / 1000.0 / 60 / 60 / 24);
        return String.format("%d", diffDays);
    }
}
