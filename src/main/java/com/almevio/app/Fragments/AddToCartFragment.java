/*
 * Shows one menu item so the user can pick attribute values, toppings and options, keeps a running
 * price in a CalCVO, and saves the result to the cart database. setArgumentUI must run before the
 * view is created, because onViewCreated calls setValues, and setValues reads the item, the
 * context and the editing flag stored there. setValues fills the header, then builds the
 * attribute, topping and option rows through setAttributes, setToppings and setOptions. Each row's
 * click handler updates the item's selected flags and the price parts in calCModel, then calls
 * setPrices to redraw the total. The cart button writes calCModel and the item through
 * DBCartAdapter and leaves the screen.
 */
package com.almevio.app.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.database.DBCartAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.CalCVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * The item object passed in is changed in place. Its price string and its selected flags are
 * rewritten, and those same objects are what the cart button saves.
 */
public class AddToCartFragment extends HomeBaseFragment {
    @BindView(R.id.button_cart)
    Button buttonCart;
    @BindView(R.id.image_addToCart)
    ImageView imageAddToCart;
    @BindView(R.id.text_menuName)
    TextView textMenuName;
    @BindView(R.id.text_itemDescription)
    TextView textItemDescription;
    @BindView(R.id.parentLayout_attributes)
    LinearLayout parentLayoutAttributes;
    @BindView(R.id.parentLayout_toppings)
    LinearLayout parentLayoutToppings;
    @BindView(R.id.parentLayout_options)
    LinearLayout parentLayoutOptions;
    @BindView(R.id.total_price_layout)
    LinearLayout totalPriceLayout;
    @BindView(R.id.image_refresh)
    ImageButton imageRefresh;
    @BindView(R.id.ivAllergyInfo)
    ImageView allergyInfo;

