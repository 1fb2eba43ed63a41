/*
 * Stand-in for the loopeer CardStackView library (com.loopeer.cardstack), which no registry here
 * serves. Only the members the app calls.
 */
package com.loopeer.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A stack of cards: collapsed, each card shows its top strip over the next; tapping a card
 * expands it in full at the top and gathers the others below it; tapping it again collapses.
 */
public class CardStackView extends ViewGroup {

    public interface ItemExpendListener {
        void onItemExpend(boolean expend);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void onItemExpand(boolean b) {
        }
    }

    private final int header;
    private final int gathered;
    private StackAdapter<?> adapter;
    private ItemExpendListener itemExpendListener;
    private AnimatorAdapter animatorAdapter;
    private final java.util.List<ViewHolder> holders = new java.util.ArrayList<>();
    private int selected = -1;

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = (int) (60 * getResources().getDisplayMetrics().density);
        gathered = (int) (12 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(StackAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    public void setItemExpendListener(ItemExpendListener listener) {
        this.itemExpendListener = listener;
    }

    /**
     * The adapter is only stored and never read here, so cards jump straight to their new places.
     * The library instead animates the expand and collapse through its AnimatorAdapter.
     */
    public void setAnimatorAdapter(AnimatorAdapter animatorAdapter) {
        this.animatorAdapter = animatorAdapter;
    }

    void refresh() {
        removeAllViews();
        holders.clear();
        selected = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.createAndBind(this, i);
            final int position = i;
            holder.itemView.setOnClickListener(v -> select(position));
            holder.onItemExpand(false);
            holders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
    }

    private void select(int position) {
        selected = selected == position ? -1 : position;
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).onItemExpand(i == selected);
        }
        if (itemExpendListener != null) {
            itemExpendListener.onItemExpend(selected != -1);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, top(i) + child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private int top(int i) {
        if (selected == -1) {
            return i * header;
        }
        if (i == selected) {
            return 0;
        }
        int below = i < selected ? i : i - 1;
        return getChildAt(selected).getMeasuredHeight() + below * gathered;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = top(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (selected != -1) {
            getChildAt(selected).bringToFront();
        }
    }
}
