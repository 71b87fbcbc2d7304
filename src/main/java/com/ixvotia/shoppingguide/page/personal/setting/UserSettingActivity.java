/*
 * Settings screen whose only behavior is a logout button. The button is shown only when logged in,
 * and tapping it logs out through LoginStateUtil and closes the screen.
 */
package com.ixvotia.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.util.common.LoginStateUtil;

/**
 * 设置：退出登录
 */
public class UserSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        View logout = findViewById(R.id.btn_logout);
        // Visibility is decided once, at creation, and is not checked again.
        logout.setVisibility(LoginStateUtil.isLogin(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginStateUtil.logout(UserSettingActivity.this);
                finish();
            }
        });
    }
}
