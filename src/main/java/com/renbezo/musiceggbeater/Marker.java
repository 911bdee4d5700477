/*
 * Declares an empty interface, so implementing classes only gain its type.
 */
package com.renbezo.musiceggbeater;

public interface Marker {
}
