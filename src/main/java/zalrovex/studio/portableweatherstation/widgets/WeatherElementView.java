/*
 * Compound widget that inflates view_weather_element into itself and shows a value text, a
 * subtitle text and a tinted icon. Their text, colors and icon come from XML attributes at
 * construction and can be changed later through setters. Clicks and long clicks on the inner
 * container go to the listeners stored by the overridden setters, and those listeners receive this
 * view rather than the container.
 */
package zalrovex.studio.portableweatherstation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import zalrovex.studio.portableweatherstation.R;

public class WeatherElementView extends ConstraintLayout {
	
	private View containerView;
	private TextView valueView;
	private TextView subtitleView;
	private ImageView iconView;
	/**
	 * Set only through the overridden setters; they are not passed to the base View.
	 */
	OnClickListener clickListener;
	OnLongClickListener longClickListener;
	
	public WeatherElementView(Context context, AttributeSet attrs) { 
		super(context, attrs); 
		// Must run before applyAttributes, which writes into the child views found here.
		initView(context);
		applyAttributes(context, attrs, 0);
	} 

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// attachToRoot is true, so the inflated children become children of this layout.
		inflater.inflate(R.layout.view_weather_element, this, true);
		valueView = findViewById(R.id.tv_value);
		subtitleView = findViewById(R.id.tv_subtitle);
		iconView = findViewById(R.id.iv_icon);
		
		containerView = findViewById(R.id.view_container);
		containerView.setOnClickListener(this::onContainerClick);
		containerView.setOnLongClickListener(this::onContainerLongClick);
	}

	private void onContainerClick(View v) {
		if (clickListener != null) clickListener.onClick(this);
	}

	private boolean onContainerLongClick(View v) {
		if (longClickListener != null) longClickListener.onLongClick(this);
		// Returns true even when no listener is set, so the long press is always consumed.
		return true;
	}

	private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		// With no attributes the child views keep whatever the layout file sets.
		if (attrs == null) return;
		TypedArray typedAttrs = context.getTheme().obtainStyledAttributes(attrs, 
				R.styleable.WeatherElementView, defStyleAttr, 0);
		String value = typedAttrs.getString(R.styleable.WeatherElementView_elementValue);
		String subtitle = typedAttrs.getString(R.styleable.WeatherElementView_elementSubtitle);
		Drawable icon = typedAttrs.getDrawable(R.styleable.WeatherElementView_elementWeatherIcon);
		int valuesColor = typedAttrs.getColor(R.styleable.WeatherElementView_elementValuesColor, 
				getResources().getColor(R.color.md_grey_800));
		int subtitleColor = typedAttrs.getColor(R.styleable.WeatherElementView_elementSubtitleColor, 
				getResources().getColor(R.color.md_grey_800));
		// Read as a resource id rather than a color value, then resolved with
		// ContextCompat.getColor, so this attribute must reference a color resource.
		int iconColor = typedAttrs.getResourceId(R.styleable.WeatherElementView_elementWeatherIconColor, 
				R.color.md_grey_800);
		
		valueView.setText(value);
		valueView.setTextColor(valuesColor);
		subtitleView.setText(subtitle);
		subtitleView.setTextColor(subtitleColor);
		iconView.setImageDrawable(icon);
		iconView.setColorFilter(ContextCompat.getColor(context, iconColor), 
				PorterDuff.Mode.SRC_IN);
		
		// Recycled only after every value has been read from it.
		typedAttrs.recycle();
	}

	/**
	 * color is a color resource id, not an ARGB value; it is resolved for both texts and for the
	 * icon tint.
	 */
	public void setColor(int color) {
		valueView.setTextColor(getResources().getColor(color));
		subtitleView.setTextColor(getResources().getColor(color));
		iconView.setColorFilter(ContextCompat.getColor(getContext(), color), 
				PorterDuff.Mode.SRC_IN);
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		clickListener = l;
	}
	
	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		longClickListener = l;
	}

	public void setWeatherIcon(Drawable icon) {
		iconView.setImageDrawable(icon);
	}
	
	public void setValue(String value) {
		valueView.setText(value);
	}
	
	public void setSubtitle(String subtitle) {
		subtitleView.setText(subtitle);
	}
	
	public void setSubtitleColor(int color) {
		
	}
}
