/*
 * Compound view for one profile row. The constructor reads the row's text, start icon, separator
 * visibility and arrow visibility from XML attributes, inflates its layout into itself and applies
 * those values once. Nothing in the class changes them afterwards.
 */
package es.welnonix.android.presentation.main.profile.signedIn;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.welnonix.android.R;

public class ProfileSectionView extends LinearLayout {
    private int startIcon;
    private String text;
    private boolean isSeparatorVisible;
    private boolean isRightIconVisible;

    private final TextView tvSection;
    private final View vSeparator;

    public ProfileSectionView(Context context) {
        this(context, null);
    }

    public ProfileSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With the one-argument constructor, attrs is null, so every attribute takes its default:
        // no icon, null text, and both separator and arrow shown.
        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ProfileSectionView, 0, 0);

        try {
            startIcon = attributes.getResourceId(R.styleable.ProfileSectionView_sectionStartIcon, 0);
            text = attributes.getString(R.styleable.ProfileSectionView_sectionStartText);
            isSeparatorVisible = attributes.getBoolean(R.styleable.ProfileSectionView_sectionStartSeparatorVisible, true);
            isRightIconVisible = attributes.getBoolean(R.styleable.ProfileSectionView_sectionStartIconVisible, true);
        } finally {
            // Recycled in finally, so the TypedArray is released even if one of the reads throws.
            attributes.recycle();
        }

        inflate(context, R.layout.item_profile_section, this);

        tvSection = findViewById(R.id.tvSection);
        tvSection.setText(text);
        // The slots are left, top, right and bottom, and 0 leaves a slot empty. The arrow
        // therefore appears on the right only when it is enabled.
        tvSection.setCompoundDrawablesWithIntrinsicBounds(startIcon, 0, isRightIconVisible ? R.drawable.ic_arrow_right_brown : 0, 0);

        vSeparator = findViewById(R.id.vSeparator);
        vSeparator.setVisibility(isSeparatorVisible ? VISIBLE : GONE);
    }
}
