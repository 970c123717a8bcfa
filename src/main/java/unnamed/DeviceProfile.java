/*
 * Holds a mutable profile of the device: platform, OS name and version, manufacturer, model,
 * hardware, rooted flag, locale, viewport size and whether Google Play services are missing, and
 * each of these can be null. Instances come from the eleven-argument constructor or from the
 * masked constructor, which sets chosen arguments to null before delegating to it. The no-argument
 * constructor goes through that masked path with every field null. Setters can change ten of the
 * fields later, and equals, hashCode and toString read all eleven, so a setter call also changes
 * the instance's hash code and equality.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Locale;

public final class DeviceProfile {
    private String deviceHardware;
    private String deviceManufacturer;
    private String deviceModel;
    /**
     * Has no setter, so it keeps whatever the constructor stored; the no-argument constructor
     * leaves it null.
     */
    private Boolean googlePlayServicesMissing;
    private Locale locale;
    private String osName;
    private String osVersion;
    private Platform platform;
    private Boolean rooted;
    private Integer viewportHeight;
    private Integer viewportWidth;

    public DeviceProfile() {
        // The mask 2047 is binary 111 1111 1111, one bit for each of the eleven parameters, so the
        // masked constructor replaces every argument with null and all fields start unset.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    /**
     * Stores each argument as given, with no null checks, in this order: platform, OS name, OS
     * version, manufacturer, model, hardware, rooted, locale, viewport width, viewport height,
     * Play services flag.
     */
    public DeviceProfile(Platform platform, String str, String str2, String str3, String str4, String str5, Boolean bool, Locale locale, Integer num, Integer num2, Boolean bool2) {
        this.platform = platform;
        this.osName = str;
        this.osVersion = str2;
        this.deviceManufacturer = str3;
        this.deviceModel = str4;
        this.deviceHardware = str5;
        this.rooted = bool;
        this.locale = locale;
        this.viewportWidth = num;
        this.viewportHeight = num2;
        this.googlePlayServicesMissing = bool2;
    }

    public DeviceProfile(Platform platform, String str, String str2, String str3, String str4, String str5, Boolean bool, Locale locale, Integer num, Integer num2, Boolean bool2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n of the mask i sets the (n+1)th parameter to null, from 1 for platform up to 1024
        // for the Play services flag. For example i = 6 (2 | 4) nulls osName and osVersion and
        // passes the other nine arguments through. The marker argument is not read.
        this((i & 1) != 0 ? null : platform, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : str2, (i & 8) != 0 ? null : str3, (i & 16) != 0 ? null : str4, (i & 32) != 0 ? null : str5, (i & 64) != 0 ? null : bool, (i & 128) != 0 ? null : locale, (i & 256) != 0 ? null : num, (i & 512) != 0 ? null : num2, (i & 1024) != 0 ? null : bool2);
    }

    public final String getDeviceHardware() {
        return this.deviceHardware;
    }

    public final String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final Boolean getGooglePlayServicesMissing() {
        return this.googlePlayServicesMissing;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    public final String getOsName() {
        return this.osName;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final Platform getPlatform() {
        return this.platform;
    }

    public final Boolean getRooted() {
        return this.rooted;
    }

    public final Integer getViewportHeight() {
        return this.viewportHeight;
    }

    public final Integer getViewportWidth() {
        return this.viewportWidth;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DeviceProfile)) {
                return false;
            }
            DeviceProfile deviceProfile = (DeviceProfile) obj;
            // The platform field is compared by reference with !=, and the other ten with the
            // null-safe Intrinsics.areEqual, so two nulls count as equal. The first mismatch
            // returns false.
            if (this.platform != deviceProfile.platform || !Intrinsics.areEqual(this.osName, deviceProfile.osName) || !Intrinsics.areEqual(this.osVersion, deviceProfile.osVersion) || !Intrinsics.areEqual(this.deviceManufacturer, deviceProfile.deviceManufacturer) || !Intrinsics.areEqual(this.deviceModel, deviceProfile.deviceModel) || !Intrinsics.areEqual(this.deviceHardware, deviceProfile.deviceHardware) || !Intrinsics.areEqual(this.rooted, deviceProfile.rooted) || !Intrinsics.areEqual(this.locale, deviceProfile.locale) || !Intrinsics.areEqual(this.viewportWidth, deviceProfile.viewportWidth) || !Intrinsics.areEqual(this.viewportHeight, deviceProfile.viewportHeight) || !Intrinsics.areEqual(this.googlePlayServicesMissing, deviceProfile.googlePlayServicesMissing)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Platform platform = this.platform;
        int i = 0;
        // Folds the fields in the same order as equals, as h = h * 31 + fieldHash, with a null
        // field adding 0 and int overflow wrapping around. An instance with every field null
        // hashes to 0.
        int hashCode = (platform == null ? 0 : platform.hashCode()) * 31;
        String str = this.osName;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.osVersion;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.deviceManufacturer;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.deviceModel;
        int hashCode5 = (hashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.deviceHardware;
        int hashCode6 = (hashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        Boolean bool = this.rooted;
        int hashCode7 = (hashCode6 + (bool == null ? 0 : bool.hashCode())) * 31;
        Locale locale = this.locale;
        int hashCode8 = (hashCode7 + (locale == null ? 0 : locale.hashCode())) * 31;
        Integer num = this.viewportWidth;
        int hashCode9 = (hashCode8 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.viewportHeight;
        int hashCode10 = (hashCode9 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Boolean bool2 = this.googlePlayServicesMissing;
        // i is still 0 here, so a null Play services flag adds nothing, and the last field is
        // added without the trailing multiply by 31.
        return hashCode10 + (bool2 != null ? bool2.hashCode() : i);
    }

    public final void setDeviceHardware(String str) {
        this.deviceHardware = str;
    }

    public final void setDeviceManufacturer(String str) {
        this.deviceManufacturer = str;
    }

    public final void setDeviceModel(String str) {
        this.deviceModel = str;
    }

    public final void setLocale(Locale locale) {
        this.locale = locale;
    }

    public final void setOsName(String str) {
        this.osName = str;
    }

    public final void setOsVersion(String str) {
        this.osVersion = str;
    }

    public final void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public final void setRooted(Boolean bool) {
        this.rooted = bool;
    }

    public final void setViewportHeight(Integer num) {
        this.viewportHeight = num;
    }

    @Override
    public String toString() {
        Platform platform = this.platform;
        String str = this.osName;
        String str2 = this.osVersion;
        String str3 = this.deviceManufacturer;
        String str4 = this.deviceModel;
        String str5 = this.deviceHardware;
        Boolean bool = this.rooted;
        Locale locale = this.locale;
        Integer num = this.viewportWidth;
        Integer num2 = this.viewportHeight;
        Boolean bool2 = this.googlePlayServicesMissing;
        // String concatenation prints each null field as the text null, for example platform=null.
        return "DeviceProfile(platform=" + platform + ", osName=" + str + ", osVersion=" + str2 + ", deviceManufacturer=" + str3 + ", deviceModel=" + str4 + ", deviceHardware=" + str5 + ", rooted=" + bool + ", locale=" + locale + ", viewportWidth=" + num + ", viewportHeight=" + num2 + ", googlePlayServicesMissing=" + bool2 + ")";
    }

    public final void setViewportWidth(Integer num) {
        this.viewportWidth = num;
    }
}
