package com.almevio.app.Interfaces;

/**
 * Receives the press of the header's left button while a root screen is shown.
 */
public interface IOnHeaderButtonsPressListener {

    /**
     * The implementer decides what the left button does on its screen.
     */
    void onHeaderLeftButtonPress();
}
