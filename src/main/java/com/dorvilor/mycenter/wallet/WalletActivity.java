/*
 * Shows the wallet balance that a presenter fetches when initData runs. The toolbar menu opens
 * BillActivity, and the withdraw button only shows a toast.
 */
package com.dorvilor.mycenter.wallet;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.MyWalletBean;
import com.dorvilor.mvp.presenter.MyWalletPreaenter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.oliver.baselibrary.util.UI;

public class WalletActivity extends BaseActivity2 implements MyWalletPreaenter.IShowData {

    private MyWalletPreaenter myWalletPreaenter;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_wallet;
    }

    @BindView(R.id.btn_activity_wallet_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_activity_wallet_balance)
    TextView tvBalance;

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("钱包");
        // The listener ignores which item was tapped, so any menu item opens the bill list.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                UI.jump2Activity(mActivity, BillActivity.class);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        myWalletPreaenter = new MyWalletPreaenter(this);
        myWalletPreaenter.setIShowData(this);
        myWalletPreaenter.getWalletRemote();
    }

    @OnClick(R.id.btn_activity_wallet_withdraw)
    public void onViewClicked() {
        ToastUtil.showShort("功能开发中");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        // Returning true makes the inflated menu show in the toolbar.
        return true;
    }

    @Override
    public void showRemoteData(MyWalletBean.DataBean data) {
        if(data!=null){
            // The double is shown in Java's default text form. For example, 12.5 gives "账户余额:¥
            // 12.5" and 100 gives "账户余额:¥ 100.0".
            double balance = data.getBalance();
            // Nothing changes when tvBalance is null, and a null reply is skipped by the check
            // above.
            if(tvBalance!=null)
                tvBalance.setText("账户余额:"+"¥ "+balance);
        }

    }
}
