package unnamed;

/**
 * Dialog action for ride_canceled: runs the wrapped callback if one was given, otherwise nothing
 * happens.
 */
final class RideCanceledCallback extends LambdaBase implements NoArgFunction {
    final NoArgFunction<VoidValue> callback;

    public final void invokeCallback() {
        NoArgFunction<VoidValue> function = this.callback;
        if (function != null) {
            function.invoke();
        }
    }

    RideCanceledCallback(NoArgFunction<VoidValue> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return VoidValue.INSTANCE;
    }
}
