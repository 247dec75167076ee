/*
 * Turns a list of leaderboard users into list rows showing rank, name, total score and a marker
 * for the logged-in user. getView inflates a row and its holder only when no recycled view is
 * offered, storing the holder in the view's tag for reuse. setItems swaps the list and asks the
 * list view to redraw.
 */
package com.welterex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welterex.app.R;
import com.welterex.app.vo.LeaderBoardUser;

import java.util.List;

public class LeaderBoardUserListAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;

    /**
     * Must not be null, since getCount and getItem read it directly.
     */
    List<LeaderBoardUser> leaderBoardUsers;

    public LeaderBoardUserListAdapter(Context mContext, List<LeaderBoardUser> leaderBoardUsers) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.leaderBoardUsers = leaderBoardUsers;
    }

    /**
     * Returns the adapter's own list, so changes made through it show only after the list view
     * refreshes.
     */
    public List<LeaderBoardUser> getItems() {
        return leaderBoardUsers;
    }

    public void setItems(List<LeaderBoardUser> leaderBoardUsers) {
        this.leaderBoardUsers = leaderBoardUsers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return leaderBoardUsers.size();
    }

    @Override
    public Object getItem(int i) {
        return leaderBoardUsers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions and shift whenever the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.row_leader_board_user_list, null);
            holder = new ViewHolder(view);
            // The tag carries the holder, so a recycled row skips the view lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LeaderBoardUser leaderBoardUser = (LeaderBoardUser) getItem(i);

        // The number is turned into a String first, so setText receives text rather than a numeric
        // argument.
        holder.rankTV.setText(leaderBoardUser.getUserOrder() + "");
        holder.nameTV.setText(leaderBoardUser.getUsername());
        holder.totalPredictionTV.setText(leaderBoardUser.getTotalScore() + "");
        // Both branches set visibility because rows are recycled, and without the GONE branch a
        // marker shown for the logged-in user would stay on a reused row.
        if(leaderBoardUser.isLoginUser()) {
            holder.yourOrderTV.setVisibility(View.VISIBLE);
        } else {
            holder.yourOrderTV.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        @BindView(R.id.rankTV)
        TextView rankTV;
        @BindView(R.id.nameTV)
        TextView nameTV;
        @BindView(R.id.totalPredictionTV)
        TextView totalPredictionTV;
        @BindView(R.id.yourOrderTV)
        TextView yourOrderTV;

        public ViewHolder(View view) {
            // Fills the annotated fields from the row through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
