package nl.braravel.billing.external.ingis;

/**
 * Exception class to be able to throw all
 * types of Exceptions as a single Exception class.
 * Also has no runtime exception qualification.
 *
 */
public class UploadClientException extends Exception {

	public UploadClientException() {
		super();
	}

	public UploadClientException(String message) {
		super(message);
	}

	public UploadClientException(Throwable throwable) {
		super(throwable);
	}

	public UploadClientException(String message, Throwable throwable) {
		super(message,throwable);
	}

}
