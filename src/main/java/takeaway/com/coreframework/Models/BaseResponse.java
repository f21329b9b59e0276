package takeaway.com.coreframework.Models;

/**
 * Common envelope of every server reply: {"status":1|0,"message":"...","data":...}. Gson fills it;
 * data takes the shape given by the type argument. notification_count and item_count are only sent
 * by some endpoints and stay 0 when absent.
 */
public class BaseResponse<T> {

    /**
     * 1 means success; any other value is a business error described by message.
     */
    int status;
    String message;
    T data;
    int notification_count;
    int item_count;

    /**
     * 0 when the key is missing, which does not count as success.
     */
    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply has no data key.
     */
    public T getData() {
        return data;
    }

    public int getNotification_count() {
        return notification_count;
    }

    public int getItem_count() {
        return item_count;
    }
}
