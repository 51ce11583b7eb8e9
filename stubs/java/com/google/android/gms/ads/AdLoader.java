// Stand-in for Google Mobile Ads' AdLoader (no ad SDK here): only its type is used.
package com.google.android.gms.ads;

public class AdLoader {
}
