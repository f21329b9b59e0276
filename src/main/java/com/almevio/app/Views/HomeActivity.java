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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.almevio.app.Adapter.BranchListAdapter;
import com.almevio.app.Adapter.DrawerItemCustomAdapter;
import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.ChooseMoncardoFragment;
import com.almevio.app.Fragments.ConnectMoncardoFragment;
import com.almevio.app.Fragments.CoolLockerTimeFragment;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.Fragments.GenerateBarcodeFragment;
import com.almevio.app.Fragments.OrderDetailsFragment;
import com.almevio.app.Fragments.ScannerFragment;
import com.almevio.app.Fragments.ShowMoncardoFragment;
import com.almevio.app.Fragments.ShowPdfFragment;
import com.almevio.app.Interfaces.IDestroyFragment;
import com.almevio.app.Interfaces.ISelectedAddress;
import com.almevio.app.Models.DrawerModel;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.base.HomeBaseFragment;
import com.almevio.app.base.HomeFragmentListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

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
import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        price_visible = getIntent().getStringExtra("price_visible");
        // The header shows the branch in its own title view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftBtnRl.setOnClickListener(this);
        drawerList.setOnItemClickListener((parent, view, position, id) -> {
            closeDrawer();
            drawerActions.get(position).run();
        });
        setUpBranchList();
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
        drawerItems.clear();
        drawerActions.clear();
        addDrawerItem(R.string.menu_home, this::navigateToDashboardFragment);
        addDrawerItem(R.string.loyalty_card, this::navigateToLoyaltyCard);
        addDrawerItem(R.string.menu_gallery, this::loadGallery);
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
        viewedBranchId = ((MintRoomApplication) getApplicationContext()).getBranchId();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("branch_id", "" + viewedBranchId);
            new TakeAWayServerRequest().getIBranchView(this, jsonObject, "https://api.order-service.example/manage/api/",
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), getLanguageCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIBranchViewListener(String result) {
        try {
            BaseResponse<BranchesViewVO> response = JsonDataParser.getInternalParser(result, new TypeToken<BaseResponse<BranchesViewVO>>() {
            }.getType());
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
                    Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), getLanguageCode());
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

    private String getLanguageCode() {
        return MintRoomApplication.localeManager.getLanguage().equals("it") ? "it" : "de";
    }

    private void pushFragment(Fragment fragment) {
        replaceFragment(fragment, true, R.id.content_frame_full);
    }

    @Override
    public void onBackPressed() {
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
    }

    /**
     * The dashboard becomes the only screen. After a branch change in the drawer the branch's
     * view data, its price setting and the header title follow the new branch.
     */
    @Override
    public void navigateToDashboardFragment() {
        closeDrawer();
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        int branchId = ((MintRoomApplication) getApplicationContext()).getBranchId();
        if (branchId != viewedBranchId) {
            ArrayList<BranchesListVO> branches = ((MintRoomApplication) getApplicationContext()).getBranchesListVOArrayList();
            for (BranchesListVO branch : branches) {
                if (branch.getId().equals("" + branchId) && !TextUtils.isEmpty(branch.getPrice_visible())) {
                    price_visible = branch.getPrice_visible();
                }
            }
            loadBranchView();
        }
        textHeaderTitle.setText(DashboardFragment.nameTitle);
        replaceFragment(DashboardFragment.newInstance(), false, R.id.content_frame_full);
    }

    @Override
    public void navigateToCartDetailsFragment() {
    }

    @Override
    public void navigateToCartDetailsFragmentReplace() {
    }

    @Override
    public void navigateToSearchItemFragment(String shopId, String query) {
    }

    @Override
    public void navigateToSubCategoriesFragment(ArrayList<MenuCategoryListVO> menuCategoryList, int position) {
    }

    @Override
    public void navigateToCategoryDetailsFragment(CategoryDetailsFragment categoryDetailsFragment) {
    }

    @Override
    public void navigateToCategoryDetailsFragment() {
    }

    @Override
    public void navigateToItemDetailsFragment(MenuCategoryListItemsVO itemDTO, SelectedMenuItemVO selectedMenuItemVO, Context context, MenuCategoryListItemsVO menuCategoryListItemsVO, int tabPosition, boolean isTab, int quantity, ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOS) {
    }

    @Override
    public void navigateToLoginFragment(int process) {
    }

    @Override
    public void navigateToRegisterFragment(int process) {
    }

    @Override
    public void navigateToSettingsFragment() {
    }

    @Override
    public void navigateToContactUsFragment() {
    }

    @Override
    public void navigateToReviewsFragment() {
    }

    @Override
    public void navigateToForgotFragment() {
    }

    @Override
    public void navigateToForgotResetPasswordFragment() {
    }

    @Override
    public void navigateToAddAttributeFragment(MenuCategoryListItemsVO itemDTO, double price, double unitPrice, int position) {
    }

    @Override
    public void navigateToAddToCartFragment(SelectedMenuItemVO selectedMenuItemDTO, Context mContext, MenuCategoryListItemsVO cartdetailsDTO, int positionIndex, boolean isAfterAdd) {
    }

    @Override
    public void navigateToAddUnitFragment(SelectedMenuItemVO selectedMenuItemVO, Context mContext, MenuCategoryListItemsVO cartdetailsDTO, int positionIndex, boolean isAfterAdd, int quantity, ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOS) {
    }

    @Override
    public void onUserRegistrationSucceed(int process) {
    }

    @Override
    public void navigateToOrdersFragment() {
    }

    @Override
    public int getNumberOfItemsInCart() {
        return 0;
    }

    @Override
    public void navigateToOrderDetailsFragment(OrderDetailsFragment orderDetailsFragment) {
    }

    @Override
    public void onUserLogInSucceed(int process) {
    }

    @Override
    public void navigateToNotificationScreen() {
    }

    @Override
    public void navigateToOrderDetailsFragment() {
    }

    @Override
    public void removeLoginFragment() {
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
    }

    @Override
    public void onCartItemsUpdated() {
    }

    /**
     * Runs after every cart write: the cart counts follow and the phone vibrates briefly.
     */
    public void setValueInCartWithVibration() {
        onCartItemsUpdated();
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    @Override
    public void navigateToAddressListing(ISelectedAddress iSelectedAddress, String title, boolean isSelectable, boolean showAddButton) {
    }

    @Override
    public void navigateToAddressAddEdit(IDestroyFragment iDestroyFragment, boolean isEdit, AddressVO addressVO) {
    }

    /**
     * The same rule as the dashboard's: a saved login that has an id.
     */
    @Override
    public boolean isUserLoggedIn() {
        LoginVO loginVO = SharedPrefrences.getLoginData(this);
        return loginVO != null && loginVO.getId() != null;
    }

    @Override
    public void navigateToOrderThanksFragment() {
    }

    @Override
    public void navigateToPaymentScrees() {
    }

    @Override
    public void navigateToOffersFragment(ArrayList<Integer> branchIds, ArrayList<OffersVO> offersVOS, double totalPrice) {
    }

    @Override
    public void onReviewAddedSuccessfully() {
    }

    @Override
    public void applyOffer(OffersVO offersVO) {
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

    /**
     * The callers pass (global id, QR code URL, points, card id).
     */
    @Override
    public void navigateShowMoncardoScreen(String card, String cardNo, String expiryDate, String cvv) {
        pushFragment(ShowMoncardoFragment.newInstance(card, cardNo, expiryDate, cvv));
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

    /**
     * The adapter passes (name, web link, type, document link).
     */
    @Override
    public void navigatePdfScreen(String downloadUrl, String name, String qrcode, String amount) {
        pushFragment(ShowPdfFragment.newInstance(downloadUrl, name, qrcode, amount));
    }
}
