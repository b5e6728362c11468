/*
 * Keeps favorites in a private "favorites" preferences file. The title is the key and the details
 * are the value, so a title can be stored only once. getAll rebuilds Favorite objects sorted by
 * key.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import favorite.Favorite;

/**
 * Stores the favorites in their own preferences file: the key is the entry's title, the value its
 * details. They are listed by title.
 */
public class FavoriteStore {

    private final SharedPreferences prefs;

    public FavoriteStore(Context context) {
        prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    public ArrayList<Favorite> getAll() {
        ArrayList<Favorite> favorites = new ArrayList<>();
        // TreeMap sorts keys in String order, which is case-sensitive: keys "b", "a", "B" list as
        // "B", "a", "b".
        for (Map.Entry<String, ?> entry : new TreeMap<>(prefs.getAll()).entrySet()) {
            // String.valueOf also turns a value of another type, or null, into text.
            favorites.add(new Favorite(entry.getKey(), String.valueOf(entry.getValue())));
        }
        return favorites;
    }

    public boolean isFavorite(String id) {
        return prefs.contains(id);
    }

    /**
     * Putting an existing id replaces its value; apply writes to disk in the background.
     */
    public void add(String id, String name) {
        prefs.edit().putString(id, name).apply();
    }

    public void remove(String id) {
        prefs.edit().remove(id).apply();
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
