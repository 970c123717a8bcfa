/*
 * Wraps a single non-null issue item; the constructor throws if given null, and the getter returns
 * it unchanged.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdIssueItem;
import kotlin.jvm.internal.Intrinsics;

public final class IssueHolder {
   private final MdIssueItem issue;

   public final MdIssueItem getIssue() {
      return this.issue;
   }

   public IssueHolder(MdIssueItem issue) {
      Intrinsics.checkNotNullParameter(issue, "issue");
      this.issue = issue;
   }
}
