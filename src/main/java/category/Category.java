/*
 * Immutable id and display name of one category. The pager uses the name as a tab title and
 * matches the id against each entry's category.
 */
package category;

/**
 * One tab of the main screen, from assets/json/content/categories.json.
 */
public class Category {

    private final String id;
    private final String name;

    public Category(String id, String name) {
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
