/*
 * Form for creating or editing a delivery address. AddressActivity opens it with
 * ADDRESS_UPDATE_CREATE set to create or update mode and, for an update, passes the address as
 * CURRENT_ADDRESS. initView fills the form from that address, and initData wires three presenters
 * and requests the region tree, whose reply fills detail and the three picker lists. Picking a
 * region stores three indexes and writes the joined names into etAddress. Saving checks the four
 * fields and then creates or updates through a presenter, and a successful reply to either one
 * closes the screen.
 */
package com.dorvilor.mycenter.address;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.AddressDatileBean;
import com.dorvilor.mvp.model.respository.domain.AddressListBean;
import com.dorvilor.mvp.model.respository.domain.AddressRemoteBean;
import com.dorvilor.mvp.presenter.RegisonListPresenter;
import com.dorvilor.mvp.presenter.UserAddressCreatePresenter;
import com.dorvilor.mvp.presenter.UserAddressUpdatePresenter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.bigkoo.pickerview.OptionsPickerView;
import com.oliver.baselibrary.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class WriteAddressActivity extends BaseActivity2 implements UserAddressUpdatePresenter.IShowPayData,
        UserAddressCreatePresenter.IShowPayData,
        RegisonListPresenter.IShowPayData {
    @BindView(R.id.et_activity_write_address_name)
    ClearEditText etName;
    @BindView(R.id.et_activity_write_address_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_activity_write_address_address)
    TextView etAddress;
    @BindView(R.id.et_activity_write_address_address_details)
    ClearEditText etAddressDetails;
    @BindView(R.id.btn_activity_write_address_save)
    Button btnSave;
    /**
     * The address being edited; stays null in create mode.
     */
    private AddressListBean.DataBean.ListUserAddressBean data;
    private UserAddressCreatePresenter userAddressCreatePresenter;
    private UserAddressUpdatePresenter userAddressUpdatePresenter;
    private RegisonListPresenter regisonListPresenter;
    /**
     * Mode passed by the caller. initView and saveToRemote call equals on it, so the caller must
     * always set ADDRESS_UPDATE_CREATE.
     */
    private String stringExtra;
    /**
     * The three picker lists run in parallel: options1Items[i] is a province, options2Items[i]
     * holds its city names, and options3Items[i][c] holds the area names of city c. A province
     * with cities A (areas a1, a2) and B (no areas) gives [A, B] and [[a1, a2], [""]].
     */
    private List<AddressRemoteBean.DataBean.ListRegionBeanXX> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Last indexes chosen in the picker. createAddress looks up region codes with them, so a
     * region must be picked before creating; updateAddress does so once a region was picked.
     */
    private int options1;
    private int options2;
    private int options3;
    /**
     * Set by the picker callback; updateAddress uses it to decide whether region codes come from
     * the picker or from data.
     */
    private boolean regionPicked;
    /**
     * The same list object as options1Items, since both are assigned the region reply's list. This
     * lets the picker's indexes be used to look up region codes here directly.
     */
    private List<AddressRemoteBean.DataBean.ListRegionBeanXX> detail;
    /**
     * 0 for a new address; an edited address keeps its own flag.
     */
    private int isDefault = 0;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_write_address;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            data = ((AddressListBean.DataBean.ListUserAddressBean) extras.getSerializable(IntentConstant.CURRENT_ADDRESS));
            if (data != null) {
                refreshUI(data);
                // An edited address keeps its own flag when it is saved back.
                isDefault = data.getIsDefault();
            }
        }
        mTitle.setText("收货地址");
        stringExtra = getIntent().getStringExtra(IntentConstant.ADDRESS_UPDATE_CREATE);
        // Only the button label depends on the mode here; saveToRemote picks create or update with
        // the same comparison.
        if (stringExtra.equals(IntentConstant.ADDRESS_UPDATE)) {
            btnSave.setText("修改地址");
        } else if (stringExtra.equals(IntentConstant.ADDRESS_CREATE)) {
            btnSave.setText("保存地址");
        }
    }

    @Override
    public void initData() {
        super.initData();

        userAddressCreatePresenter = new UserAddressCreatePresenter(this);
        userAddressCreatePresenter.setIShowData(this);

        userAddressUpdatePresenter = new UserAddressUpdatePresenter(this);
        userAddressUpdatePresenter.setIShowData(this);

        regisonListPresenter = new RegisonListPresenter(this);
        regisonListPresenter.setIShowData(this);
        // Requested once at startup. choseAddress refuses to open the picker until this reply has
        // filled options1Items.
        regisonListPresenter.regisonListPresenter();
    }

    /**
     * etAddress gets the stored address text, so the placeholder check in saveToRemote passes in
     * update mode without picking a region again.
     */
    private void refreshUI(AddressListBean.DataBean.ListUserAddressBean data) {
        etName.setText(data.getBuyerName());
        etPhone.setText(data.getBuyerTel());
        etAddress.setText(data.getReceiverAddress());
        etAddressDetails.setText(data.getShortAddress());
    }

    @OnClick({R.id.et_activity_write_address_address, R.id.btn_activity_write_address_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_activity_write_address_address:
                choseAddress();
                break;
            case R.id.btn_activity_write_address_save:
                saveToRemote();
                break;
        }
    }

    /**
     * 选择地址
     */
    private void choseAddress() {
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before the picker opens.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // The region list failed or has not come back yet: there is nothing to pick.
        if (options1Items.isEmpty()) {
            ToastUtil.showShort("地区数据未加载");
            return;
        }
        //pickerView
        showPickerView();

    }

    private void saveToRemote() {
        String strName = "";
        // Each str value holds either the trimmed input or its error message. The chain below
        // repeats the same tests in the same order, so only the first failing field's message is
        // shown, and the values passed to create or update are always real input. With both name
        // and phone blank, only the name message appears.
        if (etName.getText().toString().trim().isEmpty()) {
            strName = "名字不能为空";
        } else {
            strName = etName.getText().toString().trim();
        }
        String strPhone = "";
        if (etPhone.getText().toString().trim().isEmpty()) {
            strPhone = "电话不能为空";
        } else {
            strPhone = etPhone.getText().toString().trim();
        }
        String strAddress = "";
        // etAddress is a TextView filled only by the picker or refreshUI; it counts as unset while
        // its text still equals this literal.
        if (etAddress.getText().toString().trim().equals("省/市/县")) {
            strAddress = "请选择地区";
        } else {
            strAddress = etAddress.getText().toString().trim();
        }
        String strAddressDetails = "";
        if (etAddressDetails.getText().toString().trim().isEmpty()) {
            strAddressDetails = "详细地址不能为空";
        } else {
            strAddressDetails = etAddressDetails.getText().toString().trim();
        }


        if (etName.getText().toString().trim().isEmpty()) {
            ToastUtil.showShort(strName);
        } else if (etPhone.getText().toString().trim().isEmpty()) {
            ToastUtil.showShort(strPhone);
        } else if (etAddress.getText().toString().trim().equals("省/市/县")) {
            ToastUtil.showShort(strAddress);
        } else if (etAddressDetails.getText().toString().trim().isEmpty()) {
            ToastUtil.showShort(strAddressDetails);
        } else {
            // Any mode other than the two constants leaves the click with no effect.
            if (stringExtra.equals(IntentConstant.ADDRESS_CREATE)) {
                createAddress(strName, strPhone, strAddress, strAddressDetails);
            } else if (stringExtra.equals(IntentConstant.ADDRESS_UPDATE)) {
                updateAddress(strName, strPhone, strAddress, strAddressDetails);
            }
        }
    }

    private void updateAddress(String strName, String strPhone, String strAddress, String strAddressDetails) {
        // Region fields come from the picker once a region was picked, else from the address
        // passed in. data must be non-null, so update mode needs CURRENT_ADDRESS.
        if (regionPicked) {
            // Walks province, then city, then area using the indexes saved by the picker; detail
            // holds the provinces in picker order.
            AddressRemoteBean.DataBean.ListRegionBeanXX province = detail.get(options1);
            AddressRemoteBean.DataBean.ListRegionBeanXX.ListRegionBeanX city = province.getListRegion().get(options2);
            AddressRemoteBean.DataBean.ListRegionBeanXX.ListRegionBeanX.ListRegionBean region = city.getListRegion().get(options3);
            userAddressUpdatePresenter.UserAddressUpdate(data.getAddressId(), strName, strPhone, strAddress,
                    strAddressDetails, province.getRegionCode(), province.getRegionName(),
                    city.getRegionCode(), city.getRegionName(), region.getRegionCode(), region.getRegionName(), isDefault);
        } else {
            userAddressUpdatePresenter.UserAddressUpdate(data.getAddressId(), strName, strPhone, strAddress,
                    strAddressDetails, data.getProvinceCode(), data.getProvinceName(),
                    data.getCityCode(), data.getCityName(), data.getRegionCode(), data.getRegionName(), isDefault);
        }
    }

    private void createAddress(String strName, String strPhone, String strAddress, String strAddressDetails) {
        // The same walk as in updateAddress, here always using the stored indexes.
        AddressRemoteBean.DataBean.ListRegionBeanXX listRegionBeanXX = detail.get(options1);
        AddressRemoteBean.DataBean.ListRegionBeanXX.ListRegionBeanX listRegionBeanX = detail.get(options1).getListRegion().get(options2);
        AddressRemoteBean.DataBean.ListRegionBeanXX.ListRegionBeanX.ListRegionBean listRegionBean = detail.get(options1).getListRegion().get(options2).getListRegion().get(options3);

        //保存到服务区

        if (stringExtra.equals(IntentConstant.ADDRESS_CREATE)) {
            userAddressCreatePresenter.UserAddressCreate(strName, strPhone, strAddress, strAddressDetails,
                    listRegionBeanXX.getRegionCode(), listRegionBeanXX.getRegionName(),
                    listRegionBeanX.getRegionCode(), listRegionBeanX.getRegionName(),
                    listRegionBean.getRegionCode(), listRegionBean.getRegionName(), isDefault);
        }
    }

    //选择地址
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                WriteAddressActivity.this.options1 = options1;
                WriteAddressActivity.this.options2 = options2;
                WriteAddressActivity.this.options3 = options3;
                regionPicked = true;
                // Joins the three names with no separator. An area entry of "" adds nothing, so a
                // city without areas shows only the province and city.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                etAddress.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The three lists must have the same shape at every level. initJsonData guarantees this by
        // giving every city at least one area entry.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initJsonData(List<AddressRemoteBean.DataBean.ListRegionBeanXX> jsonBean) {//解析数据

        // Keeps the received list itself rather than a copy of names; the picker shows each item
        // through getPickerViewText.
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            List<AddressRemoteBean.DataBean.ListRegionBeanXX.ListRegionBeanX> listCityRegion = jsonBean.get(i).getListRegion();
            for (int c = 0; c < listCityRegion.size(); c++) {//遍历该省份的所有城市
                String CityName = listCityRegion.get(c).getRegionName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                List<AddressRemoteBean.DataBean.ListRegionBeanXX.ListRegionBeanX.ListRegionBean> listAeraRegion = listCityRegion.get(c).getListRegion();
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (listAeraRegion == null || listAeraRegion.size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < listAeraRegion.size(); d++) {//该城市对应地区所有数据
                        String AreaName = listAeraRegion.get(d).getRegionName();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            // Appended in province order, so index i here lines up with options1Items.get(i).
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }


    @Override
    public void showRemoteCreateData(AddressDatileBean data) {
        LogUtils.d("成功：" + data.toString());
        // Closing returns to AddressActivity, whose onRestart reloads the list so the new address
        // appears.
        finish();
    }

    @Override
    public void showRemoteCreateDataError(Throwable data) {
        ToastUtil.showShort("保存失败");
        LogUtils.d("失败：" + data.toString());

    }

    @Override
    public void showRemoteRegionData(AddressRemoteBean data) {
        LogUtils.d("Region成功：" + data.toString());
        // Expects getData() to be non-null in a successful reply.
        List<AddressRemoteBean.DataBean.ListRegionBeanXX> listRegion = data.getData().getListRegion();
        detail = listRegion;
        initJsonData(listRegion);
    }

    @Override
    public void showRemoteRegionDataError(Throwable data) {
        // Only logs. options1Items stays empty, so choseAddress keeps showing its not-loaded
        // toast.
        LogUtils.d("Region失败：" + data.toString());
    }

    @Override
    public void showRemoteUpdateData(AddressDatileBean data) {
        LogUtils.d("修改成功：" + data.toString());
        // Closing returns to AddressActivity, whose onRestart reloads the list with the edited
        // address.
        finish();
    }

    @Override
    public void showRemoteUpdateDataError(Throwable data) {
        ToastUtil.showShort("修改失败");
        LogUtils.d("修改失败：" + data.toString());
    }
}
