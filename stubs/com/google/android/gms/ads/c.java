// Stand-in for the ad service's short-named request builder that the code calls as it is.
// Ad services are not rebuilt.
package com.google.android.gms.ads;

public class c extends AdRequest.Builder {
}
