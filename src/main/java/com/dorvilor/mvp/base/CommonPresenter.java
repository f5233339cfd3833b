/*
 * Interface without members, so implementing it adds no methods.
 */
package com.dorvilor.mvp.base;

public interface CommonPresenter {
}
