package takeaway.com.serviceframework.WebServicesRetrofit;

import android.content.Context;
import android.text.TextUtils;

import retrofit.RequestInterceptor;

import takeaway.com.serviceframework.servicehandler.UrlFactory;

/**
 * Adds the session headers to each request from the values TakeAWayServerRequest has just put in
 * UrlFactory: the language, and the auth token and key pair when they are set.
 */
public class SessionRequestInterceptor implements RequestInterceptor {

    private Context context;

    public SessionRequestInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Runs for each request as it is sent, so the headers reflect UrlFactory at that moment.
     */
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
        // Sent on every request, with or without a session.
        request.addHeader("Accept-Language", UrlFactory.ACCEPT_LANG);
        // TextUtils.isEmpty skips both null and "", so no header with an empty value is added.
        if (!TextUtils.isEmpty(UrlFactory.TOKENAUTH)) {
            request.addHeader("Authorization", UrlFactory.TOKENAUTH);
        }
        if (!TextUtils.isEmpty(UrlFactory.TOKENKEY)) {
            request.addHeader("TOKENKEY", UrlFactory.TOKENKEY);
        }
        if (!TextUtils.isEmpty(UrlFactory.TOKENIV)) {
            request.addHeader("TOKENIV", UrlFactory.TOKENIV);
        }
    }
}
