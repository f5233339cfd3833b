package com.dorvilor.mycenter.bean;

/**
 * 图书响应实体类
 */
public class BookResponse {
}
