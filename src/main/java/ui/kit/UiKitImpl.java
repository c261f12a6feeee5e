/*
 * Registers this UiKit service under the alias "uiKit" through the router's @Service annotation
 * and forwards to DisplayUtil and IconFontManager; sizeToIndex converts a dp size to pixels.
 */
package ui.kit;

import android.graphics.Typeface;

import com.dorvania.yicamera.util.DisplayUtil;
import com.didi.drouter.annotation.Service;
import com.syvolin.base.util.IconFontManager;

import ui.UiKit;

@Service(alias = "uiKit", function = {UiKit.class})
public class UiKitImpl implements UiKit {

    @Override
    public int sizeToIndex(float size) {
        return DisplayUtil.dpToPx(size);
    }
    @Override
    public Typeface getTypeface() {
        return IconFontManager.getInstance().getTypeface();
    }
}
