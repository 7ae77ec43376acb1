/*
 * Both return one shared object; only getDefault exposes section page-view helpers.
 */
package es.welnonix.android.analytics.salesforce

object SalesforceAnalyticsManagerProvider {

    fun get(): SalesforceAnalyticsManager = DefaultSalesforceAnalyticsManager

    fun getDefault() = DefaultSalesforceAnalyticsManager

}
