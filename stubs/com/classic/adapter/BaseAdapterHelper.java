/*
 * Stand-in for com.classic.adapter's BaseAdapterHelper (see CommonRecyclerAdapter): a row's holder
 * that finds the row's views by id.
 */
package com.classic.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) itemView.findViewById(viewId);
    }
}
