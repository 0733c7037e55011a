package obmelio.com.bama_news.calendar;

/**
 * Gregorian to Persian conversion through Julian day numbers. Persian leap years follow the
 * 33-year rule (a year y is leap when (25 * y + 11) mod 33 < 8), which agrees with the official
 * calendar for the Gregorian years 1799 to 2256.
 */
public class DateConverter {

	/**
	 * Julian day number of 1 Farvardin of year 1 with the 33-year rule carried back, chosen so that
	 * 1 Farvardin 1398 falls on 21 March 2019 (JDN 2458564).
	 */
	private static final int PERSIAN_EPOCH = 1948320;

	/**
	 * Days in 33 Persian years: 33 * 365 plus 8 leap days.
	 */
	private static final int DAYS_IN_33_YEARS = 12053;

	public static PersianDate civilToPersian(CivilDate civil) {
		int jdn = civilToJdn(civil.getYear(), civil.getMonth(), civil.getDayOfMonth());

		// Estimate the year from the mean year length, then step to the year holding jdn.
		int year = (int) ((long) (jdn - PERSIAN_EPOCH) * 33 / DAYS_IN_33_YEARS) + 1;
		while (persianNewYear(year + 1) <= jdn)
			year++;
		while (persianNewYear(year) > jdn)
			year--;

		// Farvardin to Shahrivar have 31 days, Mehr to Bahman 30, Esfand 29 or 30.
		int dayOfYear = jdn - persianNewYear(year);
		if (dayOfYear < 186)
			return new PersianDate(year, dayOfYear / 31 + 1, dayOfYear % 31 + 1);
		dayOfYear -= 186;
		return new PersianDate(year, dayOfYear / 30 + 7, dayOfYear % 30 + 1);
	}

	/**
	 * Julian day number of a Gregorian date (Fliegel and Van Flandern).
	 */
	private static int civilToJdn(int year, int month, int day) {
		int a = (14 - month) / 12;
		int y = year + 4800 - a;
		int m = month + 12 * a - 3;
		return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
	}

	/**
	 * Julian day number of 1 Farvardin of the given Persian year: (8 * year + 21) / 33 counts the
	 * leap years before it.
	 */
	private static int persianNewYear(int year) {
		return PERSIAN_EPOCH + 365 * (year - 1) + (8 * year + 21) / 33;
	}
}
