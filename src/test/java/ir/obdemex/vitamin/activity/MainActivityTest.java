package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SpinnerAdapter;

import com.android.volley.TimeoutError;
import com.google.gson.Gson;

import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.Media;
import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.view.SpinnerTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends BackendTestBase {

    @Test
    public void gridPagesSwitchesCategoryAndOpensScreens() {
        MainActivity main = launchToMain();
        GridView grid = (GridView) main.findViewById(R.id.main_grid_view);
        // The first part of category 1 holds 30 items, the first with id 35.
        await(() -> main.gridAdapter != null && main.gridAdapter.getCount() == 30);
        assertEquals(35, main.mediaList.get(0).media_id);

        // Scrolling to the end loads the second and last part of category 1.
        grid.setSelection(29);
        // Selecting the last item loads the next part: 30 + 5 = 35.
        await(() -> main.gridAdapter.getCount() == 35);
        grid.setSelection(34);
        // Selecting the new end must fetch nothing more, since part 1 was the last.
        advance(1000);
        assertEquals(35, main.mediaList.size());
        // A set of 35 ids for 35 items shows that no item was loaded twice.
        assertEquals(35, ids(main).size());

        // The spinner holds the local categories; picking the second shows its four items alone.
        SpinnerTextView spinner = (SpinnerTextView) main.findViewById(R.id.main_select_category);
        SpinnerAdapter categories = spinner.getAdapter();
        assertEquals(5, categories.getCount());
        // The click listener sits on the drop-down row's layout, so the click goes there rather
        // than through the spinner.
        categories.getDropDownView(1, null, spinner).findViewById(R.id.spinner_item_layout).performClick();
        await(() -> main.gridAdapter.getCount() == 4);
        advance(1000);
        // Four items, not 35 + 4: a category switch replaces the old list.
        assertEquals(4, main.mediaList.size());
        assertEquals(new HashSet<>(Arrays.asList(36, 37, 38, 39)), ids(main));

        main.findViewById(R.id.main_search).performClick();
        // Only the intent is checked; the search screen itself is not built.
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Entries and screens pair up by index.
        int[] entries = {R.id.menu_account, R.id.menu_upload, R.id.menu_music, R.id.menu_help, R.id.menu_contact_us};
        Class<?>[] screens = {UserAccountActivity.class, UploadFileActivity.class, MusicActivity.class,
                HelpActivity.class, ContactUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // This button opens the right-hand drawer, as the wait below shows.
            main.findViewById(R.id.close).performClick();
            // Robolectric draws no frames, so the drawer's settling is stepped here as a frame would.
            await(() -> {
                drawer.computeScroll();
                return drawer.isDrawerOpen(Gravity.RIGHT);
            });
            // The grid stays disabled while the drawer is open.
            assertFalse(grid.isEnabled());
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Waits for the drawer to close again before the next round.
            await(() -> {
                drawer.computeScroll();
                return !drawer.isDrawerOpen(Gravity.RIGHT);
            });
        }
    }

    @Test
    public void countGivesTheLastPartAndRefusalsShowTheirMessage() {
        signedIn();
        // Built without launchToMain, so the handlers below are driven directly with made-up
        // replies.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout empty = (LinearLayout) main.findViewById(R.id.main_vitamin_empty);
        ProgressBar loading = (ProgressBar) main.findViewById(R.id.main_vitamin_load_spinner);
        MainCountResponseHandler count = new MainCountResponseHandler(main, main.gridView, empty, loading);
        // Parts of 30: 0 and 30 items are part 0 alone, 35 and 60 end at part 1, 61 at part 2.
        int[][] cases = {{0, 0}, {30, 0}, {35, 1}, {60, 1}, {61, 2}};
        for (int[] c : cases) {
            count.handleCountResponse(reply(200, String.valueOf(c[0])));
            assertEquals(c[1], main.lastPart);
        }
        // A refusal shows the reply's text as a toast, makes the grid visible and hides the
        // spinner.
        count.handleCountResponse(reply(400, "دسته یافت نشد"));
        assertEquals("دسته یافت نشد", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.gridView.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        // A null error falls back to the generic server-error text, while a TimeoutError gets its
        // own text.
        new MainMediaResponseHandler(main, main.gridView, loading, empty).onError(null);
        assertEquals(main.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        new MainMediaResponseHandler(main, main.gridView, loading, empty).onError(new TimeoutError());
        assertEquals(main.getString(R.string.conection_time_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsGiveTheGridBack() throws IOException {
        MainActivity main = launchToMain();
        await(() -> main.gridAdapter != null && main.gridAdapter.getCount() == 30);
        // Inside, requests go to a closed port, so each one fails as if the server were down.
        withServerDown(() -> {
            // The further page fails: its footer goes away again.
            main.gridView.setSelection(29);
            await(() -> main.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, main.findViewById(R.id.main_vitamin_empty).getVisibility());
            // The count fails: the spinner gives way to the grid.
            ShadowToast.reset();
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> again.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, again.gridView.getVisibility());
            assertEquals(View.GONE, again.findViewById(R.id.main_vitamin_load_spinner).getVisibility());
        });
        // A fresh list that is refused leaves the grid empty, not drawing the cleared items.
        main.resetPaging = true;
        new MainMediaResponseHandler(main, main.gridView, (ProgressBar) main.findViewById(R.id.main_vitamin_load_spinner),
                (LinearLayout) main.findViewById(R.id.main_vitamin_empty)).handleMediaResponse(reply(400, "دسته یافت نشد"));
        // Lets the posted grid updates run before the count is read.
        advance(100);
        assertEquals(0, main.gridView.getCount());
    }

    @Test
    public void mediaGivenInTheIntentIsShown() {
        signedIn();
        // The JSON's id reaches media_id, as the ids check below shows.
        ArrayList<Media> given = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"id\":7,\"filename\":\"p1\",\"url\":\"http://127.0.0.1/files/\",\"image_type\":1},"
                + "{\"id\":8,\"filename\":\"p2\",\"url\":\"http://127.0.0.1/files/\",\"image_type\":1}]",
                Media[].class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putParcelableArrayListExtra("MAIN_MEDIA", given);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Checked right after setup, with no wait: the intent's list is shown at once.
        assertEquals(2, main.gridAdapter.getCount());
        assertEquals(new HashSet<>(Arrays.asList(7, 8)), ids(main));
    }

    /**
     * Sets message and data.result to the same text, so a handler sees it whichever field it
     * reads.
     */
    private static WebServiceResponse reply(int status, String result) {
        WebServiceResponse reply = new WebServiceResponse();
        reply.statusCode = status;
        reply.message = result;
        reply.data = new MyData();
        reply.data.result = result;
        return reply;
    }

    /**
     * A set, so duplicated media collapse, and a size below the list's size reveals them.
     */
    private static Set<Integer> ids(MainActivity main) {
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < main.mediaList.size(); i++) {
            ids.add(main.mediaList.get(i).media_id);
        }
        return ids;
    }
}
