package br.com.galvira.commons.android;

/**
 * A request that failed: no connection, a status that isn't 2xx or an answer that can't be read.
 */
public class RespException extends RuntimeException {

    /**
     * The cause keeps the failure underneath, such as the status IOException.
     */
    public RespException(String message, Throwable cause) {
        super(message, cause);
    }
}
