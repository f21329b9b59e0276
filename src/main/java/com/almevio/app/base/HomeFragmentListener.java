/*
 * Contract between home screens and their host activity: HomeBaseFragment casts the activity to
 * this type on attach. Screens call it to move to other screens, to report outcomes such as a
 * finished login, registration, review, reorder or cart change, and to ask for state like the cart
 * count or login status. Callers pick the target and pass its inputs, and how each screen is shown
 * is left to the implementing activity.
 */
package com.almevio.app.base;

import android.content.Context;

import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.Fragments.OrderDetailsFragment;
import com.almevio.app.Interfaces.IDestroyFragment;
import com.almevio.app.Interfaces.ISelectedAddress;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.AddressVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;
import takeaway.com.takeawaydomainframework.dao.OffersVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public interface HomeFragmentListener {

    void navigateToMainCategoriesFragment();

    void navigateToDashboardFragment();

    void navigateToCartDetailsFragment();

    void navigateToCartDetailsFragmentReplace();

    void navigateToSearchItemFragment(String categoryId, String subCategoryId);

    void navigateToSubCategoriesFragment(ArrayList<MenuCategoryListVO> menuCategoryList, int categoryId);

    /**
     * One overload takes a fragment the caller has already built; the no-argument one leaves the
     * instance to the implementer.
     */
    void navigateToCategoryDetailsFragment(CategoryDetailsFragment categoryDetailsFragment);

    void navigateToCategoryDetailsFragment();

    /**
     * Takes two values of the same item type plus a quantity, an editing flag, a position and the
     * full item list; navigateToAddUnitFragment ends with the same group of parameters.
     */
    void navigateToItemDetailsFragment(MenuCategoryListItemsVO itemDTO, SelectedMenuItemVO selectedMenuItemVO, Context context, MenuCategoryListItemsVO menuCategoryListItemsVO, int quantity, boolean isEditing, int position,ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOS);

    /**
     * Takes an int process, as do navigateToRegisterFragment, onUserRegistrationSucceed and
     * onUserLogInSucceed.
     */
    void navigateToLoginFragment(int process);

    void navigateToRegisterFragment(int process);

    void navigateToSettingsFragment();

    void navigateToContactUsFragment();

    void navigateToReviewsFragment();

    void navigateToForgotFragment();

    void navigateToForgotResetPasswordFragment();

    void navigateToAddAttributeFragment(MenuCategoryListItemsVO itemDTO, double unitPrice, double totalPrice, int quantity);

    void navigateToAddToCartFragment(SelectedMenuItemVO selectedMenuItemDTO, Context mContext, MenuCategoryListItemsVO cartdetailsDTO, int quantity, boolean isEditing);

    void navigateToAddUnitFragment(SelectedMenuItemVO selectedMenuItemVO, Context mContext, MenuCategoryListItemsVO cartdetailsDTO, int quantity, boolean isEditing, int position,ArrayList<MenuCategoryListItemsVO> menuCategoryListItemsVOS);

    void onUserRegistrationSucceed(int process);

    void navigateToOrdersFragment();

    /**
     * One of only two members that return a value, the other being isUserLoggedIn; every other
     * member is a void call.
     */
    int getNumberOfItemsInCart();

    /**
     * Overloaded like navigateToCategoryDetailsFragment, either with a prebuilt fragment or with
     * none.
     */
    void navigateToOrderDetailsFragment(OrderDetailsFragment orderDetailsFragment);

    void onUserLogInSucceed(int process);

    void navigateToNotificationScreen();

    void navigateToOrderDetailsFragment();

    void removeLoginFragment();

    void removeScannerFragment();

    void navigateToUpdatePasswordFragment();

    void onCartItemsUpdated();

    /**
     * The caller receives the chosen address through iSelectedAddress.
     */
    void navigateToAddressListing(ISelectedAddress iSelectedAddress, String addressId, boolean isLocker, boolean isShipping);

    void navigateToAddressAddEdit(IDestroyFragment iDestroyFragment, boolean isEdit, AddressVO addressVO);

    boolean isUserLoggedIn();

    void navigateToOrderThanksFragment();

    void navigateToPaymentScrees();

    void navigateToOffersFragment( ArrayList<Integer> appliedCouponIds, ArrayList<OffersVO> offersVOS, double totalPrice);

    void onReviewAddedSuccessfully();

    void applyOffer(OffersVO offersVO);

    void onReOrderSucceed();

    void navigateConnectMoncardoScreen();

    void navigateShowMoncardoScreen(String globalId, String qrCodeUrl, String totalPoints,String cardId);

    void navigateToChooseMoncardoScreen();

    void navigateToCheckMoncardoOptionScreen();

    void navigateToCheckCoolLockerTime();

    void removeGenerateBarcodeScanner();

    void navigatePdfScreen(String name, String link, String type, String docLink);
}
