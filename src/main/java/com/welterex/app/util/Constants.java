/*
 * Holds string constants shared across the app: server endpoint paths, one standalone page
 * address, and keys for intent extras and arguments. NavigationHelper uses the EXTRA_ keys when it
 * builds intents.
 */
package com.welterex.app.util;

public class Constants {

	/**
	 * Each endpoint path below starts with a slash, so it can be appended straight to this base.
	 */
	public static final String BASE_URL = "https://www.predictionapp.example/api";

	public static final String LOGIN = "/users/login";

	public static final String REGISTER = "/users/register";

	public static final String FORGOT_PASSWORD = "/users/forgot";

	public static final String MATCHES = "/matchs/list";

	public static final String ADD_MULTI_PREDICTION = "/predictions/multi";

	public static final String BUY_CREDIT = "/predictions/buy";

	public static final String LEADER_BOARD = "/predictions/leaderboards";

	public static final String LEADER_BOARD_FILTER = "/predictions/leaderboardfilter";

	public static final String USER_ORDER = "/predictions/userorder";

	public static final String GET_CREDIT = "/users/credit";

	public static final String HIDE_ADS = "/users/hideads";

	public static final String SAVED_PREDICTIONS = "/users/predictions";

	public static final String MATCH_COUNTS = "/matchs/count";

	/**
	 * Unlike the endpoint paths, this is a complete address and is not appended to BASE_URL.
	 */
	public static final String USER_AGREEMENT_URL = "https://predictionapp.example/sozlesme.html";

	public static final String CHANGE_PASSWORD = "/users/resetpass";

	/**
	 * NavigationHelper.navigateToLeagueDetail stores the LeagueType under this key.
	 */
	public static final String EXTRA_LEAGUE_TYPE = "league.type";

	public static final String ARG_LEADER_BOARD_TYPE = "leader.board.type";

	public static final String ARG_AWARD_TYPE = "award.type";

	/**
	 * NavigationHelper stores the push Parcelable under this key when it opens login or home.
	 */
	public static final String EXTRA_PUSH = "push";

}
