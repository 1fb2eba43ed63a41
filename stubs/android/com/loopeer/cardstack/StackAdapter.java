/*
 * Stand-in for the loopeer CardStackView library (com.loopeer.cardstack), which no registry here
 * serves. Only the members the app calls.
 */
package com.loopeer.cardstack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class StackAdapter<T> {
    private final LayoutInflater layoutInflater;
    private final List<T> data = new ArrayList<>();
    private CardStackView view;

    public StackAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void updateData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        if (view != null) {
            view.refresh();
        }
    }

    public int getItemCount() {
        return data.size();
    }

    public int getItemViewType(int position) {
        return 0;
    }

    void attach(CardStackView view) {
        this.view = view;
    }

    CardStackView.ViewHolder createAndBind(ViewGroup parent, int position) {
        CardStackView.ViewHolder holder = onCreateView(parent, getItemViewType(position));
        bindView(data.get(position), position, holder);
        return holder;
    }

    public abstract void bindView(T data, int position, CardStackView.ViewHolder holder);

    protected abstract CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);
}
