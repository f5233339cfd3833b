/*
 * Declares no fields or methods, so it carries no behavior of its own.
 */
package com.dorvilor.common.utils.rx;

public class Rxbus {
}
