/*
 * Both fields start at their Java defaults, 0 for icon and null for name, until the setters run.
 */
package com.yz.game.sdk.model;

/**
 * Plain holder for a user centre tile's name and icon; nothing checks the icon's range or a null name.
 */
public final class UserInfoItem {

    private int icon;
    private String name;

    public final int getIcon() {
        return icon;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setIcon(int value) {
        icon = value;
    }

    public final String getName() {
        return name;
    }


}
