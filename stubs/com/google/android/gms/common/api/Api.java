// Stand-in for com.google.android.gms.common.api.Api (Google Play services): the type of Games.API and Plus.API.
package com.google.android.gms.common.api;

public class Api {
}
