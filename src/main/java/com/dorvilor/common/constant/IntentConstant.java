/*
 * Collects the keys used to pass values between pages and fragments, plus fixed texts that are
 * compared with server fields such as course names, member levels and payment paths. Sender and
 * receiver stay in step only while both use these constants rather than literals.
 */
package com.dorvilor.common.constant;

/**
 * 页面之间传值用的 key，以及需要与服务器数据比较的固定文字
 */
public class IntentConstant {

    /**
     * 标题 / 课程名称
     */
    public static final String TEXT_TITLE = "text_title";
    /**
     * 是否从“我的课程”进入详情
     */
    public static final String TEXT_IS_MY_COURSE_IN = "text_is_my_course_in";
    /**
     * 课程编号
     */
    public static final String COURSE_CODE = "course_code";

    /**
     * 大学首页各栏目的标题（也是“更多”页的标题）
     */
    public static final String TEXT_TITLE_WONDERFUL_COURSE = "精彩课程";
    /**
     * Like the constant above, these texts serve both as a section heading and as the title of the
     * matching "more" page.
     */
    public static final String TEXT_TITLE_TEXTBOOK = "教材";
    public static final String TEXT_TITLE_RECOMMENDATION = "热门推荐";

    /**
     * 线下课程的名称，与服务器返回的 courseName 比较
     */
    public static final String TEXT_TITLE_NEW_ARTISAN = "新匠人";
    /**
     * These are compared with courseName for equality, so any difference in the server text means
     * no offline course branch matches.
     */
    public static final String TEXT_TITLE_ROAD_MASTER = "路演大师";
    public static final String TEXT_TITLE_POLISH = "项目打磨";

    /**
     * 会员级别的名称，与服务器返回的 levelName 比较（级别 2、3、4）
     */
    public static final String TEXT_ARTISAN_FANS = "匠粉";
    /**
     * These are levels 3 and 4, after the level-2 name above, and each must equal levelName
     * exactly.
     */
    public static final String TEXT_FAITHFUL_FANS = "铁粉";
    public static final String TEXT_CO_FOUNDER = "联合创始人";

    /**
     * 课程详情页传给各个 fragment 的数据
     */
    public static final String FRAGMENT_INTENT_PICURL = "fragment_intent_picurl";
    /**
     * These keys go into the arguments the course detail page builds for its child fragments; each
     * fragment reads the keys it needs.
     */
    public static final String FRAGMENT_INTENT_VIDEO_URL = "fragment_intent_video_url";
    public static final String FRAGMENT_INTENT_VIDEO_NAME = "fragment_intent_video_name";
    public static final String FRAGMENT_INTENT_IS_BUY = "fragment_intent_is_buy";
    public static final String FRAGMENT_INTENT_COURSE = "fragment_intent_course";
    public static final String FRAGMENT_INTENT_DATALISTCITY = "fragment_intent_datalistcity";

    /**
     * 二维码页：类型的 key 和三种类型（TickQRCodeActivity 按 0、1、2 区分）
     */
    public static final String TYPE_QR_CODE = "type_qr_code";
    /**
     * The three values 0, 1 and 2 must stay distinct, because they are stored under TYPE_QR_CODE
     * and the QR page branches on them.
     */
    public static final int TYPE_QR_CLASS_PERMITION = 0;
    public static final int TYPE_QR_TICKET_FOR_SELL = 1;
    public static final int TYPE_QR_INVITATINO = 2;
    /**
     * 二维码页显示的名称
     */
    public static final String RQ_CODE_NAME = "rq_code_name";

    /**
     * 邀请导师二维码的数据
     */
    public static final String INVITETION_USER_ID = "invitetion_user_id";
    /**
     * The invitation QR code is built from these four values together with INVITETION_USER_ID.
     */
    public static final String INVITETION_LEVEL_ID = "invitetion_level_id";
    public static final String INVITETION_QUANTITY = "invitetion_quantity";
    public static final String INVITETION_ORDER_AMOUNT = "invitetion_order_amount";

    /**
     * 售票二维码的数据
     */
    public static final String TICKET_COURSE_ID = "ticket_course_id";
    /**
     * The ticket QR code is built from the course id and the user id.
     */
    public static final String TICKET_USER_ID = "ticket_user_id";

    /**
     * 采购页的课程
     */
    public static final String PUCHASE_COURSE_NAME = "puchase_course_name";
    /**
     * Name and code of the course being purchased, passed to the purchase page.
     */
    public static final String PUCHASE_COURSE_CODE = "puchase_course_code";

    /**
     * 支付：订单信息、来源页面、支付路径
     */
    public static final String PAY_INFOR = "pay_infor";
    /**
     * ACTIVITY_FROM_INFOR names the page the payment started from, and PAY_ROAD_FROM holds one of
     * the road texts below.
     */
    public static final String ACTIVITY_FROM_INFOR = "activity_from_infor";
    public static final String PAY_ROAD_FROM = "pay_road_from";

    /**
     * 支付路径的取值
     */
    public static final String TEXT_ROAD_DIRACTRY = "直购";
    /**
     * These six texts are the values stored under PAY_ROAD_FROM, one for each way of reaching
     * payment.
     */
    public static final String TEXT_ROAD_UPGRADE = "升级";
    public static final String TEXT_ROAD_PURCHASE = "采购";
    public static final String TEXT_ROAD_SAO_MA_BUY_TICKET = "扫码购票";
    public static final String TEXT_ROAD_SAO_MA_BE_MENTOR = "扫码成为导师";
    public static final String TEXT_ROAD_SAO_MA_CHECK_PERMIT = "扫码验票";

    /**
     * 验票结果：key 与成功时显示的文字（失败时的文字含“失败”）
     */
    public static final String INTENT_CHECK_TICKET_PERMIT_STATE = "intent_check_ticket_permit_state";
    /**
     * Aliased to the toast text, so the state passed under INTENT_CHECK_TICKET_PERMIT_STATE can be
     * compared with it and shown unchanged.
     */
    public static final String INTENT_CHECK_TICKET_PERMIT_SUCCESS = TipsConstan.TOAST_CLASS_PERMIT_OK;

    /**
     * 账单详情的订单编号
     */
    public static final String INTENT_ORDER_CODE = "intent_order_code";

    /**
     * 收货地址：新建或修改，以及当前地址
     */
    public static final String ADDRESS_UPDATE_CREATE = "address_update_create";
    /**
     * ADDRESS_UPDATE and ADDRESS_CREATE are the two values stored under ADDRESS_UPDATE_CREATE.
     * CURRENT_ADDRESS carries the address being edited.
     */
    public static final String ADDRESS_UPDATE = "address_update";
    public static final String ADDRESS_CREATE = "address_create";
    public static final String CURRENT_ADDRESS = "current_address";
}
