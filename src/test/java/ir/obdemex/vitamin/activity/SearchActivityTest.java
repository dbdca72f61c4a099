/*
 * Tests the search screen. Its tag cloud is filled from the backend, a tag tap copies the tag into
 * the input box, and the search button opens SearchListActivity with the text as the "tag" extra.
 * The second test makes the cloud request fail, then feeds SearchRequestListener a built reply to
 * check that a repeated tag is shown once.
 */
package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.Search;
import ir.obdemex.vitamin.model.WebServiceResponse;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends BackendTestBase {

    @Test
    public void tagFillsTheBoxAndSearchOpensTheList() {
        MainActivity main = launchToMain();
        main.findViewById(R.id.main_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        // The cloud is ready when its 7 tag views exist; the index used below would not exist
        // before then.
        await(() -> search.tagView.getChildCount() == 7);
        assertEquals("ورزش", ((TextView) search.tagView.getChildAt(2)).getText().toString());

        EditText box = (EditText) search.findViewById(R.id.search_txt_input);
        // The box is still empty here, so the search button starts nothing.
        search.findViewById(R.id.search_btn).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());

        // Tapping a tag only fills the box; the search still needs the button.
        search.tagView.getChildAt(2).performClick();
        assertEquals("ورزش", box.getText().toString());
        search.findViewById(R.id.search_btn).performClick();
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("ورزش", list.getStringExtra("tag"));

        search.findViewById(R.id.header_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void cloudShowsEachTagOnceAndFailureShowsToast() {
        int port = backend.port();
        // The requests go through the port in http.proxyPort, so setting it to 1 makes the cloud
        // request fail; the finally block restores the backend's port for later tests.
        System.setProperty("http.proxyPort", "1");
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            await(() -> search.getString(R.string.txt_service_connection_error)
                    .equals(ShadowToast.getTextOfLatestToast()));
            WebServiceResponse reply = new WebServiceResponse();
            reply.statusCode = 200;
            reply.data = new MyData();
            reply.data.search = new ArrayList<>();
            // There are three entries and one tag repeats, so 2 views are expected, kept in the
            // order each tag first appears.
            for (String text : Arrays.asList("سفر", "طنز", "سفر")) {
                Search tag = new Search();
                tag.tag = text;
                reply.data.search.add(tag);
            }
            new SearchRequestListener(search).handleResponse(reply);
            // 100 ms of clock lets the view updates posted by the listener run.
            advance(100);
            assertEquals(2, search.tagView.getChildCount());
            assertEquals("طنز", ((TextView) search.tagView.getChildAt(1)).getText().toString());
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
    }
}
