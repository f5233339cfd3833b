/*
 * Binds BookResponse items to item_book_bought_list rows, using the list passed to the constructor
 * as the adapter's data.
 */
package com.dorvilor.mycenter.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvilor.R;
import com.dorvilor.mycenter.bean.BookResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BookListAdapter extends BaseQuickAdapter<BookResponse, BaseViewHolder> {
    public BookListAdapter(@Nullable List<BookResponse> data) {
        super(R.layout.item_book_bought_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookResponse item) {
        // getView looks each view up by its id inside this row, so every id used here must exist
        // in item_book_bought_list.
        TextView tvOrderId = helper.getView(R.id.tv_item_book_list_order_id);
        TextView tvTime = helper.getView(R.id.tv_item_book_list_time);
        TextView tvTitle = helper.getView(R.id.tv_item_book_list_title);
        TextView tvPrice = helper.getView(R.id.tv_item_book_list_price);
        TextView tvOrderStatus = helper.getView(R.id.tv_item_book_list_order_status);
        ImageView ivImage = helper.getView(R.id.iv_item_book_list_image);
    }
}
