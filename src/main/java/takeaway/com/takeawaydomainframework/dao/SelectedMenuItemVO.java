/*
 * Pairs a menu item with a CalCVO and a quantity; the fields are public and also reachable through
 * getters and setters.
 */
package takeaway.com.takeawaydomainframework.dao;

public class SelectedMenuItemVO {
    public MenuCategoryListItemsVO menuItem;
    public CalCVO calCVO;
    /**
     * Starts at 1, so a new selection counts as one item until setQuanitity changes it.
     */
    public int quanitity = 1;

    public MenuCategoryListItemsVO getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuCategoryListItemsVO menuItem) {
        this.menuItem = menuItem;
    }

    public CalCVO getCalCVO() {
        return calCVO;
    }

    public void setCalCVO(CalCVO calCVO) {
        this.calCVO = calCVO;
    }

    public int getQuanitity() {
        return quanitity;
    }

    public void setQuanitity(int quanitity) {
        this.quanitity = quanitity;
    }
}
