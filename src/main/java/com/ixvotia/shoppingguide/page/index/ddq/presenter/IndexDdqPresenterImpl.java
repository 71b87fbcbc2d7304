/*
 * Loads the day's rounds from ddq/rounds and makes each round one pager page holding a
 * GoodsListFragment for that round's goods. While loading it shows the loading panel; a failure
 * swaps it for the error panel, whose button calls loadData again. Page titles join the round time
 * with a status label from roundStatus, judged against the server time in the response. The pager
 * opens on the round that is on.
 */
package com.ixvotia.shoppingguide.page.index.ddq.presenter;

import android.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.ixvotia.shoppingguide.network.ApiClient;
import com.ixvotia.shoppingguide.page.index.ddq.IndexDdqView;
import com.ixvotia.shoppingguide.page.index.ddq.bean.DdqRoundsBean;
import com.ixvotia.shoppingguide.page.index.home.GoodsListFragment;

import com.dataoke.rflszw.app556289.R;

import java.util.List;

/**
 * 咚咚抢：当天场次，每场一页商品
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    /**
     * These values index the ddq_round_status string array, so its order must match.
     */
    public static final int ROUND_ENDED = 0;// 已开抢
    public static final int ROUND_ON = 1;// 抢购中
    public static final int ROUND_COMING = 2;// 即将开抢

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Reset on every call; the new listener replaces the old one, so there is a single retry
        // action.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.get(view.getHostActivity(), "ddq/rounds", DdqRoundsBean.class, new ApiClient.Callback<DdqRoundsBean>() {
            @Override
            public void onSuccess(DdqRoundsBean result) {
                view.getLinearLoading().setVisibility(View.GONE);
                // The server's time, not the device clock, decides each round's status.
                showRounds(result.getRounds(), result.getServer_time());
            }

            @Override
            public void onFailure(String message) {
                view.getLinearLoading().setVisibility(View.GONE);
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
    }

    private void showRounds(final List<DdqRoundsBean.Round> rounds, long serverTime) {
        final String[] statusNames = view.getHostActivity().getResources().getStringArray(R.array.ddq_round_status);
        final String[] titles = new String[rounds.size()];
        // If no round is on, the pager opens on the first round.
        int current = 0;
        for (int k = 0; k < rounds.size(); k++) {
            int status = roundStatus(rounds, k, serverTime);
            if (status == ROUND_ON) {
                current = k;
            }
            // Title is the round time, a newline, then its status label.
            titles[k] = rounds.get(k).getTime() + "\n" + statusNames[status];
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public Fragment getItem(int position) {
                String time = rounds.get(position).getTime();
                // The ddq tag prefix makes GoodsListFragment and its presenter use this page's
                // float button and AppBar; the time is URL-encoded into the round query.
                return GoodsListFragment.newInstance("ddq:" + time, "goods?round=" + ApiClient.encode(time));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        view.getRecIndicator().setViewPager(view.getViewPager());
        // false jumps to the page without animation.
        view.getViewPager().setCurrentItem(current, false);
    }

    /**
     * 场次状态：未到开始时间为即将开抢；下一场已开始为已开抢；否则抢购中
     */
    public static int roundStatus(List<DdqRoundsBean.Round> rounds, int index, long serverTime) {
        // Only the next round is compared, so rounds must be in start order. Example with starts
        // 10, 12, 14 and server time 13: index 2 is coming, since 14 > 13; index 0 has ended,
        // since 12 <= 13; index 1 is on.
        if (rounds.get(index).getStart() > serverTime) {
            return ROUND_COMING;
        }
        if (index + 1 < rounds.size() && rounds.get(index + 1).getStart() <= serverTime) {
            return ROUND_ENDED;
        }
        return ROUND_ON;
    }
}
