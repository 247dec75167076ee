/*
 * LoganSquare maps the JSON keys user_order, username and topPrediction onto the first three
 * fields. loginUser has no @JsonField, so parsing neither reads nor writes it.
 */
package com.welterex.app.vo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A leaderboard row: rank, username and number of right picks. loginUser marks the logged-in
 * user's own row, which the app adds itself.
 */
@JsonObject
public class LeaderBoardUser {

    @JsonField(name = "user_order")
    int userOrder;

    @JsonField
    String username;

    /**
     * The JSON key topPrediction supplies the count shown as the score.
     */
    @JsonField(name = "topPrediction")
    int totalScore;

    /**
     * A parsed object always starts with false here. Only setLoginUser changes it.
     */
    boolean loginUser;

    public int getUserOrder() {
        return userOrder;
    }

    public void setUserOrder(int userOrder) {
        this.userOrder = userOrder;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public boolean isLoginUser() {
        return loginUser;
    }

    public void setLoginUser(boolean loginUser) {
        this.loginUser = loginUser;
    }
}
