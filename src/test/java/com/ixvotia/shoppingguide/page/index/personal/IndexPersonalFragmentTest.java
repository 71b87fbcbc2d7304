/*
 * Opens the index activity's personal tab, the fifth bottom tab, against the GuideServer fixture.
 * It checks how sign-in and sign-out are shown, that an empty login is refused, the two update
 * rows against the installed version code, and where each menu row leads. openMyPage stores the
 * activity in a static field that tests use to read launched intents. Opening the tab while signed
 * out launches the login screen first, so tests drop that intent before checking their own.
 */
package com.ixvotia.shoppingguide.page.index.personal;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.AppTest;
import com.ixvotia.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.ixvotia.shoppingguide.page.index.aindex.IndexActivity;
import com.ixvotia.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixvotia.shoppingguide.page.personal.setting.UserSettingActivity;
import com.ixvotia.shoppingguide.util.common.LoginStateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexPersonalFragmentTest extends AppTest {

    private static IndexActivity activity;

    private static IndexPersonalFragment openMyPage() {
        activity = startIndex();
        activity.showTab(4);
        waitIdle();
        // Relies on tab fragments being added in tab order, since index 4 is the tab index.
        return (IndexPersonalFragment) activity.getFragmentManager().getFragments().get(4);
    }

    @Test
    public void signedInFromThePromptShowsTheUsersNameAndSavedMoneyOnReturn() {
        IndexPersonalFragment my = openMyPage();
        assertEquals(UserLoginActivity.class.getName(), nextIntent(activity).getComponent().getClassName());
        // The index is paused around signIn and then resumed, so the new user is picked up when
        // the tab resumes.
        index.pause();
        signIn("bob");
        index.resume();
        waitIdle();
        assertEquals("bob", my.tv_personal_user_name.getText().toString());
        assertEquals("已省 ¥30.00", my.tv_personal_save_money_value.getText().toString());
        assertEquals(View.GONE, my.tv_personal_login_register.getVisibility());
    }

    @Test
    public void emptyLoginFieldIsRefusedAndSignOutSignsOut() {
        UserLoginActivity login = start(UserLoginActivity.class, null);
        login.findViewById(R.id.btn_login).performClick();
        // With both fields empty, a toast asks for account and password and no session is created.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginStateUtil.isLogin(login));

        signIn("bob");
        // Logging out in settings before opening the tab means the tab is built signed out:
        // login/register is shown and the name is hidden.
        start(UserSettingActivity.class, null).findViewById(R.id.btn_logout).performClick();
        IndexPersonalFragment my = openMyPage();
        assertEquals(View.VISIBLE, my.tv_personal_login_register.getVisibility());
        assertEquals(View.GONE, my.tv_personal_user_name.getVisibility());
    }

    @Test
    public void newerServerVersionIsDownloadedFromBothUpdateRowsSameVersionIsNot() {
        IndexPersonalFragment my = openMyPage();
        nextIntent(activity);
        // The notification mark and v1.0.0 show because the server offers a newer version, the
        // v1.1.0 named below.
        assertEquals(View.VISIBLE, my.tvPersonalVersionNameNotificationPro.getVisibility());
        assertEquals("v1.0.0", my.tvPersonalVersionNamePro.getText().toString());

        // The old row opens the apk URL in an intent; the pro row queues one DownloadManager
        // request and shows its status.
        my.linearPersonalUpdateOld.performClick();
        waitIdle();
        assertTrue(nextIntent(activity).getDataString().endsWith("/download/app.apk"));

        my.linearPersonalUpdatePro.performClick();
        waitIdle();
        assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals("正在下载 v1.1.0", my.tv_personal_app_update_download_status.getText().toString());

        // Raising the installed versionCode to 2 makes both rows answer with the up-to-date toast,
        // launching nothing and queuing no second download.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        for (View row : new View[]{my.linearPersonalUpdateOld, my.linearPersonalUpdatePro}) {
            row.performClick();
            waitIdle();
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        }
        assertNull(nextIntent(activity));
        assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void eachMenuRowReachesItsPage() {
        IndexPersonalFragment my = openMyPage();
        nextIntent(activity);
        View[] rows = {my.linearPersonalFoot, my.linearPersonalSuggestion, my.linearPersonalService,
                my.linearPersonalAboutUs, my.linear_personal_help, my.linearToMyCar, my.linearToMyOrder};
        String[] targets = {BrowseGoodsActivity.class.getName(), "pages/feedback", "pages/service", "pages/about",
                "pages/help", "cart.html", "olist.html"};
        for (int k = 0; k < rows.length; k++) {
            rows[k].performClick();
            Intent intent = nextIntent(activity);
            // Row 0 is checked by its activity class; the others by the url extra when present,
            // otherwise by the intent data.
            String target = k == 0 ? intent.getComponent().getClassName()
                    : intent.hasExtra("url") ? intent.getStringExtra("url") : intent.getDataString();
            assertTrue(target, target.endsWith(targets[k]));
        }
        my.linearPersonalShare.performClick();
        waitIdle();
        assertEquals(Intent.ACTION_CHOOSER, nextIntent(activity).getAction());

        // Favourites while signed out show the activity's not-logged-in layout.
        my.linear_personal_favorite.performClick();
        waitIdle();
        assertTrue(activity.findViewById(R.id.linear_not_login).isShown());
    }
}
