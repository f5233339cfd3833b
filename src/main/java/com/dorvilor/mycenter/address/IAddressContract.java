/*
 * Empty interface with no members.
 */
package com.dorvilor.mycenter.address;

public interface IAddressContract {
}
