// Stand-in for com.google.android.gms.common.api.Scope (Google Play services): the type of the SCOPE_* fields.
package com.google.android.gms.common.api;

public class Scope {
}
