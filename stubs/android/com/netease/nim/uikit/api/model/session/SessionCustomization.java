// Stand-in for NIM UIKit's SessionCustomization (the demo's source module, not served): extra
// actions a chat adds to the input panel.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}
