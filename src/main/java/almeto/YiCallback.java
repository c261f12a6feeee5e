package almeto;

/**
 * Failure codes are plain ints, so nothing ties them to the ErrorCodes constants.
 */
public interface YiCallback<T> {
	/**
	 * The callback when execute successful
	 * 
	 * @param result
	 *            return the execution result
	 */
	public void onSuccess(T result);

	/**
	 * The callback when execute failed
	 * 
	 * @param code
	 *            return the error code
	 * @param message
	 *            return the error message
	 */
	public void onError(int code, String message);
}
