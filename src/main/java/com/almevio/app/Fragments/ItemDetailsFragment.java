/*
 * Shows the details of one menu item: its name as the toolbar title, its image, an HTML
 * description and a unit price, plus two add icons that leave this screen and open the add-unit
 * screen for the item. The item travels in the arguments as a Parcelable and is read in onCreate,
 * while the data for the add-unit screen comes from static fields set by newInstance. setDetails
 * runs after ButterKnife binding in onViewCreated and returns early when no item was passed.
 * Whether the price shows depends on HomeActivity's price_visible flag.
 */
package com.almevio.app.Fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.HomeBaseFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public class ItemDetailsFragment extends HomeBaseFragment {

    public static final String ARG_ITEM = "897c#$$#";
    public static final String TAG = "7634278833218";
    /**
     * Set only from the arguments in onCreate; it stays null when the bundle has no ARG_ITEM
     * entry.
     */
    private MenuCategoryListItemsVO menuCategoryListVO;
    /**
     * Both add icons pass this value to navigateToAddUnitFragment, together with selectedMenuItem,
     * position and the item list.
     */
    static MenuCategoryListItemsVO objectCopy;
    static boolean isEditing;
    static int quantity;
    static int position;
    static ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList;
    static SelectedMenuItemVO selectedMenuItem;

    /**
     * Only vo goes into the arguments bundle; every other parameter but mContext is stored in static
     * fields, so it is lost if the process is recreated and is replaced whenever another instance is
     * created. The add icons use the fragment's current activity, so no activity is kept here.
     */
    public static ItemDetailsFragment newInstance(MenuCategoryListItemsVO vo, SelectedMenuItemVO selectedMenuItemVO, Context mContext, MenuCategoryListItemsVO copyOfObject,int quant, boolean isEdit, int positionSelected, ArrayList<MenuCategoryListItemsVO> categoryListItemsVOS) {
        selectedMenuItem = selectedMenuItemVO;
        objectCopy = copyOfObject;
        quantity = quant;
        isEditing = isEdit;
        position = positionSelected;
        menuCategoryListItemsVOArrayList = categoryListItemsVOS;
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM, vo);
        ItemDetailsFragment fragment = new ItemDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ARG_ITEM)) {
            menuCategoryListVO = getArguments().getParcelable(ARG_ITEM);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_item_details;
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setDetails();
    }

    private void setDetails() {

        // With no item nothing is filled in: the title, image, description and price keep their
        // layout state, and the add icons get no listeners.
        if (menuCategoryListVO == null) {
            return;
        }
        setToolbarTitle(menuCategoryListVO.getName());
        // The image is requested only for a URL that URLUtil accepts, so otherwise image_item
        // keeps its layout image; fit waits for the view's size, and centerCrop fills the view and
        // crops the overflow.
        if (URLUtil.isValidUrl(menuCategoryListVO.getImageUrl())) {
            Picasso.with(getContext()).load(menuCategoryListVO.getImageUrl())
                    .fit()
                    .centerCrop()
                    .into(image_item);
        }
        if (!TextUtils.isEmpty(menuCategoryListVO.getDescription())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The two-argument fromHtml call, with its flags, is only available from API 24;
                // older versions use the one-argument form.
                text_description.setText(Html.fromHtml(menuCategoryListVO.getDescription(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
            } else {
                text_description.setText(Html.fromHtml(menuCategoryListVO.getDescription()));
            }
        }
        // Both add icons are shown and get the same action; the price branch below may hide
        // image_menuAddCatList again.
        image_menuAddCatList.setVisibility(View.VISIBLE);
        image_menuAddCatListTop.setVisibility(View.VISIBLE);
        image_menuAddCatList.setOnClickListener(view -> {
            HomeActivity home = (HomeActivity) getActivity();
            // This screen is popped first, then the add-unit screen opens with quantity 1 and the
            // editing flag false.
            home.onBackPressed();
            home.navigateToAddUnitFragment(selectedMenuItem, home,objectCopy,1,false,position,menuCategoryListItemsVOArrayList);
        });
        image_menuAddCatListTop.setOnClickListener(view -> {
            HomeActivity home = (HomeActivity) getActivity();
            home.onBackPressed();
            home.navigateToAddUnitFragment(selectedMenuItem, home,objectCopy,1,false,position,menuCategoryListItemsVOArrayList);
        });


        Double specialPrice;
        String quantityName;

        // Items sold by the gram ("g" in any case) show a price per 100g, which is the stored
        // price divided by 10; for example, "12.50" gives 1.25 per 100g. Other units show the
        // stored price per their quantity name, and getPrice must parse as a double or parseDouble
        // throws NumberFormatException.
        if (menuCategoryListVO.getUnitQuantity().equalsIgnoreCase("g")) {
            specialPrice = Double.parseDouble(menuCategoryListVO.getPrice()) / 10;
            quantityName = "100g";
        } else {
            specialPrice = Double.parseDouble(menuCategoryListVO.getPrice());
            quantityName = menuCategoryListVO.getQuantityName();
        }


        // Locale.US fixes two decimals with a dot as the separator, so 1.25 is formatted as "1.25"
        // before it goes through Utility.upperStringConverter and gets the left and right currency
        // symbols from preferences.
        String price = SharedPrefrences.getString("company_currency_symbol_left") + Utility.upperStringConverter((String.format(Locale.US, "%.2f", specialPrice)));
        price = price + " " + SharedPrefrences.getString("company_currency_symbol_right");
        String price_visible = ((HomeActivity) getActivity()).price_visible;
        // If price_visible is null nothing here changes, so both add icons stay visible and the
        // price views keep their layout state. "1" shows the price with its unit, such as
        // "1.25/100g" with its symbols, and hides the lower add icon; any other value hides the
        // price block and keeps that icon.
        if (price_visible != null) {
            if (price_visible.equals("1")) {
                image_menuAddCatList.setVisibility(View.GONE);
                text_price.setText(price.trim() + "/" + quantityName);
            } else {
                llPrice.setVisibility(View.GONE);
                image_menuAddCatList.setVisibility(View.VISIBLE);
                text_price.setVisibility(View.GONE);
                text_price_vat.setVisibility(View.GONE);
            }
        }
    }

    @BindView(R.id.image_item)
    ImageView image_item;
    @BindView(R.id.text_description)
    TextView text_description;
    @BindView(R.id.text_price)
    TextView text_price;
    @BindView(R.id.text_price_vat)
    TextView text_price_vat;
    @BindView(R.id.image_menuAddCatList)
    ImageView image_menuAddCatList;
    @BindView(R.id.image_menuAddCatListTop)
    ImageView image_menuAddCatListTop;

    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    /**
     * A toolbar with the details string and a back button, and no menu; setDetails also calls
     * setToolbarTitle with the item name.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.details);
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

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
    };

    View view;


}
