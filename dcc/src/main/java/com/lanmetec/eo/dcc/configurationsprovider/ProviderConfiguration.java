/*
 * Plain mutable holder for one configuration's metadata, filled through setters and read through
 * getters, with no logic or checks of its own. Fields left unset read as null, false or 0.
 */
package com.lanmetec.eo.dcc.configurationsprovider;

/**
 * A configuration as the configurations provider hands it on.
 */
public class ProviderConfiguration {

	private String name;
	private String description;
	private String parentName;
	private String inheritsFrom;
	private String lastRevisedBy;
	/**
	 * A primitive long, so an unset date reads as 0, never null.
	 */
	private long lastRevisionDate;
	private String version;
	/**
	 * Stays false until setOrg(true) is called.
	 */
	private boolean org;
	private String accessCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setInheritsFrom(String inheritsFrom) {
		this.inheritsFrom = inheritsFrom;
	}

	public void setLastRevisedBy(String lastRevisedBy) {
		this.lastRevisedBy = lastRevisedBy;
	}

	public void setLastRevisionDate(long lastRevisionDate) {
		this.lastRevisionDate = lastRevisionDate;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isOrg() {
		return org;
	}

	public void setOrg(boolean org) {
		this.org = org;
	}

	public String getAccessCode() {
		return accessCode;
	}
}
