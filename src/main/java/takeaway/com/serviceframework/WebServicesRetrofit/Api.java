/*
 * Declares the server calls as Retrofit 1 asynchronous methods: each returns void and hands its
 * outcome to the Callback, which RestClient's StringConverter fills with the raw response body as
 * a String. RestClient.execute(Api.class) builds the implementation, and each path here is joined
 * to the adapter's endpoint. Apart from the two GET calls, every method posts a caller-built
 * TypedInput as the request body, so the JSON shape of each body is set by the caller, not here.
 */
package takeaway.com.serviceframework.WebServicesRetrofit;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

public interface Api {


    /**
     * The two GET calls take no body, so the callback is their only argument.
     */
    @GET("/companyDetails")
    void getCompanyDetails(Callback<String> response);

    @GET("/pushMessage/list")
    void getPushMessages(Callback<String> response);

    /**
     * Callers pass the shared RestClient.callback here, so the reply is routed to onSuccess or
     * onFail with the tag from its BaseRequest.
     */
    @POST("/menucategory/list")
    void getMenuCategory(@Body TypedInput input, Callback<String> response);

    @POST("/searchItem")
    void searchItem(@Body TypedInput input, Callback<String> response);

    @POST("/setting/update")
    void getUpdateSettings(@Body TypedInput input, Callback<String> response);


    @POST("/menuitem/list")
    void getMenuCategoryItemsList(@Body TypedInput input, Callback<String> response);

    @POST("/gallery/list")
    void getGalleryList(@Body TypedInput input, Callback<String> response);

    @POST("/offers/list")
    void getOffersList(@Body TypedInput input, Callback<String> response);


    @POST("/branch/list")
    void getBranchList(@Body TypedInput input, Callback<String> response);

    @POST("/branch/view")
    void getIBranchView(@Body TypedInput input, Callback<String> response);

    @POST("/getCurrentBranchData")
    void getCurrentBranchData(@Body TypedInput input, Callback<String> response);

    @POST("/tablebooking/create")
    void getTableBooking(@Body TypedInput input, Callback<String> response);

    @POST("/review/create")
    void getReviewCreate(@Body TypedInput input, Callback<String> response);

    @POST("/reviews/list")
    void getReviewList(@Body TypedInput input, Callback<String> response);

    /**
     * Order calls follow the same contract: the server's answer arrives as text, which a caller
     * can turn into objects with JsonDataParser.getInternalParser.
     */
    @POST("/order/create")
    void getOrdersCreate(@Body TypedInput input, Callback<String> response);

    @POST("/order/view")
    void getOrdersView(@Body TypedInput input, Callback<String> response);

    @POST("/order/update")
    void getOrdersUpdate(@Body TypedInput input, Callback<String> response);

    @POST("/orders/list")
    void getOrdersList(@Body TypedInput input, Callback<String> response);

    @POST("/reorder/update")
    void reOrder(@Body TypedInput input, Callback<String> response);

    @POST("/deliveryaddress/list")
    void getDeliveryAddressList(@Body TypedInput input, Callback<String> response);

    @POST("/deliveryaddress/create")
    void getDeliveryAddressCreate(@Body TypedInput input, Callback<String> response);

    /**
     * Deletion uses /orderDeliveryAddress/delete, a path outside the /deliveryaddress/ family that
     * the other address calls use.
     */
    @POST("/orderDeliveryAddress/delete")
    void getDeliveryAddressToDelete(@Body TypedInput input, Callback<String> response);

    @POST("/deliveryaddress/update")
    void getDeliveryAddressUpdate(@Body TypedInput input, Callback<String> response);

    @POST("/getDeliveryPrice")
    void getDeliveryPrice(@Body TypedInput input, Callback<String> response);

    /**
     * getStripePayment posts to /worldPay; the annotation, not the method name, decides the
     * endpoint.
     */
    @POST("/worldPay")
    void getStripePayment(@Body TypedInput input, Callback<String> response);

    @POST("/getStripeEmphemeralKey")
    void getStripeEmphemeralKey(@Body TypedInput input, Callback<String> response);

    @POST("/checkcardexists")
    void checkCardExists(@Body TypedInput input, Callback<String> response);

    @POST("/createPaymentIntent")
    void createPaymentIntent(@Body TypedInput input, Callback<String> response);

    @POST("/confirmPaymentIntent")
    void confirmPaymentIntent(@Body TypedInput input, Callback<String> response);

    /**
     * Both getApplyOffersList and getNextApplyOffers post to /applyOffer, so for the same body
     * they send the same request.
     */
    @POST("/applyOffer")
    void getApplyOffersList(@Body TypedInput input, Callback<String> response);

    @POST("/applyOffer")
    void getNextApplyOffers(@Body TypedInput input, Callback<String> response);

    /**
     * getApplyNextOffers, despite the similar name, posts to a different path,
     * /getNextOrderOfferId.
     */
    @POST("/getNextOrderOfferId")
    void getApplyNextOffers(@Body TypedInput input, Callback<String> response);

    @POST("/registerdevice")
    void postRegisterDeviceToken(@Body TypedInput input, Callback<String> response);

    @POST("/forgotPassword")
    void getForgotPassword(@Body TypedInput input, Callback<String> response);

    @POST("/checkavailablelocker")
    void checkAvailableLocker(@Body TypedInput input, Callback<String> response);

    @POST("/login")
    void getLoginData(@Body TypedInput input, Callback<String> response);

    @POST("/connect_card")
    void connectMoncardoCards(@Body TypedInput input, Callback<String> response);

    @POST("/createcards")
    void createMoncardoCards(@Body TypedInput input, Callback<String> response);

    @POST("/deletecard")
    void deleteMoncardoCards(@Body TypedInput input, Callback<String> response);

    @POST("/signUp")
    void getSignUpData(@Body TypedInput input, Callback<String> response);

    @POST("/getnotification")
    void getnotificationList(@Body TypedInput input, Callback<String> response);

    @POST("/changePassword")
    void getUpdatePassword(@Body TypedInput input, Callback<String> response);

    @POST("/ReachUs")
    void getContactUs(@Body TypedInput input, Callback<String> response);

    @POST("/aboutUs")
    void getAboutUs(@Body TypedInput input, Callback<String> response);

    @POST("/logout")
    void getLogout(@Body TypedInput input, Callback<String> response);

    /**
     * Like the rest, these account calls return nothing directly; a failure to reach the server
     * arrives in Callback.failure, not as an exception from this method.
     */
    @POST("/deleteaccount")
    void deleteaccount(@Body TypedInput input, Callback<String> response);
    @POST("/checkavailability")
    void checkavailability(@Body TypedInput input, Callback<String> response);
    @POST("/resetPassword")
    void resetPassword(@Body TypedInput input, Callback<String> response);
}
