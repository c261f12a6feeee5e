package ui;

import android.graphics.Typeface;

/**
 * The UI helpers a module gets through DRouter: dp sizes in pixels, and the icon font.
 */
public interface UiKit {

    int sizeToIndex(float size);

    Typeface getTypeface();
}
