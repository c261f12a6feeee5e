package com.prilelor.bean;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import org.junit.Test;

/**
 * A popup config as it is passed on in serialized form (a serializable extra or a stored copy).
 */
public class PopupBeanTest {

    @Test
    public void popupWithButtonsSurvivesSerialization() throws Exception {
        ButtonTouchAction button = new ButtonTouchAction();
        button.buttonTitle = "OK";
        PopupBean popup = new PopupBean();
        popup.buttonTouchActions = Collections.singletonList(button);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(popup);
        }
        PopupBean copy = (PopupBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("OK", copy.buttonTouchActions.get(0).buttonTitle);
    }
}
