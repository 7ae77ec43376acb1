/*
 * Package-private contract for contact-form calls, visible only inside this package and
 * implemented by ContactFormRestClient; the ids are boxed Integers although the endpoint sends
 * them as int.
 */
package es.welnonix.android.api.homeria.client_contact_form;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_contact_form.body.ContactFormBody;
import es.welnonix.android.api.homeria.client_contact_form.response.OrderIssueResponse;

import io.reactivex.Single;

interface IContactFormRestClient {

    Single<BaseResponse> sendContactFormData(Integer userOid, Integer mainCategoryOid, Integer subcategoryOid, ContactFormBody contactFormBody);

    Single<OrderIssueResponse> getOrderIssues();
}
