/*
 * A BaseView that is given a list of MdIssueItem through showIssues.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdIssueItem;

import java.util.List;

public interface IssueListView extends BaseView {

    void showIssues(List<MdIssueItem> list);
}
