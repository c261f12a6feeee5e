/*
 * Supplies a Typeface and maps a float font size to an int index.
 */
package app.font;

import android.graphics.Typeface;

public interface FontSource {
    Typeface getTypeface();

    int sizeToIndex(float fontSize);
}
