/*
 * Binds each user address to an item_address_list row of a draggable list, showing the address,
 * buyer name and phone, and a default marker. convert fills in the texts and picks the "ok"
 * drawable when getIsDefault is non-zero and "no" when it is zero. It also registers child ids so
 * the base adapter's child-click callback can tell set-default, delete, image and edit taps apart.
 * A tap on the row itself goes to onItemClickListener instead, which must be set before rows are
 * bound for the handler to be attached.
 */
package com.dorvilor.mycenter.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorvilor.R;
import com.dorvilor.application.MyApplication;
import com.dorvilor.mvp.model.respository.domain.AddressListBean;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseItemDraggableAdapter<AddressListBean.DataBean.ListUserAddressBean, BaseViewHolder> {

    /**
     * Row-tap listener; while it is null, convert attaches no row click handler.
     */
    private OnItemClickListener onItemClickListener;

    public AddressAdapter(@Nullable List<AddressListBean.DataBean.ListUserAddressBean> data) {
        super(R.layout.item_address_list, data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is read with getAdapterPosition when the tap happens, so it reflects rows moved
         * by dragging since the bind.
         */
        void onItemClick(BaseViewHolder helper, AddressListBean.DataBean.ListUserAddressBean item, int position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressListBean.DataBean.ListUserAddressBean item) {
        helper.setText(R.id.tv_item_address_list_address, "地址：" + item.getReceiverAddress() + " " + item.getShortAddress());
        helper.setText(R.id.tv_item_address_list_name_and_phone, "姓名：" + item.getBuyerName() + "  电话：" + item.getBuyerTel());
        if (item.getIsDefault() == 0) {
            // The two-argument getDrawable takes a theme, here null; on API level 21 and lower the
            // one-argument form is used instead.
            if (Build.VERSION.SDK_INT > 21) {
                helper.setImageDrawable(R.id.iv_check_only, MyApplication.getContext().getResources().getDrawable(R.drawable.no, null));
            } else {
                helper.setImageDrawable(R.id.iv_check_only, MyApplication.getContext().getResources().getDrawable(R.drawable.no));
            }
        } else {
            if (Build.VERSION.SDK_INT > 21) {
                helper.setImageDrawable(R.id.iv_check_only, MyApplication.getContext().getResources().getDrawable(R.drawable.ok, null));
            } else {
                helper.setImageDrawable(R.id.iv_check_only, MyApplication.getContext().getResources().getDrawable(R.drawable.ok));
            }
        }

        // These ids report only through the base adapter's item-child click listener, not through
        // onItemClickListener below.
        helper.addOnClickListener(R.id.tv_item_address_list_set_default)
                .addOnClickListener(R.id.tv_item_address_list_delete)
                .addOnClickListener(R.id.imageView)
                .addOnClickListener(R.id.iv_item_address_list_edit);

        // A row tap goes to the listener set with this adapter's own setOnItemClickListener.
        if (onItemClickListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(helper, item, helper.getAdapterPosition());
                }
            });
        }

    }
}
