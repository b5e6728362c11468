/*
 * One contents entry, made Serializable so a whole list can travel as an intent extra to
 * DetailsActivity. Only the title and details have getters.
 */
package model;

import java.io.Serializable;

/**
 * One entry of assets/json/content/contents.json; the flag tells whether the row is a favorite.
 */
public class FavoriteItem implements Serializable {

    private final String title;
    private final String category;
    private final String details;
    private final boolean favorite;

    /**
     * PageFragment passes the page's category id and false for the flag.
     */
    public FavoriteItem(String title, String category, String details, boolean favorite) {
        this.title = title;
        this.category = category;
        this.details = details;
        this.favorite = favorite;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }
}
