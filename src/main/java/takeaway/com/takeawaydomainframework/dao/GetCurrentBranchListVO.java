/*
 * Holds a branch's service settings: flags for delivery, pickup, cool locker, shipping and smart
 * store, per-day pickup and delivery hours, buffer minutes per service, and a nested key record.
 * Fields are public and also have getters and setters. The four buffer getters normalise their
 * value, so reading a buffer field directly can give a different result from its getter. The
 * nested types are inner, not static, classes, so code creating them with new needs an enclosing
 * instance.
 */
package takeaway.com.takeawaydomainframework.dao;

import android.text.TextUtils;

import java.util.List;

public class GetCurrentBranchListVO {

    /**
     * The is_ flags are stored as raw strings; this class never compares them with any value.
     */
    public String is_delivery;

    public String is_pickup;

    /**
     * Both hour lists start null, not empty, so callers must check for null before iterating.
     */
    public List<ServiceHour> pick_up_hours = null;
    public List<ServiceHour> delivery_hours = null;

    public String is_cool_locker;

    public String is_shipping;

    public String pickup_buffer_minutes;
    public String delivery_buffer_minutes;
    public String smart_store_buffer_minutes;
    public String cool_locker_buffer_minutes;

    public String is_smart_store;

    public EphemeralkeyData ephemeralkey_data;


    public String getIs_smart_store() {
        return is_smart_store;
    }

    public void setIs_smart_store(String is_smart_store) {
        this.is_smart_store = is_smart_store;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public void setIs_shipping(String is_shipping) {
        this.is_shipping = is_shipping;
    }


    /**
     * One day's entry: the day name and its timings as a single unparsed string.
     */
    public class ServiceHour {

        public String day;
        public String timings;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getTimings() {
            return timings;
        }

        public void setTimings(String timings) {
            this.timings = timings;
        }
    }

    public List<ServiceHour> getPick_up_hours() {
        return pick_up_hours;
    }

    public void setPick_up_hours(List<ServiceHour> pick_up_hours) {
        this.pick_up_hours = pick_up_hours;
    }

    public List<ServiceHour> getDelivery_hours() {
        return delivery_hours;
    }

    public void setDelivery_hours(List<ServiceHour> delivery_hours) {
        this.delivery_hours = delivery_hours;
    }


    public EphemeralkeyData getEphemeralkey_data() {
        return ephemeralkey_data;
    }

    public void setEphemeralkey_data(EphemeralkeyData ephemeralkey_data) {
        this.ephemeralkey_data = ephemeralkey_data;
    }

    /**
     * An id and type pair, listed inside EphemeralkeyData.
     */
    public class AssociatedObject {

        public String id;
        public String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Key record whose created and expires are held as int and whose associated_objects list
     * starts null; nothing in this class checks expiry or uses secret.
     */
    public class EphemeralkeyData {

        public String id;
        public String object;
        public List<AssociatedObject> associated_objects = null;
        public int created;
        public int expires;
        public boolean livemode;
        public String secret;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public List<AssociatedObject> getAssociated_objects() {
            return associated_objects;
        }

        public void setAssociated_objects(List<AssociatedObject> associated_objects) {
            this.associated_objects = associated_objects;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public int getExpires() {
            return expires;
        }

        public void setExpires(int expires) {
            this.expires = expires;
        }

        public boolean isLivemode() {
            return livemode;
        }

        public void setLivemode(boolean livemode) {
            this.livemode = livemode;
        }

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

    }

    public String getIs_delivery() {
        return is_delivery;
    }

    public String getIs_pickup() {
        return is_pickup;
    }

    public String getIs_cool_locker() {
        return is_cool_locker;
    }

    public String getPickup_buffer_minutes() {
        // Returns the stored value unless it is null, empty or exactly "0", in which case it
        // returns the empty string. For example, "15" stays "15", and "0" and null both become "".
        // "00" or " 0" pass through unchanged, because only the exact text "0" is caught.
        if (pickup_buffer_minutes != null && !TextUtils.isEmpty(pickup_buffer_minutes) && !pickup_buffer_minutes.equalsIgnoreCase("0")) {
            return pickup_buffer_minutes;
        } else {
            return "";
        }
    }

    public String getDelivery_buffer_minutes() {
        // Same rule as the pickup buffer: null, empty and "0" all read as "", so callers can test
        // isEmpty to detect no buffer.
        if (delivery_buffer_minutes != null && !TextUtils.isEmpty(delivery_buffer_minutes) && !delivery_buffer_minutes.equalsIgnoreCase("0")) {
            return delivery_buffer_minutes;
        } else {
            return "";
        }
    }

    public String getSmart_store_buffer_minutes() {
        // Same normalisation, applied to the smart store buffer.
        if (smart_store_buffer_minutes != null && !TextUtils.isEmpty(smart_store_buffer_minutes) && !smart_store_buffer_minutes.equalsIgnoreCase("0")) {
            return smart_store_buffer_minutes;
        } else {
            return "";
        }
    }

    public String getCool_locker_buffer_minutes() {
        // Same normalisation, applied to the cool locker buffer.
        if (cool_locker_buffer_minutes != null && !TextUtils.isEmpty(cool_locker_buffer_minutes) && !cool_locker_buffer_minutes.equalsIgnoreCase("0")) {
            return cool_locker_buffer_minutes;
        } else {
            return "";
        }
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    public void setIs_pickup(String is_pickup) {
        this.is_pickup = is_pickup;
    }

    public void setIs_cool_locker(String is_cool_locker) {
        this.is_cool_locker = is_cool_locker;
    }

    /**
     * Setters store the value as given and normalisation happens only on read, so a stored "0" is
     * kept and only hidden by the getter.
     */
    public void setPickup_buffer_minutes(String pickup_buffer_minutes) {
        this.pickup_buffer_minutes = pickup_buffer_minutes;
    }

    public void setDelivery_buffer_minutes(String delivery_buffer_minutes) {
        this.delivery_buffer_minutes = delivery_buffer_minutes;
    }

    public void setCool_locker_buffer_minutes(String cool_locker_buffer_minutes) {
        this.cool_locker_buffer_minutes = cool_locker_buffer_minutes;
    }

    public void setSmart_store_buffer_minutes(String smart_store_buffer_minutes) {
        this.smart_store_buffer_minutes = smart_store_buffer_minutes;
    }
}
