/*
 * League tiers, each with an int from 1 to 5 read via getValue; for example, SECOND_LEAGUE gives
 * 3.
 */
package com.welterex.app.vo;

public enum LeagueType {
    SUPER_LEAGUE(1),
    FIRST_LEAGUE(2),
    SECOND_LEAGUE(3),
    THIRD_LEAGUE(4),
    OTHER_LEAGUE(5);

    private final int value;

    LeagueType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
