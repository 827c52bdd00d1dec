/*
 * Holds int constants named for the default dimensions of the line, title and circle indicators.
 * Because they are static final literals, callers inline them at compile time, so a changed value
 * reaches callers only once they are recompiled.
 */
package app.indicator;

public final class IndicatorDimens {
	public static final int default_line_indicator_gap_width = 2131165297;
	public static final int default_line_indicator_line_width = 2131165298;
	public static final int default_line_indicator_stroke_width = 2131165299;
	public static final int default_title_indicator_clip_padding = 2131165300;
	public static final int default_title_indicator_footer_indicator_height = 2131165301;
	public static final int default_title_indicator_footer_indicator_underline_padding = 2131165302;
	public static final int default_title_indicator_footer_line_height = 2131165303;
	public static final int default_title_indicator_footer_padding = 2131165304;
	public static final int default_title_indicator_text_size = 2131165305;
	public static final int default_title_indicator_title_padding = 2131165306;
	public static final int default_title_indicator_top_padding = 2131165307;
	/**
	 * The circle entries come last although their values are lower; declaration order carries no
	 * meaning.
	 */
	public static final int default_circle_indicator_radius = 2131165294;
	public static final int default_circle_indicator_stroke_width = 2131165295;
}
