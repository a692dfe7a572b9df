/*
 * Holds a single habit icon id as a string.
 */
package com.galrarix.iting.app.habit.dto;

public class HabitIconDTO {
	private String icon_id;

	public String getIcon_id() {
		return icon_id;
	}

	public void setIcon_id(String icon_id) {
		this.icon_id = icon_id;
	}

}
