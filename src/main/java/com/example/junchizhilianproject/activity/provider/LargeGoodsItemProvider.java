/*
 * Binds one order row of item type 11 in a multi-type order list and turns taps on that row into a
 * phone request or a details screen. The list adapter calls getItemViewType and getLayoutId to
 * match rows to this provider, then calls convert with each OrderProcessBean.ListBean to fill the
 * row's text fields. Taps on the registered child views reach onChildClick, which either hands the
 * phone number to the PhoneCallback or starts LargeGoodsProcessingActivity through the owning
 * fragment. setPhoneCallback has to be called before the call button is tapped.
 */
package com.example.junchizhilianproject.activity.provider;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;
import com.example.junchizhilianproject.activity.callback.PhoneCallback;
import com.example.junchizhilianproject.activity.receipt.LargeGoodsProcessingActivity;

import java.util.List;

/**
 * Holds the host fragment so that detail screens are started from it and their results come back
 * to that fragment.
 */
public class LargeGoodsItemProvider extends BaseItemProvider<OrderProcessBean.ListBean> {
    /**
     * Request code for the details screen. The host fragment's onActivityResult receives it to
     * recognise results from LargeGoodsProcessingActivity.
     */
    private static final int REQUEST_FOR_DETAILS = 0x01;
    private Fragment fragment;
    /**
     * Stays null until setPhoneCallback is called, so the call button in onChildClick needs it set
     * first.
     */
    public PhoneCallback phoneCallback;

    public void setPhoneCallback(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    public LargeGoodsItemProvider(Fragment fragment) {
        this.fragment = fragment;
        // Only views whose ids are registered here deliver taps to onChildClick. A new clickable
        // view in item_large_goods must be added both here and to the switch there.
        addChildClickViewIds(R.id.tv_large_call, R.id.tv_large_details,R.id.ll_large_goods);
    }

    @Override
    public int getItemViewType() {
        // The adapter uses this number to send type-11 rows to this provider. It must differ from
        // the numbers returned by the other providers in the same adapter, such as 10, 12 and 5.
        return 11;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_large_goods;
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
        // Returning true consumes the long press, so a long press on this row has no further
        // effect.
        return true;
    }

    /**
     * Taps on the row as a whole are ignored here. Navigation happens only through the child ids
     * registered in the constructor.
     */
    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, OrderProcessBean.ListBean data, int position) {

    }

    @Override
    public void convert(BaseViewHolder helper, OrderProcessBean.ListBean data) {
        TextView time = helper.findView(R.id.tv_large_time);
        time.setText(data.getService_time());
        TextView code = helper.findView(R.id.tv_large_code);
        code.setText(data.getOrder_info_code());
        TextView amt = helper.findView(R.id.tv_large_amt);
        // The amount is shown after a currency sign with no formatting. An amt of 12.5 shows as
        // ￥12.5.
        amt.setText("￥"+data.getAmt());
        TextView distance = helper.findView(R.id.tv_large_distance);
        distance.setText(data.getDistance());
        TextView lib_name = helper.findView(R.id.tv_large_lib_name);
        lib_name.setText(data.getName());
        TextView lib_address = helper.findView(R.id.tv_large_lib_address);
        lib_address.setText(data.getAddress());
        TextView end_address = helper.findView(R.id.tv_large_end_address);
        end_address.setText(data.getEnd_address());
        TextView goods = helper.findView(R.id.tv_large_goods);
        // Builds the goods summary. With a single entry, only its name is shown. With two or more,
        // each entry becomes name, count and unit followed by a comma, so entries (A, 2, pc) and
        // (B, 1, pc) give "A2pc,B1pc," with a trailing comma.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.getShopList().size(); i++) {
            if (data.getShopList().size() > 1) {
                stringBuffer.append(data.getShopList().get(i).getName()
                        + data.getShopList().get(i).getCount()
                        + data.getShopList().get(i).getShop_unit() + ",");
            } else {
                stringBuffer.append(data.getShopList().get(i).getName());
            }
        }

        goods.setText(stringBuffer.toString());

        LinearLayout llLarge_takeOrder = helper.findView(R.id.ll_large_ordertaking);
        LinearLayout ll_Large_processing = helper.findView(R.id.ll_large_processing);
        // Both panels are set on every bind because row views are recycled. This provider always
        // shows the processing panel and hides the order-taking one, whatever the row data holds.
        llLarge_takeOrder.setVisibility(View.GONE);
        ll_Large_processing.setVisibility(View.VISIBLE);
    }

    /**
     * Searches the child fragments of the first fragment in fragmentList and returns the first one
     * for which cls is assignable to its class, which means cls is that class or a subclass of it.
     * Returns null when either list is null or empty, or when nothing matches.
     */
    public Fragment getFragment(Class<?> cls, List<Fragment> fragmentList) {
        if (fragmentList == null || fragmentList.size() <= 0) {
            return null;
        }
        // The first element of fragmentList must be a NavHostFragment, or this cast throws
        // ClassCastException.
        FragmentManager childFragmentManager = ((NavHostFragment) fragmentList.get(0)).getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (fragments == null || fragments.size() <= 0) {
            return null;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment.getClass().isAssignableFrom(cls)) {
                Log.i("TAG", "getFragment1: " + fragment);
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
        switch (view.getId()) {
            case R.id.tv_large_call://拨打电话
                // Passes the row's phone value to the callback. The permission check and the
                // dialling are handled there.
                phoneCallback.phonePermissions(data.getPhone());
                break;
            case R.id.tv_large_details:
            case R.id.ll_large_goods:
                // The details label and the goods block open the same screen. The order_id and
                // status extras are the keys the detail activity reads.
                Intent intent = new Intent(view.getContext(), LargeGoodsProcessingActivity.class);
                intent.putExtra("order_id",data.getOrder_id());
                intent.putExtra("status",data.getBusi_state());
                // Starting the activity from the fragment rather than from the view's context
                // sends the result to the fragment's onActivityResult with REQUEST_FOR_DETAILS.
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;
        }
    }
}
