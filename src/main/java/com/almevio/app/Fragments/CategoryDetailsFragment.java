/*
 * Shows the items of one menu category in a list or grid, with a search field and a toolbar whose
 * cart icon shows the cart count. setArgumentUI must be called before the view is created, because
 * onViewCreated binds the views and then builds the adapter from the activity, category and item
 * list stored there. The toolbar handler supplies the title and menu, and onCreateOptionsMenu
 * wires the cart item to open the cart. onCartCountsUpdated plays a shake animation on the cart
 * icon and updates its count.
 */
package com.almevio.app.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.MenuCategoryItemsListAdapter;
import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;

/**
 * A simple {@link Fragment} subclass.
 */
public class CategoryDetailsFragment extends HomeBaseFragment {

    public static final String TAG = "969696966";

    /**
     * The Bundle stays empty; all data comes in through setArgumentUI, not through the arguments.
     */
    public static CategoryDetailsFragment newInstance() {
        Bundle args = new Bundle();
        CategoryDetailsFragment fragment = new CategoryDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returned by getToolbarMenuHandler; the title is read with getString when it is asked for, so
     * it needs the fragment to be attached at that time.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public boolean hasToolbar() {
            return true;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.items);
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return true;
        }

        @Override
        public int getMenuResource() {
            return R.menu.menu_categories;
        }


    };
    @BindView(R.id.text_menuCategoryListItemBranchTitle)
    TextView textMenuCategoryBranchTitle;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.text_search)
    EditText text_search;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_list_view;
    }

    private MenuItem cartMenuItem;
    @BindView(R.id.list_menu_category_items)
    ListView listMenuCategoryItems;
    MenuCategoryItemsListAdapter mAdapter;
    View view;

    private Activity context;
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList, menuCategoryListItemsVOArrayListFilter;
    MenuCategoryListVO menuCategoryListVO;
    private boolean sync = false;

    public CategoryDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Only stores the references given; nothing is shown until onViewCreated calls setDatainList.
     */
    public void setArgumentUI(Activity _activity, MenuCategoryListVO menuCategoryListVO, boolean _sync, ArrayList<MenuCategoryListItemsVO> _menuCategoryListItemsVOArrayList) {
        this.context = _activity;
        this.menuCategoryListVO = menuCategoryListVO;
        sync = _sync;
        menuCategoryListItemsVOArrayList = _menuCategoryListItemsVOArrayList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since setDatainList and the search setup both use the bound
        // views.
        ButterKnife.bind(this, view);
        setDatainList();
        handleSearchFeature();
    }

    private void handleSearchFeature() {
        searchVisibleFlow();
    }


    private void searchVisibleFlow() {
        ll_search.setVisibility(View.VISIBLE);
        // A tap on the field does not filter this list; it opens the search screen, passing the
        // category id and parent id as strings, and assumes the host activity is a HomeActivity.
        text_search.setOnClickListener(s -> {
            ((HomeActivity) getActivity()).navigateToSearchItemFragment(menuCategoryListVO.getId() + "", menuCategoryListVO.getParentId() + "");
        });
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Any exception, such as menuCategoryListVO still being null, is caught and printed, which
     * leaves the list without an adapter.
     */
    void setDatainList() {

        try {
            // Grid mode is used only when the flag equals "1", ignoring case: "1" gives a grid,
            // while "0", "" or null give a list.
            boolean isGrid = (menuCategoryListVO.getEnableGridview() != null && !TextUtils.isEmpty(menuCategoryListVO.getEnableGridview()) && menuCategoryListVO.getEnableGridview().equalsIgnoreCase("1"));

            textMenuCategoryBranchTitle.setText(menuCategoryListVO.getName());

            mAdapter = new MenuCategoryItemsListAdapter(context, menuCategoryListItemsVOArrayList, false, isGrid);
            listMenuCategoryItems.setAdapter(mAdapter);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Each return to this screen brings a new menu, so its cart item gets the listener
        // and the count; a menu already set up is skipped.
        if (cartMenuItem != menu.findItem(R.id.action_view_cart)) {
            cartMenuItem = menu.findItem(R.id.action_view_cart);
            cartMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an empty cart, or with no listener, does nothing.
                    if (getFragmentListener() != null && getFragmentListener().getNumberOfItemsInCart() > 0) {
                        getFragmentListener().navigateToCartDetailsFragment();
                    }
                }
            });

            // Shows the count as it is when the menu is built; later changes arrive through
            // onCartCountsUpdated.
            setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
        }
    }

    /**
     * Writes the count into the cartCount view as text, so 3 becomes "3"; before the menu exists
     * there is no item and only showMenuCartCount runs.
     */
    private void setMenuCartCount(int count) {
        showMenuCartCount(count > 0);
        if (cartMenuItem != null) {
            ((TextView) cartMenuItem.getActionView().findViewById(R.id.cartCount)).setText("" + count);
        }
    }

    /**
     * Loads the shake animation on every call and runs it on the cart item's action view.
     */
    private void shakeCartCounterView() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        cartMenuItem.getActionView().startAnimation(shakeAnimation);
    }

    private void showMenuCartCount(boolean show) {
    }


    /**
     * Returns at once when the fragment has no view; otherwise it shakes the icon first and then
     * sets the new count from the listener.
     */
    public void onCartCountsUpdated() {
        if (getView() == null) return;
        shakeCartCounterView();
        setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
    }
}
