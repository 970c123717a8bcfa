package unnamed;

import android.content.Context;

import com.norrono.driver.kit.model.Reason;

import java.util.List;

/**
 * The return-reason screen as ReturnPenaltyPresenter drives it: the reasons to pick from, the
 * loading overlay, and the context its dialogs are shown in.
 */
public interface ReturnReasonsView {
    void showReasons(List<Reason> reasons);

    void showLoading();

    void hideLoading();

    Context getContext();
}
