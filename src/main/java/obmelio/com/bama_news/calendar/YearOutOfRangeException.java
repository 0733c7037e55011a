/*
 * Unchecked exception for an invalid calendar year value, created with or without a message.
 */
package obmelio.com.bama_news.calendar;

public class YearOutOfRangeException extends RuntimeException {
	private static final long serialVersionUID = -9154217686200590192L;
	public YearOutOfRangeException() {
		super();
	}
	public YearOutOfRangeException(String message) {
		super(message);
	}
}
