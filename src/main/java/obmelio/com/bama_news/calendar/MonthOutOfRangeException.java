/*
 * Unchecked exception signalling a calendar month outside its allowed range, so callers need not
 * declare it.
 */
package obmelio.com.bama_news.calendar;

public class MonthOutOfRangeException extends RuntimeException {
	private static final long serialVersionUID = 1871328381608677472L;
	public MonthOutOfRangeException() {
		super();
	}
	public MonthOutOfRangeException(String message) {
		super(message);
	}
}
