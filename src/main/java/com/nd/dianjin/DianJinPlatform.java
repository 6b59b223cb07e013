/*
 * Static entry points of the platform. initialize hands the app id and key to static
 * ServiceRequest setters. showOfferWall launches the offer list activity. consume and getBalance
 * each build a 3DES request and pass it, with the caller's WebServiceListener, to a new
 * RequestHelper. The int constants are status codes, the short constants select the request act
 * and the byte constants the encryption method.
 */
package com.nd.dianjin;

import android.content.Context;
import android.content.Intent;

import com.nd.dianjin.activity.OfferAppActivity;
import com.nd.dianjin.webservice.RequestHelper;
import com.nd.dianjin.webservice.ServiceRequest;
import com.nd.dianjin.webservice.WebServiceListener;

/**
 * 平台入口：初始化应用、打开积分墙、查询用户点数以及消费点数。
 */
public class DianJinPlatform {

    /**
     * 初始化应用，保存应用id和应用key，供之后的请求使用。<br/>
     * <p/>
     * <b>使用方法:</b>
     * 在activity中调用此方法：
     * <p/>
     * <pre>
     * DianJinPlatform.initialize(null, Constants.APP_ID, Constants.APP_KEY);
     * </pre>
     *
     * @param context 应用程序主Activity的上下文。
     * @param appId   应用程序id。
     * @param appKey  应用程序key。
     */
    public static void initialize(Context context, int appId, String appKey) {
        // The context parameter is not used. Only these two static setters run, so each later call
        // passes new values to the same setters.
        ServiceRequest.setAppId(appId);
        ServiceRequest.setAppKey(appKey);
    }

