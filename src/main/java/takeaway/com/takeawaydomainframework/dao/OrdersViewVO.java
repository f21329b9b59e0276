/*
 * Holds one order's header (ids, branch name and address, totals, delivery type, abhol_tan,
 * comments), its item list, and each item's attributes and options, all kept as received strings
 * and booleans. The nested OrderItem, Attributes and Options have no-argument constructors and
 * setters so code can build items of this shape. The outer order has getters only for most fields.
 * Nothing here sums prices or checks that item totals add up to item_total or total_amount.
 */
package takeaway.com.takeawaydomainframework.dao;

import java.util.ArrayList;

/**
 * One order with its items (/order/view). Amounts are numeric strings; the nested types are public
 * static so the order payload (JsonDataVO.order_items) can build items of the same shape.
 */
public class OrdersViewVO {
    String id, branch_id, company_id, name, address, price_visible;
    /**
     * Amounts stay the strings received; no parsing happens here, so a malformed value causes
     * trouble only where a caller converts it.
     */
    String item_total, total_discount_amount, delivery_type, total_amount, abhol_tan, comments;
    /**
     * false when the source omits it.
     */
    boolean is_branch_active;
    /**
     * null when the source has no items; getOrderItem returns this same list.
     */
    ArrayList<OrderItem> orderItem;

    /**
     * One ordered item. is_unit is "0" (grams) or "1" (pieces); quantity and prices are numeric
     * strings.
     */
    public static class OrderItem {
        /**
         * is_unit and quantity are strings here, while MenuCategoryListItemsVO.is_unit is an int,
         * so copying between the two needs an explicit conversion such as Integer.parseInt.
         */
        String item_id, name, price, totalprice, quantity, is_unit, imageUrl;
        String calculation_type, unit_quantity, item_wish;
        /**
         * These flags have getters but no setters, so an OrderItem built in code keeps both false.
         */
        boolean is_active, is_deleted;
        /**
         * Attributes and Options here are this class's own nested types, not the same-named ones
         * in MenuCategoryListItemsVO, so imports must pick the right one.
         */
        ArrayList<Attributes> attributes;
        ArrayList<Options> options;

        /**
         * Leaves every string and list null and both flags false until setters fill them.
         */
        public OrderItem() {
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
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

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getIs_unit() {
            return is_unit;
        }

        public void setIs_unit(String is_unit) {
            this.is_unit = is_unit;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCalculation_type() {
            return calculation_type;
        }

        public void setCalculation_type(String calculation_type) {
            this.calculation_type = calculation_type;
        }

        public String getUnit_quantity() {
            return unit_quantity;
        }

        public void setUnit_quantity(String unit_quantity) {
            this.unit_quantity = unit_quantity;
        }

        public String getItem_wish() {
            return item_wish;
        }

        public void setItem_wish(String item_wish) {
            this.item_wish = item_wish;
        }

        public boolean isIs_active() {
            return is_active;
        }

        public boolean isIs_deleted() {
            return is_deleted;
        }

        public ArrayList<Attributes> getAttributes() {
            return attributes;
        }

        public void setAttributes(ArrayList<Attributes> attributes) {
            this.attributes = attributes;
        }

        public ArrayList<Options> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<Options> options) {
            this.options = options;
        }
    }

    /**
     * A chosen attribute value of an ordered item; attribute_id is the id of its attribute group.
     */
    public static class Attributes {
        /**
         * price is a string, and calculation_type is a string like the one on MenuToppings.
         */
        String id, attribute_id, name, price, calculation_type;

        public Attributes() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttribute_id() {
            return attribute_id;
        }

        public void setAttribute_id(String attribute_id) {
            this.attribute_id = attribute_id;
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

        public String getCalculation_type() {
            return calculation_type;
        }

        public void setCalculation_type(String calculation_type) {
            this.calculation_type = calculation_type;
        }
    }

    /**
     * A chosen option of an ordered item; only its name is sent.
     */
    public static class Options {
        /**
         * Holds only a name; option ids and selection flags are not kept for an ordered item.
         */
        String name;

        public Options() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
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

    public String getPrice_visible() {
        return price_visible;
    }

    public String getItem_total() {
        return item_total;
    }

    public String getTotal_discount_amount() {
        return total_discount_amount;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    /**
     * delivery_type is a string here, while JsonDataVO.delivery_type is an int, so moving a value
     * between them needs conversion.
     */
    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getAbhol_tan() {
        return abhol_tan;
    }

    public String getComments() {
        return comments;
    }

    public boolean isIs_branch_active() {
        return is_branch_active;
    }

    /**
     * May be null; callers should check before iterating.
     */
    public ArrayList<OrderItem> getOrderItem() {
        return orderItem;
    }

}
