/*
 * Shows the subcategories of one menu category in a two-column grid, with header rows spanning
 * both columns, plus a search entry and a cart toolbar item. The first list comes from the
 * arguments. Pull-to-refresh asks the server for the whole category list.
 * onMenuCategoryListListener caches that list in the application, picks the category whose id
 * equals categoryId and rebuilds the adapter through setDataMenu. The cart item opens cart details
 * when the cart holds items. onCartCountsUpdated shakes the item and rewrites its count, and needs
 * onCreateOptionsMenu to have set cartMenuItem first.
 */
package com.almevio.app.Fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.MenuCategoryListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link SubCategoriesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubCategoriesFragment extends HomeBaseFragment implements MenuCategory.IMenuCategoryListModel {
    public static final String TAG = "7865434467";
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_LIST = "32414";
    public static final String CAT_ID = "76bvbbbH";
    /**
     * A new adapter is made on every setDataMenu call. The span lookup reads this field while the
     * grid lays out rows, so it must be set before layout.
     */
    MenuCategoryListAdapter expListAdapter;
    View view;
    @BindView(R.id.expandable_list_view)
    RecyclerView recyclerView;
    /**
     * Cart item of the menu now shown. It is null until onCreateOptionsMenu runs.
     */
    private MenuItem cartMenuItem;
    private ArrayList<MenuCategoryListVO> subCategoryList;
    /**
     * Id of the category shown, 0 if the argument is missing. It selects the category in a
     * refreshed list and is passed on to search.
     */
    private int categoryId;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.text_search)
    EditText text_search;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Stores the subcategories as a parcelable list with the category id, so a recreated fragment
     * reads both back in onCreate.
     */
    public static SubCategoriesFragment newInstance(ArrayList<MenuCategoryListVO> param1,
                                                    int catId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, param1);
        args.putInt(CAT_ID, catId);
        SubCategoriesFragment fragment = new SubCategoriesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is read only if present. A missing list leaves subCategoryList null, and
        // setDataMenu then installs an empty adapter.
        if (getArguments() != null && getArguments().containsKey(ARG_LIST)) {
            subCategoryList = getArguments().getParcelableArrayList(ARG_LIST);
        }
        if (getArguments() != null && getArguments().containsKey(CAT_ID)) {
            categoryId = getArguments().getInt(CAT_ID);
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and grid setup share one try, so a failure here is only logged and the list is
        // left without data.
        try {
            ButterKnife.bind(this, view);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows span the full row, all others take one column
                    switch (expListAdapter.getItemViewType(position)) {
                        case MenuCategoryListAdapter.TYPE_HEADER:
                            // For example, a header at position 0 takes both columns, and the next
                            // two items share the following row.
                            return 2;
                        default:
                            return 1;
                    }
                }
            });

            recyclerView.setLayoutManager(gridLayoutManager);
            // The first fill uses the list from the arguments, with no server call.
            setDataMenu(subCategoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                try {
                    // The branch id kept by the application is sent as a string in the branch_id
                    // field.
                    String branch_id = String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("branch_id", branch_id);
                    TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
                    String lang = "";

                    String language = new LocaleManager(getActivity()).getLanguage();
                    // Any language other than Italian is sent as German; for example, "en" becomes
                    // "de".
                    if (language.equals("it")) {
                        lang = "it";
                    } else {
                        lang = "de";
                    }
                    // This fragment is passed as the listener, so the reply arrives in
                    // onMenuCategoryListListener.
                    takeAWayServerRequest.getMenuCategoryList(SubCategoriesFragment.this,
                            getActivity(), jsonObject,
                            "https://backend.example/manage/api/", Utils.TOKENKEY,
                            Utils.TOKENIV, SharedPrefrences.getAuthToken(), lang);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        handleSearchFeature();
    }

    private void handleSearchFeature() {
        searchVisibleFlow();
    }

    private void searchVisibleFlow() {
        ll_search.setVisibility(View.VISIBLE);
        // Tapping the field opens the search screen for this category instead of typing here. The
        // id goes as text (for example, 12 becomes "12") with an empty second argument. The host
        // activity must be a HomeActivity for the cast to succeed.
        text_search.setOnClickListener(view1 -> ((HomeActivity) getActivity()).navigateToSearchItemFragment(categoryId + "", ""));

    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    /**
     * Toolbar with the menu title string, a back button and the menu_categories menu, which holds
     * the cart item.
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


    @Override
    public void onMenuCategoryListListener(String mBaseResponse) {
        // The refresh spinner stops first, so it ends on success, on a server error and on a parse
        // failure alike.
        swipe_refresh.setRefreshing(false);
        try {
            BaseResponse baseResponse = JsonDataParser.getInternalParser(mBaseResponse,
                    new TypeToken<BaseResponse<ArrayList<MenuCategoryListVO>>>() {
                    }
                            .getType());
            if (baseResponse.getStatus() == 1) {
                ((MintRoomApplication) getActivity().getApplicationContext())
                        .setMenuCategoryListVOArrayList((ArrayList<MenuCategoryListVO>) baseResponse.getData());
                Utility.showLog("MenuCategoryList", "" + baseResponse.toString(), true);
                if (((ArrayList<MenuCategoryListVO>) baseResponse.getData()).size() > 0) {
                    for (MenuCategoryListVO menuCategoryListVO :
                            ((ArrayList<MenuCategoryListVO>) baseResponse.getData())) {
                        // Every category whose id matches rebuilds the grid. If none matches, the
                        // grid keeps the data it had.
                        if (menuCategoryListVO.getId() == categoryId) {
                            setDataMenu(menuCategoryListVO.getSubCategory());
                        }
                    }
                }
            } else {
                // A status other than 1 shows the server message. The empty-string concatenation
                // turns a null message into the text "null".
                Utility.showSnackbar(getActivity().findViewById(android.R.id.content),
                        baseResponse.getMessage() + "");
            }
        } catch (Exception e) {
            // Reparses with a raw list type only to read the message.
            showReplyMessage(mBaseResponse);
            e.printStackTrace();
        }

    }


    /**
     * Copies the categories into a List<Object> for the adapter. A null list stops the copy in the
     * inner catch, so the grid still gets a new, empty adapter.
     */
    void setDataMenu(ArrayList<MenuCategoryListVO> menuCategoryListVOArrayList) {
        try {
            List<Object> consumerList = new ArrayList<Object>();
            try {
                final int size = menuCategoryListVOArrayList.size();
                for (int i = 0; i < size; i++) {
                    consumerList.add(menuCategoryListVOArrayList.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            expListAdapter = new MenuCategoryListAdapter(getActivity(), consumerList);

            recyclerView.setAdapter(expListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Each return to this screen brings a new menu, so its cart item gets the listener
        // and the count; a menu already set up is skipped.
        if (cartMenuItem != menu.findItem(R.id.action_view_cart)) {
            cartMenuItem = menu.findItem(R.id.action_view_cart);
            cartMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cart opens only when it holds at least one item; a tap on an empty cart
                    // does nothing.
                    if (getFragmentListener() != null &&
                            getFragmentListener().getNumberOfItemsInCart() > 0) {
                        getFragmentListener().navigateToCartDetailsFragment();
                    }
                }
            });
            setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
        }
    }

    private void setMenuCartCount(int count) {
        // The count goes into the item's cartCount text for any value; for example, 3 becomes "3".
        // Without a cart item, only showMenuCartCount runs.
        boolean shouldShowCounter = (count > 0);
        showMenuCartCount(shouldShowCounter);
        if (cartMenuItem != null) {
            ((TextView) cartMenuItem.getActionView().findViewById(R.id.cartCount)).
                    setText("" + count);
        }
    }

    private void showMenuCartCount(boolean shouldShow) {
    }

    /**
     * Called when the cart changes. It returns early once the view is gone; otherwise it shakes
     * the cart icon and rewrites the count from the fragment listener.
     */
    public void onCartCountsUpdated() {
        if (getView() == null) {
            return; // If fragment is not attached to windows...
        }

        shakeCartCounterView();
        setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
    }

    private void shakeCartCounterView() {
        // Loads the shake animation resource and plays it on the cart item's action view.
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        cartMenuItem.getActionView().startAnimation(shake);
    }

    /**
     * Returns the resource id of the layout to be shown.
     *
     * @return resource id of the layout xml.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_expandable_list_view_;
    }
}
