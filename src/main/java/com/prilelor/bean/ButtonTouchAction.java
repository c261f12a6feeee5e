/*
 * Describes one popup button: its title, its colors and the touch behavior with its target. If the
 * data sets no colors, the defaults give black title text on a white button.
 */
package com.prilelor.bean;

import java.io.Serializable;

public class ButtonTouchAction implements Serializable {
    /**
     * 按钮标题
     */
    public String buttonTitle;
    /**
     * 按钮标题颜色
     */
    public String buttonTitleColor = "#000000";
    /**
     * 按钮颜色
     */
    public String buttonColor = "#ffffff";
    /**
     * 触发行为
     */
    public String touch;
    /**
     * 触发行为目标
     */
    public String touchTarget;


    /**
     * Prints all five fields in declaration order, with string values quoted.
     */
    @Override
    public String toString() {
        return "ButtonTouchAction{" +
                "buttonTitle='" + buttonTitle + '\'' +
                ", buttonTitleColor='" + buttonTitleColor + '\'' +
                ", buttonColor='" + buttonColor + '\'' +
                ", touch='" + touch + '\'' +
                ", touchTarget='" + touchTarget + '\'' +
                '}';
    }
}
