/*
 * Int constants named for default footer style, line position, underline fade delay and length,
 * and circle orientation, inlined into callers at compile time.
 */
package app.indicator;

public final class IndicatorValues {
	public static final int default_title_indicator_footer_indicator_style = 2131427335;
	public static final int default_title_indicator_line_position = 2131427336;
	public static final int default_underline_indicator_fade_delay = 2131427337;
	public static final int default_underline_indicator_fade_length = 2131427338;
	public static final int default_circle_indicator_orientation = 2131427334;
}
