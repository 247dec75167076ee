/*
 * LoganSquare fills only the id, league, team and date fields from JSON. predictionStart, the two
 * scores, status and save have no @JsonField, so a parsed Match starts with null, "-", "-", 0 and
 * 0, and the app sets them through the setters. leagueId and predictionStart can be written but
 * have no getters here.
 */
package com.welterex.app.vo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A match from /matchs/list. The two scores hold the user's pick and stay "-" until one is made;
 * save is 1 for a prediction already stored on the server.
 */
@JsonObject
public class Match {

    @JsonField(name = "match_id")
    int matchId;

    @JsonField(name = "league_id")
    int leagueId;

    @JsonField
    String host;

    @JsonField
    String guest;

    @JsonField
    String date;

    /**
     * Not read from JSON. It stays null until setPredictionStart is called.
     */
    String predictionStart;

    /**
     * Because of this default, getHostScore returns "-" instead of null before a pick, so callers
     * can show the value as it is.
     */
    String hostScore = "-";

    String guestScore = "-";

    /**
     * Not parsed. It stays 0 until setStatus is called.
     */
    int status;

    /**
     * Not parsed, so every freshly parsed match reads as not saved until setSave(1).
     */
    int save;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getGuest() {
        return guest;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPredictionStart(String predictionStart) {
        this.predictionStart = predictionStart;
    }

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSave() {
        return save;
    }

    public void setSave(int save) {
        this.save = save;
    }
}
