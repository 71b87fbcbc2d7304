/*
 * Pairs a list of goods with a long saving amount; both are stored as given with no checks, and
 * the list stays null until setList is called.
 */
package com.ixvotia.shoppingguide.page.index.home.bean;

import com.ixvotia.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

	private List<NormGoodsBean> list;
	private long saving;

	public List<NormGoodsBean> getList() {
		return list;
	}

	public void setList(List<NormGoodsBean> list) {
		this.list = list;
	}

	public long getSaving() {
		return saving;
	}

	public void setSaving(long saving) {
		this.saving = saving;
	}
}
