/*
 * Plain data holder for a course's type, description and price.
 */
package com.dorvilor.mycenter.bean;

public class MyCourseResponse {

    public String type;
    public String description;
    public double price;
}
