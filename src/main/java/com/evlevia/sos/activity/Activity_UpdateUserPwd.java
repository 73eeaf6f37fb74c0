/*
 * Changes the logged-in user's password through three fields: the old password, the new one and a
 * confirmation. Each field has a clear button, shown only while the field holds non-blank text,
 * and an eye button that switches the field between masked and plain text. submit checks the input
 * in a fixed order, then calls WebApi.UpdatePassword with the stored user code and token. It shows
 * the server's resultcontent and closes whenever the reply parses as JSON.
 */
package com.evlevia.sos.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.common.WebApi;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_UpdateUserPwd extends AppCompatActivity {
    private static final String TAG = "用户密码修改";
    private EditText etoldpwd,etnewpwd,etconfirmnewpwd;
    private Button btnclear1, btneye1,btnclear2, btneye2,btnclear3, btneye3,btnsubmit;

    /**
     * These are the show-password flags, one per field. They start false, which matches the masked
     * state the fields begin in.
     */
    private boolean isOpenOld = false,isOpenNew=false,isOpenConfir=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateuserpwd);
        InitView();
    }

    /**
     * The click listeners refer to the EditTexts that are assigned further down. This works
     * because the callbacks only run after InitView has returned and every field is set.
     */
    private void InitView() {
        btnclear1= findViewById(R.id.btnclear1);
        btnclear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etoldpwd.setText("");
            }
        });
        btnclear2= findViewById(R.id.btnclear2);
        btnclear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etnewpwd.setText("");
            }
        });
        btnclear3= findViewById(R.id.btnclear3);
        btnclear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etconfirmnewpwd.setText("");
            }
        });

        btneye1= findViewById(R.id.btneye1);
        btneye1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag first and then applies it, so the first tap turns the mask off
                // and the second turns it back on.
                isOpenOld = !isOpenOld;
                changePwdOpenOrClose(isOpenOld,btneye1,etoldpwd);
            }
        });
        btneye2= findViewById(R.id.btneye2);
        btneye2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpenNew = !isOpenNew;
                changePwdOpenOrClose(isOpenNew,btneye2,etnewpwd);
            }
        });
        btneye3= findViewById(R.id.btneye3);
        btneye3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpenConfir = !isOpenConfir;
                changePwdOpenOrClose(isOpenConfir,btneye3,etconfirmnewpwd);
            }
        });

        etoldpwd= findViewById(R.id.etoldpwd);
        etoldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimming means a field holding only spaces counts as empty, so its clear button
                // is hidden. For example, "  " hides the button and " a" shows it.
                String user = etoldpwd.getText().toString().trim();
                if ("".equals(user)){
                    btnclear1.setVisibility(View.INVISIBLE);
                }else {
                    btnclear1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etnewpwd= findViewById(R.id.etnewpwd);
        etnewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String user = etnewpwd.getText().toString().trim();
                if ("".equals(user)){
                    btnclear2.setVisibility(View.INVISIBLE);
                }else {
                    btnclear2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etconfirmnewpwd= findViewById(R.id.etconfirmnewpwd);
        etconfirmnewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String user = etconfirmnewpwd.getText().toString().trim();
                if ("".equals(user)){
                    btnclear3.setVisibility(View.INVISIBLE);
                }else {
                    btnclear3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btnsubmit= findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

    }

    /**
     * The checks run in order: old password, new password, confirmation, then a match between new
     * and confirm, then a logged-in user. The first check that fails shows its message and stops.
     */
    private void submit()
    {
        if (etoldpwd.getText().toString().isEmpty()) {
            toastShow("原密码不能为空");
            return;
        }
        if (etnewpwd.getText().toString().isEmpty()) {
            toastShow("新密码不能为空");
            return;
        }
        if (etconfirmnewpwd.getText().toString().isEmpty()) {
            toastShow("确认密码不能为空");
            return;
        }
        // The comparison is exact and does not trim, so "abc" and "abc " count as different.
        if(!etnewpwd.getText().toString().equals(etconfirmnewpwd.getText().toString()))
        {
            toastShow("新密码和确认新密码不同");
            return;
        }
        // This check comes after the field checks, so a user who is not logged in sees any
        // empty-field message first.
        if(SysPar.userInfo==null)
        {
            toastShow("请先登录再试");
            return;
        }

        try {
            // Sends the user code from SysPar.sm_ui_UserCode, not from userInfo, together with
            // userInfo's token. The raw reply is stored in SysPar.webStr.
            SysPar.webStr =WebApi.UpdatePassword(
                    SysPar.sm_ui_UserCode,
                    etoldpwd.getText().toString(),
                    etnewpwd.getText().toString(),
                    SysPar.userInfo.getToken());
            try {
                JSONObject jsonObject=new JSONObject(SysPar.webStr);
                String resultcode=jsonObject.optString("resultcode");
                String resultcontent=jsonObject.optString("resultcontent");
                // Shows the server's message and closes the screen whether or not the change
                // succeeded. A reply that does not parse leaves the screen open.
                Toast.makeText(this, resultcontent, Toast.LENGTH_LONG).show();
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isopen is true, HideReturnsTransformationMethod shows the text in plain form and the
     * icon becomes an open eye. When it is false, PasswordTransformationMethod masks the text and
     * the icon becomes a closed eye.
     */
    private void changePwdOpenOrClose(boolean isopen,Button btneye,EditText etpwd) {
        if (isopen) {
            btneye.setBackgroundResource(R.drawable.open_eye);
            etpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            btneye.setBackgroundResource(R.drawable.close_eye);
            etpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void toastShow(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
