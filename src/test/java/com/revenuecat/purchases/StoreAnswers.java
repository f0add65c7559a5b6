package com.revenuecat.purchases;

/** Test-side switch for the billing stand-in: whether purchases answer paid. Reset it in a finally. */
public final class StoreAnswers {

    private StoreAnswers() {
    }

    public static void paid(boolean paid) {
        Purchases.storeAnswersPaid = paid;
    }
}
