/*
 * Shows the branch's menu categories in a two-column grid and keeps them with the fragment.
 * onViewCreated builds the adapter over the kept categories list and requests the list only while
 * that list is empty; a swipe asks again. The request answers through onMenuCategoryListListener,
 * which either replaces the list contents and redraws the grid or shows the server's message. The
 * options menu wires the cart action, and onCartCountsUpdated writes the cart count into its badge
 * once that menu exists.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almevio.app.Adapter.MainCategoryListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.HomeBaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.MenuCategory;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;

/**
 * The branch's main menu categories as a grid, loaded from /menucategory/list. A tile opens its
 * sub-categories or its items; the search field searches the whole menu.
 */
public class MainCategoriesFragment extends HomeBaseFragment implements MenuCategory.IMenuCategoryListModel {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipe_refresh;
    /**
     * Null until onCreateOptionsMenu has run, which is why onCartCountsUpdated checks it before
     * touching the badge.
     */
    private MenuItem cartMenuItem;
    /**
     * Kept with the fragment, so coming back from a category does not load the list again.
     */
    private final List<Object> categories = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_expandable_list_view_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.expandable_list_view);
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        // The adapter holds this same list instance, so clearing and refilling categories and then
        // calling notifyDataSetChanged updates the grid without building a new adapter.
        MainCategoryListAdapter adapter = new MainCategoryListAdapter(getActivity(), categories);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Header rows span the full row, tiles take one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Worked case: a header at position 0 and tiles at 1, 2 and 3 give the header all
                // 2 spans, tiles 1 and 2 one row, and tile 3 half of the next row.
                return adapter.getItemViewType(position) == MainCategoryListAdapter.TYPE_HEADER ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Opens the search screen with both arguments empty.
        view.findViewById(R.id.text_search).setOnClickListener(v -> getFragmentListener().navigateToSearchItemFragment("", ""));
        swipe_refresh.setOnRefreshListener(this::loadCategories);
        // When the view is rebuilt with categories already loaded, neither the spinner nor a
        // request runs; the kept list is shown as it is.
        if (categories.isEmpty()) {
            swipe_refresh.setRefreshing(true);
            loadCategories();
        }
    }

    private void loadCategories() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The branch id comes from the application object and is sent as a string.
            jsonObject.put("branch_id", String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId()));
            String lang = Utils.language(getActivity());
            // This fragment is passed as the listener, so the answer arrives later in
            // onMenuCategoryListListener rather than as a return value.
            new TakeAWayServerRequest().getMenuCategoryList(this, getActivity(), jsonObject, "https://backend.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);
        } catch (Exception e) {
            // A failure while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onMenuCategoryListListener(String mBaseResponse) {
        // The spinner is stopped first, so it ends on success and on failure alike.
        swipe_refresh.setRefreshing(false);
        BaseResponse<ArrayList<MenuCategoryListVO>> response = JsonDataParser.getInternalParser(mBaseResponse,
                new TypeToken<BaseResponse<ArrayList<MenuCategoryListVO>>>() {
                }.getType());
        // Status 1 is success; the list is cleared before adding so a refresh replaces the rows
        // instead of appending duplicates.
        if (response.getStatus() == 1) {
            categories.clear();
            categories.addAll(response.getData());
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            // On any other status the grid keeps the rows it already had and the server's message
            // is shown.
            Utility.showSnackbar(getActivity().findViewById(android.R.id.content), response.getMessage());
        }
    }

    /**
     * A new menu comes with every return to this screen, so the cart action is set up each time.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        cartMenuItem = menu.findItem(R.id.action_view_cart);
        cartMenuItem.getActionView().setOnClickListener(v -> {
            // Taps on the cart action do nothing while the cart is empty.
            if (getFragmentListener().getNumberOfItemsInCart() > 0) {
                getFragmentListener().navigateToCartDetailsFragment();
            }
        });
        // Sets the badge from the current count straight away, since a freshly inflated menu shows
        // no count.
        onCartCountsUpdated();
    }

    /**
     * Does nothing before the options menu has been created.
     */
    public void onCartCountsUpdated() {
        if (cartMenuItem != null) {
            ((TextView) cartMenuItem.getActionView().findViewById(R.id.cartCount)).setText("" + getFragmentListener().getNumberOfItemsInCart());
        }
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * A single handler instance: title from R.string.menu_menu, the menu_categories menu on
     * R.id.toolbar, with back button and menu shown.
     */
    private ToolbarMenuHandler toolbarMenuHandler = new ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            return getString(R.string.menu_menu);
        }

        @Override
        public int getMenuResource() {
            return R.menu.menu_categories;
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
            return true;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }
    };
}
