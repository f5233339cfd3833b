/*
 * Shows a course's schedule list under a city spinner. initData reads the course bean and the city
 * list from the hosting activity's intent. It copies each course schedule entry into the
 * ScheduleBean entry type that the adapter takes, then fills the spinner with region names. A
 * touch on the spinner installs a selection listener, and that listener asks SchedulePresenter for
 * the chosen city's schedule. The result comes back through showRemoteScheduleData, which reveals
 * the schedule container hidden in initView and replaces the list data. onDestroyView unbinds the
 * views and detaches the presenter callback.
 */
package com.dorvilor.mycenter.mycourse;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.CourseDatailBean;
import com.dorvilor.mvp.model.respository.domain.ScheduleBean;
import com.dorvilor.mvp.presenter.SchedulePresenter;
import com.dorvilor.mycenter.adapter.CourseCityScheduleListAdapter;
import com.dorvilor.mycenter.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * 该页面是 简介 -》课程安排 页面
 */
public class DetailsScheduleFragment extends BaseFragment2 implements SchedulePresenter.IShowSingleData {
    Unbinder unbinder;
    @BindView(R.id.spn_city)
    AppCompatSpinner spnCity;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Hidden until a remote schedule arrives, and hidden again when a request fails.
     */
    @BindView(R.id.ll_cours_schdule)
    LinearLayout llCoursSchdule;
    private CourseCityScheduleListAdapter mAdapter;
    /**
     * Created in initData; onDestroyView dereferences it, so initData must have run by then.
     */
    private SchedulePresenter schedulePresenter;

    public DetailsScheduleFragment() {

    }

    @Override
    public int initLayoutResID() {
        return R.layout.fragment_my_course_details_schedule;
    }

    @Override
    public void initView() {
        super.initView();
        // INVISIBLE keeps the container's space in the layout while its content is hidden.
        llCoursSchdule.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter gets this fragment as its callback before any request can be made.
        schedulePresenter = new SchedulePresenter(getContext());
        schedulePresenter.setIShowData(this);
        Bundle bundle = getActivity().getIntent().getExtras();
        // Without extras, neither the list nor the spinner is set up, mAdapter stays null and no
        // selection listener can ever be installed.
        if (null != bundle) {
            CourseDatailBean.DataBean.CourseBean data = (CourseDatailBean.DataBean.CourseBean) bundle.getSerializable(IntentConstant.FRAGMENT_INTENT_COURSE);
            List<CourseDatailBean.DataBean.CourseBean.ListSchedulePOBean> listSchedulePO = null;
            if (null != data) {
                listSchedulePO = data.getListSchedulePO();
            }
            // The city list travels as a Serializable, so it is cast back unchecked.
            List<CourseDatailBean.DataBean.ListCityBean> listCity = (List<CourseDatailBean.DataBean.ListCityBean>) bundle.getSerializable(IntentConstant.FRAGMENT_INTENT_DATALISTCITY);
            // initList runs first so that mAdapter exists before any selection can start a request
            // whose result writes into it.
            initList(listSchedulePO);
            initSpanner(listCity, listSchedulePO);
        }
    }

    private void initList(List<CourseDatailBean.DataBean.CourseBean.ListSchedulePOBean> listSchedulePO) {
        List<ScheduleBean.DataBean.ListScheduleBean> listScheduleBeen = mergeContral(listSchedulePO);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mAdapter = new CourseCityScheduleListAdapter();
        mAdapter.setNewData(listScheduleBeen);
        list.setAdapter(mAdapter);
    }

