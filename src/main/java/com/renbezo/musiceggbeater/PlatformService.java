/*
 * An empty interface with no methods; implementers gain only the type.
 */
package com.renbezo.musiceggbeater;

public interface PlatformService {
}
