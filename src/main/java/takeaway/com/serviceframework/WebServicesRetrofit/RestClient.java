/*
 * Builds a Retrofit 1 implementation of a service interface and routes its replies back to the
 * request's ServiceCallBack. A caller constructs it with a Context and a BaseRequest, calls
 * execute(Api.class), casts the result, and invokes an Api method passing this instance's callback
 * field. execute may show a blocking progress dialog first; the callback field closes it when the
 * reply or error arrives, so both steps belong to the same RestClient.
 */
package takeaway.com.serviceframework.WebServicesRetrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

import takeaway.com.serviceframework.servicehandler.UrlFactory;

public class RestClient {
    /**
     * Supplies the progress flag, the ServiceCallBack and the tag echoed back to it.
     */
    private BaseRequest baseRequest;
    /**
     * Set only by showProgressDialog; stays null when no dialog was shown, which
     * dismissProgressDialog checks.
     */
    private ProgressDialog pDialog = null;
    private Context context;


    public RestClient(Context context, BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
        this.context = context;

    }

    /**
     * Returns an untyped proxy; the caller must cast it to the interface passed in.
     */
    public Object execute(Class classes) {
        if (baseRequest.isProgressShow()){
            showProgressDialog(context);
        }
        return setUpRestClient(classes);
    }


    private Object setUpRestClient(Class serviceApiClasses) {

        OkHttpClient okHttpClient = new OkHttpClient();
        // Connect and read timeouts are each 120 seconds, so a stalled server can keep the dialog
        // open for minutes.
        okHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);

        // BASIC keeps request bodies (passwords, payment data) out of the log
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(UrlFactory.BASE_URL)
                .setLogLevel(RestAdapter.LogLevel.BASIC).setRequestInterceptor(new SessionRequestInterceptor(context)).setClient(new OkClient(okHttpClient));
         // Replaces the default JSON converter so Callback<String> receives the body text
         // unparsed.
         builder.setConverter(new StringConverter());
        RestAdapter restAdapter = builder.build();
        return restAdapter.create(serviceApiClasses);

    }

    public Callback<String> callback = new Callback<String>() {
        @Override
        public void success(String s, Response response) {
            // An empty body never reaches onSuccess. The dialog is still dismissed.
            if (s != null && !s.isEmpty()) {
                baseRequest.getServiceCallBack().onSuccess(baseRequest.getRequestTag(), s);
            }
            dismissProgressDialog();
        }

        @Override
        public void failure(RetrofitError error) {
            // Failures reach onFail even without a body, unlike empty successes, and the dialog
            // closes afterward.
            baseRequest.getServiceCallBack().onFail(baseRequest.getRequestTag(), error);
            dismissProgressDialog();
        }

    };

    public void showProgressDialog(Context mContext) {
        try {
            // The cast throws for a non-Activity Context; the catch below then skips the dialog
            // and execute still builds the client.
            Activity act = (Activity) mContext;
            if (act.isFinishing()) {
                return;
            }
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage("Lade Daten...");
            // Not cancelable, so the user waits until success or failure dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hands the raw response body to callers as a String
    class StringConverter implements Converter {

        @Override
        public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
            try {
                // A body that cannot be read is a failure, so failure() reports it.
                return fromStream(typedInput.in());
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object o) {
            // No request body is produced here; Retrofit sends a @Body that is itself a
            // TypedOutput without consulting the converter.
            return null;
        }

        private String fromStream(InputStream in) throws IOException {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder out = new StringBuilder();
            // Every line, the last included, gets the platform separator appended, so a one-line
            // reply {} comes back as {} followed by a line break.
            String newLine = System.getProperty("line.separator");
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append(newLine);
            }
            return out.toString();
        }
    }


}
