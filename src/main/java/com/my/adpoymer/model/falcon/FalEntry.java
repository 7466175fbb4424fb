/*
 * Wrapper for one server response entry: a status code, a payload string in data, a ts timestamp
 * and a saveTime, each bound to a JSON key by ApiField.
 */
package com.my.adpoymer.model.falcon;

import com.my.adpoymer.annotation.ApiField;

public class FalEntry {
	@ApiField(key = "status")
	private int status;
	@ApiField(key = "data")
	private String data;
	@ApiField(key = "ts")
	private long ts;
	@ApiField(key = "save_time")
	private long saveTime;

	public String getData() {
		return data;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public int getStatus() {
		return status;
	}

	public long getTs() {
		return ts;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * setTs takes an int and widens it to the long field, so a value outside int range cannot be
	 * set through this method.
	 */
	public void setTs(int ts) {
		this.ts = ts;
	}
}
