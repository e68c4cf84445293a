/* Stand-in for Google's consent SDK (com.google.ads.consent), not the real one: no consent server is reached. */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
