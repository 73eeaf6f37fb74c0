// Stand-in for NIM UIKit's InputPanel (the demo's source module, not served): the chat's text box
// with its send button (shown only while there is text) and the "more" button that opens the
// action bar; results and permission answers go to the action tapped last.
package com.netease.nim.uikit.business.session.module.input;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.qk.chat.http.SendMessage;

import java.util.List;

public class InputPanel {
    private Container container;
    private final List<BaseAction> actions;
    private final EditText messageEditText;
    private final View sendMessageButton;
    private final View moreFunctionButton;
    private final LinearLayout actionsLayout;
    private BaseAction lastAction;
    private SessionCustomization customization;

    public InputPanel(Container container, View view, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions;
        messageEditText = view.findViewById(id(view, "editTextMessage"));
        sendMessageButton = view.findViewById(id(view, "buttonSendMessage"));
        moreFunctionButton = view.findViewById(id(view, "buttonMoreFuntionInText"));
        actionsLayout = view.findViewById(id(view, "actionsLayout"));
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSendButtonEnable();
            }
        });
        sendMessageButton.setOnClickListener(v -> onTextMessageSendButtonPressed());
        moreFunctionButton.setOnClickListener(v -> toggleActionPanel());
        for (BaseAction action : actions) {
            TextView button = new TextView(view.getContext());
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setOnClickListener(v -> {
                lastAction = action;
                action.onClick();
            });
            actionsLayout.addView(button);
        }
        moreFunctionButton.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
        actionsLayout.setVisibility(View.GONE);
        reload(container, null);
        checkSendButtonEnable();
    }

    private static int id(View view, String name) {
        return view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        if (customization != null) {
            this.customization = customization;
        }
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
    }

    private void checkSendButtonEnable() {
        boolean empty = TextUtils.isEmpty(messageEditText.getText().toString().trim());
        // The more button stays as it is; NIM UIKit hides it while the send button shows.
        sendMessageButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (container.proxy.sendMessage(new SendMessage("3", text))) {
            messageEditText.setText("");
        }
    }

    private void toggleActionPanel() {
        boolean show = actionsLayout.getVisibility() != View.VISIBLE;
        actionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            container.proxy.onInputPanelExpand();
        }
    }

    /** Hides the action bar; true when it was shown. */
    public boolean collapse(boolean immediately) {
        boolean shown = actionsLayout.getVisibility() == View.VISIBLE;
        actionsLayout.setVisibility(View.GONE);
        return shown;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Goes to the action tapped last; NIM UIKit instead finds the action from the index
        // encoded in the request code.
        if (lastAction != null) {
            lastAction.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (lastAction != null) {
            lastAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
