/*
 * Shows one level feature as a tinted icon beside its text, filled through setData once the layout
 * is inflated.
 */
package es.welnonix.android.presentation.profile.crowns.levels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.welnonix.android.R;
import es.welnonix.android.domain.model.belrabex.LevelFeature;

public class LevelListItemFeatureView extends LinearLayout {
    
    private ImageView mIvLevelFeature;
    private TextView mTvLevelFeature;

    public LevelListItemFeatureView(Context context) {
        this(context, null);
    }

    public LevelListItemFeatureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(context, R.layout.item_profile_crowns_level_list_feature, this);
        mIvLevelFeature = view.findViewById(R.id.ivLevelFeature);
        mTvLevelFeature = view.findViewById(R.id.tvLevelFeature);
    }

    /**
     * getIcon is used as a drawable resource id and getColor as a color value; setColorFilter
     * tints the drawn icon with that color, and the filter stays on the ImageView until a later
     * setData replaces it.
     */
    public void setData(LevelFeature levelFeature) {
        mIvLevelFeature.setImageResource(levelFeature.getIcon());
        mIvLevelFeature.setColorFilter(levelFeature.getColor());
        mTvLevelFeature.setText(levelFeature.getText());
    }
}
