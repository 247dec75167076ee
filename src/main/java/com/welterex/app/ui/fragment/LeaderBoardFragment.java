/*
 * Shows one leaderboard list, chosen either by a LeaderBoardType argument or by a month or week
 * filter read from the host activity. BaseFragment starts the load once the activity is created.
 * The load posts a request behind a progress dialog, parses the returned array into
 * LeaderBoardUser rows and shows them. Once the list appears, a second request fetches the
 * logged-in user's rank, which is added as an extra row. If the list request fails, the error
 * layout appears, and its try-again button runs the load again.
 */
package com.welterex.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bluelinelabs.logansquare.LoganSquare;
import com.loopj.android.http.RequestParams;
import com.welterex.app.R;
import com.welterex.app.http.BaseResponse;
import com.welterex.app.http.BaseResponseHandler;
import com.welterex.app.http.HttpClient;
import com.welterex.app.intrfc.ILeaderBoardActivity;
import com.welterex.app.ui.adapter.LeaderBoardUserListAdapter;
import com.welterex.app.util.Constants;
import com.welterex.app.util.DialogUtil;
import com.welterex.app.util.MyLog;
import com.welterex.app.vo.LeaderBoardType;
import com.welterex.app.vo.LeaderBoardUser;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class LeaderBoardFragment extends BaseFragment {

    @BindView(R.id.leaderBoardsLV)
    ListView leaderBoardsLV;
    LeaderBoardType leaderBoardType;
    /**
     * Set in onAttach; the host must implement ILeaderBoardActivity, or the cast there throws
     * ClassCastException.
     */
    ILeaderBoardActivity activity;

    public static LeaderBoardFragment newInstance(LeaderBoardType leaderBoardType) {
        Bundle args = new Bundle();
        args.putSerializable(Constants.ARG_LEADER_BOARD_TYPE, leaderBoardType);
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (ILeaderBoardActivity) context;
        }
    }

    @Override
    protected void afterInjection() {
        // Read after binding and before the first load, which needs it for both the list request
        // and the rank request.
        leaderBoardType = (LeaderBoardType) getArguments().getSerializable(Constants.ARG_LEADER_BOARD_TYPE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_leader_board;
    }

    @Override
    protected boolean isLoadDataEnabledWhenCreate() {
        // Returning true makes BaseFragment call loadDataFromServer from onActivityCreated.
        return true;
    }

    @Override
    public void loadDataFromServer() {
        // Both views are hidden so that a reload from try-again starts blank until success or
        // error shows one of them. This expects fragment_leader_board to contain errorLayout.
        leaderBoardsLV.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(getActivity(), getString(R.string.loading), R.color.action_bg);
        boolean filter = false;
        int periodNumber = 0;
        String filterType = "";
        // -1 means no filter, and a month wins over a week. With month 3 and week 5, time is
        // "month" and number is 3. With no month and week 5, time is "week" and number is 5. With
        // neither, time is the type's toString and no number is sent.
        if (activity.getSelectedMonth() != -1) {
            filter = true;
            filterType = "month";
            periodNumber = activity.getSelectedMonth();
        } else if (activity.getSelectedWeek() != -1) {
            filter = true;
            filterType = "week";
            periodNumber = activity.getSelectedWeek();
        }

        RequestParams params = new RequestParams();
        params.put("time", !filter ? leaderBoardType.toString() : filterType);
        if (filter) {
            params.put("number", periodNumber);
        }
        // Filtered and unfiltered lists are requested from different endpoints.
        HttpClient.post(filter ? Constants.LEADER_BOARD_FILTER : Constants.LEADER_BOARD, params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    // A parse failure goes to onError, so it shows the same error layout as a
                    // failed request.
                    List<LeaderBoardUser> leaderBoardUsers = LoganSquare.parseList(response.getDataArray().toString(), LeaderBoardUser.class);
                    initLeaderBoardsListView(leaderBoardUsers);
                } catch (IOException e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed only if still showing, so a dialog that is already closed is left
                // alone.
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }

    private void initLeaderBoardsListView(List<LeaderBoardUser> leaderBoardUsers) {
        LeaderBoardUserListAdapter leaderBoardUserListAdapter = new LeaderBoardUserListAdapter(
                getActivity(),
                leaderBoardUsers);
        leaderBoardsLV.setAdapter(leaderBoardUserListAdapter);
        leaderBoardsLV.setVisibility(View.VISIBLE);
        // Runs only after the adapter is set, because the rank row is added to that adapter's
        // items.
        loadLoginUserOrder();
    }

    private void loadLoginUserOrder() {
        RequestParams params = new RequestParams();
        // Uses leaderBoardType even when a month or week filter chose the list.
        params.put("time", leaderBoardType.toString());
        params.put("user_id", getPreferencesHelper().getUserId());
        HttpClient.post(Constants.USER_ORDER, params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    LeaderBoardUser loginUserRank = new LeaderBoardUser();
                    // Only the first element of the data array is read; an empty array throws and
                    // ends up in onError.
                    JSONObject userObject = response.getDataArray().getJSONObject(0);
                    loginUserRank.setLoginUser(true);
                    loginUserRank.setTotalScore(userObject.getInt("topPrediction"));
                    loginUserRank.setUsername(userObject.getString("username"));
                    loginUserRank.setUserOrder(userObject.getInt("user_order"));
                    addLoginUserRankToLeaderBoardsListView(loginUserRank);
                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Only logs: without the rank row, the list stays as shown and the error layout
                // stays hidden.
                MyLog.log(error);
            }
        });
    }

    private void addLoginUserRankToLeaderBoardsListView(LeaderBoardUser loginUserRank) {
        LeaderBoardUserListAdapter leaderBoardUserListAdapter = (LeaderBoardUserListAdapter) leaderBoardsLV.getAdapter();
        List<LeaderBoardUser> leaderBoardUsers = leaderBoardUserListAdapter.getItems();
        // The rank row goes at the end of the list and carries the setLoginUser(true) flag set
        // above.
        leaderBoardUsers.add(loginUserRank);
        leaderBoardUserListAdapter.setItems(leaderBoardUsers);
    }
}
