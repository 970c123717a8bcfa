/*
 * Singleton handler that passes each request straight to RequestDispatch.dispatch; the private
 * constructor keeps INSTANCE the only instance.
 */
package unnamed;

public final class DefaultHandler extends AbstractHandler {
    public static final AbstractHandler INSTANCE = new DefaultHandler();

    private DefaultHandler() {
    }

    @Override
    public void handle(Request2 request) {
        RequestDispatch.dispatch(request);
    }
}
