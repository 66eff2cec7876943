/*
 * Sends visibility changes to an ad web view as an onAdVisibilityChanged event.
 */
package com.google.android.gms.d;

import java.util.HashMap;

public class a_2 {
    gh aRw;

    public a_2(gh adWebView) {
        this.aRw = adWebView;
    }

    public void aD(boolean isVisible) {
        HashMap<String, Object> message = new HashMap<String, Object>();
        // The flag travels as a string, "1" for visible and "0" for hidden.
        message.put("isVisible", isVisible ? "1" : "0");
        this.aRw.a("onAdVisibilityChanged", message);
    }
}
