package styleable;

import zalrovex.studio.portableweatherstation.R;

/**
 * Attribute arrays of the two custom views, in the index order their constructors read.
 */
public final class Styleables {

  private Styleables() {}

  /** subtitle 0, subtitleColor 1, value 2, valuesColor 3, icon 4, iconColor 5. */
  public static final int[] WEATHER_ELEMENT_VIEW = R.styleable.WeatherElementView;

  /** date 0, emoticon 1, temp 2. */
  public static final int[] WEEK_DAY_VIEW = R.styleable.WeekDayView;
}
