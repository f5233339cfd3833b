/*
 * Shows the university home list. onInitView sets up the pull-to-refresh list and the toolbar.
 * onEvent, which each pull also calls, builds an "index" request from the cached login data and
 * hands it to the presenter. The presenter answers through setRemoteDate, which gives the whole
 * result to the adapter, or through setRemoteDateError, and both stop the refresh spinner. The
 * adapter's banner is started in onResume and stopped in onPause, so it runs only while the
 * fragment is resumed.
 */
package com.dorvilor.mvp.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.application.MyApplication;
import com.dorvilor.common.constant.ZxingConstant;
import com.dorvilor.common.utils.PermissionUtils;
import com.dorvilor.mvp.base.BaseFragment;
import com.dorvilor.mvp.base.BaseView;
import com.dorvilor.mvp.contract.IFrgUniversityConstract;
import com.dorvilor.mvp.model.FrgUniversityModel;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.UniversityBean;
import com.dorvilor.mvp.model.respository.validate.UniversityInfor;
import com.dorvilor.mvp.presenter.FrgUniversityPresenter;
import com.dorvilor.mvp.view.adapter.adapteruniversity.UniversityRecycleAdapter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

public class UniversityFragment extends BaseFragment<FrgUniversityModel, FrgUniversityPresenter>
        implements IFrgUniversityConstract.View {

    public static final String TAG = "UniversityFragment";

    @BindView(R.id.list)
    RecyclerView rvUniversity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private UniversityRecycleAdapter universityRecycleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_university;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // onResume and onPause call the adapter created in initRecycleView, so it must exist
        // before the fragment resumes.
        initRecycleView();
        initTitle();
    }

    private void initTitle() {
        tvTitle.setText(getResources().getString(R.string.title_univercity));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        toolbar.inflateMenu(R.menu.menu_home);
        toolbar.setNavigationIcon(R.drawable.icon_logo);

        // Every menu item, whichever is tapped, checks the camera permission and then opens the
        // scanner. startActivityForResult is called on the activity, not on the fragment, so the
        // scan result with ZxingConstant.REQUEST_CODE is delivered to the activity.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA);
                Intent intent = new Intent(mContext, CaptureActivity.class);
                //有返回结果的启动
                getActivity().startActivityForResult(intent, ZxingConstant.REQUEST_CODE);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    private void initRecycleView() {
        // A pull simply reruns onEvent, which always asks for the same first page.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onEvent();
            }
        });
        universityRecycleAdapter = new UniversityRecycleAdapter(mContext);
        rvUniversity.setAdapter(universityRecycleAdapter);
        rvUniversity.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onEvent() {
        // Nothing is requested until login data is cached under "userInfor". A missing user or
        // missing data skips the load and stops a pull's spinner, as no callback will.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        LoginBean.DataBean userInforData = userInfor == null ? null : userInfor.getData();
        if (userInforData == null) {
            refresh.setRefreshing(false);
            return;
        }
        // The request carries the action "index" together with the user's phone, service number
        // and login token.
        UniversityInfor universityInfor = new UniversityInfor("index",
                userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());
        // Page values are sent as strings, fixed at page "1" of size "15", so this screen never
        // pages further.
        Map data = new HashMap<>();
        data.put("pageNo", "1");
        data.put("pageSize", "15");
        universityInfor.setData(data);
        mPresenter.getDataFromRemote(universityInfor);
    }

    @Override
    protected BaseView getViewImp() {
        return this;
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void showErrorWithStatus(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        universityRecycleAdapter.startSLUniversityBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        universityRecycleAdapter.stopSLUniversityBanner();
    }

    @Override
    public void setRemoteDate(UniversityBean universityBean) {
        // The spinner is stopped only if a pull started it; the adapter receives the whole bean in
        // either case.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        universityRecycleAdapter.setData(universityBean);
    }

    @Override
    public void setRemoteDateError(Throwable e) {
        // On failure only the spinner stops, and the list keeps its old content because
        // showErrorWithStatus does nothing.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }
}
