package unnamed;

public final class CapturedEventHandler2 extends EventAdapterBase2<EditProfileOtpEvent, Entity> {
    public CapturedEventHandler2() {
        super(Entity.class);
    }

    @Subscribe
    public void onCapturedEvent(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.handleEvent(event);
    }

    @Override
    protected int getStartEventType(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return EventTypes.FIRST;
    }

    @Override
    protected int getEndEventType(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return EventTypes.SECOND;
    }

    @Override
    protected Entity createEntity(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return Entity.Companion.create(event.getNewCountryCode(), event.getNewPhoneNumber());
    }

    @Override
    protected int getPauseEventType(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return EventTypes.FIRST;
    }

    @Override
    protected int getResumeEventType(EditProfileOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return EventTypes.SECOND;
    }
}
