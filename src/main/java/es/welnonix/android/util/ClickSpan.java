/*
 * Turns a ClickableSpan tap into a call to a no-argument listener, leaving out the View; with a
 * null listener, taps do nothing.
 */
package es.welnonix.android.util;

import android.text.style.ClickableSpan;
import android.view.View;

public class ClickSpan extends ClickableSpan {

    public interface OnClickListener {
        void onClick();
    }

    private OnClickListener mListener;

    public ClickSpan(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if(mListener != null) {
            mListener.onClick();
        }
    }
}
