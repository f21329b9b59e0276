package takeaway.com.serviceframework.WebServicesRetrofit;

import retrofit.RetrofitError;

/**
 * The tag is the BaseRequest's request tag. It lets one listener tell concurrent calls apart.
 */
public interface ServiceCallBack {

   void onSuccess(int tag,String response);

   void onFail(int tag, RetrofitError error);


}
