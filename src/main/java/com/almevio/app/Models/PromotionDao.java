package com.almevio.app.Models;

/**
 * One push message of /pushMessage/list; send_date reads "yyyy-MM-dd".
 */
public class PromotionDao {

    /**
     * Set only by Gson from the reply; there are no setters.
     */
    String title, message, send_date;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSend_date() {
        return send_date;
    }
}
