/* Stand-in for Google's consent SDK (com.google.ads.consent), not the real one: no consent server is reached. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
