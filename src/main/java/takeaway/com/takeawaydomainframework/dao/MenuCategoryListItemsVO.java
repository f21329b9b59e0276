/*
 * Models one menu item with its prices, unit, quantity limits, wish note, images and ids, plus a
 * nested branch, attribute groups, toppings, option groups and preset quantities. Values are kept
 * as received, mostly as strings, and nothing here computes a price or enforces min_limit and
 * max_limit. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and the nested data passes through one shared Gson instance with a TypeToken per list
 * type. Because selection flags are ordinary fields of the nested classes, they travel inside that
 * JSON along with the rest.
 */
package takeaway.com.takeawaydomainframework.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One menu item (/menuitem/list, /searchItem), also stored column by column in the cart database.
 * Parcelable for fragment arguments: the scalar fields are written one by one, the nested object and
 * lists as Gson JSON strings, and the Parcel constructor reads them back in the same order.
 */
public class MenuCategoryListItemsVO implements Parcelable {
    /**
     * Read directly by the quantity screens, hence public.
     */
    public String id;
    String name;
    /**
     * Numeric strings; regularPrice is "0" when there is no crossed-out price.
     */
    String price, regularPrice;
    String quantityName;
    /**
     * "g" (grams) or "Stk" (pieces).
     */
    String unitQuantity;
    /**
     * 0 grams, 1 pieces.
     */
    int is_unit;
    /**
     * Neither limit is checked against the other or against a quantity here; the setters accept
     * any int, including negatives.
     */
    public int max_limit;
    public int min_limit;
    String calculation_type;
    /**
     * isItemWish "1" shows the wish input; item_Wish holds the client's note.
     */
    String isItemWish, item_Wish;
    String isAttribute;
    String companyId, categoryId, branchId;
    /**
     * HTML text.
     */
    public String description;
    public String allergyInfo;
    String applyImage, image, imageUrl, parentId, status;
    Branch branch;
    ArrayList<MenuAttributes> attributes;
    ArrayList<MenuToppings> toppings;
    ArrayList<Options> options;
    ArrayList<Quantities> quantitiesList;
    /**
     * Client only: row id of the item in the cart database.
     */
    int cartId;

    /**
     * One instance is reused for every parcel read and write instead of building a new Gson each
     * time.
     */
    private static final Gson GSON = new Gson();
    /**
     * Generic element types are erased at runtime, so Gson needs this Type to build MenuAttributes
     * elements; reading with a plain ArrayList.class would give map objects instead, and a later
     * cast to MenuAttributes would fail.
     */
    private static final Type ATTRIBUTES_TYPE = new TypeToken<ArrayList<MenuAttributes>>() {}.getType();
    private static final Type TOPPINGS_TYPE = new TypeToken<ArrayList<MenuToppings>>() {}.getType();
    private static final Type OPTIONS_TYPE = new TypeToken<ArrayList<Options>>() {}.getType();
    private static final Type QUANTITIES_TYPE = new TypeToken<ArrayList<Quantities>>() {}.getType();

    /**
     * Android recreates the item through this public static field; createFromParcel delegates to
     * the Parcel constructor, and newArray serves typed-array reads.
     */
    public static final Creator<MenuCategoryListItemsVO> CREATOR = new Creator<MenuCategoryListItemsVO>() {
        @Override
        public MenuCategoryListItemsVO createFromParcel(Parcel in) {
            return new MenuCategoryListItemsVO(in);
        }

        @Override
        public MenuCategoryListItemsVO[] newArray(int size) {
            return new MenuCategoryListItemsVO[size];
        }
    };

    public MenuCategoryListItemsVO() {
    }

    /**
     * Used when re-ordering from the order history (OrderDetailsFragment); the remaining fields are
     * set afterwards through the setters.
     */
    public MenuCategoryListItemsVO(String companyId, String name, String price, String id, String imageUrl, int is_unit,
                                   String branchId, String isAttribute, int max_limit, int min_limit, String status) {
        // Fields missing from the parameter list keep their defaults: null strings and lists, null
        // branch, cartId 0.
        this.companyId = companyId;
        this.name = name;
        this.price = price;
        this.id = id;
        this.imageUrl = imageUrl;
        this.is_unit = is_unit;
        this.branchId = branchId;
        this.isAttribute = isAttribute;
        this.max_limit = max_limit;
        this.min_limit = min_limit;
        this.status = status;
    }

