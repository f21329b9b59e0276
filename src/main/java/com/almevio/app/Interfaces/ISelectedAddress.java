package com.almevio.app.Interfaces;

/**
 * Hands the address chosen in the address list back to the screen that opened it, together with
 * the two flags it was opened with.
 */
public interface ISelectedAddress {

    /**
     * The two flags come back as passed in, not read from the address.
     */
    void selectedAddressDetails(String address, String addressId, boolean isLocker, boolean isShipping);
}
