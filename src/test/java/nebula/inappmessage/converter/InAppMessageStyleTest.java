package nebula.inappmessage.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prilelor.bean.ButtonTouchAction;
import com.prilelor.bean.OperateTouchBean;
import com.prilelor.bean.PopupBean;
import com.prilelor.bean.TouchActionBean;
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * A page's marketing pop-up as the operations back end sends it (NebulaDelegate on each page): the
 * card style comes from the template, the number of buttons, their arrangement and where the close
 * icon sits; the buttons keep their order and the wait before showing is given in seconds.
 */
public class InAppMessageStyleTest {

    private static ButtonTouchAction button(String title) {
        ButtonTouchAction button = new ButtonTouchAction();
        button.buttonTitle = title;
        button.touch = "close";
        return button;
    }

    private static int style(String template, int buttons, String arrangement, String closeIcon) {
        PopupBean popup = new PopupBean();
        popup.popupTemplateType = template;
        if (buttons >= 0) {
            popup.buttonTouchActions = new ArrayList<>();
            for (int i = 0; i < buttons; i++) {
                popup.buttonTouchActions.add(button("B" + i));
            }
        }
        popup.arrangement = arrangement;
        popup.popupCloseIconPosition = closeIcon;
        return NebulaInAppMessageConverter.INSTANCE.resolveTemplateType(popup);
    }

    @Test
    public void theCardStyleFollowsTemplateButtonsArrangementAndCloseIcon() {
        assertEquals(1, style("image_and_button", -1, null, "top_right"));
        assertEquals(5, style("image_and_button", 2, "horizontal", null));
        assertEquals(5, style("image_and_button", 3, " ", null));
        assertEquals(6, style("image_and_button", 2, "vertical", null));
        assertEquals(4, style("image_and_button", 1, "vertical", "top_right"));
        assertEquals(3, style("image_and_button", 0, null, "bottom"));
        assertEquals(2, style("image", -1, null, "top_right"));
        assertEquals(1, style("image", -1, null, "TOP_RIGHT"));
        assertEquals(7, style("text_and_background_image", -1, null, "top_right"));
        assertEquals(8, style("text_and_background_image", -1, null, null));
        assertEquals(1, style("video", 2, "vertical", "top_right"));
    }

    @Test
    public void aPopUpBecomesTheMessageShownAndNoPopUpNone() {
        OperateTouchBean config = new OperateTouchBean();
        assertNull(NebulaInAppMessageConverter.INSTANCE.convert(config));

        PopupBean popup = new PopupBean();
        popup.popupTemplateType = "image_and_button";
        popup.popupTitle = "Cloud -30%";
        popup.marketingKey = "spring";
        popup.popupStaySeconds = 3;
        popup.buttonTouchActions = Arrays.asList(button("Buy"), button("Later"));
        popup.touchAction = new TouchActionBean();
        popup.touchAction.touch = "open_url";
        config.popup = popup;

        NebulaInAppMessageDto message = NebulaInAppMessageConverter.INSTANCE.convert(config);
        assertEquals(Integer.valueOf(5), message.getInAppMessageType());
        assertEquals("Cloud -30%", message.getTitle());
        assertEquals(3000L, message.getDelayShow());
        assertEquals("spring", message.getCampaignId());
        assertEquals("open_url", message.getTouch());
        assertEquals("", message.getTouchTarget());
        assertEquals(2, message.getButtons().size());
        assertEquals("Buy", message.getButtons().get(0).getButtonTitle());
        assertEquals("Later", message.getButtons().get(1).getButtonTitle());
    }
}