    /**
     * 该method用于开发者打开积分墙
     * <br/>
     * <p/>
     * <b>使用方法:</b><br/>
     *
     * @param orientation 视图横竖屏
     *                    <p/>
     *                    <pre>
     * public void onClick(View v){
     *        DianJinPlatform.showOfferWall(DianJimMainActivity.this, Oriention.HORIZONTAL);
     * }  </pre>
     */
    public static void showOfferWall(Context context, Oriention orientation) {
        Intent intent = new Intent(context, OfferAppActivity.class);
        // The orientation is sent as its enum ordinal under the key "oriention", spelled that way.
        // The receiving activity must read an int under that exact key, and reordering Oriention's
        // constants changes the values sent.
        intent.putExtra("oriention", orientation.ordinal());
        // NEW_TASK lets a context that is not an Activity, such as an application context, start
        // the activity without an exception.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 耗费用户点
     *
     * @param context      请传入Activity的上下文对象
     * @param order_serial 该笔交易的流水号。
     * @param amount       用户此次消费的点数。
     * @param actId        用户此次兑换礼品的礼品代号。
     * @param listener     WebServiceListener对象<br/>
     */
    public static void consume(Context context, String order_serial, float amount, int actId, WebServiceListener listener) {
        // A fresh request and helper are created on each call, so concurrent calls share no state
        // held in this class.
        ServiceRequest request = new ServiceRequest(context);
        request.setOrder_serial(order_serial);
        request.setAmount(amount);
        request.setActId(actId);
        // Act 6 selects consumption. The 600x status constants below are the codes specific to
        // this operation, for example 6002 for an insufficient balance and 6004 for a repeated
        // order serial.
        request.setAct(CONSUMPTION);
        request.setEncryptionMethod(ENCRYPT_3DES);

        RequestHelper helper = new RequestHelper();
        // consume returns nothing, so the listener passed through here is the caller's only way to
        // learn the outcome.
        helper.conditionalMonitor(context, request, listener);
    }

    /**
     * 获取用户的可用点数。
     *
     * @param context  请传入Activity的上下文对象
     * @param listener WebServiceListener对象<br/>
     */
    public static void getBalance(Context context, WebServiceListener listener) {
        ServiceRequest request = new ServiceRequest(context);
        // Only the act and encryption are set. Unlike consume, no order serial, amount or item id
        // goes with the request.
        request.setAct(GET_BALANCE);
        request.setEncryptionMethod(ENCRYPT_3DES);

        RequestHelper helper = new RequestHelper();
        helper.conditionalMonitor(context, request, listener);
    }

    /**
     * 无错误
     */
    public static final int DIANJIN_SUCCESS = 0;

    /**
     * 错误
     */
    public static final int DIANJIN_ERROR = -1;
    /**
     * 头部错误
     */
    public static final int DIANJIN_HEADER_ERROR = 1;
    /*
     * session 过期
     */
    public static final int DIANJIN_SESSION_EXPIRE = 2;
    /*
     * 无效的act编号
     */
    public static final int DIANJIN_INVALID_ACT = 3;
    /*
     * act已经被弃用
     */
    public static final int DIANJIN_ACT_DEPRECATED = 4;
    /*
     * 3des解密出错
     */
    public static final int DIANJIN_DECRYPTION_ERROR = 5;
    /*
     * 错误提示: 参数错误
     *
     * */
    public static final int DIANJIN_PARAMETER_ERROR = 6;

    /*
     * 加密出错
     */
    public static final int DIANJIN_ENCRYPTION_ERROR = 7;

    /**
     * 数据流或网络错误
     */
    public static final int DIANJIN_DATASTREAM_OR_NETWORK_ERROR = 10;

    /**
     * 创建session id出错
     */
    public static final int DIANJIN_CREATE_SESSIONID_ERROR = 11;
    /*
     * 非法的Version信息
     */
    public static final int DIANJIN_INVALID_VERSION = 8;
    /*
     * 无效的加密方式
     */
    public static final int DIANJIN_INVALID_ENCRYPTION = 9;
    /*
     * 无效的公钥
     */
    public static final int DIANJIN_INVALID_PUBLICKEY = 1001;
    /*
     * 无效的3DES密钥
     */
    public static final int DIANJIN_INVALID_3DES = 1002;
    /*
     * 3des密钥强度太弱
     */
    public static final int DIANJIN_3DES_KEY_WEAK = 1003;
    /*
     * 权限不足
     */
    public static final int DIANJIN_ERROR_USER_NOT_AUTHORIZED = 1004;

    /*
     * 获取应用列表错误
     */
    public static final int DIANJIN_GET_APPLIST_FAILURE = 2001;

    /*
     * 通知安装完成出错
     */
    public static final int DIANJIN_REPORT_INSTALL_FAILURE = 3001;
    /**
     * 重复安装
     */
    public static final int DIANJIN_DUPLICATE_INSTALL = 3000;
    /*
     * 通知激活错误
     */
    public static final int DIANJIN_REPORT_ACTIVATION_FAILURE = 4001;

    /*
     * 重复通知激活
     */
    public static final int DIANJIN_DUPLICATE_ACTIVATION = 4000;
    /*
     * 获取用户点数失败
     */
    public static final int DIANJIN_ERROR_GET_BALANCE_FAILED = 5001;

    /*
     * 包内容超过最大长度
     */
    public static final int DIANJIN_ERROR_PACKAGE_LENGTH_TOO_LONG = 996;

    /*
     * 数据库操作错误
     */
    public static final int DIANJIN_ERROR_DATABASE_OPERATOR = 900;


    /*
     * 服务器内部错误
     */
    public static final int DIANJIN_ERROR_SERVER_INTERNAL_ERROR = 999;

    /*
     * 服务器维护中
     */
    public static final int DIANJIN_ERROR_SERVER_MAINTENANCE = 998;

    /*
     * 服务器未知错误
     */
    public static final int DIANJIN_ERROR_SERVER_UNKNOWN_ERROR = 997;

    /**
     * Act codes 1 to 6 identify the server operation. In this class only 5 (getBalance) and 6
     * (consume) are used.
     */
    public static final short GET_SESSIONID = 1;

    public static final short GET_APPLIST = 2;

    public static final short INSTALL_COMPLETE = 3;

    public static final short GET_REWARD = 4;

    public static final short GET_BALANCE = 5;

    /**
     * 用户消费
     */
    public static final short CONSUMPTION = 6;

    /**
     * 2 selects 3DES and 0 none. Both request builders above use 3DES.
     */
    public static final byte ENCRYPT_3DES = 2;

    public static final byte ENCRYPT_NONE = 0;

    /**
     * 请求消费错误
     */
    public static final int DIANJIN_ERROR_REQUES_CONSUNE = 6001;
    /**
     * 余额不足
     */
    public static final int DIANJIN_ERROR_BALANCE_NO_ENOUGH = 6002;
    /**
     * 账户不存在
     */
    public static final int DIANJIN_ERROR_ACCOUNT_NO_EXIST = 6003;
    /**
     * 订单流水号已经存在
     */
    public static final int DIANJIN_ERROR_ORDER_SERIAL_REPEAT = 6004;
    /**
     * 超出最大扣款金额
     */
    public static final int DIANJIN_ERROR_BEYOND_LARGEST_AMOUNT = 6005;

    /**
     * 消费id不存在
     */
    public static final int DIANJIN_RETURN_CONSUME_ID_NO_EXIST = 6006;

}
