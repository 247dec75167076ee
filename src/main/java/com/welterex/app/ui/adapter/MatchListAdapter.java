/*
 * Turns a list of matches into list rows showing a reformatted date, both teams with their scores,
 * and a prediction result only for saved matches. Rows are recycled: getView inflates a row and
 * its holder only when no view is offered, keeps the holder in the view's tag, and overwrites
 * every field on reuse. setItems replaces the list and asks the list view to redraw.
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
import com.welterex.app.vo.Match;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MatchListAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;

    List<Match> matches;

    /**
     * Parses the server's year-month-day hour:minute:second text; the display format reorders it
     * to day.month.year - hour:minute. Both formats use the default locale and time zone and are
     * shared by every getView call.
     */
    SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm");

    public MatchListAdapter(Context mContext, List<Match> matches) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.matches = matches;
    }

    public void setItems(List<Match> matches) {
        this.matches = matches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public Object getItem(int i) {
        return matches.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift whenever setItems changes the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = mInflater.inflate(R.layout.row_match_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Match match = (Match) getItem(i);

        // A date that does not match the server pattern is shown as received instead of being
        // dropped.
        try {
            holder.dateTV.setText(displayDateFormat.format(serverDateFormat.parse(match.getDate())));
        } catch (ParseException e) {
            holder.dateTV.setText(match.getDate());
        }
        holder.hostTV.setText(match.getHost());
        holder.hostScoreTV.setText(match.getHostScore());
        holder.guestTV.setText(match.getGuest());
        holder.guestScoreTV.setText(match.getGuestScore());
        // Only a saved match shows a result: status 1, 2 and 0 each map to their own prediction
        // string.
        if (match.getSave() == 1) {
            holder.resultTV.setVisibility(View.VISIBLE);
            if (match.getStatus() == 1) {
                holder.resultTV.setText(mContext.getString(R.string.prediction_status_1));
            } else if (match.getStatus() == 2) {
                holder.resultTV.setText(mContext.getString(R.string.prediction_status_2));
            } else if (match.getStatus() == 0) {
                holder.resultTV.setText(mContext.getString(R.string.prediction_status_3));
            }
        } else {
            // Hidden explicitly, because a recycled row may still show the result of a saved
            // match.
            holder.resultTV.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.dateTV)
        TextView dateTV;
        @BindView(R.id.hostTV)
        TextView hostTV;
        @BindView(R.id.hostScoreTV)
        TextView hostScoreTV;
        @BindView(R.id.guestTV)
        TextView guestTV;
        @BindView(R.id.guestScoreTV)
        TextView guestScoreTV;
        @BindView(R.id.resultTV)
        TextView resultTV;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
