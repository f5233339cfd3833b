/*
 * Shows a two-column grid of placeholder items. onEvent creates the list and the adapter, attaches
 * them, and then adds ten entries, each made of the logo drawable and a label carrying its index.
 * This fragment makes no presenter call, and its lazy-load and error callbacks do nothing.
 */
package com.dorvilor.mvp.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.mvp.base.BaseFragment;
import com.dorvilor.mvp.base.BaseView;
import com.dorvilor.mvp.contract.IFrgCommonwealConstract;
import com.dorvilor.mvp.model.BaseRecycleViewBean;
import com.dorvilor.mvp.model.FrgCommonwealModel;
import com.dorvilor.mvp.presenter.FrgCommonwealPresenter;
import com.dorvilor.mvp.view.adapter.CommonwealRecycleAdapter;

import java.util.ArrayList;

public class CommonwealFragment extends BaseFragment<FrgCommonwealModel, FrgCommonwealPresenter>
        implements IFrgCommonwealConstract.View {

    @BindView(R.id.rv_base)
    RecyclerView rvBase;
    private CommonwealRecycleAdapter commonwealRecycleAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commonweal;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
    }

    @Override
    protected void onEvent() {
        initRecycleView();
    }

    @Override
    protected BaseView getViewImp() {
        return this;
    }

    @Override
    protected void lazyFetchData() {

    }


    private void initRecycleView() {
        ArrayList<BaseRecycleViewBean> headVideobean = new ArrayList<>();
        commonwealRecycleAdapter = new CommonwealRecycleAdapter(mContext, headVideobean);

        rvBase.setAdapter(commonwealRecycleAdapter);
        // Two spans per row, so the ten placeholder items form five rows.
        rvBase.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Mock Date
        for (int i = 0; i < 10; i++) {
            BaseRecycleViewBean headVideoBean = new BaseRecycleViewBean(R.drawable.ic_logo, "标记" + i);
            headVideobean.add(headVideoBean);
        }

    }


    @Override
    public void showErrorWithStatus(String msg) {

    }


}
