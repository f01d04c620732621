// Stand-in for the User Messaging Platform (no registry here serves it): consent allows ad requests and no form is shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
