// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services): passed on, never read.
package com.google.android.gms.common;

public class ConnectionResult {
}
