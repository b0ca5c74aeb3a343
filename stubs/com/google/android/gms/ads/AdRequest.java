// Stand-in for the ads service's AdRequest: the request carries nothing and no ad service is asked.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
