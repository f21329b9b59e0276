package com.almevio.app.Models;

/**
 * A card form whose number and security code the card payment reads.
 */
public interface StripePaymentForm {

    /**
     * These two are all the card payment takes from the form.
     */
    String getCardNumber();

    String getCvc();
}
