/*
 * Replacement for the androidhintspinner library's adapter, which no registry serves. The
 * spinner's first row shows the hint; the items follow it, so spinner position p shows item p - 1.
 */
package me.srodrigo.androidhintspinner;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public abstract class HintAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutResource;
    private final int hintResource;
    private final List<T> data;

    public HintAdapter(Context context, int layoutResource, int hintResource, List<T> data) {
        this.context = context;
        this.layoutResource = layoutResource;
        this.hintResource = hintResource;
        this.data = data;
    }

    /**
     * Makes the row of the item at spinner position, which is 1 or more.
     */
    protected abstract View getCustomView(int position, View convertView, ViewGroup parent);

    protected View inflateLayout(ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutResource, parent, attachToRoot);
    }

    @Override
    public int getCount() {
        return data.size() + 1;
    }

    /**
     * null at position 0, the hint.
     */
    @Override
    public T getItem(int position) {
        return position == 0 ? null : data.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position > 0) {
            return getCustomView(position, convertView, parent);
        }
        TextView hintView = new TextView(context);
        hintView.setText(hintResource);
        hintView.setTextColor(Color.GRAY);
        hintView.setPadding(16, 16, 16, 16);
        return hintView;
    }
}
