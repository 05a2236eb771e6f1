/*
 * Generic holder for an optional value; hasData is true only when the value is non-null.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

class DcsResourceData<T> {
	
	public static final DcsResourceData EMPTY_DATA = new DcsResourceData();
	
	private T data;
	
	public DcsResourceData() {}
	
	public DcsResourceData(T data) {
		this.data = data;
	}
	
	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
	
	public boolean hasData() {
		return (data != null);
	}

	/**
	 * Returns the single shared EMPTY_DATA instance for any T, so callers share one object instead
	 * of getting a new one.
	 */
	public static <T> DcsResourceData<T> empty() {
		return EMPTY_DATA;
	}
}
