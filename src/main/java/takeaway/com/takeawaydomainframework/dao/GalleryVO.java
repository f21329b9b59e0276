/*
 * Holds one gallery picture as Gson parses it, with getters for all three fields and setters for
 * id and image URL.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * One gallery picture (/gallery/list).
 */
public class GalleryVO {
    /**
     * Gson fills these by field name, so the JSON key must be exactly imageUrl for the picture
     * link to arrive.
     */
    String id, title, imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
