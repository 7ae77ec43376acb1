/*
 * Sends a star rating to the repository, either as an integer score with the reasons and comment
 * joined into one text payload, or as a Rating object. Outside Spain, a second call to
 * trackPromoCode follows before success is reported. Every call runs on the io scheduler and
 * reports back on the main thread, and a failure at any step goes to setError and then the fail
 * callback. setup must be called before the non-Spain path runs, since checkTrackPromoCode reads
 * the lateinit uniqueId rather than the id passed to publishRating.
 */
package es.welnonix.android.presentation.common.bottom_sheet.rating

import androidx.lifecycle.MutableLiveData
import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.base.viewModel.BlankViewState
import es.welnonix.android.data.rating.Rating
import es.welnonix.android.data.rating.RatingRepository
import es.welnonix.android.data.rating.RatingRepositoryImpl
import es.welnonix.android.presentation.common.bottom_sheet.rating.data.RatingReason
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RatingViewModel(
    private val ratingRepo: RatingRepository = RatingRepositoryImpl.getInstance()
) : AbstractViewModel<RatingRepository, BlankViewState>(ratingRepo) {

    lateinit var uniqueId: String

    init {
        viewState = MutableLiveData(BlankViewState())
    }

    fun setup(uniqueId: String) {
        this.uniqueId = uniqueId
    }

    fun publishRating(isRatingForMo: Boolean, uniqueId: String, rating: Float, ratingReasonList: Set<RatingReason> = emptySet(), ratingMessage: String = "",
                      publishSuccessCallback: (rating: Float) -> Unit,
                      publishFailCallback: () -> Unit = {}) {
        if (isRatingForMo){
            // toInt truncates the score, so 4.5 is sent as 4.
            disposable.add(ratingRepo.submitRatingForMo(rating.toInt(), getCommentPayload(ratingMessage, ratingReasonList), uniqueId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    if (BKApplication.isSpain())
                        publishSuccessCallback(rating)
                    else
                        checkTrackPromoCode(rating, publishSuccessCallback, publishFailCallback)
                },
                {
                    setError(it)
                    publishFailCallback()
                }
            ))
        }else{
            disposable.add(ratingRepo.submitRating(Rating(rating, ratingMessage, ratingReasonList), uniqueId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    if (BKApplication.isSpain())
                        publishSuccessCallback(rating)
                    else
                        checkTrackPromoCode(rating, publishSuccessCallback, publishFailCallback)
                },
                {
                    setError(it)
                    publishFailCallback()
                }
            ))
        }
    }

    private fun checkTrackPromoCode(rating: Float,
                                    publishSuccessCallback: (rating: Float) -> Unit,
                                    publishFailCallback: () -> Unit = {}) {
        disposable.add(ratingRepo.trackPromoCode(uniqueId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                publishSuccessCallback(rating)
            },
            {
                setError(it)
                publishFailCallback()
            }
        ))
    }

    /**
     * For example, 5.0 shows in either country, 4.0 shows only in Portugal, and any score in any
     * other country gives false.
     */
    fun shouldShowRating(rating: Float): Boolean {
        return (BKApplication.isSpain() && isHighestRating(rating))
                || (BKApplication.isPortugal() && isHighRating(rating))
    }

    /**
     * The ranges meet at 3, and the first match wins, so 3.0 is RATED_LOW and 3.5 is RATED_HIGH.
     * Scores below 0 or above 5 throw AssertionError.
     */
    fun getRatingState(rating: Float) = when (rating) {
        in 0f..3f -> RatingState.RATED_LOW
        in 3f..5f -> RatingState.RATED_HIGH
        else -> throw AssertionError()
    }

    /**
     * Each semicolon becomes an underscore, so "a;b" becomes "a_b".
     */
    fun formatComment(comment: String): String {
        return comment.replace(";", "_")
    }

    /**
     * Reasons are joined with the default ", " separator, so two reasons A and B with comment "ok"
     * give "Reason: A, B" on one line and "Comment: ok" on the next. An empty set leaves nothing
     * after "Reason: ".
     */
    private fun getCommentPayload(comment: String, ratingReasonList: Set<RatingReason>): String {
        val commentAndReason = StringBuilder()
        val reasonsCommaSeparated = ratingReasonList.joinToString { BKApplication.getStringResource(it.stringResId) }
        commentAndReason.append("Reason: $reasonsCommaSeparated").appendLine()
            .append("Comment: $comment")
        return commentAndReason.toString()
    }

    /**
     * The score is truncated first, so 3.9 is not high and 4.0 is.
     */
    fun isHighRating(rating: Float): Boolean = rating.toInt() > 3
    /**
     * 4.9 truncates to 4, so only scores from 5.0 up to but not including 6.0 count as highest.
     */
    fun isHighestRating(rating: Float): Boolean = rating.toInt() == 5
}
