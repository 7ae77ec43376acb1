/*
 * Clickable text span that forwards clicks to a no-argument listener and draws its text underlined
 * in the accent colour.
 */
package com.belrabex.mo.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belrabex.mo.MobileOrderingModule;
import com.belrabex.mo.R;

public class MOClickSpan extends ClickableSpan {

    private OnClickListener mListener;

    public MOClickSpan(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes the span inert.
        if (mListener != null) mListener.onClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first, and the two calls below then override the
        // colour and keep the underline.
        super.updateDrawState(ds);
        // The colour is read through the module's shared context, which must be available whenever
        // the span draws.
        ds.setColor(MobileOrderingModule.INSTANCE.getContext().getResources().getColor(R.color.colorAccent));
        ds.setUnderlineText(true);
    }


    public interface OnClickListener {
        void onClick();
    }
}
