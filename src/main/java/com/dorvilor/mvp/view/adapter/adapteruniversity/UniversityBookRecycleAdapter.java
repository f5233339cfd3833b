/*
 * Shows the home page's textbook entries in a RecyclerView. Each cell is inflated from
 * item_university_book and gets the book's name, price and cover image, and a tap opens
 * BookDetailsActivity with the book's title and course code. The adapter keeps the caller's list
 * by reference, so the owner must notify the adapter after changing that list, and a null list
 * shows nothing.
 */
package com.dorvilor.mvp.view.adapter.adapteruniversity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.mvp.model.respository.domain.UniversityBean;
import com.dorvilor.mvp.view.activity.BookDetailsActivity;
import com.dorvilor.mvp.view.adapter.holder.BaseViewHolder;

import java.util.List;

/**
 * Function：大学 教材（每格：封面、书名、价格，点击进入教材详情）
 */
public class UniversityBookRecycleAdapter extends RecyclerView.Adapter<UniversityBookRecycleAdapter.BookHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<UniversityBean.DataBean.ListCourseBBean> mBooks;

    public UniversityBookRecycleAdapter(Context mContext, List<UniversityBean.DataBean.ListCourseBBean> books) {
        this.mContext = mContext;
        this.mBooks = books;
        // Built once from the context and reused for every cell.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // it to the RecyclerView to attach the view.
        return new BookHolder(inflater.inflate(R.layout.item_university_book, parent, false));
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        // Final so the anonymous listener can capture it. Each bind installs a new listener, which
        // replaces the one from the item this holder showed before, so a recycled cell opens its
        // current book.
        final UniversityBean.DataBean.ListCourseBBean book = mBooks.get(position);
        holder.tvBookName.setText(book.getCourseName());
        // Concatenating a double gives its default text, so a price of 45 shows as ¥45.0.
        holder.tvBookPrice.setText("¥" + book.getPrice());
        // The same drawable is passed in both trailing slots.
        ApiService.downLoadImage(book.getPicUrl1(), holder.ivBook, R.drawable.jingcaikecheng, R.drawable.jingcaikecheng);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去往 教材详情
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra(IntentConstant.TEXT_TITLE, book.getCourseName());
                intent.putExtra(IntentConstant.COURSE_CODE, book.getCourseCode());
                // The intent has no FLAG_ACTIVITY_NEW_TASK, so mContext must be an Activity
                // context for this call to start the screen.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // 数据还没有返回时为 null
        return mBooks == null ? 0 : mBooks.size();
    }

    /**
     * The binding class assigns these fields directly, so they must not be private.
     */
    public static class BookHolder extends BaseViewHolder {
        /**
         * These ids must exist in item_university_book; BaseViewHolder binds them when the holder
         * is constructed.
         */
        @BindView(R.id.iv_item_university_book)
        public ImageView ivBook;
        @BindView(R.id.tv_item_university_book_name)
        public TextView tvBookName;
        @BindView(R.id.tv_item_university_book_price)
        public TextView tvBookPrice;

        public BookHolder(View itemView) {
            super(itemView);
        }
    }
}
