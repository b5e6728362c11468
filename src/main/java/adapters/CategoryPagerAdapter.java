/*
 * Builds the main screen's pager, with one page per Category in the given list. getItem passes the
 * category's id to a new PageFragment in its arguments. That fragment reads the bundled
 * contents.json, keeps the entries whose category matches, and shows them through an ItemAdapter.
 * A tap opens DetailsActivity with the whole filtered list and the tapped position. Page count and
 * titles come from the same list, so callers that change it call refresh.
 */
package adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.health.tipsjg.activity.DetailsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import category.Category;
import model.FavoriteItem;
import utils.ActivityLauncher;

/**
 * One page per category, titled by its name.
 */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept as the caller's list, so changes to it reach the pager once refresh is called.
     */
    private final ArrayList<Category> categories;

    public CategoryPagerAdapter(Activity activity, FragmentManager fragmentManager, ArrayList<Category> categories) {
        // With this behaviour only the visible page reaches the resumed state; pages kept beside
        // it stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // PageFragment reads this same key; a new fragment is made for each request, and the id
        // travels in its arguments.
        args.putString("category_id", categories.get(position).getId());
        Fragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    /**
     * Lists the entries of assets/json/content/contents.json whose category is this page's; a tap
     * opens the entry's details.
     */
    public static class PageFragment extends Fragment {

        /**
         * The same list object is given to the adapter and to the launcher, so a tap's position
         * indexes the rows as shown.
         */
        private final ArrayList<FavoriteItem> items = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Reloaded on each view creation; loadItems clears first, so a recreated view does not
            // show entries twice.
            loadItems(requireArguments().getString("category_id"));
            ItemAdapter adapter = new ItemAdapter(getContext(), getActivity(), items);
            adapter.setOnItemClickListener((position, view) -> ActivityLauncher.getInstance()
                    .openActivityWithItems(requireActivity(), DetailsActivity.class, items, position, false));
            // The page is a bare RecyclerView built in code, with no layout file.
            RecyclerView recyclerView = new RecyclerView(inflater.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            recyclerView.setAdapter(adapter);
            return recyclerView;
        }

        private void loadItems(String categoryId) {
            items.clear();
            try (InputStream in = requireContext().getAssets().open("json/content/contents.json")) {
                // The "\A" delimiter makes Scanner return the whole stream as one token; the file
                // must be an object with an "items" array.
                JSONArray entries = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("items");
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    // An entry without "category", "title" or "details" throws JSONException,
                    // which ends the loop and keeps only the matches added before it.
                    if (categoryId.equals(entry.getString("category"))) {
                        items.add(new FavoriteItem(entry.getString("title"), categoryId, entry.getString("details"), false));
                    }
                }
            } catch (IOException | JSONException e) {
                // On a read or parse failure the page shows whatever was collected, possibly
                // nothing.
                e.printStackTrace();
            }
        }
    }
}
