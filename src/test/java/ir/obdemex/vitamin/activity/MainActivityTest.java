package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.SpinnerAdapter;

import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.view.SpinnerTextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MainActivityTest extends BackendTestBase {

    @Test
    public void gridPagesSwitchesCategoryAndOpensScreens() {
        MainActivity main = launchToMain();
        GridView grid = (GridView) main.findViewById(R.id.main_grid_view);
        await(() -> main.gridAdapter != null && main.gridAdapter.getCount() == 30);
        assertEquals(35, main.mediaList.get(0).media_id);

        // Scrolling to the end loads the second and last part of category 1, then nothing more.
        grid.setSelection(29);
        await(() -> main.gridAdapter.getCount() == 35);
        grid.setSelection(34);
        advance(1000);
        assertEquals(35, ids(main).size());
        assertEquals(1, ids(main).iterator().next().intValue());

        // The spinner holds the local categories; picking the second shows its four items alone.
        SpinnerTextView spinner = (SpinnerTextView) main.findViewById(R.id.main_select_category);
        SpinnerAdapter categories = spinner.getAdapter();
        assertEquals(5, categories.getCount());
        categories.getDropDownView(1, null, spinner).findViewById(R.id.spinner_item_layout).performClick();
        await(() -> main.gridAdapter.getCount() == 4);
        advance(1000);
        assertEquals(4, main.mediaList.size());
        assertEquals(new HashSet<>(java.util.Arrays.asList(36, 37, 38, 39)), ids(main));

        main.findViewById(R.id.main_search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        int[] entries = {R.id.menu_account, R.id.menu_upload, R.id.menu_music, R.id.menu_help, R.id.menu_contact_us};
        Class<?>[] screens = {UserAccountActivity.class, UploadFileActivity.class, MusicActivity.class,
                HelpActivity.class, ContactUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(R.id.close).performClick();
            // Robolectric draws no frames, so the drawer's settling is stepped here as a frame would.
            await(() -> {
                drawer.computeScroll();
                return drawer.isDrawerOpen(Gravity.RIGHT);
            });
            assertFalse(grid.isEnabled());
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            await(() -> {
                drawer.computeScroll();
                return !drawer.isDrawerOpen(Gravity.RIGHT);
            });
        }
    }

    private static Set<Integer> ids(MainActivity main) {
        Set<Integer> ids = new java.util.TreeSet<>();
        for (int i = 0; i < main.mediaList.size(); i++) {
            ids.add(main.mediaList.get(i).media_id);
        }
        return ids;
    }
}