    /**
     * Reads in the order writeToParcel writes: the strings and ints of the item, then the branch and
     * the four lists as JSON ("null" for a null value).
     */
    protected MenuCategoryListItemsVO(Parcel in) {
        // Every read must line up with the matching write. Adding a field to only one of the two
        // methods shifts all later values, so a string would be read where an int was written.
        id = in.readString();
        name = in.readString();
        price = in.readString();
        regularPrice = in.readString();
        quantityName = in.readString();
        unitQuantity = in.readString();
        // These three ints sit between strings in the same position as in writeToParcel;
        // reordering them on one side only swaps is_unit, max_limit and min_limit.
        is_unit = in.readInt();
        max_limit = in.readInt();
        min_limit = in.readInt();
        calculation_type = in.readString();
        isItemWish = in.readString();
        item_Wish = in.readString();
        isAttribute = in.readString();
        companyId = in.readString();
        categoryId = in.readString();
        branchId = in.readString();
        description = in.readString();
        allergyInfo = in.readString();
        applyImage = in.readString();
        image = in.readString();
        imageUrl = in.readString();
        parentId = in.readString();
        status = in.readString();
        // Parcelled like the other fields, so the cart row id survives the trip.
        cartId = in.readInt();
        // A null branch was written as the text "null", and Gson reads that back as null, so a
        // missing branch stays missing.
        branch = GSON.fromJson(in.readString(), Branch.class);
        // With the TypeToken, each element comes back as MenuAttributes with its nested
        // attributesGroup as MenuToppings. An empty list written as "[]" returns an empty list,
        // not null.
        attributes = GSON.fromJson(in.readString(), ATTRIBUTES_TYPE);
        toppings = GSON.fromJson(in.readString(), TOPPINGS_TYPE);
        options = GSON.fromJson(in.readString(), OPTIONS_TYPE);
        quantitiesList = GSON.fromJson(in.readString(), QUANTITIES_TYPE);
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the format the Parcel constructor depends on; any change must be
        // mirrored there in the same position.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(regularPrice);
        dest.writeString(quantityName);
        dest.writeString(unitQuantity);
        dest.writeInt(is_unit);
        dest.writeInt(max_limit);
        dest.writeInt(min_limit);
        dest.writeString(calculation_type);
        dest.writeString(isItemWish);
        dest.writeString(item_Wish);
        dest.writeString(isAttribute);
        dest.writeString(companyId);
        dest.writeString(categoryId);
        dest.writeString(branchId);
        dest.writeString(description);
        dest.writeString(allergyInfo);
        dest.writeString(applyImage);
        dest.writeString(image);
        dest.writeString(imageUrl);
        dest.writeString(parentId);
        dest.writeString(status);
        dest.writeInt(cartId);
        // By default Gson leaves null fields out of the JSON, so they come back null. Every
        // non-transient field is included, so a topping with isSelected true is written as
        // "isSelected":true and read back selected, and the same holds for OptionValues.isSelected
        // and Quantities.isSelect.
        dest.writeString(GSON.toJson(branch));
        dest.writeString(GSON.toJson(attributes, ATTRIBUTES_TYPE));
        dest.writeString(GSON.toJson(toppings, TOPPINGS_TYPE));
        dest.writeString(GSON.toJson(options, OPTIONS_TYPE));
        dest.writeString(GSON.toJson(quantitiesList, QUANTITIES_TYPE));
    }

    /**
     * Branch the item belongs to.
     */
    public static class Branch {
        /**
         * name has a setter but address does not; address gets a value only when Gson fills it
         * from JSON, for example in the Parcel constructor.
         */
        String name, address;

        public Branch() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

    }

    /**
     * Attribute group (e.g. a size); its selectable values are MenuToppings in attributesGroup.
     */
    public static class MenuAttributes {
        String id, name, parentId;
        /**
         * Nested inside each attribute group, so it travels in the same attributes JSON string
         * through the parcel.
         */
        ArrayList<MenuToppings> attributesGroup;

        public MenuAttributes() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public ArrayList<MenuToppings> getAttributesGroup() {
            return attributesGroup;
        }

        public void setAttributesGroup(ArrayList<MenuToppings> attributesGroup) {
            this.attributesGroup = attributesGroup;
        }
    }

    /**
     * A topping or an attribute value. price is a numeric string; calculation_type "1" adds the
     * price once, "2" per quantity. isSelected is read directly by the cart screen, hence public.
     */
    public static class MenuToppings {
        String id, name, value, price, status, calculation_type, parentId;
        /**
         * The public field and setSelected write the same flag, so direct writes and setter calls
         * stay in step. It starts false.
         */
        public boolean isSelected;

