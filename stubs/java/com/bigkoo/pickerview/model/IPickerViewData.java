/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served on Maven Central):
 * written from this app's callers; only the members they use.
 */
package com.bigkoo.pickerview.model;

/**
 * 选项对象实现它，选择器就显示 getPickerViewText() 的文字（否则显示 toString()）
 */
public interface IPickerViewData {
    String getPickerViewText();
}
