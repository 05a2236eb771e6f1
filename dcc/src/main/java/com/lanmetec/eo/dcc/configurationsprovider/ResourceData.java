/*
 * Wraps an optional value of type T; hasData tells whether a value is present, and EMPTY_DATA is
 * one shared instance that empty() returns for every type.
 */
package com.lanmetec.eo.dcc.configurationsprovider;

public class ResourceData<T> {
	
	public static final ResourceData EMPTY_DATA = new ResourceData();
	
	private T data;
	
	public ResourceData() {}
	
	public ResourceData(T data) {
		super();
		this.data = data;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
	
	public boolean hasData() {
		return data != null;
	}
	
	/**
	 * Calling setData on the result changes every other empty() result.
	 */
	public static <T> ResourceData<T> empty() {
		return EMPTY_DATA;
	}
}
