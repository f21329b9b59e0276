/*
 * Declares an empty interface with no methods or constants.
 */
package com.almevio.app.Views;

public interface CartClick {
}
