/*
 * Tests the list screen for one tag: it pages through the backend's results as the grid scrolls,
 * and it shows toasts for no result, a refused request and a timed-out further part. The second
 * test builds the paging and load callbacks itself from the screen's views and calls them
 * directly.
 */
package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.TimeoutError;

import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceResponse;

import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchListActivityTest extends BackendTestBase {

    @Test
    public void searchedTagPagesThroughAllItsMedia() {
        MainActivity main = launchToMain();
        main.findViewById(R.id.main_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_txt_input)).setText("ویتامین");
        search.findViewById(R.id.search_btn).performClick();
        SearchListActivity list = next(search, SearchListActivity.class);
        // The first part holds 30 items; the tag has 35 in all, so one more part of 5 remains.
        await(() -> list.adapter != null && list.adapter.getCount() == 30);
        // 35 media carry the tag: parts 0 and 1.
        assertEquals(1, list.lastPart);

        // Scrolling to the end adds the other part once; at the end of both nothing more is asked.
        GridView grid = (GridView) list.findViewById(R.id.list);
        View loadingMore = list.findViewById(R.id.empty_layout);
        // Selecting item 29, the last of the first part, scrolls to the end and asks for part 1;
        // the footer hides once those 5 items are added.
        grid.setSelection(29);
        await(() -> list.adapter.getCount() == 35 && loadingMore.getVisibility() == View.GONE);
        // Here both parts are loaded, so reaching item 34 must not ask again; the 500 ms give any
        // such request time to show the footer.
        grid.setSelection(34);
        advance(500);
        assertEquals(View.GONE, loadingMore.getVisibility());
        assertEquals(35, list.adapter.getCount());
        // 35 distinct ids among 35 items means part 1 was not added twice.
        assertEquals(35, new HashSet<>(list.mediaIds).size());
    }

    @Test
    public void noResultAndRefusedSizeShowToasts() {
        // The backend has no media for this tag, so the first load ends in the no_result toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("tag", "#ناموجود");
        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        await(() -> list.getString(R.string.no_result).equals(ShadowToast.getTextOfLatestToast()));

        WebServiceResponse refused = new WebServiceResponse();
        refused.statusCode = 400;
        refused.message = "برچسب نامعتبر است";
        // A 400 reply shows the server's own message as the toast; the null views are never
        // touched on this path.
        new SearchListPagingCallback(list, list.gridView, null, null).handleResponse(refused);
        assertEquals(refused.message, ShadowToast.getTextOfLatestToast());

        // A further part that times out hides its footer and says so.
        View loadingMore = list.findViewById(R.id.empty_layout);
        list.fromServer = false;
        SearchListLoadCallback part = new SearchListLoadCallback(list, list.gridView,
                (ProgressBar) list.findViewById(R.id.main_css_loading), (LinearLayout) loadingMore);
        // onStart shows the footer and onError then hides it, so the GONE check proves that the
        // error path hides it.
        part.onStart();
        part.onError(new TimeoutError());
        assertEquals(list.getString(R.string.connection_timed_out), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, loadingMore.getVisibility());
    }
}
