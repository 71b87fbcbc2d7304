/*
 * Holder for two empty nested types, Section and Tab.
 */
package com.ixvotia.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * 竖向分类栏的分组与标签
 */
public class TabView {

    public static class Section {
    }

    public static class Tab {
    }
}
