/*
 * Declares an empty class with no members and no superclass.
 */
package com.dorvilor.mvp.view.activity;

public class BaseDetailActivity {
}
