/*
 * Extends BaseResponse with the list of saved cards. Gson reads that list from the "paydata" key.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

public class CardListResponse extends BaseResponse {

    /**
     * Stays null when the key is absent from the JSON. An empty array yields an empty list
     * instead.
     */
    @SerializedName("paydata")
    @Expose
    private List<EncryptedCardResponse> cards;

    public List<EncryptedCardResponse> getCards() {
        return cards;
    }

    public void setCards(List<EncryptedCardResponse> cards) {
        this.cards = cards;
    }

}
