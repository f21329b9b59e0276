/*
 * Sends each of the app's server calls through BaseRequest and the Retrofit Api proxy, and hands
 * each raw reply string back to the listener that asked for it. A request method first stores its
 * listener in a field. It then writes the base URL, the three token values and the language into
 * static UrlFactory fields, tags a new BaseRequest, wraps the JSON body as UTF-8 bytes and calls
 * the matching Api method with request.requestCallback(). Replies come back through onSuccess or
 * onFail carrying that tag, and a switch picks the stored listener. The listener fields and the
 * UrlFactory values are shared state that every new call replaces.
 */
package takeaway.com.serviceframework.servicehandler;

import android.content.Context;

import java.nio.charset.Charset;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.WebServicesRetrofit.Api;
import takeaway.com.serviceframework.WebServicesRetrofit.BaseRequest;
import takeaway.com.serviceframework.WebServicesRetrofit.ServiceCallBack;
import takeaway.com.serviceframework.models.Address;
import takeaway.com.serviceframework.models.Branches;
import takeaway.com.serviceframework.models.Gallery;
import takeaway.com.serviceframework.models.Login;
import takeaway.com.serviceframework.models.MenuCategory;
import takeaway.com.serviceframework.models.Notification;
import takeaway.com.serviceframework.models.Offers;
import takeaway.com.serviceframework.models.Orders;
import takeaway.com.serviceframework.models.Reviews;
import takeaway.com.serviceframework.models.Settings;
import takeaway.com.serviceframework.models.TableBooking;
import takeaway.com.takeawaydomainframework.dao.AboutUsVO;
import takeaway.com.takeawaydomainframework.dao.ContactUsVO;

/**
 * Implementing ServiceCallBack is what lets each BaseRequest created here report back into
 * onSuccess and onFail of this same object. One instance can have many kinds of request in flight
 * together, because each kind has its own listener field. Two requests of the same kind share one
 * field, though. If getOffersList is called with listener A and then with listener B before the
 * first reply arrives, the field ends up holding B, and each successful reply of both requests is
 * delivered to B.
 */
public class TakeAWayServerRequest implements ServiceCallBack{

