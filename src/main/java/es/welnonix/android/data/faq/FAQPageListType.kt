/*
 * Gson type token for decoding the list of FAQ page records.
 */
package es.welnonix.android.data.faq

import com.google.gson.reflect.TypeToken
import es.welnonix.android.data.firebase.models.faq.FAQPageFirebaseData

class FAQPageListType : TypeToken<ArrayList<FAQPageFirebaseData>>()
