/*
 * Holds the assert mode; isUsable is true only for DEBUG and is false while type is unset.
 */
package com.dorvilor.common.utils.asserts;

public class AssertSetting {
    private ConfigType type;

    public boolean isUsable() {
        return type == ConfigType.DEBUG;
    }

    public void setType(ConfigType type) {
        this.type = type;
    }

    public enum ConfigType {
        DEBUG, RELEASE
    }

}
