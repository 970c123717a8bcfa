/*
 * Keeps a TextView's input filters and transformation method in step with an on/off emoji flag.
 * The outer class forwards every call to a Helper chosen once in the constructor. With
 * expectInitialized set, that helper is an EnabledHelper that edits the view directly. Otherwise
 * it is an EmojiSupportHelper that wraps its own EnabledHelper and, when isEmojiSupported returns
 * true, leaves filters and transformations untouched and only records the flag. EnabledHelper adds
 * or removes its EmojiFilter and wraps or unwraps an EmojiTransformation according to the flag.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper {
  private final Helper helper;

  public EmojiTextViewHelper(TextView textView, boolean expectInitialized) {
    // A null TextView fails here, before any helper is built.
    ArgumentChecks.checkNotNull(textView, "textView cannot be null");
    if (!expectInitialized) {
      this.helper = new EmojiTextViewHelper.EmojiSupportHelper(textView);
    } else {
      this.helper = new EmojiTextViewHelper.EnabledHelper(textView);
    }

  }

  public InputFilter[] filterInputs(InputFilter[] filters) {
    return this.helper.filterInputs(filters);
  }

  public boolean isEnabled() {
    return this.helper.isEnabled();
  }

  public void updateTransformation(boolean wasEnabled) {
    this.helper.updateTransformation(wasEnabled);
  }

  public void setEnabled(boolean enabled) {
    this.helper.setEnabled(enabled);
  }

  public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
    return this.helper.wrapTransformationMethod(transformationMethod);
  }

  private static class EnabledHelper extends Helper {
    private final TextView textView;
    /**
     * One filter per helper; addEmojiFilter matches it by identity, so the same instance is never
     * added twice.
     */
    private final EmojiFilter emojiFilter;
    private boolean enabled;

    EnabledHelper(TextView textView) {
      this.textView = textView;
      // Starts enabled, so the first filterInputs call adds the filter.
      this.enabled = true;
      this.emojiFilter = new EmojiFilter(textView);
    }

    private InputFilter[] addEmojiFilter(InputFilter[] filters) {
      int length = filters.length;

      for(int i = 0; i < length; ++i) {
        // If this exact filter is already present, the array is returned as is, without copying.
        if (filters[i] == this.emojiFilter) {
          return filters;
        }
      }

      // Appends at the end, e.g. [A, B] becomes [A, B, filter]; the input array itself is not
      // modified.
      InputFilter[] newInputFilters = new InputFilter[filters.length + 1];
      System.arraycopy(filters, 0, newInputFilters, 0, length);
      newInputFilters[length] = this.emojiFilter;
      return newInputFilters;
    }

    private SparseArray<InputFilter> getEmojiFilters(InputFilter[] filters) {
      SparseArray<InputFilter> sparseArray = new SparseArray<>(1);

      for(int i = 0; i < filters.length; ++i) {
        InputFilter filter = filters[i];
        // Matches any EmojiFilter, not just this helper's own, keyed by its index in the array.
        if (filter instanceof EmojiFilter) {
          sparseArray.put(i, filter);
        }
      }

      return sparseArray;
    }

    private InputFilter[] removeEmojiFilters(InputFilter[] filters) {
      SparseArray<InputFilter> emojiFilters = this.getEmojiFilters(filters);
      if (emojiFilters.size() == 0) {
        return filters;
      } else {
        int originalInputFilterLength = filters.length;
        // Copies the other filters in order into a shorter array, e.g. [A, E, B] with E at index 1
        // gives [A, B].
        InputFilter[] tempFilters = new InputFilter[filters.length - emojiFilters.size()];
        int i = 0;

        for(int j = 0; j < originalInputFilterLength; ++j) {
          if (emojiFilters.indexOfKey(j) < 0) {
            tempFilters[i] = filters[j];
            ++i;
          }
        }

        return tempFilters;
      }
    }

    private TransformationMethod unwrapTransformationMethod(TransformationMethod transformationMethod) {
      // Returns the wrapped original for an EmojiTransformation and anything else unchanged.
      return (TransformationMethod)(transformationMethod instanceof EmojiTransformation ? ((EmojiTransformation)transformationMethod).getOriginal() : transformationMethod);
    }

    private void applyFilters() {
      InputFilter[] filters = this.textView.getFilters();
      this.textView.setFilters(this.filterInputs(filters));
    }

    private TransformationMethod wrapTransformation(TransformationMethod old) {
      if (old instanceof EmojiTransformation) {
        return old;
      } else {
        // Password transformations are never wrapped, and an existing EmojiTransformation is not
        // wrapped again.
        return (TransformationMethod)(old instanceof PasswordTransformationMethod ? old : new EmojiTransformation(old));
      }
    }

    @Override
    InputFilter[] filterInputs(InputFilter[] filters) {
      return !this.enabled ? this.removeEmojiFilters(filters) : this.addEmojiFilter(filters);
    }

    @Override
    void setEnabled(boolean enabled) {
      this.enabled = enabled;
      // After the flag changes, the view's current transformation is rewrapped or unwrapped and
      // its filters rebuilt, so the view reflects the new state at once.
      this.updateTransformationMethod();
      this.applyFilters();
    }

    @Override
    TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
      return this.enabled ? this.wrapTransformation(transformationMethod) : this.unwrapTransformationMethod(transformationMethod);
    }

    void updateTransformationMethod() {
      TransformationMethod transformationMethod = this.wrapTransformationMethod(this.textView.getTransformationMethod());
      this.textView.setTransformationMethod(transformationMethod);
    }

    @Override
    public boolean isEnabled() {
      return this.enabled;
    }

    @Override
    void updateTransformation(boolean isEnabled) {
      // Does nothing when passed false, whatever the current flag.
      if (isEnabled) {
        this.updateTransformationMethod();
      }

    }

    /**
     * Changes only the flag and leaves the view's filters and transformation as they are;
     * EmojiSupportHelper uses it when isEmojiSupported returns true.
     */
    void setEnabledRaw(boolean enabled) {
      this.enabled = enabled;
    }
  }

  private static class EmojiSupportHelper extends Helper {
    private final EmojiTextViewHelper.EnabledHelper enabledHelper;

    EmojiSupportHelper(TextView textView) {
      this.enabledHelper = new EmojiTextViewHelper.EnabledHelper(textView);
    }

    @Override
    InputFilter[] filterInputs(InputFilter[] filters) {
      // When isEmojiSupported returns true the filters pass through untouched; otherwise the inner
      // EnabledHelper adds or removes its filter.
      return this.isEmojiSupported() ? filters : this.enabledHelper.filterInputs(filters);
    }

    @Override
    void updateTransformation(boolean isEnabled) {
      if (!this.isEmojiSupported()) {
        this.enabledHelper.updateTransformation(isEnabled);
      }
    }

    @Override
    void setEnabled(boolean enabled) {
      if (this.isEmojiSupported()) {
        this.enabledHelper.setEnabledRaw(enabled);
      } else {
        this.enabledHelper.setEnabled(enabled);
      }

    }

    @Override
    TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
      return this.isEmojiSupported() ? transformationMethod : this.enabledHelper.wrapTransformationMethod(transformationMethod);
    }

    private boolean isEmojiSupported() {
      return !androidx.emoji2.text.d.h();
    }

    @Override
    public boolean isEnabled() {
      // Reports the inner helper's flag in both cases, since setEnabled records it either way.
      return this.enabledHelper.isEnabled();
    }
  }

  static class Helper {
    InputFilter[] filterInputs(InputFilter[] filters) {
      throw null;
    }

    void setEnabled(boolean enabled) {
      throw null;
    }

    TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
      throw null;
    }

    public boolean isEnabled() {
      throw null;
    }

    void updateTransformation(boolean isEnabled) {
      throw null;
    }
  }
}
