/*
 * A read-only LoganSquare object: every field comes from JSON and there are no setters. Several
 * keys differ from the field names: match_date maps to matchDate, home_score to hostScore and
 * away_score to guestScore. The scores stay strings, as the server sends them.
 */
package com.welterex.app.vo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A saved prediction from /users/predictions with its match. status is 1 for a right pick, 2 for
 * a wrong one and 0 while the match has no final score.
 */
@JsonObject
public class Prediction {

    @JsonField(name = "match_id")
    int matchId;

    @JsonField(name = "league_id")
    int leagueId;

    @JsonField
    String host;

    @JsonField
    String guest;

    /**
     * match_date and date are separate JSON keys that fill two separate fields.
     */
    @JsonField(name = "match_date")
    String matchDate;

    @JsonField
    String date;

    @JsonField(name = "home_score")
    String hostScore;

    @JsonField(name = "away_score")
    String guestScore;

    /**
     * Parsed as an int, so a reply without this key leaves it at 0.
     */
    @JsonField
    int status;

    public int getMatchId() {
        return matchId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getHost() {
        return host;
    }

    public String getGuest() {
        return guest;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getDate() {
        return date;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public int getStatus() {
        return status;
    }
}
