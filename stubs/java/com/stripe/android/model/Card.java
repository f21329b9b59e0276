/*
 * Stand-in for the Stripe Android SDK's card (com.stripe.android.model.Card): the entered details,
 * of which the stand-in only reads the number.
 */
package com.stripe.android.model;

public class Card {

    private final String number;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
    }

    public String getLast4() {
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }
}
