/*
 * Shows a ticket as a QR code. initData reads the string stored under CODE_URL in the launching
 * intent's extras, encodes it into a square bitmap and places it in the image view. With no extras
 * nothing is drawn, and if encoding fails a toast is shown instead. The time and address views are
 * bound but not filled here.
 */
package com.dorvilor.mycenter.mycourse;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.google.zxing.WriterException;
import com.oliver.baselibrary.util.UI;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.encoding.EncodingHandler;

/**
 *门票显示的二维码
 */
public class TicketCodeActivity extends BaseActivity2 {

    /**
     * Extra key callers use to pass the text that is encoded into the QR image.
     */
    public static final String CODE_URL = "code_url";
    @BindView(R.id.tv_activity_ticket_code_title)
    TextView tvTitle;
    @BindView(R.id.iv_activity_ticket_code_code_image)
    ImageView ivCodeImage;
    @BindView(R.id.tv_activity_ticket_code_time)
    TextView tvTime;
    @BindView(R.id.tv_activity_ticket_code_address)
    TextView tvAddress;


    @Override
    public int initLayoutResID() {
        return R.layout.activity_ticket_code;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("课程名称");
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String codeUrl = bundle.getString(CODE_URL);
            String level = bundle.getString("level");

            if(! TextUtils.isEmpty(level)){
            }
            try {
                // The side length is given as 220 dp and converted to pixels by DisplayUtil.dip2px
                // before encoding.
                Bitmap codeImage = EncodingHandler.createQRCode(codeUrl, DisplayUtil.dip2px(this, 220));
                ivCodeImage.setImageBitmap(codeImage);

            } catch (WriterException e) {
                // WriterException is ZXing's encoding failure; catching it keeps the activity open
                // with no code image set and shows the toast.
                e.printStackTrace();
                UI.showToast("获取失败");
            }
        }
    }
}
