/*
 * Empty class with no members.
 */
package com.dorvilor.mycenter.address;

public class AddressPresenter {
}
