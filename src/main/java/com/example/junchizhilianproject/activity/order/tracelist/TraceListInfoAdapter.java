/*
 * Lists TraceInfoBean entries as a vertical timeline: each row puts the bean's type in a dot and
 * two lines of text beside it. setList replaces the list and redraws; before that the list is
 * empty and nothing shows. The second row is styled apart from the rest, with no dot background
 * and black text sized to its content. The first and last rows hide the line that would run past
 * the ends of the timeline.
 */
package com.example.junchizhilianproject.activity.order.tracelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.TraceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TraceListInfoAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<TraceInfoBean> list = new ArrayList<>();

    public TraceListInfoAdapter(Context context){
        this.context = context;
    }

    /**
     * The given list is kept by reference, not copied; notifyDataSetChanged rebinds every row.
     */
    public void setList(List<TraceInfoBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from( viewGroup.getContext() ).inflate(R.layout.item_trace_info, viewGroup, false );
        return new TraceListInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i) {
        ((TraceListInfoViewHolder) viewHolder).tvDot.setText(list.get(i).getType());
        ((TraceListInfoViewHolder) viewHolder).tvText.setText(list.get(i).getText());
        ((TraceListInfoViewHolder) viewHolder).tvText1.setText(list.get(i).getText1());

        // Only row 1 gets this styling: the dot's layout width is changed in place to WRAP_CONTENT
        // and its background removed, so its type text reads as plain black text instead of a
        // filled dot.
        if (i == 1){
            ((TraceListInfoViewHolder) viewHolder).tvDot.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((TraceListInfoViewHolder) viewHolder).tvDot.setBackground(null);
            ((TraceListInfoViewHolder) viewHolder).tvDot.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.black));
        }

            // Example with 3 entries: row 0 hides its top line and row 2 hides its bottom line.
            // With one entry only the top line is hidden, because i == 0 is checked first.
            if (i == 0){
                ((TraceListInfoViewHolder) viewHolder).tvTopline.setVisibility(View.INVISIBLE);
            }else if(i + 1 == list.size()){
                ((TraceListInfoViewHolder) viewHolder).tvBottomline.setVisibility(View.INVISIBLE);
            }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the five views of one row, found once in the constructor.
     */
    class TraceListInfoViewHolder extends RecyclerView.ViewHolder{

        TextView tvDot;
        TextView tvText;
        TextView tvText1;
        private TextView tvTopline;
        private TextView tvBottomline;

        public TraceListInfoViewHolder( View itemView) {
            super( itemView);
            tvText = itemView.findViewById(R.id.tvText);
            tvText1 = itemView.findViewById(R.id.tvText1);
            tvDot = itemView.findViewById(R.id.tvDot);
            tvTopline = itemView.findViewById( R.id.tvTopline );
            tvBottomline = itemView.findViewById( R.id.tvBottomline );
        }
    }
}
