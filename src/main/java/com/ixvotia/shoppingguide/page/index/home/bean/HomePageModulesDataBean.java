package com.ixvotia.shoppingguide.page.index.home.bean;

/**
 * 首页模块中的一项
 */
public class HomePageModulesDataBean {
}
