/*
 * Renders one crown transaction as a points badge and a title, with the badge styled by the sign
 * of the points.
 */
package es.welnonix.android.presentation.profile.crowns;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.belrabex.CrownTransaction;

public class CrownsSubView extends RelativeLayout {

    private final TextView mTvCrownPoints;
    private final TextView mTvCrownTitle;

    public CrownsSubView(Context context) {
        this(context, null);
    }

    public CrownsSubView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(context, R.layout.item_profile_crowns_content, this);
        mTvCrownPoints = view.findViewById(R.id.tvCrownPoints);
        mTvCrownTitle = view.findViewById(R.id.tvCrownTitle);
    }

    /**
     * Only strictly positive points get the grayish-yellow circle with murky-green text; zero and
     * negative points both get the rouge circle and rouge text. For example 5 shows "5" on yellow,
     * while 0 and -3 show "0" and "-3" in rouge.
     */
    public void setData(CrownTransaction data) {
        mTvCrownPoints.setBackgroundResource(data.getPoints() > 0 ? R.drawable.shape_circle_light_grayish_yellow : R.drawable.shape_circle_light_rouge);
        mTvCrownPoints.setTextColor(ContextCompat.getColor(getContext(), data.getPoints() > 0 ? R.color.murky_green : R.color.rouge));
        mTvCrownPoints.setText(String.valueOf(data.getPoints()));
        mTvCrownTitle.setText(data.getTitle());
    }
}
