/*
 * Lets the user choose an amount of one menu item, either one of five preset sizes or a typed
 * number, and then either adds it to the cart kept through DBCartAdapter or hands it on to an
 * attribute screen. setArgumentUI must run before the view is created, because onViewCreated reads
 * the item's unit type from selectedMenuItem and labels the five rows as grams (100 to 500) or
 * pieces (1 to 5). Tapping a row records that preset in selectedItemNumber and clears the text
 * field. The add button uses the typed amount when there is one and the preset otherwise, checks
 * it against the item's min and max limits, and prices it per piece or per gram. It then either
 * navigates to the attribute screen or merges the amount into the cart for the current branch and
 * leaves the screen.
 */
package com.almevio.app.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;

import java.util.ArrayList;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * All state is held in fields filled by setArgumentUI and onViewCreated; the click listeners and
 * the pricing methods read those fields, not the fragment arguments.
 */
public class AddUnitFragment extends HomeBaseFragment {

    public static final String TAG = "62585654";

    /**
     * Free-typed amount, in pieces or grams depending on unittype; whenever its trimmed text is
     * non-empty it takes precedence over the preset held in selectedItemNumber, and it must hold
     * digits only because it is passed to Integer.parseInt.
     */
    @BindView(R.id.etAddcard)
    EditText etAddcard;
    /**
     * The five option rows each use three bound views: the lnr row takes the click, the img marker
     * shows which row is chosen (the click handlers show one and hide the other four), and the txt
     * view shows the label taken from gramLabels or pieceLabels.
     */
    @BindView(R.id.imgOne)
    ImageView imgOne;
    @BindView(R.id.lnrOne)
    LinearLayout lnrOne;
    @BindView(R.id.txtOne)
    TextView txtOne;
    @BindView(R.id.imgTwo)
    ImageView imgTwo;
    @BindView(R.id.lnrTwo)
    LinearLayout lnrTwo;
    @BindView(R.id.txtTwo)
    TextView txtTwo;
    @BindView(R.id.imgThree)
    ImageView imgThree;
    @BindView(R.id.lnrThree)
    LinearLayout lnrThree;
    @BindView(R.id.txtThree)
    TextView txtThree;
    @BindView(R.id.imgFour)
    ImageView imgFour;
    @BindView(R.id.lnrFour)
    LinearLayout lnrFour;
    @BindView(R.id.txtFour)
    TextView txtFour;
    @BindView(R.id.imgFive)
    ImageView imgFive;
    @BindView(R.id.lnrFive)
    LinearLayout lnrFive;
    @BindView(R.id.txtFive)
    TextView txtFive;
    /**
     * Its click listener runs enableCodeForAttributeManager, which decides between the attribute
     * screen and a direct cart write.
     */
    @BindView(R.id.txtAddToCart)
    TextView txtAddToCart;

    /**
     * Supplied through setArgumentUI and later cast to HomeActivity to close the screen and
     * refresh the cart badge, so it must be that activity and not merely any Context.
     */
    Context context;
    MenuCategoryListItemsVO menuCategoryListVOs;
    boolean isEditing = false;
    int quantity = 1;
    /**
     * Source of the unit type, the min_limit and max_limit bounds and the toolbar title; prices,
     * ids and branch data come instead from the list element at position.
     */
    SelectedMenuItemVO selectedMenuItem;
    /**
     * Index into menuCategoryListItemsVOArrayList; every price, id and branch lookup reads the
     * element at this index, so it must be within the list's bounds.
     */
    int position;
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList;
    /**
     * Decimal string of the preset amount, such as "250" grams or "3" pieces; it is set only when
     * unittype is 0 or 1 and is parsed with Integer.parseInt whenever the text field is empty.
     */
    String selectedItemNumber;
    /**
     * Rebuilt from scratch on every cart write, so values from an earlier write never carry over
     * into the next one.
     */
    CalCVO calCModel;
    /**
     * 1 means pieces and 0 means grams; it stays 0 (grams) when selectedMenuItem has no menuItem.
     */
    int unittype = 0;
    /**
     * Row labels indexed 0 to 4 to match the five rows; only the first five entries are read.
     */
    ArrayList<String> gramLabels = new ArrayList<>();
    ArrayList<String> pieceLabels = new ArrayList<>();

