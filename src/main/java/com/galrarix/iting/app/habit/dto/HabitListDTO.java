/*
 * Serializable habit row used by the habit grid. It holds the habit's display name, its ids, its
 * icon id and its raw JSON settings.
 */
package com.galrarix.iting.app.habit.dto;

import java.io.Serializable;

public class HabitListDTO implements Serializable{
	private String habitName;
	private int id;
	private int habit_id;
	private String icon_id;
	private String habitJson;

	public String getHabitName() {
		return habitName;
	}

	public void setHabitName(String habitName) {
		this.habitName = habitName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getHabit_id() {
		return habit_id;
	}

	/**
	 * The id is given as a string and parsed to int, so text that is not a number throws
	 * NumberFormatException.
	 */
	public void setHabit_id(String habit_id) {
		this.habit_id = Integer.parseInt(habit_id);
	}

	public String getIcon_id() {
		return icon_id;
	}

	public void setIcon_id(String icon_id) {
		this.icon_id = icon_id;
	}

	public String getHabitJson() {
		return habitJson;
	}

	public void setHabitJson(String habitJson) {
		this.habitJson = habitJson;
	}
}
