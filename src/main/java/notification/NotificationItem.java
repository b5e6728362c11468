/*
 * Immutable copy of one NotificationStore row. The id is the table's primary key, which markRead
 * takes, and read comes from the is_read column.
 */
package notification;

/**
 * A stored push notification.
 */
public class NotificationItem {

    private final long id;
    private final String title;
    private final String message;
    private final String url;
    private final boolean read;

    public NotificationItem(long id, String title, String message, String url, boolean read) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.url = url;
        this.read = read;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return read;
    }
}
