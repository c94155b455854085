// Stand-in for Google Pay's PaymentData (play-services-wallet, not served): the JSON that a payment
// result intent carries under the key "paymentData", if any.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra("paymentData");
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
