/*
 * Static helpers build strings by appending to a StringBuilder, by concatenation or by
 * String.format, then return the result or pass it to a KryoException trace or a RegistrationView
 * message. Helpers that take a caller's StringBuilder append to it, so its earlier contents come
 * first in the result and the builder stays changed afterwards. Where
 * Intrinsics.checkNotNullExpressionValue is called, the String argument is the label in the
 * NullPointerException thrown for a null value.
 */
package app.text;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.esotericsoftware.kryo.KryoException;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;

import app.ui.registration.RegistrationView;

import kotlin.jvm.internal.Intrinsics;

import lib.layout.SizeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

/**
 * Общие хелперы для сборки строк: конкатенация, StringBuilder, String.format
 * и строковые ресурсы Android.
 */
public class StringHelper {

    // Форматирование и конкатенация строк
    public static String appendParserPosition(XmlPullParser p, StringBuilder sb, String defaultValue) {
        // The returned text includes whatever the caller already put in sb, followed by the parser
        // position and then defaultValue.
        sb.append(p.getPositionDescription());
        sb.append(defaultValue);
        return sb.toString();
    }
    public static void addTraceWithClassName(Class<?> cls, StringBuilder sb, String suffix, KryoException e) {
        sb.append(cls.getName());
        sb.append(suffix);
        // The trace is built completely before addTrace, so the exception receives sb's prior
        // contents plus the class name and suffix.
        e.addTrace(sb.toString());
    }
    public static String appendBoth(StringBuilder sb, String value1, String value2) {
        sb.append(value1);
        sb.append(value2);
        return sb.toString();
    }
    public static String concatStrings(String columns, String key) {
        return columns + key;
    }
    public static StringBuilder startBuilder(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }
    public static boolean matchesUpperCase(String text, String str, Pattern s) {
        // The whole upper-cased text must match, not just a part of it; for example "ab1" becomes
        // "AB1", which matches [A-Z0-9]+.
        String obj = text.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(obj, str);
        return s.matcher(obj).matches();
    }
    public static void showStringResource(Context context, int i, String str, RegistrationView view) {
        String str2 = context.getString(i);
        Intrinsics.checkNotNullExpressionValue(str2, str);
        view.showMessage(str2);
    }
    public static StringBuilder newBuilderFive(String name, int count, String name2, int count2, String s) {
        // The ints are appended as decimal text, so ("a", 1, "b", 2, "c") gives "a1b2c".
        return new StringBuilder().append(name).append(count).append(name2).append(count2).append(s);
    }
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // Each part is turned into text with toString, and a missing adapter or layout manager
        // shows as "null".
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }
    public static int scaleAndOffset(int i, int totalDuration, int startTime, int duration) {
        // Multiplying before dividing truncates only once: i=3, totalDuration=100, startTime=8,
        // duration=5 gives 300/8=37, then 37+5=42. A startTime of zero throws ArithmeticException.
        return (((i * totalDuration) / startTime) + duration);
    }
    public static StringBuilder newBuilderThree(String name, int count, String name2) {
        return new StringBuilder().append(name).append(count).append(name2);
    }
    public static StringBuilder newBuilderTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
    public static String buildWithCapacity(int i, String title, int remaining, String elapsedLabel, int total) {
        // i only sets the initial capacity, and the builder grows past it if needed.
        return new StringBuilder(i).append(title).append(remaining).append(elapsedLabel).append(total).toString();
    }
    public static String putListAndGetString(LinkedHashMap map, String key, IntUserHomeActivity activity, int res, String title) {
        // Any list already stored under key is replaced with a new empty one, before key is reused
        // for the resource text.
        map.put(key, new ArrayList());
        key = activity.getString(res);
        Intrinsics.checkNotNullExpressionValue(key, title);
        return key;
    }
    public static String appendSimpleNames(Class clazz, StringBuilder sb, String name, String title) {
        sb.append(clazz.getSimpleName());
        sb.append(name);
        // The simple name is written twice, so for class Foo with name "<" and title ">" the
        // result is "Foo<Foo>".
        sb.append(clazz.getSimpleName());
        sb.append(title);
        return sb.toString();
    }
    public static int totalWithOffsets(SizeProvider sp, int count, int extra) {
        return sp.getSize() + count + extra;
    }
    public static String concatLong(String defaultValue, long value) {
        return defaultValue + value;
    }
    public static String concatThree(String queryString, String queryParameters, String fragment) {
        return queryString + queryParameters + fragment;
    }
    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }
    public static String formatCopy(Object[] value, int vector, String value1, String value2) {
        // Only the first vector elements become format arguments, and if vector exceeds the array
        // length, copyOf pads with nulls.
        value1 = String.format(value1, Arrays.copyOf(value, vector));
        Intrinsics.checkNotNullExpressionValue(value1, value2);
        return value1;
    }
    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }
    public static String concatFragment(String text, Fragment fragment, String section) {
        return text + fragment + section;
    }
}
