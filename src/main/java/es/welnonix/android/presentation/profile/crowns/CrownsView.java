/*
 * Lists one day of crown activity: a date header followed by one CrownsSubView row per
 * transaction, added to the container found in the inflated layout.
 */
package es.welnonix.android.presentation.profile.crowns;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.belrabex.CrownData;
import es.welnonix.android.domain.model.belrabex.CrownTransaction;

public class CrownsView extends LinearLayout {

    private final TextView mTvMyCrownsDay;
    private final LinearLayout mLlCrowns;

    public CrownsView(Context context) {
        this(context, null);
    }

    public CrownsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(context, R.layout.item_profile_crowns_container, this);
        mTvMyCrownsDay = view.findViewById(R.id.tvItemMyCrownsDay);
        mLlCrowns = view.findViewById(R.id.llMyCrownsItem);
    }

    /**
     * Each call appends a row per transaction after any rows already in the container, in the
     * list's order; nothing here removes rows added by an earlier call.
     */
    public void setCrownData(CrownData data) {
        mTvMyCrownsDay.setText(data.getDate());

        for (CrownTransaction crownTransaction : data.getSubCrownDataList()) {
            CrownsSubView content = new CrownsSubView(getContext());
            content.setData(crownTransaction);

            mLlCrowns.addView(content);
        }
    }


}
