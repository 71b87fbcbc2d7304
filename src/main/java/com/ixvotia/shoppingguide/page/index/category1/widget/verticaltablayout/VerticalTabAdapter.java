/*
 * Feeds a vertical tab layout: item count, per-position types and tabs, and per-section sizes and
 * sections.
 */
package com.ixvotia.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface VerticalTabAdapter {
    
    int getItemType(int position);

    int getItemCount();

    int getSectionSize(int sectionIndex);

    TabView.Section getSection(int sectionIndex);

    TabView.Tab getTab(int position);

}
