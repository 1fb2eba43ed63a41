/*
 * Keeps at most one bottom-anchored bank-card chooser in a static field. getChooseWindow dismisses
 * any earlier chooser, inflates dialog_choose_bank, fills the title and card list, shows it and
 * returns a ViewUtils over the root so callers can find other views in it. cancelDialog dismisses
 * and clears the field. Each row shows the bank name with the card number's last four digits and
 * passes the clicked card to the listener.
 */
package com.example.junchizhilianproject.viewutils.dialog.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.BankListBean;
import com.example.junchizhilianproject.base.view.BaseDialog;
import com.example.junchizhilianproject.viewutils.ViewUtils;
import com.example.junchizhilianproject.viewutils.dialog.interfaces.OnRecycleViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的银行卡选择框：标题、已绑定的卡、“添加银行卡”（R.id.tianjiaka）
 */
public class DialogUtils {

    /**
     * Static so cancelDialog can reach the current chooser from anywhere; it keeps the
     * Activity-based dialog until cleared.
     */
    private static Dialog dialog;

    public static ViewUtils getChooseWindow(Activity activity, List<BankListBean.CustBankListBean> cards, String title,
                                            OnRecycleViewItemClickListener listener) {
        // Closes any earlier chooser so only one is on screen.
        cancelDialog();
        dialog = new BaseDialog(activity, R.style.BaseDialog, R.layout.dialog_choose_bank);
        // Touching outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        // Anchors the window to the bottom edge and stretches it to full width.
        dialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = dialog.findViewById(R.id.ll_choose_bank);
        ((TextView) root.findViewById(R.id.tv_title)).setText(title);
        RecyclerView rv = root.findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // A null list becomes an empty one, so the list shows no rows instead of failing.
        rv.setAdapter(new CardAdapter(cards == null ? new ArrayList<>() : cards, listener));
        dialog.show();
        // The returned ViewUtils has a null listener, so it serves view lookups; its
        // setOnClickListener would attach null.
        return new ViewUtils(root, null);
    }

    public static void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next call starts fresh.
        dialog = null;
    }

    private static class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<BankListBean.CustBankListBean> cards;
        private final OnRecycleViewItemClickListener listener;

        CardAdapter(List<BankListBean.CustBankListBean> cards, OnRecycleViewItemClickListener listener) {
            this.cards = cards;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; row views are looked up
            // on each bind rather than cached.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yhklist, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BankListBean.CustBankListBean card = cards.get(position);
            // Used whole below, then cut to its tail for display.
            String number = card.getBankCardNo();
            ((TextView) holder.itemView.findViewById(R.id.tv_bankname)).setText(card.getBankName() + "（" + number.substring(Math.max(0, number.length() - 4)) + "）");
            // The card is captured per bind, so a recycled row reports the card it currently
            // shows.
            holder.itemView.setOnClickListener(v -> listener.OnItemClick(v, card));
        }

        @Override
        public int getItemCount() {
            // Row count follows the list given at construction; the adapter keeps that reference.
            return cards.size();
        }
    }
}
