/*
 * Holds one notification's id, title, message, creation time and read flag; is_read has no getter,
 * and nothing here sets a field.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * One entry of /getnotification; is_read is "0" or "1".
 */
public class NotificationVO {
    String id, title, message, created_at, is_read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }

}
