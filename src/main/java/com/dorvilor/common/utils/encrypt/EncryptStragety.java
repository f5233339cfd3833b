/*
 * Two-way string conversion contract; EncryptUtils delegates both of its calls to it.
 */
package com.dorvilor.common.utils.encrypt;

interface EncryptStragety {
    String decodeStr(String str);

    String encodeStr(String str);
}
