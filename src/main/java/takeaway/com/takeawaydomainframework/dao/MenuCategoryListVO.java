package takeaway.com.takeawaydomainframework.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Menu category with its sub-categories (same shape, nested to any depth). Parcelable so a list can
 * travel in fragment arguments; the parcel layout is fixed by writeToParcel and read back in the
 * same order by the Parcel constructor.
 */
public class MenuCategoryListVO implements Parcelable {
    /**
     * id and parentId are ints here, unlike the string ids of the item class, and are 0 until set.
     */
    int id;
    String name;
    /**
     * "#RRGGBB"; parsed with Color.parseColor by the adapters.
     */
    String textColor;
    String imageUrl;
    int parentId;
    /**
     * "1" shows the sub-category items as a grid.
     */
    String enableGridview;
    /**
     * Children are this same type, so each is parceled by its own writeToParcel; deep nesting
     * means deep recursion in both directions.
     */
    ArrayList<MenuCategoryListVO> subCategory;

    /**
     * Required by Parcelable and also passed to createTypedArrayList when the children are read.
     */
    public static final Creator<MenuCategoryListVO> CREATOR = new Creator<MenuCategoryListVO>() {
        @Override
        public MenuCategoryListVO createFromParcel(Parcel in) {
            return new MenuCategoryListVO(in);
        }

        @Override
        public MenuCategoryListVO[] newArray(int size) {
            return new MenuCategoryListVO[size];
        }
    };

    public MenuCategoryListVO() {
    }

    /**
     * Reads in the order writeToParcel writes: id, name, textColor, imageUrl, parentId,
     * enableGridview, then a presence byte and the sub-category list.
     */
    protected MenuCategoryListVO(Parcel in) {
        id = in.readInt();
        name = in.readString();
        textColor = in.readString();
        imageUrl = in.readString();
        parentId = in.readInt();
        enableGridview = in.readString();
        // A zero presence byte means the list was null and nothing follows.
        if (in.readByte() == 0) {
            subCategory = null;
        } else {
            // Uses this class's own CREATOR, so each child is rebuilt through this constructor,
            // its sub-categories included.
            subCategory = in.createTypedArrayList(CREATOR);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(textColor);
        dest.writeString(imageUrl);
        dest.writeInt(parentId);
        dest.writeString(enableGridview);
        // Presence byte 0 for null, or 1 followed by the list, so null survives the round trip.
        if (subCategory == null) {
            dest.writeByte((byte) 0);
        } else {
            // An empty list still writes 1 and a zero-length list, so it reads back as empty, not
            // null.
            dest.writeByte((byte) 1);
            dest.writeTypedList(subCategory);
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getParentId() {
        return parentId;
    }

    public String getEnableGridview() {
        return enableGridview;
    }

    public ArrayList<MenuCategoryListVO> getSubCategory() {
        return subCategory;
    }

}
