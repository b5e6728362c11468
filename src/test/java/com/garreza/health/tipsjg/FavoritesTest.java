/*
 * Exercises search, details and the favorites list end to end under Robolectric. It reuses the
 * idle, answer and started helpers of MainScreenTest, and its own menu helper is shared with
 * PushTest. Favorites saved by DetailsActivity must persist for a later FavoriteListActivity to
 * show them. Rows are clicked through their lyt_container view, and each started intent is passed
 * to a new DetailsActivity to check what opens.
 */
package com.garreza.health.tipsjg;

import static com.garreza.health.tipsjg.MainScreenTest.answer;
import static com.garreza.health.tipsjg.MainScreenTest.idle;
import static com.garreza.health.tipsjg.MainScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.health.tipsjg.activity.DetailsActivity;
import com.garreza.health.tipsjg.activity.FavoriteListActivity;
import com.garreza.health.tipsjg.activity.MainActivity;
import com.garreza.health.tipsjg.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import model.FavoriteItem;

public class FavoritesTest extends AppTest {

    static Menu menu(FragmentActivity activity) {
        // Runs pending looper work first, since the toolbar menu is filled after setup returns.
        idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static DetailsActivity details(Intent intent) {
        // setup takes the activity through create, start and resume with the given intent as its
        // launch intent.
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void searchNarrowsByTitleAndOpensDetails() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView searchView = (SearchView) menu(search).findItem(R.id.action_search).getActionView();
        RecyclerView rows = search.findViewById(R.id.rvContent);
        // A query matching no title shows the empty view; the upper-case DRINK then matches one
        // title, so matching ignores case.
        searchView.setQuery("zzz", false);
        assertEquals(View.VISIBLE, search.findViewById(R.id.noDataView).getVisibility());
        searchView.setQuery("DRINK", false);
        assertEquals(View.GONE, search.findViewById(R.id.noDataView).getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        // The adapter count is set before rows are laid out, so the looper runs before a child is
        // read.
        idle();
        rows.getChildAt(0).findViewById(R.id.lyt_container).performClick();
        DetailsActivity details = details(shadowOf(search).getNextStartedActivity());
        assertEquals("Drink water", text(details, R.id.title));
        assertTrue(text(details, R.id.message).startsWith("Drink a glass"));
    }

    @Test
    public void detailsStoresFavoritesThatTheListShowsAndDeletes() {
        ArrayList<FavoriteItem> items = new ArrayList<>(List.of(
                new FavoriteItem("Walk daily", "2", "Walk.", false), new FavoriteItem("Stretch", "2", "Stretch.", false)));
        // Both items are added one at a time, each through its own DetailsActivity opened at that
        // position.
        for (int position = 0; position < 2; position++) {
            Intent intent = new Intent().putExtra("items", items).putExtra("position", position);
            DetailsActivity details = details(intent);
            details.findViewById(R.id.btn_favorite).performClick();
            assertEquals("Remove from favorites", text(details, R.id.btn_favorite));
        }
        // Reopening position 1 shows it already stored; the first click removes it and the second
        // adds it back, so two favorites remain.
        DetailsActivity again = details(new Intent().putExtra("items", items).putExtra("position", 1));
        again.findViewById(R.id.btn_favorite).performClick();
        assertEquals("Add to favorites", text(again, R.id.btn_favorite));
        again.findViewById(R.id.btn_favorite).performClick();

        FavoriteListActivity list = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        Menu menu = menu(list);
        RecyclerView rows = list.findViewById(R.id.rvContent);
        idle();
        // Stretch comes first because it was stored last, by the re-add above.
        assertEquals(2, rows.getChildCount());
        assertTrue(menu.findItem(R.id.menus_delete_all).isVisible());
        rows.getChildAt(0).findViewById(R.id.lyt_container).performClick();
        DetailsActivity opened = details(shadowOf(list).getNextStartedActivity());
        assertEquals("Stretch", text(opened, R.id.title));
        assertEquals("Stretch.", text(opened, R.id.message));
        // The list opens details already marked as stored.
        assertEquals("Remove from favorites", text(opened, R.id.btn_favorite));

        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // Saying no keeps both rows; saying yes on the same button removes one.
        answer(list, false);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        answer(list, true);
        assertEquals(1, rows.getAdapter().getItemCount());

        // Delete all through the menu, once confirmed, empties the list, shows the empty view and
        // hides the menu item.
        menu.performIdentifierAction(R.id.menus_delete_all, 0);
        answer(list, true);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataView).getVisibility());
        assertFalse(menu.findItem(R.id.menus_delete_all).isVisible());

        list.onBackPressed();
        // Back from the favorites list starts MainActivity instead of only closing.
        assertEquals(MainActivity.class.getName(), started(list));
    }
}
