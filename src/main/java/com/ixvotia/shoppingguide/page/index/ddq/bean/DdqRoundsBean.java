/*
 * Read-only holder of a server time and a list of rounds, each with a time text and a numeric
 * start. It has no setters or constructors, so its values are filled from outside.
 */
package com.ixvotia.shoppingguide.page.index.ddq.bean;

import java.util.List;

/**
 * 咚咚抢场次
 */
public class DdqRoundsBean {
    private long server_time;
    private List<Round> rounds;

    public long getServer_time() {
        return server_time;
    }

    public List<Round> getRounds() {
        return rounds;
    }

    public static class Round {
        private String time;// 开抢时间
        private long start;

        public String getTime() {
            return time;
        }

        public long getStart() {
            return start;
        }
    }
}
