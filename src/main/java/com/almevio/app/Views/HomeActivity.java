package com.almevio.app.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.almevio.app.Adapter.BranchListAdapter;
import com.almevio.app.Adapter.DrawerItemCustomAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.AddAttributeFragment;
import com.almevio.app.Fragments.AddreesAddEditFragment;
import com.almevio.app.Fragments.AddressListFragment;
import com.almevio.app.Fragments.AddReviewFragment;
import com.almevio.app.Fragments.AddToCartFragment;
import com.almevio.app.Fragments.AddUnitDynamicQtyFragment;
import com.almevio.app.Fragments.AddUnitFragment;
import com.almevio.app.Fragments.CartDetailsFragment;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.ChooseMoncardoFragment;
import com.almevio.app.Fragments.ConnectMoncardoFragment;
import com.almevio.app.Fragments.ContactUsFragment;
import com.almevio.app.Fragments.CoolLockerTimeFragment;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Fragments.ForgotFragment;
import com.almevio.app.Fragments.ForgotResetPasswordFragment;
import com.almevio.app.Fragments.GenerateBarcodeFragment;
import com.almevio.app.Fragments.ItemDetailsFragment;
import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.Fragments.MainCategoriesFragment;
import com.almevio.app.Fragments.OffersFragment;
import com.almevio.app.Fragments.OrderDetailsFragment;
import com.almevio.app.Fragments.OrderThanksFragment;
import com.almevio.app.Fragments.OrdersFragment;
import com.almevio.app.Fragments.PaymentFragment;
import com.almevio.app.Fragments.RegisterFragment;
import com.almevio.app.Fragments.ReviewsFragment;
import com.almevio.app.Fragments.ScannerFragment;
import com.almevio.app.Fragments.SearchItemFragment;
import com.almevio.app.Fragments.SettingsFragment;
import com.almevio.app.Fragments.ShowMoncardoFragment;
import com.almevio.app.Fragments.ShowNotificationFragment;
import com.almevio.app.Fragments.ShowOffersFragment;
import com.almevio.app.Fragments.ShowPdfFragment;
import com.almevio.app.Fragments.SubCategoriesFragment;
import com.almevio.app.Fragments.UpdatePasswordFragment;
import com.almevio.app.Interfaces.IDestroyFragment;
import com.almevio.app.Interfaces.ISelectedAddress;
import com.almevio.app.Models.DrawerModel;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.base.HomeFragmentListener;
import com.almevio.app.database.DBCartAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.Locale;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.models.Gallery;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.BranchesListVO;
import takeaway.com.takeawaydomainframework.dao.BranchesViewVO;
import takeaway.com.takeawaydomainframework.dao.GalleryVO;
import takeaway.com.takeawaydomainframework.dao.JsonDataVO;
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
import takeaway.com.takeawaydomainframework.dao.OrdersViewVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

/**
 * The host of every screen after the branch choice: the header, the navigation drawer with the
 * branch list, and the fragment container in which the dashboard is the root and every other
 * screen is stacked.
 */
public class HomeActivity extends AbstractBaseActivity implements HomeFragmentListener, Branches.IBranchView, Gallery.IGalleryListner {

    /**
     * "1" shows prices; taken from the branch that was opened.
     */
    public String price_visible;

