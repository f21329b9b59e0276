/*
 * Robolectric tests that drive the cart screen through HomeActivity, against the backend and seed
 * provided by AppTestSupport. Helpers build cart lines straight from the seed's first branch
 * (line, choose, putInCart) and store them through DBCartAdapter under branch id "1". The tests
 * then open the cart, tap rows, radio buttons, pickers and dialogs, and check three things: the
 * screen texts, the body last sent to a backend path (backend.lastBody), and the values left on
 * the app object. The dialog helpers act on whichever dialog ShadowDialog saw last, so each must
 * follow the click that opens its dialog. Screens that load asynchronously are read only after
 * waitFor reports them ready.
 */
package com.almevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Fragments.AddToCartFragment;
import com.almevio.app.Fragments.AddreesAddEditFragment;
import com.almevio.app.Fragments.AddressListFragment;
import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.Fragments.MainCategoriesFragment;
import com.almevio.app.Fragments.OffersFragment;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.database.DBCartAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import standin.backend.StandInBackend;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * The cart of the seed's first branch (pickup, delivery, locker and shipping; VAT 7 % on top):
 * its lines, the delivery mode and date, the addresses and the offers.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTestSupport {

    /**
     * The coming Monday, when the branch picks up 08:00-20:00 and delivers 10:00-18:00.
     */
    static final LocalDate MONDAY = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));

    /**
     * Puts a line of the seed's menu item into the cart database, as the add screens do.
     */
    static void putInCart(String itemId, int amount, String... chosenIds) {
        // Reading cartLines after such calls shows how lines are grouped. A line whose chosen
        // values differ from an existing line of the same item is stored as a new line. A line
        // with the same choices raises the existing line's amount instead (see
        // eachLineKeepsItsOwnChoicesAmountAndWish).
        new DBCartAdapter(app()).setMenuItems(itemId, line(itemId, amount, chosenIds), false);
    }

    /**
     * Finds the item by id in the seed's first branch and throws IllegalArgumentException carrying
     * the id if none matches. Choices are marked as by choose, and the price fields are filled as
     * the add screens would.
     */
    static SelectedMenuItemVO line(String itemId, int amount, String... chosenIds) {
        JsonObject branch = StandInBackend.defaultSeed().getAsJsonArray("branches").get(0).getAsJsonObject();
        for (JsonElement e : branch.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(itemId)) {
                MenuCategoryListItemsVO item = new Gson().fromJson(e, MenuCategoryListItemsVO.class);
                // Branch "1" is the key every read in this class uses
                // (getSelectedMenusToCart("1")), so a line under another id would not show in the
                // cart.
                item.setBranchId("1");
                choose(item, Arrays.asList(chosenIds));
                // Items with is_unit other than 1 are priced per 1000 units. Example: minced beef
                // at 12.90 gives 0.0129 a unit, so 500 g costs 6.45 and 2000 g costs 25.80, the
                // figures the tests assert.
                double unitPrice = Double.parseDouble(item.getPrice()) / (item.getIs_unit() == 1 ? 1 : 1000);
                CalCVO calc = new CalCVO();
                calc.setBranchId("1");
                calc.setBranch_name(branch.get("name").getAsString());
                calc.setBranch_address(branch.get("address").getAsString());
                calc.setItemPrice(unitPrice);
                // The amount goes into both the total item value (read by cartLines) and the
                // quantity (read by amountsAndWishes).
                calc.setTotalItemValue(amount);
                calc.setQuanitity(amount);
                // For example, 4 pieces at 1.80 give 7.20.
                calc.setTotalPrice(unitPrice * amount);
                SelectedMenuItemVO line = new SelectedMenuItemVO();
                line.setMenuItem(item);
                line.setCalCVO(calc);
                return line;
            }
        }
        throw new IllegalArgumentException(itemId);
    }

    /**
     * Marks the attribute values, toppings and option values with these ids as chosen.
     */
    private static void choose(MenuCategoryListItemsVO item, List<String> ids) {
        // Attribute values and toppings share the MenuToppings type, so one list holds both.
        // Copying into a new list keeps addAll from growing the item's own toppings list. It also
        // avoids adding to the immutable empty list used when toppings is null.
        List<MenuCategoryListItemsVO.MenuToppings> values = new ArrayList<>(item.getToppings() == null ? List.of() : item.getToppings());
        for (MenuCategoryListItemsVO.MenuAttributes attribute : item.getAttributes() == null ? List.<MenuCategoryListItemsVO.MenuAttributes>of() : item.getAttributes()) {
            values.addAll(attribute.getAttributesGroup());
        }
        for (MenuCategoryListItemsVO.MenuToppings value : values) {
            // Every value is overwritten, so any value whose id is not passed ends up unselected,
            // whatever the seed marked.
            value.setSelected(ids.contains(value.getId()));
        }
        // A missing options list counts as empty. Each option's value list is still assumed
        // non-null.
        for (MenuCategoryListItemsVO.Options option : item.getOptions() == null ? List.<MenuCategoryListItemsVO.Options>of() : item.getOptions()) {
            for (MenuCategoryListItemsVO.Options.OptionValues value : option.getOptionValues()) {
                value.setSelected(ids.contains(value.getId()));
            }
        }
    }

    /**
     * One "name amount" string per stored line of branch "1", in the order the database returns
     * them, e.g. "Bratwurst 5".
     */
    static List<String> cartLines() {
        List<String> lines = new ArrayList<>();
        for (SelectedMenuItemVO line : new DBCartAdapter(app()).getSelectedMenusToCart("1")) {
            lines.add(line.getMenuItem().getName() + " " + line.getCalCVO().getTotalItemValue());
        }
        return lines;
    }

    /**
     * Opens the cart from the host, as the menu screens' cart action does.
     */
    static CartDetailsFragment openCart(HomeActivity home) {
        home.navigateToCartDetailsFragment();
        return waitForCart(home);
    }

    static CartDetailsFragment waitForCart(HomeActivity home) {
        // Ready means the cart is on top and its list has laid out at least one row, so this wait
        // can only succeed while the cart holds a line.
        waitFor(home, "the cart's lines", () -> topFragment(home) instanceof CartDetailsFragment
                && ((RecyclerView) topFragment(home).getView().findViewById(R.id.recycleView_cart)).getChildCount() > 0);
        return (CartDetailsFragment) topFragment(home);
    }

    /**
     * The index counts laid-out child views of the RecyclerView, not adapter positions.
     */
    static View row(View screen, int id, int index) {
        return ((RecyclerView) screen.findViewById(id)).getChildAt(index);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean checked(View screen, int id) {
        return ((RadioButton) screen.findViewById(id)).isChecked();
    }

    /**
     * Clicks the given button of the latest dialog, which must be an androidx AlertDialog, then
     * idles so the click's follow-up work runs before the caller asserts.
     */
    static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Reads the standard message view of whichever dialog was shown last.
     */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Picks a day and a time in the cart's date field and waits for the branch's answer.
     */
    static void pickDate(View cart, LocalDate day, int hour, int minute) {
        cart.findViewById(R.id.txtdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based while LocalDate months run from 1, hence the
        // minus one.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The time dialog appears only after the date dialog's positive button, so it is fetched
        // afterwards as the new latest dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The wait ends on either outcome: a filled date field when the branch accepts, or an
        // alert when it refuses. Callers must assert which one happened.
        waitFor("the branch's answer", () -> !text(cart, R.id.txtdate).isEmpty() || ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /**
     * The format is the German full weekday, two spaces, dd.MM.yyyy, a space and the time, e.g.
     * "Montag  dd.MM.yyyy 10:30".
     */
    static String shownDate(LocalDate day, String time) {
        return day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.GERMAN) + "  "
                + day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + " " + time;
    }

    @Test
    public void theCartShowsItsLinesWhoseAmountsChangeAndWhichCanBeDeleted() {
        // Two lines: 4 sausages priced per piece and 500 g of mince priced per 1000 units.
        HomeActivity home = startHome(seedWithBranches("1"));
        putInCart("106", 4);
        putInCart("102", 500);
        home.findViewById(R.id.frame_menu).performClick();
        waitFor(home, "the main categories", () -> topFragment(home) instanceof MainCategoriesFragment
                && topFragment(home).getView().findViewById(R.id.cartCount) != null);
        ((View) topFragment(home).getView().findViewById(R.id.cartCount).getParent()).performClick();
        View cart = waitForCart(home).getView();
        // Opening the cart asks the backend for the current branch's data for branch 1.
        assertEquals(1, backend.lastBody("/getCurrentBranchData").get("branch_id").getAsInt());
        List<String> shown = texts(cart);
        assertTrue(shown.toString(), shown.containsAll(List.of("Bratwurst", "4 Stk", "€7.20 ", "Rinderhackfleisch", "500g", "€6.45 ",
                "Metzgerei Nord, Nordstraße 12, 20095 Hamburg", "Abholung", "Lieferung", "Schließfach", "Versand", "Vorlaufzeit: 00:30 Stunden")));
        // 13.65 and 7 % VAT
        assertEquals("€14.61 ", text(cart, R.id.text_totalPrice));

        // Plus adds one piece to the sausage (4 to 5), and minus takes 10 g off the mince (500 to
        // 490).
        row(cart, R.id.recycleView_cart, 0).findViewById(R.id.image_plus_item).performClick();
        row(cart, R.id.recycleView_cart, 1).findViewById(R.id.image_minus_item).performClick();
        assertEquals(List.of("Bratwurst 5", "Rinderhackfleisch 490"), cartLines());
        assertTrue(texts(cart).containsAll(List.of("5 Stk", "€9.00 ", "490g", "€6.32 ")));
        // 9.00 + 6.321 = 15.321, and × 1.07 = 16.393, shown as 16.39.
        assertEquals("€16.39 ", text(cart, R.id.text_totalPrice));

        row(cart, R.id.recycleView_cart, 0).findViewById(R.id.image_delete).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("Rinderhackfleisch 490"), cartLines());
        // Only the mince is left: 6.321 × 1.07 = 6.763, shown as 6.76.
        assertEquals("€6.76 ", text(cart, R.id.text_totalPrice));
        // The second delete taps row 0 again, so the list must first show exactly the one
        // remaining row.
        waitFor(home, "the one line left", () -> ((RecyclerView) cart.findViewById(R.id.recycleView_cart)).getChildCount() == 1);
        row(cart, R.id.recycleView_cart, 0).findViewById(R.id.image_delete).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        // Deleting the last line shows the no_items dialog, and confirming it returns to the main
        // categories with a count of 0.
        assertEquals(home.getString(R.string.no_items), dialogMessage());
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(topFragment(home) instanceof MainCategoriesFragment);
        waitFor(home, "the empty count", () -> "0".equals(text(topFragment(home).getView(), R.id.cartCount)));
    }

    @Test
    public void tappingALineOpensItForEditingAndTheChangeIsWrittenBack() {
        HomeActivity home = startHome(seedWithBranches("1"));
        putInCart("106", 2);
        View cart = openCart(home).getView();
        // Tapping a row opens the line in AddToCartFragment in editing mode, with the button
        // labelled editing_done.
        row(cart, R.id.recycleView_cart, 0).performClick();
        idle();
        assertTrue(topFragment(home) instanceof AddToCartFragment);
        View edit = topFragment(home).getView();
        assertTrue(texts(edit).containsAll(List.of("Bratwurst", "Senf", home.getString(R.string.editing_done))));
        View senf = find(edit, "Senf");
        // The "Senf" label has no listener of its own, so the loop climbs to the nearest ancestor
        // that has one.
        while (!senf.hasOnClickListeners()) {
            senf = (View) senf.getParent();
        }
        senf.performClick();
        edit.findViewById(R.id.button_cart).performClick();
        idle();
        assertEquals(home.getString(R.string.message_updatedToCart), ShadowToast.getTextOfLatestToast());
        View edited = waitForCart(home).getView();
        // The total stays at 2 × 1.80, so choosing Senf adds nothing to this line's price.
        assertTrue(texts(edited).contains("€3.60 "));
        List<String> chosen = new ArrayList<>();
        for (MenuCategoryListItemsVO.Options option : new DBCartAdapter(app()).getSelectedMenusToCart("1").get(0).getMenuItem().getOptions()) {
            for (MenuCategoryListItemsVO.Options.OptionValues value : option.getOptionValues()) {
                if (value.isSelected()) {
                    chosen.add(value.getTitle());
                }
            }
        }
        assertEquals(List.of("Senf"), chosen);
        // The order takes the edited line with the total the cart shows for it.
        pickDate(edited, MONDAY, 10, 30);
        edited.findViewById(R.id.button_continueShopping).performClick();
        idle();
        // The order data is read as JSON through Gson, and its first order item is the edited
        // line.
        JsonObject line = new Gson().toJsonTree(app().getJsonDataVO()).getAsJsonObject().getAsJsonArray("order_items").get(0).getAsJsonObject();
        assertEquals("2 3.60", line.get("quantity").getAsString() + " " + line.get("totalprice").getAsString());
    }

    /**
     * Each stored line keeps its own choices under its own attributes and options, also after an
     * attribute or option without values, and a change to one line leaves the other line of the
     * same item as it was.
     */
    @Test
    public void eachLineKeepsItsOwnChoicesAmountAndWish() {
        DBCartAdapter db = new DBCartAdapter(app());
        SelectedMenuItemVO patty = line("103", 1, "12", "21");
        // An attribute without values is put in front of the real ones, and the choices must still
        // be kept per attribute after it.
        patty.getMenuItem().getAttributes().add(0, new Gson().fromJson("{id:'9',name:'Hinweis'}", MenuCategoryListItemsVO.MenuAttributes.class));
        db.setMenuItems("103", patty, false);
        SelectedMenuItemVO wurst = line("106", 2, "312");
        // Likewise, an option without values goes in front of the sausage's options.
        wurst.getMenuItem().getOptions().add(0, new Gson().fromJson("{id:'30',title:'Hinweis'}", MenuCategoryListItemsVO.Options.class));
        db.setMenuItems("106", wurst, false);
        putInCart("106", 3, "321");
        // Three lines in stored order: the patty, then two sausage lines kept apart because their
        // chosen option differs.
        assertEquals(List.of("Burger-Patty durch", "Bratwurst scharf", "Bratwurst Senf"), chosen());

        // The second Bratwurst line gets another amount, then a wish; the first keeps its own.
        SelectedMenuItemVO second = db.getSelectedMenusToCart("1").get(2);
        // Index 2 is the second sausage line, and manipulateMenuItemDetailInCart writes the
        // changed amount back to that stored line only.
        second.setQuanitity(5);
        db.manipulateMenuItemDetailInCart(second);
        // An unset wish reads back as an empty string, which is why each entry ends in a space.
        assertEquals(List.of("1 ", "1 ", "5 "), amountsAndWishes());
        second.getMenuItem().setItem_Wish("ohne Senf");
        db.manipulateMenuItemDetailInCart(second);
        assertEquals(List.of("1 ", "1 ", "5 ohne Senf"), amountsAndWishes());

        // A second Burger-Patty line, added again with the same choices when the item comes
        // without an options list: only that line goes up.
        putInCart("103", 1, "11", "21");
        SelectedMenuItemVO again = line("103", 1, "11", "21");
        again.getMenuItem().setOptions(null);
        // Same item and same choices as the fourth line, now with a null options list, so that
        // line's amount goes from 1 to 2 and no fifth line appears.
        db.setMenuItems("103", again, false);
        assertEquals(List.of("1 ", "1 ", "5 ohne Senf", "2 "), amountsAndWishes());
    }

    private static List<String> amountsAndWishes() {
        List<String> stored = new ArrayList<>();
        for (SelectedMenuItemVO each : new DBCartAdapter(app()).getSelectedMenusToCart("1")) {
            stored.add(each.getQuanitity() + " " + each.getMenuItem().getItem_Wish());
        }
        return stored;
    }

    /**
     * Each entry pairs the item name with a selected attribute value or a selected option title,
     * attributes before options, line by line.
     */
    private static List<String> chosen() {
        List<String> chosen = new ArrayList<>();
        for (SelectedMenuItemVO line : new DBCartAdapter(app()).getSelectedMenusToCart("1")) {
            for (MenuCategoryListItemsVO.MenuAttributes attribute : line.getMenuItem().getAttributes()) {
                for (MenuCategoryListItemsVO.MenuToppings value : attribute.getAttributesGroup()) {
                    if (value.isSelected()) {
                        chosen.add(line.getMenuItem().getName() + " " + value.getValue());
                    }
                }
            }
            for (MenuCategoryListItemsVO.Options option : line.getMenuItem().getOptions()) {
                for (MenuCategoryListItemsVO.Options.OptionValues value : option.getOptionValues()) {
                    if (value.isSelected()) {
                        chosen.add(line.getMenuItem().getName() + " " + value.getTitle());
                    }
                }
            }
        }
        return chosen;
    }

    /**
     * Pickup is preset (the branch's first mode); the date picker checks the choice with the
     * branch, and a time outside its hours is refused with the hours.
     */
    @Test
    public void aDateAndTimeInsideTheServiceHoursIsTakenAndOneOutsideIsRefused() {
        HomeActivity home = startHome(seedWithBranches("1"));
        putInCart("106", 4);
        View cart = openCart(home).getView();
        // Pickup is checked before any choice is made.
        assertTrue(checked(cart, R.id.rbAbholung));

        // 21:00 is outside the Monday pickup hours of 08:00–20:00, so the branch's refusal states
        // those hours and the date field stays empty.
        pickDate(cart, MONDAY, 21, 0);
        assertEquals("Bitte wählen Sie für Abholung am Montag eine Uhrzeit von 08:00 bis 20:00 Uhr.", dialogMessage());
        assertEquals("", text(cart, R.id.txtdate));

        pickDate(cart, MONDAY, 10, 30);
        // The API takes the day as dd-MMM-yyyy with English month names, plus the time. The screen
        // shows the German form from shownDate.
        String day = MONDAY.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
        JsonObject sent = backend.lastBody("/checkavailability");
        assertEquals("Pickup", sent.get("delivery_type").getAsString());
        assertEquals(day + " 10:30", sent.get("delivery_time").getAsString());
        assertEquals("1", sent.get("branch_id").getAsString());
        assertEquals("1", sent.get("company_id").getAsString());
        assertEquals(shownDate(MONDAY, "10:30"), text(cart, R.id.txtdate));
        assertEquals(day + " 10:30", app().getDeliveryTimeForApi());

        // The locker offers the day's free slots.
        cart.findViewById(R.id.rBLocker).performClick();
        // Switching to the locker clears the date chosen for pickup.
        assertEquals("", text(cart, R.id.txtdate));
        cart.findViewById(R.id.txtdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(MONDAY.getYear(), MONDAY.getMonthValue() - 1, MONDAY.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // For the locker, only a date is picked. The available-locker check returns the day's
        // slots, which appear in an AlertDialog list instead of a time picker.
        waitFor("the slots", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog slots = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(day, backend.lastBody("/checkavailablelocker").get("delivery_time").getAsString());
        assertEquals("locker", backend.lastBody("/checkavailablelocker").get("delivery_type").getAsString());
        assertEquals(3, slots.getListView().getCount());
        assertEquals("14:00 - 16:00", slots.getListView().getAdapter().getItem(1));
        // Position 1 is the "14:00 - 16:00" slot. Choosing it stores the slot's start and end, the
        // slot type and the locker date on the app object.
        slots.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(shownDate(MONDAY, "14:00"), text(cart, R.id.txtdate));
        assertEquals("14:00", app().getLocktec_slot_start_time());
        assertEquals("16:00", app().getLocktec_slot_end_time());
        assertEquals("cool", app().getSlot_type());
        assertEquals(day, app().getCool_locker_selected_date());
    }

    /**
     * Delivery opens the user's addresses: one is added, edited and deleted there, and the one
     * chosen comes back to the cart with its delivery price.
     */
    @Test
    public void theAddressesAreAddedEditedDeletedAndOneIsChosenForDelivery() {
        // Logs a user in first, since the address list is requested with user_id 1.
        OrdersTest.logIn();
        HomeActivity home = startHome(seedWithBranches("1"));
        putInCart("106", 4);
        View cart = openCart(home).getView();
        cart.findViewById(R.id.rBLieferung).performClick();
        assertTrue(topFragment(home) instanceof AddressListFragment);
        View list = topFragment(home).getView();
        waitFor(home, "the address", () -> addressRows(list).size() == 1);
        assertEquals("1", backend.lastBody("/deliveryaddress/list").get("user_id").getAsString());
        assertTrue(addressRows(list).get(0).contains("Karl Kunde, Hauptstraße 5, 2. OG, 20095"));

        list.findViewById(R.id.button_add_address).performClick();
        fillAddress(home, "Erika Kunde", "Gartenweg 3", "Hamburg", "22041");
        waitFor(home, "the new address", () -> addressRows(list).size() == 2);
        assertEquals("22041", backend.lastBody("/deliveryaddress/create").get("postcode").getAsString());
        list.findViewById(R.id.button_add_address).performClick();
        AddreesAddEditFragment form = (AddreesAddEditFragment) topFragment(home);
        // Each listener is fed a reply text that is not JSON, and anUnreadableReplyIsReported
        // checks how the form reports it.
        anUnreadableReplyIsReported(() -> form.onDeliveryAddressCreateListener("Service Unavailable"));
        anUnreadableReplyIsReported(() -> form.onDeliveryAddressUpdateListener("Service Unavailable"));
        // Back leaves the unused form and returns to the address list.
        home.onBackPressed();
        idle();

        // Row 1 is the address added above, and its edit form opens prefilled with the stored
        // street.
        row(list, R.id.recyclerView_address, 1).findViewById(R.id.ivEdit).performClick();
        assertEquals("Gartenweg 3", ((EditText) topFragment(home).getView().findViewById(R.id.edAddress1)).getText().toString());
        fillAddress(home, "Erika Kunde", "Gartenweg 5", "Hamburg", "22041");
        waitFor(home, "the edited address", () -> addressRows(list).size() == 2 && addressRows(list).get(1).contains("Gartenweg 5"));
        // The update is sent with id 2, the id the backend gave the new address.
        assertEquals("2", backend.lastBody("/deliveryaddress/update").get("id").getAsString());

        // Delete asks for confirmation with alert_delete_address before the delete request is
        // sent.
        row(list, R.id.recyclerView_address, 1).findViewById(R.id.ivDelete).performClick();
        assertEquals(home.getString(R.string.alert_delete_address), dialogMessage());
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(home, "the address deleted", () -> addressRows(list).size() == 1);
        assertEquals("2", backend.lastBody("/orderDeliveryAddress/delete").get("id").getAsString());

        // Choosing an address returns to the cart, checks Lieferung, requests that address's
        // delivery price and stores the address id on the app object.
        row(list, R.id.recyclerView_address, 0).findViewById(R.id.rBSelect).performClick();
        waitFor(home, "the cart", () -> topFragment(home) instanceof CartDetailsFragment);
        assertEquals("1", backend.lastBody("/getDeliveryPrice").get("delivery_address_id").getAsString());
        assertTrue(checked(cart, R.id.rBLieferung));
        assertFalse(checked(cart, R.id.rbAbholung));
        assertEquals("Karl Kunde, Hauptstraße 5, 20095 ", text(cart, R.id.txtdeliveryAddress));
        assertEquals("1", app().getOrder_delivery_address_id());
        assertEquals(2.5, app().getDeliveryPriceVO().getDeliveryCharge(), 0.001);
        // 4 × 1.80 plus 7 % VAT plus the charge.
        assertEquals("€10.20", text(cart, R.id.text_totalPrice).trim());
        assertEquals(home.getString(R.string.delivery), text(cart, R.id.pickDeliveryTitle));
        assertEquals(2, app().getIsOrderSectionIndex());
    }

    /**
     * Fills the add/edit form with a fixed mobile number, submits it and waits until the address
     * list is back on top.
     */
    private static void fillAddress(HomeActivity home, String name, String street, String city, String postcode) {
        assertTrue(topFragment(home) instanceof AddreesAddEditFragment);
        View form = topFragment(home).getView();
        ((EditText) form.findViewById(R.id.edName)).setText(name);
        ((EditText) form.findViewById(R.id.edAddress1)).setText(street);
        ((EditText) form.findViewById(R.id.edAddress2)).setText(city);
        ((EditText) form.findViewById(R.id.edPostCode)).setText(postcode);
        ((EditText) form.findViewById(R.id.edMobile)).setText("01709876543");
        form.findViewById(R.id.buttonSelectAddress).performClick();
        waitFor(home, "the address list again", () -> topFragment(home) instanceof AddressListFragment);
    }

    /**
     * Collects the address text of each laid-out row of the list.
     */
    private static List<String> addressRows(View list) {
        List<String> rows = new ArrayList<>();
        RecyclerView recycler = list.findViewById(R.id.recyclerView_address);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(text(recycler.getChildAt(i), R.id.tvAddress));
        }
        return rows;
    }

    /**
     * Leaving the address list without a choice leaves the order a pickup.
     */
    /**
     * A branch with smart store and shipping alone presets smart store and asks for its date.
     */
    @Test
    public void smartStoreBesideShippingAloneStillAsksForTheDate() {
        JsonObject seed = seedWithBranches("1");
        JsonObject branch = seed.getAsJsonArray("branches").get(0).getAsJsonObject();
        // Turns off delivery, pickup and the cool locker and leaves the seed's other modes as they
        // are. Smart store is then turned on, so smart store and shipping remain.
        for (String mode : new String[]{"is_delivery", "is_pickup", "is_cool_locker"}) {
            branch.addProperty(mode, "0");
        }
        branch.addProperty("is_smart_store", "1");
        HomeActivity home = startHome(seed);
        putInCart("106", 4);
        View cart = openCart(home).getView();
        assertTrue(checked(cart, R.id.rBSmartStore));
        // With smart store preset, the date and service-hours row is shown.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.llDateServiceHours).getVisibility());
    }

    @Test
    public void deliveryNeedsAnAddress() {
        OrdersTest.logIn();
        HomeActivity home = startHome(seedWithBranches("1"));
        putInCart("106", 4);
        View cart = openCart(home).getView();
        cart.findViewById(R.id.rBLieferung).performClick();
        assertTrue(topFragment(home) instanceof AddressListFragment);
        // Going back without choosing an address reverts the mode to pickup and hides the delivery
        // address.
        home.onBackPressed();
        assertTrue(topFragment(home) instanceof CartDetailsFragment);
        assertFalse(checked(cart, R.id.rBLieferung));
        assertTrue(checked(cart, R.id.rbAbholung));
        assertEquals(View.GONE, cart.findViewById(R.id.txtdeliveryAddress).getVisibility());
        CartDetailsFragment screen = (CartDetailsFragment) topFragment(home);
        // The cart's offer, apply-offer and branch-data listeners are each fed a reply text that
        // is not JSON.
        anUnreadableReplyIsReported(() -> screen.onOffersCallListener("Service Unavailable"));
        anUnreadableReplyIsReported(() -> screen.onApplyOffersCallListener("Service Unavailable"));
        anUnreadableReplyIsReported(() -> screen.onGetCurrentBrnachDataListner("Service Unavailable"));
    }

    @Test
    public void anOfferWhoseMinimumTheTotalReachesIsSubtractedInTheCart() {
        HomeActivity home = startHome(seedWithBranches("1"));
        putInCart("102", 2000);
        View cart = openCart(home).getView();
        // 25.80 and 7 % VAT
        assertEquals("€27.61 ", text(cart, R.id.text_totalPrice));
        View offers = openOffers(home, cart);
        // The offers request carries the cart value before VAT.
        assertEquals("25.80", backend.lastBody("/offers/list").get("cart_value").getAsString());
        // The listed offers include the two below, and "Sommeraktion 20 %" is not among them.
        assertTrue(texts(offers).containsAll(List.of("10 % Rabatt ab 20 €", "Mindestbestellwert 20,00 €", "15 % Rabatt ab 50 €")));
        assertFalse(texts(offers).contains("Sommeraktion 20 %"));
        row(offers, R.id.list_offer, 0).findViewById(R.id.button_apply_offer).performClick();
        waitFor(home, "the cart", () -> topFragment(home) instanceof CartDetailsFragment);
        // The 10 % is taken off the total with VAT: 27.606 − 2.7606 = 24.8454, shown as 24.85, and
        // the discount 2.76 is kept on the app object.
        assertEquals("€24.85 ", text(cart, R.id.text_totalPrice));
        assertEquals("10 % Rabatt ab 20 € 10% Rabatt", text(cart, R.id.text_promo_code));
        assertEquals(2.76, app().getTotalDiscount(), 0.005);
    }

    /**
     * With an offer applied, a confirmed step keeps the line within its limits and counts the
     * chosen value's surcharge.
     */
    @Test
    public void aStepConfirmedOverAnOfferKeepsTheLimitsAndTheSurcharge() {
        HomeActivity home = startHome(seedWithBranches("1"));
        putInCart("102", 2000);
        SelectedMenuItemVO patty = line("103", 1, "12");
        // The patty's chosen value (index 1 of its first attribute) gets a surcharge of 0.50 with
        // calculation type "2".
        patty.getMenuItem().getAttributes().get(0).getAttributesGroup().get(1).setPrice("0.50");
        patty.getMenuItem().getAttributes().get(0).getAttributesGroup().get(1).setCalculation_type("2");
        new DBCartAdapter(app()).setMenuItems("103", patty, false);
        View cart = openCart(home).getView();
        // Each step is a row index and a button: plus on the mince, minus on the patty, then plus
        // on the patty.
        int[][] steps = {{0, R.id.image_plus_item}, {1, R.id.image_minus_item}, {1, R.id.image_plus_item}};
        for (int[] step : steps) {
            // The offer is applied again before every step, so each step runs with a discount in
            // force and asks for the confirmation handled below.
            row(openOffers(home, cart), R.id.list_offer, 0).findViewById(R.id.button_apply_offer).performClick();
            waitFor(home, "the cart", () -> topFragment(home) instanceof CartDetailsFragment && app().getTotalDiscount() > 0);
            row(cart, R.id.recycleView_cart, step[0]).findViewById(step[1]).performClick();
            confirm(DialogInterface.BUTTON_POSITIVE);
        }
        // The mince stays at 2000 after its plus, and the patty stays at 1 after its minus and
        // reaches 2 after the plus.
        assertEquals(List.of("Rinderhackfleisch 2000", "Burger-Patty 2"), cartLines());
        // 2 × 2.50 and 2 × 0.50
        assertTrue(texts(cart).containsAll(List.of("2 Stk", "€6.00 ")));
    }

    /**
     * An offer above the total says its minimum; one already applied says so.
     */
    @Test
    public void anOfferBelowItsMinimumOrAlreadyAppliedIsNotApplied() {
        HomeActivity home = startHome(seedWithBranches("1"));
        putInCart("102", 2000);
        View cart = openCart(home).getView();
        View offers = openOffers(home, cart);
        // Row 1 is the offer from 50 €, above the 25.80 cart value, so it is refused with its
        // minimum and the offers screen stays on top.
        row(offers, R.id.list_offer, 1).findViewById(R.id.button_apply_offer).performClick();
        assertEquals("Dieses Angebot gilt erst ab einem Bestellwert von 50 €.", dialogMessage());
        assertTrue(topFragment(home) instanceof OffersFragment);
        row(offers, R.id.list_offer, 0).findViewById(R.id.button_apply_offer).performClick();
        waitFor(home, "the cart", () -> topFragment(home) instanceof CartDetailsFragment);

        View again = openOffers(home, cart);
        // Row 0 is the offer already applied, so applying it again is refused.
        row(again, R.id.list_offer, 0).findViewById(R.id.button_apply_offer).performClick();
        assertEquals("Bereits angewendet.", dialogMessage());
        home.onBackPressed();
        // The refused attempts leave the discounted total of 24.85 as it was.
        assertEquals("€24.85 ", text(cart, R.id.text_totalPrice));
    }

    private static View openOffers(HomeActivity home, View cart) {
        // The promo link may be hidden until the cart has loaded, so the wait comes before the
        // click.
        waitFor(home, "the promo link", () -> cart.findViewById(R.id.text_promo_code).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.text_promo_code).performClick();
        // The offers count as ready once their list has laid out a row.
        waitFor(home, "the offers", () -> topFragment(home) instanceof OffersFragment
                && ((RecyclerView) topFragment(home).getView().findViewById(R.id.list_offer)).getChildCount() > 0);
        return topFragment(home).getView();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null when none does.
     */
    static View find(View view, String text) {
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
}
