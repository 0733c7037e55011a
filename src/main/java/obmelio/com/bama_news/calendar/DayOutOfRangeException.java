/*
 * Unchecked exception for a calendar day value outside its valid range, built with or without a
 * message.
 */
package obmelio.com.bama_news.calendar;

public class DayOutOfRangeException extends RuntimeException {
	private static final long serialVersionUID = -9053871584605015203L;
	public DayOutOfRangeException() {
		super();
	}
	public DayOutOfRangeException(String message) {
		super(message);
	}
}
