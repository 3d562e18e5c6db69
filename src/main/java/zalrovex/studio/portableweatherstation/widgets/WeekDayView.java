/*
 * Row widget that inflates view_week_day into itself and shows a date, a temperature and an icon,
 * all as text. Initial texts come from XML attributes, and the setters replace them later.
 */
package zalrovex.studio.portableweatherstation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalrovex.studio.portableweatherstation.R;

public class WeekDayView extends LinearLayout {
	
	private TextView dateView;
	private TextView tempView;
	/**
	 * A TextView, so the icon is text, filled from the dayEmoticon attribute.
	 */
	private TextView iconView;

	public WeekDayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		// Runs after initViews because it writes into the views found there.
		applyAttributes(context, attrs, 0);
	}
	
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_week_day, this, true);
		
		dateView = this.findViewById(R.id.tv_date);
		iconView = this.findViewById(R.id.tv_icon);
		tempView = this.findViewById(R.id.tv_temp);
	}
	
	private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		// Without attributes the texts stay as the layout file sets them.
		if (attrs == null) return;
		TypedArray typedAttrs = context.getTheme().obtainStyledAttributes(attrs, 
				R.styleable.WeekDayView, defStyleAttr, 0);
		String date = typedAttrs.getString(R.styleable.WeekDayView_dayDate);
		String temp = typedAttrs.getString(R.styleable.WeekDayView_dayTemp);
		String emoticon = typedAttrs.getString(R.styleable.WeekDayView_dayEmoticon);

		dateView.setText(date);
		tempView.setText(temp);
		iconView.setText(emoticon);
		
		typedAttrs.recycle();
	}
	
	public void setIconText(String text) {
		iconView.setText(text);
	}
	
	public void setDateText(String text) {
		dateView.setText(text);
	}
	
	public void setTempText(String text) {
		tempView.setText(text);
	}
}