    /**
     * Process codes given to the Login screen by the screens that need a login first; after the
     * login, the screen asked for is to be opened.
     */
    private static final int LOGIN_FOR_ORDERS = 10, LOGIN_FOR_NOTIFICATIONS = 11, LOGIN_FOR_REVIEW = 12;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_list)
    ListView drawerList;
    @BindView(R.id.recyclerView_branches_drawer)
    RecyclerView recyclerViewBranchesDrawer;
    @BindView(R.id.text_drawer_branches)
    TextView textDrawerBranches;
    @BindView(R.id.text_header_title)
    TextView textHeaderTitle;

    private final ArrayList<DrawerModel> drawerItems = new ArrayList<>();
    private final ArrayList<Runnable> drawerActions = new ArrayList<>();
    /**
     * The branch whose /branch/view was last requested; the dashboard reloads it on a change.
     */
    private int viewedBranchId = -1;
    /**
     * The back stack entry of the open Login screen; a login pops it with all above it.
     */
    private int loginEntryId;
    /**
     * The reviews list that is open, reloaded when a review has been written.
     */
    private ReviewsFragment reviewsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the starter leaves out the extra; a branch change through
        // navigateToDashboardFragment replaces it with that branch's non-empty value.
        price_visible = getIntent().getStringExtra("price_visible");
        // The header shows the branch in its own title view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Until a stacked screen takes over the header's left button, it opens the drawer through
        // onClick.
        leftBtnRl.setOnClickListener(this);
        // The clicked position indexes drawerActions, which addDrawerItem fills in step with
        // drawerItems, so a row and its action share a position. The drawer closes before the
        // action runs, so the new screen is not left under an open drawer.
        drawerList.setOnItemClickListener((parent, view, position, id) -> {
            closeDrawer();
            drawerActions.get(position).run();
        });
        // The branch list comes from the application and is built once here; opening the drawer
        // later rebuilds only its menu items.
        setUpBranchList();
        // On a recreation the fragment manager restores the stack itself; pushing the dashboard
        // again would put a second one over it.
        if (savedInstanceState == null) {
            navigateToDashboardFragment();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    protected int getLeftHeaderButtonResource() {
        return R.drawable.ic_menu_drawer_grey;
    }

    @Override
    protected int getRightHeaderButtonResource() {
        return R.drawable.ic_notification;
    }

    @Override
    protected String getRightHeaderBackText() {
        return "";
    }

    @Override
    public void onHeaderLeftButtonPress() {
        openDrawer();
    }

    /**
     * The header's left button once the last stacked screen is gone.
     */
    @Override
    public void onClick(View view) {
        openDrawer();
    }

    private void openDrawer() {
        setUpDrawerItems();
        drawerLayout.openDrawer(GravityCompat.START);
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The items follow the login state, so they are rebuilt each time the drawer opens.
     */
    private void setUpDrawerItems() {
        // Both lists are cleared together so every position stays paired with its action.
        drawerItems.clear();
        drawerActions.clear();
        addDrawerItem(R.string.menu_home, this::navigateToDashboardFragment);
        addDrawerItem(R.string.menu_menu, this::navigateToMainCategoriesFragment);
        addDrawerItem(R.string.home_menu_orders, this::navigateToOrdersFragment);
        addDrawerItem(R.string.menu_reviews, this::navigateToReviewsFragment);
        addDrawerItem(R.string.contactus_title, this::navigateToContactUsFragment);
        addDrawerItem(R.string.desc_notifications, this::navigateToNotificationScreen);
        addDrawerItem(R.string.promo_codes, () -> pushFragment(new ShowOffersFragment()));
        addDrawerItem(R.string.loyalty_card, this::navigateToLoyaltyCard);
        addDrawerItem(R.string.menu_gallery, this::loadGallery);
        // The last item; a login from here has nothing pending (4, RegisterFragment's default).
        if (isUserLoggedIn()) {
            addDrawerItem(R.string.menu_setting, this::navigateToSettingsFragment);
        } else {
            addDrawerItem(R.string.menu_login, () -> navigateToLoginFragment(4));
        }
        // A new adapter each time, since the last item changes with the login state.
        drawerList.setAdapter(new DrawerItemCustomAdapter(this, R.layout.row_drawer_item, drawerItems));
    }

    private void addDrawerItem(int name, Runnable action) {
        drawerItems.add(new DrawerModel(R.drawable.ic_drawer_item, getString(name)));
        drawerActions.add(action);
    }

    /**
     * The drawer lists the branches only when there is more than one to choose from.
     */
    private void setUpBranchList() {
        ArrayList<BranchesListVO> branches = ((MintRoomApplication) getApplicationContext()).getBranchesListVOArrayList();
        // A null list and a single branch both hide the heading and the list.
        if (branches != null && branches.size() > 1) {
            recyclerViewBranchesDrawer.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewBranchesDrawer.setAdapter(new BranchListAdapter(this, branches, price_visible));
        } else {
            textDrawerBranches.setVisibility(View.GONE);
            recyclerViewBranchesDrawer.setVisibility(View.GONE);
        }
    }

    /**
     * Loads /branch/view for the current branch into the application, where the screens read it.
     */
    private void loadBranchView() {
        // Recorded before the request, so a failed or pending load is not retried on every return
        // to the dashboard; only a change of branch requests again.
        viewedBranchId = ((MintRoomApplication) getApplicationContext()).getBranchId();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("branch_id", "" + viewedBranchId);
            new TakeAWayServerRequest().getIBranchView(this, jsonObject, "https://api.order-service.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), Utils.language(this));
        } catch (Exception e) {
            // On failure the view data held by the application stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onIBranchViewListener(String result) {
        try {
            BaseResponse<BranchesViewVO> response = JsonDataParser.getInternalParser(result, new TypeToken<BaseResponse<BranchesViewVO>>() {
            }.getType());
            // Status 1 is the only success; any other status shows the server's message and keeps
            // the previous view data.
            if (response.getStatus() == 1) {
                ((MintRoomApplication) getApplicationContext()).setBranchesViewVO(response.getData());
            } else {
                Utility.showSnackbar(findViewById(R.id.content_frame_full), response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved loyalty card, or the scanner when none is saved.
     */
    private void navigateToLoyaltyCard() {
        String number = SharedPrefrences.getString("save_barcode_number");
        // Null and "" both count as no saved card.
        if (TextUtils.isEmpty(number)) {
            navigateToScannerFragment();
        } else {
            pushFragment(GenerateBarcodeFragment.newInstance(number));
        }
    }

    /**
     * Loads the branch's gallery; its images open in the full-screen viewer.
     */
    private void loadGallery() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("branch_id", "" + ((MintRoomApplication) getApplicationContext()).getBranchId());
            new TakeAWayServerRequest().getGalleryList(this, this, jsonObject, "https://api.order-service.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), Utils.language(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGalleryCallListener(String result) {
        try {
            BaseResponse<ArrayList<GalleryVO>> response = JsonDataParser.getInternalParser(result, new TypeToken<BaseResponse<ArrayList<GalleryVO>>>() {
            }.getType());
            if (response.getStatus() == 1) {
                ((MintRoomApplication) getApplicationContext()).setGalleryVOArrayList(response.getData());
                // The viewer gets the image URLs in the order the server sent them and opens at
                // the first; an empty gallery still starts it, with an empty list.
                ArrayList<String> images = new ArrayList<>();
                for (GalleryVO galleryVO : response.getData()) {
                    images.add(galleryVO.getImageUrl());
                }
                startActivity(new Intent(this, SeeFullScreenImageActivity.class).putStringArrayListExtra("images", images).putExtra("position", 0));
            } else {
                Utility.showSnackbar(findViewById(R.id.content_frame_full), response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pushFragment(Fragment fragment) {
        pushFragment(fragment, null, false);
    }

    /**
     * Like pushFragment, with a tag: the cart's, by which the login and the offers find it. The
     * screens that hand a choice back to the cart (offers, addresses) are laid over it instead, as
     * a cart given a new view sets itself up anew and would drop what was chosen on it.
     */
    private void pushFragment(Fragment fragment, String tag, boolean overCart) {
        onBack(fragment);
        // Every push is its own back stack entry, so back undoes exactly one push.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack(null);
        if (overCart) {
            transaction.add(R.id.content_frame_full, fragment, tag);
        } else {
            transaction.replace(R.id.content_frame_full, fragment, tag);
        }
        // Allows the commit after the state is saved, as when a server reply arrives in the
        // background; such a transaction is not restored with the activity.
        transaction.commitAllowingStateLoss();
        // Runs the transaction now, so the caller sees the new top at once:
        // navigateToLoginFragment reads its back stack entry, and findFragmentById returns the
        // pushed screen.
        getSupportFragmentManager().executePendingTransactions();
    }

    private CartDetailsFragment cart() {
        // Null unless a cart pushed through navigateToCartDetailsFragment, the only push given
        // this tag, is still in the manager.
        return (CartDetailsFragment) getSupportFragmentManager().findFragmentByTag(CartDetailsFragment.TAG);
    }

    /**
     * A screen that needs a login opens at once when logged in; otherwise the Login screen comes
     * first with the given process code.
     */
    private void pushWhenLoggedIn(Fragment fragment, int process) {
        if (isUserLoggedIn()) {
            pushFragment(fragment);
        } else {
            navigateToLoginFragment(process);
        }
    }

    @Override
    public void onBackPressed() {
        // The screen on top gets the back press first; only if it declines does back close the
        // drawer, and only after that pop the stack.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.content_frame_full);
        if (top instanceof HomeBaseFragment && ((HomeBaseFragment) top).onBackPressed()) {
            return;
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void navigateToMainCategoriesFragment() {
        pushFragment(new MainCategoriesFragment());
    }

    /**
     * The dashboard becomes the only screen. After a branch change in the drawer the branch's
     * view data, its price setting and the header title follow the new branch.
     */
    @Override
    public void navigateToDashboardFragment() {
        closeDrawer();
        // Pops every pushed screen at once, before the dashboard is put in, so the dashboard is
        // the root with nothing under it.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        int branchId = ((MintRoomApplication) getApplicationContext()).getBranchId();
        // viewedBranchId starts at -1, so the first call always loads the view data.
        if (branchId != viewedBranchId) {
            ArrayList<BranchesListVO> branches = ((MintRoomApplication) getApplicationContext()).getBranchesListVOArrayList();
            for (BranchesListVO branch : branches) {
                // Ids are compared as strings; a branch with an empty price setting leaves the
                // value already held.
                if (branch.getId().equals("" + branchId) && !TextUtils.isEmpty(branch.getPrice_visible())) {
                    price_visible = branch.getPrice_visible();
                }
            }
            loadBranchView();
        }
        // Set before the dashboard is created, from the name it keeps in a static field.
        textHeaderTitle.setText(DashboardFragment.nameTitle);
        replaceFragment(DashboardFragment.newInstance(), false, R.id.content_frame_full);
    }

    @Override
    public void navigateToCartDetailsFragment() {
        pushFragment(CartDetailsFragment.newInstance(), CartDetailsFragment.TAG, false);
    }

    /**
     * After a re-order the orders and the order's details go, so back from the cart leads to the
     * dashboard (of the order's branch, which the re-order has made current).
     */
    @Override
    public void navigateToCartDetailsFragmentReplace() {
        // The order matters: the dashboard call empties the stack and loads the new branch, and
        // only then does the cart go on top as the one stacked screen.
        navigateToDashboardFragment();
        navigateToCartDetailsFragment();
    }

    @Override
    public void navigateToSearchItemFragment(String categoryId, String subCategoryId) {
        pushFragment(SearchItemFragment.newInstance(categoryId, subCategoryId));
    }

    @Override
    public void navigateToSubCategoriesFragment(ArrayList<MenuCategoryListVO> menuCategoryList, int categoryId) {
        pushFragment(SubCategoriesFragment.newInstance(menuCategoryList, categoryId));
    }

    @Override
    public void navigateToCategoryDetailsFragment(CategoryDetailsFragment categoryDetailsFragment) {
        pushFragment(categoryDetailsFragment);
    }

    @Override
    public void navigateToCategoryDetailsFragment() {
    }

    @Override
    public void navigateToItemDetailsFragment(MenuCategoryListItemsVO itemDTO, SelectedMenuItemVO selectedMenuItemVO, Context context, MenuCategoryListItemsVO menuCategoryListItemsVO, int quantity, boolean isEditing, int position, ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOS) {
        pushFragment(ItemDetailsFragment.newInstance(itemDTO, selectedMenuItemVO, context, menuCategoryListItemsVO, quantity, isEditing, position, menuCategoryListItemsVOS));
    }

    @Override
    public void navigateToLoginFragment(int process) {
        pushFragment(LoginFragment.newInstance(process));
        FragmentManager fm = getSupportFragmentManager();
        // The push ran synchronously, so the top entry is the login's. removeLoginFragment pops
        // back to this id inclusive, which also drops a register or forgot screen opened from the
        // login.
        loginEntryId = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getId();
    }

    @Override
    public void navigateToRegisterFragment(int process) {
        pushFragment(RegisterFragment.newInstance(process));
    }

    @Override
    public void navigateToSettingsFragment() {
        pushFragment(SettingsFragment.newInstance());
    }

    @Override
    public void navigateToContactUsFragment() {
        pushFragment(ContactUsFragment.newInstance());
    }

    @Override
    public void navigateToReviewsFragment() {
        reviewsFragment = ReviewsFragment.newInstance();
        pushFragment(reviewsFragment);
    }

    /**
     * The reviews list's way to write one.
     */
    public void navigateToAddReviewFragment() {
        pushWhenLoggedIn(AddReviewFragment.newInstance(), LOGIN_FOR_REVIEW);
    }

    @Override
    public void navigateToForgotFragment() {
        pushFragment(ForgotFragment.newInstance());
    }

    @Override
    public void navigateToForgotResetPasswordFragment() {
        pushFragment(ForgotResetPasswordFragment.newInstance());
    }

    /**
     * It goes on top of the unit screen, since it closes both after adding.
     */
    @Override
    public void navigateToAddAttributeFragment(MenuCategoryListItemsVO itemDTO, double unitPrice, double totalPrice, int quantity) {
        pushFragment(AddAttributeFragment.newInstance(new Gson().toJson(itemDTO), unitPrice, totalPrice, quantity));
    }

    @Override
    public void navigateToAddToCartFragment(SelectedMenuItemVO selectedMenuItemDTO, Context mContext, MenuCategoryListItemsVO cartdetailsDTO, int quantity, boolean isEditing) {
        AddToCartFragment fragment = new AddToCartFragment();
        fragment.setArgumentUI(selectedMenuItemDTO, mContext, cartdetailsDTO, quantity, isEditing);
        pushFragment(fragment);
    }

    /**
     * An item with the server's quantity list chooses from that list instead of the fixed weights
     * and pieces.
     */
    @Override
    public void navigateToAddUnitFragment(SelectedMenuItemVO selectedMenuItemVO, Context mContext, MenuCategoryListItemsVO cartdetailsDTO, int quantity, boolean isEditing, int position, ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOS) {
        if (cartdetailsDTO.getQuantitiesList() != null && !cartdetailsDTO.getQuantitiesList().isEmpty()) {
            AddUnitDynamicQtyFragment fragment = new AddUnitDynamicQtyFragment();
            fragment.setArgumentUI(selectedMenuItemVO, mContext, cartdetailsDTO, quantity, isEditing, position, menuCategoryListItemsVOS);
            pushFragment(fragment);
        } else {
            AddUnitFragment fragment = AddUnitFragment.newInstance();
            fragment.setArgumentUI(selectedMenuItemVO, mContext, cartdetailsDTO, quantity, isEditing, position, menuCategoryListItemsVOS);
            pushFragment(fragment);
        }
    }

    @Override
    public void onUserRegistrationSucceed(int process) {
        // A registration continues exactly as a login with the same process code.
        onUserLogInSucceed(process);
    }

    @Override
    public void navigateToOrdersFragment() {
        pushWhenLoggedIn(OrdersFragment.newInstance(), LOGIN_FOR_ORDERS);
    }

    /**
     * The number of cart lines of the current branch.
     */
    @Override
    public int getNumberOfItemsInCart() {
        // Only the lines stored under the current branch id count, so after a branch change the
        // count is that branch's own.
        return new DBCartAdapter(this).getCalCPriceForCartCount(String.valueOf(((MintRoomApplication) getApplicationContext()).getBranchId())).getCount();
    }

    @Override
    public void navigateToOrderDetailsFragment(OrderDetailsFragment orderDetailsFragment) {
        pushFragment(orderDetailsFragment);
    }

    @Override
    public void onUserLogInSucceed(int process) {
        // The login goes first, so the follow-up screen takes its place and back does not lead to
        // the login again.
        removeLoginFragment();
        if (process == 2) {
            // The order was built before the login: it now goes out as the user's.
            ((MintRoomApplication) getApplicationContext()).getJsonDataVO().setUser_id(SharedPrefrences.getLoginData(this).getId());
            // Needs an order already built by setOrderData and a cart still in the manager under
            // its tag.
            cart().dispatchOrderRequest();
        } else if (process == 9) {
            navigateToCheckMoncardoOptionScreen();
        } else if (process == LOGIN_FOR_ORDERS) {
            // Now logged in, so pushWhenLoggedIn pushes the screen instead of asking for a login
            // again.
            navigateToOrdersFragment();
        } else if (process == LOGIN_FOR_NOTIFICATIONS) {
            navigateToNotificationScreen();
        } else if (process == LOGIN_FOR_REVIEW) {
            navigateToAddReviewFragment();
        }
    }

    @Override
    public void navigateToNotificationScreen() {
        pushWhenLoggedIn(ShowNotificationFragment.newInstance(), LOGIN_FOR_NOTIFICATIONS);
    }

    @Override
    public void navigateToOrderDetailsFragment() {
    }

    @Override
    public void removeLoginFragment() {
        // Pops the login entry and every entry above it in one step.
        getSupportFragmentManager().popBackStackImmediate(loginEntryId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Back at the dashboard: the header button opens the drawer again, as after a back press.
            leftBtnRl.setOnClickListener(this);
            leftHeaderBtn.setImageResource(getLeftHeaderButtonResource());
        }
    }

    /**
     * The pop waits until the scanner has opened the scanned card.
     */
    @Override
    public void removeScannerFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Called on the host by GenerateBarcodeFragment once the saved card is deleted.
     */
    public void navigateToScannerFragment() {
        pushFragment(new ScannerFragment());
    }

    @Override
    public void navigateToUpdatePasswordFragment() {
        pushFragment(UpdatePasswordFragment.newInstance());
    }

    /**
     * The menu screens that are shown update their cart count; the others read it when they
     * come back.
     */
    @Override
    public void onCartItemsUpdated() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainCategoriesFragment) {
                ((MainCategoriesFragment) fragment).onCartCountsUpdated();
            } else if (fragment instanceof SubCategoriesFragment) {
                ((SubCategoriesFragment) fragment).onCartCountsUpdated();
            } else if (fragment instanceof CategoryDetailsFragment) {
                ((CategoryDetailsFragment) fragment).onCartCountsUpdated();
            } else if (fragment instanceof SearchItemFragment) {
                ((SearchItemFragment) fragment).onCartCountsUpdated();
            }
        }
    }

    /**
     * Runs after every cart write: the cart counts follow and the phone vibrates briefly.
     */
    public void setValueInCartWithVibration() {
        onCartItemsUpdated();
        // No vibration where the device gives no vibrator service; 100 is in milliseconds.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    /**
     * Clears the pending order held in the application: after an order and when the user leaves.
     */
    public void deleteOrderWhenPlaced() {
        MintRoomApplication app = (MintRoomApplication) getApplicationContext();
        app.setJsonDataVO(null);
        app.setDelivery_time("");
        app.setDeliveryTimeForApi("");
        app.setLocktec_slot_start_time("");
        app.setLocktec_slot_end_time("");
        app.setSmart_store_time("");
        app.setSmart_store_time_id("");
        app.setCool_locker_selected_date("");
        app.setSlot_type("");
        app.setOrder_delivery_address_id("");
        app.setSpecialRequest("");
        // The voucher goes back to "0" rather than "", and the discount and section index to 0.
        app.setVoucherId("0");
        app.setTotalDiscount(0);
        app.setIsOrderSectionIndex(0);
    }

    /**
     * Builds the order from the branch's cart lines and what the cart and the date picker left in
     * the application, for the thanks screen or the card payment to send. The date is the chosen
     * day (and time) in the server's form, "" for shipping.
     */
    public void setOrderData(String date) {
        MintRoomApplication app = (MintRoomApplication) getApplicationContext();
        LoginVO loginVO = SharedPrefrences.getLoginData(this);
        JsonDataVO order = new JsonDataVO();
        // Without a login the user id stays null; onUserLogInSucceed sets it for process 2 before
        // the order is dispatched.
        order.setUser_id(loginVO == null ? null : loginVO.getId());
        order.setBranch_id("" + app.getBranchId());
        // Needs the branch view data loaded by loadBranchView to be in the application already.
        order.setCompany_id(app.getBranchesViewVO().getCompanyId());
        order.setDelivery_type(app.getIsOrderSectionIndex());
        order.setOrder_date(date);
        order.setDelivery_time(app.getDeliveryTimeForApi());
        order.setLocktec_slot_start_time(app.getLocktec_slot_start_time());
        order.setLocktec_slot_end_time(app.getLocktec_slot_end_time());
        order.setSmart_store_time(app.getSmart_store_time());
        order.setSmart_store_time_id(app.getSmart_store_time_id());
        order.setCool_locker_selected_date(app.getCool_locker_selected_date());
        order.setSlot_type(app.getSlot_type());
        order.setDelivery_address_id(app.getOrder_delivery_address_id());
        order.setSpecial_request(app.getSpecialRequest());
        order.setVat(app.getVat());
        // The cart's total less the offers applied, as the cart shows it.
        order.setTotal_price(app.getTotalPrice() - app.getTotalDiscount());
        // Example: a cart of 25.00 with 5.00 off sends total_price 20.00 and total_discount 5.00.
        order.setTotal_discount(app.getTotalDiscount());
        order.setVoucher_id(app.getVoucherId());
        order.setIs_shipping(app.isOrderIsShipping());
        ArrayList<OrdersViewVO.OrderItem> items = new ArrayList<>();
        // Only the current branch's lines; other branches' carts stay out of the order.
        for (SelectedMenuItemVO line : new DBCartAdapter(this).getSelectedMenusToCart("" + app.getBranchId())) {
            items.add(orderItem(line));
        }
        order.setOrder_items(items);
        app.setJsonDataVO(order);
    }

    /**
     * A cart line as an order line: the menu price (per kg for grams), the amount, the line total
     * as the cart counts it, and the chosen attribute values and options.
     */
    private static OrdersViewVO.OrderItem orderItem(SelectedMenuItemVO line) {
        MenuCategoryListItemsVO menu = line.getMenuItem();
        OrdersViewVO.OrderItem item = new OrdersViewVO.OrderItem();
        item.setItem_id(menu.getId());
        item.setName(menu.getName());
        item.setPrice(menu.getPrice());
        // Locale.US keeps the dot as the decimal sign whatever language the app is set to: a line
        // of 3.5 goes as "3.50", never "3,50".
        item.setTotalprice(String.format(Locale.US, "%.2f", DBCartAdapter.getCalCPriceForLine(line)));
        // The amount is the line's total item value from its calculation, sent as text.
        item.setQuantity("" + line.getCalCVO().getTotalItemValue());
        item.setIs_unit("" + menu.getIs_unit());
        item.setImageUrl(menu.getImageUrl());
        item.setCalculation_type(menu.getCalculation_type());
        item.setUnit_quantity(menu.getUnitQuantity());
        item.setItem_wish(menu.getItem_Wish());
        ArrayList<OrdersViewVO.Attributes> attributes = new ArrayList<>();
        if (menu.getAttributes() != null) {
            for (MenuCategoryListItemsVO.MenuAttributes attribute : menu.getAttributes()) {
                // Each attribute's chosen values carry that attribute's id.
                addChosen(attributes, attribute.getAttributesGroup(), attribute.getId(), MenuCategoryListItemsVO.MenuToppings::getValue);
            }
        }
        // Extra toppings go with the attribute values, under the item's own id.
        addChosen(attributes, menu.getToppings(), menu.getId(), MenuCategoryListItemsVO.MenuToppings::getName);
        item.setAttributes(attributes);
        ArrayList<OrdersViewVO.Options> options = new ArrayList<>();
        if (menu.getOptions() != null) {
            for (MenuCategoryListItemsVO.Options option : menu.getOptions()) {
                for (MenuCategoryListItemsVO.Options.OptionValues value : option.getOptionValues()) {
                    // Only selected values go out, named by their title; the option's own name is
                    // not sent.
                    if (value.isSelected()) {
                        OrdersViewVO.Options chosen = new OrdersViewVO.Options();
                        chosen.setName(value.getTitle());
                        options.add(chosen);
                    }
                }
            }
        }
        item.setOptions(options);
        return item;
    }

    /**
     * The chosen values, named as the cart shows them: attribute values by their value, toppings
     * by their name.
     */
    private static void addChosen(ArrayList<OrdersViewVO.Attributes> attributes, List<MenuCategoryListItemsVO.MenuToppings> values, String attributeId,
                                  Function<MenuCategoryListItemsVO.MenuToppings, String> shownAs) {
        // An item without this list adds nothing.
        if (values == null) {
            return;
        }
        for (MenuCategoryListItemsVO.MenuToppings value : values) {
            // Unselected values are left out; each selected one keeps its own id, price and
            // calculation type.
            if (value.isSelected()) {
                OrdersViewVO.Attributes chosen = new OrdersViewVO.Attributes();
                chosen.setId(value.getId());
                chosen.setAttribute_id(attributeId);
                chosen.setName(shownAs.apply(value));
                chosen.setPrice(value.getPrice());
                chosen.setCalculation_type(value.getCalculation_type());
                attributes.add(chosen);
            }
        }
    }

    /**
     * The cart passes its current address id, or "".
     */
    @Override
    public void navigateToAddressListing(ISelectedAddress iSelectedAddress, String addressId, boolean isLocker, boolean isShipping) {
        // Only the cart that is shown opens the list: one set up anew under another screen (under
        // the thanks screen, after the login an order asked for) opens nothing over it.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame_full) != iSelectedAddress) {
            // Compared by instance: only the fragment now in the container passes.
            return;
        }
        AddressListFragment fragment = AddressListFragment.newInstance();
        fragment.iSelectedAddress = iSelectedAddress;
        fragment.addressId = addressId;
        fragment.isLocker = isLocker;
        fragment.isShipping = isShipping;
        // Added, not replaced: the cart keeps its view underneath, and back removes only the list.
        pushFragment(fragment, null, true);
    }

    @Override
    public void navigateToAddressAddEdit(IDestroyFragment iDestroyFragment, boolean isEdit, AddressVO addressVO) {
        AddreesAddEditFragment fragment = AddreesAddEditFragment.newInstance();
        fragment.iDestroyFragment = iDestroyFragment;
        fragment.isEdit = isEdit;
        fragment.addressVO = addressVO;
        pushFragment(fragment, null, true);
    }

    /**
     * The same rule as the dashboard's: a saved login that has an id.
     */
    @Override
    public boolean isUserLoggedIn() {
        LoginVO loginVO = SharedPrefrences.getLoginData(this);
        // A saved login without an id counts as logged out.
        return loginVO != null && loginVO.getId() != null;
    }

    @Override
    public void navigateToOrderThanksFragment() {
        pushFragment(OrderThanksFragment.newInstance());
    }

    @Override
    public void navigateToPaymentScrees() {
        pushFragment(PaymentFragment.newInstance());
    }

    @Override
    public void navigateToOffersFragment(ArrayList<Integer> appliedCouponIds, ArrayList<OffersVO> offersVOS, double totalPrice) {
        pushFragment(OffersFragment.newInstance(appliedCouponIds, offersVOS, totalPrice), null, true);
    }

    @Override
    public void onReviewAddedSuccessfully() {
        // Reloads the list last opened through navigateToReviewsFragment.
        reviewsFragment.getReviewsList();
    }

    @Override
    public void applyOffer(OffersVO offersVO) {
        // The cart is found by its tag even while another screen lies over it.
        cart().applyOffer(offersVO);
    }

    @Override
    public void onReOrderSucceed() {
    }

    /**
     * Pushed above the choose screen, which it removes together with itself once the card is
     * connected.
     */
    @Override
    public void navigateConnectMoncardoScreen() {
        pushFragment(ConnectMoncardoFragment.newInstance());
    }

    @Override
    public void navigateShowMoncardoScreen(String globalId, String qrCodeUrl, String totalPoints, String cardId) {
        pushFragment(ShowMoncardoFragment.newInstance(globalId, qrCodeUrl, totalPoints, cardId));
    }

    @Override
    public void navigateToChooseMoncardoScreen() {
        pushFragment(new ChooseMoncardoFragment());
    }

    /**
     * After the login the card icon asked for (process 9): the dashboard, on top again once the
     * login screen is gone, checks for the user's card.
     */
    @Override
    public void navigateToCheckMoncardoOptionScreen() {
        // Finishes the login's removal first, so the dashboard is what findFragmentById returns;
        // the cast expects it on top.
        getSupportFragmentManager().executePendingTransactions();
        ((DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame_full)).iconMoncardoClicked();
    }

    @Override
    public void navigateToCheckCoolLockerTime() {
        pushFragment(new CoolLockerTimeFragment());
    }

    /**
     * The pop waits until GenerateBarcodeFragment has opened the scanner.
     */
    @Override
    public void removeGenerateBarcodeScanner() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void navigatePdfScreen(String name, String link, String type, String docLink) {
        pushFragment(ShowPdfFragment.newInstance(name, link, type, docLink));
    }
}
