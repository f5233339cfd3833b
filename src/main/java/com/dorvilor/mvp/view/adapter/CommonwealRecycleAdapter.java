/*
 * Fills a RecyclerView with one row per entry in the given list, each row inflated from
 * item_commonweal into a CommonwealViewHolder. Binding never reads the list entries: every row
 * gets the same drawable and two labels ending in the row position, so only the list's size
 * changes what appears.
 */
package com.dorvilor.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvilor.R;
import com.dorvilor.mvp.model.BaseRecycleViewBean;
import com.dorvilor.mvp.view.adapter.holder.CommonwealViewHolder;

import java.util.ArrayList;

public class CommonwealRecycleAdapter extends RecyclerView.Adapter {
  private final Context mContext;
  private final ArrayList<BaseRecycleViewBean> headVideobean;
  private final LayoutInflater inflater;


  public CommonwealRecycleAdapter(Context mContext, ArrayList<BaseRecycleViewBean> headVideobean) {
    this.mContext = mContext;
    this.headVideobean = headVideobean;
    inflater = LayoutInflater.from(mContext);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate = inflater.inflate(R.layout.item_commonweal, null, true);
    CommonwealViewHolder holder = new CommonwealViewHolder(inflate);
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((CommonwealViewHolder) holder).ivCommonweal.setImageResource(R.drawable.teacher_fu);
    ((CommonwealViewHolder) holder).tvCommonweal.setText("李老师 ："+position);
    ((CommonwealViewHolder) holder).tvInstruct.setText("精彩解读 ：" +position);
  }

  @Override
  public int getItemCount() {
    // The row count follows the list passed to the constructor, so a null list throws here; a
    // three-entry list gives rows labelled 0, 1 and 2.
    return headVideobean.size();
  }


}
