package es.welnonix.android.util.callback

/*
* Use this interface if when invoking a function you want to ensure the function call
* wil return a result or at least will finish.
* */

interface ResultCallback<T> {

    /* Invoked in case function finishes and successfully returns a result. */
    fun onResult(result:T)

    /* Invoked in case function encounters an error. */
    fun onCancelled()
}
