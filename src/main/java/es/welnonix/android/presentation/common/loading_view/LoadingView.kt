/*
 * Frame layout that inflates a Lottie loading animation into itself and exposes start and stop
 * calls. Nothing plays until a caller invokes startAnimation.
 */
package es.welnonix.android.presentation.common.loading_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView

import es.welnonix.android.R

class LoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val animation: LottieAnimationView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this FrameLayout rather than the layout's root,
        // so view refers to this view itself.
        val view = inflater.inflate(R.layout.layout_loading_view, this, true)
        view.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        animation = view.findViewById(R.id.animationView)
    }

    /**
     * Callers pair this with stopAnimation, for example when loading finishes.
     */
    fun startAnimation() {
        animation.playAnimation()
    }

    fun stopAnimation() {
        animation.cancelAnimation()
    }
}
