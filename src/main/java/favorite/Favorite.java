/*
 * Immutable pair made by FavoriteStore.getAll from one preference entry, with the key as the id
 * and the value as the name.
 */
package favorite;

/**
 * A stored favorite: its id is the entry's title, its name the entry's details.
 */
public class Favorite {

    private final String id;
    private final String name;

    public Favorite(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
