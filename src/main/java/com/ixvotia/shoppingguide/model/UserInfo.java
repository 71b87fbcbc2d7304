/*
 * User record exposing a token, a name and a saved amount through getters only; nothing here sets
 * them.
 */
package com.ixvotia.shoppingguide.model;

/**
 * 用户信息
 */
public class UserInfo {
    private String token;
    private String user_name;
    private double saving;// 已省金额

    public String getToken() {
        return token;
    }

    public String getUser_name() {
        return user_name;
    }

    public double getSaving() {
        return saving;
    }
}
