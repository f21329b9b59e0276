package takeaway.com.takeawaydomainframework.dao;

/**
 * Cart summary built locally from the cart database (not JSON): number of rows and their total.
 */
public class CartVO {
    int count;
    /**
     * A double total: sums such as 0.1 + 0.2 give 0.30000000000000004, so round when displaying.
     */
    double price;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
