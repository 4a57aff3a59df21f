package com.garbetro.ytlike.activities.login;

import android.os.Bundle;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.activities.home.HomeActivity;
import com.garbetro.ytlike.base.BaseActivity;
import com.garbetro.ytlike.base.CacheHelper;

/**
 * The launcher. A cached user goes straight to Home; anyone else gets the sign-in screen, which
 * AuthHelper runs.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CacheHelper.getInstance(this).isUserLoggedIn()) {
            startActivity(HomeActivity.createSimpleIntent(this));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
    }
}
