/*
 * Shows the footprint goods in a one-column grid, with a back control that closes the screen. The
 * list is reloaded from FootprintStore in onResume, not onCreate, so goods recorded on other
 * screens appear when the user comes back.
 */
package com.ixvotia.shoppingguide.page.footprint;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.rflszw.app556289.R;

import common.adapter.GoodsAdapter;

/**
 * 我的足迹
 */
public class BrowseGoodsActivity extends Activity {

    /**
     * One adapter for the activity's whole life; each onResume replaces its data.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        ((RecyclerView) findViewById(R.id.recycler_browse_goods)).setLayoutManager(new GridLayoutManager(this, 1));
        ((RecyclerView) findViewById(R.id.recycler_browse_goods)).setAdapter(adapter);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setData(FootprintStore.list(this));
    }
}
