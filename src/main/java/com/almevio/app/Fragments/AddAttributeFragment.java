/*
 * Shows one menu item with its selectable toppings and puts it into the local cart. newInstance
 * packs the item (as JSON), its unit price, a starting total and a quantity into the arguments.
 * onCreate parses them back, and onViewCreated binds the views and fills the topping list. The add
 * button and the "Nein" box both lead to addToCartClicked, which prices the chosen toppings. It
 * then either stores a new cart line through DBCartAdapter or merges the quantity into an existing
 * line with the same item, the same selected topping ids and the same wish text, and finally
 * leaves the screen.
 */
package com.almevio.app.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.AddAttributeAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public class AddAttributeFragment extends HomeBaseFragment {
    /**
     * Argument keys; onCreate must read each one with the same key and type that newInstance wrote
     * it with (String, double, double, int).
     */
    private static final String ARG_PARAM_DATA = "data_string";
    private static final String ARG_PARAM_PRICE_ITEM = "price_item";
    private static final String ARG_PARAM_TOTAL_PRICE = "total_price";
    private static final String ARG_PARAM_ITEM_QTY = "item_qty";
    @BindView(R.id.rViewAttribute)
    RecyclerView rViewAttribute;
    @BindView(R.id.image_item)
    ImageView image_item;
    @BindView(R.id.cbNein)
    CheckBox cbNein;
    @BindView(R.id.edittext_specialRequest_item)
    EditText edittext_specialRequest_item;
    @BindView(R.id.text_item_title)
    TextView text_item_title;
    @BindView(R.id.txtAddToCart)
    TextView txtAddToCart;
    DBCartAdapter dbCartAdapter;
    CalCVO calCModel;
    /**
     * priceItem is the unit price of the item; totalPrice is the price passed in, and
     * attributePrice is added to it when a new cart line is stored.
     */
    double priceItem,totalPrice;
    /**
     * Quantity being added; toppings with calculation type "2" are charged once per unit of it.
     */
    int qty;
    /**
     * Holds the item's attribute objects themselves, not copies, so a topping's selected flag
     * changed through the adapter's list is also seen in menuCategoryListItemsVO.
     */
    private List<MenuCategoryListItemsVO.MenuAttributes> attributesList = new ArrayList<>();

    /**
     * Stays null when no data string was passed; onViewCreated and addToCartClicked read it
     * directly, so the fragment must be created through newInstance with non-empty item JSON.
     */
    private MenuCategoryListItemsVO menuCategoryListItemsVO = null;
    private AddAttributeAdapter addAttributeAdapter;
    public static final String TAG = "39483478";
    String currentMenuId;
    /**
     * Cart line that the current selection is merged into; while it is null no matching line has
     * been found, and a new line is written instead.
     */
    SelectedMenuItemVO menuItemVONeed=null;

    /**
     * dataString must be JSON in the form Gson maps to MenuCategoryListItemsVO; the other three
     * values are read back unchanged in onCreate.
     */
    public static AddAttributeFragment newInstance(String dataString, double pricItem, double total, int itemQty) {
        AddAttributeFragment fragment = new AddAttributeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_DATA, dataString);
        args.putDouble(ARG_PARAM_PRICE_ITEM, pricItem);
        args.putDouble(ARG_PARAM_TOTAL_PRICE, total);
        args.putInt(ARG_PARAM_ITEM_QTY, itemQty);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String dataString = getArguments().getString(ARG_PARAM_DATA);
            priceItem = getArguments().getDouble(ARG_PARAM_PRICE_ITEM);
            totalPrice = getArguments().getDouble(ARG_PARAM_TOTAL_PRICE);
            qty = getArguments().getInt(ARG_PARAM_ITEM_QTY);

            // A missing or empty string leaves menuCategoryListItemsVO null and attributesList
            // empty.
            if (dataString != null && !TextUtils.isEmpty(dataString)) {
                menuCategoryListItemsVO = new Gson().fromJson(dataString, MenuCategoryListItemsVO.class);
                attributesList.clear();
                if (menuCategoryListItemsVO != null && menuCategoryListItemsVO.getAttributes() != null)
                    attributesList.addAll(menuCategoryListItemsVO.getAttributes());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_attribute, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        calCModel = new CalCVO();
        // Picasso shows the placeholder while loading and again if the load fails; with no URL the
        // image view keeps what the layout gives it.
        if (menuCategoryListItemsVO.getImageUrl() != null && !TextUtils.isEmpty(menuCategoryListItemsVO.getImageUrl())) {
            Picasso.with(getContext()).load(menuCategoryListItemsVO.getImageUrl()).placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder).into(image_item);
        }
        if (!TextUtils.isEmpty(menuCategoryListItemsVO.getDescription())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            } else {
            }
        }

        // Must run after ButterKnife.bind because it uses rViewAttribute, and before any click
        // because addToCartClicked reads addAttributeAdapter.
        setUpRecyclerView();
        txtAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCartClicked(false);

            }
        });
        // Tapping the "Nein" box does not just toggle it: it adds the item at once with every
        // topping cleared and no wish text, then leaves the screen.
        cbNein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCartClicked(true);

            }
        });

        // The wish field is shown only when the item's wish flag is exactly the string "1"; null,
        // empty or any other value hides it.
        if (menuCategoryListItemsVO.getIsItemWish() != null &&
                !TextUtils.isEmpty(menuCategoryListItemsVO.getIsItemWish())
                && menuCategoryListItemsVO.getIsItemWish().equals("1"))
            edittext_specialRequest_item.setVisibility(View.VISIBLE);
        else
            edittext_specialRequest_item.setVisibility(View.GONE);
    }

    /**
     * Adds the item or merges it into a cart line. withoutToppings true means "Nein": all toppings
     * are deselected and the wish text is dropped.
     */
    private void addToCartClicked(boolean withoutToppings) {
        String itemDetailWish = edittext_specialRequest_item.getText().toString();
        // The wish text is trimmed; it becomes "" when empty or when withoutToppings is true.
        itemDetailWish = itemDetailWish != null && !TextUtils.isEmpty(itemDetailWish) && !withoutToppings ? itemDetailWish.trim() : "";
         List<MenuCategoryListItemsVO.MenuToppings> toppingsList = addAttributeAdapter.getItems();

        double attributePrice = 0;
        // For "Nein" every topping is deselected before pricing, so attributePrice stays 0.
        if (withoutToppings == true) {
            for (MenuCategoryListItemsVO.MenuToppings selectedToppings : toppingsList) {
                selectedToppings.setSelected(false);
            }
        }
        // Type "2" toppings are charged per unit, others once per line; e.g. with qty 3, a type
        // "2" topping at "0.50" adds 1.50, and any other type at "0.50" adds 0.50. Prices are
        // parsed with Double.parseDouble, which throws NumberFormatException on non-numeric text.
        for (MenuCategoryListItemsVO.MenuToppings selectedToppings : toppingsList) {
            if (selectedToppings.isSelected()) {
                if (selectedToppings.getCalculation_type().equals("2"))
                    attributePrice = attributePrice + (qty * Double.parseDouble(selectedToppings.getPrice()));
                else
                    attributePrice = attributePrice + Double.parseDouble(selectedToppings.getPrice());
            }

        }
        dbCartAdapter = new DBCartAdapter(getContext());
        SelectedMenuItemVO selectedItems = new SelectedMenuItemVO();
        // Rebuilt on each click rather than reusing the one made in onViewCreated.
        calCModel = new CalCVO();
        calCModel.setItemPrice(priceItem);
        calCModel.setAttributePrice(attributePrice);
        calCModel.setExtraToppingPrice(0);
        calCModel.setBranch_name(menuCategoryListItemsVO.getBranch().getName());
        calCModel.setBranch_address(menuCategoryListItemsVO.getBranch().getAddress());
        calCModel.setIsUnit(menuCategoryListItemsVO.getIs_unit());
        // totalItemValue and quantity both start at qty; the merge below reads totalItemValue to
        // add quantities together.
        calCModel.setTotalItemValue(qty);
        // Price for a new line is the price passed in plus the toppings just computed, e.g. 10.00
        // + 1.50 = 11.50.
        calCModel.setTotalPrice(totalPrice + attributePrice);
        calCModel.setQuanitity(qty);
        // The branch id comes from the application object, the same one used to load the cart
        // lines below, so only lines of the current branch are compared.
        calCModel.setBranchId(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
        selectedItems.setCalCVO(calCModel);
        selectedItems.setMenuItem(menuCategoryListItemsVO);

        // Items with attributes merge only when their selected topping ids match as well; items
        // without attributes merge on id and wish alone.
        if (menuCategoryListItemsVO.getAttributes() != null && menuCategoryListItemsVO.getAttributes().size() > 0) {
//add item through attribute

            currentMenuId = menuCategoryListItemsVO.getId();
            List<SelectedMenuItemVO> selectedMenuItems = dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
            // Ids are collected in attribute order and then group order; List.equals compares
            // element by element, so both lists must be built in the same order to match.
            List<String> defaultSelectedIds = new ArrayList<>();
            List<String> cartSelectedIds = new ArrayList<>();
            int currentQty = 0;
            if (menuCategoryListItemsVO.getAttributes() != null) {
                for (MenuCategoryListItemsVO.MenuAttributes menuAttribute : menuCategoryListItemsVO.getAttributes()) {
                    for (MenuCategoryListItemsVO.MenuToppings menuToppings : menuAttribute.getAttributesGroup()) {
                        if (menuToppings.isSelected()) {
                            defaultSelectedIds.add(menuToppings.getId());
                        }
                    }
                }
            }
            // If several cart lines qualify, the last one wins for menuItemVONeed.
            for (SelectedMenuItemVO menuItems : selectedMenuItems) {
                // Cart lines for other menu items are skipped; for each line of this item, its
                // selected topping ids are collected again from scratch.
                if (menuItems.getMenuItem().getId().equals(menuCategoryListItemsVO.getId())) {
                    cartSelectedIds = new ArrayList<>();
                    for (MenuCategoryListItemsVO.MenuAttributes menuAttribute : menuItems.getMenuItem().getAttributes()) {
                        for (MenuCategoryListItemsVO.MenuToppings menuToppings : menuAttribute.getAttributesGroup()) {
                            if (menuToppings.isSelected()) {
                                cartSelectedIds.add(menuToppings.getId());
                            }
                        }
                    }

                    if (defaultSelectedIds.equals(cartSelectedIds)) {
                        // Wish texts are compared ignoring case, after trimming the stored wish,
                        // e.g. "No onions " matches "no onions".
                        if (itemDetailWish.equalsIgnoreCase(menuItems.getMenuItem().getItem_Wish().trim())) {
                            currentQty = menuItems.getCalCVO().getTotalItemValue();
                            menuItemVONeed = menuItems;
                        } else if (menuItemVONeed == null) {
                            // When the toppings match but the wish differs, menuItemVONeed is not
                            // set, so a new line is stored; a line already matched keeps its
                            // currentQty.
                            currentQty = menuItems.getCalCVO().getTotalItemValue();

                        }
                    }
                }
            }

            if (menuItemVONeed == null) {
                selectedItems.getMenuItem().setItem_Wish(itemDetailWish);
                dbCartAdapter.setMenuItems(menuCategoryListItemsVO.getId(), selectedItems, false);
            } else {

                // The matched line's topping ids are rebuilt and compared again before merging; if
                // they differ, a new line is stored instead.
                List<String> selectedCartIds = new ArrayList<>();
                for (MenuCategoryListItemsVO.MenuAttributes menuAttribute : menuItemVONeed.getMenuItem().getAttributes()) {
                    for (MenuCategoryListItemsVO.MenuToppings menuToppings : menuAttribute.getAttributesGroup()) {
                        if (menuToppings.isSelected()) {
                            selectedCartIds.add(menuToppings.getId());

                        }
                    }
                }
                if (defaultSelectedIds.equals(selectedCartIds)) {
                    // The merged quantity shadows the qty field, so the toppings below are priced
                    // at the combined count.
                    int qty = currentQty + selectedItems.getCalCVO().getTotalItemValue();
                    menuItemVONeed.setQuanitity(qty);
                    menuItemVONeed.getCalCVO().setQuanitity(qty);
                    menuItemVONeed.getCalCVO().setTotalItemValue(qty);
                    double attributePriceTotal = 0;
                    for (MenuCategoryListItemsVO.MenuToppings selectedToppings : toppingsList) {
                        if (selectedToppings.isSelected()) {
                            if (selectedToppings.getCalculation_type().equals("2")) {
                                attributePriceTotal = attributePriceTotal + (qty * Double.parseDouble(selectedToppings.getPrice()));
                            } else {
                                attributePriceTotal = attributePriceTotal + Double.parseDouble(selectedToppings.getPrice());
                            }
                        }
                    }
                    // The total is recomputed for the merged quantity rather than added to the old
                    // total; e.g. 2 in the cart plus 1 new at 5.00, with a type "2" topping at
                    // 1.00, gives 3 × 5.00 + 3 × 1.00 = 18.00, and with any other type gives 15.00
                    // + 1.00 = 16.00.
                    menuItemVONeed.getCalCVO().setTotalPrice(qty * priceItem + attributePriceTotal);
                    menuItemVONeed.getMenuItem().setItem_Wish(itemDetailWish);
                    // Writes the updated existing line back through DBCartAdapter instead of
                    // adding a new one.
                    dbCartAdapter.manipulateMenuItemDetailInCart(menuItemVONeed);
                } else {
                    selectedItems.getMenuItem().setItem_Wish(itemDetailWish);
                    dbCartAdapter.setMenuItems(menuCategoryListItemsVO.getId(), selectedItems, false);
                }

            }
        } else {
//add item directly
            currentMenuId = menuCategoryListItemsVO.getId();
            int currentQty = 0;
            List<SelectedMenuItemVO> selectedMenuItems = dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
            // Without attributes, a line matches on item id and on the trimmed, case-insensitive
            // wish; if several match, the last one is used.
            for (SelectedMenuItemVO menuItems : selectedMenuItems) {
                if (menuItems.getMenuItem().getId().equals(menuCategoryListItemsVO.getId())) {
                    if (itemDetailWish.equalsIgnoreCase(menuItems.getMenuItem().getItem_Wish().trim())) {
                        menuItemVONeed = menuItems;
                        currentQty = menuItems.getCalCVO().getTotalItemValue();
                    }
                }
            }
            if (menuItemVONeed == null) {
                selectedItems.getMenuItem().setItem_Wish(itemDetailWish);
                dbCartAdapter.setMenuItems(menuCategoryListItemsVO.getId(), selectedItems, false);
            } else {

                    // Same merge as above: the quantities add up, and the price is rebuilt as
                    // merged quantity times unit price plus any selected toppings.
                    int qty = currentQty + selectedItems.getCalCVO().getTotalItemValue();
                    menuItemVONeed.setQuanitity(qty);
                    menuItemVONeed.getCalCVO().setQuanitity(qty);
                    menuItemVONeed.getCalCVO().setTotalItemValue(qty);
                    double attributePriceTotal = 0;
                    for (MenuCategoryListItemsVO.MenuToppings selectedToppings : toppingsList) {
                        if (selectedToppings.isSelected()) {
                            if (selectedToppings.getCalculation_type().equals("2"))
                                attributePriceTotal = attributePriceTotal + (qty * Double.parseDouble(selectedToppings.getPrice()));
                            else
                                attributePriceTotal = attributePriceTotal + Double.parseDouble(selectedToppings.getPrice());
                        }
                    }
                    menuItemVONeed.getCalCVO().setTotalPrice(qty * priceItem + attributePriceTotal);
                    menuItemVONeed.getMenuItem().setItem_Wish(itemDetailWish);
                    dbCartAdapter.manipulateMenuItemDetailInCart(menuItemVONeed);

                }

        }

        // The cast below requires the host activity to be a HomeActivity, or it throws
        // ClassCastException.
        Utils.closeKeyBoard(getActivity());
        ((HomeActivity) getActivity()).setValueInCartWithVibration();
        // Two pops remove both this screen and the back-stack entry beneath it.
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().popBackStack();

    }


    /**
     * Flattens every attribute group into one topping list for the adapter, keeping attribute
     * order and then group order; the topping objects are shared with menuCategoryListItemsVO, not
     * copied.
     */
    private void setUpRecyclerView() {
        MenuCategoryListItemsVO.MenuToppings menuToppings = new MenuCategoryListItemsVO.MenuToppings();
        List<MenuCategoryListItemsVO.MenuToppings> selectedToppingsList = new ArrayList<>();
        menuToppings.setId("0");
        menuToppings.setValue("Nein");
        menuToppings.setPrice("0.0");

        ArrayList<MenuCategoryListItemsVO.MenuAttributes> menuAttributes = new ArrayList<>();
        for (MenuCategoryListItemsVO.MenuAttributes item : attributesList)
            menuAttributes.add(item);
        for (MenuCategoryListItemsVO.MenuAttributes storeAllData : menuAttributes) {
            for (MenuCategoryListItemsVO.MenuToppings toppings : storeAllData.getAttributesGroup()) {
                selectedToppingsList.add(toppings);
            }
        }
        Log.d("11111111", new Gson().toJson(menuAttributes));

        // The adapter gets the flat list; addToCartClicked later reads the toppings back from it
        // through getItems.
        addAttributeAdapter = new AddAttributeAdapter(getContext(), selectedToppingsList);
        rViewAttribute.setHasFixedSize(true);
        rViewAttribute.setLayoutManager(new LinearLayoutManager(getContext()));
        rViewAttribute.setAdapter(addAttributeAdapter);


    }


    /**
     * Toolbar with the item's name as its title, a back button and no menu; the title reads
     * menuCategoryListItemsVO, so the item must already be parsed.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {

        @Override
        public String getToolbarTitle() {
            return menuCategoryListItemsVO.getName();
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }


    };

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Same layout that onCreateView inflates.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_attribute;
    }
}