    /**
     * Holds the context of the most recent request of any kind. Each BaseRequest is built from the
     * method's own context argument, not from this field.
     */
    Context context;
    /**
     * IBranchModel, IBranchView and ifcmRegisterDevice are filled by casting the Context argument
     * itself, so for getBranchList, getIBranchView and fcmRegisterDevice the calling screen must
     * implement the listener interface. Every other listener field here is filled from a listener
     * passed as its own argument, which can be any object.
     */
    Branches.IBranchModel IBranchModel;
    MenuCategory.IMenuCategoryListModel IMenuCategoryListModel;
    MenuCategory.IMenuCategoryItemListModel IMenuCategoryItemsListModel;
    Branches.IBranchView IBranchView;
    Branches.IFCMRegisterDevice ifcmRegisterDevice;
    Login.ILoginModel ILoginModel;
    Login.ISignUpModel ISignUpModel;
    /**
     * IOffersListner is read by case OFFERS_LIST_TAG and IApplyIOffersListner by case
     * APPLY_LIST_TAG. When adding or changing an offer request, match each field to the case that
     * reads it rather than to the similar-looking method names, since the four offer names differ
     * only in word order.
     */
    Offers.IOffersListner IOffersListner;
    Offers.IApplyIOffersListner IApplyIOffersListner;
    Offers.IApplyNextOffersListner IApplyNextOffersListner;
    Offers.INextApplyOffersListner INextApplyOffersListner;
    /**
     * Two notification listeners live side by side. INotificationListner is filled by
     * getNotifications and answered under PUSH_NOTIFICATION. iNotificationView is filled by
     * getINotificationView and answered under GET_NOTIFICATION_LIST_TAG. Because each has its own
     * field, a push message fetch and a notification list fetch can run together without taking
     * each other's reply.
     */
    Notification.INotificationResponse INotificationListner;
    Orders.IOrdersCreateModel IOrdersCreateModel;
    /**
     * IOrdersUpdateModel is set by getOrdersUpdateData (ORDER_UPDATE_TAG) and IOrdersUpdateModelPayment
     * by getStripePayment (StipePAYMENT_TAG). They are kept in separate fields so each response reaches
     * the listener that started its request.
     */
    Orders.IOrdersUpdateModel IOrdersUpdateModel,IOrdersUpdateModelPayment;
    /**
     * The forgot and reset steps use separate fields and tags. A reply under FORGOT_PASSWORD_TAG
     * only reaches IForgotPasswordModel, and a reply under RESET_PASSWORD_TAG only reaches
     * IForgotResetPasswordModel.
     */
    Login.IForgotPasswordModel IForgotPasswordModel;
    Login.IForgotResetPasswordModel IForgotResetPasswordModel;
    /**
     * Each of the five address listeners is paired with its own DELIVERYADDRESS tag: list, create,
     * update, delete and charges. This lets an address list load while an update is pending
     * without either reply reaching the wrong screen.
     */
    Address.IDeliveryAddressListModel IDeliveryAddressListModel;
    Address.IDeliveryAddressCreateModel IDeliveryAddressCreateModel;
    Address.IDeliveryAddressUpdateModel IDeliveryAddressUpdateModel;
    Address.IDeliveryAddressDeleteModel IDeliveryAddressDeleteModel;
    Address.IDeliveryAddressChargesModel IDeliveryAddressChargesModel;
    Gallery.IGalleryListner IGalleryListner;
    /**
     * Filled by getBookATable and read only by case BOOK_A_TABLE_TAG.
     */
    TableBooking.IBookATableModel IBookATableModelListner;
    Settings.ISettingsModel ISettingsModel;
    Login.IUpdatePasswordModel IUpdatePasswordModel;
    Login.ILogOutModel ILogOutModel;
    /**
     * Filled through this. in deleteAccount, because the parameter there has the same name as this
     * field.
     */
    Login.IDeleteAccount iDeleteAccount;
    Orders.IOrdersViewModel IOrdersViewModel;
    AboutUsVO.IAboutUsModel IAboutUsModel;
    /**
     * Lower-case like its parameter in reOrder, so that method needs this. to reach it. It is read
     * by case REORDER.
     */
    Orders.IReOrderModel reOrderModel;
    Orders.IOrdersListModel IOrdersListModel;
    /**
     * The payment and order-check listeners each come from one method ending in Api:
     * createPaymentIntentApi, confirmPaymentIntentApi, checkAvailabilityApi,
     * checkAvailableCoolLockerApi and getCurrentBranchDataApi. The exception is
     * IGetStripeEmphemeralKey, which is filled by getStripeEmphemeralKey. Each is read by exactly
     * one case of onSuccess.
     */
    Orders.IConfirmPaymentIntent IConfirmPaymentIntent;
    Orders.ICheckAvailability ICheckAvailability;
    Orders.IGetCurrentBranchData IGetCurrentBranchData;
    Orders.ICreatePaymentIntent ICreatePaymentIntent;
    Orders.IGetStripeEmphemeralKey IGetStripeEmphemeralKey;
    Orders.ICheckAvailableCoolLocker ICheckAvailableCoolLocker;
    ContactUsVO.IContactUsModel IContactUsModel;
    Reviews.IReviewsCreateModel IReviewsCreateModel;
    Reviews.IReviewsModel IReviewsModel;
    /**
     * Filled by getSearchItemList and read by case SEARCH_ITEM_TAG.
     */
    MenuCategory.ISearchItemListModel iSearchItemListModel;
    Branches.INotificationView iNotificationView;
    /**
     * Filled by getCompanyDetails and read by case COMPANY_DETAILS, a request that carries no
     * body.
     */
    Login.ICompanyDetails IcompanyDetailsListener;
    /**
     * The four card listeners are filled by checkCardExits, createGenerateCard, connectCard and
     * deleteCard. Each of those methods assigns through this., because every parameter shares its
     * field's name. A failed card request reaches none of them.
     */
    Branches.ICheckCardExists iCheckCardExists;
    Branches.ICreateGenerateCard iCreateGenerateCard;
    Branches.IConnectCard iConnectCard;
    Branches.IDeleteCard iDeleteCard;
    /**
     * Writes five static UrlFactory fields, so the values are shared by every instance rather than
     * held per object, and the last call of any request method wins. For example, getOffersList
     * with language "en" followed by getGalleryList with "de" leaves ACCEPT_LANG at "de" for every
     * later request. Every public method calls this with its own arguments, so there is no
     * one-time setup to rely on. Null arguments are stored as null without any check.
     */
    void setTokensAndUrl(String Url, String tokenKey,String tokenIV,String tokenAuth, String language){
        try {
            // This is assigned before any request is built. Moving the BaseRequest construction or
            // execute above setTokensAndUrl could send a request using the previous caller's
            // settings.
            // The system property api.base.url, when set, points every request at that server.
            UrlFactory.BASE_URL = System.getProperty("api.base.url", Url);
            UrlFactory.TOKENKEY = tokenKey;
            UrlFactory.TOKENIV = tokenIV;
            UrlFactory.TOKENAUTH = tokenAuth;
            UrlFactory.ACCEPT_LANG = language;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the JSON body to api.postRegisterDeviceToken under FCM_REGISTER_DEVICE_TAG with the
     * progress indicator switched off. The reply reaches the context, cast to
     * Branches.IFCMRegisterDevice, through onIFCMRegisterDeviceListener.
     */
    public void fcmRegisterDevice(Context context, JSONObject jsonObject, String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            // The cast runs first. A context that does not implement Branches.IFCMRegisterDevice
            // throws ClassCastException here, the catch at the bottom prints it, no request is
            // sent and the caller gets no callback.
            ifcmRegisterDevice = (Branches.IFCMRegisterDevice) context;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            // Built only after setTokensAndUrl has run, so anything BaseRequest reads from
            // UrlFactory while it is constructed already holds this call's values.
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setProgressShow(false);
            request.setRequestTag(UrlFactory.FCM_REGISTER_DEVICE_TAG);
            // execute returns an Object that is cast to the Retrofit Api interface. When it
            // returns null, no body is built, no Api method runs and no listener is ever called
            // for this request.
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                // toString serialises the body and getBytes encodes it as UTF-8, so the byte count
                // can exceed the character count. The body {"n":"é"} has 9 characters but 10
                // bytes. A null jsonObject throws NullPointerException here, the outer catch
                // prints it, and the Api method is never called.
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BRANCH_LIST" + "\t" + jsonObject.toString(), true);
                // Retrofit 1 methods that take a Callback run asynchronously. This call returns at
                // once and the reply arrives later, so the listener has not run yet when
                // fcmRegisterDevice returns.
                api.postRegisterDeviceToken(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no body argument. An empty JSONObject serialises to the two-character string {}, which
     * is sent as a two-byte UTF-8 body. The progress indicator is off, and the reply reaches the
     * context, cast to Branches.IBranchModel, under BRANCH_LIST_TAG.
     */
    public void getBranchList(Context context, String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IBranchModel = (Branches.IBranchModel) context;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setProgressShow(false);
            request.setRequestTag(UrlFactory.BRANCH_LIST_TAG);
            final Api api = (Api) request.execute(Api.class);
            // Always empty, so callers cannot narrow the branch list through this method. It is
            // created even when api is null and nothing will be sent.
            JSONObject jsonObject = new JSONObject();
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BRANCH_LIST" + "\t" + jsonObject.toString(), true);
                api.getBranchList(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a branch view. The context must implement Branches.IBranchView.
     */
    public void getIBranchView(Context context,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IBranchView = (Branches.IBranchView) context;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            // No setProgressShow call here, unlike getBranchList. Whatever default BaseRequest
            // uses applies to the branch view request.
            request.setRequestTag(UrlFactory.BRANCH_VIEW_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BRANCH_VIEW_TAG" + "\t" + jsonObject.toString(), true);
                api.getIBranchView(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the branch methods above, the listener here is passed in separately rather than cast
     * from the context.
     */
    public void getINotificationView(Branches.INotificationView iNotificationView, Context context,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            // The this. is required because the parameter has the same name as the field. Without
            // it the parameter would be assigned to itself, the field would stay null or stale,
            // and a GET_NOTIFICATION_LIST_TAG reply would fail inside its case.
            this.iNotificationView = iNotificationView;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.GET_NOTIFICATION_LIST_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "GET_NOTIFICATION_LIST_TAG" + "\t" + jsonObject.toString(), true);
                api.getnotificationList(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the menu categories.
     */
    public void getMenuCategoryList( MenuCategory.IMenuCategoryListModel iMenuCategoryListModel,Context context,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            // The parameter starts with a lower-case i and the field with a capital I. Java names
            // are case-sensitive, so this assignment reaches the field without this.
            IMenuCategoryListModel = iMenuCategoryListModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.MENU_CATEGORY_LIST_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BRANCH_VIEW_TAG" + "\t" + jsonObject.toString(), true);
                api.getMenuCategory(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches menu items.
     */
    public void getSearchItemList( MenuCategory.ISearchItemListModel iSearchItemListModel,Context context,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            this.iSearchItemListModel = iSearchItemListModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.SEARCH_ITEM_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BRANCH_VIEW_TAG" + "\t" + jsonObject.toString(), true);
                // A reply under SEARCH_ITEM_TAG is passed to iSearchItemListModel as the raw
                // response string. No parsing happens in this class.
                api.searchItem(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the body to api.checkCardExists under CHECK_CARD_EXITS_TAG. The method name and the
     * tag constant are spelled Exits, while the listener type, its callback and the Api method are
     * spelled Exists, so search for both spellings when tracing this call.
     */
    public void checkCardExits( Branches.ICheckCardExists iCheckCardExists,Context context,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            this.iCheckCardExists = iCheckCardExists;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.CHECK_CARD_EXITS_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "CHECK_CARD_EXITS_TAG" + "\t" + jsonObject.toString(), true);
                api.checkCardExists(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls api.createMoncardoCards. The reply reaches iCreateGenerateCard through case
     * CREATE_GENERATE_CARD_TAG. Like the other card calls, a failed request produces no callback.
     */
    public void createGenerateCard( Branches.ICreateGenerateCard iCreateGenerateCard,Context context,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            this.iCreateGenerateCard = iCreateGenerateCard;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.CREATE_GENERATE_CARD_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "CREATE_GENERATE_CARD_TAG" + "\t" + jsonObject.toString(), true);
                api.createMoncardoCards(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as createGenerateCard, but through api.connectMoncardoCards and CONNECT_CARD_TAG.
     * Each card call has its own listener field, so a connect and a delete issued together each
     * reach their own listener.
     */
    public void connectCard( Branches.IConnectCard iConnectCard,Context context,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            this.iConnectCard = iConnectCard;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.CONNECT_CARD_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "CONNECT_CARD_TAG" + "\t" + jsonObject.toString(), true);
                api.connectMoncardoCards(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body to api.deleteMoncardoCards. Calling deleteCard again before the first reply
     * arrives replaces iDeleteCard, so any reply to the first call is delivered to the newer
     * listener.
     */
    public void deleteCard( Branches.IDeleteCard iDeleteCard,Context context,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            this.iDeleteCard = iDeleteCard;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.DELETE_CARD_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELETE_CARD_TAG" + "\t" + jsonObject.toString(), true);
                api.deleteMoncardoCards(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON body comes first in the parameter list here, unlike the other methods.
     */
    public void getMenuCategoryItemsList(JSONObject jsonObject,MenuCategory.IMenuCategoryItemListModel iMenuCategoryItemListModel,Context context,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            // Set before the request is issued, so the first reply of this kind always finds the
            // field filled.
            IMenuCategoryItemsListModel = iMenuCategoryItemListModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.MENU_CATEGORY_ITEM_LIST_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "MENU_CATEGORY_ITEM_LIST_TAG" + "\t" + jsonObject.toString(), true);
                api.getMenuCategoryItemsList(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BaseRequest is built before setTokensAndUrl runs in this
     * method. This only matters if the BaseRequest constructor reads the UrlFactory values.
     */
    public void getLoginDetails(Context context,Login.ILoginModel loginModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            ILoginModel = loginModel;
            BaseRequest request = new BaseRequest(context);
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.LOGIN_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                // Logs only the tag, leaving the body out of the log. getSignUpDetails,
                // getResetPassword and getUpdatePassword do the same, while most other request
                // methods log the full body.
                Utility.showLog("request: ", "LOGIN_TAG", true);
                api.getLoginData(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here setTokensAndUrl runs before BaseRequest is built, as in most methods. A reply under
     * SIGNUP_TAG reaches ISignUpModel.onSignUpListener as the raw response string.
     */
    public void getSignUpDetails(Context context,Login.ISignUpModel signUpModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            ISignUpModel = signUpModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.SIGNUP_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "SIGNUP_TAG", true);
                api.getSignUpData(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the JSON body to api.getOffersList. When it succeeds, onSuccess receives
     * OFFERS_LIST_TAG, enters that case and calls IOffersListner.onOffersCallListener with the
     * response.
     */
    public void getOffersList(Context context, Offers.IOffersListner iOffersListner,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IOffersListner = iOffersListner;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.OFFERS_LIST_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "OFFERS_LIST_TAG" + "\t" + jsonObject.toString(), true);
                api.getOffersList(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses APPLY_LIST_TAG and api.getApplyOffersList. Of the four offer calls, this is the one
     * whose reply reaches onApplyOffersCallListener.
     */
    public void getapplyOffersList(Context context, Offers.IApplyIOffersListner iApplyIOffersListner,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IApplyIOffersListner = iApplyIOffersListner;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.APPLY_LIST_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "APPLY_LIST_TAG" + "\t" + jsonObject.toString(), true);
                api.getApplyOffersList(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored in INextApplyOffersListner and answered by case NEXT_OFFER. This is separate from
     * getNextOfferList, which uses APPLY_NEXT_OFFER.
     */
    public void getapplyNextOffersList(Context context, Offers.INextApplyOffersListner iNextApplyOffersListner,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            INextApplyOffersListner = iNextApplyOffersListner;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.NEXT_OFFER);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "APPLY_LIST_TAG" + "\t" + jsonObject.toString(), true);
                // api.getNextApplyOffers is paired here with NEXT_OFFER, while
                // api.getApplyNextOffers is paired with APPLY_NEXT_OFFER in getNextOfferList. Keep
                // each Api method with its own tag when editing either method.
                api.getNextApplyOffers(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored in IApplyNextOffersListner and answered by case APPLY_NEXT_OFFER.
     */
    public void getNextOfferList(Context context, Offers.IApplyNextOffersListner iApplyNextOffersListner,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IApplyNextOffersListner = iApplyNextOffersListner;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.APPLY_NEXT_OFFER);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "APPLY_Next_LIST_TAG" + "\t" + jsonObject.toString(), true);
                api.getApplyNextOffers(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body arrives as an already-serialised String, not a JSONObject. Its toString returns the
     * string itself, which is then encoded as UTF-8.
     */
    public void getOrdersCreateData(Context context, Orders.IOrdersCreateModel iOrdersCreateModel,String jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IOrdersCreateModel = iOrdersCreateModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            // A reply under ORDER_CREATE_TAG goes to onOrderCreateListner. A failed create is only
            // logged by onFail, so this listener never hears of it.
            request.setRequestTag(UrlFactory.ORDER_CREATE_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "ORDER_CREATE_TAG" + "\t" + jsonObject.toString(), true);
                api.getOrdersCreate(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the JSON body to api.getStripeEmphemeralKey under GET_STRIPE_EMPHEMERAL_KEY_TAG. The
     * reply reaches IGetStripeEmphemeralKey as the raw response string.
     */
    public void getStripeEmphemeralKey(Context context, Orders.IGetStripeEmphemeralKey iGetStripeEmphemeralKey,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IGetStripeEmphemeralKey = iGetStripeEmphemeralKey;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.GET_STRIPE_EMPHEMERAL_KEY_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "GET_STRIPE_EMPHEMERAL_KEY_TAG" + "\t" + jsonObject.toString(), true);
                api.getStripeEmphemeralKey(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the body as a String, like getOrdersCreateData. An IOrdersUpdateModel passed here
     * should handle both onOrderUpdateListner and onOrderFailedListner, since both can be reached
     * from this one call.
     */
    public void getOrdersUpdateData(Context context, Orders.IOrdersUpdateModel iOrdersUpdateModel,String jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IOrdersUpdateModel = iOrdersUpdateModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.ORDER_UPDATE_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "ORDER_UPDATE_TAG" + "\t" + jsonObject.toString(), true);
                api.getOrdersUpdate(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body to api.getForgotPassword, and the raw reply reaches IForgotPasswordModel
     * under FORGOT_PASSWORD_TAG. The follow-up reset goes through getResetPassword, which has its
     * own tag and listener field.
     */
    public void getForgotPasswordDetails(Context context, Login.IForgotPasswordModel iForgotPasswordModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IForgotPasswordModel = iForgotPasswordModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.FORGOT_PASSWORD_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "FORGOT_PASSWORD_TAG" + "\t" + jsonObject.toString(), true);
                api.getForgotPassword(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter iForgotPasswordResetModel fills IForgotResetPasswordModel, which case
     * RESET_PASSWORD_TAG reads. The body is sent to api.resetPassword, and only the tag is logged.
     */
    public void getResetPassword(Context context, Login.IForgotResetPasswordModel iForgotPasswordResetModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IForgotResetPasswordModel = iForgotPasswordResetModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.RESET_PASSWORD_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "RESET_PASSWORD_TAG", true);
                api.resetPassword(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the body to api.getDeliveryAddressList. The raw reply reaches
     * onDeliveryAddressListListener under DELIVERYADDRESS_LIST_TAG.
     */
    public void getDeliveryAddressListDetails(Context context, Address.IDeliveryAddressListModel iDeliveryAddressListModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IDeliveryAddressListModel = iDeliveryAddressListModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.DELIVERYADDRESS_LIST_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELIVERYADDRESS_LIST_TAG" + "\t" + jsonObject.toString(), true);
                api.getDeliveryAddressList(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply reaches onDeliveryAddressCreateListener under DELIVERYADDRESS_CREATE_TAG. A failed
     * create is only logged.
     */
    public void getDeliveryAddressCreate(Context context, Address.IDeliveryAddressCreateModel iDeliveryAddressCreateModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IDeliveryAddressCreateModel = iDeliveryAddressCreateModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.DELIVERYADDRESS_CREATE_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELIVERYADDRESS_CREATE_TAG" + "\t" + jsonObject.toString(), true);
                api.getDeliveryAddressCreate(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is a String. The listener is kept in IOrdersUpdateModelPayment and receives
     * onOrderUpdateListner through case StipePAYMENT_TAG. It gets no call when the request fails.
     */
    public void  getStripePayment(Context context, Orders.IOrdersUpdateModel iOrdersUpdateModel,String jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IOrdersUpdateModelPayment = iOrdersUpdateModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.StipePAYMENT_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "WorldPay TAG" + "\t" + jsonObject.toString(), true);
                api.getStripePayment(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body to api.getDeliveryAddressUpdate. The reply under DELIVERYADDRESS_UPDATE_TAG
     * reaches onDeliveryAddressUpdateListener.
     */
    public void getDeliveryAddressUpdate(Context context, Address.IDeliveryAddressUpdateModel iDeliveryAddressUpdateModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IDeliveryAddressUpdateModel = iDeliveryAddressUpdateModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.DELIVERYADDRESS_UPDATE_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELIVERYADDRESS_UPDATE_TAG" + "\t" + jsonObject.toString(), true);
                api.getDeliveryAddressUpdate(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field and tag are named for charges, while the Api method is getDeliveryPrice. The reply
     * goes to onDeliveryAddressChargesListener under DELIVERYADDRESS_CHARGES_TAG.
     */
    public void getDeliveryCharges(Context context, Address.IDeliveryAddressChargesModel iDeliveryAddressChargesModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IDeliveryAddressChargesModel = iDeliveryAddressChargesModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.DELIVERYADDRESS_CHARGES_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELIVERYADDRESS_CHARGES_TAG" + "\t" + jsonObject.toString(), true);
                api.getDeliveryPrice(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the body to api.getGalleryList. The reply under GALLERY_TAG reaches
     * onGalleryCallListener.
     */
    public void getGalleryList(Context context, Gallery.IGalleryListner iGalleryListner,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IGalleryListner = iGalleryListner;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.GALLERY_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "GALLERY_TAG" + "\t" + jsonObject.toString(), true);
                api.getGalleryList(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is stored in IBookATableModelListner. The reply reaches onTabbleBookingListner
     * under BOOK_A_TABLE_TAG after the body goes through api.getTableBooking.
     */
    public void getBookATable(Context context, TableBooking.IBookATableModel iBookATableModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IBookATableModelListner = iBookATableModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.BOOK_A_TABLE_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "BOOK_A_TABLE_TAG" + "\t" + jsonObject.toString(), true);
                api.getTableBooking(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body to api.getUpdateSettings under UPDATE_SETTINGS_TAG. The language passed here,
     * like every other call's, replaces UrlFactory.ACCEPT_LANG for all later requests, not just
     * this one.
     */
    public void getSettingsUpdate(Context context, Settings.ISettingsModel iSettingsModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            ISettingsModel = iSettingsModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.UPDATE_SETTINGS_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "UPDATE_SETTINGS_TAG" + "\t" + jsonObject.toString(), true);
                api.getUpdateSettings(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the tag is logged. The reply reaches onUpdatetPasswordListener under
     * UPDATE_PASSWORD_TAG.
     */
    public void getUpdatePassword(Context context, Login.IUpdatePasswordModel iUpdatePasswordModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IUpdatePasswordModel = iUpdatePasswordModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.UPDATE_PASSWORD_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "UPDATE_PASSWORD_TAG", true);
                api.getUpdatePassword(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token arguments given here are written into UrlFactory like any other call's. Later
     * requests keep using them until another request method writes new ones.
     */
    public void getLogOut(Context context, Login.ILogOutModel iLogOutModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            ILogOutModel = iLogOutModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.LOGOUT_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG" + "\t" + jsonObject.toString(), true);
                api.getLogout(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply comes through case DELETE_ACCOUNT. That tag constant has no _TAG suffix, as with
     * REORDER, NEXT_OFFER and PUSH_NOTIFICATION, so search for it by its plain name.
     */
    public void deleteAccount(Context context, Login.IDeleteAccount iDeleteAccount,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            this.iDeleteAccount = iDeleteAccount;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.DELETE_ACCOUNT);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG" + "\t" + jsonObject.toString(), true);
                api.deleteaccount(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body to api.getOrdersView. The reply reaches onOrderViewListner under
     * ORDERS_VIEW_TAG.
     */
    public void getOrdersView(Context context, Orders.IOrdersViewModel iOrdersViewModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IOrdersViewModel = iOrdersViewModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.ORDERS_VIEW_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "ORDERS_VIEW_TAG" + "\t" + jsonObject.toString(), true);
                api.getOrdersView(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body to api.getAboutUs. The reply reaches IAboutUsModel.onAboutUsListener under
     * ABOUT_US_TAG.
     */
    public void getAboutUs(Context context, AboutUsVO.IAboutUsModel iAboutUsModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IAboutUsModel = iAboutUsModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.ABOUT_US_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "ABOUT_US_TAG" + "\t" + jsonObject.toString(), true);
                api.getAboutUs(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reOrder(Context context, Orders.IReOrderModel reOrderModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            // The this. separates the field from the parameter of the same name. Without it the
            // field would never be set, and a reply under REORDER would fail inside its case.
            this.reOrderModel = reOrderModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.REORDER);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "REORDER" + "\t" + jsonObject.toString(), true);
                api.reOrder(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the body to api.getOrdersList, and the reply under ORDERS_LIST_TAG reaches
     * onOrderListListner. The order list and a single order view use different tags and fields, so
     * both can run at once.
     */
    public void getOrdersList(Context context, Orders.IOrdersListModel iOrdersListModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IOrdersListModel = iOrdersListModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.ORDERS_LIST_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "ORDERS_LIST_TAG" + "\t" + jsonObject.toString(), true);
                api.getOrdersList(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Api method here is getDeliveryAddressToDelete. The reply under
     * DELIVERYADDRESS_DELETE_TAG reaches onDeliveryAddressDeleteListener.
     */
    public void getDeliveryAddressDelete(Context context, Address.IDeliveryAddressDeleteModel iDeliveryAddressDeleteModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IDeliveryAddressDeleteModel = iDeliveryAddressDeleteModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.DELIVERYADDRESS_DELETE_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "DELIVERYADDRESS_DELETE_TAG" + "\t" + jsonObject.toString(), true);
                api.getDeliveryAddressToDelete(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body to api.getContactUs. The reply under CONTACT_US_TAG reaches
     * onContactUsListener.
     */
    public void getContactUs(Context context, ContactUsVO.IContactUsModel iContactUsModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IContactUsModel = iContactUsModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.CONTACT_US_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "CONTACT_US_TAG" + "\t" + jsonObject.toString(), true);
                api.getContactUs(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the body to api.getReviewList. The reply under REVIEW_TAG goes to IReviewsModel, which
     * is separate from IReviewsCreateModel, so a review list and a new review can overlap.
     */
    public void getReviewsList(Context context, Reviews.IReviewsModel iReviewsModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IReviewsModel = iReviewsModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.REVIEW_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "REVIEW_TAG" + "\t" + jsonObject.toString(), true);
                api.getReviewList(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body to api.getReviewCreate. The reply under REVIEW_CREATE_TAG reaches
     * onReviewsCreateListner, and a failed create is only logged.
     */
    public void getReviewsCreate(Context context, Reviews.IReviewsCreateModel iReviewsCreateModel,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IReviewsCreateModel = iReviewsCreateModel;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.REVIEW_CREATE_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "REVIEW_CREATE_TAG" + "\t" + jsonObject.toString(), true);
                api.getReviewCreate(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no body. getPushMessages is given only the callback.
     */
    public void getNotifications(Context context, Notification.INotificationResponse iNotificationResponse,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            INotificationListner = iNotificationResponse;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.PUSH_NOTIFICATION);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                // With no JSON to serialise, the body can cause no NullPointerException on this
                // path. The null check on api is the only guard before the call.
                api.getPushMessages(request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no body and shows no progress indicator.
     */
    public void getCompanyDetails(Context context, Login.ICompanyDetails iCompanyDetails,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IcompanyDetailsListener = iCompanyDetails;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            // Two statements share this line, so the progress switch is easy to miss when editing
            // the setup steps.
            request.setServiceCallBack(this);request.setProgressShow(false);
            request.setRequestTag(UrlFactory.COMPANY_DETAILS);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                api.getCompanyDetails(request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the body to api.getCurrentBranchData. The reply reaches onGetCurrentBrnachDataListner
     * under GET_CURRENT_BRANCH_DATA_TAG.
     */
    public void getCurrentBranchDataApi(Context context, Orders.IGetCurrentBranchData iGetCurrentBranchData,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IGetCurrentBranchData = iGetCurrentBranchData;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.GET_CURRENT_BRANCH_DATA_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG" + "\t" + jsonObject.toString(), true);
                api.getCurrentBranchData(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body to api.createPaymentIntent under CREATE_PAYMENT_INTENT_TAG. Confirmation is a
     * separate call, confirmPaymentIntentApi, with its own tag and field, so the two replies
     * cannot reach each other's listener.
     */
    public void createPaymentIntentApi(Context context, Orders.ICreatePaymentIntent iCreatePaymentIntent,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            ICreatePaymentIntent = iCreatePaymentIntent;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.CREATE_PAYMENT_INTENT_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG" + "\t" + jsonObject.toString(), true);
                api.createPaymentIntent(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body to api.confirmPaymentIntent. The reply under CONFIRM_PAYMENT_INTENT_TAG
     * reaches onConfirmPaymentIntentListner, and a failure is only logged.
     */
    public void confirmPaymentIntentApi(Context context, Orders.IConfirmPaymentIntent iConfirmPaymentIntent,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            IConfirmPaymentIntent = iConfirmPaymentIntent;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.CONFIRM_PAYMENT_INTENT_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG" + "\t" + jsonObject.toString(), true);
                api.confirmPaymentIntent(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the body to api.checkavailability. The reply under CHECK_AVAILABILITY_TAG reaches
     * onCheckAvailabilityListner.
     */
    public void checkAvailabilityApi(Context context, Orders.ICheckAvailability iCheckAvailability,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            ICheckAvailability = iCheckAvailability;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.CHECK_AVAILABILITY_TAG);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG" + "\t" + jsonObject.toString(), true);
                api.checkavailability(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag is CHECK_AVAILABLE_LOCKER and the Api method is checkAvailableLocker. The reply goes
     * to onCheckAvailableCoolLockerListner.
     */
    public void checkAvailableCoolLockerApi(Context context, Orders.ICheckAvailableCoolLocker iCheckAvailableCoolLocker,JSONObject jsonObject,String Url, String tokenKey,String tokenIV,String tokenAuth, String language) {
        try {
            ICheckAvailableCoolLocker = iCheckAvailableCoolLocker;
            this.context = context;
            setTokensAndUrl(Url, tokenKey, tokenIV, tokenAuth, language);
            BaseRequest request = new BaseRequest(context);
            request.setServiceCallBack(this);
            request.setRequestTag(UrlFactory.CHECK_AVAILABLE_LOCKER);
            final Api api = (Api) request.execute(Api.class);
            if (api != null) {
                TypedByteArray typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes(Charset.forName("UTF-8")));
                Utility.showLog("request: ", "LOGOUT_TAG" + "\t" + jsonObject.toString(), true);
                api.checkAvailableLocker(typedByteArray, request.requestCallback());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the tag of the request that produced baseResponse, and every case hands that string
     * unchanged to one listener, with no parsing here. A tag with no case passes through the
     * switch and is dropped, since there is no default branch. A listener field that was never set
     * on this instance is null, so its case throws NullPointerException, which that case's own
     * catch prints.
     */
    @Override
    public void onSuccess(int tag, String baseResponse) {
        try {
            // response and baseResponse refer to the same string. The cases log one and pass the
            // other.
            String response = baseResponse;
            // The tag passed to setRequestTag in each request method is the only link between a
            // request and its response. Each case here must use the same tag as the method that
            // sent the request. If a tag is changed on one side only, the response goes to the
            // wrong listener or to none.
            switch (tag) {
                // Case labels must be compile-time constants, so every UrlFactory tag used here is
                // a constant. Two of them holding the same value would stop this class from
                // compiling, which guards the tag-to-listener mapping against collisions.
                case UrlFactory.BRANCH_LIST_TAG:
                    // Each case wraps its listener in its own try. An exception thrown inside a
                    // listener is printed, the break still runs, and the exception never travels
                    // back to the caller of onSuccess.
                    try {
                        Utility.showLog("response: ", "BRANCH_LIST"+"\t"+response, true);
                        IBranchModel.onBranchListListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.MENU_CATEGORY_LIST_TAG:
                    try {
                        Utility.showLog("response: ", "MENU_CATEGORY"+"\t"+response, true);
                        IMenuCategoryListModel.onMenuCategoryListListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.MENU_CATEGORY_ITEM_LIST_TAG:
                    try {
                        Utility.showLog("response: ", "MENU_CATEGORY_ITEM"+"\t"+response, true);
                        IMenuCategoryItemsListModel.onMenuCategoryItemListListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.BRANCH_VIEW_TAG:
                    try {
                        Utility.showLog("response: ", "BRANCH_VIEW_TAG"+"\t"+response, true);
                        IBranchView.onIBranchViewListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // The full login response is written to the log here, even though getLoginDetails
                // logs only the tag on the way out.
                case UrlFactory.LOGIN_TAG:
                    try {
                        Utility.showLog("response: ", "LOGIN_TAG"+"\t"+response, true);
                        ILoginModel.onLoginListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.SIGNUP_TAG:
                    try {
                        Utility.showLog("response: ", "SIGNUP_TAG"+"\t"+response, true);
                        ISignUpModel.onSignUpListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Worked path: getOffersList set OFFERS_LIST_TAG, so a successful reply arrives as
                // onSuccess(OFFERS_LIST_TAG, body), lands in this case and calls
                // IOffersListner.onOffersCallListener(body).
                case UrlFactory.OFFERS_LIST_TAG:
                    try {
                        Utility.showLog("response: ", "OFFERS_LIST_TAG"+"\t"+response, true);
                        IOffersListner.onOffersCallListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UrlFactory.APPLY_LIST_TAG:
                    try {
                        Utility.showLog("response: ", "APPLY_LIST_TAG"+"\t"+response, true);
                        IApplyIOffersListner.onApplyOffersCallListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.ORDER_CREATE_TAG:
                    try {
                        Utility.showLog("response: ", "ORDER_CREATE_TAG"+"\t"+response, true);
                        IOrdersCreateModel.onOrderCreateListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // This is the success path of getOrdersUpdateData. Its failure path is the
                // ORDER_UPDATE_TAG check in onFail, and both paths use IOrdersUpdateModel.
                case UrlFactory.ORDER_UPDATE_TAG:
                    try {
                        Utility.showLog("response: ", "ORDER_UPDATE_TAG"+"\t"+response, true);
                        IOrdersUpdateModel.onOrderUpdateListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.FORGOT_PASSWORD_TAG:
                    try {
                        Utility.showLog("response: ", "FORGOT_PASSWORD_TAG"+"\t"+response, true);
                        IForgotPasswordModel.onForgotPasswordListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.DELIVERYADDRESS_LIST_TAG:
                    try {
                        Utility.showLog("response: ", "DELIVERYADDRESS_LIST_TAG"+"\t"+response, true);
                        IDeliveryAddressListModel.onDeliveryAddressListListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.DELIVERYADDRESS_CREATE_TAG:
                    try {
                        Utility.showLog("response: ", "DELIVERYADDRESS_CREATE_TAG"+"\t"+response, true);
                        IDeliveryAddressCreateModel.onDeliveryAddressCreateListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.StipePAYMENT_TAG:
                    try {
                        Utility.showLog("response: ", "StipePAYMENT_TAG"+"\t"+response, true);
                        // This is the payment listener from getStripePayment, not the one used by
                        // case ORDER_UPDATE_TAG.
                        IOrdersUpdateModelPayment.onOrderUpdateListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.DELIVERYADDRESS_UPDATE_TAG:
                    try {
                        Utility.showLog("response: ", "DELIVERYADDRESS_UPDATE_TAG"+"\t"+response, true);
                        IDeliveryAddressUpdateModel.onDeliveryAddressUpdateListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.DELIVERYADDRESS_CHARGES_TAG:
                    try {
                        Utility.showLog("response: ", "DELIVERYADDRESS_CHARGES_TAG"+"\t"+response, true);
                        IDeliveryAddressChargesModel.onDeliveryAddressChargesListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.GALLERY_TAG:
                    try {
                        Utility.showLog("response: ", "GALLERY_TAG"+"\t"+response, true);
                        IGalleryListner.onGalleryCallListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.BOOK_A_TABLE_TAG:
                    try {
                        Utility.showLog("response: ", "BOOK_A_TABLE_TAG"+"\t"+response, true);
                        IBookATableModelListner.onTabbleBookingListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.UPDATE_SETTINGS_TAG:
                    try {
                        Utility.showLog("response: ", "UPDATE_SETTINGS_TAG"+"\t"+response, true);
                        ISettingsModel.onSettingsListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.UPDATE_PASSWORD_TAG:
                    try {
                        Utility.showLog("response: ", "UPDATE_PASSWORD_TAG"+"\t"+response, true);
                        IUpdatePasswordModel.onUpdatetPasswordListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.LOGOUT_TAG:
                    try {
                        Utility.showLog("response: ", "LOGOUT_TAG"+"\t"+response, true);
                        ILogOutModel.onLogOutListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.ORDERS_VIEW_TAG:
                    try {
                        Utility.showLog("response: ", "ORDERS_VIEW_TAG"+"\t"+response, true);
                        IOrdersViewModel.onOrderViewListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.ORDERS_LIST_TAG:
                    try {
                        Utility.showLog("response: ", "ORDERS_LIST_TAG"+"\t"+response, true);
                        IOrdersListModel.onOrderListListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.DELIVERYADDRESS_DELETE_TAG:
                    try {
                        Utility.showLog("response: ", "DELIVERYADDRESS_DELETE_TAG"+"\t"+response, true);
                        IDeliveryAddressDeleteModel.onDeliveryAddressDeleteListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.CONTACT_US_TAG:
                    try {
                        Utility.showLog("response: ", "CONTACT_US_TAG"+"\t"+response, true);
                        IContactUsModel.onContactUsListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.REVIEW_TAG:
                    try {
                        Utility.showLog("response: ", "REVIEW_TAG"+"\t"+response, true);
                        IReviewsModel.onReviewsListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.REVIEW_CREATE_TAG:
                    try {
                        Utility.showLog("response: ", "REVIEW_CREATE_TAG"+"\t"+response, true);
                        IReviewsCreateModel.onReviewsCreateListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.APPLY_NEXT_OFFER:
                    try {
                        Utility.showLog("response: ",  "APPLY_LIST_TAG"+"\t"+response, true);
                        IApplyNextOffersListner.onApplyNextOffersCallListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // NEXT_OFFER calls onNextOffersCallListener, whereas the neighbouring
                // APPLY_NEXT_OFFER case calls onApplyNextOffersCallListener. The two callbacks
                // belong to different listener types, filled by different methods.
                case UrlFactory.NEXT_OFFER:
                    try {
                        Utility.showLog("response: ",  "NEXT_OFFER_TAG"+"\t"+response, true);
                        INextApplyOffersListner.onNextOffersCallListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Answers getNotifications, whose request had no body. The raw reply goes to
                // onNotificationSuccess.
                case UrlFactory.PUSH_NOTIFICATION:
                    try {
                        Utility.showLog("response: ", "NOTIFICATION_TAG"+"\t"+response, true);
                        INotificationListner.onNotificationSuccess(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Answers getCompanyDetails, another request with no body. The raw reply reaches
                // onCompanyDetailsListener.
                case UrlFactory.COMPANY_DETAILS:
                    try {
                        Utility.showLog("response: ", "COMPANY_DETAILS_TAG"+"\t"+response, true);
                        IcompanyDetailsListener.onCompanyDetailsListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.REORDER:
                    try {
                        Utility.showLog("response: ", "REORDER"+"\t"+response, true);
                        reOrderModel.onReOrderListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.ABOUT_US_TAG:
                    try {
                        Utility.showLog("response: ", "REORDER"+"\t"+response, true);
                        IAboutUsModel.onAboutUsListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.RESET_PASSWORD_TAG:
                    try {
                        Utility.showLog("response: ", "RESET_PASSWORD_TAG"+"\t"+response, true);
                        IForgotResetPasswordModel.onForgotResetPasswordListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.SEARCH_ITEM_TAG:
                    try {
                        Utility.showLog("response: ", "SEARCH_ITEM_TAG"+"\t"+response, true);
                        iSearchItemListModel.onSearchItemListListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.GET_CURRENT_BRANCH_DATA_TAG:
                    try {
                        Utility.showLog("response: ", "GET_CURRENT_BRANCH_DATA_TAG"+"\t"+response, true);
                        IGetCurrentBranchData.onGetCurrentBrnachDataListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.CREATE_PAYMENT_INTENT_TAG:
                    try {
                        Utility.showLog("response: ", "CREATE_PAYMENT_INTENT_TAG"+"\t"+response, true);
                        ICreatePaymentIntent.onCreatePaymentIntentListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.CONFIRM_PAYMENT_INTENT_TAG:
                    try {
                        Utility.showLog("response: ", "CONFIRM_PAYMENT_INTENT_TAG"+"\t"+response, true);
                        IConfirmPaymentIntent.onConfirmPaymentIntentListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.CHECK_AVAILABILITY_TAG:
                    try {
                        Utility.showLog("response: ", "CHECK_AVAILABILITY_TAG"+"\t"+response, true);
                        ICheckAvailability.onCheckAvailabilityListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // The listener method that receives the key response has the same name as the
                // request method, getStripeEmphemeralKey. Here it is the reply handler, not a new
                // request.
                case UrlFactory.GET_STRIPE_EMPHEMERAL_KEY_TAG:
                    try {
                        Utility.showLog("response: ", "GET_STRIPE_EMPHEMERAL_KEY_TAG"+"\t"+response, true);
                        IGetStripeEmphemeralKey.getStripeEmphemeralKey(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.GET_NOTIFICATION_LIST_TAG:
                    try {
                        Utility.showLog("response: ", "GET_NOTIFICATION_LIST_TAG"+"\t"+response, true);
                        iNotificationView.onINotificationListListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Reaches the context stored by the latest fcmRegisterDevice call. If another
                // fcmRegisterDevice call has replaced it in the meantime, the newer context
                // receives this reply.
                case UrlFactory.FCM_REGISTER_DEVICE_TAG:
                    try {
                        Utility.showLog("response: ", "FCM_REGISTER_DEVICE_TAG"+"\t"+response, true);
                        ifcmRegisterDevice.onIFCMRegisterDeviceListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.CHECK_CARD_EXITS_TAG:
                    try {
                        Utility.showLog("response: ", "CHECK_CARD_EXITS_TAG"+"\t"+response, true);
                        iCheckCardExists.onICheckCardExistsListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.CREATE_GENERATE_CARD_TAG:
                    try {
                        Utility.showLog("response: ", "CREATE_GENERATE_CARD_TAG"+"\t"+response, true);
                        iCreateGenerateCard.onICreateGenerateCardListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.CONNECT_CARD_TAG:
                    try {
                        Utility.showLog("response: ", "CONNECT_CARD_TAG"+"\t"+response, true);
                        iConnectCard.onIConnectCardListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.DELETE_CARD_TAG:
                    try {
                        Utility.showLog("response: ", "DELETE_CARD_TAG"+"\t"+response, true);
                        iDeleteCard.onIDeleteCardListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case UrlFactory.CHECK_AVAILABLE_LOCKER:
                    try {
                        Utility.showLog("response: ", "CHECK_AVAILABLE_LOCKER"+"\t"+response, true);
                        ICheckAvailableCoolLocker.onCheckAvailableCoolLockerListner(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Answers deleteAccount. The raw reply reaches iDeleteAccount through
                // onDeleteAccountListener.
                case UrlFactory.DELETE_ACCOUNT:
                    try {
                        Utility.showLog("response: ", "DELETE_ACCOUNT"+"\t"+response, true);
                        iDeleteAccount.onDeleteAccountListener(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Only ORDER_UPDATE_TAG calls back into a listener when a request fails. For every other tag a
     * failure is logged and nothing more happens, so callers of those requests get no callback.
     */
    @Override
    public void onFail(int tag, RetrofitError error) {
        // error + "" turns the RetrofitError into its toString text, or into "null" if error is
        // null, so building this log line does not throw on a null error.
        try {
            Utility.showLog("error", error + "", true);
            // Only an order update failure is reported back to its listener
            if (tag == UrlFactory.ORDER_UPDATE_TAG) {
                // This goes to IOrdersUpdateModel, the listener set by getOrdersUpdateData. It is
                // not IOrdersUpdateModelPayment, even though getStripePayment uses the same
                // listener type under StipePAYMENT_TAG.
                IOrdersUpdateModel.onOrderFailedListner();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
