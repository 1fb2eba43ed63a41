/*
 * Shows a horizontal row of trace steps from TraceHorBean items, each with a time, a text, and a
 * line to its left and right. setList swaps in a new list and redraws everything; until it is
 * called the adapter holds an empty list and shows nothing. onBindViewHolder hides the left line
 * on the first item and the right line on the item at position 2, so with three items the
 * connecting lines stop at both ends of the row.
 */
package com.example.junchizhilianproject.activity.order.tracelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.TraceHorBean;

import java.util.ArrayList;
import java.util.List;

public class TraceHorListAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setList is called.
     */
    private List<TraceHorBean> list = new ArrayList<>();

    public TraceHorListAdapter(Context context){
        this.context = context;
    }

    /**
     * The given list is kept by reference, so later changes to it appear only after another
     * notifyDataSetChanged.
     */
    public void setList(List<TraceHorBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        View item_trace_hor = LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.item_trace_hor, viewGroup, false );
        return new TraceHorListViewHolder( item_trace_hor );
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i) {
        ((TraceHorListViewHolder) viewHolder).tv_time.setText( list.get( i ).getTime() );
        ((TraceHorListViewHolder) viewHolder).tv_type.setText( list.get( i ).getText() );
        // A reused holder may have hidden a line at its old position
        ((TraceHorListViewHolder) viewHolder).v_left.setVisibility(View.VISIBLE);
        ((TraceHorListViewHolder) viewHolder).v_right.setVisibility(View.VISIBLE);
        // With three items, position 0 hides its left line and position 2 hides its right line, so
        // the row reads as one line from first to last; any item past position 2 keeps both lines.
        if(i == 0){
            ((TraceHorListViewHolder) viewHolder).v_left.setVisibility(View.INVISIBLE);
        }else if (i == 2){
            ((TraceHorListViewHolder) viewHolder).v_right.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of one row, looked up once in the constructor so binding does not search the
     * layout again.
     */
    class TraceHorListViewHolder extends RecyclerView.ViewHolder{

        TextView tv_time;
        TextView tv_type;
        LinearLayout ll_item;
        TextView v_left;
        TextView v_right;

        public TraceHorListViewHolder( View itemView) {
            super( itemView);
            v_left = itemView.findViewById( R.id.v_left );
            v_right = itemView.findViewById( R.id.v_right );
            tv_time = itemView.findViewById( R.id.tv_time );
            tv_type = itemView.findViewById( R.id.tv_type );
            ll_item = itemView.findViewById( R.id.ll_item );
        }
    }
}
