package unnamed;

/**
 * Dialog action for access_restricted: runs the wrapped callback, or does nothing when it is null.
 */
final class AccessRestrictedCallback extends LambdaBase implements NoArgFunction {
    final NoArgFunction<VoidValue> callback;

    public final void invokeCallback() {
        NoArgFunction<VoidValue> function = this.callback;
        if (function != null) {
            function.invoke();
        }
    }

    AccessRestrictedCallback(NoArgFunction<VoidValue> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return VoidValue.INSTANCE;
    }
}
