/*
 * Declares form-encoded POST calls that Retrofit turns into HTTP requests: one login and two
 * register variants. Each parameter becomes a form field named by its @Field value. A Retrofit
 * instance must create the implementation before any call can run.
 */
package es.welnonix.android.api.homeria.deprecated;

import es.welnonix.android.api.homeria.client_user.response.RegisterUserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface DeprecatedHomeriaRestInterface
{
	/**
	 * Returns Call<Void>, so the response body is discarded and only the HTTP status tells the
	 * caller whether it worked.
	 */
	@FormUrlEncoded
	@POST("/bkuserloginapp.do")
	Call<Void> loginUser(@Field("apikey") String apiKey, @Field("name") String name, @Field("phone") String phone, @Field("email") String email, @Field("pass") String password);

	@FormUrlEncoded
	@POST("/bknewuserapp.do")
	Call<RegisterUserResponse> registerUser(@Field("apikey") String apiKey, @Field("pushtoken") String pushToken, @Field("deviceid") String deviceId,
											@Field("name") String name, @Field("surname") String surname, @Field("phone") String phone,
											@Field("email") String email, @Field("zipcode") String zipCode, @Field("province") String province,
											@Field("birthday") String birthday, @Field("sons") String sons, @Field("username") String userName, @Field("pass") String pass,
											@Field("news") String acceptNews, @Field("sex") String gender);

	/**
	 * Same endpoint as the longer overload above with fewer fields; the fields left out here are
	 * simply absent from the sent form.
	 */
	@FormUrlEncoded
	@POST("/bknewuserapp.do")
	Call<RegisterUserResponse> registerUser(@Field("apikey") String apiKey, @Field("name") String name, @Field("surname") String surname,
											@Field("phone") String phone, @Field("email") String email, @Field("username") String userName,
											@Field("pass") String pass,@Field("news") String news);
}
