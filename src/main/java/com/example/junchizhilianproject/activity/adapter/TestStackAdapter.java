/*
 * Renders bank cards in a CardStackView. Each card shows the bank name, the gate id and the last
 * four digits of the card number. Tapping a card's content area calls jiebang on the hosting
 * YHKActivity with that card's id. Expanding or collapsing a card shows or hides that content
 * area.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.BankListBean;
import com.example.junchizhilianproject.activity.qianbao.YHKActivity;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;

public class TestStackAdapter extends StackAdapter<BankListBean.CustBankListBean> {
    /**
     * Kept so the click handler can cast it to YHKActivity; any other context type throws
     * ClassCastException on tap.
     */
    Context context;

    public TestStackAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindView(final BankListBean.CustBankListBean data, int position, final CardStackView.ViewHolder holder) {
        // The cast holds because onCreateView only ever creates ColorItemViewHolder instances.
        ColorItemViewHolder viewHolder = (ColorItemViewHolder) holder;
        // The listener is replaced on every bind, so a recycled holder reports the id of the card
        // it now shows, not an earlier one.
        viewHolder.mContainerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((YHKActivity) context).jiebang(data.getId());
            }
        });
        viewHolder.onBind(data, position);

    }


    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_card_item, parent, false);
        return new ColorItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id serves as the view type; with a single type, every card uses the same
        // layout.
        return R.layout.list_card_item;
    }

    static class ColorItemViewHolder extends CardStackView.ViewHolder {
        View mLayout;
        View mContainerContent;
        TextView tv_bank_name;
        TextView tv_bank_type;
        TextView tv_bankcard_number;
        ImageView iv_bank_img;

        public ColorItemViewHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.frame_list_card_item);
            mContainerContent = view.findViewById(R.id.container_list_content);
            iv_bank_img = view.findViewById(R.id.iv_bank_img);
            tv_bank_name = view.findViewById(R.id.tv_bank_name);
            tv_bank_type = view.findViewById(R.id.tv_bank_type);
            tv_bankcard_number = view.findViewById(R.id.tv_bankcard_number);
        }

        @Override
        public void onItemExpand(boolean expand) {
            // A GONE view takes no clicks, so the jiebang listener can fire only while the card is
            // expanded.
            mContainerContent.setVisibility(expand ? View.VISIBLE : View.GONE);
        }

        /**
         * The card number must have at least four characters or substring throws; for
         * "6222021234567890" (length 16) it takes substring(12, 16), giving "7890".
         */
        public void onBind(BankListBean.CustBankListBean data, int position) {
            tv_bank_name.setText(data.getBankName());
            tv_bank_type.setText(data.getGateId());
            // show only the last four digits of the card number
            tv_bankcard_number.setText(data.getBankCardNo().substring(data.getBankCardNo().length() - 4, data.getBankCardNo().length()));
        }
    }
}
