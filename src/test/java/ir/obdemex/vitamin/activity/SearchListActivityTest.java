package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceResponse;

import java.util.Set;
import java.util.TreeSet;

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
        await(() -> list.adapter != null && list.adapter.getCount() == 30);
        // 35 media carry the tag: parts 0 and 1.
        assertEquals(1, list.lastTime);

        // Parts come in random order (the "maxSeen" mode) and each one is added to the grid, so
        // scrolling to the end until both parts are in shows every media of the tag.
        GridView grid = (GridView) list.findViewById(R.id.list);
        View loadingMore = list.findViewById(R.id.empty_layout);
        await(() -> {
            grid.setSelection(list.adapter.getCount() - 1);
            return ids(list).size() == 35 && list.arrayPart.size() == 2 && loadingMore.getVisibility() == View.GONE;
        });
        int shown = list.adapter.getCount();
        grid.setSelection(shown - 1);
        advance(500);
        assertEquals(View.GONE, loadingMore.getVisibility());
        assertEquals(shown, list.adapter.getCount());
    }

    @Test
    public void noResultAndRefusedSizeShowToasts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("tag", "#ناموجود");
        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        await(() -> list.getString(R.string.no_result).equals(ShadowToast.getTextOfLatestToast()));

        WebServiceResponse refused = new WebServiceResponse();
        refused.statusCode = 400;
        refused.message = "برچسب نامعتبر است";
        new SearchListPagingCallback(list, list.gridView, null, null).handleResponse(refused);
        assertEquals(refused.message, ShadowToast.getTextOfLatestToast());
    }

    private static Set<Integer> ids(SearchListActivity list) {
        Set<Integer> ids = new TreeSet<>();
        for (int i = 0; i < list.mediaList.size(); i++) {
            ids.add(list.mediaList.get(i).media_id);
        }
        return ids;
    }
}
