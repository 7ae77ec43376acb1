/*
 * Extends BaseResponse with the promo codes read from the JSON key promocodes, each one a
 * UserPromoCodeResponse.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

import javax.annotation.Nullable;

@SuppressWarnings({"unused"})
public class UserPromoCodesListResponse extends BaseResponse {

	// Null when the key is missing, as the annotation warns, so check it before iterating.
	@SerializedName("promocodes")
	@Expose
	@Nullable
    private List<UserPromoCodeResponse> promoCodes;

	public List<UserPromoCodeResponse> getPromoCodes() {
		return promoCodes;
	}

	public void setPromoCodes(List<UserPromoCodeResponse> promoCodes) {
		this.promoCodes = promoCodes;
	}
}
