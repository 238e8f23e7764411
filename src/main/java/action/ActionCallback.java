package action;

/**
 * Retries a pending action once its holder is ready again.
 */
public interface ActionCallback {
    void retryIfReady();
}
