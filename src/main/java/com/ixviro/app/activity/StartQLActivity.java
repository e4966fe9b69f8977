/*
 * Routes the launch by two locally stored values: with no "first" value it opens the guide, with
 * no "user" value the login, and otherwise home. It then finishes, so it never stays in the back
 * stack.
 */
package com.ixviro.app.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dramero.lzccommon.utils.CoolSPUtil;

/**
 * Launcher, also opened by the reminder notification: the guide on the first run, the login while no
 * user is stored, otherwise home.
 */
public class StartQLActivity extends QLBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both an empty value and a missing one count as unset, and "first" is checked before
        // "user".
        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(this, "first"))) {
            startActivity(GuideActivity.class);
        } else if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(this, "user"))) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(HomeActivity.class);
        }
        // Runs on every path, so going back never returns to this empty screen.
        finish();
    }
}
