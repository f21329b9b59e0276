/*
 * Walks the menu screens by their visible texts and checks the cart database and the backend
 * requests they lead to. One HomeActivity is kept in the home field, and every helper reads the
 * top fragment's view through topView. openRind and openCategory start the activity if needed and
 * step through the main and sub-category screens. shown waits until a given fragment shows a text,
 * and tapText clicks whatever row or view carries it. type and addWithAttribute drive the amount
 * and attribute screens, and cart reads the stored lines back so tests can check amounts and
 * prices.
 */
package com.almevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Adapter.MainCategoryListAdapter;
import com.almevio.app.Adapter.MenuCategoryListAdapter;
import com.almevio.app.Fragments.AddAttributeFragment;
import com.almevio.app.Fragments.AddToCartFragment;
import com.almevio.app.Fragments.AddUnitDynamicQtyFragment;
import com.almevio.app.Fragments.AddUnitFragment;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.ItemDetailsFragment;
import com.almevio.app.Fragments.MainCategoriesFragment;
import com.almevio.app.Fragments.SearchItemFragment;
import com.almevio.app.Fragments.SubCategoriesFragment;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import standin.backend.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * Menu browsing, item details, search and adding to the cart, on the seed's first branch: Fleisch
 * (sub-categories Rind and Schwein) and Wurst (no sub-categories).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTestSupport {

    /**
     * Set by the test or by openRind and read by every helper; openCategory starts its own
     * activity only while this is still null.
     */
    private HomeActivity home;

    @Test
    public void theMenuTileLeadsThroughACategoryWithoutSubCategoriesToItsItems() {
        home = startHome(seedWithBranches("1"));
        home.findViewById(R.id.frame_menu).performClick();
        tap(MainCategoriesFragment.class, "Wurst");
        List<String> shown = shown(CategoryDetailsFragment.class, "Leberwurst");
        assertTrue(shown.containsAll(List.of("Wurst", "Bratwurst", "€1.80/Stk", "Fleischwurst", "€1.39/100g")));
        // The item-list request carries the tapped category's id, 2 for Wurst, together with the
        // branch id.
        assertEquals("2", backend.lastBody("/menuitem/list").get("category_id").getAsString());
        assertEquals("1", backend.lastBody("/menuitem/list").get("branch_id").getAsString());
    }

    @Test
    public void theDrawersMenuItemLeadsThroughSubCategoriesToTheirItems() {
        home = startHome(seedWithBranches("1"));
        home.findViewById(R.id.leftBtnRl).performClick();
        // The drawer opens asynchronously, so its item is tapped only once it is open.
        waitFor(home, "the drawer", () -> ((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        tapText(home.findViewById(R.id.drawer_list), home.getString(R.string.menu_menu));
        tap(MainCategoriesFragment.class, "Fleisch");
        assertTrue(shown(SubCategoriesFragment.class, "Schwein").contains("Rind"));
        tap(SubCategoriesFragment.class, "Rind");
        List<String> shown = shown(CategoryDetailsFragment.class, "Burger-Patty");
        // The regular price is struck through beside the current one.
        assertTrue(shown.containsAll(List.of("Rinderhüftsteak", "€3.49/100g", "€1.49/100g", "€1.29/100g", "€2.50/Stk")));
    }

    @Test
    public void theInfoIconShowsTheItemsDetailsAndItsAddIconTheAmounts() {
        openRind();
        ((ListView) topView().findViewById(R.id.list_menu_category_items)).getChildAt(0).findViewById(R.id.imgInformation).performClick();
        // The details screen shows price, name and description; the description ends with two line
        // breaks.
        List<String> shown = shown(ItemDetailsFragment.class, "€3.49/100g");
        assertTrue(shown.contains("Rinderhüftsteak"));
        assertTrue(shown.contains("Zartes Steak aus der Rinderhüfte, 21 Tage gereift.\n\n"));
        // The add icon opens the amount screen with 100g, 250g and 500g, and back then lands on
        // the item list.
        topView().findViewById(R.id.image_menuAddCatListTop).performClick();
        idle();
        assertTrue(shown(AddUnitFragment.class, "500g").containsAll(List.of("Rinderhüftsteak", "100g", "250g")));
        home.onBackPressed();
        assertTrue(topFragment(home) instanceof CategoryDetailsFragment);
    }

    @Test
    public void searchSendsTheKeywordAndShowsOnlyTheMatchingItemsWithTheirImages() {
        JsonObject seed = seedWithBranches("1");
        // With enable_gridview_search set to "1", the result rows show the item image card.
        seed.getAsJsonArray("branches").get(0).getAsJsonObject().addProperty("enable_gridview_search", "1");
        openRind(seed);
        topView().findViewById(R.id.text_search).performClick();
        // The keyword is sent in upper case exactly as typed; the reply holds Rinderhackfleisch
        // but not the steak.
        search("HACK");
        List<String> shown = shown(SearchItemFragment.class, "Rinderhackfleisch");
        assertFalse(shown.contains("Rinderhüftsteak"));
        assertEquals(View.VISIBLE, topView().findViewById(R.id.cardItemImage).getVisibility());
        JsonObject sent = backend.lastBody("/searchItem");
        assertEquals("HACK", sent.get("keyword").getAsString());
        assertEquals("1", sent.get("branch_id").getAsString());
        // Rows act as in the item list.
        tapText(topView(), "Rinderhackfleisch");
        // Tapping a result opens the amount screen, as a row of the item list does.
        assertTrue(topFragment(home) instanceof AddUnitFragment);
    }

    /**
     * A category reply that cannot be read is reported; a recycled row of an item without a
     * picture shows none.
     */
    @Test
    public void anUnreadableCategoryReplyIsReportedAndARowWithoutAPictureShowsNone() {
        JsonObject seed = seedWithBranches("1");
        JsonObject branch = seed.getAsJsonArray("branches").get(0).getAsJsonObject();
        branch.addProperty("enable_gridview_search", "1");
        // The second item gets an empty imageUrl, so its search row has no picture.
        branch.getAsJsonArray("items").get(1).getAsJsonObject().addProperty("imageUrl", "");
        home = startHome(seed);
        home.findViewById(R.id.frame_menu).performClick();
        shown(MainCategoriesFragment.class, "Wurst");
        RecyclerView tiles = topView().findViewById(R.id.expandable_list_view);
        ((MainCategoryListAdapter) tiles.getAdapter()).onMenuCategoryItemListListener("Service Unavailable");
        assertEquals(home.getString(R.string.etwas), ShadowToast.getTextOfLatestToast());
        tap(MainCategoriesFragment.class, "Fleisch");
        shown(SubCategoriesFragment.class, "Schwein");
        // Clears the toasts so the next assertion cannot pass on the earlier one.
        ShadowToast.reset();
        RecyclerView subCategories = topView().findViewById(R.id.expandable_list_view);
        ((MenuCategoryListAdapter) subCategories.getAdapter()).onMenuCategoryItemListListener("Service Unavailable");
        assertEquals(home.getString(R.string.etwas), ShadowToast.getTextOfLatestToast());
        anUnreadableReplyIsReported(() -> ((SubCategoriesFragment) topFragment(home)).onMenuCategoryListListener("Service Unavailable"));

        topView().findViewById(R.id.text_search).performClick();
        // An empty keyword lists every item, so position 1 is the item without a picture.
        search("");
        ListView list = topView().findViewById(R.id.list_menu_category_items_search);
        View row = list.getChildAt(0);
        ImageView picture = row.findViewById(R.id.ivItemImage);
        // The first row's picture must be loaded before the row is reused.
        waitFor(home, "the first item's picture", () -> picture.getDrawable() != null);
        // Binding that same row view to position 1, the item without a picture, must clear the old
        // drawable.
        list.getAdapter().getView(1, row, list);
        assertNull(picture.getDrawable());
    }

    @Test
    public void anEmptySearchShowsTheWholeMenuAndANoMatchSearchTheServersMessage() {
        home = startHome(seedWithBranches("1"));
        home.findViewById(R.id.frame_menu).performClick();
        shown(MainCategoriesFragment.class, "Wurst");
        topView().findViewById(R.id.text_search).performClick();
        search("");
        shown(SearchItemFragment.class, "Rinderhüftsteak");
        // An empty keyword returns all eight items of the branch.
        assertEquals(8, ((ListView) topView().findViewById(R.id.list_menu_category_items_search)).getAdapter().getCount());
        assertEquals("", backend.lastBody("/searchItem").get("keyword").getAsString());
        search("Lachs");
        // A search with no match opens a dialog with the server's message and removes the earlier
        // results.
        assertEquals("Keine Artikel gefunden.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        waitFor(home, "the emptied list", () -> !texts(topView()).contains("Rinderhüftsteak"));
        anUnreadableReplyIsReported(() -> ((SearchItemFragment) topFragment(home)).onSearchItemListListener("Service Unavailable"));
    }

    @Test
    public void aGramItemGoesIntoTheCartWithItsWeightAndTheCountFollows() {
        openRind();
        tapText(topView(), "Rinderhüftsteak");
        shown(AddUnitFragment.class, "250g");
        // lnrFour is the 250g choice: 250 g at €3.49/100g is 2.5 × 3.49 = 8.725.
        topView().findViewById(R.id.lnrFour).performClick();
        topView().findViewById(R.id.txtAddToCart).performClick();
        waitForCount(CategoryDetailsFragment.class, "1");
        SelectedMenuItemVO line = cart().get(0);
        assertEquals("101", line.getMenuItem().getId());
        assertEquals(250, line.getCalCVO().getTotalItemValue());
        assertEquals(8.725, line.getCalCVO().getTotalPrice(), 0.0001);
        // Adding to the cart vibrates for 100 ms.
        assertEquals(100, shadowOf((Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void anItemWithAttributesGoesThroughTheirScreenWithTheChoiceAndTheWish() {
        openRind();
        tapText(topView(), "Burger-Patty");
        shown(AddUnitFragment.class, "2 Stk");
        // lnrTwo gives 2 pieces: 2 × €2.50 = 5.0.
        topView().findViewById(R.id.lnrTwo).performClick();
        topView().findViewById(R.id.txtAddToCart).performClick();
        addWithAttribute("durch", "ohne Zwiebeln");
        waitForCount(CategoryDetailsFragment.class, "1");
        SelectedMenuItemVO line = cart().get(0);
        assertEquals(2, line.getCalCVO().getTotalItemValue());
        assertEquals(5.0, line.getCalCVO().getTotalPrice(), 0.0001);
        assertEquals("ohne Zwiebeln", line.getMenuItem().getItem_Wish());
        // Only the chosen value 12, durch, is marked selected.
        assertEquals(List.of("12"), selectedIds(line.getMenuItem()));
    }

    @Test
    public void anItemWithAQuantityListIsAddedWithTheChosenQuantity() {
        openCategory("Fleisch", "Schwein", "Schweinenacken");
        tapText(topView(), "Schweineschnitzel");
        // This item offers a list of quantities; 500g at 5.95 means €1.19 per 100g.
        assertTrue(shown(AddUnitDynamicQtyFragment.class, "1000g").containsAll(List.of("250g", "500g")));
        tapText(topView(), "500g");
        topView().findViewById(R.id.txtAddToCart).performClick();
        waitForCount(CategoryDetailsFragment.class, "1");
        assertEquals(500, cart().get(0).getCalCVO().getTotalItemValue());
        assertEquals(5.95, cart().get(0).getCalCVO().getTotalPrice(), 0.0001);
    }

    /**
     * An item priced by its attributes alone starts with each attribute's first value; a tap
     * changes one of them, and refresh goes back to the first values.
     */
    @Test
    public void aNewItemsAttributeChoicesMakeItsPriceAndRefreshResetsThem() {
        home = startHome(seedWithBranches("1"));
        JsonObject item = StandInBackend.defaultSeed().getAsJsonArray("branches").get(0).getAsJsonObject().getAsJsonArray("items").get(2).getAsJsonObject();
        // A base price of 0.00 makes the total come from the attribute values alone; image and
        // toppings are cleared so the screen shows only the attributes.
        item.addProperty("price", "0.00");
        item.addProperty("imageUrl", "");
        item.add("toppings", new com.google.gson.JsonArray());
        JsonObject garstufe = item.getAsJsonArray("attributes").get(0).getAsJsonObject();
        garstufe.getAsJsonArray("attributesGroup").get(0).getAsJsonObject().addProperty("price", "1.00");
        garstufe.getAsJsonArray("attributesGroup").get(1).getAsJsonObject().addProperty("price", "2.00");
        // deepCopy makes the second attribute independent, so renaming its values leaves the first
        // attribute's 1.00 and 2.00 intact.
        JsonObject sauce = garstufe.deepCopy();
        sauce.addProperty("id", "2");
        sauce.addProperty("name", "Soße");
        String[][] values = {{"13", "Ketchup", "0.30"}, {"14", "Senf", "0.50"}};
        for (int i = 0; i < 2; i++) {
            JsonObject value = sauce.getAsJsonArray("attributesGroup").get(i).getAsJsonObject();
            value.addProperty("id", values[i][0]);
            value.addProperty("value", values[i][1]);
            value.addProperty("price", values[i][2]);
        }
        item.getAsJsonArray("attributes").add(sauce);
        // The item goes through Gson into the app's item type and straight into AddToCartFragment,
        // skipping the menu screens.
        MenuCategoryListItemsVO patty = new Gson().fromJson(item, MenuCategoryListItemsVO.class);
        SelectedMenuItemVO selected = new SelectedMenuItemVO();
        selected.setMenuItem(patty);
        home.navigateToAddToCartFragment(selected, home, patty, 1, false);
        shown(AddToCartFragment.class, "Soße");
        // The first values start selected: 1.00 + 0.30 = €1.30, shown with a trailing space.
        assertEquals("€1.30 ", ((TextView) topView().findViewById(R.id.text_totalPrice)).getText().toString());
        assertEquals(List.of("11", "13"), selectedIds(patty));
        tapText(topView(), "Senf");
        // Senf replaces Ketchup within its attribute: 1.00 + 0.50 = €1.50.
        assertEquals("€1.50 ", ((TextView) topView().findViewById(R.id.text_totalPrice)).getText().toString());
        tapText(topView(), "durch");
        assertEquals(List.of("12", "14"), selectedIds(patty));
        // Refresh sets every attribute back to its first value.
        topView().findViewById(R.id.image_refresh).performClick();
        idle();
        assertEquals(List.of("11", "13"), selectedIds(patty));
    }

    @Test
    public void theAddToCartScreenShowsThePriceAndStoresTheChosenOptions() {
        JsonObject seed = seedWithBranches("1");
        home = startHome(seed);
        // The sixth seed item is the Bratwurst at €1.80.
        JsonObject item = seed.getAsJsonArray("branches").get(0).getAsJsonObject().getAsJsonArray("items").get(5).getAsJsonObject();
        item.addProperty("imageUrl", "");
        MenuCategoryListItemsVO bratwurst = new Gson().fromJson(item, MenuCategoryListItemsVO.class);
        SelectedMenuItemVO selected = new SelectedMenuItemVO();
        selected.setMenuItem(bratwurst);
        home.navigateToAddToCartFragment(selected, home, bratwurst, 1, false);
        assertTrue(shown(AddToCartFragment.class, "€1.80 ").contains("Grobe Bratwurst nach Hausrezept.\n\n"));
        tapText(topView(), "scharf");
        tapText(topView(), "Senf");
        // The cart button stores the line; only the two tapped option values stay selected in it.
        topView().findViewById(R.id.button_cart).performClick();
        idle();
        assertEquals(home.getString(R.string.message_addedToCart), ShadowToast.getTextOfLatestToast());
        List<String> chosen = new ArrayList<>();
        for (MenuCategoryListItemsVO.Options option : cart().get(0).getMenuItem().getOptions()) {
            for (MenuCategoryListItemsVO.Options.OptionValues value : option.getOptionValues()) {
                if (value.isSelected()) {
                    chosen.add(value.getTitle());
                }
            }
        }
        assertEquals(List.of("scharf", "Senf"), chosen);
    }

    @Test
    public void aTypedAmountMustLieWithinTheItemsLimits() {
        openRind();
        tapText(topView(), "Rinderhüftsteak");
        shown(AddUnitFragment.class, "250g");
        // 99 lies under the lower limit and gives the ult_menge toast without adding anything.
        type("99");
        assertEquals(home.getString(R.string.ult_menge), ShadowToast.getTextOfLatestToast());
        // 2001 is refused as well, and the amount screen stays open.
        type("2001");
        assertTrue(topFragment(home) instanceof AddUnitFragment);
        // 2000 is the largest accepted amount and goes into the cart.
        type("2000");
        waitForCount(CategoryDetailsFragment.class, "1");
        assertEquals(2000, cart().get(0).getCalCVO().getTotalItemValue());

        home.onBackPressed();
        tap(SubCategoriesFragment.class, "Schwein");
        shown(CategoryDetailsFragment.class, "Schweinenacken");
        tapText(topView(), "Schweineschnitzel");
        shown(AddUnitDynamicQtyFragment.class, "1000g");
        // This item's toasts name its limits: 2000g at most and 100g at least, and 0 counts as
        // below the minimum.
        type("2500");
        assertEquals("Höchstbetrag: 2000g", ShadowToast.getTextOfLatestToast());
        type("0");
        assertEquals("Mindestmenge: 100g", ShadowToast.getTextOfLatestToast());
        // Neither refused amount added a line.
        assertEquals(1, cart().size());
    }

    @Test
    public void identicalLinesMergeAndTheCountIsTheNumberOfLines() {
        openRind();
        // 200 and then 300 of the same steak merge into one line: 500 g at 5 × 3.49 = 17.45, and
        // the count stays 1.
        for (String amount : new String[]{"200", "300"}) {
            tapText(topView(), "Rinderhüftsteak");
            shown(AddUnitFragment.class, "250g");
            type(amount);
            waitForCount(CategoryDetailsFragment.class, "1");
        }
        assertEquals(500, cart().get(0).getCalCVO().getTotalItemValue());
        assertEquals(17.45, cart().get(0).getCalCVO().getTotalPrice(), 0.0001);

        // The last one matches the first Burger-Patty line, not the "blutig" line after it.
        for (String wish : new String[]{"gut durch", "gut durch", "blutig", "gut durch"}) {
            // Each pass adds one piece with value medium. Equal wishes merge: gut durch twice
            // makes a line of 2, blutig starts a line of 1, and the fourth pass raises the gut
            // durch line to 3.
            tapText(topView(), "Burger-Patty");
            shown(AddUnitFragment.class, "2 Stk");
            topView().findViewById(R.id.lnrOne).performClick();
            topView().findViewById(R.id.txtAddToCart).performClick();
            addWithAttribute("medium", wish);
            waitFor(home, "the item list", () -> topFragment(home) instanceof CategoryDetailsFragment);
        }
        // Steak, gut durch patties and the blutig patty make three lines.
        waitForCount(CategoryDetailsFragment.class, "3");
        List<SelectedMenuItemVO> cart = cart();
        assertEquals(3, cart.get(1).getCalCVO().getTotalItemValue());
        assertEquals("gut durch", cart.get(1).getMenuItem().getItem_Wish());
        assertEquals(1, cart.get(2).getCalCVO().getTotalItemValue());

        // The screens below read the count when they come back.
        home.onBackPressed();
        waitForCount(SubCategoriesFragment.class, "3");
        home.onBackPressed();
        waitForCount(MainCategoriesFragment.class, "3");
    }

    private void openRind() {
        // Seeds one branch and opens the Rind item list.
        openRind(seedWithBranches("1"));
    }

    private void openRind(JsonObject seed) {
        // Always starts a new activity on the given seed before opening Fleisch, then Rind.
        home = startHome(seed);
        openCategory("Fleisch", "Rind", "Burger-Patty");
    }

    private void openCategory(String main, String sub, String lastItem) {
        // Only openCategory's direct callers that never set home rely on this start.
        if (home == null) {
            home = startHome(seedWithBranches("1"));
        }
        home.findViewById(R.id.frame_menu).performClick();
        tap(MainCategoriesFragment.class, main);
        tap(SubCategoriesFragment.class, sub);
        // Waits until lastItem is shown, so the list has loaded before the caller taps in it.
        shown(CategoryDetailsFragment.class, lastItem);
    }

    /**
     * Waits for the screen to show the text, then returns everything it shows.
     */
    private List<String> shown(Class<? extends Fragment> screen, String text) {
        // The condition needs the fragment class, a view and the text; the description names the
        // screen and the text for waitFor.
        waitFor(home, screen.getSimpleName() + " showing " + text,
                () -> screen.isInstance(topFragment(home)) && topView() != null && texts(topView()).contains(text));
        return texts(topView());
    }

    private void tap(Class<? extends Fragment> screen, String text) {
        shown(screen, text);
        tapText(topView(), text);
    }

    /**
     * Clicks the row (or the view) that shows the text.
     */
    private void tapText(View root, String text) {
        View view = find(root, text);
        // Climbs from the matching TextView to the nearest ancestor with a click listener, or
        // stops at a direct child of a ListView, whose rows are clicked through the list instead.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            ListView list = (ListView) view.getParent();
            // performItemClick calls the list's item listener with the row's position, as a real
            // tap would.
            list.performItemClick(view, list.getPositionForView(view), 0);
        }
        idle();
    }

    private static View find(View view, String text) {
        // Searches depth first in child order: the first TextView whose whole text equals text
        // wins, and null is returned when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View topView() {
        return topFragment(home).getView();
    }

    private void search(String keyword) {
        EditText field = topView().findViewById(R.id.text_search);
        field.setText(keyword);
        // Fires the field's search action, as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until a search with this exact keyword was sent, so the previous search's body
        // does not satisfy the wait; idle then applies the reply.
        waitFor("the search", () -> backend.lastBody("/searchItem") != null
                && keyword.equals(backend.lastBody("/searchItem").get("keyword").getAsString()));
        idle();
    }

    private void type(String amount) {
        ((EditText) topView().findViewById(R.id.etAddcard)).setText(amount);
        // Tapping add with a typed amount either stores the line or shows a limit toast.
        topView().findViewById(R.id.txtAddToCart).performClick();
        idle();
    }

    private void addWithAttribute(String choice, String wish) {
        shown(AddAttributeFragment.class, choice);
        // Picks the attribute value first, then the wish goes into the item's special-request
        // field.
        tapText(topView(), choice);
        ((EditText) topView().findViewById(R.id.edittext_specialRequest_item)).setText(wish);
        topView().findViewById(R.id.txtAddToCart).performClick();
        idle();
    }

    private void waitForCount(Class<? extends Fragment> screen, String count) {
        // cartCount holds the number of cart lines as text, for example "3" for three distinct
        // lines.
        waitFor(home, screen.getSimpleName() + " with the cart count " + count, () -> screen.isInstance(topFragment(home))
                && topView() != null && topView().findViewById(R.id.cartCount) != null
                && count.equals(((TextView) topView().findViewById(R.id.cartCount)).getText().toString()));
    }

    private static List<SelectedMenuItemVO> cart() {
        // Reads a fresh list from the cart database on each call.
        return new DBCartAdapter(app()).getSelectedMenusToCart("1");
    }

    private static List<String> selectedIds(MenuCategoryListItemsVO item) {
        // Collects the ids of selected attribute values attribute by attribute, for example [11,
        // 13] when each attribute's first value is chosen.
        List<String> ids = new ArrayList<>();
        for (MenuCategoryListItemsVO.MenuAttributes attribute : item.getAttributes()) {
            for (MenuCategoryListItemsVO.MenuToppings topping : attribute.getAttributesGroup()) {
                if (topping.isSelected()) {
                    ids.add(topping.getId());
                }
            }
        }
        return ids;
    }
}
