package es.welnonix.android.business.firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

object FirebaseAuthHelper {

    /**
     * Signs out the user of the secondary Firebase app.
     */
    fun signOutPreviousUser() {
        getHomeriaDatabaseAuth().signOut()
    }

    /**
     * getInstance throws if no app named HOMERIA_FIREBASE_APP was initialized first.
     */
    fun getHomeriaDatabaseAuth(): FirebaseAuth {
        val firebaseApp = FirebaseApp.getInstance("HOMERIA_FIREBASE_APP")
        return FirebaseAuth.getInstance(firebaseApp)
    }
}
