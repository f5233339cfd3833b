/*
 * Shows a single QR code whose text is chosen by an int type extra in the launching Intent.
 * initData hands the Intent to a dispatcher that sets the toolbar title and description. For a
 * ticket for sale or a tutor invitation, the code text is built directly from further extras. For
 * class entry, SeeClassPermitPreaenter is asked for data by course code, and the text is built in
 * the showRemoteData callback. Each code is a comma-separated string drawn by GenerateQRCode into
 * ivCodeImage; a missing extra (read as -1) or a failed request ends in a failure toast with the
 * image left empty.
 */
package com.dorvilor.mvp.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.common.utils.nocommonused.GenerateQRCode;
import com.dorvilor.mvp.model.respository.domain.SeeClassPermitBean;
import com.dorvilor.mvp.presenter.SeeClassPermitPreaenter;
import com.dorvilor.mycenter.base.BaseActivity2;

/**
 * 这只是个针对类型而生成二维码的界面，二维码的参数传进来的
 */

public class TickQRCodeActivity extends BaseActivity2 implements SeeClassPermitPreaenter.IShowData{


    /**
     * Created only for the class-entry type; it answers through this activity's IShowData
     * callbacks.
     */
    private SeeClassPermitPreaenter seeClassPermitPreaenter;
    @BindView(R.id.iv_activity_invite_code_code_image)
    ImageView ivCodeImage;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_activity_invite_code_description)
    TextView tvDescription;


    private String TAG="TickQRCodeActivity";






    @Override
    @NonNull
    public int initLayoutResID() {
        return R.layout.activity_make_qr_code;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        contallIntentData(intent);
    }

    /**
     * -1 is the default for a missing type extra, so it doubles as the failure marker; a type
     * matching none of the three cases falls through the switch and leaves the screen with no code
     * and no toast.
     */
    private void contallIntentData(Intent intent) {
        int type=intent.getIntExtra(IntentConstant.TYPE_QR_CODE,-1);
        if (type==-1){
            ToastUtil.showShort("二维码生成失败！");
            return;
        }
        switch (type) {
            case IntentConstant.TYPE_QR_CLASS_PERMITION:
                makeQRCodeClassPermition();
                break;
            case IntentConstant.TYPE_QR_TICKET_FOR_SELL:
                makeQRCodeTicketForSell(intent);
                break;
            case IntentConstant.TYPE_QR_INVITATINO:
                makeQRCodeInvitation(intent);
                break;
        }
    }

    //邀请导师二维码生成，格式：InviteTutor,appUserId,orderAmount,levelId,quantity
    private void makeQRCodeInvitation(Intent intent) {
        String value=getIntent().getStringExtra(IntentConstant.RQ_CODE_NAME);
        toolbarTitle.setText("邀请导师");
        tvDescription.setText("邀请成为"+value);
        final int useerId = intent.getIntExtra(IntentConstant.INVITETION_USER_ID,-1);
        final int levelId = intent.getIntExtra(IntentConstant.INVITETION_LEVEL_ID,-1);
        final int quantity = intent.getIntExtra(IntentConstant.INVITETION_QUANTITY,-1);
        final double orderAmount = intent.getDoubleExtra(IntentConstant.INVITETION_ORDER_AMOUNT,-1);
        // Every id and the amount use -1 as the missing marker, so one absent extra stops the
        // method before any code is drawn.
        if (useerId==-1||levelId==-1||quantity==-1||orderAmount==-1){
            ToastUtil.showShort("二维码生成失败！");
            return;
        }
        // The double is appended in Java's default form, e.g. userId 12, amount 99.0, level 3,
        // quantity 2 gives "InviteTutor,12,99.0,3,2".
        String code="InviteTutor,"+useerId+","+orderAmount+","+levelId+","+quantity;
        Bitmap qrBitmap = GenerateQRCode.makeQRCode(this, code);
        ivCodeImage.setImageBitmap(qrBitmap);//将二维码显示在ImageView中
    }

    private void makeQRCodeTicketForSell(Intent intent) {
        String value=getIntent().getStringExtra(IntentConstant.RQ_CODE_NAME);
        toolbarTitle.setText(value);

        tvDescription.setText("请将此二维码给予购买人员扫描");
        int courseId = intent.getIntExtra(IntentConstant.TICKET_COURSE_ID,-1);
        int useerId = intent.getIntExtra(IntentConstant.TICKET_USER_ID,-1);

        if (courseId==-1||useerId==-1){
            ToastUtil.showShort("二维码生成失败！");
            return;
        }
        // For course 5 and user 8 the text is "MyTicket,5,8".
        String code="MyTicket,"+courseId+","+useerId;
        Bitmap qrBitmap = GenerateQRCode.makeQRCode(this, code);
        ivCodeImage.setImageBitmap(qrBitmap);//将二维码显示在ImageView中

    }

    private void makeQRCodeClassPermition() {
        toolbarTitle.setText("门票");
        tvDescription.setText("请将此二维码给予验票员扫描");
        String courseCode = getIntent().getStringExtra(IntentConstant.COURSE_CODE);
        // The titles are already set, but the code itself only appears once the presenter answers;
        // with no course code no request is sent, so the image stays blank and no toast is shown.
        seeClassPermitPreaenter = new SeeClassPermitPreaenter();
        seeClassPermitPreaenter.setIShowData(this);
        if (courseCode!=null){
            seeClassPermitPreaenter.getDataFromRemot(courseCode);
        }
    }






    @Override
    public void showRemoteData(SeeClassPermitBean.DataBean data) {
        // The timestamp is taken when the response arrives and becomes the last field, so each
        // response gives a different code text even for the same application.
        final long currentTimeMillis = System.currentTimeMillis();
        // Null data or missing apply info draws nothing and shows no toast, unlike the error
        // callback.
        if (data!=null) {
            if (data.getApplyInfo()!=null) {
                LogUtils.d(TAG,"data:"+data.toString());
                final String courseCode = data.getApplyInfo().getCourseCode();
                final int userId = data.getApplyInfo().getAppUserId();
                final int applyId = data.getApplyInfo().getApplyId();
                String code = "MyCourse," + courseCode + "," + userId + "," + applyId+","+currentTimeMillis;
                Bitmap qrBitmap = GenerateQRCode.makeQRCode(this, code);
                ivCodeImage.setImageBitmap(qrBitmap);//将二维码显示在ImageView中
            }
        }
    }

    @Override
    public void showRemoteDataError(Throwable data) {
        // The image stays blank; the user is told the code could not be made.
        if (data!=null){
            LogUtils.d(TAG,"data:"+data.toString());
        }
        ToastUtil.showShort("二维码生成失败！");
    }







}
