package callback;

/** Told once a permission request has been answered; the permissions are checked again by the listener. */
public interface RequestCallback {
    void onRequest();
}
