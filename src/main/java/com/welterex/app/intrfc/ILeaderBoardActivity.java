/*
 * Lets a leaderboard list read the period filter from its host activity.
 */
package com.welterex.app.intrfc;

/**
 * What LeaderBoardFragment asks of its activity: the month or week chosen in the filter, -1 while
 * none is chosen.
 */
public interface ILeaderBoardActivity {

    int getSelectedMonth();

    int getSelectedWeek();
}
