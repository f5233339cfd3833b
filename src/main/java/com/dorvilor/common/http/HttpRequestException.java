/*
 * A checked exception for failed network requests. Its detail message is kept both as the
 * exception message and as a private copy.
 */
package com.dorvilor.common.http;

/**
 * 网络请求的 异常
 */

public class HttpRequestException extends Exception {

    private String exceptionMessage;

    public HttpRequestException(String detailMessage) {
        super(detailMessage);
        this.exceptionMessage=detailMessage;
    }
}
