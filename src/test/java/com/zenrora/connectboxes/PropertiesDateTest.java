/*
 * Sets the last played year, month and day directly on the Properties singleton, with no game
 * launched, and asks isTomorrow about a given calendar day. The cases cover the next day within a
 * month, across month ends of different lengths and across the year's end, plus gaps of two days
 * or more.
 */
package com.zenrora.connectboxes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Properties.isTomorrow decides the welcome back: today must be the calendar day after the last
 * play. Months count from 0, as in Calendar.
 */
public class PropertiesDateTest {

	/**
	 * The fields stay on the shared instance, so each call sets all three before asking.
	 */
	private boolean isTomorrow(int lastYear, int lastMonth, int lastDay, int year, int month, int day) {
		Properties properties = Properties.getInstance();
		properties.setLastYear(lastYear);
		properties.setLastMonth(lastMonth);
		properties.setLastDayofMonth(lastDay);
		return properties.isTomorrow(new GregorianCalendar(year, month, day));
	}

	@Test
	public void theDayAfterWithinAMonthAndAcrossItsEnd() {
		assertEquals(true, isTomorrow(2025, Calendar.MARCH, 14, 2025, Calendar.MARCH, 15));
		assertEquals(false, isTomorrow(2025, Calendar.MARCH, 14, 2025, Calendar.MARCH, 14));
		assertEquals(false, isTomorrow(2025, Calendar.MARCH, 14, 2025, Calendar.MARCH, 16));
		assertEquals(true, isTomorrow(2025, Calendar.JANUARY, 31, 2025, Calendar.FEBRUARY, 1));
		assertEquals(false, isTomorrow(2025, Calendar.JANUARY, 30, 2025, Calendar.FEBRUARY, 1));
		assertEquals(true, isTomorrow(2025, Calendar.FEBRUARY, 28, 2025, Calendar.MARCH, 1));
		// In a leap year February has a 29th, so the first of March is two days after the 28th.
		assertEquals(false, isTomorrow(2024, Calendar.FEBRUARY, 28, 2024, Calendar.MARCH, 1));
		assertEquals(false, isTomorrow(2025, Calendar.JANUARY, 31, 2025, Calendar.MARCH, 1));
	}

	@Test
	public void theDayAfterAcrossTheYearsEnd() {
		assertEquals(true, isTomorrow(2025, Calendar.DECEMBER, 31, 2026, Calendar.JANUARY, 1));
		assertEquals(false, isTomorrow(2025, Calendar.DECEMBER, 30, 2026, Calendar.JANUARY, 1));
		assertEquals(false, isTomorrow(2025, Calendar.NOVEMBER, 30, 2026, Calendar.JANUARY, 1));
		// The same month and day a year earlier is not the day before.
		assertEquals(false, isTomorrow(2024, Calendar.DECEMBER, 31, 2026, Calendar.JANUARY, 1));
	}
}
