/*
 * Turns the text of a scanned QR code into one of three actions, then reacts to the result by
 * opening ConfirmActivity or showing a message. The text is split on commas. Its first field picks
 * the flow ("InviteTutor", "MyTicket" or "MyCourse"), and the later fields, by position, feed
 * either a PayUpgradePreaenter order or a SaoClassPermitPreaenter pass check. This class registers
 * itself as the callback of both helpers, which are created on first use and then reused, so the
 * answers come back into its own showRemote* methods. For orders it stores a route tag on the
 * helper before sending and reads it back when the order data arrives.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;
import android.os.Bundle;

import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.view.activity.ConfirmActivity;
import com.oliver.baselibrary.util.DialogUtil;
import com.oliver.baselibrary.util.UI;

public class SaoMaResultContralPresenter implements PayUpgradePreaenter.IShowPayData, SaoClassPermitPreaenter.IShowData {
    /**
     * Used to build the helpers and to show dialogs and open ConfirmActivity.
     */
    private final Context mContext;
    /**
     * Created on first use and reused; it also carries the route tag that showRemotePayData reads.
     */
    private PayUpgradePreaenter payUpgradePreaenter;
    private SaoClassPermitPreaenter saoClassPermitPreaenter;

    public SaoMaResultContralPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 将扫描结果分发到不同的路径去
     */
    public void contralSaoMaResult(String result) {
        String[] strings = splitResult(result);
        // A null scan result gives null from splitResult and is ignored.
        if (strings != null && strings.length > 0) {

            // Any exception thrown here, such as a missing field (ArrayIndexOutOfBoundsException)
            // or a non-numeric value (NumberFormatException) in a handler, ends in the
            // parse-failure toast.
            try {
                // Stays -1 for an unknown first field, so the second switch matches no case and
                // the scan is dropped without a message.
                int codeType = -1;
                switch (strings[0]) {
                    case "InviteTutor":
                        codeType = IntentConstant.TYPE_QR_INVITATINO;
                        break;
                    case "MyTicket":
                        codeType = IntentConstant.TYPE_QR_TICKET_FOR_SELL;
                        break;
                    case "MyCourse":
                        codeType = IntentConstant.TYPE_QR_CLASS_PERMITION;
                        break;
                }
                switch (codeType) {
                    case IntentConstant.TYPE_QR_CLASS_PERMITION://MyCourse -permit class
                        checkClassPermition(strings);
                        break;
                    case IntentConstant.TYPE_QR_TICKET_FOR_SELL://MyTicket -Direct Buy Ticket
                        buyTicket(strings);
                        break;
                    case IntentConstant.TYPE_QR_INVITATINO://InviteTutor - Invite MeneMentos
                        inviteMentor(strings);
                        break;
                }
            } catch (Exception ex) {
                ToastUtil.showShort("二维码解析失败！");
            }

        }
    }

    /***
     * 扫码成为导师
     */
    private void inviteMentor(String[] strings) {
        String proUserId = strings[1];//	二维码归属人用户ID
        String orderAmount = strings[2];//订单金额
        String levelId = strings[3];//购买级别
        String quantity = strings[4];//购买数量
        if (payUpgradePreaenter == null) {
            payUpgradePreaenter = new PayUpgradePreaenter(mContext);
        }
        // The callback and the route tag are set before sending, because showRemotePayData reads
        // the tag when the reply arrives.
        payUpgradePreaenter.setIShowData(this);
        payUpgradePreaenter.setRoadFrom(IntentConstant.TEXT_ROAD_SAO_MA_BE_MENTOR);
        payUpgradePreaenter.paySaoMaBeMentorOrderDirect(Double.parseDouble(orderAmount), Integer.parseInt(quantity), Integer.parseInt(proUserId), Integer.parseInt(levelId));
    }

    /***
     * 直接购票
     */
    private void buyTicket(String[] strings) {
        String courseId = strings[1];//课程id
        String proUserId = strings[2];//二维码归属人的用户ID
        if (payUpgradePreaenter == null) {
            payUpgradePreaenter = new PayUpgradePreaenter(mContext);
        }
        payUpgradePreaenter.setIShowData(this);
        payUpgradePreaenter.setRoadFrom(IntentConstant.TEXT_ROAD_SAO_MA_BUY_TICKET);
        payUpgradePreaenter.paySaoMaBuyTicketOrderDirect(Integer.parseInt(proUserId), Integer.parseInt(courseId));
    }

    /**
     * 验证听课证
     */
    private void checkClassPermition(String[] strings) {
        String courseCode = strings[1];//课程编号
        String appUserId = strings[2];//购票人用户编号
        String applyId = strings[3];//申请编号
        String timeStamp = strings[4];//时间戳
        if (saoClassPermitPreaenter == null) {
            saoClassPermitPreaenter = new SaoClassPermitPreaenter(mContext);
        }
        saoClassPermitPreaenter.setIShowData(this);
        saoClassPermitPreaenter.getDataFromRemot(Integer.parseInt(appUserId), courseCode, Integer.parseInt(applyId), timeStamp);
    }

    /**
     * 分隔结果
     */
    private String[] splitResult(String result) {
        // String.split keeps empty fields in the middle but drops trailing ones, so "a,,b" gives
        // three fields and "a,b," gives two.
        return result == null ? null : result.split(",");
    }

    @Override
    public void showRemotePayData(PayOrderBean.DataBean data) {
        if (payUpgradePreaenter == null || data == null) {
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentConstant.PAY_INFOR, data);
            if (payUpgradePreaenter.getRoadFrom().equals(IntentConstant.TEXT_ROAD_SAO_MA_BUY_TICKET)) {
                bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_SAO_MA_BUY_TICKET);
            } else if (payUpgradePreaenter.getRoadFrom().equals(IntentConstant.TEXT_ROAD_SAO_MA_BE_MENTOR)) {
                bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_SAO_MA_BE_MENTOR);
            }
            UI.jump2Activity(mContext, ConfirmActivity.class, bundle);
        }
    }

    @Override
    public void showRemotePayDataError(Throwable throwable) {
        ToastUtil.showShort("请求失败！" + throwable.getMessage());
        dialogShow("请求失败," + throwable.getMessage());
    }

    private void dialogShow(String showText) {
        // The dialog's click listener does nothing, so the dialog only informs.
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.show(mContext, showText, new DialogUtil.IListener() {
            @Override
            public void onClick() {
            }
        });
    }

    // 听课证验证通过，跳转到确认页
    @Override
    public void showRemoteData(String data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_SAO_MA_CHECK_PERMIT);
        bundle.putString(IntentConstant.INTENT_CHECK_TICKET_PERMIT_STATE, IntentConstant.INTENT_CHECK_TICKET_PERMIT_SUCCESS);
        UI.jump2Activity(mContext, ConfirmActivity.class, bundle);
        ToastUtil.showShort("听课证验证通过,请进入！");

    }

    @Override
    public void showRemoteDataError(Throwable throwable) {
        ToastUtil.showShort("失败," + throwable.getMessage());
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_SAO_MA_CHECK_PERMIT);
        bundle.putString(IntentConstant.INTENT_CHECK_TICKET_PERMIT_STATE, "失败," + throwable.getMessage());
        UI.jump2Activity(mContext, ConfirmActivity.class, bundle);
    }
}
