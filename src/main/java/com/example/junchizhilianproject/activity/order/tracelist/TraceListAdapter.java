/*
 * Draws a vertical timeline of TodayOrderStatus entries, one row per entry showing its address.
 * The first row shows the text "取" in its dot and has no top line. Every later row gets the yellow
 * dot with the text "送", and the last row also drops its bottom line. The list comes once through
 * the constructor and is read directly, so its size must not change without the adapter being
 * told.
 */
package com.example.junchizhilianproject.activity.order.tracelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.TodayOrderStatus;

import java.util.List;

public class TraceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<TodayOrderStatus> traceList;
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;

    public TraceListAdapter(Context context, List<TodayOrderStatus> traceList) {
        inflater = LayoutInflater.from(context);
        this.traceList = traceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hView = inflater.inflate( R.layout.item_trace, parent, false);
        return new ViewHolder(hView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        // Example with 4 entries: position 0 gets "取" and no top line, positions 1 and 2 get the
        // yellow "送" dot, and position 3 also hides its bottom line. With a single entry only the
        // first branch runs, so its bottom line stays visible.
        if(position == 0) {
            viewHolder.tvTopline.setVisibility(View.INVISIBLE);
            viewHolder.tvDot.setText("取");
        } else if (position + 1 == traceList.size()) {
            viewHolder.tvBottomline.setVisibility(View.INVISIBLE);
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_yellow);
            viewHolder.tvDot.setText("送");
        }else {
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_yellow);
            viewHolder.tvDot.setText("送");
        }
        // The address is bound after the dot styling so every branch shares the same text binding.
        viewHolder.bindHolder(traceList.get(position));

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTopline;
        private TextView tvDot;
        private TextView tvBottomline;
        private TextView tvText;

        public ViewHolder(View itemView) {
            super( itemView );
            tvTopline = itemView.findViewById( R.id.tvTopline );
            tvDot = itemView.findViewById( R.id.tvDot );
            tvBottomline = itemView.findViewById( R.id.tvBottomline );
            tvText = itemView.findViewById( R.id.tvText );
        }
        /**
         * Only the address is shown here; the dot and lines are set by onBindViewHolder.
         */
        public void bindHolder(TodayOrderStatus status) {
            tvText.setText(status.getAddress());
        }
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position. Because of that, the hidden lines and dot backgrounds set in
     * onBindViewHolder never carry over to another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
