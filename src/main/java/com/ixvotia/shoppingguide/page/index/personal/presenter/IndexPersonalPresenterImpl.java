/*
 * Backs the personal tab. init shows the installed version and, depending on whether a download
 * service exists, picks between an in-app download update row and a browser update row. loadData
 * checks the server's latest version to toggle the new-version dots. onPageVisible shows either
 * the user's name and saving or the login entry. Sharing and both update checks fetch the same
 * version endpoint, and isNewer compares the version code it returns with the installed one.
 * openPage and openTradePage map numeric codes to a tab, an activity, a web page or an external
 * URL.
 */
package com.ixvotia.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.model.UserInfo;
import com.ixvotia.shoppingguide.model.VersionInfo;
import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.ixvotia.shoppingguide.page.index.aindex.IndexActivity;
import com.ixvotia.shoppingguide.page.index.personal.IndexPersonalView;
import com.ixvotia.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixvotia.shoppingguide.page.web.WebViewActivity;
import com.ixvotia.shoppingguide.util.common.LoginStateUtil;

/**
 * “我的”页面
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    /**
     * Reads the view's activity on every call instead of caching it.
     */
    private Activity activity() {
        return view.getHostActivity();
    }

    /**
     * Looks up this app's own package, so a missing package is treated as impossible and rethrown
     * as IllegalStateException.
     */
    private PackageInfo packageInfo() {
        try {
            return activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void init() {
        // The same "v"-prefixed name, for example v2.3.1 for versionName 2.3.1, fills both update
        // rows because only one of them is ever shown.
        String versionName = "v" + packageInfo().versionName;
        view.getVersionNameOldView().setText(versionName);
        view.getVersionNameProView().setText(versionName);
        // With a download service, the Pro row shows and the Old row hides; without one, the
        // reverse. The download status row stays hidden until checkUpdatePro starts a download.
        boolean downloadService = activity().getSystemService(Context.DOWNLOAD_SERVICE) != null;
        view.getUpdateProLayout().setVisibility(downloadService ? View.VISIBLE : View.GONE);
        view.getUpdateOldLayout().setVisibility(downloadService ? View.GONE : View.VISIBLE);
        view.getDownloadStatusLayout().setVisibility(View.GONE);
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity().startActivity(new Intent(activity(), UserLoginActivity.class));
            }
        });
    }

    @Override
    public void loadData() {
        fetchVersion(new ApiClient.Callback<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo result) {
                // Both dots appear only when the server's version code is strictly greater than
                // the installed one.
                int dot = isNewer(result) ? View.VISIBLE : View.GONE;
                view.getVersionNameNotificationOldView().setVisibility(dot);
                view.getVersionNameNotificationProView().setVisibility(dot);
            }

            // A failed background check leaves the dots unchanged and shows nothing, unlike the
            // user-triggered checks.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void onPageVisible() {
        // Without a login, no request is made and the login entry is shown.
        if (!LoginStateUtil.isLogin(activity())) {
            showUser(null);
            return;
        }
        ApiClient.get(activity(), "user?token=" + LoginStateUtil.getToken(activity()), UserInfo.class,
                new ApiClient.Callback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo result) {
                        showUser(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed user request is shown the same way as being logged out.
                        showUser(null);
                    }
                });
    }

    /**
     * A null user shows the login entry and hides the name and saving rows; a non-null user does
     * the opposite and fills both.
     */
    private void showUser(UserInfo user) {
        view.getLoginRegisterView().setVisibility(user == null ? View.VISIBLE : View.GONE);
        view.getUserNameView().setVisibility(user == null ? View.GONE : View.VISIBLE);
        view.getSaveMoneyBaseLayout().setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user != null) {
            view.getUserNameView().setText(user.getUser_name());
            view.getSaveMoneyValueView().setText(activity().getString(R.string.personal_saving, user.getSaving()));
        }
    }

    @Override
    public void openPage(int code) {
        Activity activity = activity();
        switch (code) {
            // Favorites switch the host to tab 3 instead of opening a page, which requires the
            // host activity to be an IndexActivity.
            case 20005:
                ((IndexActivity) activity).showTab(3);
                break;
            case 20006:
                activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
                break;
            // Codes 20007 to 20010 map to the same position in pages and in the
            // personal_web_titles array; for example, 20009 gives index 2, the about page with the
            // third title. Any other code falls outside pages and throws.
            default:
                String[] pages = {"feedback", "service", "about", "help"};
                String[] titles = activity.getResources().getStringArray(R.array.personal_web_titles);
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", ApiClient.url(activity, "pages/" + pages[code - 20007]));
                intent.putExtra("title", titles[code - 20007]);
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    public void share() {
        // Sharing waits for the version response because the shared text is the app name followed
        // by the server's download URL. A failure shows the server message through
        // VersionCallback.
        fetchVersion(new VersionCallback() {
            @Override
            public void onSuccess(VersionInfo result) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, activity().getString(R.string.app_name) + " " + result.getDownload_url());
                activity().startActivity(Intent.createChooser(send, activity().getString(R.string.personal_share)));
            }
        });
    }

    @Override
    public void checkUpdateOld() {
        fetchVersion(new VersionCallback() {
            @Override
            public void onSuccess(VersionInfo result) {
                // If a newer version exists, the download URL opens in an external viewer;
                // otherwise a latest-version toast is shown.
                if (isNewer(result)) {
                    activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getDownload_url())));
                } else {
                    Toast.makeText(activity(), R.string.personal_latest, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void checkUpdatePro() {
        fetchVersion(new VersionCallback() {
            @Override
            public void onSuccess(VersionInfo result) {
                if (isNewer(result)) {
                    // The download URL goes to DownloadManager, titled with the app name and the
                    // new version name, and the status row then shows a downloading message.
                    DownloadManager manager = (DownloadManager) activity().getSystemService(Context.DOWNLOAD_SERVICE);
                    manager.enqueue(new DownloadManager.Request(Uri.parse(result.getDownload_url()))
                            .setTitle(activity().getString(R.string.app_name) + " " + result.getVersion_name()));
                    view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
                    view.getAppUpdateDownloadStatusView().setText(activity().getString(R.string.personal_downloading,
                            result.getVersion_name()));
                } else {
                    Toast.makeText(activity(), R.string.personal_latest, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void openTradePage(int code) {
        // Any code other than 30001 opens the orders URL.
        String url = activity().getString(code == 30001 ? R.string.url_shop_cart : R.string.url_shop_orders);
        activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 检查版本失败时提示
     */
    private abstract class VersionCallback implements ApiClient.Callback<VersionInfo> {
        /**
         * Shared failure handling for the user-triggered version actions shows the server's
         * message as a toast, so subclasses only supply onSuccess.
         */
        @Override
        public void onFailure(String message) {
            Toast.makeText(activity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchVersion(ApiClient.Callback<VersionInfo> callback) {
        // Every version check uses the same version endpoint and parses the reply into
        // VersionInfo.
        ApiClient.get(activity(), "version", VersionInfo.class, callback);
    }

    private boolean isNewer(VersionInfo latest) {
        // Strictly greater, so an equal code counts as up to date; for example, server 42 against
        // installed 42 is not newer, but 43 is.
        return latest.getVersion_code() > packageInfo().versionCode;
    }
}
