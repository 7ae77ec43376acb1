/*
 * Picks a forms host from the Environment once, in the constructor, and builds the Retrofit proxy
 * for it. Each UserFormsBody is then turned into the fourteen form fields that
 * UserFormsRestInterface posts. The body is unpacked getter by getter, in the exact order of the
 * interface's positional parameters.
 */
package es.welnonix.android.api.salesforce.clientuserforms;

import es.welnonix.android.api.RetrofitConnectionFactory;
import es.welnonix.android.api.model.Environment;
import es.welnonix.android.api.salesforce.clientuserforms.body.UserFormsBody;

import io.reactivex.Completable;

public class UserFormsRestClient implements IUserFormsRestClient {

    private UserFormsRestInterface restInterface;

    public UserFormsRestClient(Environment environment) {

        String baseUrl;
        // Production and staging share the live host, and only debug builds reach the development
        // host. This throws NullPointerException if the Environment has no build type yet.
        if (environment.isProduction() || environment.isStaging()) {
            baseUrl = "https://forms.example/";
        } else {
            baseUrl = "https://forms-dev.example/";
        }

        restInterface = RetrofitConnectionFactory.makeStandardConnection(baseUrl).create(UserFormsRestInterface.class);
    }

    @Override
    public Completable sendUserFormsData(UserFormsBody userFormsBody) {
        // A swapped argument would post a value under the wrong field name, because the compiler
        // sees only fourteen Strings.
        return restInterface.sendUserFormsData(
                userFormsBody.getAccountId(),
                userFormsBody.getAccountRecordTypeId(),
                userFormsBody.getAccountFirstName(),
                userFormsBody.getAccountLastName(),
                userFormsBody.getAccountPersonalEmail(),
                userFormsBody.getAccountPhone(),
                userFormsBody.getAccountLegalConditions(),
                userFormsBody.getAccountBillingCountry(),
                userFormsBody.getAccountCaseType(),
                userFormsBody.getCaseOrigin(),
                userFormsBody.getCaseDayIncident(),
                userFormsBody.getCaseDescription(),
                userFormsBody.getCaseContactId(),
                userFormsBody.getCaseAccountId()
        );
    }
}
