/*
 * Value object pairing a cipher algorithm, mode and padding, all required to be non-null at
 * construction and never changed afterwards. Two instances are equal when all three parts are the
 * same objects, and hashCode and toString combine the same three parts in the same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CipherTransformation {
    private final CipherAlgorithm algorithm;
    private final CipherMode mode;
    private final CipherPadding padding;

    public CipherTransformation(CipherAlgorithm algorithm, CipherMode mode, CipherPadding padding) {
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(padding, "padding");
        this.algorithm = algorithm;
        this.mode = mode;
        this.padding = padding;
    }

    public final CipherAlgorithm getAlgorithm() {
        return this.algorithm;
    }

    public final CipherMode getMode() {
        return this.mode;
    }

    public final CipherPadding getPadding() {
        return this.padding;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CipherTransformation)) {
            return false;
        }
        CipherTransformation cipherTransformation = (CipherTransformation) other;
        // Parts are compared with != rather than equals, so equality means the very same
        // instances.
        if (this.algorithm != cipherTransformation.algorithm) {
            return false;
        }
        if (this.mode != cipherTransformation.mode) {
            return false;
        }
        if (this.padding != cipherTransformation.padding) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the three parts, matching what equals compares.
        return (((this.algorithm.hashCode() * 31) + this.mode.hashCode()) * 31) + this.padding.hashCode();
    }

    @Override
    public String toString() {
        return "CipherTransformation(algorithm=" + this.algorithm + ", mode=" + this.mode + ", padding=" + this.padding + ')';
    }
}
