/*
 * Declares getters for the views of the personal page, covering user info, savings, sharing and
 * the old and pro update rows, plus the hosting Activity. It holds no behaviour of its own.
 */
package com.ixvotia.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {
    ImageView getUserLogoView(); //用户头像

    TextView getLoginRegisterView();//登录和注册

    TextView getUserNameView();//用户名

    LinearLayout getSaveMoneyBaseLayout();//已省基础

    TextView getSaveMoneyValueView();//已省多少

    LinearLayout getShareLayout();//分享给朋友

    LinearLayout getUpdateOldLayout();//检查更新-老版本

    LinearLayout getUpdateProLayout();//检查更新-新版本

    TextView getVersionNameNotificationOldView();//有最新版本（红点）

    TextView getVersionNameNotificationProView();//有最新版本（红点）

    LinearLayout getDownloadStatusLayout();//下载状态

    TextView getAppUpdateDownloadStatusView();//更新下载状态

    LinearLayout getVersionNameProLayout();//版本号

    TextView getVersionNameRemindOldView();//版本提示

    TextView getVersionNameRemindProView();//版本提示

    TextView getVersionNameOldView();//版本号

    TextView getVersionNameProView();//版本号

    /**
     * The only member that returns the host Activity rather than a view.
     */
    Activity getHostActivity();
}