    @BindView(R.id.text_ExtraTopppings)
    TextView textExtraToppings;
    @BindView(R.id.text_ChooseAttribute)
    TextView textChooseAttribute;
    @BindView(R.id.text_ExtraOptions)
    TextView textOptions;
    @BindView(R.id.text_totalPrice)
    TextView textTotalPrice;
    public static final String TAG = "374878684";
    private LayoutInflater inflater;
    /**
     * The item being shown, set by setArgumentUI. Its price is replaced with "0.00" in setValues
     * when it has attributes.
     */
    MenuCategoryListItemsVO menuCategoryListVOs;
    /**
     * Price parts for the current selection: item price, attribute price, extra topping price and
     * total. A new instance is made in onViewCreated, so each created view starts a fresh
     * calculation.
     */
    CalCVO calCModel;
    SelectedMenuItemVO selectedMenuItem;
    /**
     * The context comes from setArgumentUI rather than getActivity. It is cast to
     * MintRoomApplication through getApplicationContext, and to HomeActivity when the item is
     * saved.
     */
    Context context;
    /**
     * Per-group price lists, indexed like their source lists. Only attIntegerArrayList is summed
     * into calCModel, so attribute index i holds the price of the value chosen in attribute i.
     */
    ArrayList<Double> optionsIntegerArrayList;
    ArrayList<Double> attIntegerArrayList;
    ArrayList<Double> toppingsIntegerArrayList;
    View view;
    boolean is_TextVisible = false;
    /**
     * When true, the cart button updates an existing cart line and passes quantity into the saved
     * item. When false, each attribute starts with its first value selected.
     */
    boolean isEditing = false;
    /**
     * Only copied into the saved item when isEditing is true.
     */
    int quantity = 1;
    /**
     * Set only around the setAttributes call made by the refresh button, so that the rebuild
     * clears every saved attribute selection.
     */
    boolean is_refresh = false;
    /**
     * Asks the base fragment for a toolbar with a back button and the add-to-cart title, and no
     * options menu, so getMenuResource returns 0.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public boolean hasMenu() {
            return false;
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
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.add_to_cart);
        }

        @Override
        public int getMenuResource() {
            return 0;
        }
    };
    /**
     * Passed to the quantity alert on the cart button. Its onClick is empty, so closing the alert
     * does nothing more.
     */
    DialogInterface.OnClickListener quantityFocusListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };

    /**
     * Used only on the description when an image is shown. It indents the opening lines so the
     * text can sit beside the image.
     */
    class MyLeadingMarginSpan2 implements LeadingMarginSpan.LeadingMarginSpan2 {
        // Indents the first `lines` lines of text by `margin` pixels
        private int margin;
        private int lines;

        MyLeadingMarginSpan2(int lines, int margin) {
            this.margin = margin;
            this.lines = lines;
        }

        /**
         * For a LeadingMarginSpan2, first is true for the lines counted by
         * getLeadingMarginLineCount. Those lines get margin pixels of indent and all later lines
         * get none.
         */
        @Override
        public int getLeadingMargin(boolean first) {
            if (first) {
                return margin;
            } else {
                return 0;
            }
        }

        @Override
        public int getLeadingMarginLineCount() {
            return lines;
        }

        /**
         * The margin is left empty: nothing is drawn in it.
         */
        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
                                      int baseline, int bottom, CharSequence text,
                                      int start, int end, boolean first, Layout layout) {
        }

    }
    /**
     * Filled by addAll in setValues from the item's lists. Index i here matches index i in the
     * item's own getAttributes, getToppings and getOptions, which is what the click handlers rely
     * on.
     */
    private ArrayList<MenuCategoryListItemsVO.MenuAttributes> menuAttributeList = new ArrayList<>();
    private ArrayList<MenuCategoryListItemsVO.MenuToppings> menuToppingsesList = new ArrayList<>();
    private ArrayList<MenuCategoryListItemsVO.Options> menuOptionsList = new ArrayList<>();

    /**
     * Must be called before the fragment's view is created. The editing flag is also stored on the
     * application object, so other screens can read it.
     */
    public void setArgumentUI(SelectedMenuItemVO selectedMenuItem, Context context, MenuCategoryListItemsVO menuCategoryListVOs,int quantity,boolean isEditing) {

        this.context = context;
        this.menuCategoryListVOs = menuCategoryListVOs;
        this.isEditing = isEditing;
        this.quantity = quantity;
        this.selectedMenuItem = selectedMenuItem;
        MintRoomApplication mintRoomApplication = (MintRoomApplication) context.getApplicationContext();
        mintRoomApplication.setEditingCart(isEditing);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_to_cart;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The inflater is kept for the row builders, which inflate rows with a null parent and
        // then set their layout params themselves.
        this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        calCModel = new CalCVO();

        // Must run before setValues, because the row builders and setPrices read the currency
        // symbols from SharedPrefrences.
        SharedPrefrences.init(getActivity());

        setValues();
    }


    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }


    /**
     * One handler serves five views. It compares the clicked view against each bound field and
     * runs the matching block.
     */
    @OnClick({R.id.image_refresh, R.id.text_ChooseAttribute, R.id.text_ExtraTopppings, R.id.text_ExtraOptions, R.id.button_cart})
    public void onClick(View view) {
        // Refresh clears the chosen attribute values by rebuilding the rows with is_refresh set,
        // and clears the flag once they are rebuilt.
        if (view == imageRefresh) {
            // If setAttributes throws, the flag reset below is skipped and the exception is only
            // printed.
            try {
                this.is_refresh = true;
                setAttributes();
                this.is_refresh = false;

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        // Each section header toggles its row container. The up arrow means the section is
        // expanded and the down arrow means collapsed, matching the all-expanded start state set
        // in setValues.
        if (view == textChooseAttribute) {
            if (parentLayoutAttributes.getVisibility() == View.VISIBLE) {
                parentLayoutAttributes.setVisibility(View.GONE);
                textChooseAttribute.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
            } else {
                parentLayoutAttributes.setVisibility(View.VISIBLE);
                textChooseAttribute.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            }
        }

        if (view == textExtraToppings) {
            if (parentLayoutToppings.getVisibility() == View.VISIBLE) {
                parentLayoutToppings.setVisibility(View.GONE);
                textExtraToppings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
            } else {
                parentLayoutToppings.setVisibility(View.VISIBLE);
                textExtraToppings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            }
        }

        if (view == textOptions) {
            if (parentLayoutOptions.getVisibility() == View.VISIBLE) {
                parentLayoutOptions.setVisibility(View.GONE);
                textOptions.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
            } else {
                parentLayoutOptions.setVisibility(View.VISIBLE);
                textOptions.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            }
        }

        // Saving is refused when the total is below 1 and the item has an attribute or topping
        // list. For example, a total of 0.50 on an item with toppings shows the quantity alert
        // instead of saving.
        if (view == buttonCart) {

            // The alert uses the stored context, not getActivity.
            if (calCModel.getTotalPrice() < 1
                    && (menuCategoryListVOs.getAttributes() != null || menuCategoryListVOs.getToppings() != null)) {
                Utility.showAlertBox(context, getString(R.string.alert_enter_quantity), quantityFocusListener);
            } else {

                DBCartAdapter dbCartAdapter = new DBCartAdapter(context);
                SelectedMenuItemVO selectedMenuItemVO = new SelectedMenuItemVO();

                // Clears attribute price for items without attributes. When attributes exist but
                // toppings are null, it clears the topping price instead. Only one of the two
                // resets can happen on a save.
                if (menuCategoryListVOs.getAttributes() == null) {
                    calCModel.setAttributePrice(0.00);
                } else {
                    if (menuCategoryListVOs.getToppings() == null) {
                        calCModel.setExtraToppingPrice(0.00);
                    }
                }
                // A new SelectedMenuItemVO is built on every save. The quantity is set only when
                // editing, so a new line keeps whatever the VO's default quantity is.
                if (isEditing) {
                    selectedMenuItemVO.setQuanitity(quantity);

                }
                // The current branch id is written into calCModel just before saving, so the cart
                // row carries the branch the user is ordering from.
                MintRoomApplication mintRoomApplication = (MintRoomApplication) context.getApplicationContext();
                calCModel.setBranchId(String.valueOf(mintRoomApplication.getBranchId()));


                selectedMenuItemVO.setCalCVO(calCModel);
                selectedMenuItemVO.setMenuItem(menuCategoryListVOs);
                // The item id and the editing flag let DBCartAdapter add or update the cart line.
                // Afterwards the context is cast to HomeActivity to refresh the cart badge, so
                // this path needs the context to be a HomeActivity.
                dbCartAdapter.setMenuItems(menuCategoryListVOs.getId(), selectedMenuItemVO, isEditing);
                ((HomeActivity) context).setValueInCartWithVibration();
                if (isEditing) {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.message_updatedToCart));

                } else {
                    Utility.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.message_addedToCart));
                }
                // Closes the screen by going back once the cart is written and the snackbar is
                // shown.
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Runs once per created view. The whole setup sits in one try block, so an exception such as a
     * non-numeric price stops the remaining steps and is only printed.
     */
    void setValues() {

        try {
            //Setting Values Initial
            textChooseAttribute.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            textExtraToppings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
            textOptions.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);


            // All three sections start expanded, which matches the up arrows set just before.
            parentLayoutAttributes.setVisibility(View.VISIBLE);
            parentLayoutToppings.setVisibility(View.VISIBLE);
            parentLayoutOptions.setVisibility(View.VISIBLE);

            //Setting Values if Exist


            if (menuCategoryListVOs.getImageUrl() != null && !menuCategoryListVOs.getImageUrl().trim().isEmpty()) {

                // The image is shown only for a non-blank URL. Picasso loads it asynchronously
                // into the view.
                imageAddToCart.setVisibility(View.VISIBLE);
                Picasso.with(context).load(menuCategoryListVOs.getImageUrl()).into(imageAddToCart);

            } else {
                imageAddToCart.setVisibility(View.GONE);
            }


            // The price string is parsed and truncated to an int for this first text. setPrices
            // replaces the text at the end of this method unless an earlier step throws.
            int totalPriceInGram = (int) Double.parseDouble(menuCategoryListVOs.getPrice());
            textTotalPrice.setText(totalPriceInGram+"g");
            textMenuName.setText(menuCategoryListVOs.getName());


            // The description is the server's HTML. The indent is only needed when an image is
            // shown next to the text.
            if (menuCategoryListVOs.getImageUrl() == null || menuCategoryListVOs.getImageUrl().trim().isEmpty()) {
                textItemDescription.setText(Html.fromHtml(menuCategoryListVOs.getDescription()));
            } else {
                // HTML is parsed first and the span is added to the result. It covers the whole
                // text and indents 4 lines by the margin_100 dimension in pixels.
                SpannableString ss = new SpannableString(Html.fromHtml(menuCategoryListVOs.getDescription()));
                ss.setSpan(new MyLeadingMarginSpan2(4, (int) getResources().getDimension(R.dimen.margin_100)), 0, ss.length(), 0);
                textItemDescription.setText(ss);
            }


            //Items with attributes take their price from the chosen attribute
            if (menuCategoryListVOs.getAttributes() != null && menuCategoryListVOs.getAttributes().size() > 0) {
                menuCategoryListVOs.setPrice("0.00");
            }

            // This has to come after the "0.00" reset above. For an item with attributes,
            // itemPrice and totalPrice both start at 0.0, and the chosen attribute values supply
            // the price; an item priced "4.50" without attributes starts both at 4.5.
            calCModel.setItemPrice(Double.parseDouble(menuCategoryListVOs.getPrice()));
            calCModel.setTotalPrice(Double.parseDouble(menuCategoryListVOs.getPrice()));

            textItemDescription.setVisibility(View.VISIBLE);


            // Lists are appended, not replaced, before the builders run. The builders read only
            // these fragment lists, so the rows follow whatever these lists hold.
            if (menuCategoryListVOs.getAttributes() != null && menuCategoryListVOs.getAttributes().size() > 0) {
                textChooseAttribute.setVisibility(View.VISIBLE);
                menuAttributeList.addAll(menuCategoryListVOs.getAttributes());
                setAttributes();

            } else {
                textChooseAttribute.setVisibility(View.GONE);
            }

            if (menuCategoryListVOs.getToppings() != null && menuCategoryListVOs.getToppings().size() > 0) {

                textExtraToppings.setVisibility(View.VISIBLE);
                menuToppingsesList.addAll(menuCategoryListVOs.getToppings());
                setToppings();

            } else {
                textExtraToppings.setVisibility(View.GONE);
            }

            if (menuCategoryListVOs.getOptions() != null && menuCategoryListVOs.getOptions().size() > 0) {

                textOptions.setVisibility(View.VISIBLE);
                for (int i = 0; i < menuCategoryListVOs.getOptions().size(); i++) {
                }
                menuOptionsList.addAll(menuCategoryListVOs.getOptions());
                setOptions();

            } else {
                textOptions.setVisibility(View.GONE);
            }
            //setting Information of item
            if (menuCategoryListVOs.getAllergyInfo() == null || menuCategoryListVOs.getAllergyInfo().equals("")) {
                allergyInfo.setVisibility(View.GONE);
            } else {
                allergyInfo.setVisibility(View.VISIBLE);
            }
            // The listener is set even when the icon is hidden. On click it checks again, showing
            // the allergy text in an alert or a toast when there is none.
            allergyInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (menuCategoryListVOs.getAllergyInfo() != null && !menuCategoryListVOs.getAllergyInfo().equals("")) {
                        Utility.showAlertBox(getActivity(), menuCategoryListVOs.allergyInfo, null);
                    } else {
                        Toast.makeText(context, getString(R.string.no_allergy), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // setPrices comes last so the total shown reflects the default or edited selections
            // that the row builders just wrote into calCModel.
            setAllValues();
            setPrices();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The cart button reads "done" when editing an existing cart line and "add to cart" otherwise.
     */
    private void setAllValues() {
        if (isEditing) {
            buttonCart.setText(getString(R.string.editing_done));
        } else {
            buttonCart.setText(getString(R.string.add_to_cart));
        }
    }

    /**
     * Rebuilds every attribute group from menuAttributeList, with one radio-style row per value.
     * It resets attIntegerArrayList to one 0.00 per attribute, then refills the chosen prices from
     * saved flags, from the first-value default, or from clicks.
     */
    private void setAttributes() {

        if (menuAttributeList != null && menuAttributeList.size() > 0) {

            LinearLayout.LayoutParams params;
            View view;
            // Old rows are removed first, so a refresh rebuild does not stack a second copy of
            // every group.
            parentLayoutAttributes.removeAllViews();


            // One slot per attribute, all 0.00. For three attributes this is [0.0, 0.0, 0.0] until
            // values are chosen.
            attIntegerArrayList = new ArrayList<>();
            for (int i = 0; i < menuAttributeList.size(); i++) {
                attIntegerArrayList.add(0.00);

            }

            for (int i = 0; i < menuAttributeList.size(); i++) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                view = inflater.inflate(R.layout.row_sub_cat_child, null);
                view.setLayoutParams(params);
                TextView textAttributeName = (TextView) view.findViewById(R.id.text_AddToCartSubCategory);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.radioGroupLL);

                textAttributeName.setText(menuAttributeList.get(i).getName());


                // The tag stores the attribute index i. Row click handlers read it back to know
                // which slot of attIntegerArrayList and which attribute group to update.
                linearLayout.setTag(i);
                if (menuAttributeList.get(i).getAttributesGroup().size() > 0) {

                    ArrayList<MenuCategoryListItemsVO.MenuToppings> radioPriceList = new ArrayList<>();
                    // Rows are built from a fresh list holding the group's values. A value's
                    // selected flag set through this list is the flag read back when the row is
                    // drawn.
                    radioPriceList.addAll(menuAttributeList.get(i).getAttributesGroup());


                    if (radioPriceList.size() > 0) {

                        for (int j = 0; j < radioPriceList.size(); j++) {
                            View row = inflater.inflate(R.layout.inflate_radio_group_menus_row, null);
                            RadioButton radioAddToCart = (RadioButton) row.findViewById(R.id.radio_add_to_cart);
                            TextView textAttributePrice = (TextView) row.findViewById(R.id.text_radio_attributable_price);

                            // The row is added to the group before the default-selection loop
                            // below, because that loop walks the group's children.
                            radioAddToCart.setText(radioPriceList.get(j).getValue());
                            linearLayout.addView(row);
                            try {
                                // On refresh the saved selection is cleared, and the running
                                // attribute sum is reset to all zeros when a selected value is
                                // found. The refresh clears is_refresh once every row is rebuilt.
                                if (is_refresh) {
                                    // Reached only from the refresh button. The selected flag of
                                    // every value is cleared, and a selected value resets all
                                    // slots, item price and attribute price to zero before
                                    // setPrices redraws.
                                    if (radioPriceList.get(j).isSelected()) {
                                        totalPriceLayout.setVisibility(View.VISIBLE);
                                        attIntegerArrayList = new ArrayList<>();

                                        for (int k = 0; k < menuAttributeList.size(); k++) {
                                            attIntegerArrayList.add(0.00);
                                        }
                                        calCModel.setItemPrice(Double.parseDouble(menuCategoryListVOs.getPrice()));
                                        calCModel.setAttributePrice(0.00);
                                        for (Double price : attIntegerArrayList) {
                                            calCModel.setAttributePrice(calCModel.getAttributePrice() + price);

                                        }

                                    }
                                    radioPriceList.get(j).setSelected(false);
                                    setPrices();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                            // The radio reflects the model flag, so after a refresh every radio is
                            // drawn unchecked.
                            radioAddToCart.setChecked(radioPriceList.get(j).isSelected());
                            // The price text is left symbol, raw price string, a space, then right
                            // symbol, with the price shown as stored.
                            textAttributePrice.setText(SharedPrefrences.getString("company_currency_symbol_left") +
                                    radioPriceList.get(j).getPrice() + " " + SharedPrefrences.getString("company_currency_symbol_right"));

                            // The tag must be set here before the default selection below reads it
                            // back from the first child row.
                            radioAddToCart.setTag(radioPriceList.get(j));
                            if (isEditing) {

                                if (radioPriceList.get(j).isSelected()) {
                                    totalPriceLayout.setVisibility(View.VISIBLE);
                                    // When editing, the saved selected value's price fills slot i,
                                    // and the attribute price is summed again over all slots. With
                                    // slots [2.0, 1.5] the attribute price becomes 3.5.
                                    attIntegerArrayList.set(i, Double.parseDouble(radioPriceList.get(j).getPrice()));
                                    calCModel.setAttributePrice(0.00);
                                    calCModel.setItemPrice(Double.parseDouble(menuCategoryListVOs.getPrice()));
                                    for (Double price : attIntegerArrayList) {
                                        calCModel.setAttributePrice(calCModel.getAttributePrice() + price);
                                    }



                                }

                            }

                            else {
                                // For a new item, the first value of each attribute is selected
                                // by default. When the base price is empty or "0.00", those
                                // values' prices make the attribute price, so the total is never
                                // shown as 0.
                                if(menuCategoryListVOs.getAttributes().get(i).getAttributesGroup().size()>0){
                                // Marks the first value of attribute i as selected in the item
                                // itself, so that flag is what gets saved.
                                menuCategoryListVOs.getAttributes().get(i).getAttributesGroup().get(0).setSelected(true);

                                // The loop runs again for every row added, but the k == 0 check
                                // limits its work to the first row of the group each time.
                                for (int k = 0; k < linearLayout.getChildCount(); k++) {

                                  if(k==0) {
                                      ((RadioButton) linearLayout.getChildAt(k).findViewById(R.id.radio_add_to_cart)).setChecked(true);
                                      // The index comes from the group's tag, the same way the
                                      // click handler gets it.
                                      int position = (int) linearLayout.getTag();
                                      MenuCategoryListItemsVO.MenuToppings menuToppings = (MenuCategoryListItemsVO.MenuToppings) linearLayout.getChildAt(k).findViewById(R.id.radio_add_to_cart).getTag();
                                      // The first value's price counts only when the base price is
                                      // empty or "0.00", which setValues makes true for items with
                                      // attributes. For example, a first value priced "3.00" sets
                                      // the slot to 3.0.
                                      if (menuCategoryListVOs.getPrice() == null || menuCategoryListVOs.getPrice().trim().length() == 0 || menuCategoryListVOs.getPrice().equals("0.00")) {
                                          attIntegerArrayList.set(position, Double.parseDouble(menuToppings.getPrice()));
                                          calCModel.setAttributePrice(0.00);
                                          for (Double price : attIntegerArrayList) {
                                              calCModel.setAttributePrice(calCModel.getAttributePrice() + price);
                                          }
                                      }
                                      setPrices();
                                  }
                                }
                                }


                            }


                            textAttributePrice.setTag(radioPriceList.get(j));
                            // Clicking anywhere on the row selects it. All radios in the same
                            // group are unchecked first, because they sit in a plain LinearLayout
                            // with no RadioGroup to do it.
                            row.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    totalPriceLayout.setVisibility(View.VISIBLE);
                                    int position = (int) linearLayout.getTag();
                                    for (int j = 0; j < linearLayout.getChildCount(); j++) {

                                        RadioButton radioAddToCart = (RadioButton) linearLayout.getChildAt(j).findViewById(R.id.radio_add_to_cart);
                                        radioAddToCart.setChecked(false);
                                    }

                                    //Selecting the current Radio Button
                                    radioAddToCart.setChecked(true);
                                    MenuCategoryListItemsVO.MenuToppings menuToppings = (MenuCategoryListItemsVO.MenuToppings) radioAddToCart.getTag();
                                    // Flags are updated by matching ids inside the item's own
                                    // attribute group, so exactly the clicked value is saved as
                                    // selected.
                                    for (MenuCategoryListItemsVO.MenuToppings topping : menuCategoryListVOs.getAttributes().get(position).getAttributesGroup()) {
                                        if (topping.getId().equals(menuToppings.getId())) {
                                            topping.setSelected(true);
                                        } else {
                                            topping.setSelected(false);
                                        }
                                    }

                                    // Replaces only this attribute's slot, then re-sums. With
                                    // slots [2.0, 0.0] and a 1.5 value picked for the second
                                    // attribute, the slots become [2.0, 1.5] and the attribute
                                    // price 3.5.
                                    attIntegerArrayList.set(position, Double.parseDouble(menuToppings.getPrice()));
                                    calCModel.setAttributePrice(0.00);
                                    // Total and item price are reset to the base price. setPrices
                                    // then rebuilds the total from the parts.
                                    calCModel.setTotalPrice(Double.parseDouble(menuCategoryListVOs.getPrice()));
                                    calCModel.setItemPrice(Double.parseDouble(menuCategoryListVOs.getPrice()));
                                    for (Double price : attIntegerArrayList) {
                                        calCModel.setAttributePrice(calCModel.getAttributePrice() + price);
                                    }
                                    setPrices();
                                }
                            });
                        }
                    }
                }

                // Each attribute block is followed by a gray divider with 15px side margins and
                // 4px height.
                parentLayoutAttributes.addView(view);
                parentLayoutAttributes.addView(getViewLineHorizonatal(new View(getActivity()), 15, 4));


            }

        }


    }

    /**
     * Rebuilds the option groups. A choice of "1" makes a multi-select checkbox group and any
     * other value a single-select radio group. Option selections set only flags on the item and
     * are not added to calCModel's price parts.
     */
    private void setOptions() {
        if (menuOptionsList != null && menuOptionsList.size() > 0) {

            LinearLayout.LayoutParams params;
            View viewnew;
            parentLayoutOptions.removeAllViews();

            // One 0.00 slot per option. This list is not summed into calCModel.
            optionsIntegerArrayList = new ArrayList<>();
            for (int i = 0; i < menuOptionsList.size(); i++) {
                optionsIntegerArrayList.add(0.00);
            }

            for (int i = 0; i < menuOptionsList.size(); i++) {
                // Comparing against the string "1" needs getChoice to be non-null, or the
                // exception falls outside any try here.
                if (menuOptionsList.get(i).getChoice().equals("1")) {

                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    viewnew = inflater.inflate(R.layout.row_sub_cat_child, null);
                    viewnew.setLayoutParams(params);


                    TextView textAttributeName = (TextView) viewnew.findViewById(R.id.text_AddToCartSubCategory);
                    LinearLayout linearLayout = (LinearLayout) viewnew.findViewById(R.id.radioGroupLL);

                    textAttributeName.setText(menuOptionsList.get(i).getTitle());

                    // As with attributes, the tag holds the option index used by the radio
                    // handlers below.
                    linearLayout.setTag(i);

                    if (menuOptionsList.get(i) != null) {

                        ArrayList<MenuCategoryListItemsVO.Options.OptionValues> checkBoxPriceList = new ArrayList<>();
                        checkBoxPriceList.addAll(menuOptionsList.get(i).getOptionValues());


                        if (checkBoxPriceList.size() > 0) {
                            for (int j = 0; j < checkBoxPriceList.size(); j++) {
                                View checkBoxXml = inflater.inflate(R.layout.inflate_checkbox_group_option_row, null);
                                CheckBox checkBoxAddToCart = (CheckBox) checkBoxXml.findViewById(R.id.checkbox_Options);

                                checkBoxAddToCart.setText(checkBoxPriceList.get(j).getTitle());
                                checkBoxAddToCart.setTag(checkBoxPriceList.get(j));
                                // The checkbox state is taken from the value's flag, so a rebuild
                                // shows exactly what the model holds.
                                checkBoxAddToCart.setChecked(checkBoxPriceList.get(j).isSelected());


                                // The row's tag is the value index j, which the checkbox handler
                                // uses to find its value in checkBoxPriceList.
                                checkBoxXml.setTag(j);
                                try {
                                    if (is_refresh) {
                                        if (checkBoxPriceList.get(j).isSelected()) {
                                            totalPriceLayout.setVisibility(View.VISIBLE);
                                            optionsIntegerArrayList = new ArrayList<>();
                                            for (int k = 0; k < menuOptionsList.size(); k++) {
                                                optionsIntegerArrayList.add(0.00);
                                            }

                                        }

                                        checkBoxPriceList.get(j).setSelected(false);
                                        is_refresh = false;
                                        setPrices();

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }


                                if (isEditing) {
                                    if (checkBoxPriceList.get(j).isSelected()) {
                                        totalPriceLayout.setVisibility(View.VISIBLE);

                                    }

                                }


                                // Sets the clicked value's flag from the new check state, then
                                // applies the "No ..." rule. The whole options section is rebuilt
                                // so every checkbox shows the corrected flags.
                                checkBoxAddToCart.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        int position = (int) checkBoxXml.getTag();
                                        MenuCategoryListItemsVO.Options.OptionValues optionValues = checkBoxPriceList.get(position);
                                        MenuCategoryListItemsVO.Options.OptionValues optionValuesCurrent = (MenuCategoryListItemsVO.Options.OptionValues) checkBoxAddToCart.getTag();
                                        boolean enable = ((CheckBox) view).isChecked();

                                        if (enable) {
                                                checkBoxPriceList.get(position).setSelected(true);
                                        } else {
                                                checkBoxPriceList.get(position).setSelected(false);
                                        }

                                        // For values "Onion", "Garlic" and "No sauce": checking
                                        // "No sauce" leaves only it selected. Checking "Onion"
                                        // afterwards selects Onion and clears "No sauce".
                                        if (!checkBoxPriceList.get(position).getTitle().startsWith("No ")) {
                                            // A regular value clears the first "No ..." value
                                            for (int k = 0; k < checkBoxPriceList.size(); k++) {
                                                if (checkBoxPriceList.get(k).getTitle().startsWith("No ")) {
                                                    checkBoxPriceList.get(k).setSelected(false);
                                                    break;
                                                }
                                            }
                                        } else {
                                            // A "No ..." value becomes the only selected value
                                            for (int k = 0; k < checkBoxPriceList.size(); k++) {
                                                if (k == position) {
                                                    checkBoxPriceList.get(k).setSelected(true);
                                                } else {
                                                    checkBoxPriceList.get(k).setSelected(false);
                                                }
                                            }
                                        }


                                        // Rebuilding from inside a row's own listener replaces
                                        // that row. The click has already been handled, so only
                                        // the model flags carry over.
                                        setOptions();
                                        setPrices();

                                    }


                                });

                                linearLayout.addView(checkBoxXml);
                            }


                        }
                    }
                    parentLayoutOptions.addView(viewnew);
                    parentLayoutOptions.addView(getViewLineHorizonatal(new View(getActivity()), 15, 4));
                }

                else {

                    // Single-choice branch: the same row layout as the checkbox branch, but each
                    // value is a radio row.
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    viewnew = inflater.inflate(R.layout.row_sub_cat_child, null);
                    viewnew.setLayoutParams(params);
                    TextView textAttributeName = (TextView) viewnew.findViewById(R.id.text_AddToCartSubCategory);
                    LinearLayout linearLayout = (LinearLayout) viewnew.findViewById(R.id.radioGroupLL);

                    textAttributeName.setText(menuOptionsList.get(i).getTitle());
                    linearLayout.setTag(i);

                    // Rows are built only when the option has values. A header with an empty body
                    // is still added below.
                    if (menuOptionsList.get(i).getOptionValues().size() > 0) {

                        ArrayList<MenuCategoryListItemsVO.Options.OptionValues> radioPriceList = new ArrayList<>();
                        radioPriceList.addAll(menuOptionsList.get(i).getOptionValues());


                        if (radioPriceList.size() > 0) {

                            for (int j = 0; j < radioPriceList.size(); j++) {
                                View row = inflater.inflate(R.layout.inflate_radio_group_options_row, null);
                                RadioButton radioAddToCart = (RadioButton) row.findViewById(R.id.radio_add_to_cart);
                                TextView textAttributePrice = (TextView) row.findViewById(R.id.text_radio_attributable_price);


                                radioAddToCart.setText(radioPriceList.get(j).getTitle());
                                linearLayout.addView(row);
                                try {
                                    if (is_refresh) {
                                        radioPriceList.get(j).setSelected(false);
                                        is_refresh = false;

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                                // The radio is drawn from the model flag, so a saved selection
                                // shows when editing an existing cart line.
                                radioAddToCart.setChecked(radioPriceList.get(j).isSelected());

                                radioAddToCart.setTag(radioPriceList.get(j));
                                if (isEditing) {

                                    if (radioPriceList.get(j).isSelected()) {
                                        totalPriceLayout.setVisibility(View.VISIBLE);

                                    }

                                }

                                textAttributePrice.setTag(radioPriceList.get(j));

                                // Unchecks every radio in this option's group, checks the clicked
                                // one, then marks the matching id as selected in the item's own
                                // option values. No price or total is changed.
                                row.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        totalPriceLayout.setVisibility(View.VISIBLE);
                                        int position = (int) linearLayout.getTag();
                                        for (int j = 0; j < linearLayout.getChildCount(); j++) {

                                            RadioButton radioAddToCart = (RadioButton) linearLayout.getChildAt(j).findViewById(R.id.radio_add_to_cart);
                                            radioAddToCart.setChecked(false);
                                        }

                                        //Selecting the current Radio Button
                                        radioAddToCart.setChecked(true);
                                        MenuCategoryListItemsVO.Options.OptionValues optionValues = (MenuCategoryListItemsVO.Options.OptionValues) radioAddToCart.getTag();
                                        for (MenuCategoryListItemsVO.Options.OptionValues topping : menuCategoryListVOs.getOptions().get(position).getOptionValues()) {
                                            if (topping.getId().equals(optionValues.getId())) {
                                                topping.setSelected(true);
                                            } else {
                                                topping.setSelected(false);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }

                    parentLayoutOptions.addView(viewnew);
                    parentLayoutOptions.addView(getViewLineHorizonatal(new View(getActivity()), 15, 4));


                }


            }


        }
    }

    /**
     * Total = item price + attribute price + extra topping price, plus the total of any CalCVO
     * held by the application. For example, 0 + 2.5 + 1.0 gives 3.5, which is shown as €3.50.
     */
    void setPrices() {

        // Every path that changes a price part ends here. Exceptions are printed and the previous
        // total text stays shown.
        try {
            textTotalPrice.setVisibility(View.VISIBLE);
            // The branch id is written on each redraw, as the cart button also does before saving.
            MintRoomApplication mintRoomApplication=(MintRoomApplication)context.getApplicationContext();
            calCModel.setBranchId(String.valueOf(mintRoomApplication.getBranchId()));
            // The total is rebuilt from its three parts every time, so repeated calls do not
            // compound.
            if (calCModel.getTotalPrice() > 0) {
                calCModel.setTotalPrice(calCModel.getItemPrice() + calCModel.getAttributePrice() + calCModel.getExtraToppingPrice());
            } else {
                calCModel.setTotalPrice(calCModel.getItemPrice() + calCModel.getAttributePrice() + calCModel.getExtraToppingPrice());
            }
            CalCVO calCVO = ((MintRoomApplication) context.getApplicationContext()).getCalCModel();

            // When the application holds a CalCVO, its total is added on top. The text below
            // formats with Locale.US, so the decimal mark is a dot in any device locale.
            if (calCVO != null) {
                calCModel.setTotalPrice(calCModel.getTotalPrice()+calCVO.getTotalPrice());
            }else {
                calCModel.setTotalPrice(calCModel.getTotalPrice());
            }

            // Shown with the currency and two decimals, as the item list shows prices.
            textTotalPrice.setText(SharedPrefrences.getString("company_currency_symbol_left") + String.format(Locale.US, "%.2f", calCModel.getTotalPrice())
                    + " " + SharedPrefrences.getString("company_currency_symbol_right"));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Builds one checkbox row per topping. Each check or uncheck adds or removes that topping's
     * price from the running extraToppingPrice, rather than summing all toppings again.
     */
    private void setToppings() {

        if (menuToppingsesList != null && menuToppingsesList.size() > 0) {

            // Old rows are cleared so a rebuild does not show duplicate toppings.
            parentLayoutToppings.removeAllViews();


            toppingsIntegerArrayList = new ArrayList<>();


            for (int i = 0; i < menuToppingsesList.size(); i++) {
                View checkBoxXml = inflater.inflate(R.layout.inflate_checkbox_group_menus_row, null);
                CheckBox checkBoxAddToCart = (CheckBox) checkBoxXml.findViewById(R.id.checkbox_toppings);
                final TextView textAttributePrice = (TextView) checkBoxXml.findViewById(R.id.text_checkbox_attributable_price);


                checkBoxAddToCart.setText(menuToppingsesList.get(i).getName());
                checkBoxAddToCart.setTag(menuToppingsesList.get(i));
                // The checkbox is drawn from the topping's selected flag, which the click handler
                // keeps in step with the item.
                checkBoxAddToCart.setChecked(menuToppingsesList.get(i).isSelected());

                checkBoxXml.setTag(i);
                // When editing, each saved topping's price is added onto extraToppingPrice. With
                // saved toppings of 0.50 and 1.00, the part grows by 1.5.
                if (isEditing) {

                    if (menuToppingsesList.get(i).isSelected()) {
                        calCModel.setExtraToppingPrice(calCModel.getExtraToppingPrice() + Double.parseDouble(menuToppingsesList.get(i).getPrice()));
                    }

                }
                // The handler finds its topping by the row tag i, which matches the index in the
                // item's own topping list.
                checkBoxAddToCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) checkBoxXml.getTag();
                        double selectedAttriPrice = 0.00;
                        // When the base price is set and not zero, and the first attribute has
                        // values, the price of the last selected value in that group is taken. It
                        // is added to the base price to form the item price; otherwise the item
                        // price is just the base price.
                        if (menuCategoryListVOs.getPrice() != null && !menuCategoryListVOs.getPrice().equals("") && Double.parseDouble(menuCategoryListVOs.getPrice()) != 0.00) {
                            if (menuCategoryListVOs.getAttributes() != null && menuCategoryListVOs.getAttributes().size() > 0) {
                                if (menuCategoryListVOs.getAttributes().get(0).getAttributesGroup() != null && menuCategoryListVOs.getAttributes().get(0).getAttributesGroup().size() > 0) {
                                    for (MenuCategoryListItemsVO.MenuToppings topp : menuCategoryListVOs.getAttributes().get(0).getAttributesGroup()
                                            ) {
                                        if (topp.isSelected)
                                            selectedAttriPrice = Double.parseDouble(topp.getPrice());
                                    }
                                }
                            }
                        }
                        calCModel.setItemPrice(selectedAttriPrice + Double.parseDouble(menuCategoryListVOs.getPrice()));
                        MenuCategoryListItemsVO.MenuToppings menuToppings = (MenuCategoryListItemsVO.MenuToppings) checkBoxAddToCart.getTag();
                        boolean enable = ((CheckBox) view).isChecked();

                        // A delta update: with extraToppingPrice 1.0, checking a 0.5 topping makes
                        // it 1.5, and unchecking it returns it to 1.0.
                        if (enable) {
                            menuCategoryListVOs.getToppings().get(position).setSelected(true);
                            calCModel.setExtraToppingPrice(calCModel.getExtraToppingPrice() + Double.parseDouble(menuToppings.getPrice()));
                        } else {
                            menuCategoryListVOs.getToppings().get(position).setSelected(false);
                            calCModel.setExtraToppingPrice(calCModel.getExtraToppingPrice() - Double.parseDouble(menuToppings.getPrice()));
                        }
                        setPrices();


                    }


                });

                // Topping prices show with a leading "+ " and the currency symbols around the raw
                // price string.
                textAttributePrice.setText("+ " + SharedPrefrences.getString("company_currency_symbol_left") +
                        menuToppingsesList.get(i).getPrice() + " " + SharedPrefrences.getString("company_currency_symbol_right"));
                // The divider, with 25px side margins and 2px height, is added before each topping
                // row, so it sits above every row.
                parentLayoutToppings.addView(getViewLineHorizonatal(new View(getActivity()), 25, 2));
                parentLayoutToppings.addView(checkBoxXml);
            }

        }
    }

    /**
     * Configures and returns the view passed in. The side and height values are raw pixels, so
     * (15, 4) gives a 4px line inset 15px on both sides.
     */
    View getViewLineHorizonatal(View horizonViewFull, int side, int height) {
        //Creating a thin horizontal divider line
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        params.setMargins(side, 0, side, 0);
        horizonViewFull.setLayoutParams(params);
        horizonViewFull.setBackgroundColor(getActivity().getResources().getColor(R.color.gray_light));

        return horizonViewFull;
    }

}
