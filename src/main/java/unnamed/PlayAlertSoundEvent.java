/*
 * Immutable value for a request to play an alert sound by resource name, optionally looping, with
 * equality and hashing based on both fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayAlertSoundEvent {
	private final String soundResourceName;
	private final boolean isLooping;

	public PlayAlertSoundEvent(String soundResourceName, boolean isLooping) {
		Intrinsics.checkNotNullParameter(soundResourceName, "soundResourceName");
		this.soundResourceName = soundResourceName;
		this.isLooping = isLooping;
	}

	/**
	 * Kotlin default-arguments constructor: bit 1 of defaultsMask puts "alertsound.mp3" in place
	 * of the name and bit 2 puts true in place of looping. A mask of 3 ignores both values passed
	 * in.
	 */
	public PlayAlertSoundEvent(String soundResourceName, boolean isLooping, int defaultsMask, DefaultConstructorMarker marker) {
		this((defaultsMask & 1) != 0 ? "alertsound.mp3" : soundResourceName, (defaultsMask & 2) != 0 ? true : isLooping);
	}

	public PlayAlertSoundEvent() {
		// Mask 3 takes both defaults, giving "alertsound.mp3" with looping on.
		this((String) null, false, 3, (DefaultConstructorMarker) null);
	}

	public final String getSoundResourceName() {
		return soundResourceName;
	}

	public final boolean isLooping() {
		return isLooping;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PlayAlertSoundEvent)) {
			return false;
		}
		PlayAlertSoundEvent playAlertSoundEvent = (PlayAlertSoundEvent) obj;
		if (!Intrinsics.areEqual(soundResourceName, playAlertSoundEvent.soundResourceName)) {
			return false;
		}
		return isLooping == playAlertSoundEvent.isLooping;
	}

	@Override
	public int hashCode() {
		// Adds 1 when looping and 0 otherwise, so a name hashing to 10 gives 311 when looping and
		// 310 when not.
		int hashCode = soundResourceName.hashCode() * 31;
		boolean looping = isLooping;
		int i = 1;
		if (!looping) {
			i = looping ? 1 : 0;
		}
		return hashCode + i;
	}

	@Override
	public String toString() {
		return "PlayAlertSoundEvent(soundResourceName=" + soundResourceName + ", isLooping=" + isLooping + ')';
	}
}
