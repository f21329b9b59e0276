/*
 * Runs a search screen for menu items in one category and sub-category. The IDs come in as
 * fragment arguments. When the user presses the keyboard's search action, a request carrying the
 * IDs, branch, keyword and language is sent with this fragment as its listener.
 * onSearchItemListListener parses the reply and either builds a new adapter over the found items
 * or clears the list and shows the server's message. The toolbar's cart item opens the cart, and
 * onCartCountsUpdated shakes it and refreshes its count.
 */
package com.almevio.app.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Adapter.MenuCategoryItemsListAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.MenuCategory;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;

/**
 * Serves as the search-result listener that the server request is given in callSearchItemApi.
 */
public class SearchItemFragment extends HomeBaseFragment implements MenuCategory.ISearchItemListModel {
    @BindView(R.id.list_menu_category_items_search)
    ListView listMenuCategoryItems;
    MenuCategoryItemsListAdapter mAdapter;
    /**
     * The list the adapter shows. It is replaced by a new empty list whenever results are cleared,
     * and it points at the temp buffer after a successful search.
     */
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayList = new ArrayList<>();

    public static final String TAG = "5550100000";
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.text_search)
    EditText text_search;
    @BindView(R.id.iv_search_delete)
    ImageView iv_search_delete;
    private MenuItem cartMenuItem;
    /**
     * Both stay null when the matching argument is missing; org.json's put with a null value
     * leaves that key out of the request body.
     */
    String categoryId, subCategoryId;

    public SearchItemFragment() {
    }

    /** Create a new instance of the fragment */
    public static SearchItemFragment newInstance(String categoryId, String subCategoryId) {
        // The keys must match the ones onCreate checks, or the IDs are silently lost.
        Bundle args = new Bundle();
        args.putString("CAT_ID", categoryId);
        args.putString("SUB_CAT_ID", subCategoryId);
        SearchItemFragment fragment = new SearchItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_search_item;
    }

    /**
     * Buffer filled from each successful reply. After setDatainList(1) the displayed list field
     * refers to this same object, so the clear() in the reply handler also empties the shown list
     * before the new items are added.
     */
    ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOArrayListTemp = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuCategoryListItemsVOArrayList = new ArrayList<>();
        if (getArguments() != null && getArguments().containsKey("CAT_ID")) {
            categoryId = getArguments().getString("CAT_ID");
        }
        if (getArguments() != null && getArguments().containsKey("SUB_CAT_ID")) {
            subCategoryId = getArguments().getString("SUB_CAT_ID");
        }

        Log.d("dev_log__ Cat Id : ", "" + categoryId);
        Log.d("dev_log__ Sub Cat Id : ", "" + subCategoryId);
    }

    /**
     * Gives the base fragment a toolbar with the menu title, the categories menu and a back
     * button.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {

        @Override public String getToolbarTitle() {
            return getString(R.string.menu_menu);
        }

        @Override public int getMenuResource() {
            return R.menu.menu_categories;
        }

        @Override public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override public boolean hasBackButton() {
            return true;
        }

        @Override public boolean hasMenu() {
            return true;
        }

        @Override public boolean hasToolbar() {
            return true;
        }
    };

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Passing 0 keeps the current, empty list and creates mAdapter, which the clear button and
        // the reply handler call refreshList on.
        setDatainList(0);
        handleSearchFeature();
    }

    private void handleSearchFeature() {
        iv_search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing does not send a new request; the adapter just gets a fresh empty list.
                text_search.setText("");
                menuCategoryListItemsVOArrayList = new ArrayList<>();
                mAdapter.refreshList(menuCategoryListItemsVOArrayList);
            }
        });

        text_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; for any other action false is returned, so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    callSearchItemApi();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void callSearchItemApi() {
        Utils.closeKeyBoard(getActivity());
        // Assumes the application context is a MintRoomApplication; the branch number is sent as a
        // string.
        String branchId = String.valueOf(((MintRoomApplication) getActivity().getApplicationContext()).getBranchId());
        String keyword = "";
        // For example, " pizza " becomes "pizza". A text of only spaces passes isEmpty and trims
        // to "", the same as an empty field.
        if (!TextUtils.isEmpty(text_search.getText().toString()))
            keyword = text_search.getText().toString().trim();

        try {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category_id", categoryId);
            jsonObject.put("sub_category_id", subCategoryId);
            jsonObject.put("branch_id", branchId);
            jsonObject.put("keyword", keyword);
            // The language defaults to "de": a locale of "it" sends "it", and any other locale,
            // such as "en", still sends "de".
            String apiLang = "de";
            LocaleManager localeManager = new LocaleManager(getContext());
            if (localeManager.getLanguage().equals("it")) {
                apiLang = "it";
            }
            // This fragment is passed as the listener, so the result comes back through
            // onSearchItemListListener.
            takeAWayServerRequest.getSearchItemList(SearchItemFragment.this, getContext(), jsonObject, "https://login.shop-backend.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV,
                    SharedPrefrences.getAuthToken(), apiLang);
        } catch (Exception e) {
            // A failure while building the request is only printed; no request is sent and the
            // user sees nothing.
            e.printStackTrace();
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
                public void onClick(View view) {
                    // A tap is ignored while the cart is empty or no fragment listener is
                    // attached.
                    if (getFragmentListener() != null && getFragmentListener().getNumberOfItemsInCart() > 0) {
                        getFragmentListener().navigateToCartDetailsFragment();
                    }
                }
            });
            // Uses the listener without a null check, unlike the click handler above.
            setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
        }
    }

    private void setMenuCartCount(int count) {
        // A count of 0 passes false here, yet the text below is still set, to "0".
        showMenuCartCount(count > 0);
        if (cartMenuItem != null) {
            TextView cartCount = (TextView) cartMenuItem.getActionView().findViewById(R.id.cartCount);
            cartCount.setText("" + count);
        }
    }

    private void shakeCartCounterView() {
        final Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        // Requires onCreateOptionsMenu to have run already, since cartMenuItem is dereferenced
        // without a check.
        cartMenuItem.getActionView().startAnimation(shake);
    }

    public void onCartCountsUpdated() {
        // Returns before touching the menu when the view is gone, for example after the fragment
        // is detached.
        if (getView() == null) return;

        shakeCartCounterView();
        setMenuCartCount(getFragmentListener().getNumberOfItemsInCart());
    }

    private void setDatainList(int isChange) {

        // 1 switches the shown list to the temp buffer, sharing that object; 0 keeps whatever list
        // is current.
        if (isChange == 1) {
            menuCategoryListItemsVOArrayList = menuCategoryListItemsVOArrayListTemp;
        }

        try {
            boolean gridview = false;
            // Only a value of 1 selects the grid layout; 0 or any other value gives the plain
            // list.
            int gridvalue = ((MintRoomApplication) getActivity().getApplicationContext()).getEnable_gridview_search();
            if (gridvalue == 1) {
                gridview = true;
            } else {
                gridview = false;
            }
            // A new adapter is built on every call instead of refreshing the old one, so mAdapter
            // always points at the one set on the ListView.
            mAdapter = new MenuCategoryItemsListAdapter(getActivity(), menuCategoryListItemsVOArrayList, true,
                    gridview);

            listMenuCategoryItems.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {

        @Override public void onClick(DialogInterface dialog, int which) {
        }
    };

    @Override
    public void onSearchItemListListener(String mBaseResponse) {
        try {
            Utility.showLog("Search Items:", "" + mBaseResponse, true);

            BaseResponse<ArrayList<MenuCategoryListItemsVO>> responses = JsonDataParser
                    .getInternalParser(mBaseResponse, new TypeToken<BaseResponse<ArrayList<MenuCategoryListItemsVO>>>() {
                    }.getType());
            // Status 1 with at least one item shows the results. Status 1 with null or empty data,
            // or any other status, clears the list and shows the server message.
            if (responses.getStatus() == 1) {
                if (responses.getData() != null && responses.getData().size() > 0) {
                    menuCategoryListItemsVOArrayListTemp.clear();
                    menuCategoryListItemsVOArrayListTemp.addAll(responses.getData());
                    setDatainList(1);
                } else {
                    menuCategoryListItemsVOArrayList = new ArrayList<>();
                    mAdapter.refreshList(menuCategoryListItemsVOArrayList);
                    Utility.showAlertBox(getActivity(), "" + responses.getMessage(), dialogListener);
                }
            } else {
                menuCategoryListItemsVOArrayList = new ArrayList<>();
                mAdapter.refreshList(menuCategoryListItemsVOArrayList);
                Utility.showAlertBox(getActivity(), "" + responses.getMessage(), dialogListener);
            }
        } catch (Exception e) {
            // The typed parse failed or threw, so the response is parsed again as an untyped list
            // only to read its message.
            try {
                menuCategoryListItemsVOArrayList = new ArrayList<>();
                mAdapter.refreshList(menuCategoryListItemsVOArrayList);
                BaseResponse<ArrayList> responses = JsonDataParser
                        .getInternalParser(mBaseResponse, new TypeToken<BaseResponse<ArrayList>>() {
                        }.getType());

                Utility.showAlertBox(getActivity(), "" + responses.getMessage(), dialogListener);
            } catch (Exception unreadable) {
                // The reply cannot be read at all.
                if (isAdded()) Utility.showSnackbar(getView(), getString(R.string.etwas));
            }
            // The original parse error is printed after whichever fallback ran.
            e.printStackTrace();
        }
    }

    private void showMenuCartCount(boolean isShow) {
    }
}