    /**
     * The Bundle stays empty; the data the screen needs is passed afterwards through
     * setArgumentUI.
     */
    public static AddUnitFragment newInstance() {
        Bundle args = new Bundle();
        AddUnitFragment fragment = new AddUnitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores everything the screen reads later and records the editing flag on the application
     * object; it has to be called before onViewCreated, which dereferences selectedMenuItem.
     */
    public void setArgumentUI(SelectedMenuItemVO selectedMenuItemVO, Context context, MenuCategoryListItemsVO menuCategoryVO, int quantity, boolean isEditing, int pos, ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOS) {
        this.context = context;
        menuCategoryListVOs = menuCategoryVO;
        this.isEditing = isEditing;
        this.quantity = quantity;
        selectedMenuItem = selectedMenuItemVO;
        position = pos;
        menuCategoryListItemsVOArrayList = menuCategoryListItemsVOS;
        ((MintRoomApplication) context.getApplicationContext()).setEditingCart(isEditing);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_unit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before any bound view is touched below, or the view fields are still
        // null.
        ButterKnife.bind(this, view);
        gramLabels.add("100g");
        gramLabels.add("150g");
        gramLabels.add("200g");
        gramLabels.add("250g");
        gramLabels.add("500g");

        // getString needs the fragment to be attached, which holds once onViewCreated runs; each
        // label is the count followed by the localized piece word.
        pieceLabels.add("1 " + getString(R.string.stk));
        pieceLabels.add("2 " + getString(R.string.stk));
        pieceLabels.add("3 " + getString(R.string.stk));
        pieceLabels.add("4 " + getString(R.string.stk));
        pieceLabels.add("5 " + getString(R.string.stk));

        // Without a menuItem the unit type keeps its default of 0, so the screen falls back to
        // grams.
        if (selectedMenuItem.menuItem != null) {
            unittype = selectedMenuItem.menuItem.getIs_unit();
        }

        /******************************************************
         **** 0=Grams  100, 150, 200, 250, 500 grams
         **** 1=Stuck  1 to 5 pieces
         * ******************************************************/

        if (unittype == 1) {
            // The default preset equals the fifth row's amount, so pressing add without tapping a
            // row or typing uses 5 pieces.
            selectedItemNumber = "5";
            txtOne.setText(pieceLabels.get(0));
            txtTwo.setText(pieceLabels.get(1));
            txtThree.setText(pieceLabels.get(2));
            txtFour.setText(pieceLabels.get(3));
            txtFive.setText(pieceLabels.get(4));
            // The hint tells the user what unit a typed number is read in.
            etAddcard.setHint(R.string.heir_stuck);
        } else if (unittype == 0) {
            etAddcard.setHint(R.string.heir_gramm);
            // Default for grams is the fifth row, 500 g, mirroring the piece default of 5.
            selectedItemNumber = "500";
            txtOne.setText(gramLabels.get(0));
            txtTwo.setText(gramLabels.get(1));
            txtThree.setText(gramLabels.get(2));
            txtFour.setText(gramLabels.get(3));
            txtFive.setText(gramLabels.get(4));
        }

        // Clearing the text field is what makes the add button fall back to this preset, because
        // the add logic only uses selectedItemNumber when the field is empty.
        lnrOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAddcard.setText("");
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.GONE);
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.GONE);

                // 0=Grams 1=Stuck

