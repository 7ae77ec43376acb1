/*
 * A toggle button built entirely in code: the icon constructor gives it a fixed 30dp height, 5dp
 * margins, an icon on the left, a brown empty-selector background and padding, and leaves it
 * unchecked. The three attribute constructors only call the empty init hook, so buttons inflated
 * from XML get none of this styling.
 */
package es.welnonix.android.presentation.services.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import es.welnonix.android.R;

public class CustomRestaurantServiceView extends ToggleButton {

	/**
	 * Used as (int) (dp * scale + 0.5f) to round dp to the nearest pixel; at density 2.0, 5dp
	 * gives (int) 10.5 = 10 px. The field initializer runs after super(), so getContext() is
	 * available here.
	 */
	final float scale = getContext().getResources().getDisplayMetrics().density;

	public CustomRestaurantServiceView(Context context, int image) {
		super(context);
		// These params are LinearLayout.LayoutParams, so the parent is expected to be a
		// LinearLayout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				(int) (30 * scale + 0.5f));
		params.setMargins((int) (5 * scale + 0.5f), (int) (5 * scale + 0.5f), (int) (5 * scale + 0.5f), (int) (5 * scale + 0.5f));
		setLayoutParams(params);
		Drawable img = getContext().getResources().getDrawable(image);
		// The bounds are a fixed 60x60 raw pixels, not scaled by density. They must be set because
		// setCompoundDrawables draws the drawable with whatever bounds it already has.
		img.setBounds(0, 0, 60, 60);
		setCompoundDrawables(img, null, null, null);
		setCompoundDrawablePadding((int) (5 * scale + 0.5f));

		setBackgroundResource(R.drawable.selector_button_empty_brown);
		setPadding((int) (10 * scale + 0.5f), (int) (0 * scale + 0.5f), (int) (10 * scale + 0.5f), (int) (0 * scale + 0.5f));

		setChecked(false);

		init(null);
	}

	public CustomRestaurantServiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CustomRestaurantServiceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public CustomRestaurantServiceView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(attrs);
	}

	private void init(AttributeSet attrs) {

	}
}
