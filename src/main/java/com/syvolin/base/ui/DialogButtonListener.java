package com.syvolin.base.ui;

/**
 * A DialogClickListener whose callers name the two buttons by what they do: the left button is
 * the negative/cancel one, the right button the positive/confirm one (single-button dialogs show
 * only the right). Each caller overrides one pair; the others stay no-ops.
 */
public interface DialogButtonListener extends DialogClickListener {

    @Override
    default void onLeftClick(SimpleDialogFragment df) {
        onNegativeClick(df);
        onCancel(df);
        onNegativeButtonClick(df);
    }

    @Override
    default void onRightClick(SimpleDialogFragment df) {
        onPositiveClick(df);
        onConfirm(df);
        onPositiveButtonClick(df);
    }

    default void onPositiveClick(SimpleDialogFragment df) {
    }

    default void onNegativeClick(SimpleDialogFragment df) {
    }

    default void onConfirm(SimpleDialogFragment df) {
    }

    default void onCancel(SimpleDialogFragment df) {
    }

    default void onPositiveButtonClick(SimpleDialogFragment df) {
    }

    default void onNegativeButtonClick(SimpleDialogFragment df) {
    }
}
