/*
 * Holds attribute arrays for three indicators, an underline indicator and a group of six indicator
 * styles. After each array come index constants, each naming one entry's position in that array.
 * An index must match its entry's place, so an array and its indexes change together: inserting or
 * reordering an entry shifts every index after it.
 */
package app.indicator;

public final class IndicatorStyleable {
    public static final int CirclePageIndicator[] = new int[]{
            16842948, 16842964, 2130968693, 2130968889, 2130969098, 2130969117,
            2130969154, 2130969178, 2130969179
    };
    /**
     * Indexes are declared by name, not by position: background is 1 and orientation is 0.
     */
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 3;
    public static final int CirclePageIndicator_pageColor = 4;
    public static final int CirclePageIndicator_radius = 5;
    public static final int CirclePageIndicator_snap = 6;
    public static final int CirclePageIndicator_strokeColor = 7;
    public static final int CirclePageIndicator_strokeWidth = 8;
    /**
     * The same attribute can sit at different indexes: centered holds one value here at index 1
     * but index 2 in CirclePageIndicator, and strokeWidth is 5 here but 8 there.
     */
    public static final int LinePageIndicator[] = new int[]{
            16842964, 2130968693, 2130968911, 2130969040,
            2130969137, 2130969179, 2130969280
    };
    public static final int LinePageIndicator_android_background = 0;
    public static final int LinePageIndicator_centered = 1;
    public static final int LinePageIndicator_gapWidth = 2;
    public static final int LinePageIndicator_lineWidth = 3;
    public static final int LinePageIndicator_selectedColor = 4;
    public static final int LinePageIndicator_strokeWidth = 5;
    public static final int LinePageIndicator_unselectedColor = 6;
    /**
     * Fifteen entries, so indexes run 0 to 14; textSize, textColor and background take 0, 1 and 2.
     */
    public static final int TitlePageIndicator[] = new int[]{
            16842901, 16842904, 16842964, 2130968729,
            2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908,
            2130969038, 2130969136, 2130969137, 2130969265, 2130969275
    };
    public static final int TitlePageIndicator_android_background = 2;
    public static final int TitlePageIndicator_android_textColor = 1;
    public static final int TitlePageIndicator_android_textSize = 0;
    public static final int TitlePageIndicator_clipPadding = 3;
    public static final int TitlePageIndicator_footerColor = 4;
    public static final int TitlePageIndicator_footerIndicatorHeight = 5;
    public static final int TitlePageIndicator_footerIndicatorStyle = 6;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;
    public static final int TitlePageIndicator_footerLineHeight = 8;
    public static final int TitlePageIndicator_footerPadding = 9;
    public static final int TitlePageIndicator_linePosition = 10;
    public static final int TitlePageIndicator_selectedBold = 11;
    /**
     * selectedColor holds the same value in all three arrays that have it, yet its index is 4 in
     * the line and underline arrays and 12 here.
     */
    public static final int TitlePageIndicator_selectedColor = 12;
    public static final int TitlePageIndicator_titlePadding = 13;
    public static final int TitlePageIndicator_topPadding = 14;
    public static final int UnderlinePageIndicator[] = new int[]{
            16842964, 2130968881, 2130968882, 2130968883, 2130969137
    };
    public static final int UnderlinePageIndicator_android_background = 0;
    public static final int UnderlinePageIndicator_fadeDelay = 1;
    public static final int UnderlinePageIndicator_fadeLength = 2;
    public static final int UnderlinePageIndicator_fades = 3;
    public static final int UnderlinePageIndicator_selectedColor = 4;
    /**
     * Six entries named for per-indicator styles, indexed 0 to 5 in the order they are declared.
     */
    public static final int ViewPagerIndicator[] = new int[]{
            2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291
    };
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
}
