/*
 * Leaderboard periods whose toString returns a short word instead of the constant name; for
 * example, MONTHLY gives month.
 */
package com.welterex.app.vo;

public enum LeaderBoardType {
    WEEKLY("week"), MONTHLY("month"), SEASONAL("season");

    private final String name;

    LeaderBoardType(final String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
