package com.almevio.app.Interfaces;

/**
 * Told by an add/edit screen, when it goes away, that the screen below it has to reload.
 */
public interface IDestroyFragment {

    /**
     * Called as the screen goes; the implementer reloads what it shows.
     */
    void destroyPreviewsFragment();
}
