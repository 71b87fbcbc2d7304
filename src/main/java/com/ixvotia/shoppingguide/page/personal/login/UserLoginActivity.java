/*
 * Login screen. It checks that both fields are filled, posts them to the login endpoint, and on
 * success stores the returned user through LoginStateUtil and closes itself. On failure it stays
 * open and shows the server's message.
 */
package com.ixvotia.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.model.UserInfo;
import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.util.common.LoginStateUtil;

/**
 * 登录
 */
public class UserLoginActivity extends Activity {

    private EditText edtAccount;
    private EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        edtAccount = findViewById(R.id.edt_login_account);
        edtPassword = findViewById(R.id.edt_login_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The account is trimmed but the password is sent exactly as typed, so spaces in a
        // password count.
        String account = edtAccount.getText().toString().trim();
        String password = edtPassword.getText().toString();
        // An empty field stops here with a toast and sends no request; an account of only spaces
        // counts as empty after trimming.
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.post(this, "login", "account=" + ApiClient.encode(account) + "&password=" + ApiClient.encode(password),
                UserInfo.class, new ApiClient.Callback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo result) {
                        // Saved before finish so the screen returned to already sees the signed-in
                        // state, e.g. favourites reloading for the new user when the index
                        // resumes.
                        LoginStateUtil.saveLogin(UserLoginActivity.this, result);
                        Toast.makeText(UserLoginActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(UserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
