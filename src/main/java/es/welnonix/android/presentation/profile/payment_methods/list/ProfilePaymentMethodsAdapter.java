/*
 * Empty class marked deprecated, with no members or behaviour.
 */
package es.welnonix.android.presentation.profile.payment_methods.list;

@Deprecated
public class ProfilePaymentMethodsAdapter
{
}
