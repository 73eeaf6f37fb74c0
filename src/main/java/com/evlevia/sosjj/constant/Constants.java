/*
 * Holds fixed values shared across the app: a default device type ID, the success status string,
 * default login form values, chat item codes and two sex labels.
 */
package com.evlevia.sosjj.constant;

public class Constants {
    public static final String SOS_UAV_KEY = "16";  // UAV 默认无人机设备类型ID值

    public static final String RESULT_200 = "200";  //  接口请求返回成功的状态值

    // 登录和注册表单的默认初始值
    public static final String TEST_PHONE = "13000000000";
    public static final String TEST_PWD = "123";

    /**
     * The five codes 1 to 5 are distinct, so one int can tag a chat item as incoming, outgoing or
     * in one send state.
     */
    public static final int CHAT_ITEM_TYPE_LEFT = 1;    // 收到信息类型
    public static final int CHAT_ITEM_TYPE_RIGHT = 2;   // 发出消息类型
    public static final int CHAT_ITEM_SENDING = 3;  // 消息发送中
    public static final int CHAT_ITEM_SEND_ERROR = 4;   // 消息发送失败
    public static final int CHAT_ITEM_SEND_SUCCESS = 5; // 成功发出消息

    public static final String SEX_MALE = "男";
    public static final String SEX_FEMALE = "女";
}
