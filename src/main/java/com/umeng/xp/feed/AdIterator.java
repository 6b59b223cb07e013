/*
 * Keeps its own list of ads and walks it with one shared cursor. nextAd and next stop at the end,
 * while nextCyclic, nextIndexed and takeBatch wrap around with a modulo, so mixing them on one
 * instance moves the same cursor. current and remove act on the item just before the cursor.
 */
package com.umeng.xp.feed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.umeng.xp.AdItem;

public final class AdIterator implements Iterator {

	private ArrayList items = new ArrayList();

	private int position = 0;

	public AdIterator(List ls) {
		items.addAll(ls);
	}
	
	public final int getPosition() {
		return position;
	}

	/**
	 * Returns null for an empty list or a count of zero or less. Otherwise it wraps, so with 3
	 * items, position 2 and count 3 it yields indexes 2, 0, 1 and leaves position at 2.
	 */
	public final List takeBatch(int count) {
		int cnt = size();
		if (cnt == 0 || count <= 0) {
			return null;
		}
		List list = new ArrayList();
		for (int i = 0; i < count; i++) {
			list.add(nextIndexed());
		}
		return list;
	}

	public final void addItems(List ls) {
		if (this.items == null) {
			this.items = new ArrayList();
		}
		this.items.addAll(ls);
	}
	
	public final int size(){
		return this.items == null ? 0 : this.items.size();
	}
	
	public final AdItem get(int index) {
		return this.items != null ? (AdItem) this.items.get(index) : null;
	}

	public final AdItem nextAd() {
		if (hasNext()) {
			return (AdItem) this.items.get(this.position++);
		}
		return null;
	}
	
	public final AdItem nextCyclic() {
		int cnt = size();
		if (cnt == 0) {
			return null;
		}
		// Earlier calls can leave the cursor at size, so it is wrapped first: 3 with 3 items
		// becomes 0.
		position %= cnt;
		return (AdItem) this.items.get(position++);
	}
	
	public final IndexedAd nextIndexed() {
		int cnt = size();
		if (cnt == 0){
			return null;
		}
		position %= cnt;
		IndexedAd ia = new IndexedAd((AdItem) this.items
				.get(position), position);
		position ++;
		return ia;
	}

	public final AdItem current() {
		// The item last returned sits at position - 1, and position 0 means nothing has been
		// returned yet.
		if (position > 0 && position <= size()) {
			return (AdItem) this.items.get(position - 1);
		} else {
			return null;
		}
	}

	@Override
	public final boolean hasNext() {
		if (this.items == null || this.position < 0
				|| this.position >= this.items.size())
			return false;
		else
			return true;
	}

	@Override
	public final void remove() {
		if (position > 0 && position <= size()) {
			// The pre-decrement removes that item and steps the cursor back, so the element that
			// slid into its slot comes next.
			this.items.remove(--position);
		}

	}

	@Override
	public final Object next() {
		return nextAd();
	}

}
