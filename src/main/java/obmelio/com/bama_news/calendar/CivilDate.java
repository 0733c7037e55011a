package obmelio.com.bama_news.calendar;

/**
 * A Gregorian date. Years count from 1, so year 0 is rejected; a month must be 1 to 12 and a
 * day 1 to 31.
 */
public class CivilDate {
	private int year;
	private int month;
	private int dayOfMonth;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		if (year == 0)
			throw new YearOutOfRangeException(Constants.YEAR_0_IS_INVALID);
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		if (month < 1 || month > 12)
			throw new MonthOutOfRangeException(Constants.MONTH + " " + month + " " + Constants.IS_OUT_OF_RANGE);
		this.month = month;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(int dayOfMonth) {
		if (dayOfMonth < 1 || dayOfMonth > 31)
			throw new DayOutOfRangeException(Constants.DAY + " " + dayOfMonth + " " + Constants.IS_OUT_OF_RANGE);
		this.dayOfMonth = dayOfMonth;
	}
}
