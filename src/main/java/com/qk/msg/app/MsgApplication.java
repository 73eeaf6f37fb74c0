/*
 * Declares the module's application class; it adds nothing to BaseApplication.
 */
package com.qk.msg.app;

import com.qk.common.base.BaseApplication;

public class MsgApplication extends BaseApplication {
}
