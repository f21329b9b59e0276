package com.almevio.app.Views;

/**
 * Marker interface with no methods.
 */
public interface CartClick {
}
