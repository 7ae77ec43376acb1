/*
 * Contract for submitting a user form; the Completable signals success or failure and carries no
 * result value.
 */
package es.welnonix.android.api.salesforce.clientuserforms;

import es.welnonix.android.api.salesforce.clientuserforms.body.UserFormsBody;

import io.reactivex.Completable;

public interface IUserFormsRestClient {

    Completable sendUserFormsData(UserFormsBody userFormsBody);

}