    /**
     * 源差异性
     *
     * @param listSchedulePO
     * @return
     */
    private List<ScheduleBean.DataBean.ListScheduleBean> mergeContral(List<CourseDatailBean.DataBean.CourseBean.ListSchedulePOBean> listSchedulePO) {
        // Copies each listed field one by one into a new entry, in the same order. A null input
        // gives an empty list, so the adapter always receives a non-null list.
        List<ScheduleBean.DataBean.ListScheduleBean> listScheduleBeen = new ArrayList<>();
        if (null != listSchedulePO) {
            for (CourseDatailBean.DataBean.CourseBean.ListSchedulePOBean itemScheduleBean : listSchedulePO) {
                ScheduleBean.DataBean.ListScheduleBean resultScheuleBean = new ScheduleBean.DataBean.ListScheduleBean();
                resultScheuleBean.setUpdateBy(itemScheduleBean.getUpdateBy());
                resultScheuleBean.setUpdateTime(itemScheduleBean.getUpdateTime());
                resultScheuleBean.setScheduleStatus(itemScheduleBean.getScheduleStatus());
                resultScheuleBean.setScheduleId(itemScheduleBean.getScheduleId());
                resultScheuleBean.setRegionName(itemScheduleBean.getRegionName());
                resultScheuleBean.setRegionCode(itemScheduleBean.getRegionCode());
                resultScheuleBean.setProvinceName(itemScheduleBean.getProvinceName());
                resultScheuleBean.setCityCode(itemScheduleBean.getCityCode());
                resultScheuleBean.setCityName(itemScheduleBean.getCityName());
                resultScheuleBean.setCourseAddr(itemScheduleBean.getCourseAddr());
                resultScheuleBean.setCreateTime(itemScheduleBean.getCreateTime());
                resultScheuleBean.setCreateBy(itemScheduleBean.getCreateBy());
                resultScheuleBean.setProvinceCode(itemScheduleBean.getProvinceCode());
                resultScheuleBean.setCourseId(itemScheduleBean.getCourseId());
                resultScheuleBean.setCourseTime(itemScheduleBean.getCourseTime());
                listScheduleBeen.add(resultScheuleBean);
            }
        }
        return listScheduleBeen;
    }

    @Override
    public void initEvent() {
        super.initEvent();

    }

    /**
     * 初始化城市数据
     *
     * @param listCity
     * @param listSchedulePO
     */
    private void initSpanner(List<CourseDatailBean.DataBean.ListCityBean> listCity, List<CourseDatailBean.DataBean.CourseBean.ListSchedulePOBean> listSchedulePO) {
        // 数据
        ArrayList<String> cities = new ArrayList<>();
        // Both lists are filled in listCity's order, so a spinner position indexes listCity
        // directly.
        ArrayList<String> cityCode = new ArrayList<>();
        if (null != listCity) {
            for (int i = 0; i < listCity.size(); i++) {
                cities.add(listCity.get(i).getRegionName());
                cityCode.add(listCity.get(i).getRegionCode());
            }
        }
        // 适配器
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, cities);
        // 设置样式
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 加载适配器
        spnCity.setAdapter(arr_adapter);

        // Until the first touch no selection listener exists, so the spinner's initial selection
        // requests nothing. Every touch event, whether down, move or up, installs the listener
        // again and shows and logs the action code. Returning false lets the spinner handle the
        // touch and open normally.
        spnCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ToastUtil.showShort("onTouch:" + event.getAction());
                LogUtils.d("onTouch:" + event.getAction());
                itemOnTouchSlect(listCity, listSchedulePO);
                return false;
            }
        });
    }

    /**
     * 城市选择触摸
     */
    private void itemOnTouchSlect(final List<CourseDatailBean.DataBean.ListCityBean> finalListCity, final List<CourseDatailBean.DataBean.CourseBean.ListSchedulePOBean> listSchedulePO) {
        // spinner 事件监听
        spnCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.showShort("onItemSelected:" + position);
                LogUtils.d("onItemSelected:" + finalListCity.get(position));

                // Requests only when the presenter and both lists exist and neither list is empty.
                // The course id always comes from the first schedule entry. For example, picking
                // position 2 requests listCity[2]'s region code with entry 0's course id.
                if (schedulePresenter != null && finalListCity != null && listSchedulePO != null && finalListCity.size() > 0 && listSchedulePO.size() > 0) {
                    schedulePresenter.getSingleCitySchedle(finalListCity.get(position).getRegionCode(), listSchedulePO.get(0).getCourseId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // No selection only shows and logs a message; the list keeps its current data.
                ToastUtil.showShort("onNothingSelected:" + parent.toString());
                LogUtils.d("onNothingSelected:" + parent.toString());
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A schedule that arrives after the views are gone is dropped.
        schedulePresenter.setIShowData(null);
    }

    @Override
    public void showRemoteScheduleData(ScheduleBean.DataBean data) {
        // A null result leaves both the container and the list unchanged.
        if (data != null) {
            llCoursSchdule.setVisibility(View.VISIBLE);
            // Replaces the list contents with the city's schedule rather than appending to them.
            mAdapter.setNewData(data.getListSchedule());
        }
    }

    @Override
    public void showRemoteScheduleDataError(Throwable e) {
        // The list keeps its previous contents; only the container is hidden.
        llCoursSchdule.setVisibility(View.INVISIBLE);
    }
}
