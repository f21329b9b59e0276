/*
 * Stand-in for the Stripe Android SDK's token call (com.stripe.android.Stripe), a billing service:
 * no card is charged and nothing leaves the device. It declines every card unless a test's own
 * call, setApproving(true), has it approve; an approved card gets a made-up token. As the SDK
 * does, it answers later, on the main thread.
 */
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {

    private static boolean approving;
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /**
     * For tests only: whether cards are approved from now on.
     */
    public static void setApproving(boolean approve) {
        approving = approve;
    }

    public void createToken(Card card, TokenCallback callback) {
        // Decided at call time from the flag and key alone, never the card.
        boolean approved = approving && publishableKey != null && !publishableKey.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (approved) {
                callback.onSuccess(new Token("tok_" + card.getLast4()));
            } else {
                callback.onError(new Exception("Ihre Karte wurde abgelehnt."));
            }
        });
    }
}
