/*
 * Declares three callbacks that receive menu category lists, a category's item list and item
 * search results, each as one raw String.
 */
package takeaway.com.serviceframework.models;

public class MenuCategory {
	public interface IMenuCategoryListModel{
		void onMenuCategoryListListener(String resultSTR);
	}
	public interface IMenuCategoryItemListModel{
		void onMenuCategoryItemListListener(String resultSTR);
	}
	public interface ISearchItemListModel{
		void onSearchItemListListener(String resultSTR);
	}
}
