/*
 * Sends contact-form data and fetches order-issue categories by forwarding each call to
 * ContactFormRestInterface through the inherited restInterface, adding the API key from Constants
 * to each request. sendContactFormData spreads a ContactFormBody over separate form fields, and
 * getOrderIssues always asks with the fixed ISO_CODE.
 */
package es.welnonix.android.api.homeria.client_contact_form;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_contact_form.body.ContactFormBody;
import es.welnonix.android.api.homeria.client_contact_form.response.OrderIssueResponse;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;

import io.reactivex.Single;

public class ContactFormRestClient extends AbstractHomeriaRestClient<ContactFormRestInterface> implements IContactFormRestClient {

    /**
     * Sent as the isocode field of every getOrderIssues request, so callers cannot choose another
     * language.
     */
    private static final String ISO_CODE = "es";

    public ContactFormRestClient(CookiePersistenceCallback callback, AutoLoginUserBody body, String genericErrorMessage) {
        super(ContactFormRestInterface.class, callback, body, null, genericErrorMessage);
    }

    @Override
    public Single<BaseResponse> sendContactFormData(Integer userOid, Integer mainCategoryOid, Integer subcategoryOid, ContactFormBody contactFormBody) {
        // The three Integer ids are unboxed into the interface's int parameters, so a null id
        // throws NullPointerException here before any request is built; the body's timestamp
        // travels as orderCreationTime.
        return restInterface.sendContactFormData(Constants.getHomeriaApikey(), userOid, mainCategoryOid, subcategoryOid,
                contactFormBody.getTimeStamp(), contactFormBody.getComments(), contactFormBody.getUserName(), contactFormBody.getUserEmail());
    }

    @Override
    public Single<OrderIssueResponse> getOrderIssues() {
        return restInterface.getOrderIssues(Constants.getHomeriaApikey(), ISO_CODE);
    }
}
