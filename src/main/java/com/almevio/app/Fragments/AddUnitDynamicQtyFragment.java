/*
 * Collects a quantity for one menu item, either typed into a text field or picked from a list of
 * preset quantities, and checks it against the item's min_limit and max_limit. Items with
 * attributes or wishes then go to the attribute screen; all others are written straight into the
 * current branch's cart. setArgumentUI must run before the view is created, because onViewCreated
 * and the toolbar title read what it stores. Picking a preset calls listItemClick, which clears
 * the text field; on the button press, non-empty typed text always wins over the preset. Cart
 * writes merge with an existing line for the same item id.
 */
package com.almevio.app.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.DyanamicQtyAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public class AddUnitDynamicQtyFragment extends HomeBaseFragment implements DyanamicQtyAdapter.iWhenListItemClick {
    public static final String TAG ="76827654" ;
    @BindView(R.id.txtAddToCart)
    TextView txtAddToCart;
    @BindView(R.id.etAddcard)
    EditText etAddcard;

    @BindView(R.id.rViewDynamicQty)
    RecyclerView rViewDynamicQty;

    /**
     * Pricing mode read from the menu item's is_unit in onViewCreated: 1 uses the list price per
     * unit as it is, 0 divides it by 1000 first; it stays 0 when the menu item is null.
     */
    int unittype=0;
    MenuCategoryListItemsVO menuCategoryListVOs;
    Context context;
    boolean isEditing = false;
    int quantity = 1;
    /**
     * Index into menuCategoryListItemsVOArrayList of the item being added; every price, id and
     * branch lookup in enableCodeForAttributeManager goes through it, so it must be in range for
     * that list.
     */
    int position;
    SelectedMenuItemVO selectedMenuItem;
    /**
     * Holds the last CalCVO built for a cart write; each write replaces it with a fresh object
     * rather than changing the old one.
     */
    CalCVO calCModel;
    /**
     * Preset quantity as a string, used when the text field is empty; onViewCreated sets it to the
     * first preset and listItemClick changes it. With no presets it stays "0", which the zero
     * check in enableCodeForAttributeManager rejects.
     */
    String selectedItemNumber="0";

    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList;

    /**
     * Stores the objects the screen works on and pushes the editing flag to the application. It
     * has to be called before the view is created, since onViewCreated dereferences
     * selectedMenuItemVO and menuCategoryVO without null checks. The add-to-cart path takes its
     * quantity from the text field or selectedItemNumber, not from qty.
     */
    public void setArgumentUI(SelectedMenuItemVO selectedMenuItemVO, Context context, MenuCategoryListItemsVO menuCategoryVO, int qty, boolean isEditing, int pos, ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOS) {
        this.context = context;
        this.menuCategoryListVOs = menuCategoryVO;
        this.isEditing = isEditing;
        this.quantity = qty;
        this.selectedMenuItem = selectedMenuItemVO;
        this.position = pos;
        this.menuCategoryListItemsVOArrayList = menuCategoryListItemsVOS;


        ((MintRoomApplication) context.getApplicationContext()).setEditingCart(isEditing);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_unit_dynamic_qty;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Toolbar with a back button and no menu; its title is the selected menu item's name, so
     * selectedMenuItem and its menu item must already be set when the toolbar is built.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public String getToolbarTitle() {
            return selectedMenuItem.getMenuItem().getName();
        }

        @Override
        public boolean hasToolbar() {
            return true;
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
        public int getToolbarId() {
            return R.id.toolbar;
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);


        // With no menu item, unittype keeps its 0 default, so later pricing divides the list price
        // by 1000.
        if (selectedMenuItem.menuItem!=null)
        {
            unittype=selectedMenuItem.menuItem.getIs_unit();
        }

        // Defaults the preset to the first entry, so a press without typing or picking still uses
        // a real quantity.
        if (menuCategoryListVOs.getQuantitiesList()!=null&&menuCategoryListVOs.getQuantitiesList().size()>0)
        {
            selectedItemNumber=menuCategoryListVOs.getQuantitiesList().get(0).getQuantity_value();
        }
        // The hint shows the unit the user types in, taken from getUnitQuantity.
        String hint=menuCategoryListVOs.getUnitQuantity();
        etAddcard.setHint("Hier eingeben (in "+hint+")");



        // The list only gets an adapter when presets exist; without them a valid quantity can only
        // come from the text field.
        if (menuCategoryListVOs.getQuantitiesList()!=null&&menuCategoryListVOs.getQuantitiesList().size()>0)
        {
            rViewDynamicQty.setHasFixedSize(true);
            rViewDynamicQty.setLayoutManager(new LinearLayoutManager(getActivity()));

            rViewDynamicQty.setAdapter(new DyanamicQtyAdapter(getActivity(), menuCategoryListVOs.getQuantitiesList(), this));
        }



        // Each press runs the whole validate-and-add flow; nothing is stored before it.
        txtAddToCart.setOnClickListener(view1 -> {
            enableCodeForAttributeManager();
        });
    }

    /**
     * Callback from DyanamicQtyAdapter with the picked preset. Clearing the text field matters
     * because enableCodeForAttributeManager prefers any typed text over selectedItemNumber.
     */
    @Override
    public void listItemClick(String quantities) {

        etAddcard.setText("");

        selectedItemNumber=quantities;

    }


    /**
     * Runs on the add-to-cart press. An item whose isAttribute or isItemWish is "1" is validated
     * and passed to the attribute screen without touching the cart; any other item is validated
     * and written to the cart here, after which context is cast to HomeActivity to go back and
     * refresh the cart badge. The quantity comes from the trimmed text field when it is non-empty,
     * else from selectedItemNumber; Integer.parseInt throws NumberFormatException on text that is
     * not a whole number.
     */
    private void enableCodeForAttributeManager() {
        Utils.closeKeyBoard(getActivity());

        boolean addOnFlag;

        // isItemWish "1" in any letter case sends the item to the attribute screen even when
        // isAttribute is not "1".
        if (menuCategoryListItemsVOArrayList.get(position).getIsItemWish().equalsIgnoreCase("1")) {
            addOnFlag = true;

        } else {
            addOnFlag = false;
        }


        /*If the item has attributes or add-ons, continue on the attribute screen*/
        if ((menuCategoryListItemsVOArrayList.get(position).getIsAttribute() != null
                && !TextUtils.isEmpty(menuCategoryListItemsVOArrayList.get(position).getIsAttribute())
                && menuCategoryListItemsVOArrayList.get(position).getIsAttribute().equals("1")) || (addOnFlag)) {

            // The picked item itself is handed to the attribute screen, so that screen sees the
            // same object held in the list.
            MenuCategoryListItemsVO pickedMenu = menuCategoryListItemsVOArrayList.get(position);



            if (!etAddcard.getText().toString().trim().isEmpty()) {

                String enteredQuantity = etAddcard.getText().toString().trim();
                int qty = Integer.parseInt(enteredQuantity);
                int maxValue = selectedMenuItem.menuItem.max_limit;
                int minValue = selectedMenuItem.menuItem.min_limit;

                // Zero is rejected even when min_limit is 0 or lower. Example: max_limit 500 with
                // 600 entered shows the maximum message, min_limit 50 with 20 entered shows the
                // minimum message, and both return before any price or navigation work.
                if ((qty > maxValue) || (qty < minValue) || qty == 0) {

                    String str = " ";
                    // Only the unit "g" is joined to the number without a space: min 50 with unit
                    // g reads 50g, while any other unit is written after 50 and a space.
                    if (menuCategoryListVOs.getUnitQuantity().equalsIgnoreCase("g")) {
                        str = "";
                    }

                    String errorMsg;
                    // Only a quantity above the maximum gets the maximum message; every other
                    // failure, including zero, gets the minimum message.
                    if ((qty > maxValue)) {
                        errorMsg = "Höchstbetrag: " + maxValue + str + menuCategoryListVOs.getUnitQuantity();
                    } else {
                        errorMsg = minValue + str + menuCategoryListVOs.getUnitQuantity();
                        errorMsg = "Mindestmenge: " + errorMsg;
                    }


                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                            errorMsg);
                    return;
                }

                Double itemPrice = 0.0;
                Double menuItemTotalPrice = 0.0;

                // With unittype 1 the list price is the unit price; with 0 it is divided by 1000,
                // so price "12.00" and 250 entered give itemPrice 0.012 and a total of 3.0. For
                // any other unittype both stay 0.0 and are still passed on.
                if (unittype==1)
                {
                    itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    menuItemTotalPrice = itemPrice * Integer.parseInt(enteredQuantity);
                }
                else if (unittype==0)
                {
                    itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice())/1000);
                    menuItemTotalPrice = itemPrice * Integer.parseInt(enteredQuantity);
                }


                // itemPrice is the per-unit price after the unittype scaling, and menuItemTotalPrice
                // is that times the quantity.
                getFragmentListener().navigateToAddAttributeFragment(pickedMenu, itemPrice, menuItemTotalPrice,Integer.parseInt(enteredQuantity));

            } else {

                // Same bounds check and pricing as the typed branch, but fed by the preset string.
                int qty = Integer.parseInt(selectedItemNumber);
                int maxValue = selectedMenuItem.menuItem.max_limit;
                int minValue = selectedMenuItem.menuItem.min_limit;

                if ((qty > maxValue) || (qty < minValue) || qty == 0) {

                    String str = " ";
                    if (menuCategoryListVOs.getUnitQuantity().equalsIgnoreCase("g")) {
                        str = "";
                    }

                    String errorMsg;
                    if ((qty > maxValue)) {
                        errorMsg = "Höchstbetrag: " + maxValue + str + menuCategoryListVOs.getUnitQuantity();
                    } else {
                        errorMsg = minValue + str + menuCategoryListVOs.getUnitQuantity();
                        errorMsg = "Mindestmenge: " + errorMsg;
                    }

                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                            errorMsg);
                    return;
                }

                Double itemPrice = 0.0;
                Double menuItemTotalPrice = 0.0;

                if (unittype==1)
                {
                    itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    menuItemTotalPrice = itemPrice * Integer.parseInt(selectedItemNumber);
                }
                else if (unittype==0)
                {
                    itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice())/1000);
                    menuItemTotalPrice = itemPrice * Integer.parseInt(selectedItemNumber);
                }

                // The attribute path writes nothing to the cart here; the unit price, total and
                // quantity travel to the next screen.
                getFragmentListener().navigateToAddAttributeFragment(pickedMenu, itemPrice, menuItemTotalPrice,Integer.parseInt(selectedItemNumber));

            }


        }
        else

            if (!etAddcard.getText().toString().trim().isEmpty()) {
                // Direct-to-cart path with a typed quantity. After the same bounds check, only
                // unittype 1 and 0 go on to write the cart; for any other value the press ends
                // with no change and no navigation.
                String enteredQuantity = etAddcard.getText().toString().trim();
                int qty = Integer.parseInt(enteredQuantity);
                int maxValue = selectedMenuItem.menuItem.max_limit;
                int minValue = selectedMenuItem.menuItem.min_limit;

                if ((qty > maxValue) || (qty < minValue) || qty == 0) {

                    String str = " ";
                    if (menuCategoryListVOs.getUnitQuantity().equalsIgnoreCase("g")) {
                        str = "";
                    }

                    String errorMsg;
                    if ((qty > maxValue)) {
                        errorMsg = "Höchstbetrag: " + maxValue + str + menuCategoryListVOs.getUnitQuantity();
                    } else {
                        errorMsg = minValue + str + menuCategoryListVOs.getUnitQuantity();
                        errorMsg = "Mindestmenge: " + errorMsg;
                    }


                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                            errorMsg);
                    return;
                }

                if (unittype==1) {

                    Double itemPrice = 0.0;
                    Double menuItemTotalPrice = 0.0;

                    if (unittype==1)
                    {
                        itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                        menuItemTotalPrice = itemPrice * Integer.parseInt(enteredQuantity);
                    }
                    else if (unittype==0)
                    {
                        itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice())/1000);
                        menuItemTotalPrice = itemPrice * Integer.parseInt(enteredQuantity);
                    }


                    // addOnValue is the same trimmed text as enteredQuantity; it is the amount
                    // added to the cart line.
                    String addOnValue = etAddcard.getText().toString().trim();

                    SelectedMenuItemVO menuItemsVO = new SelectedMenuItemVO();
                    MenuCategoryListItemsVO menuItemsVOItems = menuCategoryListItemsVOArrayList.get(position);

                    DBCartAdapter database = new DBCartAdapter(context);

                    // Reads the cart lines stored for the branch id the application holds, so the
                    // merge below only sees that branch's cart.
                    ArrayList<SelectedMenuItemVO> selectedMenuItemVOArrayList = database.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));

                    boolean itemExist = false;

                    DBCartAdapter databaseSec = new DBCartAdapter(context);

                    for (SelectedMenuItemVO selectedMenuItemVO : selectedMenuItemVOArrayList) {

                        // Lines match on menu item id, compared case-insensitively; the break
                        // means only the first matching line is updated.
                        if (selectedMenuItemVO.menuItem.id.equalsIgnoreCase(menuItemsVOItems.id)) {
                            itemExist = true;
                            // The merged line is repriced at the current unit price for the
                            // combined quantity: 2 already stored plus 3 entered at 4.5 gives
                            // quantity 5 and total 22.5. Attribute and extra topping prices are
                            // reset to 0.0 on that line.
                            Double priceItem = itemPrice * (Integer.parseInt(addOnValue) + selectedMenuItemVO.getCalCVO().getTotalItemValue());

                            calCModel = new CalCVO();
                            calCModel.setItemPrice(itemPrice);
                            calCModel.setAttributePrice(0.0);
                            calCModel.setExtraToppingPrice(0.0);
                            calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                            calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                            int menuItemQty = Integer.parseInt(addOnValue) + selectedMenuItemVO.getCalCVO().getTotalItemValue();
                            calCModel.setTotalItemValue(menuItemQty);
                            calCModel.setTotalPrice(priceItem);
                            calCModel.setQuanitity(Integer.parseInt(addOnValue) + selectedMenuItemVO.getCalCVO().getTotalItemValue());
                            calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                            selectedMenuItemVO.setCalCVO(calCModel);


                            // The new CalCVO replaces the old one on the existing cart entry,
                            // which is then written back through the second adapter.
                            databaseSec.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                            break;
                        }
                    }

                    // No line with this id yet, so a new entry is built from the entered quantity
                    // alone: 3 at 4.5 gives a total of 13.5.
                    if (!itemExist) {
                        Double priceItem = itemPrice * Integer.parseInt(addOnValue);

                        calCModel = new CalCVO();
                        calCModel.setItemPrice(itemPrice);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        int menuItemQty = Integer.parseInt(addOnValue);
                        calCModel.setTotalItemValue(menuItemQty);
                        calCModel.setTotalPrice(priceItem);
                        calCModel.setQuanitity(Integer.parseInt(addOnValue));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        menuItemsVO.setCalCVO(calCModel);

                        menuItemsVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));

                        databaseSec.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), menuItemsVO, false);
                    }

                    ((HomeActivity) context).onBackPressed();
                    ((HomeActivity) context).setValueInCartWithVibration();
                }
                else if (unittype==0)
                {

                    // Mirrors the unittype 1 block, but here the inner test picks the division by
                    // 1000, so a list price of 12.00 becomes 0.012 per entered unit.
                    Double itemPrice = 0.0;
                    Double menuItemTotalPrice = 0.0;

                    if (unittype==1)
                    {
                        itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                        menuItemTotalPrice = itemPrice * Integer.parseInt(enteredQuantity);
                    }
                    else if (unittype==0)
                    {
                        itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice())/1000);
                        menuItemTotalPrice = itemPrice * Integer.parseInt(enteredQuantity);
                    }


                    String addOnValue = etAddcard.getText().toString().trim();

                    SelectedMenuItemVO menuItemsVO = new SelectedMenuItemVO();
                    MenuCategoryListItemsVO menuItemsVOItems = menuCategoryListItemsVOArrayList.get(position);

                    DBCartAdapter database = new DBCartAdapter(context);

                    ArrayList<SelectedMenuItemVO> selectedMenuItemVOArrayList = database.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));

                    boolean itemExist = false;

                    DBCartAdapter databaseSec = new DBCartAdapter(context);

                    for (SelectedMenuItemVO selectedMenuItemVO : selectedMenuItemVOArrayList) {

                        // Same merge as above with the divided price: 100 already stored plus 250
                        // entered at 0.012 gives quantity 350 and total 4.2.
                        if (selectedMenuItemVO.menuItem.id.equalsIgnoreCase(menuItemsVOItems.id)) {
                            itemExist = true;
                            Double priceItem = itemPrice * (Integer.parseInt(addOnValue) + selectedMenuItemVO.getCalCVO().getTotalItemValue());

                            calCModel = new CalCVO();
                            calCModel.setItemPrice(itemPrice);
                            calCModel.setAttributePrice(0.0);
                            calCModel.setExtraToppingPrice(0.0);
                            calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                            calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                            int menuItemQty = Integer.parseInt(addOnValue) + selectedMenuItemVO.getCalCVO().getTotalItemValue();
                            calCModel.setTotalItemValue(menuItemQty);
                            calCModel.setTotalPrice(priceItem);
                            calCModel.setQuanitity(Integer.parseInt(addOnValue) + selectedMenuItemVO.getCalCVO().getTotalItemValue());
                            calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                            selectedMenuItemVO.setCalCVO(calCModel);


                            databaseSec.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                            break;
                        }
                    }

                    // New line for the divided price: 250 entered at 0.012 gives a total of 3.0.
                    if (!itemExist) {
                        Double priceItem = itemPrice * Integer.parseInt(addOnValue);

                        calCModel = new CalCVO();
                        calCModel.setItemPrice(itemPrice);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        int menuItemQty = Integer.parseInt(addOnValue);
                        calCModel.setTotalItemValue(menuItemQty);
                        calCModel.setTotalPrice(priceItem);
                        calCModel.setQuanitity(Integer.parseInt(addOnValue));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        menuItemsVO.setCalCVO(calCModel);

                        menuItemsVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));

                        databaseSec.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), menuItemsVO, false);
                    }

                    ((HomeActivity) context).onBackPressed();
                    ((HomeActivity) context).setValueInCartWithVibration();
                }

            } else {
                // Preset path for items that go straight to the cart. It is validated like the
                // others, then priced by unittype; itemPrice stays 0.0 for any unittype other than
                // 0 or 1, and menuItemTotalPrice is not filled in here.
                int qty = Integer.parseInt(selectedItemNumber);
                int maxValue = selectedMenuItem.menuItem.max_limit;
                int minValue = selectedMenuItem.menuItem.min_limit;

                if ((qty > maxValue) || (qty < minValue) || qty == 0) {

                    String str = " ";
                    if (menuCategoryListVOs.getUnitQuantity().equalsIgnoreCase("g")) {
                        str = "";
                    }

                    String errorMsg;
                    if ((qty > maxValue)) {
                        errorMsg = "Höchstbetrag: " + maxValue + str + menuCategoryListVOs.getUnitQuantity();
                    } else {
                        errorMsg = minValue + str + menuCategoryListVOs.getUnitQuantity();
                        errorMsg = "Mindestmenge: " + errorMsg;
                    }

                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                            errorMsg);
                    return;
                }


                Double itemPrice = 0.0;
                Double menuItemTotalPrice = 0.0;

                if (unittype==1)
                {
                    itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                }
                else if (unittype==0)
                {
                    itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice())/1000);
                }


                // The text field was found empty above, so this block runs with the preset
                // quantity and merges it into the cart the same way a typed quantity is merged.
                if (etAddcard.getText().toString().trim().isEmpty()) {
                    SelectedMenuItemVO menuItemsVO = new SelectedMenuItemVO();
                    MenuCategoryListItemsVO menuItemsVOItems = menuCategoryListItemsVOArrayList.get(position);

                    DBCartAdapter database = new DBCartAdapter(context);

                    ArrayList<SelectedMenuItemVO> selectedMenuItemVOArrayList = database.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));

                    boolean itemExist = false;

                    DBCartAdapter databaseSec = new DBCartAdapter(context);

                    for (SelectedMenuItemVO selectedMenuItemVO : selectedMenuItemVOArrayList) {

                        if (selectedMenuItemVO.menuItem.id.equalsIgnoreCase(menuItemsVOItems.id)) {
                            itemExist = true;

                            // The combined quantity is preset plus stored total: preset "500" onto
                            // 500 stored gives 1000, all repriced at the current unit price.
                            Double priceItem = itemPrice * (Integer.parseInt(selectedItemNumber) + selectedMenuItemVO.getCalCVO().getTotalItemValue());

                            calCModel = new CalCVO();
                            calCModel.setItemPrice(itemPrice);
                            calCModel.setAttributePrice(0.0);
                            calCModel.setExtraToppingPrice(0.0);
                            calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                            calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                            int menuItemQty = Integer.parseInt(selectedItemNumber) + selectedMenuItemVO.getCalCVO().getTotalItemValue();
                            calCModel.setTotalItemValue(menuItemQty);
                            calCModel.setTotalPrice(priceItem);
                            calCModel.setQuanitity(Integer.parseInt(selectedItemNumber) + selectedMenuItemVO.getCalCVO().getTotalItemValue());
                            calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                            selectedMenuItemVO.setCalCVO(calCModel);


                            databaseSec.manipulateMenuItemDetailInCart(selectedMenuItemVO);
                            break;
                        }
                    }

                    if (!itemExist) {
                        Double priceItem = itemPrice * Integer.parseInt(selectedItemNumber);

                        calCModel = new CalCVO();
                        calCModel.setItemPrice(itemPrice);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name( menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address( menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        int menuItemQty = Integer.parseInt(selectedItemNumber);
                        calCModel.setTotalItemValue(menuItemQty);
                        calCModel.setTotalPrice(priceItem);
                        calCModel.setQuanitity(Integer.parseInt(selectedItemNumber));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        menuItemsVO.setCalCVO(calCModel);

                        menuItemsVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));

                        // New cart line for the preset quantity; afterwards the screen is popped
                        // and the cart badge refreshed as in the typed branches.
                        databaseSec.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), menuItemsVO, false);
                    }

                    ((HomeActivity) context).onBackPressed();
                    ((HomeActivity) context).setValueInCartWithVibration();
                }

            }
    }


}
