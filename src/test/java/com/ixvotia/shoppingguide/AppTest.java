/*
 * Base for the app tests. Before each test it resets the GuideServer clock and starts the server
 * on the port of the app's server base URL; after each test it waits until every request has
 * answered. The static helpers start activities, sign in through the login screen, and read titles
 * and texts back from lists and view groups. Each helper relies on waitIdle to let requests and
 * main-thread callbacks finish before a test asserts.
 */
package com.ixvotia.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.rflszw.app556289.R;
import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.page.index.aindex.IndexActivity;
import com.ixvotia.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

import guideserver.GuideServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in for each test and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // Reset for every test, so a test that fixes the clock cannot carry its time into the next
        // one.
        GuideServer.clock = Clock.systemDefaultZone();
        // The port comes from server_base_url, so the app's requests reach this server.
        GuideServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_base_url)).getPort());
    }

    @After
    public void settle() {
        waitIdle();
    }

    /** Runs the main looper until every request has answered. */
    public static void waitIdle() {
        try {
            // Runs at most 1000 rounds of idling the main looper and sleeping 5 ms, about 5
            // seconds, before failing. Idling comes first so callbacks already posted run before
            // ApiClient is asked.
            for (int k = 0; k < 1000; k++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (ApiClient.isIdle()) {
                    return;
                }
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("requests did not answer");
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitIdle();
        return activity;
    }

    /**
     * Static so tests can pause, resume, recreate or destroy the index activity after startIndex
     * returns.
     */
    public static ActivityController<IndexActivity> index;

    public static IndexActivity startIndex() {
        index = Robolectric.buildActivity(IndexActivity.class).setup();
        waitIdle();
        return index.get();
    }

    public static void signIn(String account) {
        UserLoginActivity login = start(UserLoginActivity.class, null);
        ((TextView) login.findViewById(R.id.edt_login_account)).setText(account);
        ((TextView) login.findViewById(R.id.edt_login_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        waitIdle();
    }

    public static Intent nextIntent(Activity activity) {
        // Robolectric removes the intent it returns, so a second call sees only activities started
        // afterwards, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A list item's view, bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    public static View item(RecyclerView list, int position) {
        // Creates and binds a fresh holder instead of reading laid-out children, so any position
        // can be read whether or not it is on screen.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            titles.add(((TextView) item(list, k).findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }

    /** The goods list of the page a pager shows. */
    public static RecyclerView shownList(ViewGroup pager) {
        // The first visible child counts as the shown page; its goods list has id swipe_target.
        for (int k = 0; k < pager.getChildCount(); k++) {
            if (pager.getChildAt(k).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(k).findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no page shown");
    }

    public static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int k = 0; k < group.getChildCount(); k++) {
            // Hidden children are skipped, so a GONE tab leaves no entry.
            if (group.getChildAt(k).getVisibility() == View.VISIBLE) {
                texts.add(((TextView) group.getChildAt(k)).getText().toString());
            }
        }
        return texts;
    }
}
