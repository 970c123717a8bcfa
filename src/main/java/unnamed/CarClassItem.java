/*
 * Record for a row that is either a header or a class entry, holding five flags and positions plus
 * brand, class name, description and a list of vehicle type ids. Every field is set in the
 * constructor, and among the shown members only setChecked changes one afterwards. equals,
 * hashCode and toString cover all nine fields in the same order, so two rows are equal only when
 * flags, header position, texts and id lists all match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class CarClassItem {
    private final String brandName;
    private final String className;
    private final String classDescription;
    private final List<Integer> vehicleTypeIds;
    /**
     * Changed through setChecked. Because this flag takes part in equals and hashCode, toggling it
     * changes both results, so an item kept in a hash-based collection must not be toggled while
     * it is stored there.
     */
    private boolean isChecked;
    private final boolean isHeader;
    private final int headerPosition;
    private boolean isVisible;
    private boolean isHeaderExpanded;

    public CarClassItem(boolean isHeader, int headerPosition, boolean isChecked, boolean isHeaderExpanded, boolean isVisible, String brandName, String className, String classDescription, List<Integer> vehicleTypeIds) {
        // Only brandName is checked for null. className, classDescription and vehicleTypeIds may
        // be null, and equals and hashCode handle that.
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        this.isHeader = isHeader;
        this.headerPosition = headerPosition;
        this.isChecked = isChecked;
        this.isHeaderExpanded = isHeaderExpanded;
        this.isVisible = isVisible;
        this.brandName = brandName;
        this.className = className;
        this.classDescription = classDescription;
        this.vehicleTypeIds = vehicleTypeIds;
    }

    public CarClassItem(boolean isHeader, int headerPosition, boolean isChecked, boolean isHeaderExpanded, boolean isVisible, String brandName, String className, String classDescription, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge: bit 64 of i nulls className, bit 128 nulls
        // classDescription and bit 256 nulls vehicleTypeIds, whatever values were passed. For
        // example i = 192 nulls both texts but keeps the list. The marker argument only serves to
        // make this signature distinct.
        this(isHeader, headerPosition, isChecked, isHeaderExpanded, isVisible, brandName, (i & 64) != 0 ? null : className, (i & 128) != 0 ? null : classDescription, (i & 256) != 0 ? null : list);
    }

    public final String getBrandName() {
        return this.brandName;
    }

    public final String getClassDescription() {
        return this.classDescription;
    }

    public final String getClassName() {
        return this.className;
    }

    public final int getHeaderPosition() {
        return this.headerPosition;
    }

    public final List<Integer> getVehicleTypeIds() {
        return this.vehicleTypeIds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CarClassItem)) {
            return false;
        }
        CarClassItem carClassItem = (CarClassItem) other;
        if (this.isHeader != carClassItem.isHeader) {
            return false;
        }
        if (this.headerPosition != carClassItem.headerPosition) {
            return false;
        }
        if (this.isChecked != carClassItem.isChecked) {
            return false;
        }
        if (this.isHeaderExpanded != carClassItem.isHeaderExpanded) {
            return false;
        }
        if (this.isVisible != carClassItem.isVisible) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null class names, descriptions or lists count
        // as equal.
        if (!Intrinsics.areEqual(this.brandName, carClassItem.brandName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.className, carClassItem.className)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.classDescription, carClassItem.classDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vehicleTypeIds, carClassItem.vehicleTypeIds)) {
            return false;
        }
        return true;
    }

    public final boolean isCheckedItem() {
        return this.isChecked;
    }

    public final boolean isHeaderItem() {
        return this.isHeader;
    }

    public final boolean isVisibleItem() {
        return this.isVisible;
    }

    @Override
    public int hashCode() {
        int i = this.isHeader ? 1 : 0;
        // Folds each field in with a multiply-by-31 chain, booleans counting as 1 or 0 and null
        // fields as 0. For example isHeader false and headerPosition 3 give (0 * 31 + 3) * 31 = 93
        // before isChecked is added.
        int hashCode = (((i * 31) + this.headerPosition) * 31);
        int i2 = this.isChecked ? 1 : 0;
        int hashCode2 = (hashCode + i2) * 31;
        int i3 = this.isHeaderExpanded ? 1 : 0;
        int hashCode3 = (hashCode2 + i3) * 31;
        int i4 = this.isVisible ? 1 : 0;
        int m = (((hashCode3 + i4) * 31) + this.brandName.hashCode()) * 31;
        String name = this.className;
        int hashCode4 = 0;
        int hashCode5 = (m + (name != null ? name.hashCode() : 0)) * 31;
        String description = this.classDescription;
        int hashCode6 = (hashCode5 + (description != null ? description.hashCode() : 0)) * 31;
        List<Integer> list = this.vehicleTypeIds;
        if (list != null) {
            hashCode4 = list.hashCode();
        }
        return hashCode6 + hashCode4;
    }

    public final void setChecked(boolean value) {
        this.isChecked = value;
    }

    @Override
    public String toString() {
        return "CarClassItem(isHeader=" + this.isHeader + ", headerPosition=" + this.headerPosition + ", isChecked=" + this.isChecked + ", isHeaderExpanded=" + this.isHeaderExpanded + ", isVisible=" + this.isVisible + ", brandName=" + this.brandName + ", className=" + this.className + ", classDescription=" + this.classDescription + ", vehicleTypeIds=" + this.vehicleTypeIds + ')';
    }
}