        public MenuToppings() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCalculation_type() {
            return calculation_type;
        }

        public void setCalculation_type(String calculation_type) {
            this.calculation_type = calculation_type;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

    /**
     * Option group; choice "1" allows several values, anything else exactly one.
     */
    public static class Options {
        /**
         * choice is a string and is compared as one; a missing value is null, which counts as the
         * single-value case described above.
         */
        String id, title, choice, parentId;
        ArrayList<OptionValues> optionValues;

        public Options() {
        }

        /**
         * One value of an option group; note the key and setter spelling parentID.
         */
        public static class OptionValues {
            /**
             * parentID has a setter but no getter here.
             */
            String id, title, parentID;
            /**
             * Unlike MenuToppings, this flag is package-private, so code outside the package uses
             * isSelected and setSelected.
             */
            boolean isSelected;

            public OptionValues() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setParentID(String parentID) {
                this.parentID = parentID;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChoice() {
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public ArrayList<OptionValues> getOptionValues() {
            return optionValues;
        }

        public void setOptionValues(ArrayList<OptionValues> optionValues) {
            this.optionValues = optionValues;
        }
    }

    /**
     * Preset quantity, e.g. 250 "g"; isSelect is a client flag for the quantity list.
     */
    public static class Quantities {
        /**
         * These values have getters only, so they are filled from JSON rather than set in code;
         * quantity_value stays a string and is never parsed here.
         */
        String quantity_value, quantity_abbreviations;
        boolean isSelect;

        public Quantities() {
        }

        public String getQuantity_value() {
            return quantity_value;
        }

        public String getQuantity_abbreviations() {
            return quantity_abbreviations;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * regularPrice, quantityName and isItemWish have getters but no setters, so they hold only
     * what the JSON or the parcel supplied.
     */
    public String getRegularPrice() {
        return regularPrice;
    }

    public String getQuantityName() {
        return quantityName;
    }

    public String getUnitQuantity() {
        return unitQuantity;
    }

    public void setUnitQuantity(String unitQuantity) {
        this.unitQuantity = unitQuantity;
    }

    public int getIs_unit() {
        return is_unit;
    }

    public void setIs_unit(int is_unit) {
        this.is_unit = is_unit;
    }

    public int getMax_limit() {
        return max_limit;
    }

    public void setMax_limit(int max_limit) {
        this.max_limit = max_limit;
    }

    public int getMin_limit() {
        return min_limit;
    }

    public void setMin_limit(int min_limit) {
        this.min_limit = min_limit;
    }

    public String getCalculation_type() {
        return calculation_type;
    }

    public void setCalculation_type(String calculation_type) {
        this.calculation_type = calculation_type;
    }

    public String getIsItemWish() {
        return isItemWish;
    }

    public String getItem_Wish() {
        return item_Wish;
    }

    public void setItem_Wish(String item_Wish) {
        this.item_Wish = item_Wish;
    }

    public String getIsAttribute() {
        return isAttribute;
    }

    public void setIsAttribute(String isAttribute) {
        this.isAttribute = isAttribute;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAllergyInfo() {
        return allergyInfo;
    }

    public void setAllergyInfo(String allergyInfo) {
        this.allergyInfo = allergyInfo;
    }

    public String getApplyImage() {
        return applyImage;
    }

    public void setApplyImage(String applyImage) {
        this.applyImage = applyImage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * getBranch has no matching setter; branch comes only from JSON or the parcel.
     */
    public Branch getBranch() {
        return branch;
    }

    /**
     * Returns the stored list itself, so changes through it alter this item; it may be null when
     * the source had no attributes.
     */
    public ArrayList<MenuAttributes> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<MenuAttributes> attributes) {
        this.attributes = attributes;
    }

    public ArrayList<MenuToppings> getToppings() {
        return toppings;
    }

    public void setToppings(ArrayList<MenuToppings> toppings) {
        this.toppings = toppings;
    }

    public ArrayList<Options> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Options> options) {
        this.options = options;
    }

    public ArrayList<Quantities> getQuantitiesList() {
        return quantitiesList;
    }

    public void setQuantitiesList(ArrayList<Quantities> quantitiesList) {
        this.quantitiesList = quantitiesList;
    }

    /**
     * 0 until setCartId is called, so an item not loaded from the cart database reports 0.
     */
    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }
}
