package com.yz.game.sdk.model;

/**
 * Plain holder for a reward's name and count; nothing checks the count's range or a null name.
 */
public final class RewardItem {

    private int count;
    private String name;

    public final int getCount() {
        return count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final String getName() {
        return name;
    }


}
