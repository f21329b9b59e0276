package takeaway.com.serviceframework.WebServicesRetrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import retrofit.Callback;

/**
 * One request: its tag, its callback, whether the progress dialog shows, and the RestClient that
 * sends it. The URL and tokens are read from UrlFactory by RestClient and the interceptor when the
 * request is executed, not here.
 */
public class BaseRequest {

    private Context context;
    private ServiceCallBack serviceCallBack;
    /**
     * The progress dialog shows unless a caller turns it off.
     */
    private boolean progressShow = true;
    private int requestTag;
    private RestClient restClient;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public ServiceCallBack getServiceCallBack() {
        return serviceCallBack;
    }

    public void setServiceCallBack(ServiceCallBack serviceCallBack) {
        this.serviceCallBack = serviceCallBack;
    }

    public boolean isProgressShow() {
        return progressShow;
    }

    public void setProgressShow(boolean progressShow) {
        this.progressShow = progressShow;
    }

    public int getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(int requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * Returns the Retrofit proxy for the given Api class, or null without a network connection,
     * in which case nothing is sent.
     */
    public Object execute(Class classes) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Without a connection nothing is sent and the caller gets null, so the proxy must be
        // null-checked before use.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return null;
        }
        // Each execute makes a new RestClient; requestCallback always refers to the most recent
        // one.
        restClient = new RestClient(context, this);
        return restClient.execute(classes);
    }

    /**
     * The callback of the RestClient made by execute, so that its progress dialog is dismissed.
     */
    public Callback<String> requestCallback() {
        // Call only after execute has returned a proxy; until a RestClient exists this field is
        // null and the call throws NullPointerException.
        return restClient.callback;
    }
}
