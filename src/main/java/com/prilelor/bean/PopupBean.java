/*
 * Serializable description of one popup. It holds identity keys, a template type chosen from three
 * string constants, image and text content, timing, close icon settings, one touch action and a
 * list of button actions. The template constants name three layouts: a pure image, an image with
 * buttons, and text over a background image. toString joins most fields into one string.
 */
package com.prilelor.bean;

import java.io.Serializable;
import java.util.List;

public class PopupBean implements Serializable {

    /**
     * 弹窗id
     */
    public int id;

    /**
     * Kept apart from popupKey, and toString leaves it out.
     */
    public String key;
    /**
     * 弹窗唯一key
     */
    public String popupKey;
    /**
     * 弹窗展示唯一key
     */
    public String marketingKey = "";
    /**
     * Starts as an empty string like marketingKey, so it is non-null unless data sets it to null;
     * toString leaves it out.
     */
    public String marketingStepId = "";

    /**
     * 模板类型
     */
    public String popupTemplateType;

    /**
     * 模版类型，纯图片
     */
    public final static String POPUP_TEMPLATE_TYPE_IMAGE = "image";
    /**
     * 模版类型，图片和按钮
     */
    public final static String POPUP_TEMPLATE_TYPE_IMAGE_AND_BUTTON = "image_and_button";
    /**
     * 模版类型，文字和背景图片
     */
    public final static String POPUP_TEMPLATE_TYPE_TEXT_AND_BACKGROUND_IMAGE = "text_and_background_image";

    /**
     * 弹窗图片
     */
    public String popupImage;
    /**
     * 弹窗标题
     */
    public String popupTitle;
    /**
     * 弹窗内容
     */
    public String popupContent;

    /**
     * 弹窗背景色
     */
    public String popupBackground;
    /**
     * 弹窗展示时间
     */
    public String popupSometime;
    /**
     * 弹窗停留时间(s)
     */
    public int popupStaySeconds;
    /**
     * 弹窗关闭按钮
     */
    public String popupCloseIcon;
    /**
     * 弹窗关闭按钮位置
     */
    public String popupCloseIconPosition;

    /**
     * 是否关闭当前对话框
     */
    public int popupCloseModalDialog;

    /**
     * 弹窗触发行为
     */
    public TouchActionBean touchAction;

    /**
     * 按钮排列方式
     */
    public String arrangement;

    /**
     * 按钮信息
     */
    public List<ButtonTouchAction> buttonTouchActions;


    /**
     * Shows sixteen of the eighteen instance fields, skipping key and marketingStepId. The nested
     * touchAction and buttonTouchActions print through their own toString. ButtonTouchAction
     * overrides toString, but TouchActionBean has no override shown, so it falls back to the
     * default Object form.
     */
    @Override
    public String toString() {
        return "PopupBean{" +
                "id=" + id +
                ", popupKey='" + popupKey + '\'' +
                ", marketingKey='" + marketingKey + '\'' +
                ", popupTemplateType='" + popupTemplateType + '\'' +
                ", popupImage='" + popupImage + '\'' +
                ", popupTitle='" + popupTitle + '\'' +
                ", popupContent='" + popupContent + '\'' +
                ", popupBackground='" + popupBackground + '\'' +
                ", popupSometime='" + popupSometime + '\'' +
                ", popupStaySeconds=" + popupStaySeconds +
                ", popupCloseIcon='" + popupCloseIcon + '\'' +
                ", popupCloseIconPosition='" + popupCloseIconPosition + '\'' +
                ", popupCloseModalDialog=" + popupCloseModalDialog +
                ", touchAction=" + touchAction +
                ", arrangement='" + arrangement + '\'' +
                ", buttonTouchActions=" + buttonTouchActions +
                '}';
    }
}
