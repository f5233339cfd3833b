/*
 * Marker interface with no methods; the contracts' Model interfaces extend it.
 */
package com.dorvilor.mvp.base;

public interface BaseModel {
}