                if (unittype == 1) {
                    // Piece presets are plain counts, so row one is a single piece.
                    selectedItemNumber = "1";
                } else if (unittype == 0) {
                    // Each option's amount must match its label at the same index in gramLabels or
                    // pieceLabels, for example the first gram option is 100.
                    selectedItemNumber = "100";
                }
            }
        });


        // Same pattern as row one: clear the typed text, mark only this row, and store 2 pieces or
        // 150 grams.
        lnrTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAddcard.setText("");
                imgOne.setVisibility(View.GONE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.GONE);

                if (unittype == 1) {
                    selectedItemNumber = "2";
                } else if (unittype == 0) {
                    selectedItemNumber = "150";
                }
            }
        });


        // Row three stores 3 pieces or 200 grams, the third entries of the label lists.
        lnrThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAddcard.setText("");
                imgOne.setVisibility(View.GONE);
                imgTwo.setVisibility(View.GONE);
                imgThree.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.GONE);

                if (unittype == 1) {
                    selectedItemNumber = "3";
                } else if (unittype == 0) {
                    selectedItemNumber = "200";
                }
            }
        });


        // Row four stores 4 pieces or 250 grams.
        lnrFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAddcard.setText("");
                imgOne.setVisibility(View.GONE);
                imgTwo.setVisibility(View.GONE);
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.VISIBLE);
                imgFive.setVisibility(View.GONE);
                if (unittype == 1) {
                    selectedItemNumber = "4";
                } else if (unittype == 0) {
                    selectedItemNumber = "250";
                }
            }
        });


        // Row five stores 5 pieces or 500 grams, the same values onViewCreated sets as defaults.
        lnrFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAddcard.setText("");
                imgOne.setVisibility(View.GONE);
                imgTwo.setVisibility(View.GONE);
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.VISIBLE);
                if (unittype == 1) {
                    selectedItemNumber = "5";
                } else if (unittype == 0) {
                    selectedItemNumber = "500";
                }
            }
        });

        // Every add goes through the attribute check first, so items with attributes or wishes
        // never reach the cart write from this button.
        txtAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableCodeForAttributeManager();
            }
        });

    }

    /**
     * Writes the chosen amount straight into the cart with no attribute step; its branches are
     * organized by whether the field has text and then by unit type, and every successful path
     * ends by closing the screen and refreshing the cart display on HomeActivity.
     */
    private void withoutAttributeManager() {
        Double itemPrice = 0.0;


        // A non-empty typed value wins over the preset; the whole branch parses that text.
        if (!etAddcard.getText().toString().trim().isEmpty()) {
            String number = etAddcard.getText().toString().trim();
            int addedQuantity = Integer.parseInt(number);
            int maxLimit = selectedMenuItem.menuItem.max_limit;
            int minLimit = selectedMenuItem.menuItem.min_limit;
            // Both limits are inclusive: with min_limit 100 and max_limit 1000, 100 and 1000 pass
            // and 99 is rejected with a snackbar and no cart change.
            if ((addedQuantity > maxLimit) || (addedQuantity < minLimit)) {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                return;
            }
            // Piece branch; a unittype other than 0 or 1 matches neither this nor the gram branch,
            // so a typed amount then writes nothing and the screen stays open.
            if (unittype == 1) {
                itemPrice = 0.0;
                if (unittype == 1)//stuck
                {

                    // Per-piece price is the list price as is; for example "4.5" with 3 pieces
                    // gives 13.5.
                    itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    Double menuItemTotalPrice = Integer.parseInt(number) * itemPrice;

                } else if (unittype == 0)//grams
                {
                    itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                    Double menuItemTotalPrice = Integer.parseInt(number) * itemPrice;
                }

                String quantity = etAddcard.getText().toString().trim();
                SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                // Cart entries are loaded only for the branch id held by the application, so
                // matching below never looks at another branch's cart.
                ArrayList<SelectedMenuItemVO> selectedMenuItemVOS = dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                boolean isAdded = false;
                dbCartAdapter = new DBCartAdapter(context);
                for (SelectedMenuItemVO selectedMenuItemObj : selectedMenuItemVOS) {
                    // Entries are matched by menu item id, ignoring case; only the first match is
                    // updated because of the break.
                    if (selectedMenuItemObj.menuItem.id.equalsIgnoreCase(menuItem.id)) {
                        isAdded = true;
                        // The new total is the unit price times the merged quantity; for example 2
                        // pieces already in the cart plus 3 typed at 4.5 gives 5 pieces and 22.5.
                        Double menuItemTotalPrice = itemPrice * (Integer.parseInt(quantity) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(itemPrice);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        // The item count and the quantity both receive the merged sum, so later
                        // merges keep adding onto the same running figure.
                        calCModel.setTotalItemValue(Integer.parseInt(quantity) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel.setTotalPrice(menuItemTotalPrice);
                        calCModel.setQuanitity(Integer.parseInt(quantity) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        selectedMenuItemObj.setCalCVO(calCModel);
                        // The existing cart row is updated in place rather than a second row being
                        // added for the same item.
                        dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemObj);
                        break;
                    }
                }
                // No entry for this item in this branch's cart yet, so a fresh entry is built from
                // the typed amount alone.
                if (!isAdded) {
                    Double menuItemTotalPrice = itemPrice * (Integer.parseInt(quantity));
                    calCModel = new CalCVO();
                    calCModel.setItemPrice(itemPrice);
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                    calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                    calCModel.setTotalItemValue(Integer.parseInt(quantity));
                    calCModel.setTotalPrice(menuItemTotalPrice);
                    calCModel.setQuanitity(Integer.parseInt(quantity));
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    selectedMenuItemVO.setCalCVO(calCModel);
                    selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                    // The new entry is stored under the menu item's id together with its CalCVO
                    // and the item itself.
                    dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                }

                ((HomeActivity) context).onBackPressed();
                ((HomeActivity) context).setValueInCartWithVibration();
            } else if (unittype == 0) {
                // Gram branch: the same merge or insert flow as the piece branch, but with the
                // unit price taken per gram.
                itemPrice = 0.0;
                if (unittype == 1)//stuck
                {

                    itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    Double menuItemTotalPrice = Integer.parseInt(number) * itemPrice;

                } else if (unittype == 0)//grams
                {
                    // The list price is treated as a price per 1000 grams; for example "12" gives
                    // 0.012 per gram, so 250 g costs 3.0.
                    itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                    Double menuItemTotalPrice = Integer.parseInt(number) * itemPrice;
                }

                String quantity = etAddcard.getText().toString().trim();
                SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                ArrayList<SelectedMenuItemVO> selectedMenuItemVOS = dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                boolean isAdded = false;
                dbCartAdapter = new DBCartAdapter(context);
                for (SelectedMenuItemVO selectedMenuItemObj : selectedMenuItemVOS) {
                    if (selectedMenuItemObj.menuItem.id.equalsIgnoreCase(menuItem.id)) {
                        isAdded = true;
                        // Merging in grams works the same way: 200 g in the cart plus 150 g typed
                        // at 0.012 per gram gives 350 g and about 4.2.
                        Double menuItemTotalPrice = itemPrice * (Integer.parseInt(quantity) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(itemPrice);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(Integer.parseInt(quantity) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel.setTotalPrice(menuItemTotalPrice);
                        calCModel.setQuanitity(Integer.parseInt(quantity) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        selectedMenuItemObj.setCalCVO(calCModel);
                        dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemObj);
                        break;
                    }
                }
                if (!isAdded) {
                    Double menuItemTotalPrice = itemPrice * (Integer.parseInt(quantity));
                    calCModel = new CalCVO();
                    calCModel.setItemPrice(itemPrice);
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                    calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                    calCModel.setTotalItemValue(Integer.parseInt(quantity));
                    calCModel.setTotalPrice(menuItemTotalPrice);
                    calCModel.setQuanitity(Integer.parseInt(quantity));
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    selectedMenuItemVO.setCalCVO(calCModel);
                    selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                    dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                }

                ((HomeActivity) context).onBackPressed();
                ((HomeActivity) context).setValueInCartWithVibration();
            }
        } else {

            //******IF editbox is empty
            int addedQuantity = Integer.parseInt(selectedItemNumber);
            // Preset path: the same inclusive limit check as for a typed amount, applied to the
            // number stored by the row taps or the default.
            int maxLimit = selectedMenuItem.menuItem.max_limit;
            int minLimit = selectedMenuItem.menuItem.min_limit;
            if ((addedQuantity > maxLimit) || (addedQuantity < minLimit)) {
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                return;
            }

            itemPrice = 0.0;
            // The unit price is worked out once before the cart loop; for a unittype other than 0
            // or 1 it stays 0.0.
            if (unittype == 1)//stuck
            {
                itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
            } else if (unittype == 0)//grams
            {
                itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
            }

            // The branch runs only when the text field is still empty, which is the condition that
            // led here.
            if (etAddcard.getText().toString().trim().isEmpty()) {
                SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                ArrayList<SelectedMenuItemVO> selectedMenuItemVOS = dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                boolean isAdded = false;
                dbCartAdapter = new DBCartAdapter(context);
                for (SelectedMenuItemVO selectedMenuItemObj : selectedMenuItemVOS) {
                    if (selectedMenuItemObj.menuItem.id.equalsIgnoreCase(menuItem.id)) {
                        isAdded = true;
                        // The merged total uses the preset amount; for example the 500 g default
                        // added to 100 g in the cart at 0.012 per gram gives 600 g and 7.2.
                        Double menuItemTotalPrice = itemPrice * (Integer.parseInt(selectedItemNumber) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(itemPrice);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(Integer.parseInt(selectedItemNumber) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel.setTotalPrice(menuItemTotalPrice);
                        calCModel.setQuanitity(Integer.parseInt(selectedItemNumber) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        selectedMenuItemObj.setCalCVO(calCModel);
                        dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemObj);
                        break;
                    }
                }
                if (!isAdded) {
                    Double menuItemTotalPrice = itemPrice * (Integer.parseInt(selectedItemNumber));
                    calCModel = new CalCVO();
                    calCModel.setItemPrice(itemPrice);
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                    calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                    // A first-time entry records just the preset amount as both item count and
                    // quantity.
                    calCModel.setTotalItemValue(Integer.parseInt(selectedItemNumber));
                    calCModel.setTotalPrice(menuItemTotalPrice);
                    calCModel.setQuanitity(Integer.parseInt(selectedItemNumber));
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    selectedMenuItemVO.setCalCVO(calCModel);
                    selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                    dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                }

                ((HomeActivity) context).onBackPressed();
                ((HomeActivity) context).setValueInCartWithVibration();
            }
        }
    }

    /**
     * Handler for the add button: items with attributes or wishes go to the attribute screen with
     * the priced amount, and all others are written to the cart here and the screen is closed.
     */
    private void enableCodeForAttributeManager() {

        // The attribute flag counts only when it is non-null, non-empty and equal to "1"; apart
        // from that, an item wish of "1" (ignoring case) is enough on its own to take the
        // attribute route.
        if (((menuCategoryListItemsVOArrayList.get(position).getIsAttribute() != null) && (!TextUtils.isEmpty(menuCategoryListItemsVOArrayList.get(position).getIsAttribute())) && ((menuCategoryListItemsVOArrayList.get(position).getIsAttribute().equals("1"))) || menuCategoryListItemsVOArrayList.get(position).getIsItemWish().equalsIgnoreCase("1"))) {
            MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
            // A typed amount overrides the preset on this route as well.
            if (!etAddcard.getText().toString().trim().isEmpty()) {
                String number = etAddcard.getText().toString().trim();
                int addedQuantity = Integer.parseInt(number);
                int maxLimit = selectedMenuItem.menuItem.max_limit;
                int minLimit = selectedMenuItem.menuItem.min_limit;
                // Inclusive bounds from selectedMenuItem.menuItem; an out-of-range amount shows
                // the snackbar and neither navigates nor writes anything.
                if ((addedQuantity > maxLimit) || (addedQuantity < minLimit)) {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                    return;
                }
                Double itemPrice = 0.0;
                Double menuItemTotalPrice = 0.0;
                if (unittype == 1)//stuck
                {
                    itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    menuItemTotalPrice = itemPrice * Integer.parseInt(number);

                } else if (unittype == 0)//grams
                {
                    // The per-gram unit price is the list price divided by 1000; 150 g at "12"
                    // gives 0.012 per gram and a total of 1.8.
                    itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                    menuItemTotalPrice = itemPrice * Integer.parseInt(number);
                }

                // No cart write happens on this route; the listener receives the item, the unit
                // price, the total and the quantity, and the two prices stay 0.0 for a unittype
                // other than 0 or 1.
                getFragmentListener().navigateToAddAttributeFragment(menuItem, itemPrice, menuItemTotalPrice, Integer.parseInt(number));

            } else {
                //******IF editbox is empty
                int addedQuantity = Integer.parseInt(selectedItemNumber);
                // With the field empty the preset amount is limit-checked instead, using the same
                // inclusive rule.
                int maxLimit = selectedMenuItem.menuItem.max_limit;
                int minLimit = selectedMenuItem.menuItem.min_limit;
                if ((addedQuantity > maxLimit) || (addedQuantity < minLimit)) {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));

                    return;
                }
                Double itemPrice = 0.0;
                Double menuItemTotalPrice = 0.0;
                if (unittype == 1)//stuck
                {
                    itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    // Per-piece total: for example the default of 5 pieces at "4.5" gives 22.5.
                    menuItemTotalPrice = itemPrice * Integer.parseInt(selectedItemNumber);

                } else if (unittype == 0)//grams
                {
                    itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                    menuItemTotalPrice = itemPrice * Integer.parseInt(selectedItemNumber);
                }
                // The preset quantity is handed on in the same way as a typed one, so the
                // attribute screen cannot tell which of the two the user used.
                getFragmentListener().navigateToAddAttributeFragment(menuItem, itemPrice, menuItemTotalPrice, Integer.parseInt(selectedItemNumber));


            }


        } else {

            // Plain items without attributes or wishes are written to the cart directly from here.
            if (!etAddcard.getText().toString().trim().isEmpty()) {
                String number = etAddcard.getText().toString().trim();
                int addedQuantity = Integer.parseInt(number);
                int maxLimit = selectedMenuItem.menuItem.max_limit;
                int minLimit = selectedMenuItem.menuItem.min_limit;
                // Rejected amounts return before any price or cart work is done.
                if ((addedQuantity > maxLimit) || (addedQuantity < minLimit)) {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                    return;
                }
                Double itemPrice = 0.0;
                Double menuItemTotalPrice = 0.0;
                if (unittype == 1)//stuck
                {
                    itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());
                    menuItemTotalPrice = itemPrice * Integer.parseInt(number);

                } else if (unittype == 0)//grams
                {
                    itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);
                    menuItemTotalPrice = itemPrice * Integer.parseInt(number);
                } else {
                    // unknown unit type: nothing is added to the cart
                    return;
                }


                // The trimmed text is parsed again for each use below; it is the same digits that
                // were checked against the limits above.
                String quantity = etAddcard.getText().toString().trim();
                SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                // Only the current branch's cart is searched, using the branch id stored on the
                // application.
                ArrayList<SelectedMenuItemVO> selectedMenuItemVOS = dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                boolean isAdded = false;
                dbCartAdapter = new DBCartAdapter(context);
                for (SelectedMenuItemVO selectedMenuItemObj : selectedMenuItemVOS) {
                    if (selectedMenuItemObj.menuItem.id.equalsIgnoreCase(menuItem.id)) {
                        isAdded = true;
                        // A separate total variable is used because menuItemTotalPrice above
                        // already holds the single-add total; the merged total is unit price times
                        // (typed amount plus existing count).
                        Double menuItemTotalPrice1 = itemPrice * (Integer.parseInt(quantity) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(itemPrice);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(Integer.parseInt(quantity) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel.setTotalPrice(menuItemTotalPrice1);
                        calCModel.setQuanitity(Integer.parseInt(quantity) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        selectedMenuItemObj.setCalCVO(calCModel);
                        // Replaces the stored details of the matched entry with the merged CalCVO.
                        dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemObj);
                        break;
                    }
                }
                // First add of this item for the branch: the entry is created with the typed
                // amount only.
                if (!isAdded) {
                    Double menuItemTotalPrice1 = itemPrice * (Integer.parseInt(quantity));
                    calCModel = new CalCVO();
                    calCModel.setItemPrice(itemPrice);
                    calCModel.setAttributePrice(0.0);
                    calCModel.setExtraToppingPrice(0.0);
                    calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                    calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                    calCModel.setTotalItemValue(Integer.parseInt(quantity));
                    calCModel.setTotalPrice(menuItemTotalPrice1);
                    calCModel.setQuanitity(Integer.parseInt(quantity));
                    calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    selectedMenuItemVO.setCalCVO(calCModel);
                    selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                    // The last argument is false on every cart insert in this class.
                    dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                }

                ((HomeActivity) context).onBackPressed();
                ((HomeActivity) context).setValueInCartWithVibration();
            } else {
                //******IF editbox is empty
                int addedQuantity = Integer.parseInt(selectedItemNumber);
                // Preset path for plain items: the same inclusive limit check, followed by a
                // direct cart write.
                int maxLimit = selectedMenuItem.menuItem.max_limit;
                int minLimit = selectedMenuItem.menuItem.min_limit;
                if ((addedQuantity > maxLimit) || (addedQuantity < minLimit)) {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.ult_menge));
                    return;
                }
                // Unlike the typed path, an unknown unittype does not return early here, so
                // itemPrice stays 0.0 and the entry is priced at zero.
                Double itemPrice = 0.0;
                if (unittype == 1)//stuck
                {
                    itemPrice = Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice());

                } else if (unittype == 0)//grams
                {
                    itemPrice = (Double.parseDouble(menuCategoryListItemsVOArrayList.get(position).getPrice()) / 1000);

                }

                // This branch is reached only when the text field is empty, so this check holds
                // and the write goes ahead.
                if (etAddcard.getText().toString().trim().isEmpty()) {
                    SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();
                    MenuCategoryListItemsVO menuItem = menuCategoryListItemsVOArrayList.get(position);
                    DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                    ArrayList<SelectedMenuItemVO> selectedMenuItemVOS = dbCartAdapter.getSelectedMenusToCart(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                    boolean isAdded = false;
                    dbCartAdapter = new DBCartAdapter(context);
                    for (SelectedMenuItemVO selectedMenuItemObj : selectedMenuItemVOS) {
                        if (selectedMenuItemObj.menuItem.id.equalsIgnoreCase(menuItem.id)) {
                            isAdded = true;
                            // Merged total from the preset amount; for example 1 piece in the cart
                            // plus the preset 2 at "4.5" gives 3 pieces and 13.5.
                            Double menuItemTotalPrice = itemPrice * (Integer.parseInt(selectedItemNumber) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                            calCModel = new CalCVO();
                            calCModel.setItemPrice(itemPrice);
                            calCModel.setAttributePrice(0.0);
                            calCModel.setExtraToppingPrice(0.0);
                            calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                            calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                            calCModel.setTotalItemValue(Integer.parseInt(selectedItemNumber) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                            calCModel.setTotalPrice(menuItemTotalPrice);
                            calCModel.setQuanitity(Integer.parseInt(selectedItemNumber) + (selectedMenuItemObj.getCalCVO().getTotalItemValue()));
                            calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                            selectedMenuItemObj.setCalCVO(calCModel);
                            // The first matching entry is updated and the loop stops, so duplicate
                            // ids in the cart would leave later ones untouched.
                            dbCartAdapter.manipulateMenuItemDetailInCart(selectedMenuItemObj);
                            break;
                        }
                    }
                    if (!isAdded) {
                        Double menuItemTotalPrice = itemPrice * (Integer.parseInt(selectedItemNumber));
                        calCModel = new CalCVO();
                        calCModel.setItemPrice(itemPrice);
                        calCModel.setAttributePrice(0.0);
                        calCModel.setExtraToppingPrice(0.0);
                        calCModel.setBranch_name(menuCategoryListItemsVOArrayList.get(position).getBranch().getName());
                        calCModel.setBranch_address(menuCategoryListItemsVOArrayList.get(position).getBranch().getAddress());
                        calCModel.setTotalItemValue(Integer.parseInt(selectedItemNumber));
                        calCModel.setTotalPrice(menuItemTotalPrice);
                        calCModel.setQuanitity(Integer.parseInt(selectedItemNumber));
                        calCModel.setBranchId(String.valueOf(((MintRoomApplication) context.getApplicationContext()).getBranchId()));
                        selectedMenuItemVO.setCalCVO(calCModel);
                        selectedMenuItemVO.setMenuItem(menuCategoryListItemsVOArrayList.get(position));
                        // A new entry is stored under the item's id when the branch's cart had no
                        // match.
                        dbCartAdapter.setMenuItems(menuCategoryListItemsVOArrayList.get(position).getId(), selectedMenuItemVO, false);
                    }

                    ((HomeActivity) context).onBackPressed();
                    ((HomeActivity) context).setValueInCartWithVibration();
                }
            }
        }
    }

    /**
     * The base fragment pulls its toolbar settings from the handler object below.
     */
    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Toolbar settings for this screen: a back button, no menu, and the item's name as the title.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            // Reads the name through selectedMenuItem, so the title is only available after
            // setArgumentUI has set that field.
            return selectedMenuItem.getMenuItem().getName();
        }

        @Override
        public int getMenuResource() {
            // 0 stands for no menu resource, which agrees with hasMenu returning false.
            return 0;
        }

        @Override
        public int getToolbarId() {
            // Names the toolbar view id that the base fragment looks for in this layout.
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

}
