package obmelio.com.bama_news.calendar;

/**
 * A Persian (Solar Hijri) date as made by DateConverter. Months are 1 (Farvardin) to 12 (Esfand).
 */
public class PersianDate {
	private final int year;
	private final int month;
	private final int dayOfMonth;

	public PersianDate(int year, int month, int dayOfMonth) {
		this.year = year;
		this.month = month;
		this.dayOfMonth = dayOfMonth;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}
}
